/*
 * Shows a card picture with a virtual and a physical option for one card style, and lets the user
 * create the virtual card or go on to add a physical one. initView reads the launch extras,
 * fetches both descriptions when a style code is present, then calls updateData to style the
 * buttons and attach their listeners. The virtual button runs createUserCard, which posts a card
 * refresh event and then closes either this screen or every stacked screen, depending on
 * isFromRedPacket. The physical button opens AddCardActivity, and an AddPhysicalCardSuccess event
 * from EventBus closes this screen in the red-packet flow. A static ApplicationLoader.Result,
 * stored through the static setResult, is told true on back, on back press, on destroy and before
 * a red-packet close.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardDetailsBean;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.ui.card.AddCardActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.AutoScaleWidthImageView;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.utils.evtype.AddPhysicalCardSuccess;

public class AddCardVirtualOrPhysicalActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_card)
    public AutoScaleWidthImageView ivCard;
    @BindView(R.id.ll_physical)
    public View llPhysical;
    @BindView(R.id.tv_physical_des)
    public TextView tvPhysicalDes;
    @BindView(R.id.btn_physical)
    public Button btnPhysical;
    @BindView(R.id.ll_virtual)
    public View llVirtual;
    @BindView(R.id.tv_virtual_des)
    public TextView tvVirtualDes;
    @BindView(R.id.btn_virtual)
    public Button btnVirtual;
    /**
     * Chooses how a success ends: when true, only this screen closes and the result callback is
     * told true; when false, createUserCard finishes every activity held by ActivityStackManager.
     */
    private Boolean isFromRedPacket = false;
    /**
     * When true, the virtual button gets the plain style and its click never starts
     * createUserCard.
     */
    private boolean isVirtualFlag;
    private boolean isPhysicalFlag;
    private String cardUrl;
    private String cardStyleCode;

    private String virtualDescription;
    private String physicalDescription;
    /**
     * Static, so it is shared by every instance of this screen and stays set until setResult
     * replaces it.
     */
    private static ApplicationLoader.Result result;

    @Override
    public void back() {
        if (result != null) {
            result.result(true);
        }
        super.back();
    }

    @Override
    protected void initView() {
        // Registration is needed for onAddPhysicalCardSuccess to receive events, and onDestroy
        // undoes it.
        registerEventBus();
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.homepage_contacts_view_title));
        setToolbarColor(R.color.bg);
        setStatusBarColor(R.color.bg);
        Bundle bundle = getIntent().getExtras();
        cardStyleCode = bundle.getString("cardStyleCode");
        isVirtualFlag = bundle.getBoolean("isVirtualFlag");
        isPhysicalFlag = bundle.getBoolean("isPhysicalFlag");
        // Defaults to false when the extra is absent, so the screen then behaves as the
        // non-red-packet flow.
        isFromRedPacket = bundle.getBoolean("isFromRedPacket", false);
        cardUrl = bundle.getString("cardUrl");
        // Descriptions are fetched only for a non-empty style code; otherwise both description
        // views keep whatever text the layout gives them.
        if (!TextUtils.isEmpty(cardStyleCode)) {
            searchCardDescription();
        }
        updateData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs when any AddPhysicalCardSuccess is posted while this screen is registered; outside the
     * red-packet flow the event is ignored and the screen stays open.
     */
    @Subscribe
    public void onAddPhysicalCardSuccess(AddPhysicalCardSuccess event) {
        if (isFromRedPacket) {
            if (result != null) {
                result.result(true);
            }
            ActivityStackManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (result != null) {
            result.result(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (result != null) {
            result.result(true);
        }
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * Sets both buttons and the card image from the flags and URL read in initView, so it must run
     * after those fields are filled.
     */
    public void updateData() {
        if (isVirtualFlag) {
            btnVirtual.setBackgroundResource(R.drawable.sl_8084ff_corners);
            btnVirtual.setTextColor(getResources().getColor(R.color.white));
            btnVirtual.setClickable(false);
        } else {
            btnVirtual.setBackgroundResource(R.drawable.sl_left8084ff_right9f84ff_corners);
            btnVirtual.setTextColor(getResources().getColor(R.color.white));
            btnVirtual.setClickable(true);
        }
        // setOnClickListener makes a view clickable again, so this flag check is what actually
        // keeps a second virtual card request from being sent.
        btnVirtual.setOnClickListener(v -> {
            if (!isVirtualFlag) createUserCard();
        });
        // Always opens AddCardActivity with isHome and isFromRedPacket set to true, whatever this
        // screen's own isFromRedPacket value is.
        btnPhysical.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddCardActivity.class);
            intent.putExtra("isHome", true);
            intent.putExtra("isFromRedPacket", true);
            startActivity(intent);
        });
        // The image is loaded only for a non-empty URL; otherwise ivCard shows its layout default.
        if (!TextUtils.isEmpty(cardUrl)) {
            GlideImageLoader.getInstance().loadRoundedUrlImageLarge(this, cardUrl, ivCard);
        }
    }

    private void createUserCard() {
        // The blocking dialog is closed in both onError and onSuccess, so every answer to the
        // request removes it.
        DialogUtils.showBlockingDialog(this);
        ServerApi.createUserCard(cardStyleCode, new ErrorHandlingCallback<ApiResponse<String>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<String> baseResponseBean) {
                DialogUtils.dismissCurrentDialog();
                ToastUtils3.showToastThrottled(getString(R.string.create_virtual_card_success));
                // The empty-string refresh event lets other EventBus subscribers reload their card
                // info after the new card exists.
                EventBus.getDefault().post(new CardInfoRefreshBean(""));
                if (isFromRedPacket) {
                    if (result != null) {
                        result.result(true);
                    }
                    ActivityStackManager.getInstance().finishActivity(AddCardVirtualOrPhysicalActivity.this);
                } else {
                    ActivityStackManager.getInstance().finishStackActivities();
                }
            }
        });

    }

    private void searchCardDescription() {
        // Only onSuccess is overridden, so a failed lookup is left to ErrorHandlingCallback and
        // both description views stay unchanged.
        ServerApi.searchCardDescription(cardStyleCode, new ErrorHandlingCallback<ApiResponse<CardDetailsBean>>(this) {

            @Override
            public void onSuccess(ApiResponse<CardDetailsBean> response) {
                virtualDescription = response.data.getVirtualDescription();
                physicalDescription = response.data.getPhysicalDescription();
                tvVirtualDes.setText(virtualDescription);
                tvPhysicalDes.setText(physicalDescription);
            }
        });
    }

    /**
     * An overload separate from Activity.setResult(int); it must be called before the screen
     * closes for the callback to be told anything.
     */
    public static void setResult(ApplicationLoader.Result value) {
        result = value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_card_to_virtual;
    }
}
