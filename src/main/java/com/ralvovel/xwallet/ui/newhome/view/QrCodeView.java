/*
 * Shows a wallet address as a 150 dp square QR code, with a SmallLoadView reporting loading, error
 * and success. bindCard stores the card number and unit and asks WithdrawApi for a recharge
 * address. On success the bitmap is drawn, the address goes to the listener and the loader shows
 * SUCCESS; on an error or empty data the loader shows ERROR. Tapping the loader's error text calls
 * onRetry, which repeats the same request with the stored values. showQrCode draws an address the
 * caller already has and makes no request.
 */
package com.ralvovel.xwallet.ui.newhome.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.BalanceRechargeBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;

import network.http.client.core.result.ApiResponse;

/**
 * Implements the loader's retry callback so its error text can re-run the recharge request.
 */
public class QrCodeView extends RelativeLayout implements SmallLoadView.OnErrorClickListener {


    public interface OnAddressListener {
        void onAddressReceived(String address);
    }

    /**
     * Kept so the asynchronous callback can convert dp to pixels long after construction.
     */
    private Context context;
    private ImageView qrCodeImage;
    private String cardNum;
    private String unit;
    private SmallLoadView loadView;
    private OnAddressListener listener;

    public QrCodeView(Context context) {
        super(context);
        initView(context);
    }

    private void getCardRecharge() {
        // Needs bindCard first; without it cardNum and unit are still null when the request is
        // built.
        WithdrawApi.cardRecharge(cardNum,unit,"0", new ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>(context) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // The error code is recorded through ErrorConfig before the loader switches to
                // ERROR and offers a retry.
                ErrorConfig.setResultInfo(errorCode);
                loadView.setLoadState(SmallLoadView.LoadState.ERROR);
            }

            @Override
            public void onSuccess(ApiResponse<BalanceRechargeBean> response) {
                // A successful response without data is shown like a failure, so the user can
                // still retry.
                if (response.data == null) {
                    loadView.setLoadState(SmallLoadView.LoadState.ERROR);
                    return;
                }
                // Width and height are both 150 dp, so at a density of 3 the bitmap is 450 by 450
                // pixels.
                qrCodeImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(response.data.getAddress(), DensityUtils.dp2px(QrCodeView.this.context, 150), DensityUtils.dp2px(QrCodeView.this.context, 150)));
                if (null != listener) {
                    listener.onAddressReceived(response.data.getAddress());
                }
                loadView.setLoadState(SmallLoadView.LoadState.SUCCESS);
            }
        });
    }

    private void initView(Context context) {
        this.context = context;
        addView(LayoutInflater.from(context).inflate(R.layout.qr_code_view, null));
        loadView = findViewById(R.id.qr_load_view);
        qrCodeImage = findViewById(R.id.qr_code_image);
        loadView.setLoadState(SmallLoadView.LoadState.LOADING);
        // Registering this view as the retry listener routes error-text taps to onRetry.
        loadView.setErrorStateClick(this);
    }


    public void bindCard(String cardNum, String unit, OnAddressListener onAddressListener) {
        this.unit = unit;
        this.cardNum = cardNum;
        this.listener = onAddressListener;
        getCardRecharge();
    }


    public QrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * With a null or empty address nothing is drawn and the loader keeps its current state, such
     * as the LOADING set at construction; the listener is stored but not called on this path, and
     * cardNum is not touched.
     */
    public void showQrCode(String address, String unit, OnAddressListener onAddressListener) {
        this.unit = unit;
        this.listener = onAddressListener;
        if (!TextUtils.isEmpty(address)) {
            loadView.setLoadState(SmallLoadView.LoadState.SUCCESS);
            qrCodeImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(address, DensityUtils.dp2px(context, 150), DensityUtils.dp2px(context, 150)));
        }
    }

    @Override
    public void onRetry() {
        // Reuses whatever cardNum and unit bindCard last stored.
        getCardRecharge();
    }
}
