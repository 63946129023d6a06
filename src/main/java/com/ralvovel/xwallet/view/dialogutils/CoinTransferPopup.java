/*
 * Shows a full-screen popup that lists transfer accounts in a vertical RecyclerView and reports
 * the account the user picks. The constructor sets how the window behaves, then calls initView.
 * initView inflates the layout, binds the title and the account list, and sets up three ways to
 * close: tapping the outer area, tapping the close button, or picking an account. A pick goes to
 * the listener set through setOnAccountSelectListener with that account's currency unit, its index
 * and its amount, and the popup then closes.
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
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.CoinTransferCardAdapter;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;

import java.util.List;

public class CoinTransferPopup extends PopupWindow {
    private Context context;
    /**
     * The adapter gets this same list, so an adapter position indexes straight into it when a pick
     * is reported.
     */
    private List<TransferUserCardsBean.AccountListBean> accounts;
    private String title;

    public CoinTransferPopup(Context context, List<TransferUserCardsBean.AccountListBean> accountListBeans, String title, boolean isTransaction) {
        super(context);
        this.context = context;
        this.accounts = accountListBeans;
        this.title = title;

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent background leaves the inflated layout to supply whatever backdrop is
        // shown.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.popupWindowAnim);
        // Resize mode shrinks the content to make room for the soft keyboard; focus lets the popup
        // receive key input and the back key.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // initView reads context, accounts and title, so it must run after they are assigned
        // above.
        initView();
    }

    private void initView() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.coin_transfer_dialog,null);
        RecyclerView recyclerView = popupView.findViewById(R.id.rv_crowd_list);
        LinearLayout llOutside = popupView.findViewById(R.id.ll_outside);
        ((TextView)popupView.findViewById(R.id.tv_title)).setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        CoinTransferCardAdapter adapter = new CoinTransferCardAdapter(accounts);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The outer layout fills the area around the card, so a tap there closes the popup.
        llOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The close button dismisses the popup the same way as a tap on the outer area.
        RelativeLayout closeLayout = popupView.findViewById(R.id.rl_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Swallows clicks so they do not reach the outside area
        View bottomView = popupView.findViewById(R.id.v_bottom);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        this.setContentView(popupView);

        // The listener is read only when a child view in a row is clicked.
        // setOnAccountSelectListener must therefore be called before the popup is shown. The popup
        // closes right after the pick is reported.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onSelected(accounts.get(position).getCurrencyUnit(), position, accounts.get(position).getCurrencyAmount());
                dismiss();
            }
        });
    }

    /**
     * Receives the picked account; it stays null until setOnAccountSelectListener is called.
     */
    private OnAccountSelectListener listener;

    public void setOnAccountSelectListener(OnAccountSelectListener onAccountSelectListener) {
        this.listener = onAccountSelectListener;
    }

    public interface OnAccountSelectListener {
        /**
         * index is the adapter position, which equals the account's index in the list given to the
         * constructor.
         */
        void onSelected(String currencyUnit, int index, double currencyAmount);
    }
}
