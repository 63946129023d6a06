/*
 * Shows a full-screen popup listing currency accounts, used to pick which account to recharge
 * with. The constructor sets up the popup window and builds the list through setupView, with the
 * row whose unit matches highlight marked. Tapping a row sends that account's amount and unit to
 * the listener and closes the popup. Tapping the close strip or the action bar only closes it,
 * while taps on the content area are swallowed.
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
import com.ralvovel.xwallet.adapter.TransferCurrencyAdapter;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CurrencyPopup extends PopupWindow {

    private Context context;
    private List<TransferCardsInfoBean.AccountListBean> accounts;
    private CurrencySelectListener listener;
    private String highlight;

    public CurrencyPopup(Context context, List<TransferCardsInfoBean.AccountListBean> accounts, String highlight) {
        super(context);
        this.context = context;
        // Copies the caller's list into a new ArrayList. Adding or removing entries in the
        // caller's list later does not change the rows, but the account objects are shared, not
        // copied.
        this.accounts = new ArrayList<>();
        this.accounts.addAll(accounts);
        this.highlight = highlight;
        // The popup covers the whole window with a transparent background. Being focusable and
        // outside-touchable lets it take key events and be dismissed by touching outside it.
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
        TransferCurrencyAdapter currencyAdapter = new TransferCurrencyAdapter(accounts);
        // Passes highlight to the adapter without a null check. Selection is matched against the
        // currency unit.
        currencyAdapter.setSelectedUnit(highlight);
        transferRecyclerView.setLayoutManager(linearLayoutManager);
        transferRecyclerView.setAdapter(currencyAdapter);
        TextView title = rootView.findViewById(R.id.chose_card_tv);
        // Unlike the card lists, the title comes from a fixed string resource rather than a
        // constructor argument.
        title.setText(R.string.str_recharge_other_currency);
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
        // Amount and unit are read from the copied list at the tapped position. The listener has
        // no null check, so setListener must be called before the user can tap a row.
        currencyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listener.getSelect(accounts.get(position).getCurrencyAmount(), accounts.get(position).getCurrencyUnit());
                dismiss();
            }
        });
    }

    public void setListener(CurrencySelectListener listener) {
        this.listener = listener;
    }

    public interface CurrencySelectListener {
        void getSelect(String amount, String unit);
    }
}
