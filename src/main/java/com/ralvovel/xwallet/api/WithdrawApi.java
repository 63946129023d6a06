/*
 * Static wrappers for withdrawal addresses, withdrawals, recharges, transfer lookups and balance
 * orders. Each builds a RequestParams and passes it, with a fixed path, to the inherited postApi
 * along with the caller's callback, whose ApiResponse type sets how the reply is read. Some
 * methods pass the payment password through Md5Utils.md5 before adding it, and others add it as
 * given. verifyAddress and verifyAddressWithMessage post to the same path and differ only by the
 * message field.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.AddressBean;
import com.ralvovel.xwallet.bean.AddressListBean;
import com.ralvovel.xwallet.bean.BalanceAssetsBean;
import com.ralvovel.xwallet.bean.BalanceRechargeBean;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.bean.TransferSearchBean;
import com.ralvovel.xwallet.utils.Md5Utils;

import java.util.List;

import network.http.client.core.result.ApiResponse;

public class WithdrawApi extends ApiClient {

    /**
     * 添加提现地址
     */
    public static void addWithdrawAddress(String address, String remarks, String paymentPassWord, String emailCode, String mobileCode, String unit, ErrorHandlingCallback<ApiResponse<Boolean>> callback){
        // The argument paymentPassWord goes out under the key payPassword after Md5Utils.md5. The
        // unit key is added last.
        RequestParams params = new RequestParams();
        params.addParam("address", address);
        params.addParam("remarks", remarks);
        params.addParam("payPassword", Md5Utils.md5(paymentPassWord));
        params.addParam("emailCode", emailCode);
        params.addParam("mobileCode", mobileCode);
        params.addParam("unit",unit);
        postApi("/v1/withdraw/newAddWithDrawAddress", params, callback);
    }


    public static void findWithdrawAddressList(String unit, ErrorHandlingCallback<ApiResponse<List<AddressListBean>>> callback){
        // Only unit is sent; the callback expects a list of AddressListBean rather than a single
        // bean.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("unit", unit);
        postApi("/v1/withdraw/findWithdrawAddressList", requestParams, callback);
    }

    public static void scanAddress(String address, ErrorHandlingCallback<ApiResponse<AddressBean>> callback){
        // Only the address is sent, with no unit or message, unlike scanChainAddress, which
        // returns the same AddressBean type.
        RequestParams params = new RequestParams();
        params.addParam("address", address);
        postApi("/v1/withdraw/scanAddress", params, callback);
    }

    public static void verifyAddress(String unit, String address, ErrorHandlingCallback<ApiResponse<Boolean>> callback){
        // This shares the /v1/verifyAddress path with verifyAddressWithMessage but omits the
        // message key.
        RequestParams params = new RequestParams();
        params.addParam("unit", unit);
        params.addParam("address", address);
        postApi("/v1/verifyAddress", params, callback);
    }

    public static void scanChainAddress(String address, String unit, String message, ErrorHandlingCallback<ApiResponse<AddressBean>> callback){
        RequestParams params = new RequestParams();
        params.addParam("address", address);
        params.addParam("unit", unit);
        params.addParam("message", message);
        postApi("/v1/withdraw/scanChainAddress", params, callback);
    }

    /**
     * 余额充值
     */
    public static void balanceRecharge(String unit, String unitChainType, ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>> callback){
        // The callback type BalanceRechargeBean is shared with cardRecharge, which adds cardNum
        // and uses a different path.
        RequestParams params = new RequestParams();
        params.addParam("unit", unit);
        params.addParam("unitChainType", unitChainType);
        postApi("/v1/card/balanceRecharge", params, callback);
    }


    /**
     * 查询转账备注信息
     */
    public static void searchTransferRemarks(String unit, ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>> callback){
        // Only unit is sent; the remarks come back as a SearchUnitRemarksBean.
        RequestParams params = new RequestParams();
        params.addParam("unit", unit);
        postApi("/v1/card/searchTransferRemarks", params, callback);
    }


    /**
     * 验证地址，带 message 参数
     */
    public static void verifyAddressWithMessage(String unit, String address, String message, ErrorHandlingCallback<ApiResponse<Boolean>> callback){
        // This is the same endpoint as verifyAddress, with message added as a third field.
        RequestParams params = new RequestParams();
        params.addParam("unit", unit);
        params.addParam("address", address);
        params.addParam("message", message);
        postApi("/v1/verifyAddress", params, callback);
    }

    /***
     * 卡片提现
     */
    public static void withdraw(String cardNum,String address,String balance,String payPassword,String mobileCode,String unit,String emailCode, ErrorHandlingCallback<ApiResponse<Boolean>> callback){
        // Seven fields are sent; payPassword is hashed with Md5Utils.md5 before it is added.
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("address", address);
        params.addParam("balance", balance);
        params.addParam("payPassword", Md5Utils.md5(payPassword));
        params.addParam("mobileCode", mobileCode);
        params.addParam("unit", unit);
        params.addParam("emailCode", emailCode);
        postApi("/v1/withdraw/refactor/withdraw", params, callback);
    }

    /***
     * 带谷歌验证码的提现
     */
    public static void withDrawAndGoogleAuthCode(String cardNum,String address,String balance,String payPassword,String mobileCode,String unit,String emailCode,String googleAuthCode,String message, ErrorHandlingCallback<ApiResponse<Boolean>> callback){
        // payPassword is added as passed in, without the Md5Utils.md5 step that withdraw applies.
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("address", address);
        params.addParam("balance", balance);
        params.addParam("payPassword", payPassword);
        params.addParam("mobileCode", mobileCode);
        params.addParam("unit", unit);
        params.addParam("emailCode", emailCode);
        // The key is spelled gooleAuthCode, unlike the googleAuthCode key in fxWithdraw.
        params.addParam("gooleAuthCode", googleAuthCode);
        params.addParam("message", message);
        postApi("/v1/withdraw/refactor/withDrawAndGoogleAuthCode", params, callback);
    }

    /**
     * 提现
     */
    public static void fxWithdraw(String cardNum, String address, String balance, String emailCode, String googleAuthCode, String mobileCode, String payPassword, String unit, String remark, ErrorHandlingCallback<ApiResponse<ResultBean>> callback){
        // The callback is typed to ResultBean rather than the Boolean used by the other withdraw
        // calls.
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("address", address);
        // The balance argument is sent under the key amount, whereas withdraw sends it as balance.
        // payPassword is added as given.
        params.addParam("amount", balance);
        params.addParam("emailCode", emailCode);
        params.addParam("googleAuthCode", googleAuthCode);
        params.addParam("mobileCode", mobileCode);
        params.addParam("payPassword", payPassword);
        params.addParam("unit", unit);
        params.addParam("remark", remark);
        postApi("/v1/withdraw/refactor/fxWithDraw", params, callback);
    }

    /**
     * 查询转账信息
     */
    public static void searchTransfer(String cardNum, String currencyUnit, ErrorHandlingCallback<ApiResponse<TransferSearchBean>> callback) {
        // The currency goes under the key currencyUnit here, not unit as elsewhere in this class.
        RequestParams params = new RequestParams();
        params.addParam("cardNum", cardNum);
        params.addParam("currencyUnit", currencyUnit);
        postApi("/v1/transfer/search", params, callback);
    }

    /**
     * 根据id获取余额订单信息
     */
    public static void findBalanceOrder(String id, String unit, ErrorHandlingCallback<ApiResponse<CardOrderBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("id", id);
        requestParams.addParam("unit", unit);
        // orderType is always sent as an empty string; callers have no way to set it.
        requestParams.addParam("orderType", "");
        postApi("/v1/pay/findBalanceOrder2", requestParams, callback);
    }

    /**
     * 查询余额资产
     */
    public static void findBalanceAssets(ErrorHandlingCallback<ApiResponse<BalanceAssetsBean>> callback) {
        // An empty RequestParams is posted, so the request carries no fields of its own.
        RequestParams requestParams = new RequestParams();
        postApi("/v1/pay/findBalanceAssets", requestParams, callback);
    }

    /**
     * 卡片充值
     */
    public static void cardRecharge(String cardNum, String unit, String unitChainType, ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>> callback) {
        // Keys are added as unit, cardNum, unitChainType, while the argument order is cardNum,
        // unit, unitChainType.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("unit", unit);
        requestParams.addParam("cardNum", cardNum);
        requestParams.addParam("unitChainType", unitChainType);
        postApi("/v1/card/cardRecharge", requestParams, callback);
    }
    public static void deleteWithdrawBalance(String id, ErrorHandlingCallback<ApiResponse<Boolean>> callback){
        // Only the id is sent; the callback receives a Boolean result.
        RequestParams params = new RequestParams();
        params.addParam("id", id);
        postApi("/v1/withdraw/deleteWithDrawBalance", params, callback);
    }
}
