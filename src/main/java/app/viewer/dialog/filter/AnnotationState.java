package app.viewer.dialog.filter;

/**
 * The annotation filter's state; its mode is an enum value (see EnumValues).
 */
public class AnnotationState {
    public final int mode;

    public AnnotationState(int mode) {
        this.mode = mode;
    }
}
