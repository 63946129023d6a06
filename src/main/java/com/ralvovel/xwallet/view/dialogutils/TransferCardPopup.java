/*
 * Presents a full-screen bottom popup that lists the user's transfer cards and reports the one
 * tapped. The constructor sets the window options and builds the whole content at once, so the
 * card list and title are fixed when the popup is created. A child tap in a card row passes that
 * card's major number, its position, the selectable flag and its app info to the
 * CardSelectListener, then dismisses. The confirm button and the blank area only dismiss.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.CardTransferCardAdapter;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;

import java.util.List;

public class TransferCardPopup extends PopupWindow {

    private Context context;
    /**
     * Handed to the adapter and indexed by the clicked position in the child-click handler, so it
     * must stay in step with the rows the adapter shows.
     */
    private List<TransferUserCardsBean> cards;
    /**
     * Not used for layout here; it is passed back unchanged in every selection callback.
     */
    private boolean selectable;
    private CardSelectListener cardSelectListener;
    private String title;

    public TransferCardPopup(Context context, List<TransferUserCardsBean> cards, String title, boolean selectable) {
        super(context);
        this.context = context;
        this.cards = cards;
        this.selectable = selectable;
        this.title = title;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.BottomShowPopupAnimation);
        // The window resizes when the soft keyboard appears rather than being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);//获得焦点
        // Focusable and outside-touchable, so a back press or a touch outside the window can
        // dismiss it.
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_card_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_card);
        LinearLayout confirm = view.findViewById(R.id.lly_confirm_btn);
        TextView title = view.findViewById(R.id.tvTitle_2);
        title.setText(this.title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        BaseQuickAdapter<TransferUserCardsBean, BaseViewHolder> cardTransferCardAdapter = new CardTransferCardAdapter(cards);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardTransferCardAdapter);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout blankLayout = view.findViewById(R.id.rl_popupwindow_blank);
        blankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View popupLayout = view.findViewById(R.id.lr_pop_layout);
        // An empty handler makes the panel clickable, so taps on it are consumed there and do
        // nothing, rather than reaching the view behind it.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setContentView(view);
        // BaseQuickAdapter fires this only for child views the adapter registers for clicks, not
        // for whole-row taps. The listener is called without a null check, so
        // setCardSelectListener must run before the popup is shown.
        cardTransferCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                cardSelectListener.onCardSelect(cards.get(position).getMajorNum(), position, selectable, cards.get(position).getCardAppInfo());
                dismiss();
            }
        });
    }

    public void setCardSelectListener(CardSelectListener cardSelectListener) {
        this.cardSelectListener = cardSelectListener;
    }

    public interface CardSelectListener {
        void onCardSelect(String logicalNum, int position, boolean selectable, String appInfo);
    }
}
