/*
 * Lets a page exposed as "wallet" add, read, list, remove and rename locally stored wallet
 * addresses. The data lives in LocalAddressStore rows and LocalCardStore cards, both scoped to
 * Customer.getUserNum(). Every method first checks that the calling page's URL has an app ID
 * registered through setup, then that a user number exists, and answers ERROR_NO_INIT or
 * ERROR_NO_USER if not. Adding the first address of a type also creates a card for that type, and
 * updating an address also rewrites that type's first card.
 */
package com.ralvovel.xwallet.web.module;

import android.text.TextUtils;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.bean.localwalletbean.LocalAddressBean;
import com.ralvovel.xwallet.bean.localwalletbean.LocalCardBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.db.LocalAddressStore;
import com.ralvovel.xwallet.db.LocalCardStore;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.web.WebViewUtils;

import java.util.List;

public class LocalAddressModule extends JsModule {
    @Override
    public String getModuleName() {
        return "wallet";
    }

    /**
     * Expects para to hold "type" and "address". The display name is derived from the type, for
     * example type "ETH" gives name "ETH Wallet".
     */
    @JSBridgeMethod
    public void addAddress(JBMap para, JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else if (TextUtils.isEmpty(Customer.getUserNum())) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
        } else {
            DebugLogger.logInfo("本地钱包--插入地址" + (para != null ? para.toString() : "{}"));
            if (para == null) {
                callback.apply(WebResuld.ERROR_PARAMETER.toJson());
                return;
            }
            String type = para.getString("type");
            String address = para.getString("address");
            String name = type + " Wallet";
            List<LocalAddressBean> localAddressBeans = LocalAddressStore.queryLocalAddresses(mContext, Customer.getUserNum(), address, type);
            // An address already stored for this user with the same address and type is rejected,
            // so each address and type pair is kept only once.
            if (localAddressBeans.size() > 0) {
                callback.apply(WebResuld.ERROR_REPEAT_ADDRESS.toJson());
            } else {
                //先查询和类型有没有保存类型
                List<LocalCardBean> localCardBeans = LocalCardStore.queryLocalCards(mContext, Customer.getUserNum(), type);
                //初始化地址信息
                LocalAddressBean localAddressBean = new LocalAddressBean();
                localAddressBean.setAddress(address);
                localAddressBean.setType(type);
                localAddressBean.setName(name);
                localAddressBean.setUserNum(Customer.getUserNum());
                //如果不存在当前类型，创建一条卡片信息
                if (localCardBeans.size() <= 0) {
                    // Only the first address of a type creates a card, and that address is marked
                    // selected. Later addresses of the same type are saved without touching the
                    // card.
                    LocalCardBean localCardBean = new LocalCardBean();
                    // Only ETH (card type 999) and BTC (card type 998) can create a card. Any
                    // other type returns ERROR_PARAMETER before anything is saved. A type that
                    // already has a card skips this check.
                    switch (type) {
                        case "ETH":
                            localCardBean.setCardType(type);
                            localCardBean.setType(999);
                            break;
                        case "BTC":
                            localCardBean.setCardType(type);
                            localCardBean.setType(998);
                            break;
                        default:
                            callback.apply(WebResuld.ERROR_PARAMETER.toJson());
                            return;
                    }
                    //初始化地址信息
                    localCardBean.setCardNum(address);
                    localCardBean.setUserNum(Customer.getUserNum());
                    localCardBean.setAddressName(name);
                    localAddressBean.setIsSelected(true);//设置为选则状态
                    LocalCardStore.saveLocalCard(mContext, localCardBean);
                }
                // The address row is saved after the card, so a rejected type never leaves an
                // address without its card.
                LocalAddressStore.saveLocalAddress(mContext, localAddressBean);
                DebugLogger.logInfo("本地钱包--插入地址成功！！");
                callback.apply(new WebResuld().toJson());
            }
        }
    }

    /**
     * Looks up addresses by user, address and type, and returns the matches serialized as a JSON
     * array in the WebResuld data. An empty result is reported as ERROR_NO_ADDRESS, not as an
     * empty list.
     */
    @JSBridgeMethod
    public void getAddress(String type, String address, JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else if (TextUtils.isEmpty(Customer.getUserNum())) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
        } else {
            List<LocalAddressBean> localAddressBeans = LocalAddressStore.queryLocalAddresses(mContext, Customer.getUserNum(), address, type);
            if (localAddressBeans.size() > 0) {
                String data = GsonUtils.toJson(localAddressBeans);
                callback.apply(new WebResuld(data).toJson());
            } else {
                callback.apply(WebResuld.ERROR_NO_ADDRESS.toJson());
            }

        }
    }

    /**
     * Returns every address stored for the current user, of any type, as a JSON array. When the
     * user has none, ERROR_NO_ADDRESS is returned.
     */
    @JSBridgeMethod
    public void getAllData(JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else if (TextUtils.isEmpty(Customer.getUserNum())) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
        } else {
            DebugLogger.logWarn("========>getAllData===>======");
            List<LocalAddressBean> localAddressBeans = LocalAddressStore.queryLocalAddressesByUserNum(mContext, Customer.getUserNum());
            DebugLogger.logWarn("========>getAllData===>" + localAddressBeans);
            if (localAddressBeans.size() > 0) {
                String data = GsonUtils.toJson(localAddressBeans);
                callback.apply(new WebResuld(data).toJson());
            } else {
                callback.apply(WebResuld.ERROR_NO_ADDRESS.toJson());
            }

        }

    }

    /**
     * Deletes by the row id of the first match only. If nothing matches the given address and
     * type, ERROR_DELETE_FAILED_ADDRESS is returned.
     */
    @JSBridgeMethod
    public void removeAddress(String type, String address, JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else if (TextUtils.isEmpty(Customer.getUserNum())) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
        } else {
            //先查地址是否存在
            List<LocalAddressBean> localAddressBeans = LocalAddressStore.queryLocalAddresses(mContext, Customer.getUserNum(), address, type);
            if (localAddressBeans.size() > 0) {
                //删除地址
                Long strId = localAddressBeans.get(0).getStrId();
                LocalAddressStore.deleteLocalAddress(mContext, strId);
                callback.apply(new WebResuld().toJson());
            } else {
                callback.apply(WebResuld.ERROR_DELETE_FAILED_ADDRESS.toJson());
            }
        }

    }

    /**
     * Expects para to hold "type", "address", "name" and "description". The address and type serve
     * both as the lookup key and as the new values, so in effect only the name and description of
     * an existing address can change.
     */
    @JSBridgeMethod
    public void updateAddress(JBMap para, JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else if (TextUtils.isEmpty(Customer.getUserNum())) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
        } else {
            DebugLogger.logInfo("本地钱包--更新地址" + (para != null ? para.toString() : "{}"));
            if (para == null) {
                callback.apply(WebResuld.ERROR_PARAMETER.toJson());
                return;
            }
            String type = para.getString("type");
            String address = para.getString("address");
            String name = para.getString("name");
            String description = para.getString("description");
            //判断地址是否存在
            List<LocalAddressBean> localAddressBeans = LocalAddressStore.queryLocalAddresses(mContext, Customer.getUserNum(), address, type);
            //不存在不让更改
            if (localAddressBeans.size() <= 0) {
                callback.apply(WebResuld.ERROR_NO_ADDRESS.toJson());

            } else {
                //更新本地卡片信息
                List<LocalCardBean> localCardBeans = LocalCardStore.queryLocalCards(mContext, Customer.getUserNum(), type);
                // An address whose type has no card cannot be updated and returns ERROR_CARD_INFO;
                // neither store is changed in that case.
                if (localCardBeans.size() <= 0) {
                    callback.apply(WebResuld.ERROR_CARD_INFO.toJson());

                } else {
                    //更新卡片别名
                    LocalCardBean localCardBean = localCardBeans.get(0);
                    localCardBean.setAddressName(name);
                    localCardBean.setCardNum(address);
                    localCardBean.setCardType(type);
                    LocalCardStore.updateLocalCard(mContext, localCardBean);
                    //删除原来的地址信息
                    Long strId = localAddressBeans.get(0).getStrId();
                    LocalAddressStore.deleteLocalAddress(mContext, strId);
                    //更新新的地址信息
                    LocalAddressBean localAddressBean = localAddressBeans.get(0);
                    localAddressBean.setAddress(address);
                    localAddressBean.setType(type);
                    localAddressBean.setDescription(description);
                    localAddressBean.setName(name);
                    localAddressBean.setUserNum(Customer.getUserNum());
                    LocalAddressStore.saveLocalAddress(mContext, localAddressBean);
                    callback.apply(new WebResuld().toJson());
                }
            }

        }
    }
}
