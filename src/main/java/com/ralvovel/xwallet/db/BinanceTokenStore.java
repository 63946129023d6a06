package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.BinanceToken;
import com.ralvovel.xwallet.greendao.BinanceTokenDao;

import java.util.List;

import r.e.a.l.f_2;

/**
 * Static helpers over the BinanceToken DAO; each call takes the shared session from
 * GreenDaoManager, so the first call opens nation.db.
 */
public class BinanceTokenStore {

    public static void saveBinanceToken(Context context, BinanceToken binanceToken) {
        GreenDaoManager.getDaoSession(context).getBinanceTokenDao().f(binanceToken);
    }

    /**
     * Several tokens may share a symbol, so a list comes back rather than one token.
     */
    public static List<BinanceToken> queryBinanceTokensBySymbol(Context context, String symbol) {
        f_2<BinanceToken> queryBuilder = GreenDaoManager.getDaoSession(context).getBinanceTokenDao().j();
        queryBuilder.a(BinanceTokenDao.Properties.Symbol.a(symbol));
        List<BinanceToken> binanceTokens = queryBuilder.a().c();
        return binanceTokens;
    }

}
