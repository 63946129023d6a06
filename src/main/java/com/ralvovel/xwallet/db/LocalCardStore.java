/*
 * Looks up, inserts and updates LocalCardBean rows in the shared greenDAO session, filtered by
 * user and card type.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.localwalletbean.LocalCardBean;
import com.ralvovel.xwallet.greendao.LocalCardBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalCardStore {

    /**
     * Both conditions must hold; the result may list several cards of one type for a user.
     */
    public static List<LocalCardBean> queryLocalCards(Context context, String userNum, String cardType) {
        QueryBuilder<LocalCardBean> queryBuilder = GreenDaoManager.getDaoSession(context).getLocalCardBeanDao().queryBuilder();
        queryBuilder.where(LocalCardBeanDao.Properties.UserNum.eq(userNum), LocalCardBeanDao.Properties.CardType.eq(cardType));
        return queryBuilder.build().list();
    }

    /**
     * update finds the row by the bean's primary key, so the bean must come from a query or an
     * earlier insert.
     */
    public static void updateLocalCard(Context context,LocalCardBean localCardBean) {
        GreenDaoManager.getDaoSession(context).getLocalCardBeanDao().update(localCardBean);
    }

    public static void saveLocalCard(Context context,LocalCardBean localCardBean) {
        GreenDaoManager.getDaoSession(context).getLocalCardBeanDao().insert(localCardBean);
    }
}
