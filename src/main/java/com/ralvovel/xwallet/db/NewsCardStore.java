/*
 * Inserts NewsCardBean rows through the shared greenDAO session.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.NewsCardBean;

public class NewsCardStore {

    public static void saveNewsCard(Context context, NewsCardBean newsCardBean) {
        GreenDaoManager.getDaoSession(context).getNewsCardBeanDao().insert(newsCardBean);
    }
}
