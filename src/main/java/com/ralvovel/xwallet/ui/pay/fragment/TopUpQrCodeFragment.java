/*
 * Shows a top-up QR code for one card together with its current amounts. initData starts two
 * independent requests. loadRechargeInfo chooses the balance or the card recharge call by cardType
 * and draws the returned message as the QR code, or the address when the message is empty.
 * refreshAmount fills only the amount texts. Both retry paths in onViewClicked run the pair again,
 * and the QR bitmap is recycled when the view is destroyed.
 */
package com.ralvovel.xwallet.ui.pay.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.BalanceRechargeBean;
import com.ralvovel.xwallet.bean.CreateQrCodeBean;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.widget.AutofitTextView;

import network.http.client.core.result.ApiResponse;

public class TopUpQrCodeFragment extends BaseFragment {
  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;
  @BindView(R.id.pb_loading)
  ProgressBar pbLoading;
  @BindView(R.id.tv_network_error)
  TextView tvNetworkError;
  @BindView(R.id.iv_refresh)
  ImageView ivRefresh;
  @BindView(R.id.ll_refresh)
  LinearLayout llRefresh;
  @BindView(R.id.tv_qr_code_title)
  TextView tvQrCodeTitle;
  private String unit;
  private String cardNum;
  private int cardType;
  /**
   * Last bitmap drawn by showQrCode, released in onDestroyView.
   */
  private Bitmap qrBitmap;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_qr_code_layout;
  }

  /**
   * Draws the value as a 160 dp square; the encoded string is not stored.
   */
  public void showQrCode(final String payQrCodeNo) {
    DebugLogger.logInfo("====="
        + payQrCodeNo);
    qrBitmap = QrCodeUtils.createQrCodeBitmap(payQrCodeNo,
        DensityUtils.dp2px(context, 160), DensityUtils
            .dp2px(context, 160));
    ivQrCode.setImageBitmap(qrBitmap);
  }

  @Override
  protected void initData() {
    loadRechargeInfo();

    // Runs alongside loadRechargeInfo, and neither waits for the other. A failed amount request
    // leaves the QR code as it is.
    refreshAmount();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Recycles at most once and drops the reference afterwards.
    if (qrBitmap != null && !qrBitmap.isRecycled()) {
      qrBitmap.recycle();
      qrBitmap = null;
    }
    System.gc();

  }

  @OnClick({R.id.tv_network_error, R.id.ll_refresh})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_network_error:
        // Retrying reloads both the amounts and the QR code, without the fast-click check used
        // below.
        refreshAmount();
        loadRechargeInfo();
        ObjectAnimator animator1 = ObjectAnimator
            .ofFloat(ivRefresh, "rotation", 0f, 360f);
        animator1.setDuration(800);
        animator1.start();
        break;
      case R.id.ll_refresh:
        // A tap that FastClickUtils reports as a fast double click within 800 ms starts nothing.
        if (FastClickUtils.isFastDoubleClick(R.id.btnComplete, 800)) {
          return;
        }
        refreshAmount();
        loadRechargeInfo();
        //刷新二维码
        ObjectAnimator animator = ObjectAnimator
            .ofFloat(ivRefresh, "rotation", 0f, 360f);
        animator.setDuration(800);
        animator.start();
        break;
      default:
    }

  }

  /*
  生成充值二维码
  * */
  public void requestRechargeInfo() {
    // Used only for cardType 0. It sends unit with "0" and does not send cardNum.
    WithdrawApi.balanceRecharge(unit, "0", new
        ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>(context) {
          @Override
          public void onError(int code, String message) {
            super.onError(code, message);
            // On failure the loading bar hides and the error text appears; tapping the text
            // retries.
            pbLoading.setVisibility(View.GONE);
            tvNetworkError.setVisibility(View.VISIBLE);
          }

          @Override
          public void onSuccess(ApiResponse<BalanceRechargeBean> body) {
            //网络请求成功
            rechargeBean = body.data;
            if (rechargeBean == null) {
              pbLoading.setVisibility(View.GONE);
              tvNetworkError.setVisibility(View.VISIBLE);
              return;
            }
            pbLoading.setVisibility(View.GONE);
            tvNetworkError.setVisibility(View.GONE);
            // A non-empty message takes priority over the address as the QR content. With an empty
            // message, the address is encoded.
            if (TextUtils.isEmpty(rechargeBean.getMessage())) {
              showQrCode(rechargeBean.getAddress());
            } else {
              showQrCode(rechargeBean.getMessage());
            }
          }
        });

  }

  public void refreshAmount() {
    // Reuses the payment QR request only for its amounts; the code it returns is ignored.
    ServerApi.defaultCardUnitPay(cardNum, unit, String.valueOf(cardType), new
        ErrorHandlingCallback<ApiResponse<CreateQrCodeBean>>(context) {
          @Override
          public void onError(int code, String message) {
            // Errors get only the base handling, so the amount texts keep their earlier values.
            super.onError(code, message);
          }

          @Override
          public void onSuccess(ApiResponse<CreateQrCodeBean> body) {
            //网络请求成功
            CreateQrCodeBean data = body.data;
            // Null data leaves the amount texts unchanged.
            if (data == null) {
              return;
            }
            tvVirtualCurrency.setText(
                AmountFormatter.toPlainString6(data.getCurrencyMoney())
                    + " " + data.getCurrencyUnit()
            );
            tvMoney.setText("≈" + AmountFormatter.
                formatTwoDigits(data.getLegalMoney()) + " " + data
                .getLegalUnit());
          }
        });
  }

  /*
request recharge  address
* */
  private BalanceRechargeBean rechargeBean;

  public void requestRechargeAddress() {

    // Sends cardNum together with unit. The response is handled the same way as in
    // requestRechargeInfo and stored in the same rechargeBean field, so the later response wins.
    WithdrawApi.cardRecharge(cardNum, unit, "0", new ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>
        (context) {
      @Override
      public void onError(int code, String message) {
        super.onError(code, message);
        pbLoading.setVisibility(View.GONE);
        tvNetworkError.setVisibility(View.VISIBLE);
      }

      @Override
      public void onSuccess(ApiResponse<BalanceRechargeBean> body) {
        rechargeBean = body.data;
        if (rechargeBean == null) {
          pbLoading.setVisibility(View.GONE);
          tvNetworkError.setVisibility(View.VISIBLE);
          return;
        }
        pbLoading.setVisibility(View.GONE);
        tvNetworkError.setVisibility(View.GONE);
        if (TextUtils.isEmpty(rechargeBean.getMessage())) {
          showQrCode(rechargeBean.getAddress());
        } else {
          showQrCode(rechargeBean.getMessage());
        }
      }
    });
  }

  public void loadRechargeInfo() {
    // Only cardType 0 uses the balance request; 1, 3 and every other value use the card request.
    switch (cardType) {
      case 0:
        requestRechargeInfo();
        break;
      case 1:
        requestRechargeAddress();
        break;
      case 3:
        requestRechargeAddress();
        break;
      default:
        requestRechargeAddress();
    }

  }

  /**
   * 初始化 + 缓存数据
   */
  public static TopUpQrCodeFragment newInstance(String unit, String
      cardNum, int cardType) {
    // The argument keys must match those read in initView.
    TopUpQrCodeFragment fragment = new TopUpQrCodeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("unit", unit);
    bundle.putString("cardNum", cardNum);
    bundle.putInt("cardType", cardType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @BindView(R.id.tv_virtual_currency)
  AutofitTextView tvVirtualCurrency;
  @BindView(R.id.tv_money)
  TextView tvMoney;

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    unit = bundle.getString("unit");
    cardNum = bundle.getString("cardNum");
    cardType = bundle.getInt("cardType");
    // The layout is the same one PayQrCodeFragment inflates, so the title is replaced here with
    // the top-up label.
    tvQrCodeTitle.setText(R.string.top_up_number);
  }
}
