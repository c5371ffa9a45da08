package app.model;

/**
 * A tool entry: code is the drawable id of its icon, text its label.
 */
public class TaggedValue {
    public final int code;
    public final String text;

    public TaggedValue(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
