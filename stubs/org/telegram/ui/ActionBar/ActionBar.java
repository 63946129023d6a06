// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A screen's top bar: back button and title. */
public class ActionBar extends FrameLayout {
    private final ImageView backButton;
    private final TextView title;
    private ActionBarMenuOnItemClick itemClick;

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
        backButton = new ImageView(context);
        backButton.setOnClickListener(v -> {
            if (itemClick != null) {
                itemClick.onItemClick(-1);
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleGravity(CharSequence value) {
        title.setText(value);
    }

    public void setTitleRightMargin(int margin) {
        ((LayoutParams) title.getLayoutParams()).rightMargin = margin;
    }

    public void setBackButtonImage(int resource) {
        backButton.setImageResource(resource);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        itemClick = listener;
    }
}
