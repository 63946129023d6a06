/*
 * Fetches authorisation details for the address from the intent and shows the principal to send
 * in: the amount and unit, the server's xwallet address as text and QR code, and a four-row
 * progress list in which only the first row carries chain data. initView prepares the list and
 * either starts loadAuthDetails or shows the error view. The success callback sets fxAddress,
 * principalAmount and unit, which the click handlers read, so these hold null until a load
 * succeeds. Content, loading and error views are switched so that only one is visible.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthDetailsBean;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxProgressAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the principal amount and unit, a QR of the xwallet address from the server, and a sign
 * link. The sign link records the address and moves on to TrezorWaitRalvovelActivity.
 */
public class TrezorMakeMoneyActivity extends BaseAppCompatActivity {

    ImageView ivScanQc;
    RecyclerView rvProgress;
    TextView tvAddress;
    Button btnConfirm;

    View loading;
    View viewNetworkError;
    NestedScrollView nvScrollview;
    TextView tvMoney;
    RelativeLayout rlCopy;
    TextView tvTitleNpxs;
    TextView tvSign;
    /**
     * Four row titles, indexed like the rows in addProgressItems; onSuccess fills units into
     * entries 1 to 3.
     */
    private String[] titles;
    private String fxAddress;
    /**
     * Overwritten in initData by the "address" extra, which is null when absent; it is also the
     * key stored by the sign action and passed on to the next screen.
     */
    private String address = "";

    FxProgressAdapter adapter;
    List<FxProgressBean> progressList;
    private Bitmap qrBitmap;
    /**
     * Copied by the rl_copy case as the bare amount without its unit.
     */
    private String principalAmount;
    /**
     * Principal unit from the server and part of the store lookup key in the tv_sign case; null
     * before a successful load.
     */
    private String unit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trezor_make_money;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when no load succeeded; isRecycled stops a second recycle.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {

            qrBitmap.recycle();
            qrBitmap = null;
            System.gc();
        }
    }

    @Override
    protected void initView() {
        titles = new String[]{getString(R.string.trezor_get_fx_text_4), getString(R.string.pu_monitor_interface_temp), getString(R.string.string_pu_return_temp), getString(R.string.string_pu_collect_temp)};
        // A placeholder title with "NPXS" filled in, replaced with the server's principal unit in
        // onSuccess.
        setTitle(String.format(getString(R.string.pu_monitor_interface_temp), "NPXS"));
        progressList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProgress.setLayoutManager(layoutManager);
        rvProgress.setNestedScrollingEnabled(false);
        adapter = new FxProgressAdapter(progressList);
        rvProgress.setAdapter(adapter);
        // setFlags replaces every paint flag with underline plus anti-aliasing, so tvSign draws
        // underlined.
        tvSign.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // A positive network type sends the request with loading shown; otherwise the error view
        // waits for a tap.
        if (NetworkUtils.getNetworkType(this) > 0) {
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadAuthDetails();
        } else {
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }
        // A retry goes back to the loading state and sends a fresh request.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                loadAuthDetails();
            }
        });
        setMenu(R.drawable.kyc_web_bg);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            address = intent.getStringExtra("address");
        }
    }


    public void loadAuthDetails() {
        // Uses the same FxApi call as TrezorGoBackActivity; success fills the views from
        // response.data, which is read without a null check.
        FxApi.searchChainNpxsAddressAuthDetails(address, new MiningErrorCallback<ApiResponse<AuthDetailsBean>>(this) {

            @Override
            public void onError(int code, String errorMessage) {
                // The parent callback's error handling runs first, then the error view replaces
                // loading.
                super.onError(code, errorMessage);
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<AuthDetailsBean> response) {
                nvScrollview.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);

                AuthDetailsBean authDetailsBean = response.data;

                // Entries 1 to 3 must be filled before addProgressItems reads them; entry 0 keeps
                // its initView text.
                titles[1] = String.format(getString(R.string.pu_monitor_interface_temp), authDetailsBean.getPrincipalUnit());
                titles[2] = String.format(getString(R.string.string_pu_return_temp), authDetailsBean.getEarnUnit());
                titles[3] = String.format(getString(R.string.string_pu_collect_temp), authDetailsBean.getEarnUnit());
                setTitle(String.format(getString(R.string.pu_monitor_interface_temp), authDetailsBean.getPrincipalUnit()));

                // money joins the amount and unit with a space, e.g. "100" and "UNIT" give "100
                // UNIT"; principalAmount keeps only the amount for copying.
                String money = authDetailsBean.getPrincipalAmount() + " " + authDetailsBean.getPrincipalUnit();
                principalAmount = authDetailsBean.getPrincipalAmount();
                String title = getString(R.string.trezor_make_money_text);
                // The sign link text takes the principal unit through its template.
                String sign = String.format(getString(R.string.trezor_make_money_sign), authDetailsBean.getPrincipalUnit());
                tvSign.setText(sign);
                unit = authDetailsBean.getPrincipalUnit();
                tvMoney.setText(money);
                tvTitleNpxs.setText(title);

                // The QR code and the address text use getXwalletAddress here, where
                // TrezorGoBackActivity uses getXwalletFxAddress.
                fxAddress = authDetailsBean.getXwalletAddress();
                tvAddress.setText(fxAddress);
                // The QR code is 160 dp per side, converted to pixels by DensityUtils.dp2px; the
                // bitmap is recycled in onDestroy.
                qrBitmap = QrCodeUtils.createQrBitmap(fxAddress, DensityUtils.dp2px(TrezorMakeMoneyActivity.this, 160),
                        DensityUtils.dp2px(TrezorMakeMoneyActivity.this, 160));

                ivScanQc.setImageBitmap(qrBitmap);


                // Appends four rows each time a load succeeds.
                addProgressItems(authDetailsBean.getAuthDetailsList());
            }
        });
    }

    /**
     * Cases are matched by view id; the copy cases put a label-less plain-text clip on the
     * clipboard and always show the share toast, even without a clipboard service.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                if (cmb != null) {
                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText(null, fxAddress);
                    cmb.setPrimaryClip(clip);
                    if (cmb.hasPrimaryClip()) {
                        CharSequence msg = cmb.getPrimaryClip().getItemAt(0).getText();
                    }

                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));

                break;
            // Copies principalAmount, the amount without its unit.
            case R.id.rl_copy:
                ClipboardManager copyCmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                if (copyCmb != null) {
                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText(null, principalAmount);
                    copyCmb.setPrimaryClip(clip);
                    if (copyCmb.hasPrimaryClip()) {
                        CharSequence msg = copyCmb.getPrimaryClip().getItemAt(0).getText();
                    }

                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
            // Records this address and unit as signed, then opens TrezorWaitRalvovelActivity with
            // the same address and finishes this screen so Back does not return to it.
            case R.id.tv_sign:
                MiningAddressBean addressBean = new MiningAddressBean();
                addressBean.setAddress(address);
                addressBean.setUnit(unit);
                addressBean.setFxSign(true);
                // An existing record for this address and unit keeps the first match's strId, so
                // updateMiningAddress rewrites that record; with no match, a new record is saved.
                // The store is queried twice when a match exists.
                if (MiningAddressStore.queryMiningAddresses(this, address, unit).size() > 0) {
                    addressBean.setStrId(MiningAddressStore.queryMiningAddresses(this, address, unit).get(0).getStrId());
                    MiningAddressStore.updateMiningAddress(this, addressBean);
                } else {
                    MiningAddressStore.saveMiningAddress(this, addressBean);
                }
                Intent intent = new Intent(this, TrezorWaitRalvovelActivity.class);
                intent.putExtra("address", address);
                startActivity(intent);
                finish();
            default:
                break;
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Opens the fixed binding agreement page with a blank title after the base handling runs.
        WebViewLauncher.openWebView(context, "https://agreement.example/en/wallet/bindingPersonal.html", " ");
    }

    /**
     * Builds four rows that all start in the second color set with no timer; only row 0 switches
     * to the highlighted core and title color, turns the timer on and takes entry 0's hash, link
     * and time.
     */
    public void addProgressItems(List<AuthDetailsBean.AuthDetailsListBean> detailsListBeans) {
        for (int i = 0; i < 4; i++) {
            FxProgressBean fxProgressBean = new FxProgressBean();
            fxProgressBean.setColorBottom(R.color.trezor_get_fx_color);
            fxProgressBean.setColorTop(R.color.trezor_get_fx_color);
            fxProgressBean.setColorCore(R.drawable.trezor_get_fx_bg);
            fxProgressBean.setColorTitle(R.color.trezor_get_fx_color);
            fxProgressBean.setShowTimer(false);
            switch (i) {
                case 0:
                    fxProgressBean.setTop(false);
                    fxProgressBean.setBottom(true);
                    fxProgressBean.setColorTop(R.color.trezor_get_fx_color);
                    fxProgressBean.setColorBottom(R.color.trezor_get_fx_color);
                    fxProgressBean.setColorCore(R.drawable.trezor_get_fx_bg_2);
                    fxProgressBean.setColorTitle(R.color.binance_checking_mnemonic_send_code);
                    fxProgressBean.setShowTimer(true);
                    // Reads entry 0 unconditionally, so detailsListBeans needs at least one entry;
                    // an empty list throws IndexOutOfBoundsException and a null one
                    // NullPointerException.
                    fxProgressBean.setHash(detailsListBeans.get(0).getHash());
                    fxProgressBean.setChainUrl(detailsListBeans.get(0).getChainUrl());
                    fxProgressBean.setTimer(detailsListBeans.get(0).getAuthDt());
                    break;
                case 1:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
                case 2:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
                case 3:

                    // The last row has its top flag on and its bottom flag off, while rows 1 and 2
                    // keep both on.
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(false);
                    break;
                default:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
            }
            // titles[i] holds the unit-filled text once onSuccess has run.
            fxProgressBean.setTitle(titles[i]);

            progressList.add(fxProgressBean);

        }
        // A single full refresh after the four rows are appended.
        adapter.notifyDataSetChanged();
    }

}
