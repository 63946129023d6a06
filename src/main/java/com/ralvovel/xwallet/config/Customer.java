/*
 * Holds the signed-in user's identifiers and a lock flag in static fields shared by the whole app.
 * The identifiers are filled lazily from the login record in AppPreferences on first read.
 * cleanCustomer empties them, so the next read goes back to that record.
 */
package com.ralvovel.xwallet.config;

import android.text.TextUtils;

import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.Md5Utils;

public class Customer {

    /**
     * Starts true; only setLockState changes it.
     */
    public static boolean mLockState = true;

    public static String userID = "";
    public static  String userNum = "";

    public static void cleanCustomer(){
        userID = "";
        userNum = "";
    }

    /**
     * Returns the cached raw number, otherwise copies it from the stored login into userNum;
     * yields "" when no login is stored or its number is null.
     */
    public static String getRedUserNum(){
        if (!TextUtils.isEmpty(Customer.userNum)) {
            return Customer.userNum;
        } else {
            LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
            if (loginBean != null){
                Customer.userNum = loginBean.getUserNum();
                if (Customer.userNum != null){
                    return Customer.userNum;
                }
            }
            return "";
        }
    }

    /**
     * Returns the MD5 digest of the login's number, cached in userID, and not the raw number;
     * returns null when no login is stored.
     */
    public static String getUserNum(){
        if (!TextUtils.isEmpty(userID)){
            return userID;
        } else {
            LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
            if (loginBean != null){
                userID = Md5Utils.md5(loginBean.getUserNum());
                return userID;
            }
            return null;
        }
    }

    public static boolean isLockState() {
        return mLockState;
    }

    public static void setLockState(boolean lockState) {
        mLockState = lockState;
    }
}
