package app.event;

/**
 * An action of the rich text toolbar, sent to the editor.
 */
public class ToolbarEvent {
    public final int action;

    public ToolbarEvent(int action) {
        this.action = action;
    }
}
