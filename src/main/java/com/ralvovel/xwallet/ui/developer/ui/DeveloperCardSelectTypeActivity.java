/*
 * Lets the user choose a virtual or a physical card for the cardStyleCode passed in the bundle.
 * initData reads the code and two flags, and when the code is non-empty it fetches descriptions
 * that fill the two detail texts. initView then styles each option from its flag and wires the
 * clicks, so it relies on initData having set the flags. Tapping the virtual option creates a card
 * on the server only while isVirtualFlag is false. Tapping the physical option always opens
 * AddCardActivity.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardDetailsBean;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.ui.card.AddCardActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class DeveloperCardSelectTypeActivity extends BaseAppCompatActivity {

    RelativeLayout rl_virtualFlag;
    RelativeLayout rl_physicalFlag;
    TextView tv_virtualFlag;
    TextView tv_physicalFlag;
    TextView tv_virtualFlag_details;
    TextView tv_physicalFlag_details;

    private String cardStyleCode;
    private String virtualDescription;
    private String physicalDescription;
    private boolean isVirtualFlag;
    private boolean isPhysicalFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_card_select_type;
    }


    /**
     * Shows a loading dialog and asks the server to create a card for cardStyleCode. On success it
     * shows a toast, posts a CardInfoRefreshBean with an empty string on EventBus, and finishes
     * the activities in ActivityStackManager's stack, which this activity joined in initData. On
     * error it only dismisses the dialog and leaves any message to the superclass callback.
     */
    private void createUserCard() {
        DialogUtils.showLoadingDialog(this);
        ServerApi.createUserCard(cardStyleCode, new ErrorHandlingCallback<ApiResponse<String>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<String> result) {
                DialogUtils.dismissCurrentDialog();
                ToastUtils3.showToastThrottled(getString(R.string.create_virtual_card_success));
                EventBus.getDefault().post(new CardInfoRefreshBean(""));
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });
    }

    private void searchCardDescription() {
        // There is no onError override, so on failure the detail texts keep their layout text, and
        // only the superclass callback reacts.
        ServerApi.searchCardDescription(cardStyleCode, new ErrorHandlingCallback<ApiResponse<CardDetailsBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CardDetailsBean> result) {
                virtualDescription = result.data.getVirtualDescription();
                physicalDescription = result.data.getPhysicalDescription();
                tv_virtualFlag_details.setText(virtualDescription);
                tv_physicalFlag_details.setText(physicalDescription);
            }
        });
    }

    @Override
    protected void initData() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so this screen needs a bundle.
        // Missing boolean keys read as false.
        cardStyleCode = bundle.getString("cardStyleCode");
        isVirtualFlag = bundle.getBoolean("isVirtualFlag");
        isPhysicalFlag = bundle.getBoolean("isPhysicalFlag");
        if (!TextUtils.isEmpty(cardStyleCode)) {
            searchCardDescription();
        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.developer_card_select_type_title));
        setToolbarColor(R.color.bg);
        setStatusBarColor(R.color.bg);
        tv_virtualFlag_details.setTextColor(getResources().getColor(R.color.developer_card_select_type_virtual_flag_details));

        // A set isVirtualFlag gives the highlighted text color, icon and details color. Otherwise
        // the plain icon is shown with the default details color.
        if (isVirtualFlag) {
            tv_virtualFlag.setTextColor(getResources().getColor(R.color.developer_card_select_type_virtual_flag));
            Drawable drawable = getResources().getDrawable(R.drawable.developer_card_select_type_bg_2);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_virtualFlag.setCompoundDrawables(null, drawable, null, null);
            tv_virtualFlag_details.setTextColor(getResources().getColor(R.color.developer_card_select_type_virtual_flag_details_2));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.developer_card_select_type_bg_3);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_virtualFlag.setCompoundDrawables(null, drawable, null, null);
            tv_virtualFlag_details.setTextColor(getResources().getColor(R.color.developer_card_select_type_virtual_flag_details));
        }

        // Unlike the virtual option, an unset isPhysicalFlag leaves the icon and colors from the
        // layout unchanged.
        if (isPhysicalFlag) {
            tv_physicalFlag.setTextColor(getResources().getColor(R.color.developer_card_select_type_physical_flag));
            Drawable drawable = getResources().getDrawable(R.drawable.developer_card_select_type_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_physicalFlag.setCompoundDrawables(null, drawable, null, null);
        }

        rl_virtualFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isVirtualFlag is true, taps on this row are ignored.
                if (!isVirtualFlag) {
                    createUserCard();
                }
            }
        });

        rl_physicalFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeveloperCardSelectTypeActivity.this, AddCardActivity.class);
                // Opens AddCardActivity with isHome true, whatever the value of isPhysicalFlag.
                intent.putExtra("isHome", true);
                startActivity(intent);
            }
        });
    }
}
