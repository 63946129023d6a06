/*
 * Lets the user pick a red packet skin from a list fetched from the server. initView builds the
 * adapter over previewSkins and shows a loading placeholder, then starts loadSkinList when the
 * network is up or shows the error view otherwise. Tapping the error view or pulling to refresh
 * retries the load. Each successful load rebuilds the list with a default skin first and marks the
 * skin stored in SkinManager as selected. Tapping an item stores its id and re-marks the list.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.redpacket.PreviewSkinBean;
import com.ralvovel.xwallet.bean.redpacket.PreviewSkinInfo;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.newhome.adapter.AdapterSettingCover;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.SkinManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

//红包皮肤设置
public class ActivitySettingConver extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerview;
    ImageView ivLogo;
    View errorView;

    AdapterSettingCover skinAdapter;
    /**
     * The adapter is built over this list in initView, and success handling refills it in place
     * before notifying the adapter.
     */
    List<PreviewSkinInfo> previewSkins = new ArrayList<>();

    public PreviewSkinInfo createDefaultSkin() {
        // Id 1 is the built-in choice put at the head of every loaded list, so it is offered even
        // when the server returns nothing.
        PreviewSkinInfo defaultSkin = new PreviewSkinInfo();
        defaultSkin.setId(1);
        return defaultSkin;
    }


    public void updateSelectState() {
        int skinId = SkinManager.getSkinId();
        // With a stored id of 5 and list ids 1, 3 and 5, only 5 ends up selected; a stored id
        // missing from the list leaves none selected.
        for (PreviewSkinInfo previewSkinInfo : previewSkins) {
            if (previewSkinInfo.getId() == skinId) {
                previewSkinInfo.setSelect(true);
            } else {
                previewSkinInfo.setSelect(false);
            }
        }
    }

    public void loadSkinList() {
        DialogUtils.showLoadingDialog(this);
        ServerApi.findRedPacketSkinList(new ErrorHandlingCallback<ApiResponse<PreviewSkinBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Both callbacks close the loading dialog and stop the refresh spinner. On failure
                // the error view replaces the loading placeholder so the user can tap it to retry.
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissAllDialogs();
                swipeRefreshLayout.setRefreshing(false);
                skinAdapter.setEmptyView(errorView);

            }

            @Override
            public void onSuccess(ApiResponse<PreviewSkinBean> data) {

                DialogUtils.dismissAllDialogs();
                PreviewSkinBean previewSkinBean = data.data;
                swipeRefreshLayout.setRefreshing(false);
                previewSkins.clear();
                // A server list with ids 3 and 5 becomes 1, 3, 5, while a null bean or an empty
                // list leaves just the default skin. The default is inserted into the server's own
                // list before that list is copied.
                if (previewSkinBean != null && previewSkinBean.getSkinList().size() > 0) {
                    previewSkinBean.getSkinList().add(0, createDefaultSkin());
                    previewSkins.addAll(previewSkinBean.getSkinList());
                } else {
                    previewSkins.add(createDefaultSkin());
                }
                updateSelectState();
                skinAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_conver;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.activity_setting_conver_title));
    }

    @Override
    protected void initView() {

        int currentAccount = getIntent().getIntExtra("CurrentAccount", 0);
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(UserConfig.getInstance(currentAccount).getClientUserId());
        StatusBarUtils.setStatusBar(this, null);
        setSwitchMode(true);
        // mutate gives this view its own drawable state, so the alpha and the black multiply
        // filter do not spread to other users of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.activity_setting_conver_bg).mutate();
        drawable.setAlpha(255);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY));
        ivLogo.setImageDrawable(drawable);

        // 设置适配器
        skinAdapter = new AdapterSettingCover(previewSkins);
        skinAdapter.setUser(user);
        skinAdapter.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(skinAdapter);

        // Inflated against the list's parent to get layout params but not attached; it appears
        // only when set as the adapter's empty view.
        errorView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) recyclerview.getParent(), false);
        skinAdapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) recyclerview.getParent());
        errorView.setOnClickListener(v -> {
            // A retry first shows the loading placeholder again. It then reloads, or falls back to
            // the error view when getNetworkState reports zero or less.
            skinAdapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) recyclerview.getParent());
            if (NetworkUtils.getNetworkState(ActivitySettingConver.this) > 0) {
                loadSkinList();
            } else {
                skinAdapter.setEmptyView(errorView);
            }
        });
        if (NetworkUtils.getNetworkState(this) > 0) {
            loadSkinList();
        } else {
            skinAdapter.setEmptyView(errorView);
        }
        skinAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is read from the adapter's data at the tapped position, and the full refresh
            // redraws every row's selected state.
            selectSkin(((PreviewSkinInfo) adapter.getData().get(position)).getId());
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onRefresh() {
        loadSkinList();
    }


    /**
     * Marks the entries whose id matches and persists that id through SkinManager. If no entry
     * matches, nothing stays selected and the stored skin id is left unchanged.
     */
    public void selectSkin(int skinId) {
        for (PreviewSkinInfo previewSkinInfo : previewSkins) {
            if (previewSkinInfo.getId() == skinId) {
                previewSkinInfo.setSelect(true);
                SkinManager.setSkinId(skinId);
            } else {
                previewSkinInfo.setSelect(false);
            }
        }
    }

}
