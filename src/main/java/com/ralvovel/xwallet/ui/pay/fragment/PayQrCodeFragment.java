/*
 * Shows a payment QR code for one card, waits for it to be scanned, then takes the user through
 * confirmation and password entry to pay. requestQrCode fetches the code and amounts, showQrCode
 * stores payQrCodeNo, and checkOrder then polls the server. checkOrder reschedules itself every 3
 * s through scheduleCheckOrder until the order has data or error 30003 stops polling. Order data
 * opens PayInfoDialogFragment; its confirm leads to the password dialog and payOrder. Cancelling
 * either dialog runs reloadIfNeeded, which closes the order and fetches a new code while
 * needRefresh is true.
 */
package com.ralvovel.xwallet.ui.pay.fragment;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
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
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.CheckOrderBean;
import com.ralvovel.xwallet.bean.CreateQrCodeBean;
import com.ralvovel.xwallet.bean.PaySuccessInfoBean;
import com.ralvovel.xwallet.bean.RefreshBalanceABean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.fingerprint.AuthFingerprintDialogFragment;
import com.ralvovel.xwallet.ui.fingerprint.PassWordDialogFragment;
import com.ralvovel.xwallet.ui.home.PaySuccessActivity;
import com.ralvovel.xwallet.ui.pay.PayInfoDialogFragment;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.widget.AutofitTextView;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PayQrCodeFragment extends BaseFragment {

  /**
   * Remark for cards whose type is not 3, built in initData as cardTitle followed by the masked
   * card number in brackets.
   */
  private String title;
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
  @BindView(R.id.tv_virtual_currency)
  AutofitTextView tvVirtualCurrency;


  private Disposable lastDisposable;
  /**
   * Handle of the pending 3 s poll timer; scheduleCheckOrder replaces it and disposePollTask
   * cancels it.
   */
  private Disposable pollDisposable;
  /**
   * Checked when each poll timer fires. onDestroyView clears it so a running timer makes no query
   * after the view is gone, and resetState sets it again.
   */
  private boolean polling = true;
  // 支付二维码
  private String payQrCodeNo;
  //卡币种,卡号，卡类型，卡备注
  private String unit;
  private String cardNum;
  private int cardType;
  /**
   * Last bitmap drawn by showQrCode, recycled in onDestroyView.
   */
  private Bitmap qrBitmap;
  //密码弹框
  private PayInfoDialogFragment payInfoDialog;
  private AuthFingerprintDialogFragment authFingerprintDialog;
  private PassWordDialogFragment passWordDialog;

  /**
   * While true, cancelling a dialog closes the current order and fetches a new code. payOrder
   * clears it on success and onActivityResult sets it again.
   */
  private boolean needRefresh = true;
  /**
   * Non-null while the scan-failure dialog is up, so repeated 30003 errors open at most one
   * dialog.
   */
  public AlertDialog orderErrorDialog;
  private String cardTitle;
  @BindView(R.id.tv_money)
  TextView tvMoney;

  /**
   * Does nothing after a successful payment. Otherwise it dismisses every dialog and calls
   * cancelPayOrder, whose callback fetches the next code whether closing worked or failed.
   */
  private void reloadIfNeeded() {
    if (needRefresh) {
      dismissDialogs();
      cancelPayOrder();
    }
  }

  private void showPasswordDialog() {
    // 确认支付时，弹出密码弹窗
    showPasswordDialogWithHint(false);
  }

  /**
   * Dismisses each of the three dialogs that has been created and skips any field that is still
   * null.
   */
  private void dismissDialogs() {
    if (payInfoDialog != null) {
      payInfoDialog.dismiss();
    }
    if (authFingerprintDialog != null) {
      authFingerprintDialog.dismiss();
    }
    if (passWordDialog != null) {
      passWordDialog.dismiss();
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_qr_code_layout;
  }

  @Override
  protected void initData() {
    // Needs initView to have read cardNum and cardTitle first. For cardTitle "Main" and last four
    // digits "5678", the title becomes "Main(**** 5678)".
    String cardNo = "**** " + MaskUtils.getLastFourDigits(cardNum);
    this.title = String.format("%1$s(%2$s)", cardTitle, cardNo);
    requestQrCode();

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // payOrder passes 4104 as the request code when it starts PaySuccessActivity. Only result 4105
    // turns refreshing back on and loads a new code.
    if (requestCode == 4104 && resultCode == 4105) {
      DebugLogger.logInfo("执行行了刷新二维码");
      needRefresh = true;
      requestQrCode();
    }
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    // The keys must match those written by newInstance. The bundle is dereferenced without a null
    // check, so the fragment has to be created with arguments.
    Bundle bundle = getArguments();
    unit = bundle.getString("unit");
    cardTitle = bundle.getString("cardTitle");
    cardNum = bundle.getString("cardNum");
    cardType = bundle.getInt("cardType");

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stopping polling and disposing the timer keep a pending tick from calling checkOrder after
    // the views are unbound.
    polling = false;
    disposePollTask();
    disposeLastRequest();
    // The check means the bitmap is recycled at most once, and the reference is dropped
    // afterwards.
    if (qrBitmap != null && !qrBitmap.isRecycled()) {
      qrBitmap.recycle();
      qrBitmap = null;
    }
    System.gc();
  }

  @OnClick({R.id.tv_network_error, R.id.ll_refresh})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // A tap on the error text retries at once, without the fast-click check that the refresh row
      // uses.
      case R.id.tv_network_error:
        requestQrCode();
        ObjectAnimator animator1 = ObjectAnimator
            .ofFloat(ivRefresh, "rotation", 0f, 360f);
        animator1.setDuration(800);
        animator1.start();
        break;
      case R.id.ll_refresh:
        // A tap that FastClickUtils reports as a fast double click within 800 ms is dropped before
        // any request starts.
        if (FastClickUtils.isFastDoubleClick(R.id.btnComplete, 800)) {
          return;
        }
        //刷新二维码
        requestQrCode();
        // Spins the refresh icon one full turn over 800 ms; the animation does not wait for the
        // request.
        ObjectAnimator animator = ObjectAnimator
            .ofFloat(ivRefresh, "rotation", 0f, 360f);
        animator.setDuration(800);
        animator.start();
        break;
      default:
    }

  }

  /**
   * Shows the network-error view in place of the QR code.
   */
  private void showQrCodeError() {
    pbLoading.setVisibility(View.GONE);
    tvNetworkError.setVisibility(View.VISIBLE);
    // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift when a code
    // is shown again.
    ivQrCode.setVisibility(View.INVISIBLE);
  }

  /*
  生成支付二维码
  * */
  public void requestQrCode() {
    ServerApi.defaultCardUnitPay(cardNum, unit, String.valueOf(cardType), new
        ErrorHandlingCallback<ApiResponse<CreateQrCodeBean>>(context) {
          @Override
          public void onError(int code, String message) {
            super.onError(code, message);
            ErrorConfig.setResultInfo(code);
            DebugLogger.logInfo(message);
            // No order exists to poll, so checkOrder is not started; the user retries through the
            // error text.
            showQrCodeError();
          }

          @Override
          public void onSuccess(ApiResponse<CreateQrCodeBean> body) {
            //网络请求成功
            CreateQrCodeBean data = body.data;
            // A response without data is handled like a failure.
            if (data == null) {
              showQrCodeError();
              return;
            }
            // showQrCode must run before checkOrder, because it sets payQrCodeNo, which the order
            // query sends.
            showQrCode(data.getPayQrCodeNo());
            pbLoading.setVisibility(View.GONE);
            tvNetworkError.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.VISIBLE);
            // The currency amount is formatted by toPlainString6 and the legal amount by
            // formatTwoDigits. Each is followed by its unit, and the legal amount is prefixed with
            // ≈.
            tvVirtualCurrency.setText(
                AmountFormatter.toPlainString6(data.getCurrencyMoney())
                    + " " + data.getCurrencyUnit()
            );
            tvMoney.setText("≈" + AmountFormatter.
                formatTwoDigits(data.getLegalMoney()) + " " + data
                .getLegalUnit());
            //查询订单
            checkOrder();
          }
        });

  }

  /*
  查询订单
  * */
  public void checkOrder() {
    // Queries the order for the current payQrCodeNo. If data is present, polling stops and the pay
    // info dialog opens. If data is missing, or on any error other than 30003, another query is
    // scheduled in 3 s.
    ServerApi.checkOrder(payQrCodeNo, new ErrorHandlingCallback<ApiResponse<CheckOrderBean>>
        (context) {
      @Override
      public void onError(int code, String message) {
        super.onError(code, message);
        // Error 30003 ends polling for this code. Confirming the dialog requests a fresh code, and
        // that restarts polling.
        if (code == 30003) {
          disposePollTask();
          if (orderErrorDialog == null) {
            orderErrorDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.qr_failure)
                .setMessage(R.string.scan_qr_code_failure_tips)
                .setNegativeButton(R.string.confirm, new DialogInterface
                    .OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // The reference is cleared first so that a later 30003 can show the dialog
                    // again.
                    orderErrorDialog = null;
                    requestQrCode();

                  }
                })
                .setCancelable(false)
                .show();
          }
        } else {
          scheduleCheckOrder();
        }
      }

      @Override
      public void onSuccess(ApiResponse<CheckOrderBean> body) {
        // Polling stops before the confirmation dialog opens, so no further query runs while the
        // user decides.
        if (body.data != null) {
          //支付详情
          disposeLastRequest();
          disposePollTask();
          showPayInfoDialog(body.data);
        } else {
          scheduleCheckOrder();
        }

      }
    });
  }

  /**
   * 定时查询二维码扫码状态
   */
  public void scheduleCheckOrder() {
    // Disposing any earlier timer first keeps at most one poll pending, whichever path led into
    // checkOrder.
    disposePollTask();
    // The timer emits once after 3000 ms, and its tick arrives on the main thread so checkOrder
    // can touch views.
    Observable.timer(3000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            pollDisposable = d;
          }

          @Override
          public void onNext(Long o) {
            // A tick that arrives after onDestroyView sees polling as false and does nothing.
            if (polling) {
              checkOrder();
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  /*
  关闭订单
  * */
  public void cancelPayOrder() {
    // Both outcomes call requestQrCode, so the screen moves on to a new code whether or not
    // closing the old order worked.
    ServerApi
        .cancelPayOrder(payQrCodeNo, new ErrorHandlingCallback<ApiResponse<Object>>(context) {
          @Override
          public void onError(int code, String message) {
            super.onError(code, message);
            requestQrCode();
            ErrorConfig.setResultInfo(code);
          }

          @Override
          public void onSuccess(ApiResponse<Object> body) {
            requestQrCode();
            DebugLogger.logInfo(String.valueOf(body.data));
          }
        });
  }

  /**
   * 取消查询二维码扫码状态任务
   */
  public void disposePollTask() {
    // Can be called repeatedly; a timer that is missing or already disposed is skipped.
    if (pollDisposable != null && !pollDisposable.isDisposed()) {
      pollDisposable.dispose();
      DebugLogger.logInfo("关闭请求密码接口");
    }
  }

  public void disposeLastRequest() {
    if (lastDisposable != null && !lastDisposable.isDisposed()) {
      lastDisposable.dispose();
      DebugLogger.logInfo("关闭上次数据");
    }
  }

  /**
   * 重置状态
   */
  public void resetState() {
    // Turns polling and dialog-cancel refreshing back on; it does not start a request itself.
    polling = true;
    needRefresh = true;

  }

  /*
    确认支付
 * */
  public void payOrder(String passWord) {
    // Sends the already hashed password with the current payQrCodeNo. Both outcomes dismiss the
    // loading dialog opened by the password callback.
    ServerApi.inputPayPassword(passWord, payQrCodeNo, new ErrorHandlingCallback<ApiResponse<PaySuccessInfoBean>>
        (context) {
      @Override
      public void onError(int code, String message) {
        super.onError(code, message);
        DialogUtils.dismissCurrentDialog();
        // Code 30012 closes every dialog and shows a throttled incorrect-password toast; other
        // codes go to ErrorConfig.
        if (code != 30012) {
          ErrorConfig.setResultInfo(code);
        } else {
          dismissDialogs();
          ToastUtils3.showToastThrottled(getString(R.string.incorrect_password));
        }
        DebugLogger.logInfo(message);
      }

      @Override
      public void onSuccess(ApiResponse<PaySuccessInfoBean> body) {
        // Cleared before the dialogs close, so reloadIfNeeded does nothing until
        // PaySuccessActivity returns 4105 to onActivityResult.
        needRefresh = false;
        dismissDialogs();
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("SuccessInfo", body.data);
        startActivityForResult(intent,
            4104);
        // Tells other screens to reload the home card list and balances after the payment.
        EventBus.getDefault().post(new RefreshHomeCardList(""));
        EventBus.getDefault().post(new RefreshBalanceABean(""));
        EventBus.getDefault().post(new RefreshBalanceBean("-1"));
        DialogUtils.dismissCurrentDialog();
      }

    });
  }

  /*
  展示二维码
   * */

  public void showQrCode(String payQrCodeNo) {
    DebugLogger.logInfo("====="
        + payQrCodeNo);
    // Kept so that checkOrder, cancelPayOrder and payOrder all refer to the code now on screen.
    this.payQrCodeNo = payQrCodeNo;
    // Encodes the code as a 160 dp square bitmap, converted to pixels for the current screen
    // density.
    qrBitmap = QrCodeUtils.createQrCodeBitmap(payQrCodeNo,
        DensityUtils.dp2px(context, 160), DensityUtils
            .dp2px(context, 160));
    ivQrCode.setImageBitmap(qrBitmap);
  }

  /**
   * 初始化 + 缓存数据
   */
  public static PayQrCodeFragment newInstance(String unit, String cardTitle,
                                              String cardNum, int cardType) {
    // Arguments are kept when the fragment is recreated; the keys must match those read in
    // initView.
    PayQrCodeFragment fragment = new PayQrCodeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("unit", unit);
    bundle.putString("cardTitle", cardTitle);
    bundle.putString("cardNum", cardNum);
    bundle.putInt("cardType", cardType);
    fragment.setArguments(bundle);

    return fragment;
  }

  //====================支付确认信息dialog===start=================//
  private void showPayInfoDialog(CheckOrderBean checkOrderBean) {
    //弹出支付信息
    payInfoDialog = new PayInfoDialogFragment();
    payInfoDialog.setOrderInfo(checkOrderBean);
    // Type 3 cards show only cardTitle as the remark; other types show the title with the masked
    // card number.
    if (cardType == 3) {
      payInfoDialog.setRemark(cardTitle);
    } else {
      payInfoDialog.setRemark(title);
    }
    payInfoDialog.show(getChildFragmentManager(), "pay");
    payInfoDialog.setOnPayClickListener(new PayInfoDialogFragment.PayClickListener() {
      @Override
      public void onConfirm() {
        showPasswordDialog();
      }

      @Override
      public void onCancle() {
        reloadIfNeeded();
      }
    });
  }

  //====================支付确认信息dialog===end=================//

  //===========================密码弹框==start=====================================================//
  private void showPasswordDialogWithHint(boolean showHint) {
    passWordDialog = new PassWordDialogFragment();
    passWordDialog.setTitleText(getResources().getString(R.string.input_payment_password));
    // showPasswordDialog always passes false, so on that path the tip is blank.
    if (showHint) {
      passWordDialog.setTipText(getResources().getString(R.string.pay_qr_code_text));
    } else {
      passWordDialog.setTipText("");
    }
    passWordDialog.show(getChildFragmentManager(), "pass");
    passWordDialog.setOnPassWordInputListener(new PassWordDialogFragment.PassWordInputCallback
        () {
      @Override
      public void OnPassWordInputSuccess(String password) {
        // Shows a loading dialog that payOrder's callbacks dismiss, then sends only the MD5 hash
        // of the entered password.
        DialogUtils.showLoadingDialog(context);
        payOrder(Md5Utils.md5(password));
      }

      @Override
      public void onCancle() {
        reloadIfNeeded();
      }
    });
  }
  //===========================密码弹框==end=====================================================//

}
