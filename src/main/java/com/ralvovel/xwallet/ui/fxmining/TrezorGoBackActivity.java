/*
 * Shows how to send a reward back for an address. It fetches authorisation details for the address
 * passed in the intent, then fills a QR code and text for the returned FX address, the earn
 * amount, and a four-row progress list. initView wires the list and either starts the load or
 * shows the error view. The success callback writes the shared titles array, qrBitmap, fxAddress
 * and earnAmount, then calls addProgressItems. The click handlers copy fxAddress or earnAmount, so
 * both hold null until a load succeeds. Exactly one of the content, loading and error views is
 * visible at a time.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthDetailsBean;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxProgressAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class TrezorGoBackActivity extends BaseAppCompatActivity {

    /**
     * View fields are package-visible and are assigned from the layout by
     * TrezorGoBackActivity_ViewBinding, whose unbind sets them back to null.
     */
    ImageView ivScanQc;
    RecyclerView rvProgress;
    TextView tvAddress;
    Button btnConfirm;

    View loading;
    View viewNetworkError;
    NestedScrollView nvScrollview;
    TextView tvMoney;
    RelativeLayout rlCopy;
    TextView tvTitleFx;
    /**
     * Four row titles, indexed 0 to 3 like the rows built in addProgressItems; onSuccess rewrites
     * entries 1 to 3 with units, and entry 0 keeps its initView text.
     */
    private String[] titles;
    /**
     * Source for the QR code and the confirm-button copy; null until onSuccess sets it.
     */
    private String fxAddress;
    /**
     * Empty by default, but initData overwrites it with the "address" extra, which getStringExtra
     * returns as null when that extra is absent.
     */
    private String address = "";

    FxProgressAdapter adapter;
    List<FxProgressBean> progressList;
    /**
     * Owned by this activity: created in onSuccess and recycled in onDestroy.
     */
    private Bitmap qrBitmap;
    private String earnAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trezor_go_back;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // qrBitmap stays null if no load succeeded, and isRecycled stops a second recycle of the
        // same bitmap.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {

            qrBitmap.recycle();
            qrBitmap = null;
            System.gc();
        }
    }

    @Override
    protected void initView() {
        // The templates are stored unformatted here; onSuccess replaces entries 1 to 3 with the
        // unit filled in before the rows are built.
        titles = new String[]{getString(R.string.trezor_get_fx_text_4), getString(R.string.pu_monitor_interface_temp), getString(R.string.string_pu_return_temp), getString(R.string.string_pu_collect_temp)};
        progressList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProgress.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        rvProgress.setNestedScrollingEnabled(false);
        // addProgressItems appends to progressList and then calls notifyDataSetChanged on this
        // adapter.
        adapter = new FxProgressAdapter(progressList);
        rvProgress.setAdapter(adapter);


        // A positive network type sends the request with only the loading view shown; otherwise
        // the error view appears and no request is made until it is tapped.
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
        // Tapping the error view retries: it restores the loading state and calls loadAuthDetails
        // again, whose callbacks switch to content or back to the error view.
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

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows that received a chain link open a web view; isEmpty also covers a null
                // link, so rows past the end of the server list ignore taps.
                if (!TextUtils.isEmpty(progressList.get(position).getChainUrl())) {
                    WebViewLauncher.openWebView(getBaseContext(), progressList.get(position).getChainUrl(), getString(R.string.trezor_get_fx_text));
                }

            }
        });
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            address = intent.getStringExtra("address");
        }
    }


    public void loadAuthDetails() {
        // The success path fills every content view from response.data, and the error path falls
        // back to the retry view.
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

                // response.data is used without a null check, so a success reply must carry data.
                AuthDetailsBean authDetailsBean = response.data;

                // Entries 1 to 3 take the principal or earn unit and must be set before
                // addProgressItems reads titles.
                titles[1] = String.format(getString(R.string.pu_monitor_interface_temp), authDetailsBean.getPrincipalUnit());
                titles[2] = String.format(getString(R.string.string_pu_return_temp), authDetailsBean.getEarnUnit());
                titles[3] = String.format(getString(R.string.string_pu_collect_temp), authDetailsBean.getEarnUnit());
                setTitle(String.format(getString(R.string.trezor_go_back_title), authDetailsBean.getEarnUnit()));

                // earnAmount is kept bare for the rlCopy handler; money joins it to the unit with
                // a space, e.g. "12.5" and "UNIT" give "12.5 UNIT".
                earnAmount = authDetailsBean.getEarnAmount();
                String money = earnAmount + " " + authDetailsBean.getEarnUnit();
                String value = address;
                // textValue is the trezor_go_back_text template with the address filled in; the
                // span below styles that address inside it.
                String textValue = String.format(getString(R.string.trezor_go_back_text), value);
                fxAddress = authDetailsBean.getXwalletFxAddress();

                // The QR code encodes fxAddress at 160 dp per side, converted to pixels by
                // DensityUtils.dp2px.
                qrBitmap = QrCodeUtils.createQrBitmap(fxAddress, DensityUtils.dp2px(TrezorGoBackActivity.this, 160),
                        DensityUtils.dp2px(TrezorGoBackActivity.this, 160));
                ivScanQc.setImageBitmap(qrBitmap);

                tvAddress.setText(fxAddress);

                SpannableString signSpannableString = new SpannableString(textValue);
                // The span covers the first occurrence of the address: if textValue were "Send to
                // ab12", startIndex 8 and endIndex 12 cover "ab12" exactly.
                int startIndex = textValue.indexOf(value);
                int endIndex = startIndex + value.length();

                int moneyStartIndex = textValue.indexOf(money);
                int moneyEndIndex = moneyStartIndex + money.length();

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                // TrezorAddress style.
                signSpannableString.setSpan(new TextAppearanceSpan(TrezorGoBackActivity.this, R.style.TrezorAddress), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvMoney.setText(money);
                tvTitleFx.setText(signSpannableString, TextView.BufferType.SPANNABLE);
                // Rows are appended to progressList rather than replacing it, so each successful
                // load adds four more rows.
                addProgressItems(authDetailsBean.getAuthDetailsList());
            }
        });
    }

    /**
     * Both cases put a label-less plain-text clip on the clipboard and show the share toast; the
     * toast appears even when no clipboard service is returned.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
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
            // Copies earnAmount, the bare amount without the unit shown in tvMoney.
            case R.id.rlCopy:
                ClipboardManager copyCmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                if (copyCmb != null) {
                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText(null, earnAmount);
                    copyCmb.setPrimaryClip(clip);
                    if (copyCmb.hasPrimaryClip()) {
                        CharSequence msg = copyCmb.getPrimaryClip().getItemAt(0).getText();
                    }

                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));

            default:
                break;
        }
    }


    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Opens the fixed binding agreement page with a blank title after the base handling runs.
        WebViewLauncher.openWebView(context, "https://agreement.example/en/wallet/bindingPersonal.html"," ");
    }

    /**
     * Builds the four step rows. A row uses the first color set and a timer while its index is
     * below the last index of the list; later rows use the second set and no timer. With 3
     * entries, rows 0 and 1 get the first set. Both branches read entry i when it exists; rows
     * past the end of the list get no hash, link or time.
     */
    public void addProgressItems(List<AuthDetailsBean.AuthDetailsListBean> detailsListBeans) {
        // Exactly four rows are built, one per titles entry; detailsListBeans must not be null,
        // because its size is read on every pass.
        for (int i = 0; i < 4; i++) {
            FxProgressBean fxProgressBean = new FxProgressBean();
            // The defaults are the first color set with the timer on; the else branch below
            // overwrites them for later rows.
            fxProgressBean.setColorTop(R.color.trezor_get_fx_color_2);
            fxProgressBean.setColorBottom(R.color.trezor_get_fx_color_2);
            fxProgressBean.setColorCore(R.drawable.trezor_get_fx_bg_2);
            fxProgressBean.setColorTitle(R.color.binance_checking_mnemonic_send_code);
            fxProgressBean.setShowTimer(true);
            if (detailsListBeans.size() - 1 > i) {
                fxProgressBean.setHash(detailsListBeans.get(i).getHash());
                fxProgressBean.setChainUrl(detailsListBeans.get(i).getChainUrl());
                fxProgressBean.setTimer(detailsListBeans.get(i).getAuthDt());
            } else {
                fxProgressBean.setColorBottom(R.color.trezor_get_fx_color);
                fxProgressBean.setColorTop(R.color.trezor_get_fx_color);
                fxProgressBean.setColorCore(R.drawable.trezor_get_fx_bg);
                fxProgressBean.setColorTitle(R.color.trezor_get_fx_color);
                // Only the last list entry reaches here with data: with 3 entries, row 2 gets
                // entry 2's hash, link and time with no timer shown, and row 3 gets nothing. An
                // empty list sends every row here with no data.
                if (i < detailsListBeans.size()) {
                    fxProgressBean.setHash(detailsListBeans.get(i).getHash());
                    fxProgressBean.setChainUrl(detailsListBeans.get(i).getChainUrl());
                    fxProgressBean.setTimer(detailsListBeans.get(i).getAuthDt());
                }
                fxProgressBean.setShowTimer(false);
            }
            // The first row has its top flag off and the last row its bottom flag off; the middle
            // rows have both on.
            switch (i) {
                case 0:
                    fxProgressBean.setTop(false);
                    fxProgressBean.setBottom(true);
                    break;
                case 1:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
                case 2:
                    // Row 2 always takes the second bottom color, even when the branch above gave
                    // it the first set.
                    fxProgressBean.setColorBottom(R.color.trezor_get_fx_color);
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
                case 3:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(false);
                    break;
                default:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
            }
            // titles[i] holds the unit-filled text, because onSuccess rewrote entries 1 to 3
            // before calling this method.
            fxProgressBean.setTitle(titles[i]);
            progressList.add(fxProgressBean);

        }
        // One full refresh after all four rows are added.
        adapter.notifyDataSetChanged();
    }
}
