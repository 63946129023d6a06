/*
 * Shows one red packet's details in a list header, with a paged list of who opened it below.
 * initView reads the intent extras, wires the adapter around the header views that initData
 * inflated, and starts the load chain. That chain is loadRedPacketInfo, then loadExchangeRate,
 * then bindRedPacketInfo, then either locking the list or calling onRefresh and loadOpenList.
 * initView uses headerView and the header children, so initData must run first. The fields
 * openList, skinId, subTitleColor, cardNum and cardType carry state between these steps; clicking
 * the card name starts the UserInfoCallback and CardInfoCallback chain.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.redpacket.OpenListBean;
import com.ralvovel.xwallet.bean.redpacket.OpenListInfo;
import com.ralvovel.xwallet.bean.redpacket.RedPacketInfo;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.newhome.adapter.OpenOneRedPacketRecordApdapter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.SkinManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.AltLoadMoreFooterView;
import com.ralvovel.xwallet.view.cardslideview.FullWidthDialog;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.telegram.utils.skinbean.SkinList;

public class ActivityRedPacketOpenList extends BaseAppCompatActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {


    /**
     * These five views are assigned by ActivityRedPacketOpenList_ViewBinding, not in this class.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout flParent;
    View loadingView;
    View errorView;
    RecyclerView recyclerview;

    /**
     * Renders openList directly, so every change to openList must be followed by a notify call on
     * this adapter.
     */
    OpenOneRedPacketRecordApdapter recordAdapter;
    /**
     * Empty string when the intent's int extra is 0 or missing; otherwise it is the extra's
     * decimal text.
     */
    private String redPacketId;
    private String telegramUserId;
    /**
     * Backing list shared with recordAdapter; loadOpenList clears it or appends to it in place.
     */
    List<OpenListInfo> openList = new ArrayList<>();
    /**
     * Paging cursor: empty means fetch the first page; otherwise it is the redPacketId of the last
     * loaded row.
     */
    private String lastRedPacketId = "";
    View headerView;
    /**
     * Filled by bindRedPacketInfo; onClick ignores card clicks until both cardNum and cardType are
     * non-empty.
     */
    private String cardNum;
    private String cardType;
    TextView usernameView;
    ImageView avatarView;
    TextView descView;
    TextView myEmptyView;
    RelativeLayout myAmountLayout;
    TextView myAmountView;
    TextView myAmountFiatView;
    TextView cardNameView;
    TextView openCountView;
    TextView totalAmountView;
    ImageView brandLogoView;
    /**
     * Cached by applySkinColors so the empty-list view can be tinted later; stays null under the
     * default theme.
     */
    private String subTitleColor = null;
    /**
     * 1 or less selects the default dark theme; set first from the intent, then replaced by the
     * server's value in bindRedPacketInfo.
     */
    private int skinId = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_open_list;
    }

    /**
     * Hides both overlays so the list underneath shows.
     */
    private void hideStatusViews() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

    }

    /**
     * Switches the toolbar and status bar to the white style and hides the record menu, because
     * the error screen is not skinned.
     */
    private void showErrorState() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        mIvMenu.setVisibility(View.GONE);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_back_nav);
            setToolbarColor(com.just.agentweb.R.color.white);
        }
        setStatusBarColor(com.just.agentweb.R.color.white);
        setSwitchMode(true);
    }

    /**
     * With a custom skin, tints the loading view and applies that skin; if the skin is unknown,
     * nothing is themed but the menu is still shown. Otherwise the default dark background and
     * theme are used.
     */
    private void showLoadingState() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        if (skinId > 1) {
            SkinList skinList = SkinManager.getInstance().getSkinById(skinId);
            if (skinList != null) {
                String backgroundColor = skinList.getOpenSkin().getBackgroundColor();
                loadingView.setBackgroundColor(Color.parseColor(backgroundColor));
                applyTheme(false, skinList);
            }
        } else {
            flParent.setBackgroundColor(getResources().getColor(R.color.color_1E1A38));
            applyTheme(true, null);
        }
        mIvMenu.setVisibility(View.VISIBLE);
    }

    /**
     * First step of the load chain. The loading dialog opened here is closed by either error
     * callback, by the claimable branch in loadExchangeRate, or by loadOpenList.
     */
    public void loadRedPacketInfo() {
        DialogUtils.showLoadingDialog(context);
        long startTime = System.currentTimeMillis();
        ServerApi.findRedPacketInfo(redPacketId, telegramUserId, new ErrorHandlingCallback<ApiResponse<RedPacketInfo>>(this) {
            @Override
            public void onError(int callbackId, String errorMessage) {
                super.onError(callbackId, errorMessage);
                ErrorConfig.setResultInfo(callbackId);
                DialogUtils.dismissCurrentDialog();
                showErrorState();

            }

            @Override
            public void onSuccess(ApiResponse<RedPacketInfo> response) {
                long endTime = System.currentTimeMillis();
                Log.i(ActivityRedPacketOpenList.this.TAG, "onSuccess: telegramFindRedPacketInfoRecord=" + (endTime - startTime));
                // The rate is requested for the packet's own currency unit, and the packet data is
                // passed along so it can be bound once the rate arrives.
                loadExchangeRate("USD", response.data.getCurrencyUnit(), response.data);
            }
        });
    }

    public void showCountViews() {
        openCountView.setVisibility(View.VISIBLE);
        totalAmountView.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the packet is still claimable, so the claimed counts and total are not shown.
     */
    public void hideCountViews() {
        openCountView.setVisibility(View.GONE);
        totalAmountView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Defaults to 1 so showLoadingState can pick a theme before the server reports the
        // packet's real skin.
        skinId = getIntent().getIntExtra("skinId", 1);
        // Inflated without a parent because recordAdapter attaches it as its header in initView.
        headerView = View.inflate(this, R.layout.red_packet_header_layout, null);
        usernameView = findChildView(headerView, R.id.tv_username);
        avatarView = findChildView(headerView, R.id.iv_avatar);
        descView = findChildView(headerView, R.id.tv_desc);
        myEmptyView = findChildView(headerView, R.id.tv_my_empty);
        myAmountLayout = findChildView(headerView, R.id.rl_amount);
        myAmountView = findChildView(headerView, R.id.tv_my_amount);
        myAmountFiatView = findChildView(headerView, R.id.tv_my_amount_fait);
        cardNameView = findChildView(headerView, R.id.tv_card);
        openCountView = findChildView(headerView, R.id.tv_count);
        totalAmountView = findChildView(headerView, R.id.tv_total_amount);
        brandLogoView = findChildView(headerView, R.id.iv_brand_logo);
        // The card name is the only clickable header view handled by onClick.
        cardNameView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTransparentForView(this, null);
        setSwitchMode(false);
        // The id arrives as an int, so 0 (also the value when the extra is missing) is mapped to
        // an empty string.
        int intId = getIntent().getIntExtra("redPacketId", 0);
        if (intId == 0) {
            redPacketId = "";
        } else {
            redPacketId = String.valueOf(intId);
        }
        telegramUserId = getIntent().getStringExtra("telegramUserId");
        //初始化
        flParent.setBackgroundColor(getResources().getColor(R.color.color_1E1A38));

        recordAdapter = new OpenOneRedPacketRecordApdapter(openList);
        recordAdapter.addHeaderView(headerView);
        recordAdapter.setLoadMoreView(new AltLoadMoreFooterView());
        recordAdapter.addFooterView(View.inflate(this, R.layout.pagering_adapter_lastitem, null));
        // Load-more callbacks go to onLoadMoreRequested, and pull-to-refresh callbacks go to
        // onRefresh.
        recordAdapter.setOnLoadMoreListener(this, recyclerview);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Keeps the header and footer visible when the empty view is shown, so the packet details
        // stay on screen with no rows.
        recordAdapter.setHeaderFooterEmpty(true, true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(recordAdapter);
        // Shows the loading overlay before any request so the screen is never blank while waiting.
        showLoadingState();
        // Tapping the error view retries the whole chain; a network type of 0 or below goes
        // straight back to the error state.
        errorView.setOnClickListener(v -> {
            showLoadingState();
            if (NetworkUtils.getNetworkType(this) > 0) {
                loadRedPacketInfo();
            } else {
                showErrorState();
            }
        });
        if (NetworkUtils.getNetworkType(this) > 0) {
            loadRedPacketInfo();
        } else {
            showErrorState();
        }
    }

    @Override
    public void onClick(View v) {
        // Returns without action until bindRedPacketInfo has supplied both card fields.
        if (v.getId() == R.id.tv_card) {
            if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(cardType)) {
                return;
            }
            openCardInfo(this, cardNum, cardType);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Takes the cursor from the last row already shown, so this expects at least one loaded
        // row.
        lastRedPacketId = openList.get(openList.size() - 1).getRedPacketId();
        loadOpenList(redPacketId, lastRedPacketId);
    }

    @Override
    public void onRefresh() {
        // The empty cursor makes loadOpenList replace openList instead of appending to it.
        lastRedPacketId = "";
        loadOpenList(redPacketId, lastRedPacketId);
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Passes the current skinId so the record screen can match this screen's theme.
        Intent intent = new Intent(context, ActivityRedPacketRecord.class);
        intent.putExtra("skinId", skinId);
        startActivity(intent);
    }


    /**
     * The default branch uses fixed dark colours and the bundled logo. The skin branch loads the
     * skin's logo with Glide and tints the icons with the title colour; a failed logo load leaves
     * the current image in place.
     */
    public void applyTheme(boolean isDefault, SkinList skinList) {
        if (isDefault) {
            setMenu(getResources().getDrawable(org.telegram.messenger.R.drawable.ic_record_redpacket));
            if (mToolbar != null) {
                mToolbar.setNavigationIcon(org.telegram.messenger.R.drawable.ic_back_yel_nav);
                setToolbarColor(R.color.color_1E1A38);
            }
            StatusBarUtils.setColor(this, Color.parseColor("#FF140C26"), 0);
            setSwitchMode(false);
            brandLogoView.setImageResource(R.drawable.skin_logo);
        } else {
            setSwitchMode(false);
            String backgroundColor = skinList.getOpenSkin().getBackgroundColor();
            setToolbarColorInt(Color.parseColor(backgroundColor));
            String brandLogoPic = skinList.getBrandLogoPic();
            String titleColor = skinList.getTitleColor();
            flParent.setBackgroundColor(Color.parseColor(backgroundColor));
            StatusBarUtils.setColor(this, Color.parseColor(backgroundColor), 0);
            GlideUtils.getRequestManager(XWalletApplication.getAppContext())
                    .load(brandLogoPic)
                    .into(new com.bumptech.glide.request.target.CustomViewTarget<ImageView, Drawable>(brandLogoView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            brandLogoView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable drawable) {
                        }

                    });

            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            Drawable backIcon = getResources().getDrawable(org.telegram.messenger.R.drawable.ic_record_redpacket).mutate();
            backIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(titleColor), PorterDuff.Mode.SRC_ATOP));
            setMenu(backIcon);
            if (mToolbar != null) {
                Drawable navIcon = getResources().getDrawable(org.telegram.messenger.R.drawable.ic_back_yel_nav).mutate();
                navIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(titleColor), PorterDuff.Mode.SRC_ATOP));
                mToolbar.setNavigationIcon(navIcon);
            }
            Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_arrow_right_small).mutate();
            rightDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(titleColor), PorterDuff.Mode.SRC_ATOP));
            cardNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
    }

    /**
     * Sets the skin's title and subtitle text colours on the header views, then applies the
     * toolbar theme. A skin id above 1 that SkinManager does not know changes nothing.
     */
    public void applySkinColors(int currentSkin) {
        if (currentSkin > 1) {
            SkinList skinList = SkinManager.getInstance().getSkinById(currentSkin);
            if (skinList != null) {
                String titleColor = skinList.getTitleColor();
                final String subTitleColor = skinList.getSubTitleColor();
                this.subTitleColor = subTitleColor;
                usernameView.setTextColor(Color.parseColor(titleColor));
                myAmountView.setTextColor(Color.parseColor(titleColor));
                cardNameView.setTextColor(Color.parseColor(titleColor));
                descView.setTextColor(Color.parseColor(subTitleColor));
                myEmptyView.setTextColor(Color.parseColor(subTitleColor));
                myAmountFiatView.setTextColor(Color.parseColor(subTitleColor));
                openCountView.setTextColor(Color.parseColor(subTitleColor));
                totalAmountView.setTextColor(Color.parseColor(subTitleColor));
                applyTheme(false, skinList);
            }
        } else {
            applyTheme(true, null);
        }
    }

    /**
     * Second step of the chain. The rate is kept as a string for the adapter and for the USD
     * estimates in bindRedPacketInfo.
     */
    public void loadExchangeRate(String from, String to, RedPacketInfo redPacketInfo) {
        long startTime = System.currentTimeMillis();
        ServerApi.findRate(from, to, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onError(int callbackId, String errorMessage) {
                super.onError(callbackId, errorMessage);
                ErrorConfig.setResultInfo(callbackId);
                DialogUtils.dismissCurrentDialog();
                showErrorState();
            }

            @Override
            public void onSuccess(ApiResponse<Map> response) {
                long endTime = System.currentTimeMillis();
                Log.i(ActivityRedPacketOpenList.this.TAG, "onSuccess: telegramFindRate=" + (endTime - startTime));
                String rate = String.valueOf(response.data.get("rate"));
                recordAdapter.setUsdRate(rate);
                bindRedPacketInfo(rate, redPacketInfo);
                // A claimable packet shows no open list, so refresh and load-more are switched off
                // and the dialog is closed here. Otherwise onRefresh fetches the first page, and
                // loadOpenList closes the dialog.
                if (canClaim(redPacketInfo)) {
                    swipeRefreshLayout.setEnabled(false);
                    recordAdapter.setEnableLoadMore(false);
                    hideCountViews();
                    recordAdapter.notifyDataSetChanged();
                    hideStatusViews();
                    DialogUtils.dismissCurrentDialog();
                } else {
                    swipeRefreshLayout.setEnabled(true);
                    recordAdapter.setEnableLoadMore(true);
                    showCountViews();
                    onRefresh();
                }
            }
        });
    }

    /**
     * True only when the type is "1" or "1.0" (a numeric type may arrive as a decimal string) and
     * the viewer does not own the packet. For example, type "1.0" with owner false gives true.
     */
    public boolean canClaim(RedPacketInfo redPacketInfo) {
        String type = redPacketInfo.getType();
        redPacketInfo.getStatus();
        Boolean redPacketOwner = redPacketInfo.getRedPacketOwner();
        return type != null && (type.equals("1") || type.equals("1.0")) && !redPacketOwner;
    }

    /**
     * Copies the packet's fields into the header and adopts the server's skin, defaulting to 1
     * when it is null. That skin is applied to the adapter and to the header colours before any
     * text is set.
     */
    private void bindRedPacketInfo(String usdRate, RedPacketInfo redPacketInfo) {
        String avatarUrl = redPacketInfo.getAvatarUrl();
        cardNum = redPacketInfo.getCardNum();
        cardType = redPacketInfo.getCardType();
        String currencyUnit = redPacketInfo.getCurrencyUnit();
        String desc = redPacketInfo.getDesc();
        redPacketInfo.getEffective();
        String mineAmount = redPacketInfo.getMineAmount();
        String openNum = redPacketInfo.getOpenNum();
        redPacketInfo.getRedPacketOwner();
        redPacketInfo.getStatus();
        String totalAmount = redPacketInfo.getTotalAmount();
        String totalNum = redPacketInfo.getTotalNum();
        redPacketInfo.getType();
        String username = redPacketInfo.getUsername();
        String cardName = redPacketInfo.getCardName();
        Integer skinId = redPacketInfo.getSkinId();
        if (skinId == null) {
            skinId = 1;
        }
        this.skinId = skinId;
        recordAdapter.setSkinId(skinId.intValue());
        applySkinColors(skinId);
        // A value starting with "http" is loaded as a URL; any other non-empty value is decoded
        // as Base64 image bytes.
        if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
            GlideUtils.getRequestManager(XWalletApplication.getAppContext())
                    .load(avatarUrl).dontAnimate()
                    .transitionOptions(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(avatarView);
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            byte[] bytes = Base64.decode(avatarUrl, Base64.NO_WRAP);
            GlideUtils.getRequestManager(XWalletApplication.getAppContext())
                    .loadBytes(bytes).dontAnimate()
                    .transitionOptions(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(avatarView);
        }

        //卡名
        String certified = getString(R.string.certified);
        cardNameView.setText(certified + " " + cardName);
        //用户名
        usernameView.setText(username + getString(R.string.str_sent));
        //留言
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
        //领取人数/总领取人数空
        if (TextUtils.isEmpty(openNum)) {
            openNum = "0";
        }
        if (TextUtils.isEmpty(totalNum)) {
            totalNum = "0";
        }
        openCountView.setText(String.format(getString(R.string.claimed) + " " + getString(R.string.num), openNum, totalNum));
        //领取总额
        String usdText;
        // The total is multiplied by the rate and truncated to two decimals. For example, total
        // "10" with rate "0.12345" gives 1.23450, which ROUND_DOWN makes "1.23" before
        // formatMoney.
        String amount = totalAmount + " " + currencyUnit + " " + String.format("(≈%s %s)", MoneyUtils.formatMoney(new BigDecimal(totalAmount).multiply(new BigDecimal(usdRate)).setScale(2, BigDecimal.ROUND_DOWN).toString()), "USD");
        totalAmountView.setText(amount);
        //我的领取
        if (TextUtils.isEmpty(mineAmount) || !(Double.valueOf(mineAmount) > 0.0)) {
            myEmptyView.setVisibility(View.VISIBLE);
            myAmountLayout.setVisibility(View.GONE);
        } else {
            myEmptyView.setVisibility(View.GONE);
            myAmountLayout.setVisibility(View.VISIBLE);
            myAmountView.setText(mineAmount + " " + currencyUnit);
            // Same truncation as the total: "2" at rate "0.335" gives 0.670 and then "0.67".
            BigDecimal big = new BigDecimal(mineAmount).multiply(new BigDecimal(usdRate));
            usdText = MoneyUtils.formatMoney(big.setScale(2, BigDecimal.ROUND_DOWN).toString());
            myAmountFiatView.setText(String.format("≈ %s %s", usdText, "USD"));
        }
    }

    /**
     * Requests pages of 2 rows. An empty lastId replaces openList, and any other value appends the
     * page to it.
     */
    public void loadOpenList(String redPacketId, String lastId) {
        ServerApi.findRedPacketOpenList(redPacketId, lastId, 2, new ErrorHandlingCallback<ApiResponse<OpenListBean>>(this) {
            @Override
            public void onError(int callbackId, String errorMessage) {
                super.onError(callbackId, errorMessage);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                // Only a load-more request has a footer waiting to be failed; a refresh error
                // stops the spinner and clears the loading dialog and view.
                if (!TextUtils.isEmpty(lastId)) {
                    recordAdapter.loadMoreFail();
                } else {
                    DialogUtils.dismissCurrentDialog();
                    hideStatusViews();
                }
                ErrorConfig.setResultInfo(callbackId);
            }

            @Override
            public void onSuccess(ApiResponse<OpenListBean> response) {
                // Closes the loading dialog opened by loadRedPacketInfo, which is still up on the
                // first page.
                DialogUtils.dismissAllDialogs();
                hideStatusViews();
                swipeRefreshLayout.setRefreshing(false);
                List<OpenListInfo> list = response.data.getRedPacketInfoList();
                if (TextUtils.isEmpty(lastId)) {
                    openList.clear();
                    if (list != null) {
                        openList.addAll(list);
                    }
                } else {
                    if (list != null) {
                        openList.addAll(list);
                    }
                }
                recordAdapter.loadMoreComplete();
                recordAdapter.notifyDataSetChanged();
                if (list != null && list.size() > 0) {
                    // A non-empty page shorter than the page size of 2 is treated as possibly the
                    // last page.
                    if (list.size() < 2) {
                        recordAdapter.disableLoadMoreIfNotFullPage(recyclerview);
                    }
                } else {
                    // An empty first page shows the empty view, tinted with the cached subtitle
                    // colour under a custom skin. An empty later page only ends loading.
                    if (TextUtils.isEmpty(lastId)) {
                        View emptyView = LayoutInflater.from(ActivityRedPacketOpenList.this).inflate(R.layout.pageradapter_record_empty, (ViewGroup) recyclerview.getParent(), false);
                        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty);
                        if (skinId > 1 && !TextUtils.isEmpty(subTitleColor)) {
                            Drawable emptyDrawable = getResources().getDrawable(R.drawable.ic_empty_record).mutate();
                            emptyDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(subTitleColor), PorterDuff.Mode.SRC_ATOP));
                            emptyIcon.setImageDrawable(emptyDrawable);
                            ((TextView) emptyView.findViewById(R.id.tv_empty)).setTextColor(Color.parseColor(subTitleColor));
                        }
                        recordAdapter.setEmptyView(emptyView);
                    }
                    recordAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Shows a dialog, then fetches user info; UserInfoCallback and CardInfoCallback close the
     * dialog when the chain ends.
     */
    public void openCardInfo(final Context context, final String cardNum, final String cardType) {
        if (context == null) {
            return;
        }
        final FullWidthDialog allAlertWindowPermissionDialog = new FullWidthDialog(context);
        allAlertWindowPermissionDialog.show();
        // The same context is passed twice: once for the callback base class and once for building
        // intents.
        ServerApi.getUserInfo(new UserInfoCallback(this, context, cardNum, cardType, context, allAlertWindowPermissionDialog));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findChildView(View view, int id) {
        return (T) view.findViewById(id);
    }

}
