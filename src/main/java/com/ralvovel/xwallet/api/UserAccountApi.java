/*
 * Account security requests: authenticator binding and removal, pay-password reset, email and
 * mobile binding and changes, withdrawal, login by ticket and recaptcha verification. The class
 * does not extend ApiClient, so each method calls ApiClient.postApi by name after building a fresh
 * RequestParams with the common device fields plus its own string keys. Pay-password reset and
 * authenticator removal are each split into a step1 call and a step2 call to separate paths, and
 * step2 takes a ticket argument. The pay password is passed through Md5Utils.md5 before it is
 * added.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.AuthResultBean;
import com.ralvovel.xwallet.bean.GetQRBarcodeBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.PushTicketBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.VerifyQRBarcodeBean;
import com.ralvovel.xwallet.utils.Md5Utils;

import network.http.client.core.result.ApiResponse;

public class UserAccountApi {


    /**
     * Sends ticket and code as given and expects a ResultBean.
     */
    public static void bindOtpAuth(String ticket, String code, ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback){
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("ticket",ticket);
        requestParams.addParam("code",code);
        ApiClient.postApi("/v1/bindOtpAuth",requestParams,resultCallback);
    }

    /**
     * operationType is fixed to "1", so this method cannot request any other type.
     */
    public static void sendMobileCode(ErrorHandlingCallback<ApiResponse<Boolean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("operationType", "1");
        ApiClient.postApi("/v1/sendMobileCode", requestParams, resultCallback);
    }

    /**
     * Sends only the common fields; the status comes back as AuthResultBean.
     */
    public static void getOtpAuthStatus(ErrorHandlingCallback<ApiResponse<AuthResultBean>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        ApiClient.postApi("/v1/userOtpAuthStatus", requestParams, resultCallback);
    }

    /**
     * Both codes are sent as given; the result is parsed as GetQRBarcodeBean.
     */
    public static void getQRBarcode(String emailCode,String mobileCode, ErrorHandlingCallback<ApiResponse<GetQRBarcodeBean>> resultCallback) {
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("mobileCode",mobileCode);
        ApiClient.postApi("/v1/getQRBarcode",requestParams,resultCallback);
    }

    /**
     * The new password is sent as the Md5Utils.md5 result and the ticket as given. After postApi
     * adds its prefix, the path is SERVER_URL +
     * "/xwallet/api/v1/user/refactor/resetPayPassword/step2".
     */
    public static void resetPayPasswordStep2(String password, String ticket, ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback) {
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("password", Md5Utils.md5(password));
        requestParams.addParam("ticket",ticket);
        ApiClient.postApi("/v1/user/refactor/resetPayPassword/step2",requestParams,resultCallback);
    }

    /**
     * Sends code and ticket. The response type is VerifyQRBarcodeBean, not the ResultBean that
     * bindOtpAuth uses.
     */
    public static void verifyQRBarcode(String code,String ticket,ErrorHandlingCallback<ApiResponse<VerifyQRBarcodeBean>> resultCallback) {
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("code",code);
        requestParams.addParam("ticket",ticket);
        ApiClient.postApi("/v1/verifyQRBarcode",requestParams,resultCallback);
    }

    /**
     * 关闭谷歌验证
     * @param code  谷歌验证码
     * @param ticket 重置ticket
     */
    public static void closeOtpAuthStep2(String code,String ticket,ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback) {
        // Second call of the removal flow, posted to "/v1/closeOtpAuth/step2". closeOtpAuthStep1
        // posts to the matching step1 path.
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("code",code);
        requestParams.addParam("ticket",ticket);
        ApiClient.postApi("/v1/closeOtpAuth/step2",requestParams,resultCallback);
    }

    /**
     *
     * @param emailCode 邮箱验证码
     * @param googleAuthCode 谷歌验证码
     * @param mobileCode 手机验证码
     */
    public static void resetPayPasswordStep1(String emailCode,String googleAuthCode,String mobileCode, ErrorHandlingCallback<ApiResponse<RecaptchaLoginBean>> resultCallback) {
        // All three codes are sent as given. The result type, RecaptchaLoginBean, is the same one
        // that loginByTicket returns.
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("googleAuthCode",googleAuthCode);
        requestParams.addParam("mobileCode",mobileCode);
        ApiClient.postApi("/v1/user/refactor/resetPayPassword/step1",requestParams,resultCallback);
    }


    /**
     * Sends only the common fields; the user info is parsed as LoginBean.
     */
    public static void searchUserInfo(ErrorHandlingCallback<ApiResponse<LoginBean>> resultCallback) {
        RequestParams requestParams=new RequestParams();
        ApiClient.postApi("/v1/user/refactor/searchUserInfo",requestParams,resultCallback);
    }

    public static void withdraw(String cardNum, String address, String balance, String payPassword,
                                String mobileCode,String unit,String emailCode,String ticket,ErrorHandlingCallback<ApiResponse<AuthResultBean>> resultCallback) {
        // Only payPassword is hashed; the other seven values, including the amount in balance, go
        // in as strings. After postApi adds its prefix, the path is SERVER_URL +
        // "/xwallet/api/v1/withdraw/withDraw/v1".
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("cardNum",cardNum);
        requestParams.addParam("address",address);
        requestParams.addParam("balance",balance);
        requestParams.addParam("payPassword",Md5Utils.md5(payPassword));
        requestParams.addParam("mobileCode",mobileCode);
        requestParams.addParam("unit",unit);
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("ticket",ticket);
        ApiClient.postApi("/v1/withdraw/withDraw/v1",requestParams,resultCallback);
    }

    public static void updateEmail(String email,String emailCode,String googleAuthCode,String mobileCode,
                                   String oldEmailCode,ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback){
        // Sends the email with four codes, oldEmailCode among them, all as given.
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("email",email);
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("googleAuthCode",googleAuthCode);
        requestParams.addParam("mobileCode",mobileCode);
        requestParams.addParam("oldEmailCode",oldEmailCode);
        ApiClient.postApi("/v1/user/refactor/updateEmail",requestParams,resultCallback);
    }

    /**
     * 输入邮箱和手机验证码。
     * @param emailCode 邮箱验证码
     * @param mobileCode 手机验证码
     */
    public static void closeOtpAuthStep1(String emailCode,String mobileCode, ErrorHandlingCallback<ApiResponse<PushTicketBean>> resultCallback) {
        // First removal step. Its result is a PushTicketBean rather than the ResultBean returned
        // by step2.
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("mobileCode",mobileCode);
        ApiClient.postApi("/v1/closeOtpAuth/step1",requestParams,resultCallback);
    }

    public static void loginByTicket(String mode, String ticket, String googleAuthTicket, ErrorHandlingCallback<ApiResponse<RecaptchaLoginBean>> resultCallback) {
        // mode, ticket and googleAuthTicket are sent as given; none of them is checked for null or
        // empty here.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("mode", mode);
        requestParams.addParam("ticket", ticket);
        requestParams.addParam("googleAuthTicket", googleAuthTicket);
        ApiClient.postApi("/v1/user/refactor/loginByTicket", requestParams, resultCallback);
    }

    public static void verifyRecaptcha(String recaptchaResponse, ErrorHandlingCallback<ApiResponse<Object>> resultCallback) {
        // Sends the recaptcha response string to "/v1/recaptcha/siteVerify"; the result is
        // untyped.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("recaptchaResponse", recaptchaResponse);
        ApiClient.postApi("/v1/recaptcha/siteVerify", requestParams, resultCallback);
    }

    /**
     * 绑定手机
     * @param countryType 国家编码
     * @param emailCode 邮箱验证码
     * @param googleAuthCode Google验证码
     * @param mobile 手机号码
     * @param mobileCode 手机验证码
     */
    public static void bindMobile(String countryType,String emailCode,String googleAuthCode,String mobile,
                                  String mobileCode,ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback){
        // The five values are sent as given; updateMobile sends the same keys plus oldMobileCode.
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("countryType",countryType);
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("googleAuthCode",googleAuthCode);
        requestParams.addParam("mobile",mobile);
        requestParams.addParam("mobileCode",mobileCode);
        ApiClient.postApi("/v1/user/refactor/bindMobile",requestParams,resultCallback);
    }

    /**
     * Same keys as bindMobile plus oldMobileCode, posted to the updateMobile path.
     */
    public static void updateMobile(String countryType,String emailCode,String googleAuthCode,String mobile,
                                    String mobileCode,String oldMobileCode,ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback){
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("countryType",countryType);
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("googleAuthCode",googleAuthCode);
        requestParams.addParam("mobile",mobile);
        requestParams.addParam("mobileCode",mobileCode);
        requestParams.addParam("oldMobileCode",oldMobileCode);
        ApiClient.postApi("/v1/user/refactor/updateMobile",requestParams,resultCallback);
    }


    /**
     * Same keys as updateEmail minus oldEmailCode, posted to the bindEmail path.
     */
    public static void bindEmail(String email, String emailCode, String googleAuthCode, String mobileCode,
                                 ErrorHandlingCallback<ApiResponse<ResultBean>> resultCallback){
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("email",email);
        requestParams.addParam("emailCode",emailCode);
        requestParams.addParam("googleAuthCode",googleAuthCode);
        requestParams.addParam("mobileCode",mobileCode);
        ApiClient.postApi("/v1/user/refactor/bindEmail",requestParams,resultCallback);
    }
}
