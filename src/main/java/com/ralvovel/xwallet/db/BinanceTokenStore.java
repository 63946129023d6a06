/*
 * Inserts and looks up BinanceToken rows through the shared greenDAO session from GreenDaoManager.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.BinanceToken;
import com.ralvovel.xwallet.greendao.BinanceTokenDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BinanceTokenStore {

    public static void saveBinanceToken(Context context, BinanceToken binanceToken) {
        GreenDaoManager.getDaoSession(context).getBinanceTokenDao().insert(binanceToken);
    }

    /**
     * Exact, case-sensitive match on Symbol; gives an empty list when no row matches and may hold
     * several rows for one symbol.
     */
    public static List<BinanceToken> queryBinanceTokensBySymbol(Context context, String symbol) {
        QueryBuilder<BinanceToken> queryBuilder = GreenDaoManager.getDaoSession(context).getBinanceTokenDao().queryBuilder();
        queryBuilder.where(BinanceTokenDao.Properties.Symbol.eq(symbol));
        return queryBuilder.build().list();
    }

}
