package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.localwalletbean.LocalCardBean;
import com.ralvovel.xwallet.greendao.LocalCardBeanDao;

import java.util.List;

import r.e.a.l.f_2;

/**
 * Cards are looked up by owner and card type. Update and save go through different DAO methods.
 */
public class LocalCardStore {

    /**
     * Both userNum and cardType are given as conditions; the result is a list and may hold more
     * than one card.
     */
    public static List<LocalCardBean> queryLocalCards(Context context, String userNum, String cardType) {
        f_2<LocalCardBean> localCardBeanfQueryBuilder = GreenDaoManager.getDaoSession(context).getLocalCardBeanDao().j();
        localCardBeanfQueryBuilder.a(LocalCardBeanDao.Properties.UserNum.a(userNum), LocalCardBeanDao.Properties.CardType.a(cardType));
        List<LocalCardBean> localCardBeans = localCardBeanfQueryBuilder.a().c();
        return localCardBeans;
    }

    public static void updateLocalCard(Context context,LocalCardBean localCardBean) {
        GreenDaoManager.getDaoSession(context).getLocalCardBeanDao().j(localCardBean);
    }

    public static void saveLocalCard(Context context,LocalCardBean localCardBean) {
        GreenDaoManager.getDaoSession(context).getLocalCardBeanDao().f(localCardBean);
    }
}
