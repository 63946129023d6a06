/*
 * Lists nations with their currency units and lets the user pick one, which is then saved on the
 * server. Cached nations from NationStore are shown at once and a remote load still runs to
 * refresh the cache, while without a cache a loading dialog is shown and the remote list fills the
 * screen. A successful save posts CurrencyEvent for the settings screen and a sticky
 * RefreshMyUserInfo, stores "unit" locally and closes the screen.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.RefreshMyUserInfo;
import com.ralvovel.xwallet.db.NationStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.setting.commonsetting.adapter.CurrencyAdapter;
import com.ralvovel.xwallet.ui.setting.commonsetting.event.CurrencyEvent;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CurrencySettingActivity extends BaseAppCompatActivity {
    /**
     * True only when the cache was empty. The remote list is then added to the visible list.
     * Otherwise it just refreshes the cache, since appending it would duplicate the cached rows.
     */
    private boolean needRemoteLoad;
    RecyclerView recyclerview;

    CurrencyAdapter adapter;

    /**
     * Shared by reference with the adapter, so changing this list and calling notifyDataSetChanged
     * is how rows reach the screen.
     */
    List<NationBean> nations = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    protected void initData() {
        getIntent();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new CurrencyAdapter(nations);
        recyclerview.setAdapter(adapter);

        // The loading dialog is skipped when cached rows can be shown immediately.
        if (NationStore.getNations(CurrencySettingActivity.this)!=null&&NationStore.getNations(CurrencySettingActivity.this).size()>0){
            nations.addAll( NationStore.getNations(CurrencySettingActivity.this));
            adapter.notifyDataSetChanged();
            needRemoteLoad = false;
            loadNations();
        }else{
            needRemoteLoad = true;
            DialogUtils.showLoadingDialog(this);
            loadNations();
        }


    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.currency_unit));
        // The adapter is created in initData, so this relies on initData having run first.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same nations list the adapter displays.
                if (nations != null && nations.size() > 0) {
                    saveUnit(nations.get(position).getUnit());
                }
            }
        });

    }



    private void loadNations() {
        ServerApi.getNationList(new ErrorHandlingCallback<ApiResponse<List<NationBean>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<NationBean>> response) {
               // The dialog is dismissed even when none was shown, since the cached path never
               // opens one.
               DialogUtils.dismissCurrentDialog();
                if( needRemoteLoad && response.data != null){
                nations.addAll(response.data);
                adapter.notifyDataSetChanged();}
                // The cache is replaced only by a non-empty response, so an empty server reply
                // keeps the old rows.
                if (response.data!=null&& response.data.size()>0){
                    DebugLogger.logInfo("有数据");
                    NationStore.clearNations(CurrencySettingActivity.this);
                    NationStore.saveNations(CurrencySettingActivity.this,response.data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }
        });

    }

    private void saveUnit(String unit) {
        // An empty unit returns before any dialog or request, so nothing happens on screen.
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.updateLegalUnit(unit, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                CurrencySettingActivity.this.showToast(CurrencySettingActivity.this.getString(R.string.success_modification));
                // The event is sticky, so a subscriber that registers later still receives the
                // refresh.
                EventBus.getDefault().postSticky(new RefreshMyUserInfo());
                //通知币种设置页面货币单位刷新
                EventBus.getDefault().post(new CurrencyEvent(unit,0));
                //本地保存货币
                AppPreferences.requireInstance().putValue("unit", unit);
                CurrencySettingActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed only when the activity is really closing, not when it is
        // destroyed for recreation.
        if (this.isFinishing()) {
            DebugLogger.logInfo("关闭页面");
            DialogUtils.dismissCurrentDialog();
        }
        super.onDestroy();
    }
}
