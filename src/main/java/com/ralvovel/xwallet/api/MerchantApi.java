/*
 * Requests for messages, merchant scan charges and refunds. Each method builds a fresh
 * RequestParams holding the common device fields, adds its own keys, and posts through
 * ApiClient.postApi to a path under "/xwallet/api". Most methods take an ErrorHandlingCallback, so
 * session errors are handled there. lookUpImportantMessage accepts any ResultCallback.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.bean.AdOutputListBean;
import com.ralvovel.xwallet.bean.ScanChargeBean;
import com.ralvovel.xwallet.bean.ScanChargeDetailsBean;
import com.ralvovel.xwallet.bean.billRefundBean;
import com.ralvovel.xwallet.utils.Md5Utils;

import java.util.List;

import network.http.client.core.result.ApiResponse;
import network.http.client.core.result.ResultCallback;

public class MerchantApi extends ApiClient {


   /**
    * Sends only the common fields and expects a list of AdOutputListBean.
    */
   public static void getAllMessages(ErrorHandlingCallback<ApiResponse<List<AdOutputListBean>>> resultCallback){
       RequestParams requestParams=new RequestParams();
       postApi("/v1/refactor/message/getAllMsg",requestParams,resultCallback);
   }


    /**
     * 更加code，和expireDt查询具体的重要信息说明。
     * @param code  // 重要信息编码
     * @param expireDt // 到期时间
     * @param resultCall
     */
    public static void lookUpImportantMessage(String code, String expireDt, ResultCallback<ApiResponse<String>> resultCall){
        // Both values are added as strings exactly as given, with no check for null or empty.
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("code",code);
        requestParams.addParam("expireDt",expireDt);
        postApi("/v1/refactor/message/lookUpImportantMsg",requestParams,resultCall);
    }

    /**
     * The numeric arguments go through addLoggedParam, which logs each value and stores it without
     * turning it into a string. The id is stored as a plain string.
     */
    public static void searchScanCharges(long dtFrom, long dtTo, String id, int pageSize,  ErrorHandlingCallback<ApiResponse<ScanChargeBean>> resultCallback){
        RequestParams requestParams=new RequestParams();
        requestParams.addLoggedParam("dtFrom",dtFrom);
        requestParams.addLoggedParam("dtTo",dtTo);
        requestParams.addParam("id",id);
        requestParams.addLoggedParam("pageSize",pageSize);
        postApi("/v1/merchant/charge/searchUserBillScanCharge",requestParams,resultCallback);
    }

    public static void searchScanChargeDetails(String orderNo, ErrorHandlingCallback<ApiResponse<ScanChargeDetailsBean>> resultCallback){
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("orderNo",orderNo);
        postApi("/v1/merchant/charge/searchUserBillScanChargeDetails",requestParams,resultCallback);
    }

    public static void billRefund(String refundOrderNo, String remark, int type, String payPassword,
                                  ErrorHandlingCallback<ApiResponse<billRefundBean>> resultCallback){
        RequestParams requestParams=new RequestParams();
        requestParams.addParam("refundOrderNo",refundOrderNo);
        requestParams.addParam("remark",remark);
        requestParams.addLoggedParam("type",type);
        // The pay password is sent as the Md5Utils.md5 result, not as entered. The numeric type is
        // logged.
        requestParams.addParam("payPassword", Md5Utils.md5(payPassword));
        postApi("/v1/refund/billRefund",requestParams,resultCallback);
    }

}
