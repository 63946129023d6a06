package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.NationBean;

import java.util.List;

/**
 * Nations are written and read as a whole list; getNations adds no condition and returns every
 * stored row.
 */
public class NationStore {
    public static void saveNations(Context context, List<NationBean> nations) {
        GreenDaoManager.getDaoSession(context).getNationBeanDao().b(nations);
    }

    public static List<NationBean> getNations(Context context) {
        return GreenDaoManager.getDaoSession(context).getNationBeanDao().j().a().c();
    }

    public static void clearNations(Context context) {
        GreenDaoManager.getDaoSession(context).getNationBeanDao().c();
    }
}
