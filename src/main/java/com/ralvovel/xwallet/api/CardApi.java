/*
 * Static wrappers for the card, KYC and client-content endpoints. Each method packs its arguments
 * into a new RequestParams under fixed key names and hands it, with the caller's callback, to the
 * inherited postApi along a fixed path. No state is shared between calls, and results come back
 * only through the callback. Pay passwords are run through Md5Utils.md5 before being added in
 * updateCardLimitMoney, cancelCardBind and addWalletCard, so callers pass the plain value there.
 * The callback's generic type names the bean each response is expected to carry.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.CardPhoneEmailBean;
import com.ralvovel.xwallet.bean.FindCardInfoBean;
import com.ralvovel.xwallet.bean.IxsafenCheckInfoBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;
import com.ralvovel.xwallet.bean.SearchClientConentBean;
import com.ralvovel.xwallet.bean.SearchUnitChainTypeList;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.bean.TransferCardAppBean;
import com.ralvovel.xwallet.bean.addCardBean;
import com.ralvovel.xwallet.utils.Md5Utils;

import java.util.List;

import network.http.client.core.result.ApiResponse;

/**
 * Extends ApiClient so postApi can be called without qualification; it declares no fields or
 * instance methods of its own.
 */
public class CardApi extends ApiClient {

    /**
     * Posts an empty RequestParams, so the request carries no card-specific input, and the result
     * arrives as a List of Card in the callback.
     */
    public static void getWalletCardList(ErrorHandlingCallback<network.http.client.core.result.ApiResponse<List<Card>>> callback) {
        RequestParams requestParams = new RequestParams();
        postApi("/v1/card/findWalletCardList", requestParams, callback);
    }

    public static void searchPhysicalCardUserInfo(String cardNum, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<CardPhoneEmailBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        postApi("/v1/card/searchPhysicalCardAndUserInfo", requestParams, callback);
    }

    public static void updateCardLimitMoney(String cardNum, String limitMoney, String cardPayPassword, String mobileCode, String emailCode, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<Boolean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        requestParams.addParam("limitMoney", limitMoney);
        // The password is digested here, so the server never receives the plain value the caller
        // passes in; limit and verification codes are forwarded as given.
        requestParams.addParam("cardPayPassword", Md5Utils.md5(cardPayPassword));
        requestParams.addParam("mobileCode", mobileCode);
        requestParams.addParam("emailCode", emailCode);
        postApi("/v1/card/updateCardLimitMoney", requestParams, callback);
    }

    public static void findCardOrder(String id, String cardNum, String unit, String orderType, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<CardOrderBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("id", id);
        requestParams.addParam("cardNum", cardNum);
        requestParams.addParam("unit", unit);
        requestParams.addParam("orderType", orderType);
        // Unlike the other card calls this one posts under the /v1/pay/ prefix to findCardOrder2;
        // id, unit and orderType are forwarded as the strings given.
        postApi("/v1/pay/findCardOrder2", requestParams, callback);
    }

    public static void cancelCardBind(String cardNum, String cardPayPassword, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<Boolean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        // The digested password goes under the key payPassword here, not cardPayPassword as in the
        // update and add calls.
        requestParams.addParam("payPassword", Md5Utils.md5(cardPayPassword));
        postApi("/v1/card/cancelCardBind", requestParams, callback);
    }

    public static void addWalletCard(String cardNum, String cardPayPassword, String mobileCode, String emailCode, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<addCardBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        requestParams.addParam("cardPayPassword", Md5Utils.md5(cardPayPassword));
        requestParams.addParam("mobileCode", mobileCode);
        requestParams.addParam("emailCode", emailCode);
        postApi("/v1/card/addWalletCard", requestParams, callback);
    }

    public static void addSecretWalletCard(String cardNum, String cardPayPassword, String mobileCode, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<addCardBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        // Unlike addWalletCard, cardPayPassword is added unchanged rather than passed through
        // Md5Utils.md5, and no emailCode parameter is sent.
        requestParams.addParam("cardPayPassword", cardPayPassword);
        requestParams.addParam("mobileCode", mobileCode);
        postApi("/v1/card/addSecretWalletCard", requestParams, callback);
    }

    public static void findCardInfo(String cardNum, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<FindCardInfoBean>> callback){
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        postApi("/v1/card/findCardInfo", requestParams, callback);
    }

    /**
     * 通过card_style_code列表,为用户批量生成卡片
     * @param cardStyleCode 卡种唯一标识
     */
    public static void batchCreateUserCards(String[] cardStyleCode, ErrorHandlingCallback<ApiResponse<Boolean>> callback) {
        RequestParams requestParams = new RequestParams();
        // The whole array is handed to addParam under the single key cardStyleCode rather than as
        // one entry per element.
        requestParams.addParam("cardStyleCode", cardStyleCode);
        postApi("/v1/refactor/card/batchCreateUserCard", requestParams, callback);
    }

    /**
     * 查询产品推荐卡片
     */
    public static void searchCardRecommendList(ErrorHandlingCallback<ApiResponse<List<SearchCardRecommendBean>>> callback) {
        RequestParams requestParams = new RequestParams();
        postApi("/v1/refactor/card/searchCardRecommendList", requestParams, callback);
    }

    /**
     * 卡片转账，查询转账对象接口
     * @param cardNum 卡号
     * @param unit 币种或者法币
     */
    public static void searchTransferCardAppList(String cardNum,String unit, ErrorHandlingCallback<ApiResponse<List<TransferCardAppBean>>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        requestParams.addParam("unit", unit);
        // Both arguments are required together by this call; an empty unit is still sent as a
        // parameter, since no check is made here.
        postApi("/v1/refactor/card/searchTransferCardAppList", requestParams, callback);
    }

    public static void checkKyc(String orderNo, ErrorHandlingCallback<ApiResponse<IxsafenCheckInfoBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("orderNo", orderNo);
        postApi("/v1/kyc/check", requestParams, callback);
    }

    public static void getNationList(ErrorHandlingCallback<ApiResponse<List<NationBean>>> callback) {
        RequestParams requestParams = new RequestParams();
        // No parameters are sent; the nation list comes from the kyc path rather than the card
        // path.
        postApi("/v1/kyc/nation/get", requestParams, callback);
    }

    /**
     * 根据币种获取转账链相关类型
     */
    public static void searchUnitChainTypeList(String unit, ErrorHandlingCallback<ApiResponse<List<SearchUnitChainTypeList>>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("unit", unit);
        postApi("/v1/refactor/card/searchUnitChainTypeList", requestParams, callback);
    }

    public static void searchSpecialUnitRemarks(String unit, String unitChainType, ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>> callback){
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("unit", unit);
        requestParams.addParam("unitChainType", unitChainType);
        // Unlike searchUnitChainTypeList this posts to the non-refactor card path and sends the
        // chain type alongside the unit.
        postApi("/v1/card/searchSpecialUnitRemarks", requestParams, callback);
    }

    /**
     * 根据 codes 列表查询客户端内容
     */
    public static void searchClientConent(String[] codes, ErrorHandlingCallback<ApiResponse<List<SearchClientConentBean>>> callback) {
        RequestParams requestParams = new RequestParams();
        // As in batchCreateUserCards, the codes array is added as one parameter; the path is under
        // common rather than card.
        requestParams.addParam("codes", codes);
        postApi("/v1/refactor/common/searchClientConent", requestParams, callback);
    }
}
