/*
 * Maps web route names to native screens. The coupon list, the bill list and the merchant audit
 * page start directly, while goMerchantControler first shows a loading dialog, then fetches the
 * user's merchant status from the server and picks a screen from the reply. Each handled route
 * returns true at once, even when its screen only opens later in the asynchronous callback, and
 * unknown names return false. A helper also reads an OkHttp response body as UTF-8 text without
 * consuming it.
 */
package com.ralvovel.xwallet.web.route;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.MerchantStatus;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.home.NewWebActivity;
import com.ralvovel.xwallet.ui.my.CouponActivity;
import com.ralvovel.xwallet.ui.setting.merchantsetting.MerchantMainActivity;
import com.ralvovel.xwallet.ui.setting.merchantsetting.MerchantWaitAuditActivity;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.web.proxy.RouteSubject;

import network.http.client.core.result.ApiResponse;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class ExtraRoute implements RouteSubject {

    private Context mContext;
    private boolean isStartActivity;

    /**
     * Reads the body through its buffer and decodes a clone, so the buffered bytes stay in place
     * for any later reader of the same body. Throws IOException if buffering fails.
     */
    public String getJson(Response response) throws IOException {
        BufferedSource source = response.body().source();
        source.request(Integer.MAX_VALUE); // Buffer up to Integer.MAX_VALUE bytes of the body
        Buffer buffer = source.buffer();
        Buffer bufferClone = buffer.clone();

        return bufferClone.readString(Charset.forName("UTF-8"));
    }

    @Override
    public boolean route(String route, JBMap params, Context context) {
        // Stored on every call. The asynchronous merchant-status callback keeps the context of its
        // own call.
        mContext = context;
        isStartActivity = false;
        switch (route) {
            case "goCouponList":
                Intent intent = new Intent(mContext, CouponActivity.class);
                intent.putExtra("comeType", 0);
                intent.putExtra("payAmount", "");
                intent.putExtra("payUnit", "");
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "goMerchantControler":
                DialogUtils.showLoadingDialog(mContext);
                final Context callContext = mContext;
                ServerApi.getMerchantStatus(Customer.getRedUserNum(), new ErrorHandlingCallback<ApiResponse<MerchantStatus>>(mContext) {
                    @Override
                    public void onError(int error, String message) {
                        // On failure the base handler runs first, then the error code is recorded
                        // and the loading dialog is closed, so no screen opens.
                        super.onError(error, message);
                        DebugLogger.logInfo(message);
                        ErrorConfig.setResultInfo(error);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<MerchantStatus> result) {
                        DialogUtils.dismissCurrentDialog();
                        // An empty reply or missing data opens nothing; the loading dialog is
                        // already closed.
                        if (result == null || result.data == null) {
                            return;
                        }
                        Intent intent;
                        // Status 0 shows the waiting-for-audit screen with the dt value, 1 the
                        // merchant main screen, and 2 or 3 the merchant registration web page; any
                        // other value opens nothing. For example, status 3 starts NewWebActivity
                        // with WebURL set to REGISTER_MERCHANT_URL.
                        switch (result.data.getStatus()) {
                            case 0:
                                intent = new Intent(callContext, MerchantWaitAuditActivity.class);
                                intent.putExtra("dt", result.data.getDt());
                                callContext.startActivity(intent);
                                break;
                            case 1:
                                intent = new Intent(callContext, MerchantMainActivity.class);
                                callContext.startActivity(intent);
                                break;
                            case 2:
                            case 3:
                                intent = new Intent(callContext, NewWebActivity.class);
                                intent.putExtra("WebURL", ServerHost.REGISTER_MERCHANT_URL);
                                callContext.startActivity(intent);
                                break;
                            default:
                                break;

                        }
                    }
                });

                // Set before the request finishes, so true here means the request was sent, not
                // that a screen opened.
                isStartActivity = true;
                break;
            case "goMerchantRegistSuccess":
                // Reuses the intent variable declared in the goCouponList case, since all cases of
                // the switch share one scope.
                intent = new Intent(mContext, MerchantWaitAuditActivity.class);
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "goBillList":
                intent = new Intent(mContext, BillActivity.class);
                intent.putExtra("card_id", "");
                intent.putExtra("card_type", -1);
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
        }
        return isStartActivity;
    }

}
