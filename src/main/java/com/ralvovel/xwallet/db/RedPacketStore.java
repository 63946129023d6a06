/*
 * Inserts, updates and looks up RedPacketItemInfo rows in the shared greenDAO session. Inserts and
 * updates run on greenDAO's async session, so the methods return before the write is done. The
 * lookup reports back through an ApplicationLoader.Result callback as a map built by
 * XWalletApplication.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;
import android.util.Log;

import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.localwalletbean.RedPacketItemInfo;
import com.ralvovel.xwallet.greendao.RedPacketItemInfoDao;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.messenger.ApplicationLoader;

import org.greenrobot.greendao.query.QueryBuilder;

public class RedPacketStore {

    public static final String TAG = "l";
    public static void saveRedPacketInfo(Context context, RedPacketItemInfo redPacketItemInfo) {
        // Queued on a background thread, so the row may not exist yet when this method returns.
        GreenDaoManager.getDaoSession(context).startAsyncSession().runInTx(() -> {
            GreenDaoManager.getDaoSession(context).getRedPacketItemInfoDao().insert(redPacketItemInfo);
        });
    }

    public static void updateRedPacketInfo(Context context, RedPacketItemInfo redPacketInfo, ApplicationLoader.Result result) {
        // result receives true on the async thread, and only after the update returns; if update
        // throws, result is never called.
        GreenDaoManager.getDaoSession(context).startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                GreenDaoManager.getDaoSession(context).getRedPacketItemInfoDao().update(redPacketInfo);
                result.result(true);
            }
        });
    }

    public static void queryRedPacketInfo(Context context, String redPacketId, ApplicationLoader.Result result) {
        // runInTx on the session itself runs synchronously, so result fires on the caller's thread
        // before this method returns.
        GreenDaoManager.getDaoSession(context).runInTx(() -> {
            QueryBuilder<RedPacketItemInfo> queryBuilder = GreenDaoManager.getDaoSession(context).getRedPacketItemInfoDao().queryBuilder();
            queryBuilder.where(RedPacketItemInfoDao.Properties.RedPacketId.eq(redPacketId));
            List<RedPacketItemInfo> redPacketItemInfos = queryBuilder.build().list();
            // With no application context, neither branch runs and result is never called.
            if (XWalletApplication.sAppContext != null) {
                XWalletApplication application = (XWalletApplication) XWalletApplication.sAppContext;
                // Only the first matching row is converted and reported; an empty or null list
                // gives result(null).
                if (redPacketItemInfos!=null && redPacketItemInfos.size()>0){
                    Map map = application.toRedPacketMap(redPacketItemInfos.get(0));
                    Set set = map.keySet();
                    // Logs each map value under TAG before handing the map to the callback.
                    for (Object key : set) {
                        Log.i(TAG, "queryRRedPacketInfo:-map " + map.get(key));
                    }
                    result.result(map);
                }else{
                    result.result(null);
                }

            }
        });

    }
}
