/*
 * Shows the wallet home screen: a total balance that can be masked, a row of currencies, a list of
 * news items and shortcuts to pay, transfer, scan, collect money, add a card and open the user
 * page. initData wires the pull-to-refresh, the adapters and the app bar scroll effects, then
 * calls loadHomeData. loadHomeData fetches everything through ScanPayApi.searchHomeInfo and
 * switches between the loading, network error, no-data and list views. The mask state lives both
 * in walletShowHide and in the "isWalletShowHide" preference, and the switch keeps the two in
 * step. initPending blocks reloads from setUserVisibleHint and onStart until initData has run.
 */
package com.ralvovel.xwallet.ui.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.AdOutputListBean;
import com.ralvovel.xwallet.bean.SearchHomeInfoBean;
import com.ralvovel.xwallet.ui.card.AddCardActivity;
import com.ralvovel.xwallet.ui.home.adapter.CurrencyCoinAdapter;
import com.ralvovel.xwallet.ui.my.AssetsActivity;
import com.ralvovel.xwallet.ui.my.CoinTransferActivity;
import com.ralvovel.xwallet.ui.my.MyActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionActivity;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.wallet.adapter.SearchHomeInfoAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WalletFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same array is passed to the permission check and to the permission request, so both
     * cover the same set.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rl_layout_assets)
    RelativeLayout rlLayoutAssets;
    @BindView(R.id.rv_currency_list)
    RecyclerView rvCurrencyList;
    @BindView(R.id.rv_news_info)
    RecyclerView rvNewsInfo;
    @BindView(R.id.toolbar)
    RelativeLayout toolbarOpen;
    @BindView(R.id.toolbarClose)
    RelativeLayout toolbarClose;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView nsvScrollView;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.bgToolbarOpen)
    View bgToolbarOpen;
    @BindView(R.id.bgToolbarClose)
    View bgToolbarClose;
    @BindView(R.id.ll_layout_view)
    LinearLayout llLayoutView;
    @BindView(R.id.rl_layout_pay)
    RelativeLayout rlLayoutPay;
    @BindView(R.id.rl_layout_transfer)
    RelativeLayout rlLayoutTransfer;
    @BindView(R.id.rl_layout_scan)
    RelativeLayout rlLayoutScan;
    @BindView(R.id.rl_layout_cashier)
    RelativeLayout rlLayoutCashier;
    @BindView(R.id.rl_layout_switch)
    RelativeLayout rlLayoutSwitch;
    @BindView(R.id.rl_close_pay)
    RelativeLayout rlClosePay;
    @BindView(R.id.rl_close_transfer)
    RelativeLayout rlCloseTransfer;
    @BindView(R.id.rl_close_scan)
    RelativeLayout rlCloseScan;
    @BindView(R.id.rl_close_cashier)
    RelativeLayout rlCloseCashier;
    @BindView(R.id.rl_open_add_card)
    RelativeLayout rlOpenAddCard;
    @BindView(R.id.rl_close_add_card)
    RelativeLayout rlCloseAddCard;
    @BindView(R.id.iv_open_logo)
    ImageView ivOpenLogo;
    @BindView(R.id.iv_close_pay)
    ImageView ivClosePay;
    @BindView(R.id.iv_close_transfer)
    ImageView ivCloseTransfer;
    @BindView(R.id.iv_close_scan)
    ImageView ivCloseScan;
    @BindView(R.id.iv_close_cashier)
    ImageView ivCloseCashier;
    @BindView(R.id.iv_open_add_card)
    ImageView ivOpenAddCard;
    @BindView(R.id.iv_close_add_card)
    ImageView ivCloseAddCard;
    @BindView(R.id.iv_open_user_info)
    ImageView ivOpenUserInfo;
    @BindView(R.id.rl_open_user_info)
    RelativeLayout rlOpenUserInfo;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.iv_transfer)
    ImageView ivTransfer;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_cashier)
    ImageView ivCashier;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.swf_layout_refresh)
    SwipeRefreshLayout swfLayoutRefresh;
    @BindView(R.id.rl_layout_loading)
    RelativeLayout rlLayoutLoading;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.view_network_error)
    View viewNetworkError;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.v_bar_hand)
    View vBarHand;
    @BindView(R.id.ll_layout_list)
    LinearLayout llLayoutList;
    /**
     * True means the amount is shown. It starts from the "isWalletShowHide" preference (default
     * true) and changes only in the switch handler, which also writes the preference.
     */
    private boolean walletShowHide;

    /**
     * The last formatted total, kept so the switch can restore it after masking; it is null until
     * the first successful load.
     */
    private String moneyText;
    //新闻列表
    private List<AdOutputListBean> adOutputList;
    /**
     * Both adapters wrap list instances that are cleared and refilled in place, so the adapters
     * always see the current data.
     */
    private SearchHomeInfoAdapter newsAdapter;
    private CurrencyCoinAdapter coinAdapter;
    private List<SearchHomeInfoBean.CurrencyInfoListBean> currencyInfoList;
    /**
     * Inflated once in initData. It is added to newsAdapter at most once, after the first
     * non-empty news response.
     */
    private View footerView;
    /**
     * Set only once the fragment has been made visible; from then on every onStart reloads.
     */
    private boolean needsRefresh = false;
    /**
     * True until initData is about to load. It keeps setUserVisibleHint and onStart from loading
     * before the views and adapters exist.
     */
    private boolean initPending = true;
    /**
     * Created empty and passed to MyActivity as the "cardList" extra.
     */
    private ArrayList<String> cardList;
    private String countryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initData() {
        // This fragment is the listener, so a swipe calls onRefresh, which calls loadHomeData.
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.refresh_spinner);//设置转圈颜色
        // The cast assumes the preference stores a Boolean. The default true means the amount is
        // visible on first run.
        walletShowHide = (boolean) AppPreferences.requireInstance().getValue("isWalletShowHide", true);
        cardList = new ArrayList<>();
        adOutputList = new ArrayList<>();
        currencyInfoList = new ArrayList<>();

        newsAdapter = new SearchHomeInfoAdapter(adOutputList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsInfo.setLayoutManager(layoutManager);
        rvNewsInfo.setAdapter(newsAdapter);
        // Nested scrolling is turned off so the enclosing scroll view does the scrolling instead
        // of the list.
        rvNewsInfo.setNestedScrollingEnabled(false);
        // The adapter is created here but attached to rvCurrencyList only on a successful load,
        // once the span count is known.
        coinAdapter = new CurrencyCoinAdapter(currencyInfoList);

        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // The open toolbar fades in over the first half of the range, and the closed toolbar fades
        // out over the second half.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Example: a range of 400 gives a half of 200. An offset of 100 shows the open
                // toolbar at alpha 127. An offset of 300 shows the closed toolbar at
                // (400-300)/200*255 = 127, falling to 0 at 400.
                int halfRange = totalScrollRange / 2;
                if (offset <= halfRange) {
                    toolbarOpen.setVisibility(View.VISIBLE);
                    toolbarClose.setVisibility(View.GONE);
                    // With a range of 0, this is 0f/0, which is NaN, and the int cast turns it
                    // into alpha 0.
                    float percent = (float) offset / halfRange;
                    int alpha = (int) (percent * 255);
                    bgToolbarOpen.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                } else {
                    toolbarClose.setVisibility(View.VISIBLE);
                    toolbarOpen.setVisibility(View.GONE);
                    float percent = (float) (totalScrollRange - offset) / halfRange;
                    int alpha = (int) (percent * 255);
                    bgToolbarClose.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                }
                // This overall dim follows the full range, e.g. 300/400 gives alpha 191.
                float percent = (float) offset / totalScrollRange;
                int alpha = (int) (percent * 255);
                llLayoutView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                // Pull-to-refresh works only when the bar is fully expanded, so a downward swipe
                // while it is collapsed expands the bar instead of starting a reload.
                if (verticalOffset >= 0) {
                    swfLayoutRefresh.setEnabled(true);
                } else {
                    swfLayoutRefresh.setEnabled(false);
                }
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adOutputList directly, because the footer is not counted as
                // an item. The page title is a single space.
                WebViewLauncher.openWebView(context, adOutputList.get(position).getLinkUrl(), " ");
            }
        });
        // The footer is inflated against the list's parent for its layout params but not attached;
        // loadHomeData adds it to the adapter.
        footerView = LayoutInflater.from(context).inflate(R.layout.fragment_wallet_2, (ViewGroup) rvNewsInfo.getParent(), false);
        // Retry puts the overlay back into its spinner state before reloading. The callbacks in
        // loadHomeData then hide the overlay or show an error again.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLayoutLoading.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                llLayoutList.setVisibility(View.GONE);
                loadHomeData();
            }
        });
        initPending = false;
        loadHomeData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The system settings dialog appears only when a permission was denied with "don't ask
        // again". An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .build().show();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped in both the success and the error callbacks of loadHomeData.
        loadHomeData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied, and re-run the @AfterPermissionGranted method on a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers onStart calls that arrive before the views are bound.
        if (!initPending && null != swfLayoutRefresh && needsRefresh) {
            loadHomeData();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @OnClick({R.id.rl_layout_switch, R.id.rl_layout_assets, R.id.rl_layout_pay, R.id.rl_layout_transfer, R.id.rl_layout_scan, R.id.rl_layout_cashier,
            R.id.rl_close_pay, R.id.rl_close_transfer, R.id.rl_close_scan, R.id.rl_close_cashier,
            R.id.rl_open_user_info, R.id.rl_open_add_card, R.id.rl_close_add_card
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_layout_switch:
                // The field and the preference are changed together, because loadHomeData reads
                // the preference while this branch reads the field.
                if (walletShowHide) {
                    walletShowHide = false;
                    AppPreferences.requireInstance().putValue("isWalletShowHide", false);
                    // A fixed mask replaces the amount; moneyText keeps the real value so the
                    // other branch can restore it.
                    tvMoney.setText("******");
                    ivSwitch.setImageResource(R.drawable.wallet_switch);
                } else {
                    walletShowHide = true;
                    AppPreferences.requireInstance().putValue("isWalletShowHide", true);
                    tvMoney.setText(moneyText);
                    ivSwitch.setImageResource(R.drawable.wallet_switch_2);
                }
                break;
            case R.id.rl_layout_assets:
                startActivity(new Intent(context, AssetsActivity.class));
                break;
            case R.id.rl_layout_pay:
            case R.id.rl_close_pay:
                startActivity(new Intent(context, PayCodeActivity.class));
                break;
            case R.id.rl_layout_transfer:
            case R.id.rl_close_transfer:
                startActivity(new Intent(context, CoinTransferActivity.class));
                break;
            case R.id.rl_layout_scan:
            case R.id.rl_close_scan:
                // Scanning goes through the camera permission flow rather than starting the
                // activity directly.
                openScan();
                break;
            case R.id.rl_layout_cashier:
            case R.id.rl_close_cashier:
                startActivity(new Intent(context, CollectionActivity.class));
                break;
            case R.id.rl_open_user_info:
                Intent userInfo = new Intent(context, MyActivity.class);
                userInfo.putStringArrayListExtra("cardList", cardList);
                startActivity(userInfo);
                break;
            case R.id.rl_open_add_card:
            case R.id.rl_close_add_card:
                Intent intent = new Intent(context, AddCardActivity.class);
                // "isHome" tells AddCardActivity it was opened from this screen.
                intent.putExtra("isHome", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * The code 4933 matches the request code used below. After the user grants the camera,
     * EasyPermissions calls openScan again, and it then passes the permission check.
     */
    @AfterPermissionGranted(4933)
    public void openScan() {
        if (EasyPermissions.hasPermissions(context, cameraPermissions)) {
            // Even with the permission granted, the camera must be reported available; otherwise
            // only a toast is shown.
            if (CameraUtils.isCameraAvailable()) {
                startActivity(new Intent(context, WalletScanActivity.class));
            } else {
                Toast.makeText(context, getString(R.string.xem_verify_address_toast_4), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the permission, this app's own dialog appears first. Only its positive
            // button goes on to the system request, and the negative button does nothing.
            AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this);
            // Do not have permissions, request them now
            alertBuilder.setTitleMessage(getString(R.string.xem_verify_address_title_2), getString(R.string.xem_verify_address_title));
            alertBuilder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The rationale is one string resource formatted with the other as its
                    // argument.
                    String rationale = String.format(getResources().getString(R.string.xem_verify_address_text_2), getResources().getString(R.string.xem_verify_address_text));
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(WalletFragment.this, 4933, cameraPermissions).setNegativeButtonText(R.string.cancel).setPositiveButtonText(R.string.ok).setRationale(rationale).build());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }

    /**
     * Called from initData, pull-to-refresh, the retry view, onStart and setUserVisibleHint. Each
     * call sends a new request without cancelling an earlier one.
     */
    public void loadHomeData() {
        ScanPayApi.searchHomeInfo(new ErrorHandlingCallback<ApiResponse<SearchHomeInfoBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                swfLayoutRefresh.setRefreshing(false);
                // Codes 10002 and 10004 show the no-data view, and any other code shows the
                // tappable network error view. In both cases the spinner and the list are hidden
                // inside the visible overlay.
                if (code != 10002 && code != 10004) {
                    rlLayoutLoading.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    llLayoutList.setVisibility(View.GONE);
                    viewNoData.setVisibility(View.GONE);
                } else {
                    rlLayoutLoading.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.GONE);
                    llLayoutList.setVisibility(View.GONE);
                    viewNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(ApiResponse<SearchHomeInfoBean> searchHomeInfoBeanApiResponse) {
                // data and getCurrencyInfoList are used without null checks; the news list is the
                // only part guarded against null.
                SearchHomeInfoBean searchHomeInfoBean = searchHomeInfoBeanApiResponse.data;
                countryCode = searchHomeInfoBean.getCountryCode();
                //刷新完成
                swfLayoutRefresh.setRefreshing(false);
                currencyInfoList.clear();
                currencyInfoList.addAll(searchHomeInfoBean.getCurrencyInfoList());
                // The span count equals the number of currencies so they sit in one row; 3
                // currencies give 3 columns. GridLayoutManager rejects a span count below 1, so an
                // empty list still gets 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Math.max(1, currencyInfoList.size()));
                rvCurrencyList.setLayoutManager(gridLayoutManager);
                rvCurrencyList.setAdapter(coinAdapter);
                // Built as "≈", then the total formatted by AmountFormatter, a space, and the
                // legal currency unit.
                moneyText = "≈" + AmountFormatter.formatTwoDigits(searchHomeInfoBeanApiResponse.data.getTotalLegalMoney()) + " " + searchHomeInfoBeanApiResponse.data.getLegalUnit();
                tvMoney.setText(moneyText);
                // The mask is decided by the preference, which the switch handler keeps equal to
                // walletShowHide.
                boolean isWalletShowHide = (boolean) AppPreferences.requireInstance().getValue("isWalletShowHide", true);
                if (isWalletShowHide) {
                    tvMoney.setText(moneyText);
                    ivSwitch.setImageResource(R.drawable.wallet_switch_2);
                } else {
                    tvMoney.setText("******");
                    ivSwitch.setImageResource(R.drawable.wallet_switch);
                }
                // After initData this list is never null. The inner check leaves it empty when the
                // server sends no news.
                if (adOutputList != null) {
                    adOutputList.clear();
                    if (searchHomeInfoBeanApiResponse.data.getAdOutputList() != null) {
                        adOutputList.addAll(searchHomeInfoBeanApiResponse.data.getAdOutputList());
                    }
                    // The footer is added only when there are news items and the adapter has no
                    // footer yet, so repeated refreshes never stack footers. Once added, it stays.
                    if (searchHomeInfoBeanApiResponse.data.getAdOutputList() != null
                            && searchHomeInfoBeanApiResponse.data.getAdOutputList().size() > 0
                            && newsAdapter.getFooterLayoutCount() < 1) {
                        newsAdapter.addFooterView(footerView);
                    }
                }
                newsAdapter.notifyDataSetChanged();
                // The list container is shown either way; with no news, only the news title is
                // hidden.
                if (adOutputList.size() > 0) {
                    llLayoutList.setVisibility(View.VISIBLE);
                    tvNewsTitle.setVisibility(View.VISIBLE);
                } else {
                    llLayoutList.setVisibility(View.VISIBLE);
                    tvNewsTitle.setVisibility(View.GONE);
                }
                // Success always dismisses the overlay, including any error state left by an
                // earlier failed call.
                rlLayoutLoading.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
            }
        });
        // Re-registered on every load. Every coin tap opens AssetsActivity, whatever the position.
        if (coinAdapter != null) {
            coinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, AssetsActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the views exist, so initPending gates it. needsRefresh is
        // set here, and from then on onStart reloads too.
        if (isVisibleToUser && !initPending) {
            needsRefresh = true;
            loadHomeData();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The spacer view is given the status bar height so the content below starts under the
        // status bar.
        ViewGroup.LayoutParams layoutParams = vBarHand.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        vBarHand.setLayoutParams(layoutParams);
        try {
            // The overlay's top margin is the status bar height plus 170dp. The cast needs a
            // RelativeLayout parent; if the params are of another type, the exception is printed
            // and the margin is left unchanged.
            RelativeLayout.LayoutParams customLoading = (RelativeLayout.LayoutParams) rlLayoutLoading.getLayoutParams();
            customLoading.topMargin = StatusBarUtils.getStatusBarHeight(context) + DensityUtils.dp2px(context, 170f);
            rlLayoutLoading.setLayoutParams(customLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }
}
