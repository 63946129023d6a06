/*
 * Singleton that turns a currency unit string into a drawable resource id: setCurrencyUnit stores
 * the id in mCurrencyUnitUrl and reports whether the unit was known, and getCurrencyUnitUrl then
 * reads it back. Because the instance is shared, the stored value belongs to whichever call came
 * last.
 */
package com.ralvovel.xwallet.bean.annotationsbean;

import com.ralvovel.xwallet.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CurrencyUnitType {
    private static final String CURRENCY_UNIT_BTC = "BTC";
    private static final String CURRENCY_UNIT_ETH = "ETH";
    private static final String CURRENCY_UNIT_BNB = "BNB";
    private static final String CURRENCY_UNIT_NPXS = "NPXS";
    private static final String CURRENCY_UNIT_USDT = "USDT";
    private static final String CURRENCY_UNIT_NPXSXEM = "NPXSXEM";
    private static final String CURRENCY_UNIT_FX = "FX";
    private static final String CURRENCY_UNIT_XEM = "XEM";
    private static final String CURRENCY_UNIT_UNUSUAL = "UNUSUAL";

    /**
     * Drawable id from the last setCurrencyUnit call; 0 before any call and after an unmatched
     * unit.
     */
    private int mCurrencyUnitUrl;

    private static CurrencyUnitType mCurrencyUnitType;

    public static CurrencyUnitType getInstance() {
        if (mCurrencyUnitType == null) {
            synchronized (CurrencyUnitType.class) {
                if (mCurrencyUnitType == null) {
                    mCurrencyUnitType = new CurrencyUnitType();
                }
            }
        }
        return mCurrencyUnitType;
    }

    public int getCurrencyUnitUrl() {
        return mCurrencyUnitUrl;
    }



    /**
     * Matching uses String.equals, so it is case-sensitive: "eth" misses, returns false and sets
     * the id to 0. NPXS and NPXSXEM share one icon, and a null unit throws NullPointerException
     * from the switch.
     */
    public boolean setCurrencyUnit(String unit) {

        switch (unit) {
            case CURRENCY_UNIT_BTC:
                mCurrencyUnitUrl = R.drawable.me_assets_btc;
                return true;
            case CURRENCY_UNIT_ETH:
                mCurrencyUnitUrl = R.drawable.me_assets_eth;
                return true;
            case CURRENCY_UNIT_BNB:
                mCurrencyUnitUrl = R.drawable.me_assets_bnb;
                return true;
            case CURRENCY_UNIT_NPXS:
                mCurrencyUnitUrl = R.drawable.me_assets_pxs;
                return true;
            case CURRENCY_UNIT_USDT:
                mCurrencyUnitUrl = R.drawable.me_assets_usdt;
                return true;
            case CURRENCY_UNIT_NPXSXEM:
                mCurrencyUnitUrl = R.drawable.me_assets_pxs;
                return true;
            case CURRENCY_UNIT_FX:
                mCurrencyUnitUrl = R.drawable.me_assets_fx;
                return true;
            case CURRENCY_UNIT_XEM:
                mCurrencyUnitUrl = R.drawable.me_assets_xem;
                return true;
            // Resetting to 0 keeps an earlier unit's icon from being reported after a miss.
            default:
                mCurrencyUnitUrl = 0;
                return false;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CurrencyUnit {}

}
