// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

import java.util.HashMap;
import java.util.Map;

/**
 * The container the host shows screens in: the signed-in account's chat list (one row per other
 * user the host knows), and above it the fragments presented over it.
 */
public class ActionBarLayout extends FrameLayout {
    private boolean drawLine;
    private final LinearLayout chatList;
    private final Map<BaseFragment, View> pages = new HashMap<>();

    public ActionBarLayout(Context context) {
        super(context);
        chatList = new LinearLayout(context);
        chatList.setOrientation(LinearLayout.VERTICAL);
        chatList.setBackgroundColor(Color.WHITE);
        addView(chatList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showChats();
    }

    /** Lists the chats of the signed-in account: every other user the host knows. */
    public void showChats() {
        chatList.removeAllViews();
        UserConfig account = UserConfig.getInstance(UserConfig.selectedAccount);
        if (!account.isClientActivated()) {
            return;
        }
        for (TLRPC.User user : MessagesController.getInstance(UserConfig.selectedAccount).getUsers()) {
            if (user.id != account.getClientUserId()) {
                TextView row = new TextView(getContext());
                row.setText(user.last_name == null ? user.first_name : user.first_name + " " + user.last_name);
                row.setTextColor(Color.BLACK);
                row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16));
                chatList.addView(row);
            }
        }
    }

    /** Shows the fragment over what is shown: its action bar, then its view. */
    public void presentFragment(BaseFragment fragment) {
        fragment.parentLayout = this;
        fragment.actionBar = new ActionBar(getContext());
        View view = fragment.createView(getContext());
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.addView(fragment.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
        page.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pages.put(fragment, page);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fragment.onResume();
    }

    void closeFragment(BaseFragment fragment) {
        View page = pages.remove(fragment);
        if (page != null) {
            removeView(page);
        }
    }

    /** Whether a divider is drawn under the action bar. */
    public void setOnDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }
}
