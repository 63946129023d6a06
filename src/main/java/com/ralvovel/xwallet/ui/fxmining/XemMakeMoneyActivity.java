/*
 * Guides the user through binding an address. It fetches the wallet address to send to, the
 * required principal amount and the message to attach, shows them with a QR code, and lists three
 * progress steps. initData reads the address from the intent. initView sets up the progress list
 * and either calls loadMakeMoneyInfo or shows the error view, whose tap retries. The success
 * callback stores walletAddress, principalAmount, message and unit. onViewClicked later copies
 * these to the clipboard, or saves the address to MiningAddressStore before moving to
 * XemWaitRalvovelActivity.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.bean.SearchChainNpxsXemBean;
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
 * Shows the address, amount and message needed to bind a wallet address, with the binding progress.
 */
public class XemMakeMoneyActivity extends BaseAppCompatActivity {
    /**
     * Three step titles that buildProgressItems reads by index. Entry 1 is replaced with
     * unit-specific text once the details load.
     */
    private String[] titles;
    String address;
    String walletAddress;
    private String principalAmount;
    /**
     * Backing list shared with progressAdapter. Items are appended in place and the adapter is
     * notified, so the list object itself must stay the same one the adapter was given.
     */
    List<FxProgressBean> progressList;
    RecyclerView rvProgress;
    private FxProgressAdapter progressAdapter;
    TextView tvTitleNpxs;
    TextView tvTpis;
    TextView tvMoney;
    ImageView ivScanQc;
    TextView tvSign;
    TextView tvAddress;
    RelativeLayout rlCopy;
    RelativeLayout rlLayoutAppertain;
    Button btnCopyAddress;
    TextView tvMessage;
    NestedScrollView nvScrollview;
    String message;
    /**
     * Principal unit from the latest successful load. It is an empty string until then, and the
     * tv_sign branch uses it as part of the store lookup key.
     */
    String unit = "";

    private Bitmap qrBitmap;
    View loading;
    View viewNetworkError;

    public void loadMakeMoneyInfo() {
        FxApi.searchChainNpxsXemAddressAuthDetails(address, new MiningErrorCallback<ApiResponse<SearchChainNpxsXemBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<SearchChainNpxsXemBean> response) {
                nvScrollview.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                SearchChainNpxsXemBean searchChainNpxsXemBean = response.data;

                // walletAddress is the address to send to, separate from the intent's address. The
                // QR code, tvAddress and the copy-address button all use it.
                walletAddress = searchChainNpxsXemBean.getXwalletAddress();
                message = searchChainNpxsXemBean.getShouldMessage();
                tvMessage.setText(message);
                setTitle(String.format(getString(R.string.pu_monitor_interface_temp), searchChainNpxsXemBean.getPrincipalUnit()));
                // Rewrites the second title before buildProgressItems runs below, so step 2 shows
                // the principal unit.
                titles[1] = String.format(getString(R.string.xem_make_money_text), searchChainNpxsXemBean.getPrincipalUnit());
                qrBitmap = QrCodeUtils.generateQrCode(walletAddress, DensityUtils.dipToPx(XemMakeMoneyActivity.this, 160.0F), DensityUtils.dipToPx(XemMakeMoneyActivity.this, 160.0F));
                ivScanQc.setImageBitmap(qrBitmap);
                tvAddress.setText(walletAddress);
                tvSign.setText(String.format(getString(R.string.trezor_make_money_sign), searchChainNpxsXemBean.getPrincipalUnit()));

                // The displayed amount pairs the required principal with its unit, while
                // principalAmount keeps the bare value so that the rl_copy action copies only the
                // amount.
                String amount = searchChainNpxsXemBean.getShouldPrincipalAmount() + " " + searchChainNpxsXemBean.getPrincipalUnit();
                String title = getString(R.string.trezor_make_money_text);
                principalAmount = searchChainNpxsXemBean.getShouldPrincipalAmount();

                tvMoney.setText(amount);
                tvTitleNpxs.setText(title);
                // Builds the progress steps from the response's time, hash and chain URL, using
                // the titles array as just updated.
                buildProgressItems(searchChainNpxsXemBean.getDt(), searchChainNpxsXemBean.getHash(), searchChainNpxsXemBean.getChainUrl());
                unit = searchChainNpxsXemBean.getPrincipalUnit();
            }
        });
    }

    @Override
    protected void initData() {
        // Underlines tvSign's text. setFlags replaces the paint's existing flags with this single
        // flag rather than adding it.
        tvSign.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //underline
        Intent intent = getIntent();
        if (null != intent) {
            address = intent.getStringExtra("address");
        }
    }

    @Override
    protected void initView() {
        // titles is created here, before any load starts, because the success callback writes
        // titles[1] and buildProgressItems reads indexes 0 to 2.
        titles = new String[]{getString(R.string.trezor_get_fx_text_4), getString(R.string.xem_make_money_text), getString(R.string.xem_make_money_text_2)};
        progressList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProgress.setLayoutManager(layoutManager);
        // Nested scrolling is turned off because the list sits inside nvScrollview, so the outer
        // scroll view moves the whole page.
        rvProgress.setNestedScrollingEnabled(false);
        progressAdapter = new FxProgressAdapter(progressList);
        rvProgress.setAdapter(progressAdapter);
        tvTpis.setText(R.string.xem_make_money_tpis);

        if(NetworkUtils.getNetworkType(this) > 0){
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadMakeMoneyInfo();
        }else{
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                loadMakeMoneyInfo();
            }
        });
        setMenu(R.drawable.kyc_web_bg);
        progressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only steps with a non-empty chain URL open a web view; in buildProgressItems
                // only the middle step gets one.
                if(!TextUtils.isEmpty(progressList.get(position).getChainUrl())){
                    WebViewLauncher.openWebView(XemMakeMoneyActivity.this, progressList.get(position).getChainUrl(), getString(R.string.trezor_get_fx_text));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches views through ButterKnife once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xem_make_money;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the QR bitmap from the success callback, guarding against a bitmap that is
        // missing or already recycled.
        if (null != qrBitmap && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
            System.gc();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copies the wallet address to send to, not the intent address, as unlabeled plain
            // text.
            case R.id.btn_copy_address: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText(null, walletAddress));
                    if (cm.hasPrimaryClip()) {
                        cm.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
            }
            case R.id.tv_sign: {
                MiningAddressBean miningAddressBean=new MiningAddressBean();
                miningAddressBean.setAddress(address);
                miningAddressBean.setUnit(unit);
                miningAddressBean.setFxSign(true);
                // Updates the record if one exists, otherwise inserts it. When a row already
                // matches the address and unit, its strId is copied into the new bean so that
                // updateMiningAddress overwrites it with fxSign true. Otherwise a new row is
                // saved. The query runs a second time to fetch that first match.
                if(MiningAddressStore.queryMiningAddresses(this,address,unit).size()>0){
                    miningAddressBean.setStrId(((MiningAddressBean) MiningAddressStore.queryMiningAddresses(this,address,unit).get(0)).getStrId());
                    MiningAddressStore.updateMiningAddress(this, miningAddressBean);
                }else{
                    MiningAddressStore.saveMiningAddress(this, miningAddressBean);
                }
                // Passes the same intent address to the wait screen and finishes this one, so
                // pressing back does not return to these instructions.
                Intent intent = new Intent(this, XemWaitRalvovelActivity.class);
                intent.putExtra("address",address);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.rl_copy: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    // Copies the required principal amount without its unit.
                    cm.setPrimaryClip(ClipData.newPlainText(null, principalAmount));
                    if (cm.hasPrimaryClip()) {
                        cm.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
            }
            case R.id.rl_layout_appertain: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    // Copies the message that has to accompany the transfer, taken from the last
                    // successful load.
                    cm.setPrimaryClip(ClipData.newPlainText(null, message));
                    if (cm.hasPrimaryClip()) {
                        cm.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // The menu button opens WebViewLauncher's binding guide page with a single-space title.
        WebViewLauncher.openWebView(this.context, new WebViewLauncher().bindingNpxsxemUrl, " ");
    }

    /**
     * Creates three progress items with shared default colours, then adjusts them by index. Item 0
     * has top false and bottom true, its own core drawable and title colour, and shows a timer set
     * to the load time. Item 1 falls to default, the only branch that sets the hash and chain URL,
     * with both flags true. Item 2 has top true and bottom false. The default label sits before
     * case 2, but Java matches case labels regardless of order, so only index 1 reaches it.
     */
    public void buildProgressItems(Long timer, String hash, String chainUrl) {
        for (int i = 0; i < 3; i++) {
            FxProgressBean bean = new FxProgressBean();
            bean.setColorBottom(R.color.trezor_get_fx_color);
            bean.setColorTop(R.color.trezor_get_fx_color);
            bean.setColorCore(R.drawable.trezor_get_fx_bg);
            bean.setColorTitle(R.color.trezor_get_fx_color);
            bean.setShowTimer(false);
            switch (i) {
                case 0:
                    bean.setTop(false);
                    bean.setBottom(true);
                    bean.setColorTop(R.color.trezor_get_fx_color);
                    bean.setColorBottom(R.color.trezor_get_fx_color);
                    bean.setColorCore(R.drawable.trezor_get_fx_bg_2);
                    bean.setColorTitle(R.color.binance_checking_mnemonic_send_code);
                    bean.setShowTimer(true);
                    bean.setTimer(timer);
                    break;
                default:
                    bean.setChainUrl(chainUrl);
                    bean.setHash(hash);
                    bean.setTop(true);
                    bean.setBottom(true);
                    break;
                case 2:
                    bean.setTop(true);
                    bean.setBottom(false);
                    break;
            }
            bean.setTitle(titles[i]);
            progressList.add(bean);
        }
        // A single notify after all three additions refreshes the RecyclerView once.
        progressAdapter.notifyDataSetChanged();
    }
}
