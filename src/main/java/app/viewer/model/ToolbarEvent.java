package app.viewer.model;

/**
 * What the rich text toolbar is told: show it, hide it, or update the selected state of one item.
 */
public class ToolbarEvent {
    // enum values (see EnumValues): ordinal plus one
    public static final int SHOW = 1;
    public static final int HIDE = 2;
    public static final int UPDATE = 3;

    public final int type;
    public final Integer item;
    public final boolean selected;

    public ToolbarEvent(int type, Integer item, boolean selected) {
        this.type = type;
        this.item = item;
        this.selected = selected;
    }
}
