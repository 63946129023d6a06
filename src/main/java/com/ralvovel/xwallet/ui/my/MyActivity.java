/*
 * Builds the user's account screen: balance and total assets, KYC verification state, profile
 * header, and rows that open other screens. Data arrives three ways: a cached JSON user-centre
 * record read in initView, a pay-owner request sent on every onResume, and EventBus messages that
 * either set the KYC state directly or start another request. kycStatus is shared state: the
 * network callback and AuditTypMessage write it, and refreshKycStatusText and the personal-centre
 * click read it to choose a label and a destination. isRefresh lets onRestart skip redrawing the
 * KYC label while a request started by RefreshMyUserInfo is pending. EventBus registration happens
 * in onStart and is released in onDestroy.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuditTypeBean;
import com.ralvovel.xwallet.bean.CardIdBean;
import com.ralvovel.xwallet.bean.PayOwnerBean;
import com.ralvovel.xwallet.bean.RefactorUserCentreBean;
import com.ralvovel.xwallet.bean.RefreshMyUserInfo;
import com.ralvovel.xwallet.db.CardIdStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.card.CardListActivity;
import com.ralvovel.xwallet.ui.card.TransferActivity;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.my.userinfo.UserWriteActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.setting.SettingMainActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CustomerServiceHelper;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

public class MyActivity extends BaseAppCompatActivity {

    RelativeLayout rlLayoutAssets;
    TextView tvBalance;
    RelativeLayout rlLayoutBill;
    ImageView ivGender;
    ImageView ivPersonalCenterIcon;
    RelativeLayout rlLayoutBalance;
    ImageView ivAssetsIcon;
    ImageView ivHead;
    RelativeLayout rlLayoutPersonalCenter;
    ImageView ivBalanceIcon;
    RelativeLayout rlSeting;
    TextView tvAssets;
    TextView tvGender;
    RelativeLayout rlLayoutCard;
    TextView tvPersonalCenter;
    TextView tvBill;
    ImageView ivSeting;
    TextView tvNickname;
    ImageView ivBillIcon;
    ImageView ivCardIcon;

    RelativeLayout rlBackHome;

    RelativeLayout rlToobar;

    RelativeLayout mRlLayoutChatSetting;
    ImageView mIvSettingIcon;
    TextView mTvSetting;
    RelativeLayout mRlLayoutSetting;

    RelativeLayout mRlLayoutCoupon;
    ImageView mIvCouponIcon;
    RelativeLayout mRlLayoutHelpFeedback;
    ImageView mIvHelpFeedbackIcon;
    TextView mTvHelpFeedback;
    RelativeLayout mRlLayoutMerchantSetting;
    TextView mTvMerchantSetting;
    ImageView mIvMerchantSettingIcon;
    RelativeLayout mRlLayoutTransfer;
    TextView mTvTransfer;
    ImageView mIvTransferIcon;
    View vLineTransfer;

    private String firstName, lastName;
    private String paperworkNumber;
    /**
     * -1 matches no case in any of the KYC switches, so until a status arrives the label keeps its
     * layout text and tapping the personal-centre row opens nothing.
     */
    private int kycStatus = -1;

    /**
     * Cleared only by setRefreshMyUserInfo and set back to true by both the success and error
     * paths of loadPayOwner; while false, onRestart leaves the KYC label alone.
     */
    private boolean isRefresh = true;
    /**
     * Copied from the "cardList" intent extra in initView and forwarded unchanged to BillActivity.
     */
    private ArrayList<String> cardList = new ArrayList<>();
    private List<String> languageList = new ArrayList<>();
    /**
     * Both merchant fields are filled from each successful pay-owner response.
     */
    PayOwnerBean.MerchantOutputBean merchantOutput;
    private int merchantStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread because it writes to a TextView. It overwrites kycStatus, so the
     * next personal-centre tap routes by this new value; a value outside 0 to 4 is still stored
     * but leaves the label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AuditTypMessage(AuditTypeBean message) {
        DebugLogger.logInfo("接收到消息");
        kycStatus = message.getAuditType();

        switch (kycStatus) {
            case 0:
                tvPersonalCenter.setText(R.string.kyc_auditing);
                break;
            case 1:
                tvPersonalCenter.setText(R.string.approved);
                break;
            case 2:
                tvPersonalCenter.setText(R.string.failed);
                break;
            case 3:
                tvPersonalCenter.setText(R.string.start_verification);
                break;
            case 4:
                tvPersonalCenter.setText(R.string.kyc_verify_again);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // The status bar is made transparent and the layout draws beneath it, so the custom
        // toolbar is grown by the status bar height to keep its 44dp content below it; for
        // example, at density 3 with a 72px status bar the height is 132 + 72 = 204px.
        StatusBarUtils.setTransparent(this, null);
        setSwitchMode(true);
        ViewGroup.LayoutParams layoutParams = rlToobar.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlToobar.setLayoutParams(layoutParams);

        // A missing extra becomes an empty list, so the bill screen is always handed a non-null
        // list.
        ArrayList<String> dataList = getIntent().getStringArrayListExtra("cardList");
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        cardList.clear();
        cardList.addAll(dataList);
        // Counts stored cards whose type is not 3; the transfer row is shown only with at least
        // two such cards. With three cards of types 1, 3 and 3 the count is 1 and the row stays
        // hidden.
        int cardCount = 0;
        for (int i = 0; i < CardIdStore.getCardIds(this).size(); i++) {
            if (((CardIdBean) CardIdStore.getCardIds(this).get(i)).getCardType() != 3) {
                cardCount += 1;
            }
        }
        if (CardIdStore.getCardIds(this) == null || cardCount < 2) {
            mRlLayoutTransfer.setVisibility(View.GONE);
        } else {
            mRlLayoutTransfer.setVisibility(View.VISIBLE);
        }
        // An empty string means nothing is cached, and the header keeps its layout defaults until
        // loadPayOwner returns; otherwise the cached profile is shown at once, before any network
        // reply.
        String cacheHome = AppPreferences.requireInstance().getString("userCentre", "");
        if (!TextUtils.isEmpty(cacheHome)) {
            RefactorUserCentreBean refactorUserCentre = GsonUtils.fromJson(cacheHome, RefactorUserCentreBean.class);
            showUserProfile(refactorUserCentre.getNickName(),refactorUserCentre.getGender(),refactorUserCentre.getHeadImgUrl());
        }
        // Six language labels are appended each time initView runs.
        languageList.add("繁體中文");
        languageList.add("Español");
        languageList.add("English");
        languageList.add("한국어");
        languageList.add("Deutsch");
        languageList.add("日本語");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both settings rows start SettingMainActivity with request code 2082; only the 2081
        // result makes the screen read the stored language, apply it, and recreate so its
        // resources reload in that language.
        if (requestCode == 2082 && resultCode == 2081) {
            String localLanguage = AppPreferences.requireInstance().getString("language", "");
            languageSeting(localLanguage);
            this.recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int item, KeyEvent keyEvent) {
        if (item == KeyEvent.KEYCODE_BACK) {
            // When the language_state flag is set, back clears the other activities and restarts
            // NewMainActivity with the flag as an extra. The stored flag is reset first, so the
            // next back press just finishes. Returning true consumes the key, so super never
            // handles it as well.
            if ((Boolean) AppPreferences.requireInstance().getValue("language_state", false)) {
                ActivityStackManager.getInstance().finishOtherActivities();
                AppPreferences.requireInstance().putValue("language_state", false);
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("language_state", true);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_enter);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(item, keyEvent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the label from the kycStatus already held, with no network call; skipped while a
        // RefreshMyUserInfo request is pending.
        if(isRefresh){
            refreshKycStatusText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, since the client's activation for the selected account can
        // change while this screen is in the background.
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
            mRlLayoutChatSetting.setVisibility(View.GONE);
        } else {
            mRlLayoutChatSetting.setVisibility(View.VISIBLE);
        }
        // Reloaded on each resume so balance, assets and KYC state are current after returning
        // from any screen opened here.
        loadPayOwner();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, and EventBus throws if the same
        // subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each branch passes an id and a 500 ms window to FastClickUtils, so a second tap inside that
     * window opens nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            // Same flow as the back key in onKeyDown: restart the main screen if the language flag
            // is set, otherwise just finish.
            case R.id.rl_back_home:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_back_home, 500L)) {
                    boolean state = (boolean) AppPreferences.requireInstance().getValue("language_state", false);
                    if (state) {
                        ActivityStackManager.getInstance().finishOtherActivities();
                        AppPreferences.requireInstance().putValue("language_state", false);
                        Intent intent = new Intent(this, NewMainActivity.class);
                        intent.putExtra("language_state", true);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_enter);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.rl_layout_balance:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_balance, 500L)) {
                    startActivity(new Intent(context, BalanceActivity.class));
                }
                break;
            case R.id.rl_layout_bill:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_bill, 500L)) {
                    // Opens the bill list with an empty card id and card type -1, plus the card
                    // list received in the intent.
                    Intent intent = new Intent(context, BillActivity.class);
                    intent.putExtra("card_id", "");
                    intent.putExtra("card_type", -1);
                    intent.putStringArrayListExtra("cardList", cardList);
                    startActivity(intent);
                }
                break;
            case R.id.rl_seting:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_seting, 500L)) {
                    startActivityForResult(new Intent(context, SettingMainActivity.class), 2082);
                }
                break;
            case R.id.rl_layout_setting:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_setting, 500L)) {
                    // Uses the same request code as rl_seting, so a language change is picked up
                    // whichever settings row was tapped.
                    startActivityForResult(new Intent(context, SettingMainActivity.class), 2082);
                }
                break;
            case R.id.rl_layout_personal_center:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_personal_center, 500L)) {
                    // Values other than 0 to 4, including the initial -1, open nothing; 3 and 4
                    // both open the web verification page.
                    switch (kycStatus) {
                        case 0:
                            startActivity(new Intent(context, KycAuditingActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(context, KycValidateSuccess.class));
                            break;
                        case 2:
                            startActivity(new Intent(context, KycValidateFail2.class));
                            break;
                        case 3:
                        case 4:
                            Intent intent = new Intent(this, IxsafenKycWebActivity.class);
                            intent.putExtra("key_url", "https://m.wallet.example/nkyc/?kycLimitType=0");
                            startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.rl_layout_card:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_card, 500L)) {
                    startActivity(new Intent(context, CardListActivity.class));
                }
                break;
            case R.id.rl_layout_chat_setting:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_home_chat, 500L)) {
                    // LaunchActivity receives a "fragment" extra set to "settings".
                    Bundle args3 = new Bundle();
                    args3.putString("fragment", "settings");
                    Intent intent3 = new Intent(context, LaunchActivity.class);
                    intent3.putExtras(args3);
                    startActivity(intent3);
                }
                break;
            case R.id.rl_layout_coupon:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_coupon, 500L)) {
                    // comeType 0 with empty amount and unit opens the coupon list without a
                    // payment attached.
                    Intent intent = new Intent(context, CouponActivity.class);
                    intent.putExtra("comeType", 0);
                    intent.putExtra("payAmount", "");
                    intent.putExtra("payUnit", "");
                    startActivity(intent);
                }
                break;
            case R.id.rl_layout_help_feedback:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_help_feedback, 500L)) {
                    startActivity(new Intent(context, FeedBackActivity.class));
                }
                break;
            case R.id.rl_layout_assets:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_assets, 500L)) {
                    startActivity(new Intent(context, AssetsActivity.class));
                }
                break;
            case R.id.rl_layout_transfer:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_transfer, 500L)) {
                    // This check counts every stored card, whatever its type; with fewer than two
                    // a tip toast is shown instead of the transfer screen.
                    if (CardIdStore.getCardIds(this) != null && CardIdStore.getCardIds(this).size() >= 2) {
                        startActivity(new Intent(context, TransferActivity.class));
                    } else {
                        showToast(getString(R.string.account_transfer_tips));
                    }
                }
                break;
            case R.id.iv_goto_personal:
                if (!FastClickUtils.isFastDoubleClick(R.id.iv_goto_personal, 500L)) {
                    startActivity(new Intent(this, UserWriteActivity.class));
                }
                break;
            case R.id.rl_layout_collection:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_layout_collection, 500L)) {
                    startActivity(new Intent(context, CollectionActivity.class));
                }
                break;
            case R.id.rl_contact_customer_service:
                if (!FastClickUtils.isFastDoubleClick(R.id.rl_contact_customer_service, 500L)) {
                    // Opens customer service through the shared helper, using this activity's
                    // context.
                    CustomerServiceHelper.getInstance().showCustomerService(context);
                }
                break;
        }
    }

    @Override
    public boolean isShowStatusBarColor() {
        // Returning false here and in isShowToolBar keeps the base class from coloring the status
        // bar or adding a toolbar; this screen draws its own rlToobar.
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean isWindowFocusChanged) {
        super.onWindowFocusChanged(isWindowFocusChanged);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshMyUserInfo(RefreshMyUserInfo refreshUserInfo) {
        // Clearing the flag before the request keeps onRestart from redrawing a label about to be
        // replaced by the reply.
        isRefresh = false;
        loadPayOwner();
    }

    public void loadPayOwner() {
        // The callback is bound to this activity; loadPayOwner is called from onResume and from
        // the refresh event.
        ServerApi.getPayOwner(new ErrorHandlingCallback<ApiResponse<PayOwnerBean>>(this) {
            @Override
            public void onError(int apiCode, String msg) {
                super.onError(apiCode, msg);
                // Restored on failure too, so a failed request does not leave onRestart's label
                // refresh off for good.
                isRefresh = true;
                // Passes the API code to ErrorConfig after the base callback has handled the
                // error.
                ErrorConfig.setResultInfo(apiCode);
            }

            @Override
            public void onSuccess(ApiResponse<PayOwnerBean> apiResponse) {
                PayOwnerBean entity = apiResponse.data;
                // Each amount is shown as formatTwoDigits output, a space, then the response's
                // legal unit.
                tvAssets.setText(AmountFormatter.formatTwoDigits(entity.getTotalMoney()) + " " + entity.getLegalUnit());
                tvBalance.setText(AmountFormatter.formatTwoDigits(entity.getBalanceMoney()) + " " + entity.getLegalUnit());
                PayOwnerBean.AuthStatusBean authStatusBean = entity.getAuthStatus(); 
                merchantOutput = entity.getMerchantOutput();
                // The server's status replaces whatever AuditTypMessage set earlier and is shown
                // through the same 0 to 4 mapping.
                kycStatus = entity.getKycStatusOutput().getStatus();
                firstName = authStatusBean.getFirstName();
                lastName = authStatusBean.getLastName();
                paperworkNumber = authStatusBean.getPaperworkNumber();
                switch (kycStatus) {
                    case 0:
                        tvPersonalCenter.setText(R.string.kyc_auditing);
                        break;
                    case 1:
                        tvPersonalCenter.setText(R.string.approved);
                        break;
                    case 2:
                        tvPersonalCenter.setText(R.string.failed);
                        break;
                    case 3:
                        tvPersonalCenter.setText(R.string.start_verification);
                        break;
                    case 4:
                        tvPersonalCenter.setText(R.string.kyc_verify_again);
                        break;
                    default:
                        break;
                }
                merchantStatus = merchantOutput.getStatus();
                // The reply has been applied, so onRestart may redraw the label again.
                isRefresh = true;
                PayOwnerBean.UserInfoOutput userInfoOutput = entity.getUserInfoOutput();
                // Without user info the header keeps what the cache or an earlier reply showed.
                if(userInfoOutput != null){
                    showUserProfile(userInfoOutput.getNickName(),userInfoOutput.getGender(),userInfoOutput.getHeadImgUrl());
                }
            }
        });
    }
    /**
     * Gender codes are UserWriteActivity's: 0 male, 1 female, 2 unknown. Unknown hides both gender
     * views; INVISIBLE rather than GONE keeps their space in the layout. Any other value shows both
     * views with whatever they held before.
     */
    public void showUserProfile(String nickName,int gender ,String headImg){
        // Loads headImg into ivHead with a border, using the application context.
        GlideImageLoader.getInstance().loadBorderedUrlImage(getApplicationContext(),
                headImg, ivHead);
        tvNickname.setText(nickName);
        // Both views are made visible first, so a switch from unknown to a known gender undoes the
        // earlier INVISIBLE.
        tvGender.setVisibility(View.VISIBLE);
        ivGender.setVisibility(View.VISIBLE);
        switch (gender){
            case 2:
                // The text is set even though the views are then hidden.
                tvGender.setText(getString(R.string.gender_secrecy));
                tvGender.setVisibility(View.INVISIBLE);
                ivGender.setVisibility(View.INVISIBLE);
                break;
            case 0:
                ivGender.setBackgroundResource(R.mipmap.my_male_icon);
                tvGender.setText(getString(R.string.gender_male));
                break;
            case 1:
                ivGender.setBackgroundResource(R.mipmap.my_female_icon);
                tvGender.setText(getString(R.string.gender_female));
                break;
        }

    }
    public void refreshKycStatusText(){
        // Same mapping as the event handler and the network callback; any other value, such as the
        // initial -1, leaves the current text in place.
        switch (kycStatus) {
            case 0:
                tvPersonalCenter.setText(R.string.kyc_auditing);
                break;
            case 1:
                tvPersonalCenter.setText(R.string.approved);
                break;
            case 2:
                tvPersonalCenter.setText(R.string.failed);
                break;
            case 3:
                tvPersonalCenter.setText(R.string.start_verification);
                break;
            case 4:
                tvPersonalCenter.setText(R.string.kyc_verify_again);
                break;
            default:
                break;
        }
    }
}
