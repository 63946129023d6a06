package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.CardPhoneEmailBean;
import com.ralvovel.xwallet.bean.FindCardInfoBean;
import com.ralvovel.xwallet.bean.addCardBean;
import com.ralvovel.xwallet.utils.Md5Utils;

import java.util.List;

public class CardApi extends ApiClient {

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
        postApi("/v1/pay/findCardOrder2", requestParams, callback);
    }

    public static void cancelCardBind(String cardNum, String cardPayPassword, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<Boolean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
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
        requestParams.addParam("cardPayPassword", cardPayPassword);
        requestParams.addParam("mobileCode", mobileCode);
        postApi("/v1/card/addSecretWalletCard", requestParams, callback);
    }

    public static void findCardInfo(String cardNum, ErrorHandlingCallback<network.http.client.core.result.ApiResponse<FindCardInfoBean>> callback){
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        postApi("/v1/card/findCardInfo", requestParams, callback);
    }
}
