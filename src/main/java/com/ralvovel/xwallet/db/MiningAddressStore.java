/*
 * Inserts, updates and finds MiningAddressBean rows in the shared greenDAO session by address and
 * unit.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.greendao.MiningAddressBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MiningAddressStore {

    /**
     * Matches by the bean's primary key, so pass a bean read through queryMiningAddresses rather
     * than a new one.
     */
    public static void updateMiningAddress(Context context,MiningAddressBean miningAddressBean) {
        GreenDaoManager.getDaoSession(context).getMiningAddressBeanDao().update(miningAddressBean);
    }

    public static void saveMiningAddress(Context context,MiningAddressBean miningAddressBean) {
        GreenDaoManager.getDaoSession(context).getMiningAddressBeanDao().insert(miningAddressBean);
    }

    /**
     * Address and Unit must both match exactly; an empty list means no row exists yet for that
     * pair.
     */
    public static List<MiningAddressBean> queryMiningAddresses(Context context, String address, String unit) {
        QueryBuilder<MiningAddressBean> queryBuilder = GreenDaoManager.getDaoSession(context).getMiningAddressBeanDao().queryBuilder();
        queryBuilder.where(MiningAddressBeanDao.Properties.Address.eq(address), MiningAddressBeanDao.Properties.Unit.eq(unit));
        return queryBuilder.build().list();
    }
}
