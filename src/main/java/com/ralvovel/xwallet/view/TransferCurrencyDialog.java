/*
 * A bottom-anchored dialog that lists the accounts available for a transfer. It marks the
 * currently selected currency and reports the amount and unit of the account the user taps. The
 * list and all click handlers are built once in the constructor, and show() only displays the
 * dialog. Tapping the background or the cancel row closes it without a selection.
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

import com.ralvovel.xwallet.adapter.TransferCurrencyAdapter;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;

public class TransferCurrencyDialog {

    private Context context;
    private Dialog dialog;
    private List<TransferCardsInfoBean.AccountListBean> accountList;
    private ApplicationLoader.OnSelectCion selectListener;
    private String selectedCurrency;

    public TransferCurrencyDialog(Context context, List<TransferCardsInfoBean.AccountListBean> accountList,String selectedCurrency) {
        this.context = context;
        // A private copy of the caller's list is made, so later changes to that list do not change
        // the rows shown or the item looked up on tap.
        this.accountList = new ArrayList<>();
        this.accountList.addAll(accountList);
        this.selectedCurrency = selectedCurrency;
        dialog = new Dialog(context);
        buildContent();
    }

    private void buildContent() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_asset_select, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rvCurrencyList);
        LinearLayout llCancel = dialogView.findViewById(R.id.llCancel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        TransferCurrencyAdapter adapter = new TransferCurrencyAdapter(accountList);
        // The selected currency is passed to the adapter before it is attached to the
        // RecyclerView.
        adapter.setSelectedUnit(selectedCurrency);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        TextView title = dialogView.findViewById(R.id.tvTitle);
        title.setText(R.string.select_transfer_currency);
        llCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        RelativeLayout bg = dialogView.findViewById(R.id.bg);
        bg.setOnClickListener(v -> {
            dialog.dismiss();
        });
        View touch = dialogView.findViewById(R.id.top_touch);
        // The no-op handler consumes taps on top_touch; the bg and cancel handlers dismiss.
        touch.setOnClickListener(v -> {

        });
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            // Reports the tapped account's amount and unit, then closes. setOnSelectListener must
            // be called first, because the listener is not null-checked.
            selectListener.getSelect(accountList.get(position).getCurrencyAmount(), accountList.get(position).getCurrencyUnit());
            dialog.dismiss();
        }));
        //获取屏幕信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置顶层布局参数
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        //居于底部显示
        flp.gravity = Gravity.BOTTOM;
        //整体X轴方向,左右都与屏幕无空隙
        flp.leftMargin = 0;
        flp.rightMargin = 0;
        flp.bottomMargin = 0;
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView, flp);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        background.setAlpha(204);
        dialog.getWindow().setBackgroundDrawable(background);

        // Bottom gravity with full width and wrap-content height makes the dialog a full-width
        // bottom sheet, overriding the screen-size content params set above.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //居于底部显示
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Sets the dialog window's enter and exit animation style.
        window.setWindowAnimations(R.style.BottomDialogToTopUpAnim);
    }

    public void setOnSelectListener(ApplicationLoader.OnSelectCion selectListener) {
        this.selectListener = selectListener;
    }

    public void show() {
        dialog.show();
    }
}
