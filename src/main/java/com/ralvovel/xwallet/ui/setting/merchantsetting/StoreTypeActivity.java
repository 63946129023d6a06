/*
 * Lets the user pick a store type from a list supplied by the server. initData works out a
 * language code from the saved preference or the system locale, marks the type code passed in the
 * intent as selected, shows a loading view and requests the list. Results fill the adapter, and an
 * empty result shows an empty-state layout. A failure shows a retry view that reloads only when a
 * network is present. Tapping a row posts the chosen StoreTypeBean on EventBus and closes the
 * screen.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.os.Build;
import android.os.LocaleList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.StoreTypeBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.setting.merchantsetting.adapter.StoreTypeAdapter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreTypeActivity extends BaseAppCompatActivity {
    RecyclerView rvNewsNation;
    /**
     * Language code sent with the list request; after initData it is one of zh_Hans_CN, zh_Hans_HK
     * or en_US.
     */
    String languageCode;
    private StoreTypeAdapter adapter;
    /**
     * Rows for the adapter. Item clicks index into this list by adapter position, so its order
     * must match the rows shown.
     */
    private List<StoreTypeBean> storeTypes;
    private View retryView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_type;
    }

    @Override
    protected void initView() {

    }

    private void loadStoreTypes() {
        ServerApi.getStoreTypeList(languageCode, new ErrorHandlingCallback<ApiResponse<List<StoreTypeBean>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<StoreTypeBean>> response) {
                // Results are appended to any earlier ones rather than replacing them.
                if (response.data != null) {
                    storeTypes.addAll(response.data);
                    adapter.notifyDataSetChanged();
                }
                // Checked after the append, so the empty layout replaces the loading view only
                // when nothing arrived.
                if (storeTypes.size() == 0) {
                    adapter.setEmptyView(R.layout.layout_store_type_empty, (ViewGroup) rvNewsNation.getParent());
                }

                DebugLogger.logDebug("size:" + storeTypes.size());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
                adapter.setEmptyView(retryView);
            }
        });
    }


    /**
     * Returns the Locale.toString form, which uses underscores, so initData searches for "zh_CN"
     * and not "zh-CN". From Android N the first entry of the user's locale list is used. For
     * Traditional Chinese in Taiwan it returns "zh_TW_#Hant".
     */
    public String getCurrentLocaleTag() {
        Locale locale;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = Locale.getDefault();
        } else {
            locale = LocaleList.getDefault().get(0);
        }
        return locale.toString();
    }

    @Override
    protected void initData() {
        // With no saved language the system locale decides. A tag containing zh_CN gives
        // zh_Hans_CN, one containing zh_HK or zh_TW gives zh_Hans_HK, and anything else gives
        // en_US; for example, "zh_TW_#Hant" yields zh_Hans_HK.
        languageCode = AppPreferences.requireInstance().getString("language", "");
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = "en_US";
            String languageTag = getCurrentLocaleTag();
            if (languageTag.indexOf("zh_CN") != -1) {
                languageCode = "zh_Hans_CN";
            } else if (languageTag.indexOf("zh_HK") != -1) {
                languageCode = "zh_Hans_HK";
            } else if (languageTag.indexOf("zh_TW") != -1) {
                languageCode = "zh_Hans_HK";
            } else {
                languageCode = "en_US";
            }
        } else {
            // A saved value maps only by exact match: "CN" to zh_Hans_CN, "TW" to zh_Hans_HK, and
            // any other value, including other letter cases of these, to en_US.
            if (languageCode.equals("CN")) {
                languageCode = "zh_Hans_CN";
            } else if (languageCode.equals("TW")) {
                languageCode = "zh_Hans_HK";
            } else {
                languageCode = "en_US";
            }
        }
        String storeTypeCode = getIntent().getStringExtra("type_code");
        storeTypes = new ArrayList<>();
        adapter = new StoreTypeAdapter(storeTypes);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvNewsNation.setLayoutManager(manager);
        rvNewsNation.setAdapter(adapter);
        // A null or empty code becomes "", so the adapter always receives a non-null selection.
        if (!TextUtils.isEmpty(storeTypeCode)) {
            adapter.setSelectedCode(storeTypeCode);
        } else {
            adapter.setSelectedCode("");
        }
        //loading状态下的布局
        adapter.setEmptyView(R.layout.layout_loading, (ViewGroup) rvNewsNation.getParent());
        loadStoreTypes();
        // The retry view is not attached to the parent; it appears through setEmptyView when the
        // request fails or a retry finds no network.
        retryView = LayoutInflater.from(this).inflate(R.layout.layout_retry_view, (ViewGroup) rvNewsNation.getParent(), false);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setEmptyView(R.layout.layout_loading, (ViewGroup) rvNewsNation.getParent());
                int type = NetworkUtils.getNetworkType(StoreTypeActivity.this);
                // A network type above 0 triggers a reload; otherwise the retry view comes
                // straight back without a request.
                if (type > 0) {
                    loadStoreTypes();
                } else {
                    adapter.setEmptyView(retryView);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreTypeActivity.this.adapter.setSelectedCode(storeTypes.get(position).getCode());
                StoreTypeActivity.this.adapter.notifyDataSetChanged();
                // A plain post, not sticky, so only subscribers registered at this moment receive
                // the chosen type.
                EventBus.getDefault().post(storeTypes.get(position));
                finish();
            }
        });
    }
}
