/*
 * Bulk-saves, lists and wipes CardIdBean rows in the shared greenDAO session, with no filtering:
 * reads return every stored row.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.CardIdBean;

import java.util.List;

public class CardIdStore {
    /**
     * insertInTx writes the whole list in one transaction, so a failure leaves none of it stored.
     */
    public static void saveCardIds(Context context, List<CardIdBean> cardIds) {
        GreenDaoManager.getDaoSession(context).getCardIdBeanDao().insertInTx(cardIds);
    }

    public static List<CardIdBean> getCardIds(Context context) {
        return GreenDaoManager.getDaoSession(context).getCardIdBeanDao().queryBuilder().build().list();
    }

    public static void clearCardIds(Context context) {
        GreenDaoManager.getDaoSession(context).getCardIdBeanDao().deleteAll();
    }
}
