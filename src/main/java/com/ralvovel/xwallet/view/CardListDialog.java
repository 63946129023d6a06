/*
 * Shows a list of cards in a dialog attached to the bottom of the screen, and reports which card
 * the user tapped. The constructor builds the whole view at once through setupView. After that,
 * setListener must be called before any row is tapped, and show() displays the dialog. Tapping a
 * row sends the card number, the row position and the selectable flag given at construction to the
 * listener, then closes the dialog. Tapping the close strip or the action bar only closes it.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.TelegramCardInfoAdapter;
import com.ralvovel.xwallet.bean.TelegramCardList;

import java.util.List;

public class CardListDialog {

    private Dialog dialog;
    private Context context;
    private List<TelegramCardList.CardList> cards;
    private String title;
    private String highlight;
    private boolean selectable;

    private TelegramCardSelectListener listener;

    /**
     * Builds the Dialog and all its views right away, so the title, highlight and card list are
     * fixed here. The click handlers read the listener field only when a tap happens, so calling
     * setListener after construction still works.
     */
    public CardListDialog(Context context, List<TelegramCardList.CardList> cards, String title, boolean selectable, String highlight) {
        this.context = context;
        this.cards = cards;
        this.selectable = selectable;
        this.highlight = highlight;
        this.title = title;
        dialog = new Dialog(context);
        setupView();
    }


    private void setupView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.card_list_view, null);
        RecyclerView transferRecyclerView = rootView.findViewById(R.id.transfer_recycle_view);
        LinearLayout slideLayout = rootView.findViewById(R.id.close_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        TelegramCardInfoAdapter cardAdapter = new TelegramCardInfoAdapter(cards);
        // With a null highlight no row is preselected and the adapter keeps its default.
        if (highlight != null) {
            cardAdapter.setSelectedCardNum(highlight);
        }
        transferRecyclerView.setLayoutManager(linearLayoutManager);
        transferRecyclerView.setAdapter(cardAdapter);
        TextView title = rootView.findViewById(R.id.chose_card_tv);
        title.setText(this.title);
        slideLayout.setOnClickListener(view -> dialog.dismiss());
        RelativeLayout actionBar = rootView.findViewById(R.id.rl_actionbar);
        actionBar.setOnClickListener(view -> dialog.dismiss());
        // Consume clicks on the content so they do not dismiss the dialog
        rootView.findViewById(R.id.rl_content).setOnClickListener(view -> {
        });
        // The card number comes from the list passed in at construction, at the tapped position.
        // The listener is called without a null check, so setListener must already have run.
        cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            listener.onCardSelected(cards.get(position).getCardNum(), position, selectable);
            dialog.dismiss();
        });
        // The content layout params are sized to the full display in pixels and gravity is set to
        // bottom. The window attributes below then override the window size.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = 0;
        // Android requires requestWindowFeature to come before setContentView, otherwise it
        // throws, so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无title
        dialog.setContentView(rootView, params);
        // Integer arithmetic gives 255 * 80 = 20400, and 20400 / 100 = 204, the alpha applied to
        // the window background drawable.
        int alpha = (255 * 80 / 100);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        colorDrawable.setAlpha(alpha);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        Window dialogWindow = dialog.getWindow();
        // The window is pinned to the bottom, matches the parent width and wraps its content
        // height, which gives a bottom-sheet style dialog.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        //添加动画效果
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

    }

    public void show() {
        dialog.show();
    }

    public void setListener(TelegramCardSelectListener listener) {
        this.listener = listener;
    }

    public interface TelegramCardSelectListener {
        void onCardSelected(String cardNum, int position, boolean selectable);
    }
}
