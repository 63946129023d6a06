/*
 * Saves, wipes and looks up NetworkCacheControl rows in the shared greenDAO session, keyed by the
 * pair of URL path and user info.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;
import android.text.TextUtils;

import com.ralvovel.xwallet.bean.NetworkCacheControl;
import com.ralvovel.xwallet.greendao.NetworkCacheControlDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class NetworkCacheStore {

    public static void saveNetworkCache(Context context, NetworkCacheControl networkCacheControl) {
        GreenDaoManager.getDaoSession(context).getNetworkCacheControlDao().insert(networkCacheControl);
    }

    public static void clearNetworkCache(Context context) {
        GreenDaoManager.getDaoSession(context).getNetworkCacheControlDao().deleteAll();
    }

    public static NetworkCacheControl queryNetworkCache(Context context, String urlPath, String userInfo){
        QueryBuilder<NetworkCacheControl> queryBuilder = GreenDaoManager.getDaoSession(context).getNetworkCacheControlDao().queryBuilder();
        // Null and empty inputs both become "", so either form finds the same row.
        if (TextUtils.isEmpty(urlPath)) {
            urlPath = "";
        }
        if (TextUtils.isEmpty(userInfo)) {
            userInfo = "";
        }
        queryBuilder.where(NetworkCacheControlDao.Properties.UrlPath.eq(urlPath), NetworkCacheControlDao.Properties.UserInfo.eq(userInfo));
        // unique gives null when nothing matches and throws if more than one row has this path and
        // user pair.
        return queryBuilder.build().unique();
    }
}
