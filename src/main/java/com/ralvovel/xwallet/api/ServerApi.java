/*
 * Wraps each wallet server endpoint in a static method that copies its arguments into a new
 * RequestParams under the key names the server reads. It then passes those params, the endpoint
 * path and the caller's callback to one of three inherited senders. Most methods use postApi with
 * a path under /v1. The third-party authorization calls wrap their inputs in an OpDataBean under
 * the single key "opData" and send it with postJson and an AuthCallback2, and the two file uploads
 * use postForm with an explicit token. ServerApi declares no fields and every method returns void,
 * so results reach callers only through the callback, typed by the ApiResponse payload. Several
 * methods pass password arguments through Md5Utils.md5 before adding them.
 */
package com.ralvovel.xwallet.api;

import android.text.TextUtils;
import android.util.Log;

import com.ralvovel.xwallet.bean.AssetsBean;
import com.ralvovel.xwallet.bean.AuthenticateBean;
import com.ralvovel.xwallet.bean.CardDetailsBean;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.CardRechargeBalanceBean;
import com.ralvovel.xwallet.bean.CheckLoginPaswd;
import com.ralvovel.xwallet.bean.CheckOrderBean;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CreateQrCodeBean;
import com.ralvovel.xwallet.bean.FindAllOrderBean;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.bean.FindCardCurrencyBean;
import com.ralvovel.xwallet.bean.FindCurrencyRateBean;
import com.ralvovel.xwallet.bean.KycBean;
import com.ralvovel.xwallet.bean.KycStatusBean;
import com.ralvovel.xwallet.bean.KycVerifyBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.MerchantInfoBean;
import com.ralvovel.xwallet.bean.MerchantStatus;
import com.ralvovel.xwallet.bean.MoblieCodeCheckBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.NewsBean;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.bean.PayOwnerBean;
import com.ralvovel.xwallet.bean.PaySuccessInfoBean;
import com.ralvovel.xwallet.bean.PushTicketBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.bean.RefactorUserCentreBean;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.SearchCardAppBean;
import com.ralvovel.xwallet.bean.SearchCardCoinBean;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.bean.StoreTypeBean;
import com.ralvovel.xwallet.bean.TelegramCardList;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;
import com.ralvovel.xwallet.bean.UpDataFileBean;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.bean.UserInfoBean;
import com.ralvovel.xwallet.bean.UserSafeInfoBean;
import com.ralvovel.xwallet.bean.developer.DeveloperPayBean;
import com.ralvovel.xwallet.bean.developer.DeveloperPayCardBean;
import com.ralvovel.xwallet.bean.developer.DeveloperUrlBean;
import com.ralvovel.xwallet.bean.developer.OpDataBean;
import com.ralvovel.xwallet.bean.developer.RechargeBean;
import com.ralvovel.xwallet.bean.developer.SearchUnitListBean;
import com.ralvovel.xwallet.bean.developer.SwitchRechargeUnitBean;
import com.ralvovel.xwallet.bean.redpacket.OpenListBean;
import com.ralvovel.xwallet.bean.redpacket.PreviewSkinBean;
import com.ralvovel.xwallet.bean.redpacket.ReceiveRecordBean;
import com.ralvovel.xwallet.bean.redpacket.RedPacketInfo;
import com.ralvovel.xwallet.bean.redpacket.RedPacketSettingInfoBean;
import com.ralvovel.xwallet.bean.redpacket.SendRecordBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.SkinManager;

import java.io.File;
import java.util.List;
import java.util.Map;

import network.http.client.core.BaseParams;
import network.http.client.core.callback.AuthCallback2;
import network.http.client.core.result.ApiResponse;
import network.http.client.core.result.ResultCallback;

import org.telegram.utils.skinbean.SettingSkinBean;

/**
 * All methods are static. Callers pick the method whose callback payload type matches the bean
 * they want. Some endpoints are reachable through two methods that differ only in that payload
 * type.
 */
public class ServerApi extends ApiClient {
    /**
     * Sends the same two keys to the same path as findRedPacketInfo. The only difference is the
     * payload type: a raw Map here, so the caller reads fields by key instead of through
     * RedPacketInfo.
     */
    public static void findRedPacketInfoMap(String redPacketId, String telegramUserId, ErrorHandlingCallback<ApiResponse<Map>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("redPacketId", redPacketId);
        params.addParam("telegramUserId", telegramUserId);
        postApi("/v1/refactor/redPacket/findRedPacketInfo", params, callback);
    }

    /**
     * Typed counterpart of findRedPacketInfoMap: the request is identical, and the payload is
     * parsed as RedPacketInfo.
     */
    public static void findRedPacketInfo(String redPacketId, String telegramUserId, ErrorHandlingCallback<ApiResponse<RedPacketInfo>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("redPacketId", redPacketId);
        params.addParam("telegramUserId", telegramUserId);
        postApi("/v1/refactor/redPacket/findRedPacketInfo", params, callback);
    }

    /**
     * Both currency codes are sent exactly as passed. The answer arrives as a raw Map, so the
     * caller reads its fields by whatever keys the server returns. Compare findCurrencyRate, which
     * takes a single currency and posts to a different path.
     */
    public static void findRate(String unit, String digitalUnit, ErrorHandlingCallback<ApiResponse<Map>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("unit", unit);
        params.addParam("digitalUnit", digitalUnit);
        postApi("/v1/refactor/common/findRate", params, callback);
    }

    /**
     * No redPacketId is sent here. The request carries only secretNum and the Telegram user id.
     */
    public static void openRedPacket(String telegramUserId, String secretNum, ErrorHandlingCallback<ApiResponse<Map>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("telegramUserId", telegramUserId);
        params.addParam("secretNum", secretNum);
        postApi("/v1/refactor/redPacket/openRedPacket", params, callback);
    }

    /**
     * Pages with the lastId and pageSize pair, the same pair the two record queries below use.
     * pageSize goes out as an int while lastId stays a String, so a caller asking for the first
     * page passes whatever lastId value the server accepts for that.
     */
    public static void findRedPacketOpenList(String redPacketId, String lastId, int pageSize,
                                             ErrorHandlingCallback<ApiResponse<OpenListBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("redPacketId", redPacketId);
        params.addParam("lastId", lastId);
        params.addParam("pageSize", pageSize);
        postApi("/v1/refactor/redPacket/findRedPacketOpenList", params, callback);
    }

    /**
     * Only the paging keys are sent. Nothing in the request names whose records are listed.
     */
    public static void findMyRedPacketSendRecord(String lastId, int pageSize, ErrorHandlingCallback<ApiResponse<SendRecordBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("lastId", lastId);
        params.addParam("pageSize", pageSize);
        postApi("/v1/refactor/redPacket/findMyRedPacketSendRecord", params, callback);
    }

    /**
     * Same request shape as findMyRedPacketSendRecord, posted to the open-record path, with the
     * reply parsed as ReceiveRecordBean.
     */
    public static void findMyRedPacketOpenRecord(String lastId, int pageSize, ErrorHandlingCallback<ApiResponse<ReceiveRecordBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("lastId", lastId);
        params.addParam("pageSize", pageSize);
        postApi("/v1/refactor/redPacket/findMyRedPacketOpenRecord", params, callback);
    }

    /**
     * All four values, amount and number included, are Strings sent exactly as passed, so decimal
     * formatting is up to the caller. Nothing in this class requires calling it before
     * smallAmountVerify or largeAmountVerify.
     */
    public static void beforeSendRedPacketVerify(String amount, String currencyUnit,
                                                 String number, String type,
                                                 ErrorHandlingCallback<ApiResponse<Map>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("amount", amount);
        params.addParam("currencyUnit", currencyUnit);
        params.addParam("number", number);
        params.addParam("type", type);
        postApi("/v1/refactor/redPacket/beforeSendRedPacketVerify", params, callback);
    }

    /**
     * Copies a fixed set of keys out of the caller's raw Map. A key the caller left out yields
     * null from Map.get, and that null is still handed to addParam. The exception is
     * groupUserName, which is added only when non-null. Extra keys in the map that are not listed
     * here are ignored.
     */
    public static void smallAmountVerify(Map params, ErrorHandlingCallback<ApiResponse<Map>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("amount", params.get("amount"));
        requestParams.addParam("cardNum", params.get("cardNum"));
        requestParams.addParam("currencyUnit", params.get("currencyUnit"));
        requestParams.addParam("password", params.get("password"));
        requestParams.addParam("type", params.get("type"));
        requestParams.addParam("desc", params.get("desc"));

        requestParams.addParam("number", params.get("number"));
        requestParams.addParam("sendTelegramUserId", params.get("sendTelegramUserId"));
        requestParams.addParam("receiveTelegramId", params.get("receiveTelegramId"));
        requestParams.addParam("sendTelegramUserName", params.get("sendTelegramUserName"));
        requestParams.addParam("sendTelegramAvatarUrl", params.get("sendTelegramAvatarUrl"));
        // skinId is read from SkinManager when the request is built, not from the map. It reflects
        // the skin current at that moment.
        requestParams.addParam("skinId", SkinManager.getSkinId());
        // Logs groupUserName on every call, including when it is null, before the presence check
        // below decides whether to send it.
        Log.i("groupUserName", "telegramSmallAmountVerify:==== " + params.get("groupUserName"));
        if (params.get("groupUserName") != null) {
            requestParams.addParam("groupUserName", params.get("groupUserName"));
        }
        postApi("/v1/refactor/redPacket/smallAmountVerify", requestParams, callback);
    }

    /**
     * Builds the same request as smallAmountVerify plus a twoFaPassword entry, and posts it to the
     * large-amount path. The same rules apply: missing map keys become null values, skinId comes
     * from SkinManager, and groupUserName is the only conditional key.
     */
    public static void largeAmountVerify(Map params, ErrorHandlingCallback<ApiResponse<Map>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("amount", params.get("amount"));
        requestParams.addParam("cardNum", params.get("cardNum"));
        requestParams.addParam("currencyUnit", params.get("currencyUnit"));
        requestParams.addParam("password", params.get("password"));
        requestParams.addParam("type", params.get("type"));
        requestParams.addParam("desc", params.get("desc"));


        requestParams.addParam("number", params.get("number"));
        // twoFaPassword is the one key this request has that smallAmountVerify does not send.
        requestParams.addParam("twoFaPassword", params.get("twoFaPassword"));
        requestParams.addParam("sendTelegramUserId", params.get("sendTelegramUserId"));
        requestParams.addParam("receiveTelegramId", params.get("receiveTelegramId"));
        requestParams.addParam("sendTelegramUserName", params.get("sendTelegramUserName"));
        requestParams.addParam("sendTelegramAvatarUrl", params.get("sendTelegramAvatarUrl"));
        requestParams.addParam("skinId", SkinManager.getSkinId());

        // The log tag and message text match those in smallAmountVerify, so log lines from the two
        // methods cannot be told apart by text alone.
        Log.i("groupUserName", "telegramSmallAmountVerify:==== " + params.get("groupUserName"));
        if (params.get("groupUserName") != null) {
            requestParams.addParam("groupUserName", params.get("groupUserName"));
        }
        postApi("/v1/refactor/redPacket/largeAmountVerify", requestParams, callback);
    }

    /**
     * Posts an empty RequestParams; the reply is parsed as RedPacketSettingInfoBean.
     */
    public static void findRedPacketSetting(ErrorHandlingCallback<ApiResponse<RedPacketSettingInfoBean>> callback) {
        postApi("/v1/refactor/redPacket/findRedPacketSetting", new RequestParams(), callback);
    }

    /**
     * Takes a ResultCallback rather than an ErrorHandlingCallback. Only getPushTicket, applyKyc
     * and getKycVerificationStatus do so in this class.
     */
    public static void getPushTicket(ResultCallback<ApiResponse<PushTicketBean>> callback) {
        postApi("/v1/getPushTicket", new RequestParams(), callback);
    }

    public static void checkUpgrade(int apkVersion, ErrorHandlingCallback<ApiResponse<UpDataFileBean>> callback) {
        // params is declared as BaseParams, which compiles because RequestParams is assignable to
        // that type. addParam is therefore called through the BaseParams type, and apkVersion goes
        // out as an int.
        BaseParams params = new RequestParams();
        params.addParam("apkVersion", apkVersion);
        postApi("/v1/upgrade", params, callback);
    }

    /**
     * One of four methods posting type and base64File to /v1/image/upload, alongside uploadAvatar,
     * uploadImage and uploadPicture. Here the caller chooses the type string.
     */
    public static void uploadBase64Image(String type, String base64File, ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("type", type);
        params.addParam("base64File", base64File);//文件base64编码
        postApi("/v1/image/upload", params, callback);
    }

    /**
     * Sends only type and base64File, with type fixed to the literal "3" instead of taken from the
     * caller. Otherwise the request matches uploadImage.
     */
    public static void uploadAvatar(String userId, String base64File, ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("type", "3");
        params.addParam("base64File", base64File);//文件base64编码
        postApi("/v1/image/upload", params, callback);
    }

    /**
     * Only the new password is passed through Md5Utils.md5. Both codes and both contact fields go
     * as given. A caller that already hashed the password would have it hashed a second time.
     */
    public static void resetLoginPasswordByCode(String mobileCode, String emailCode, String password, String mobile, String email, ErrorHandlingCallback<ApiResponse<Boolean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("mobileCode", mobileCode);
        params.addParam("emailCode", emailCode);
        params.addParam("password", Md5Utils.md5(password));
        params.addParam("mobile", mobile);
        params.addParam("email", email);
        postApi("/v1/user/loginPassword/newReset", params, callback);
    }

    /**
     * Posts with no keys. The single card comes back as the nested CardListInfoBean.CardInfoBean,
     * the same type findCardInfo returns.
     */
    public static void findFxCard(ErrorHandlingCallback<ApiResponse<CardListInfoBean.CardInfoBean>> callback) {
        RequestParams params = new RequestParams();
        postApi("/v1/refactor/card/findFxCard", params, callback);

    }

    /**
     * Returns the whole CardListInfoBean, whereas findFxCard and findCardInfo return its nested
     * CardInfoBean.
     */
    public static void findXwalletCard(ErrorHandlingCallback<ApiResponse<CardListInfoBean>> callback) {
        RequestParams params = new RequestParams();
        postApi("/v1/refactor/card/findXwalletCard", params, callback);

    }

    /**
     * Looks a card up by cardNum plus a type string, both sent unchanged.
     */
    public static void findCardInfo(String cardNum, String type, ErrorHandlingCallback<ApiResponse<CardListInfoBean.CardInfoBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("type", type);
        postApi("/v1/refactor/card/findCardInfo", params, callback);

    }

    /**
     * Sends only the nickname. The reply type, ResultBean, is shared with modifyUserInfo.
     */
    public static void verifyNickName(String nickName, ErrorHandlingCallback<ApiResponse<ResultBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("nickName", nickName);
        postApi("/v1/user/refactor/verifyNickName", params, errorHandlingCallback);
    }

    /**
     * All three fields are always added whatever their values, so the method has no way to leave
     * one out. A caller changing one field must still supply values for the other two.
     */
    public static void modifyUserInfo(String gender, String headImgUrl, String nickName, ErrorHandlingCallback<ApiResponse<ResultBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("gender", gender);
        params.addParam("headImgUrl", headImgUrl);//用户头像
        params.addParam("nickName", nickName);
        postApi("/v1/user/refactor/modifyUserInfo", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request; the reply is parsed as PayOwnerBean.
     */
    public static void getPayOwner(ErrorHandlingCallback<ApiResponse<PayOwnerBean>> errorHandlingCallback) {
        postApi("/v1/pay/owner", new RequestParams(), errorHandlingCallback);
    }

    /**
     * checkEmailCode and verifyEmailCode send the same two keys to different paths. They differ in
     * reply type: CheckLoginPaswd here, Boolean there.
     */
    public static void checkEmailCode(String email, String emailCode, ErrorHandlingCallback<ApiResponse<CheckLoginPaswd>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        params.addParam("emailCode", emailCode);
        postApi("/v1/emailCode/check", params, errorHandlingCallback);
    }

    /**
     * Sends only the address. The payload type is Boolean, so no code value is returned to the app
     * by this call.
     */
    public static void getEmailCode(String email, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        postApi("/v1/emailCode/get", params, errorHandlingCallback);
    }

    /**
     * Same keys as checkEmailCode, on the verify path, with only a Boolean in the reply.
     */
    public static void verifyEmailCode(String email, String emailCode, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        params.addParam("emailCode", emailCode);
        postApi("/v1/emailCode/verify", params, errorHandlingCallback);
    }

    /**
     * Builds the same request as uploadBase64Image and uploadPicture; only the parameter names
     * differ.
     */
    public static void uploadImage(String type, String fileBase64, ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("type", type);
        params.addParam("base64File", fileBase64);
        postApi("/v1/image/upload", params, errorHandlingCallback);
    }

    /**
     * Posts to the same path as getMobileCodeAvailable but without the isAvailable flag.
     */
    public static void getMobileCode(String mobile, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        postApi("/v1/mobileCode/get", params, errorHandlingCallback);
    }

    /**
     * Same request as getMobileCode plus isAvailable, which is added as an int.
     */
    public static void getMobileCodeAvailable(String mobile,int isAvailable ,ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        params.addParam("isAvailable",isAvailable);
        postApi("/v1/mobileCode/get", params, errorHandlingCallback);
    }

    /**
     * The mobile-side twin of verifyEmailCode: the same two-key shape and a Boolean reply.
     */
    public static void verifyMobileCode(String mobile, String mobileCode, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        params.addParam("mobileCode", mobileCode);
        postApi("/v1/mobileCode/verify", params, errorHandlingCallback);
    }

    /**
     * Same request as verifyMobileCode, sent to the check path and parsed as CheckLoginPaswd.
     */
    public static void checkMobileCode(String mobile, String mobileCode, ErrorHandlingCallback<ApiResponse<CheckLoginPaswd>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        params.addParam("mobileCode", mobileCode);
        postApi("/v1/mobileCode/check", params, errorHandlingCallback);
    }

    /**
     * Identical request to checkMobileCode. Only the reply bean differs: MoblieCodeCheckBean
     * instead of CheckLoginPaswd.
     */
    public static void checkMobileCodeInfo(String mobile, String mobileCode, ErrorHandlingCallback<ApiResponse<MoblieCodeCheckBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        params.addParam("mobileCode", mobileCode);
        postApi("/v1/mobileCode/check", params, errorHandlingCallback);
    }

    /**
     * Posts no keys; the reply is parsed into UserInfoBean.
     */
    public static void getUserInfo(ErrorHandlingCallback<ApiResponse<UserInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/user/refactor/userInfo", params, errorHandlingCallback);
    }

    /**
     * Sends the new address together with two codes, newEmailCode and oldEmailCode, in one
     * request. updateMobile follows the same pattern and adds countryType.
     */
    public static void updateEmail(String newEmail, String newEmailCode, String oldEmailCode, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("newEmail", newEmail);
        params.addParam("newEmailCode", newEmailCode);
        params.addParam("oldEmailCode", oldEmailCode);
        postApi("/v1/user/email/update", params, errorHandlingCallback);
    }

    /**
     * Mirrors updateEmail for phone numbers. countryType is sent alongside the number as a
     * separate String.
     */
    public static void updateMobile(String newMobile, String newMobileCode, String oldMobileCode, String countryType, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("newMobile", newMobile);
        params.addParam("newMobileCode", newMobileCode);
        params.addParam("oldMobileCode", oldMobileCode);
        params.addParam("countryType", countryType);
        postApi("/v1/user/mobile/update", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request and leaves all local state untouched. The method itself clears no
     * stored session data.
     */
    public static void logOut(ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/user/loginOut", params, errorHandlingCallback);
    }

    /**
     * Both the new and the old password are passed through Md5Utils.md5, so both go out in hashed
     * form. Callers pass the text the user typed.
     */
    public static void updateLoginPassword(String newPassword, String oldPassword, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("newPassword", Md5Utils.md5(newPassword));
        params.addParam("oldPassword", Md5Utils.md5(oldPassword));
        postApi("/v1/user/loginPassword/update", params, errorHandlingCallback);
    }

    /**
     * Uses the same hashing as updateLoginPassword, applied to the old and new pay passwords, and
     * posts them to the pay-password update path.
     */
    public static void updatePayPassword(String newPayPassword, String oldPayPassword, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("newPayPassword", Md5Utils.md5(newPayPassword));
        params.addParam("oldPayPassword", Md5Utils.md5(oldPayPassword));
        postApi("/v1/user/payPasssword/update", params, errorHandlingCallback);
    }

    //重置支付密码
    public static void resetPayPassword(String mobileCode, String emailCode, String payPassword, ErrorHandlingCallback<ApiResponse<Boolean>> callback) {
        // The hashed pay password is sent under the key "password", not "payPassword". This is the
        // same key resetLoginPasswordByCode uses, and both methods also share the mobileCode and
        // emailCode keys.
        RequestParams params = new RequestParams();
        params.addParam("mobileCode", mobileCode);
        params.addParam("emailCode", emailCode);
        params.addParam("password", Md5Utils.md5(payPassword));
        postApi("/v1/user/payPassword/newReset", params, callback);
    }

    /**
     * The reply is a List of FindCardBean. findCurrencyCardList returns the same element type and
     * adds a currencyUnit key.
     */
    public static void findCardListNew(ErrorHandlingCallback<ApiResponse<List<FindCardBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/pay/findCardListNew", params, errorHandlingCallback);
    }

    /**
     * The argument named unit is sent under the key currencyUnit.
     */
    public static void findCurrencyCardList(String unit, ErrorHandlingCallback<ApiResponse<List<FindCardBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("currencyUnit", unit);
        postApi("/v1/pay/findCurrencyCardList", params, errorHandlingCallback);
    }

    /**
     * cardNum is the only key sent, and each list element is a FindCardCurrencyBean.
     */
    public static void findCardCurrencyList(String cardNum, ErrorHandlingCallback<ApiResponse<List<FindCardCurrencyBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        postApi("/v1/pay/findCardCurrencyList", params, errorHandlingCallback);
    }

    /**
     * Sends no amount or card. The reply type, CreateQrCodeBean, is also what defaultCardUnitPay
     * returns.
     */
    public static void createQrCode(ErrorHandlingCallback<ApiResponse<CreateQrCodeBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/pay/createQrCode", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request; the reply is parsed as AssetsBean.
     */
    public static void getTotalAssets(ErrorHandlingCallback<ApiResponse<AssetsBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/pay/totalAssets", params, errorHandlingCallback);
    }

    /**
     * Sends the single legalUnit value as given; the reply is a Boolean.
     */
    public static void updateLegalUnit(String legalUnit, ErrorHandlingCallback<ApiResponse<Boolean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("legalUnit", legalUnit);
        postApi("/v1/legalUnit/update", params, errorHandlingCallback);
    }

    /**
     * The userCards path is parsed as a List of TransferCardsInfoBean. getUserCards hits
     * userCardsNew and parses TransferUserCardsBean elements instead.
     */
    public static void getUserCardsList(ErrorHandlingCallback<ApiResponse<List<TransferCardsInfoBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/transfer/userCards", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request to the userCardsNew path; the reply elements are
     * TransferUserCardsBean.
     */
    public static void getUserCards(ErrorHandlingCallback<ApiResponse<List<TransferUserCardsBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/transfer/userCardsNew", params, errorHandlingCallback);
    }

    /**
     * Parses TransferCardsInfoBean as a single object here, whereas getUserCardsList receives a
     * List of it.
     */
    public static void findUnitList(ErrorHandlingCallback<ApiResponse<TransferCardsInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/refactor/redPacket/findUnitList", params, errorHandlingCallback);
    }

    /**
     * Sends one currencyUnit; the reply is parsed as TelegramCardList.
     */
    public static void findCardListByUnit(String currencyUnit, ErrorHandlingCallback<ApiResponse<TelegramCardList>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("currencyUnit", currencyUnit);
        postApi("/v1/refactor/redPacket/findCardListByUnit", params, errorHandlingCallback);
    }

    /**
     * The pay password is added exactly as passed in, with no Md5Utils call here. It goes under
     * the key payPassWord with a capital W, the same key validatePayPassword uses.
     */
    public static void inputPayPassword(String payPassWord, String payQrcodeNo, ErrorHandlingCallback<ApiResponse<PaySuccessInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("payPassWord", payPassWord);
        params.addParam("payQrcodeNo", payQrcodeNo);
        postApi("/v1/pay/inputPassword", params, errorHandlingCallback);
    }

    /**
     * Sends the orderId string as given; the reply is parsed as OrderDetailBean.
     */
    public static void findOrderDetail(String orderId, ErrorHandlingCallback<ApiResponse<OrderDetailBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("orderId", orderId);
        postApi("/v1/pay/findOrderDetail", params, errorHandlingCallback);
    }


    /**
     * Sends the pay password under payPassWord, as passed in. The reply payload is a plain String.
     */
    public static void validatePayPassword(String payPassword, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("payPassWord", payPassword);
        postApi("/v1/refactor/pay/validatePwd", params, errorHandlingCallback);
    }

    /**
     * Sends just the card number; the reply payload is a String.
     */
    public static void defaultCardRecharge(String cardNum, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        postApi("/v1/card/defaultCardRecharge", params, errorHandlingCallback);
    }

    /**
     * amount is a String, so the exact decimal text, for example "0.10", is sent as typed with no
     * floating-point rounding on the way.
     */
    public static void balanceRechargeByCard(String cardNum, String unit, String amount, ErrorHandlingCallback<ApiResponse<CardRechargeBalanceBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("unit", unit);
        params.addParam("amount", amount);
        postApi("/v1/card/balanceRechargeByCard", params, errorHandlingCallback);
    }

    /**
     * Only password is hashed. loginName, mode, recaptchaResponse and googleAuthTicket go as
     * given, and null values for the tokens are still added.
     */
    public static void login(String loginName, String password, String mode, String recaptchaResponse, String googleAuthTicket,
                             ErrorHandlingCallback<ApiResponse<RecaptchaLoginBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("loginName", loginName);
        params.addParam("password", Md5Utils.md5(password));
        params.addParam("mode", mode);
        params.addParam("recaptchaResponse", recaptchaResponse);
        params.addParam("googleAuthTicket", googleAuthTicket);
        postApi("/v1/user/refactor/login", params, errorHandlingCallback);
    }

    //重置登录密码
    public static void resetLoginPassword(String gooleAuthCode, String password, String ticket, ErrorHandlingCallback<ApiResponse<CodeResultBean>> errorHandlingCallback) {
        // The new password is hashed, while gooleAuthCode and ticket are sent unchanged. Unlike
        // resetLoginPasswordByCode, this method sends a ticket instead of mobile and email.
        RequestParams params = new RequestParams();
        params.addParam("gooleAuthCode", gooleAuthCode);
        params.addParam("password", Md5Utils.md5(password));
        params.addParam("ticket", ticket);
        postApi("/v1/user/refactor/resetLoginPassword", params, errorHandlingCallback);
    }

    /**
     * Takes one currency, unlike findRate, which takes a unit pair. The two methods hit different
     * paths and have different reply types.
     */
    public static void findCurrencyRate(String currencyUnit, ErrorHandlingCallback<ApiResponse<FindCurrencyRateBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("currencyUnit", currencyUnit);
        postApi("/v1/card/findCurrencyRate", params, errorHandlingCallback);
    }


    /**
     * Sends one cardStyleCode; the reply is parsed as CardDetailsBean.
     */
    public static void searchCardDescription(String cardStyleCode, ErrorHandlingCallback<ApiResponse<CardDetailsBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardStyleCode", cardStyleCode);
        postApi("/v1/refactor/card/searchCardDescription", params, errorHandlingCallback);
    }

    /**
     * All three Strings, userType included, are sent as given. The reply is a CreateQrCodeBean,
     * the same type createQrCode returns.
     */
    public static void defaultCardUnitPay(String cardNum, String unit, String userType, ErrorHandlingCallback<ApiResponse<CreateQrCodeBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("unit", unit);
        params.addParam("userType", userType);
        postApi("/v1/card/defaultCardUnitPay", params, errorHandlingCallback);
    }

    /**
     * Sends one unit; the reply is parsed as SearchUnitRemarksBean.
     */
    public static void searchUnitRemarks(String unit, ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("unit", unit);
        postApi("/v1/card/searchUnitRemarks", params, errorHandlingCallback);
    }

    /**
     * checkOrder and cancelPayOrder send the order number under payQrCodeNo. inputPayPassword
     * sends it under payQrcodeNo, so the key's case differs between these calls.
     */
    public static void checkOrder(String payQrCodeNo, ErrorHandlingCallback<ApiResponse<CheckOrderBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("payQrCodeNo", payQrCodeNo);
        postApi("/v1/pay/checkOrder", params, errorHandlingCallback);
    }

    /**
     * The payload is typed as Object, so no bean is bound to the reply.
     */
    public static void cancelPayOrder(String payQrCodeNo, ErrorHandlingCallback<ApiResponse<Object>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("payQrCodeNo", payQrCodeNo);
        postApi("/v1/pay/order/cancel", params, errorHandlingCallback);
    }

    /**
     * All four filters are added even when null or empty. The request is posted to the
     * findAllOrder2 path.
     */
    public static void findAllOrder(String id, String orderType, String cardNum, String cardType, ErrorHandlingCallback<ApiResponse<List<FindAllOrderBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("id", id);
        params.addParam("orderType", orderType);
        params.addParam("cardNum", cardNum);
        params.addParam("cardType", cardType);
        postApi("/v1/pay/findAllOrder2", params, errorHandlingCallback);

    }

    /**
     * The argument languageRegion is sent under the key region.
     */
    public static void getStoreTypeList(String languageRegion, ErrorHandlingCallback<ApiResponse<List<StoreTypeBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("region", languageRegion);
        postApi("/v1/merchant/storeTypeList", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request; each element of the reply list is a NationBean.
     */
    public static void getNationList(ErrorHandlingCallback<ApiResponse<List<NationBean>>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/nation/get", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request; the reply is parsed as RefactorUserCentreBean.
     */
    public static void getUserCentre(ErrorHandlingCallback<ApiResponse<RefactorUserCentreBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/user/refactor/userCentre", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request; the reply is parsed as UserSafeInfoBean.
     */
    public static void searchUserSafeInfo(ErrorHandlingCallback<ApiResponse<UserSafeInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/user/refactor/searchUserSafeInfo", params, errorHandlingCallback);
    }

    /**
     * Reads eight values from the bean and hashes both passwords with Md5Utils.md5 before sending.
     * registerAccount sends the same eight keys from separate arguments to a different path.
     */
    public static void registerNewUser(RegisterRetBean params, ErrorHandlingCallback<ApiResponse<LoginBean>> errorHandlingCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("email", params.getEmail());
        requestParams.addParam("emailCode", params.getEmailCode());
        requestParams.addParam("mobile", params.getMobile());
        requestParams.addParam("mobileCode", params.getMobileCode());
        requestParams.addParam("countryType", params.getCountryType());
        requestParams.addParam("loginPassword", Md5Utils.md5(params.getLoginPassword()));
        requestParams.addParam("payPassword", Md5Utils.md5(params.getPayPassword()));
        requestParams.addParam("registerType", params.getRegisterType());
        postApi("/v1/user/newRegister", requestParams, errorHandlingCallback);
    }

    /**
     * Posts an empty request; the reply is parsed as PreviewSkinBean.
     */
    public static void findRedPacketSkinList(ErrorHandlingCallback<ApiResponse<PreviewSkinBean>> callback) {
        RequestParams params = new RequestParams();
        postApi("/v1/refactor/redPacket/findRedPacketSkinList", params, callback);
    }

    /**
     * Sends only fixed values, with no caller input in the request. The reply is parsed as
     * SettingSkinBean.
     */
    public static void findRedPacketSkinDetail(ErrorHandlingCallback<ApiResponse<SettingSkinBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("id", -1);
        params.addParam("os", "Android");
        postApi("/v1/refactor/redPacket/findRedPacketSkinDetail", params, callback);
    }

    /**
     * Posts an empty request; the reply is parsed as MerchantInfoBean.
     */
    public static void searchMerchantStore(ErrorHandlingCallback<ApiResponse<MerchantInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/merchant/store/search", params, errorHandlingCallback);
    }

    /**
     * The argument named mobile is sent under the key userNum.
     */
    public static void getMerchantStatus(String mobile, ErrorHandlingCallback<ApiResponse<MerchantStatus>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("userNum", mobile);
        postApi("/v1/merchant/status", params, errorHandlingCallback);
    }

    /**
     * Sends useSettle as a String exactly as passed; the reply payload is a String.
     */
    public static void setMerchantSettle(String useSettle, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("useSettle", useSettle);
        postApi("/v1/merchant/settle/set", params, errorHandlingCallback);
    }

    /**
     * Sends amount, currency and both card numbers in one request. The amount stays a String so
     * its decimal text is unchanged, and no password is part of this call.
     */
    public static void transfer(String currencyAmount, String currencyUnit,String fromCardNum,String toCardNum, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("currencyAmount", currencyAmount);
        params.addParam("currencyUnit", currencyUnit);
        params.addParam("fromCardNum", fromCardNum);
        params.addParam("toCardNum", toCardNum);
        postApi("/v1/transfer/card", params, errorHandlingCallback);
    }


    //搜索币种列表
    public static void searchCardCoinList(String currencyAmount, String currencyUnit, String majorNum, String majorType, ErrorHandlingCallback<ApiResponse<List<SearchCardCoinBean>>> errorHandlingCallback) {
        // Sends the amount and currency together with majorNum and majorType, all as Strings; the
        // reply is a List of SearchCardCoinBean.
        RequestParams params = new RequestParams();
        params.addParam("currencyAmount", currencyAmount);
        params.addParam("currencyUnit", currencyUnit);
        params.addParam("majorNum", majorNum);
        params.addParam("majorType", majorType);
        postApi("/v1/scan/searchCardCoinList", params, errorHandlingCallback);
    }

    /**
     * Posts an empty request; the reply is parsed as NewsBean.
     */
    public static void getImportantMessage(ErrorHandlingCallback<ApiResponse<NewsBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/refactor/message/getImportantMsg", params, errorHandlingCallback);

    }

    /**
     * redPacketId is sent as given, and msg is copied before being added.
     */
    public static void findRedPacketEncrypt(String redPacketId, String msg , ErrorHandlingCallback<ApiResponse<Map>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("redPacketId", redPacketId);
        StringBuilder buf = new StringBuilder();
        // Rebuilds msg one char at a time, so for "ab" the loop appends 'a' then 'b' and yields
        // "ab", the same text. A null msg throws NullPointerException at msg.length() before any
        // request is made.
        for (int i = 0; i < msg.length(); i++) {
            buf.append(msg.charAt(i));
        }
        params.addParam("msg", buf.toString());
        postApi("/v1/refactor/redPacket/findRedPacketEncrypt", params, errorHandlingCallback);
    }

    /*
     * 上传图片
     */
    public static void uploadPicture(String picture,String fileBase64,ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("type", picture);
        params.addParam("base64File", fileBase64);
        postApi("/v1/image/upload", params, errorHandlingCallback);
    }

    // 图片上传新
    public static void uploadFileV2(File file, String token, ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("file", file);
        // Concatenates ServerHost.SERVER_URL with the fixed upload2 suffix, so the resulting URL
        // depends on what that constant holds at runtime.
        postForm(ServerHost.SERVER_URL + "/xwallet/api/v1/image/upload2", token, params, callback);
    }

    /**
     * Sends the same form upload as uploadFileV2, but the caller supplies the whole URL, so
     * nothing here ties it to ServerHost.
     */
    public static void uploadFileToUrl(String url, File file, String token, ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("file", file);
        postForm(url, token, params, callback);
    }

    /*
     * 搜索应用卡列表
     */
    public static void searchCardAppList(String listType, ErrorHandlingCallback<ApiResponse<SearchCardAppBean>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("listType", listType);
        postApi("/v1/refactor/card/searchCardAppListV2", params, errorHandlingCallback);
    }

    /*
     * 创建应用卡
     */
    public static void createUserApp(String code, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardStyleCode", code);
        postApi("/v1/refactor/card/createUserApp", params, errorHandlingCallback);
    }

    /*
     * 创建用户卡
     */
    public static void createUserCard(String code, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("cardStyleCode", code);
        postApi("/v1/refactor/card/createUserCard", params, errorHandlingCallback);
    }

    /*
     *  删除应用卡
     */
    public static void deleteUserApp(String num, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("num", num);
        postApi("/v1/refactor/card/deleteUserApp", params, errorHandlingCallback);
    }

    /*
     *    实名认证申请
     */
    public static void applyKyc(String firstName, String middleName, String lastName, String birthday, String countryType, String paperworkNum, ResultCallback<ApiResponse<KycBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("firstName", firstName);
        params.addParam("middleName", middleName);
        params.addParam("lastName", lastName);
        params.addParam("birthday", birthday);
        params.addParam("countryType", countryType);
        params.addParam("paperworkNum", paperworkNum);
        postApi("/v1/kyc/apply", params, callback);
    }

    /*
     *  提交证件识别结果
     */
    public static void submitKycVerify(KycVerifyBean bean, ErrorHandlingCallback<ApiResponse<String>> errorHandlingCallback) {
        RequestParams params = new RequestParams();
        params.addParam("firstName", bean.getFirstName());
        params.addParam("lastName", bean.getLastName());
        params.addParam("paperworkNumber", bean.getPaperworkNumber());
        params.addParam("paperworkPictureBack", bean.getPaperworkPictureBack());
        params.addParam("paperworkPictureFront", bean.getPaperworkPictureFront());
        postApi("/v1/kyc/verify", params, errorHandlingCallback);
    }

    /**
     * 获取实名认证状态
     */

    public static void getKycVerificationStatus(ResultCallback<ApiResponse<KycStatusBean>> callback) {
        postApi("/v1/kyc/verificationStatus", new RequestParams(), callback);
    }



    /**
     * Both passwords are hashed with Md5Utils.md5, and the other six values go as given. The
     * request goes to the refactor register path, not to the newRegister path registerNewUser
     * uses.
     */
    public static void registerAccount(String email, String emailCode, String mobile, String mobileCode, String registerType,
                                       String countryType, String loginPassword, String payPassword,
                                       ErrorHandlingCallback<ApiResponse<LoginBean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        params.addParam("emailCode", emailCode);
        params.addParam("mobile", mobile);
        params.addParam("mobileCode", mobileCode);
        params.addParam("registerType", registerType);
        params.addParam("countryType", countryType);
        params.addParam("loginPassword", Md5Utils.md5(loginPassword));
        params.addParam("payPassword", Md5Utils.md5(payPassword));
        postApi("/v1/user/refactor/register", params, callback);
    }


    /**
     * 绑定电子邮箱
     */

    public static void bindEmail(String email, String emailCode, String mobileCode, ErrorHandlingCallback<ApiResponse<Boolean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("email", email);
        params.addParam("emailCode", emailCode);
        params.addParam("mobileCode", mobileCode);
        postApi("/v1/user/email/bind", params, callback);
    }

    /**
     * 绑定手机号
     */

    public static void bindMobile(String mobile, String emailCode, String mobileCode, String countryType, ErrorHandlingCallback<ApiResponse<Boolean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("mobile", mobile);
        params.addParam("emailCode", emailCode);
        params.addParam("mobileCode", mobileCode);
        params.addParam("countryType", countryType);
        postApi("/v1/user/mobile/bind", params, callback);
    }
    /**
     * 商户认证
     */

    public static void authenticateMerchant(AuthenticateBean authenticateBean, ErrorHandlingCallback<ApiResponse<Boolean>> callback) {
        RequestParams params = new RequestParams();
        params.addParam("firstName", authenticateBean.getFirstName());
        params.addParam("invitationCode", authenticateBean.getInvitationCode());
        params.addParam("lastName", authenticateBean.getLastName());
        params.addParam("paperworkNumber", authenticateBean.getPaperworkNumber());
        params.addParam("paperworkPicture", authenticateBean.getPaperworkPicture());
        params.addParam("paperworkPictureHand", authenticateBean.getPaperworkPictureHand());
        params.addParam("storeAddress", authenticateBean.getStoreAddress());
        params.addParam("storeLogo", authenticateBean.getStoreLogo());
        params.addParam("storeMerchantLicense", authenticateBean.getStoreMerchantLicense());
        params.addParam("storeMobile", authenticateBean.getStoreMobile());

        params.addParam("storeName", authenticateBean.getStoreName());
        params.addParam("storePictureFront", authenticateBean.getStorePictureFront());
        params.addParam("storePictureLeft", authenticateBean.getStorePictureLeft());
        params.addParam("storePictureRight", authenticateBean.getStorePictureRight());
        params.addParam("storePictureTogether", authenticateBean.getStorePictureTogether());

        // TextUtils.isEmpty is true for both null and "", so a missing latitude goes out as the
        // literal string "0.0f". For example, getLat() returning "" sends "0.0f", while "31.2" is
        // sent unchanged.
        params.addParam("lat", TextUtils.isEmpty(authenticateBean.getLat()) ? "0.0f" : authenticateBean.getLat());

        // Applies the same fallback to longitude independently, so one coordinate can be defaulted
        // while the other keeps its value.
        params.addParam("lng", TextUtils.isEmpty(authenticateBean.getLng()) ? "0.0f" : authenticateBean.getLng());
        params.addParam("xwalletMerchantStoreTypeId", authenticateBean.getXwalletMerchantStoreTypeId());
        postApi("/v1/merchant/authenticate", params, callback);
    }

    /**
     * 三方授权
     */
    public static void authInit(String appId, String skinId, String opData, long opTime, String encryptData, AuthCallback2 errorCallback) {
        RequestParams params = new RequestParams();
        OpDataBean opDataBean = new OpDataBean(appId, skinId, opData, opTime, encryptData);
        params.addParam("opData", opDataBean);
        postJson("/v1/userOutAuth/authInit", params, errorCallback);
    }

    /**
     * Builds the six-argument OpDataBean, which carries mobile and isAtom in place of encryptData.
     * searchPayUnit and searchRecharge build the same bean from the same arguments and differ only
     * in path.
     */
    public static void searchPay(String appId, String skinId, String opData, String mobile, long opTime, int isAtom, AuthCallback2 errorCallback) {
        RequestParams params = new RequestParams();
        OpDataBean opDataBean = new OpDataBean(appId, skinId, opData, mobile, opTime, isAtom);
        params.addParam("opData", opDataBean);
        postJson("/v1/userOutAuth/searchPay", params, errorCallback);

    }

    /**
     * 查询币种列表
     */
    public static void searchPayUnit(String appId, String skinId, String opData, String mobile, long opTime, int isAtom, AuthCallback2 errorCallback) {
        // Request body is identical to searchPay's, posted to the searchPayUnit path.
        RequestParams params = new RequestParams();
        OpDataBean opDataBean = new OpDataBean(appId, skinId, opData, mobile, opTime, isAtom);
        params.addParam("opData", opDataBean);
        postJson("/v1/userOutAuth/searchPayUnit", params, errorCallback);

    }

    /**
     * Request body is identical to searchPay's, posted to the searchRecharge path.
     */
    public static void searchRecharge(String appId, String skinId, String opData, String mobile, long opTime, int isAtom, AuthCallback2 errorCallback) {
        RequestParams params = new RequestParams();
        OpDataBean opDataBean = new OpDataBean(appId, skinId, opData, mobile, opTime, isAtom);
        params.addParam("opData", opDataBean);
        postJson("/v1/userOutAuth/searchRecharge", params, errorCallback);

    }


    /**
     * Although it sits under the userOutAuth path, this method uses postApi with plain keys and a
     * typed callback instead of an OpDataBean.
     */
    public static void updateRechargeUnit(String orderNo, String unit, ErrorHandlingCallback<ApiResponse<SwitchRechargeUnitBean>> errorCallback) {
        RequestParams params = new RequestParams();
        params.addParam("orderNo", orderNo);
        params.addParam("unit", unit);
        postApi("/v1/userOutAuth/updateRechargeUnit", params, errorCallback);

    }

    /**
     * 创建支付订单
     *
     * @param orderNo       订单号
     * @param payPassword   支付密码
     */
    public static void createPay(String cardNum, int cardType, String orderNo, String payPassword, ErrorHandlingCallback<ApiResponse<DeveloperPayBean>> errorCallback) {
        // cardType is added as an int. payPassword is added exactly as passed in, with no Md5Utils
        // call here.
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("cardType", cardType);
        params.addParam("orderNo", orderNo);
        params.addParam("payPassword", payPassword);
        postApi("/v1/userOutAuth/createPay", params, errorCallback);

    }


    /**
     * 创建充币
     *
     * @param orderNo       订单号
     * @param payPassword   支付密码
     */
    public static void createRecharge(String orderNo, String payPassword, ErrorHandlingCallback<ApiResponse<RechargeBean>> errorCallback) {
        // Sends only the order number and the pay password. Like createPay, it applies no Md5Utils
        // call to the password.
        RequestParams params = new RequestParams();
        params.addParam("orderNo", orderNo);
        params.addParam("payPassword", payPassword);
        postApi("/v1/userOutAuth/createRecharge", params, errorCallback);
    }

    /**
     * Uses the three-argument OpDataBean and the same opData key and postJson call as authInit.
     */
    public static void authLogin(String appId, String skinId, String opData, AuthCallback2 errorCallback) {
        RequestParams params = new RequestParams();
        OpDataBean opDataBean = new OpDataBean(appId, skinId, opData);
        params.addParam("opData", opDataBean);
        postJson("/v1/userOutAuth/authLogin", params, errorCallback);
    }


    /**
     * 初始化登陆信息
     */
    public static void authLoginInfo(String opData, AuthCallback2 errorCallback) {
        // Uses the one-argument OpDataBean, so only opData itself is wrapped and sent.
        RequestParams params = new RequestParams();
        OpDataBean opDataBean = new OpDataBean(opData);
        params.addParam("opData", opDataBean);
        postJson("/v1/userOutAuth/authLoginInfo", params, errorCallback);
    }

    /**
     * @param orderNo       订单号
     */
    public static void createPayUnit(String orderNo, String payUnit, ErrorHandlingCallback<ApiResponse> errorCallback) {
        RequestParams params = new RequestParams();
        params.addParam("orderNo", orderNo);
        params.addParam("payUnit", payUnit);
        postApi("/v1/userOutAuth/createPayUnit", params, errorCallback);

    }

    /**
     * Posts an empty request; each element of the reply list is a SearchUnitListBean.
     */
    public static void searchUnitList(ErrorHandlingCallback<ApiResponse<List<SearchUnitListBean>>> errorCallback) {
        RequestParams params = new RequestParams();
        postApi("/v1/userOutAuth/searchUnitList", params, errorCallback);
    }

    /**
     * 根据支付额度查询支付卡列表
     */
    public static void searchPayCardList(String unit, String amount, ErrorHandlingCallback<ApiResponse<List<DeveloperPayCardBean>>> errorCallback) {
        // Both values are Strings sent as given, with amount added before unit, the reverse of the
        // argument order.
        RequestParams params = new RequestParams();
        params.addParam("amount", amount);
        params.addParam("unit", unit);
        postApi("/v1/userOutAuth/searchPayCardList", params, errorCallback);
    }

    /**
     * The appId argument is sent under the key code, and type goes out as an int.
     */
    public static void forwardAuth(String appId, int type, ErrorHandlingCallback<ApiResponse<DeveloperUrlBean>> errorCallback) {
        RequestParams params = new RequestParams();
        params.addParam("code", appId);
        params.addParam("type", type);
        postApi("/v1/userOutAuth/forwardAuth", params, errorCallback);
    }
}
