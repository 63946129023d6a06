/*
 * Shows a full-screen popup listing transfer cards under a caller-given title, with the card whose
 * major number matches highlight marked. Tapping a row sends that card's major number and major
 * type, plus the selectable flag from construction, to the listener and closes the popup. Tapping
 * the close strip or the action bar only closes it, and taps on the content area are swallowed.
 * setListener must be called before the user taps a row.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.TransferCardInfoAdapter;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;

import java.util.List;

public class TransferCardPopup extends PopupWindow {

    private Context context;
    private List<TransferCardsInfoBean> cards;
    private String title;
    private String highlight;
    private boolean selectable;

    private TransferCardSelectListener listener;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the rows and the click lookups
     * follow that same list.
     */
    public TransferCardPopup(Context context, List<TransferCardsInfoBean> cards, String title, boolean selectable, String highlight) {
        super(context);
        this.context = context;
        this.cards = cards;
        this.selectable = selectable;
        this.highlight = highlight;
        this.title = title;
        // The popup fills the window with a transparent background. Focusable plus
        // outside-touchable lets it receive keys and be dismissed by an outside touch.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.CustomDialog);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        setupView();
    }


    private void setupView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.card_list_view, null);
        RecyclerView transferRecyclerView = rootView.findViewById(R.id.transfer_recycle_view);
        LinearLayout slideLayout = rootView.findViewById(R.id.close_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        TransferCardInfoAdapter cardAdapter = new TransferCardInfoAdapter(cards);
        // The highlight is matched against each card's major number and passed to the adapter as
        // given, even when null.
        cardAdapter.setSelectedMajorNum(highlight);
        transferRecyclerView.setLayoutManager(linearLayoutManager);
        transferRecyclerView.setAdapter(cardAdapter);
        TextView title = rootView.findViewById(R.id.chose_card_tv);
        title.setText(this.title);
        slideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RelativeLayout actionBar = rootView.findViewById(R.id.rl_actionbar);
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Consume clicks on the content so they do not dismiss the popup
        rootView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        setContentView(rootView);
        // The content view is already set before this handler is attached. It is still in place
        // before any tap can reach it, because show has not yet been called.
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The card type passed along is the int major type of the card at the tapped
                // position. The listener has no null check, so it must be set first.
                listener.onCardSelected(cards.get(position).getMajorNum(), cards.get(position).getMajorType(), selectable);
                dismiss();
            }
        });
    }

    public void setListener(TransferCardSelectListener listener) {
        this.listener = listener;
    }

    public interface TransferCardSelectListener {
        void onCardSelected(String cardNum, int cardType, boolean selectable);
    }
}
