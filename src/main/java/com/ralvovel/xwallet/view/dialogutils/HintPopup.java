/*
 * Shows a full-width hint popup whose arrow can be shifted sideways to point at a chosen spot;
 * tapping anywhere on its content closes it.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DensityUtils;

public class HintPopup extends PopupWindow {

    private Context context;
    private TextView anchorView;


    public HintPopup(Context context) {
        this.context = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // The transparent background leaves the inflated layout to draw the hint's shape.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_transaction_hint, null, false);
        anchorView = popupView.findViewById(R.id.arrow);
        setContentView(popupView);
        popupView.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setStartMargin(int startMargin) {
        // Adds 2 dp to the given start margin on the arrow's existing RelativeLayout params. For
        // example, a start of 100 px becomes 100 px plus the pixel size of 2 dp. The params are
        // changed in place, so call this before the popup is laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
        layoutParams.setMarginStart(startMargin + DensityUtils.dipToPx(context, 2));
    }
}
