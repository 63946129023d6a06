/*
 * Static wrappers for card-principal, earnings-withdrawal, chain-address and mining endpoints.
 * Each method fills a new RequestParams and posts it through ApiClient, keeping no state of its
 * own. All methods but fxUpgrade go through ApiClient.postMining with a MiningErrorCallback, while
 * fxUpgrade uses ApiClient.postApi with an ErrorHandlingCallback. Several arguments are sent under
 * keys that differ from their names, such as unit as currencyUnit or rechargeType and cardNum as
 * fxCardNum, and the key string is what the server sees. Pay passwords are digested with
 * Md5Utils.md5 before sending, so callers pass the plain value.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.AddressListBean;
import com.ralvovel.xwallet.bean.AuthDetailsBean;
import com.ralvovel.xwallet.bean.BooleanBean;
import com.ralvovel.xwallet.bean.CardPrincipalAccountBean;
import com.ralvovel.xwallet.bean.CheckAddressBean;
import com.ralvovel.xwallet.bean.CheckAddressBean2;
import com.ralvovel.xwallet.bean.FxCreateMiningCardBean;
import com.ralvovel.xwallet.bean.FxInsideCardInfoBean;
import com.ralvovel.xwallet.bean.FxPrincipalBean;
import com.ralvovel.xwallet.bean.FxSearchCardUnitBean;
import com.ralvovel.xwallet.bean.FxTransferSearchBean;
import com.ralvovel.xwallet.bean.FxUpgradeBean;
import com.ralvovel.xwallet.bean.MineSecondEarnBean;
import com.ralvovel.xwallet.bean.NemRechargeBean;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.bean.SearchChainAddressBean;
import com.ralvovel.xwallet.bean.SearchChainNpxsXemBean;
import com.ralvovel.xwallet.utils.Md5Utils;

import java.util.List;

/**
 * Does not extend ApiClient, so each post call is qualified with the class name.
 */
public class FxApi {

    public static void searchCardUnit(String cardNum, String id, String unit, String orderType, String index, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxSearchCardUnitBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        requestParams.addParam("id", id);
        requestParams.addParam("unit", unit);
        requestParams.addParam("orderType", orderType);
        // The page cursor goes under pageIndex; id, unit and orderType are forwarded as the
        // strings given.
        requestParams.addParam("pageIndex", index);
        ApiClient.postMining("/v1/card/searchCardUnit", requestParams, callback);
    }

    /**
     * 收益提现地址列表
     */
    public static void searchEarnWithdrawAddressList(String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<List<AddressListBean>>> callback) {
        RequestParams requestParams = new RequestParams();
        // The unit argument is sent under currencyUnit, not unit as in most other calls here.
        requestParams.addParam("currencyUnit", unit);
        ApiClient.postMining("/v1/earnWithdraw/searchEarnWithdrawAddressList", requestParams, callback);
    }

    public static void modifyUserIntercept(MiningErrorCallback<network.http.client.core.result.ApiResponse<BooleanBean>> callback) {
        RequestParams requestParams = new RequestParams();
        // No parameters are sent, the same empty pattern used by searchMineSecondEarn,
        // modifyPeriodTaskStatus and createMiningCard.
        ApiClient.postMining("/v1/card/modifyUserIntercept", requestParams, callback);
    }

    /**
     * 交易详情
     */
    public static void searchBillDetails(String id, MiningErrorCallback<network.http.client.core.result.ApiResponse<OrderDetailBean>> callback) {
        RequestParams requestParams = new RequestParams();
        // The id argument is sent under the key transactionId.
        requestParams.addParam("transactionId", id);
        ApiClient.postMining("/v1/card/searchBillDetails", requestParams, callback);
    }

    /**
     * 区块链地址详情
     */
    public static void searchChainAddressDetails(String address, MiningErrorCallback<network.http.client.core.result.ApiResponse<SearchChainAddressBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        ApiClient.postMining("/v1/chain/searchChainAddressDetails", requestParams, callback);
    }

    /**
     * NPXS授权详情
     */
    public static void searchChainNpxsAddressAuthDetails(String address, MiningErrorCallback<network.http.client.core.result.ApiResponse<AuthDetailsBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        // The path spells NPXS in upper case, and the single key is address, as in
        // searchChainAddressDetails.
        ApiClient.postMining("/v1/chain/searchChainNPXSAddressAuthDetails", requestParams, callback);
    }

    /**
     * NPXS授权详情
     */
    public static void searchChainNpxsXemAddressAuthDetails(String address, MiningErrorCallback<network.http.client.core.result.ApiResponse<SearchChainNpxsXemBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        // Shares its doc text with the previous method but posts to the NPXSXEM path and expects a
        // SearchChainNpxsXemBean instead.
        ApiClient.postMining("/v1/chain/searchChainNPXSXEMAddressAuthDetails", requestParams, callback);
    }

    /**
     * 充值
     */
    public static void searchPrincipalRechargeDetail(String cardNum, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxInsideCardInfoBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        // The recharge and withdraw detail calls send the same single cardNum parameter and expect
        // the same FxInsideCardInfoBean; only the path differs.
        ApiClient.postMining("/v1/principalRecharge/searchPrincipalRechargeDetail", requestParams, callback);
    }

    /**
     * 提现
     */
    public static void searchPrincipalWithdrawDetail(String cardNum, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxInsideCardInfoBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        ApiClient.postMining("/v1/principalWithdraw/searchPrincipalWithdrawDetail", requestParams, callback);
    }

    /**
     * NEM充值
     */
    public static void nemPrincipalRechargePreparation(String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<NemRechargeBean>> callback) {
        RequestParams requestParams = new RequestParams();
        // The unit argument is sent under rechargeType.
        requestParams.addParam("rechargeType", unit);
        ApiClient.postMining("/v1/principalRecharge/nemPrincipalRechargePreparation", requestParams, callback);
    }

    /**
     * 收益提现创建地址前检查地址
     */
    public static void checkEarnWithdrawAddress(String address, String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<BooleanBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", address);
        requestParams.addParam("unit", unit);
        // Sends the same address and unit keys that createEarnWithdrawAddress also sends.
        ApiClient.postMining("/v1/earnWithdraw/checkEarnWithdrawAddress", requestParams, callback);
    }

    /**
     * 二次收益
     */
    public static void searchMineSecondEarn(MiningErrorCallback<network.http.client.core.result.ApiResponse<MineSecondEarnBean>> callback) {
        RequestParams requestParams = new RequestParams();
        ApiClient.postMining("/v1/mining/searchMineSecondEarn", requestParams, callback);
    }

    /**
     * 收益提现配置
     */
    public static void searchEarnWithdrawConfig(String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxTransferSearchBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("unit", unit);
        // Takes only a unit; the configuration comes back as an FxTransferSearchBean.
        ApiClient.postMining("/v1/earnWithdraw/searchEarnWithdrawConfig", requestParams, callback);
    }

    /**
     * FX转账到钱包
     */
    public static void createPrincipalWithdraw(String amount, String cardNum, String outCardNum, String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxPrincipalBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("amount", amount);
        // cardNum goes under fxCardNum and outCardNum under its own name; createPrincipalRecharge
        // sends these four keys to a different path.
        requestParams.addParam("fxCardNum", cardNum);
        requestParams.addParam("outCardNum", outCardNum);
        requestParams.addParam("unit", unit);
        ApiClient.postMining("/v1/principalWithdraw/createPrincipalWithdraw", requestParams, callback);
    }

    /**
     * 检查收益提现
     */
    public static void checkEarnWithdraw(double money, String cardNum, String address, MiningErrorCallback<network.http.client.core.result.ApiResponse<CheckAddressBean2>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("unit", cardNum);
        requestParams.addParam("address", address);
        // The double amount goes through addLoggedParam, the only use of that method in this file;
        // the string fields use addParam.
        requestParams.addLoggedParam("amount", money);
        ApiClient.postMining("/v1/earnWithdraw/checkEarnWithdraw", requestParams, callback);
    }

    /**
     * 本金账户
     */
    public static void searchCardPrincipalAccount(String id, String size, String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<CardPrincipalAccountBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("id", id);
        // Paging uses id with pageSize, where size is forwarded as a string.
        requestParams.addParam("pageSize", size);
        requestParams.addParam("unit", unit);
        ApiClient.postMining("/v1/card/searchCardPrincipalAccount", requestParams, callback);
    }

    /**
     * 创建本金充值
     */
    public static void createPrincipalRecharge(String amount, String cardNum, String outCardNum, String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxPrincipalBean>> callback) {
        RequestParams requestParams = new RequestParams();
        // The amount is a string, so any formatting or rounding is left to the caller.
        requestParams.addParam("amount", amount);
        requestParams.addParam("fxCardNum", cardNum);
        requestParams.addParam("outCardNum", outCardNum);
        requestParams.addParam("unit", unit);
        ApiClient.postMining("/v1/principalRecharge/createPrincipalRecharge", requestParams, callback);
    }

    public static void modifyPeriodTaskStatus(MiningErrorCallback<network.http.client.core.result.ApiResponse<BooleanBean>> callback) {
        RequestParams requestParams = new RequestParams();
        ApiClient.postMining("/v1/mining/modifyPeriodTaskStatus", requestParams, callback);
    }

    /**
     * 创建矿机卡
     */
    public static void createMiningCard(MiningErrorCallback<network.http.client.core.result.ApiResponse<FxCreateMiningCardBean>> callback) {
        RequestParams requestParams = new RequestParams();
        ApiClient.postMining("/v1/card/createMiningCard", requestParams, callback);
    }

    /**
     * 限额升级
     */
    public static void fxUpgrade(ErrorHandlingCallback<network.http.client.core.result.ApiResponse<FxUpgradeBean>> callback) {
        RequestParams requestParams = new RequestParams();
        // The one call here routed through postApi with an ErrorHandlingCallback, on the refactor
        // card path, so its errors are handled like the card calls rather than the mining ones.
        ApiClient.postApi("/v1/refactor/card/fxUpgrade", requestParams, callback);
    }

    /**
     * 创建收益提现
     */
    public static void createEarnWithdraw(String cardNum, String addressFrom, String balance, String payPassword, String mobileCode, String unit, String emailCode, MiningErrorCallback<network.http.client.core.result.ApiResponse<CheckAddressBean2>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("cardNum", cardNum);
        // addressFrom is sent as address, and balance goes under its own key rather than amount.
        requestParams.addParam("address", addressFrom);
        requestParams.addParam("balance", balance);
        requestParams.addParam("payPassword", Md5Utils.md5(payPassword));
        requestParams.addParam("mobileCode", mobileCode);
        requestParams.addParam("unit", unit);
        requestParams.addParam("emailCode", emailCode);
        ApiClient.postMining("/v1/earnWithdraw/createEarnWithdraw", requestParams, callback);
    }

    /**
     * 添加提现地址
     */
    public static void createEarnWithdrawAddress(String addressFrom, String remarks, String payPassword, String emailCode, String mobileCode, String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<CheckAddressBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", addressFrom);
        requestParams.addParam("remarks", remarks);
        // Hashed the same way as in createEarnWithdraw; email and mobile codes are sent as given.
        requestParams.addParam("payPassword", Md5Utils.md5(payPassword));
        requestParams.addParam("emailCode", emailCode);
        requestParams.addParam("mobileCode", mobileCode);
        requestParams.addParam("unit", unit);
        ApiClient.postMining("/v1/earnWithdraw/createEarnWithdrawAddress", requestParams, callback);
    }

    /**
     * 创建使用地址
     */
    public static void createChainAddress(String addressFrom, String remarks, String unit, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxPrincipalBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("address", addressFrom);
        // The remarks argument is sent as remarkName, whereas createEarnWithdrawAddress sends it
        // as remarks.
        requestParams.addParam("remarkName", remarks);
        requestParams.addParam("unit", unit);
        ApiClient.postMining("/v1/chain/createChainAddress", requestParams, callback);
    }

    /**
     * 修改使用地址
     */
    public static void modifyChainAddress(String addressFrom, String remarks, MiningErrorCallback<network.http.client.core.result.ApiResponse<FxPrincipalBean>> callback) {
        RequestParams requestParams = new RequestParams();
        // Unlike createChainAddress, no unit is sent, only the address and its remark name.
        requestParams.addParam("address", addressFrom);
        requestParams.addParam("remarkName", remarks);
        ApiClient.postMining("/v1/chain/modifyChainAddress", requestParams, callback);
    }
}
