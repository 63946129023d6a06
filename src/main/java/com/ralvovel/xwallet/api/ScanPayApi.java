/*
 * Scan-to-pay, coupon, home-info and push-token requests. Each method creates a RequestParams with
 * the common device fields, adds its arguments as string params, and posts it with postApi to one
 * of the path constants below. ApiClient puts the server URL and "/xwallet/api" in front of each
 * path. Every method takes an ErrorHandlingCallback, so login expiry and the other codes it
 * handles are dealt with in one place.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.ChargeCodeBean;
import com.ralvovel.xwallet.bean.CouponsBean;
import com.ralvovel.xwallet.bean.PaySuccessBean;
import com.ralvovel.xwallet.bean.ScanAddressBean;
import com.ralvovel.xwallet.bean.SearchHomeInfoBean;
import com.ralvovel.xwallet.bean.SearchOrderInfoBean;
import com.ralvovel.xwallet.bean.SearchPayInfoBean;

import java.util.List;

import network.http.client.core.result.ApiResponse;

public class ScanPayApi extends ApiClient {

    //查询商家信息
    private static String addressPath = "/v1/scan/address";

    //查询支付信息

    private static String searchPayInfoPath = "/v1/scan/searchPayInfo";

    //扫一扫支付接口

    private static String payPath = "/v1/scan/pay";

    /**
     * Paths are relative; postApi turns this one into SERVER_URL +
     * "/xwallet/api/v1/scan/chargeCode".
     */
    private static String chargeCodePath = "/v1/scan/chargeCode";

    private static String searchOrderInfoPath = "/v1/scan/searchOrderInfo";

    /**
     * Unlike most paths here, this one sits under "/v1/user".
     */
    private static String couponsPath = "/v1/user/coupons";

    private static String updatePayWayPath = "/v1/scan/updatePayWay";

    /**
     * Sits under "/v1/home" rather than "/v1/scan".
     */
    private static String searchHomeInfoPath = "/v1/home/searchHomeInfo";

    //取消支付订单
    private static String cancelPayPath = "/v1/scan/pay/cancel";


    /**
     * Sits directly under "/v1" with no group segment.
     */
    private static String searchUsdtBalancePath = "/v1/searchUSDTBalance";

    private static String searchCouponListPath = "/v1/scan/searchCouponList";

    /**
     * Sits under "/v1/user"; used only by addPushToken.
     */
    private static String pushTokenPath = "/v1/user/pushToken/add";

    /**
     * All six values are added as strings. The password goes in exactly as passed, without the
     * Md5Utils step that billRefund and withdraw use.
     */
    public static void pay(String address, String couponCode, String password, String payAmount,
                           String payUnit, String description,
                           ErrorHandlingCallback<ApiResponse<PaySuccessBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        requestParams.addParam("couponCode", couponCode);
        requestParams.addParam("password", password);
        requestParams.addParam("payAmount", payAmount);
        requestParams.addParam("payUnit", payUnit);
        requestParams.addParam("description", description);
        ApiClient.postApi(payPath, requestParams, resultCallback);
    }

    /**
     * Sends the same address, coupon, amount and unit as pay, but no password or description.
     */
    public static void searchPayInfo(String address, String couponCode, String payAmount, String payUnit,
                                     ErrorHandlingCallback<ApiResponse<SearchPayInfoBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        requestParams.addParam("couponCode", couponCode);
        requestParams.addParam("payAmount", payAmount);
        requestParams.addParam("payUnit", payUnit);
        postApi(searchPayInfoPath, requestParams, resultCallback);
    }

    /**
     * Sends the same keys as searchPayInfo, without a coupon code.
     */
    public static void searchOrderInfo(String address, String payAmount, String payUnit,
                                       ErrorHandlingCallback<ApiResponse<SearchOrderInfoBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();

        requestParams.addParam("address", address);
        requestParams.addParam("payAmount", payAmount);
        requestParams.addParam("payUnit", payUnit);
        postApi(searchOrderInfoPath, requestParams, resultCallback);
    }

    /**
     * Both id and pageIndex are strings sent as given; the result is parsed as CardOrderBean.
     */
    public static void searchUsdtBalance(String id, String pageIndex, ErrorHandlingCallback<ApiResponse<CardOrderBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("id", id);
        requestParams.addParam("pageIndex", pageIndex);
        postApi(searchUsdtBalancePath, requestParams, resultCallback);
    }

    /**
     * Needs only the address; the response body is left untyped as Object.
     */
    public static void cancelPay(String address, ErrorHandlingCallback<ApiResponse<Object>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        postApi(cancelPayPath, requestParams, resultCallback);
    }

    /**
     * Sends only the common fields; the result is parsed as ChargeCodeBean.
     */
    public static void getChargeCode(ErrorHandlingCallback<ApiResponse<ChargeCodeBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        postApi(chargeCodePath, requestParams, resultCallback);
    }

    /**
     * The three values are strings sent under currencyUnit, majorNum and majorType. The reply is a
     * plain String.
     */
    public static void updatePayWay(String currencyUnit, String majorNum, String majorType, ErrorHandlingCallback<ApiResponse<String>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("currencyUnit", currencyUnit);
        requestParams.addParam("majorNum", majorNum);
        requestParams.addParam("majorType", majorType);
        postApi(updatePayWayPath, requestParams, resultCallback);

    }

    /**
     * Sends the amount and unit and expects a list of CouponsBean, the same element type that
     * getCoupons returns.
     */
    public static void searchCouponList(String payAmount, String payUnit,
                                        ErrorHandlingCallback<ApiResponse<List<CouponsBean>>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("payAmount", payAmount);
        requestParams.addParam("payUnit", payUnit);
        postApi(searchCouponListPath, requestParams, resultCallback);
    }


    /**
     * Filters by a status string and posts to the user coupons path rather than a scan path.
     */
    public static void getCoupons(String status,
                                  ErrorHandlingCallback<ApiResponse<List<CouponsBean>>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("status", status);
        postApi(couponsPath, requestParams, resultCallback);
    }


    /**
     * Sends no keys beyond the common fields.
     */
    public static void searchHomeInfo(ErrorHandlingCallback<ApiResponse<SearchHomeInfoBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        postApi(searchHomeInfoPath, requestParams, resultCallback);
    }


    /**
     * osType and pushToken are sent as given; the response is untyped.
     */
    public static void addPushToken(String osType, String pushToken, ErrorHandlingCallback<ApiResponse<Object>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("osType", osType);
        requestParams.addParam("pushToken", pushToken);
        postApi(pushTokenPath, requestParams, resultCallback);
    }


    /**
     * Posts only the address to addressPath and expects a ScanAddressBean.
     */
    public static void getScanAddress(String address, ErrorHandlingCallback<ApiResponse<ScanAddressBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        postApi(addressPath, requestParams, resultCallback);

    }
}
