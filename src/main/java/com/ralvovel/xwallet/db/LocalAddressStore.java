/*
 * Inserts, deletes and filters LocalAddressBean rows in the shared greenDAO session, keyed by user
 * number, address and type.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.localwalletbean.LocalAddressBean;
import com.ralvovel.xwallet.greendao.LocalAddressBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalAddressStore {

    public static void saveLocalAddress(Context context, LocalAddressBean localAddressBean) {
        GreenDaoManager.getDaoSession(context).getLocalAddressBeanDao().insert(localAddressBean);
    }

    /**
     * Deletes by primary key; an id with no row changes nothing.
     */
    public static void deleteLocalAddress(Context context, Long id) {
        GreenDaoManager.getDaoSession(context).getLocalAddressBeanDao().deleteByKey(id);
    }

    /**
     * Lists every address saved for one user, with an exact match on UserNum.
     */
    public static List<LocalAddressBean> queryLocalAddressesByUserNum(Context context, String userNum) {
        QueryBuilder<LocalAddressBean> queryBuilder = GreenDaoManager.getDaoSession(context).getLocalAddressBeanDao().queryBuilder();
        queryBuilder.where(LocalAddressBeanDao.Properties.UserNum.eq(userNum));
        return queryBuilder.build().list();
    }

    /**
     * The three conditions are ANDed, so a row matches only when user, address and type are all
     * equal; an empty list means the combination is new.
     */
    public static List<LocalAddressBean> queryLocalAddresses(Context context, String userNum, String address, String type) {
        QueryBuilder<LocalAddressBean> queryBuilder = GreenDaoManager.getDaoSession(context).getLocalAddressBeanDao().queryBuilder();
        queryBuilder.where(LocalAddressBeanDao.Properties.UserNum.eq(userNum),
                LocalAddressBeanDao.Properties.Address.eq(address),
                LocalAddressBeanDao.Properties.Type.eq(type));
        return queryBuilder.build().list();
    }
}
