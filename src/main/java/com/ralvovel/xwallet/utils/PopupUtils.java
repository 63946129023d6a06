/*
 * Builds small popups from a layout holding one text view, anchored to a view through PopupHelper.
 * Each popup is shown at once, passes a click on its text to the caller, dismisses itself, and is
 * returned so the caller can dismiss it earlier.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.helper.PopupHelper;
import com.ralvovel.xwallet.ui.newhome.NoticeActivity;

public class PopupUtils {

    public static PopupHelper showNoticePopup(Context context, View anchorView, String text, View.OnClickListener onClickListener) {

        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_notice, null);
        TextView btnSend = contentView.findViewById(R.id.tv_text);
        btnSend.setText(text);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NoticeActivity.class));
            }
        });

        PopupHelper.Builder builder = new PopupHelper.Builder(context);
        builder.setContentView(contentView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(false);
        PopupHelper popupBoxMenu = builder.build();
        // Shown just below the anchor, 5 dp lower, and touches outside it do not close it.
        popupBoxMenu.showAsDropDown(anchorView, 0, DensityUtils.dipToPx(context, 5));

        // This handler is set after the popup exists so that it can dismiss it. The callback
        // receives null instead of the clicked view.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(null);
                popupBoxMenu.dismiss();
            }
        });
        return popupBoxMenu;
    }


    public static PopupHelper showActionPopup(Context context, View anchorView, String text, View.OnClickListener onClickListener) {

        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_step_action, null);
        TextView btnReSend = contentView.findViewById(R.id.tv_text);
        btnReSend.setText(text);

        int x = anchorView.getMeasuredWidth() / 2;

        PopupHelper.Builder builder = new PopupHelper.Builder(context);
        builder.setContentView(contentView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(false);
        PopupHelper popupBoxMenu = builder.build();
        // A negative x offset equal to the width that PopupHelper reports shifts the popup left of
        // the anchor's left edge.
        popupBoxMenu.showAsDropDown(anchorView, -popupBoxMenu.getWidth(), 0);

        btnReSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the popup closes before the callback runs, and the callback receives the
                // clicked view.
                popupBoxMenu.dismiss();
                onClickListener.onClick(v);
            }
        });
        return popupBoxMenu;
    }
}
