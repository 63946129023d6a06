/*
 * Static wrappers for requesting and checking email and mobile verification codes. Each builds a
 * RequestParams from its arguments and passes it to the inherited postApi, together with a fixed
 * path under /v1/verifyCode/ and the caller's callback typed to ApiResponse<CodeResultBean>. The
 * methods differ by channel (email or mobile), by login state, and by whether a recaptchaResponse
 * is sent. No argument is checked or changed before it is added.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.CodeResultBean;

import network.http.client.core.result.ApiResponse;

public class VerifyCodeApi extends ApiClient{

    /**
     * 登录后获取邮箱验证码
     * @param operationType 验证操作类型
     */
    public static void sendEmailCodeByLogin(String operationType, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // The logged-in email variant sends only operationType; no email address is added here.
        RequestParams params = new RequestParams();
        params.addParam("operationType", operationType);
        postApi("/v1/verifyCode/sendEmailCodeByLogin", params, callback);
    }

    /**
     * 在未登录的状态下获取邮箱验证码（有安全校验）
     * @param operationType 验证操作类型
     */
    public static void sendEmailCodeByNotLoginWithRecaptcha(String email, String operationType, String recaptchaResponse, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // This sends the same three keys as sendEmailCodeByEmailWithRecaptcha but posts to a
        // different path.
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        params.addParam("operationType", operationType);
        params.addParam("recaptchaResponse", recaptchaResponse);
        postApi("/v1/verifyCode/sendEmailCodeByNotLoginWithRecaptcha", params, callback);
    }

    /**
     * 在未登录状态下校验邮箱验证码是否正确
     * @param code 验证码
     * @param email 邮箱
     * @param operationType 验证操作类型
     */
    public static void verifyEmailCodeByNotLogin(String code, String email, String operationType, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // code is added first, but key order in RequestParams matches none of the argument orders
        // of the other verify method.
        RequestParams params = new RequestParams();
        params.addParam("code", code);
        params.addParam("email", email);
        params.addParam("operationType", operationType);
        postApi("/v1/verifyCode/verifyEmailCodeByNotLogin", params, callback);
    }

    /**
     * 登录后获取手机验证码
     * @param type 校验方式
     * @param operationTyperType 验证操作类型
     */
    public static void sendMobileCodeByLogin(String type, String operationTyperType, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // The argument operationTyperType is sent under the key operationType.
        RequestParams params = new RequestParams();
        params.addParam("type", type);
        params.addParam("operationType", operationTyperType);
        postApi("/v1/verifyCode/sendMobileCodeByLogin", params, callback);
    }

    /**
     * 在未登录的状态下获取手机验证码（有安全校验）
     * @param mobile 手机号码
     * @param countryCode 国际码
     * @param operationType 验证操作类型
     */
    public static void sendMobileCodeByNotLoginWithRecaptcha(String mobile, String countryCode, String type, String operationType, String recaptchaResponse, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // type is sent along with the mobile, country code and recaptcha fields, even though the
        // doc comment does not list it.
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        params.addParam("countryCode", countryCode);
        params.addParam("type", type);
        params.addParam("operationType", operationType);
        params.addParam("recaptchaResponse", recaptchaResponse);
        postApi("/v1/verifyCode/sendMobileCodeByNotLoginWithRecaptcha", params, callback);
    }

    /**
     * 在未登录状态下校验手机验证码是否正确
     * @param mobile 手机号码
     * @param countryCode 国际码
     * @param operationType 验证操作类型
     * @param code 验证码
     */
    public static void verifyMobileCodeByNotLogin(String countryCode, String mobile, String operationType, String code, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // The argument order here is countryCode, mobile, operationType, code, which differs from
        // the send methods, so callers must follow this signature.
        RequestParams params = new RequestParams();
        params.addParam("countryCode", countryCode);
        params.addParam("mobile", mobile);
        params.addParam("operationType", operationType);
        params.addParam("code", code);
        postApi("/v1/verifyCode/verifyMobileCodeByNotLogin", params, callback);
    }

    /**
     * 获取邮箱验证码（有安全校验）
     * @param operationType 验证操作类型
     */
    public static void sendEmailCodeByEmailWithRecaptcha(String email, String operationType, String recaptchaResponse, ErrorHandlingCallback<ApiResponse<CodeResultBean>> callback){
        // The fields match sendEmailCodeByNotLoginWithRecaptcha; only the endpoint path differs.
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        params.addParam("operationType", operationType);
        params.addParam("recaptchaResponse", recaptchaResponse);
        postApi("/v1/verifyCode/sendEmailCodeByEmailWithRecaptcha", params, callback);
    }

    /**
     * 获取手机验证码（有安全校验）
     * @param operationType 验证操作类型
     */
    public static void sendMobileCodeByMobileWithRecaptcha(String countryCode, String mobile, String operationType, String recaptchaResponse, String type, ErrorHandlingCallback<ApiResponse<CodeResultBean>>callback){
        // Unlike sendMobileCodeByNotLoginWithRecaptcha, which takes mobile before countryCode and
        // type before operationType, this signature takes countryCode first and type last. Swapped
        // string arguments would still compile.
        RequestParams params = new RequestParams();
        params.addParam("countryCode", countryCode);
        params.addParam("mobile", mobile);
        params.addParam("operationType", operationType);
        params.addParam("recaptchaResponse", recaptchaResponse);
        params.addParam("type", type);
        postApi("/v1/verifyCode/sendMobileCodeByMobileWithRecaptcha", params, callback);
    }


}
