/*
 * Formats phone numbers for display and fills in the number prefix kept in the login record.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;

import com.ralvovel.xwallet.bean.LoginBean;

public class PhoneUtils {

    /**
     * Keeps the first index characters and the last four, and replaces the rest with stars. For
     * example, "13812345678" with index "3" gives 11 - 3 - 4 = 4 stars: "138****5678".
     */
    public static String maskMiddle(String number, String index) {
        if (!TextUtils.isEmpty(number)) {
            String stars = "";
            for (int i = 0; i < number.length() - Integer.parseInt(index) - 4; i++) {
                stars = stars + "*";
            }
            return number.substring(0, Integer.parseInt(index)) + stars + number.substring(number.length() - 4, number.length());
        } else {
            return "";
        }
    }

    public static void setMobileNumFromCode(LoginBean loginBean) {
        if (!TextUtils.isEmpty(loginBean.getMobile())) {
            // The prefix is set only once; if mobileNum is already present, the record is neither
            // changed nor saved again. The prefix is the first getMobileNumLength characters of
            // the mobile number.
            if (loginBean.getMobileNum() == null) {
                int index = Integer.parseInt(loginBean.getMobileNumLength());
                DebugLogger.logInfo("国家码" + loginBean.getMobile().substring(0, index));
                loginBean.setMobileNum(loginBean.getMobile().substring(0, index));
                try {
                    AppPreferences.requireInstance().saveLoginBean(loginBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
