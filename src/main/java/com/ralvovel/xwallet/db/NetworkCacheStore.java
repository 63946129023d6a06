package com.ralvovel.xwallet.db;

import android.content.Context;
import android.text.TextUtils;

import com.ralvovel.xwallet.bean.NetworkCacheControl;
import com.ralvovel.xwallet.greendao.NetworkCacheControlDao;

import r.e.a.l.f_2;

public class NetworkCacheStore {

    public static void saveNetworkCache(Context context, NetworkCacheControl networkCacheControl) {
        GreenDaoManager.getDaoSession(context).getNetworkCacheControlDao().f(networkCacheControl);
    }

    public static void clearNetworkCache(Context context) {
        GreenDaoManager.getDaoSession(context).getNetworkCacheControlDao().c();
    }

    public static NetworkCacheControl queryNetworkCache(Context context, String urlPath, String userInfo){
        f_2<NetworkCacheControl> queryBuilder = GreenDaoManager.getDaoSession(context).getNetworkCacheControlDao().j();
        // Null and empty arguments are both turned into "", so either form selects the same stored
        // entries.
        if (TextUtils.isEmpty(urlPath)) {
            urlPath = "";
        }
        if (TextUtils.isEmpty(userInfo)) {
            userInfo = "";
        }
        queryBuilder.a(NetworkCacheControlDao.Properties.UrlPath.a(urlPath), NetworkCacheControlDao.Properties.UserInfo.a(userInfo));
        // Unlike the other stores, this returns one object rather than a list.
        NetworkCacheControl networkCacheControl = queryBuilder.a().d();
        return networkCacheControl;
    }
}
