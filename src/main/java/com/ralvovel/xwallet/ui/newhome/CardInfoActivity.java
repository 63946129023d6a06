/*
 * Shows one card's details: the balance, which can be hidden behind asterisks, a list of the
 * card's coin accounts, a menu leading to bills and card settings, and an optional web-link
 * footer. The card arrives as a serializable intent extra. It is refreshed from the server on
 * every resume and on sticky refresh events, through upDataCardInfo followed by upDataKycState. A
 * requesting flag shared by both methods drops overlapping refreshes until the KYC step ends. The
 * KYC status, taken from the intent or from the user-info call, is passed to CardRouter when an
 * account row is tapped.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.adapter.CoinListAdapter;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.UserInfoBean;
import com.ralvovel.xwallet.ui.card.SettingCardActivity;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.AutoScaleWidthImageView;
import com.ralvovel.xwallet.view.ThreeButtonPopup;
import com.ralvovel.xwallet.xpass.XPassType;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardInfoActivity extends BaseAppCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    private CoinListAdapter coinAdapter;
    private CardListInfoBean.CardInfoBean cardInfo;
    TextView tvAmout;
    TextView tv_number;
    AutoScaleWidthImageView iv_card_bg;
    RecyclerView rvCoinList;
    /**
     * True when the balance is shown in clear text; persisted under "showCardHand" and read back
     * with a default of true.
     */
    private boolean cardHandShown;
    /**
     * Set when a refresh starts and cleared only on upDataKycState's paths, so only one refresh
     * runs at a time.
     */
    private boolean requesting;
    private View footerView = null;
    /**
     * Stays -1 until it is supplied by the "key_kyc" extra or by a user-info response.
     */
    private int kycStatus = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_info;
    }

    private void refreshAmount() {
        // The masked text has the same length as the clear text, so a formatted "12.50 USD"
        // becomes nine asterisks. The icon on the right shows which state is active.
        if (cardHandShown) {
            tvAmout.setText(AmountFormatter.formatTwoDigits(cardInfo.getLegalAmount()) + " " + cardInfo.getLegalUnit());
            setAmountIcon(R.drawable.wallet_switch_2);
        } else {
            tvAmout.setText(maskAmount(AmountFormatter.formatTwoDigits(cardInfo.getLegalAmount()) + " " + cardInfo.getLegalUnit()));
            setAmountIcon(R.drawable.wallet_switch);
        }
    }

    private void toggleCardHand() {
        cardHandShown = !cardHandShown;
        AppPreferences.requireInstance().putValue("showCardHand", cardHandShown);
    }

    @Override
    public boolean isShowToolBar() {
        return true;
    }

    private void upDataCardInfo() {
        // A call that arrives while a request is in flight is dropped, not queued. If a sticky
        // event triggers a refresh on registration in onStart, the onResume call that follows
        // finds the flag set and does nothing.
        if (requesting) {
            return;
        }
        requesting = true;

        ServerApi.findCardInfo(cardInfo.getCardNum(),String.valueOf( cardInfo.getType()), new ErrorHandlingCallback<ApiResponse<CardListInfoBean.CardInfoBean>>(context) {
            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                // The chain continues to upDataKycState even on failure, because that step is what
                // clears requesting and closes the loading dialog.
                upDataKycState();
            }

            @Override
            public void onSuccess(ApiResponse<CardListInfoBean.CardInfoBean> data) {
                // The server copy replaces the intent copy, so later menu actions and routing use
                // the refreshed card.
                cardInfo = data.data;
                coinAdapter.setNewData(cardInfo.getAccountInfoList());
                refreshAmount();
                upDataKycState();
                addFooter(cardInfo.getDevWebsites());
            }
        });
    }


    private void upDataKycState() {
        DebugLogger.logInfo("data.getType()"+cardInfo.getType());

        // Only type 2 cards fetch the user's KYC status; for any other type the refresh ends here.
        if(cardInfo.getType()!=2){
            DialogUtils.dismissCurrentDialog();
            requesting = false;
            return;
        }
        ServerApi.getUserInfo(new ErrorHandlingCallback<ApiResponse<UserInfoBean>>(context) {
            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                DialogUtils.dismissCurrentDialog();
                requesting = false;
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoBean> data) {

                DialogUtils.dismissCurrentDialog();
                requesting = false;
                // Stored for the next tap on an account row; the list on screen is not redrawn.
                kycStatus = data.data.getKycStatus();
            }
        });
    }


    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.clickView:
                toggleCardHand();
                // The order matters: the flag is flipped and saved first, then the amount text and
                // the adapter both read the new value.
                refreshAmount();
                coinAdapter.setAmountVisible(cardHandShown);
                break;
        }
    }

    @Override
    protected void initData() {
        Log.i("intenttime","onSuccess: initData"+System.currentTimeMillis());
        setMenu(R.drawable.ic_menu_nav);
        cardHandShown = (boolean) AppPreferences.requireInstance().getValue("showCardHand", true);
        cardInfo = (CardListInfoBean.CardInfoBean) getIntent().getSerializableExtra("key_data");
        // When there are more than four accounts and index 3 holds a "more" item, that item
        // becomes a plain currency item. For example, five accounts with a MORE-type item at index
        // 3 get a CURRENCY item there. Lists of four or fewer are left as they are.
        if (cardInfo.getAccountInfoList() != null && cardInfo.getAccountInfoList().size() > 4 && (cardInfo.getAccountInfoList().get(3).getxPassItemType()== XPassType.XPASS_TYPE_MORE)) {
            cardInfo.getAccountInfoList().get(3).setxPassItemType(XPassType.XPASS_TYPE_CURRENCY);
        }
        kycStatus = getIntent().getIntExtra("key_kyc", -1);
        // initView reads cardInfo for the title, the image and the adapter, so it depends on this
        // method having assigned it first.
        tv_number.setText(String.format(getString(R.string.card_info_number), cardInfo.getCardNum()));

        refreshAmount();
    }

    @Override
    protected void initView() {
        Log.i("intenttime","onSuccess: initView "+System.currentTimeMillis());
        // A type 2 card without its own title falls back to a fixed string; every other card uses
        // its title as it is, even when that title is empty.
        if(TextUtils.isEmpty(cardInfo.getCardTitle())&&cardInfo.getType()==2){
            setTitle(context.getResources().getString(R.string.card_info_title));
        }else{
            setTitle(cardInfo.getCardTitle());
        }

        CardImageLoader.loadCardImageRaw(context, cardInfo.getCardStyle(), iv_card_bg);

        coinAdapter = new CoinListAdapter(context, cardInfo.getAccountInfoList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoinList.setLayoutManager(linearLayoutManager);
        rvCoinList.setAdapter(coinAdapter);
        coinAdapter.setAmountVisible(cardHandShown);
        coinAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes with the current KYC status, the whole card and the tapped account; taps are
        // ignored when the card has no account list.
        if (cardInfo.getAccountInfoList() == null) {
            return;
        }

        CardRouter cardRouter = CardRouter.create(context);
        cardRouter.setRouteInfo(kycStatus, cardInfo, cardInfo.getAccountInfoList().get(position));
        cardRouter.route();
    }

    @Override
    protected void onResume() {
        super.onResume();
        upDataCardInfo();
        Log.i("intenttime","onSuccess: onResume "+System.currentTimeMillis());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check. The registration lasts until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private ThreeButtonPopup menuPopup = null;

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // The popup is built once and reused, and each show rebinds its three actions: bill
        // records, card settings and a plain dismiss.
        if (menuPopup == null) {
            menuPopup = new ThreeButtonPopup(this);
            menuPopup.reset();
            menuPopup.setFirstText(getString(R.string.card_info_text_2));
            menuPopup.setSecondText(getResources().getString(R.string.card_info_text));
            menuPopup.setThirdTextColor(ContextCompat.getColor(this, R.color.refresh_spinner));
        }
        menuPopup.showAt(mTvTitle, v -> {
            // 账单记录
            Intent intent = new Intent(context, BillActivity.class);
            intent.putExtra("card_id", cardInfo.getCardNum());
            // Both target screens receive the card number and the card type, but the card number
            // goes under a different key name for each.
            intent.putExtra("card_type", cardInfo.getType() );
            startActivity(intent);
            menuPopup.dismiss();
        }, v -> {
            //卡设置
            Intent intent = new Intent(context, SettingCardActivity.class);
            intent.putExtra("key_card", cardInfo.getCardNum());
            intent.putExtra("card_type", cardInfo.getType());
            startActivity(intent);
            menuPopup.dismiss();
        }, v -> {
            menuPopup.dismiss();
        });
    }

    /**
     * Sticky, so a refresh posted before this screen subscribed is still delivered when it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRefreshCardList(RefreshHomeCardList refreshCardList) {
        upDataCardInfo();
    }

    private String maskAmount(String amount) {
        char[] chars = new char[amount.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = '*';
        }

        return String.valueOf(chars);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRefreshCardList(CardInfoRefreshBean refreshCardList) {
        // Unlike the other refresh event, this one shows a loading dialog, which upDataKycState
        // closes when the refresh ends. If a refresh is already running, the dialog is closed when
        // that refresh ends.
        DialogUtils.showLoadingDialog(this);
        upDataCardInfo();
    }

    private void addFooter(String url) {
        // The footer is added at most once and only for a non-empty url; later refreshes keep the
        // first footer and the url it captured.
        if (footerView == null && !TextUtils.isEmpty(url)) {
            footerView = getLayoutInflater().inflate(R.layout.activity_card_info_2, (ViewGroup) rvCoinList.getParent(), false);
            coinAdapter.addFooterView(footerView, 0);
            LinearLayout linFrament = footerView.findViewById(R.id.linFrament);
            linFrament.setOnClickListener(V -> {
                WebViewLauncher.openWebView(this, url, cardInfo.getCardTitle());
            });
        }
    }

    private void setAmountIcon(int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        tvAmout.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The icon sits to the right of the amount, with a 12 dp gap converted to pixels.
        tvAmout.setCompoundDrawablePadding(DensityUtils.dp2px(context, 12.0F));
    }
}
