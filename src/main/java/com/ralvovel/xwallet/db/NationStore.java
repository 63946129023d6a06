/*
 * Bulk-saves, lists and wipes NationBean rows in the shared greenDAO session, with no filtering on
 * reads.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.NationBean;

import java.util.List;

public class NationStore {
    /**
     * The whole list goes in one transaction, so a failure stores none of it.
     */
    public static void saveNations(Context context, List<NationBean> nations) {
        GreenDaoManager.getDaoSession(context).getNationBeanDao().insertInTx(nations);
    }

    public static List<NationBean> getNations(Context context) {
        return GreenDaoManager.getDaoSession(context).getNationBeanDao().queryBuilder().build().list();
    }

    public static void clearNations(Context context) {
        GreenDaoManager.getDaoSession(context).getNationBeanDao().deleteAll();
    }
}
