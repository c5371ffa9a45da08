// Stand-in for the PDF SDK's rich text toolbar: a button per editing action, an expand and a close
// button, and a small editor stand-in that answers each action.
package com.pdftron.pdf.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import app.event.ToolbarEvent;
import app.richtext.toolbar.*;
import io.reactivex.Observer;

public class RCToolbar extends LinearLayout {
    private static final int[] ACTIONS = {6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};
    private static final String[] WORDS = {"Bold", "Italic", "Underline", "Strike", "Sup", "Sub", "Head",
            "Bullets", "Numbers", "Indent", "Outdent", "Left", "Center", "Right", "Quote", "Clear"};

    /** The button of each action. */
    public final Map<Integer, View> h = new HashMap<>();
    public final Editor g = new Editor();
    /** The row of further actions the expand button shows or hides. */
    public final LinearLayout more;

    public RCToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        more = new LinearLayout(context);
        more.setVisibility(GONE);
        View.OnClickListener[] listeners = {new ToolbarAction6Listener(this), new ToolbarAction7Listener(this),
                new ToolbarAction9Listener(this), new ToolbarAction10Listener(this), new ToolbarAction11Listener(this),
                new ToolbarAction12Listener(this), new ToolbarAction13Listener(this), new ToolbarAction14Listener(this),
                new ToolbarAction15Listener(this), new ToolbarAction16Listener(this), new ToolbarAction17Listener(this),
                new ToolbarAction18Listener(this), new ToolbarAction19Listener(this), new ToolbarAction20Listener(this),
                new ToolbarAction21Listener(this), new ToolbarAction22Listener(this)};
        for (int i = 0; i < ACTIONS.length; i++) {
            Button button = new Button(context);
            button.setText(WORDS[i]);
            button.setOnClickListener(listeners[i]);
            h.put(ACTIONS[i], button);
            (i < 6 ? row : more).addView(button);
        }
        Button expand = new Button(context);
        expand.setText("More");
        expand.setOnClickListener(new ToolbarViewClickListener(this, expand));
        row.addView(expand);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> g.c.send(new app.viewer.model.ToolbarEvent(app.viewer.model.ToolbarEvent.HIDE, null, false)));
        row.addView(close);
        // Each row scrolls sideways, so that every button can be reached on a narrow screen.
        for (LinearLayout line : new LinearLayout[]{row, more}) {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.addView(line);
            addView(scroll);
        }
    }

    /** Shows or hides the further actions; the anchor is marked while they show. */
    public void b(View anchor) {
        boolean show = more.getVisibility() != VISIBLE;
        more.setVisibility(show ? VISIBLE : GONE);
        anchor.setActivated(show);
    }

    /** The editor the toolbar drives. */
    public class Editor {
        public final Channel c = new Channel();
    }

    /** Takes the toolbar's actions and tells the viewer each item's new state. */
    public class Channel {
        public Observer<app.viewer.model.ToolbarEvent> viewer;

        /** The action's style is switched: its item's selected state toggles. */
        public void g(ToolbarEvent event) {
            View view = h.get(event.action);
            send(new app.viewer.model.ToolbarEvent(app.viewer.model.ToolbarEvent.UPDATE, event.action,
                    view == null || !view.isSelected()));
        }

        void send(app.viewer.model.ToolbarEvent event) {
            if (viewer != null) {
                viewer.onNext(event);
            }
        }
    }
}
