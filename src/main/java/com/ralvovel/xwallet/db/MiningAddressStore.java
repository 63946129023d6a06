package com.ralvovel.xwallet.db;

import android.content.Context;

import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.greendao.MiningAddressBeanDao;

import java.util.List;

import r.e.a.l.f_2;

/**
 * Mining addresses are looked up by address together with unit. Update and save go through
 * different DAO methods.
 */
public class MiningAddressStore {

    public static void updateMiningAddress(Context context,MiningAddressBean miningAddressBean) {
        GreenDaoManager.getDaoSession(context).getMiningAddressBeanDao().j(miningAddressBean);
    }

    public static void saveMiningAddress(Context context,MiningAddressBean miningAddressBean) {
        GreenDaoManager.getDaoSession(context).getMiningAddressBeanDao().f(miningAddressBean);
    }

    /**
     * Address and Unit are both given as conditions; the result is a list, not a single row, so
     * callers choose which entry to use.
     */
    public static List<MiningAddressBean> queryMiningAddresses(Context context, String address, String unit) {
        f_2<MiningAddressBean> miningAddressBeanfQueryBuilder = GreenDaoManager.getDaoSession(context).getMiningAddressBeanDao().j();
        miningAddressBeanfQueryBuilder.a(MiningAddressBeanDao.Properties.Address.a(address), MiningAddressBeanDao.Properties.Unit.a(unit));
        List<MiningAddressBean> miningAddressBeans = miningAddressBeanfQueryBuilder.a().c();
        return miningAddressBeans;
    }
}
