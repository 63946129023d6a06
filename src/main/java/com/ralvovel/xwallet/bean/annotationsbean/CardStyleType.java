/*
 * Holds int card-style codes as constants in a source-retained annotation; values mix small codes
 * 0 to 3, negatives such as -111, -112 and -689, and codes 986, 987 and 999.
 */
package com.ralvovel.xwallet.bean.annotationsbean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//支持的卡片
public class CardStyleType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CardStyle {
        int virtualCard = 0;//    虚拟
        int xpassCard = 1;          //    XPas卡
        int fxCard = 2;
        int appCard = 3;
        int fxUpholdCard = -111;
        int fxMoveCard = -112;
        int samsungCard = 999;          //    三星卡
        int mewConnectCard = 986;          //    ralrator connect
        int binanceDexCard = 987;          //      币安 Dex账户

        int addCard = -689;//添加卡
    }
}
