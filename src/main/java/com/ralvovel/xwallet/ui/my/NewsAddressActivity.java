/*
 * Shows the deposit address for one currency unit, chosen by intent extras, and when the server
 * also returns a message, shows it as a second value to copy. initData reads the extras and
 * initView checks connectivity and starts a request. loadAddressByType picks one of three
 * endpoints by cardType, and each success path either fills the single layout with a QR code or
 * the two-value layout with address and message. The address and memo fields filled there are what
 * the copy and QR-dialog buttons in onViewClicked later use. A failed or empty response shows the
 * network-error view, and tapping it repeats the same request.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BalanceRechargeBean;
import com.ralvovel.xwallet.bean.NemRechargeBean;
import com.ralvovel.xwallet.bean.annotationsbean.CurrencyUnitType;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.QrCodeDialog;

import network.http.client.core.result.ApiResponse;

public class NewsAddressActivity extends BaseAppCompatActivity {
    /**
     * View fields used without being assigned in this class, so they must already be set when
     * initData runs or its first setText throws.
     */
    TextView tvTips;
    TextView tvTitleSingle;
    TextView tvSingleCion;
    TextView tvSingleExplain;
    TextView tvSingleAddress;
    TextView tvTitleMay;
    TextView tvManyCion;
    TextView tvManyExplain;
    TextView tvManyAddress;
    TextView tvManyCionMessage;
    TextView tvManyMessage;
    ImageView ivSingleIcon;
    ImageView ivManyIcon;
    ImageView ivManyIconMessage;
    ImageView ivSingleQrCode;
    Button btnSingleCopy;
    Button btnManyCopyAddress;
    Button btnManyGetMessage;
    Button btnManyCopyMessage;
    Button btnManyGetAddress;
    View layoutSingle;
    View layoutMany;
    /**
     * Filled by initData from the intent extras and only read afterward. unit appears in the
     * title, labels and icon choice.
     */
    private String unit;
    /**
     * Set by whichever show method ran last. It stays null until a request succeeds, and until
     * then the copy buttons do nothing.
     */
    private String address;
    private String memo;
    private String url;
    private int cardType;
    private String cardNum;
    private String content;
    /**
     * Holds the most recent successful response and is replaced on each success. For the NEM
     * endpoint it is built locally from the other response type.
     */
    private BalanceRechargeBean rechargeInfo;
    /**
     * Copied from the response type in showManyAddress. A value of 1 selects the one set of
     * message labels and any other value selects the _3 set, both on the buttons and in the QR
     * dialog.
     */
    private int addressType;
    View viewNetworkError;
    View loading;
    /**
     * Sent to every endpoint as a decimal string. It defaults to 0 when the extra is missing.
     */
    private int unitChainType;
    private String unitChainInfo;
    View vLien;

    @Override
    protected void initData() {
        // String extras that are absent come back null. A missing CardType becomes -1, which falls
        // into the default card branch of loadAddressByType.
        Intent tent = getIntent();
        unit= tent.getStringExtra("Unit");
        cardNum = tent.getStringExtra("CardNum");
        url = tent.getStringExtra("Url");
        cardType = tent.getIntExtra("CardType",-1);
        content = tent.getStringExtra("Content");
        unitChainType = tent.getIntExtra("UnitChainTyp",0);
        unitChainInfo = tent.getStringExtra("UnitChainInfo");
        tvTitleSingle.setText(getString(R.string.news_address_title_single));
        tvSingleExplain.setText(content);
        tvTitleMay.setText(getString(R.string.news_address_title_single));
        tvManyExplain.setText(content);
    }

    @Override
    protected void initView() {
        // The chain description, when present and non-empty, takes the title over the bare unit
        // name.
        if(TextUtils.isEmpty(unitChainInfo)){
            setTitle(unit);
        }else{
            setTitle(unitChainInfo);
        }
        // Only a network type above 0 counts as connected. Otherwise no request is sent and the
        // error view is shown straight away.
        if(NetworkUtils.getNetworkType(this)>0){
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadAddressByType();
        }else{
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }

        // The retry listener is set whatever the first outcome, so tapping the error view after
        // any failure resends the same request.
        viewNetworkError.setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadAddressByType();
        });
    }

    /**
     * Routes by the CardType extra: 0 asks for the balance address, 9090 for the NEM address, and
     * any other value, such as 1, 3 or the default -1, asks for the address of card cardNum. The
     * case 1 and 3 lines give the same result as default.
     */
    public void loadAddressByType() {
        switch (cardType){
            case 0:
                loadSingleAddress();
                break;
            case 1:
            case 3:
                loadCardAddress();
                break;
            case 9090:
                loadNemAddress();
                break;
            default:
                loadCardAddress();
                break;
        }
    }

    public void loadSingleAddress() {
        // Each callback runs its super handler first and then handles the layout. Both failure
        // paths end with the error view visible, so the user has a retry target.
        WithdrawApi.balanceRecharge(unit,String.valueOf(unitChainType),new ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<BalanceRechargeBean> response) {
                // A successful call with no data is handled like a failure, because the show
                // methods need an address.
                rechargeInfo = response.data;
                if(rechargeInfo==null){
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    return;
                }
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                // An empty or null message means the address is enough, so the single layout with
                // a QR code is used. A non-empty message switches to the two-value layout with a
                // tinted toolbar and status bar and the memo tips shown above it.
                if(TextUtils.isEmpty(rechargeInfo.getMessage())){
                    showSingleAddress(rechargeInfo);
                }else{
                    setToolbarColor(R.color.news_address_color);
                    setStatusBarColor(R.color.news_address_color);
                    tvTips.setVisibility(View.VISIBLE);
                    vLien.setVisibility(View.GONE);
                    tvTips.setText(rechargeInfo.getMemoTips());
                    showManyAddress(rechargeInfo);
                }
            }
        });
    }

    public void loadCardAddress() {
        // Same result handling as loadSingleAddress, but the request also carries cardNum and the
        // callback gets the context field instead of this.
        WithdrawApi.cardRecharge(cardNum,unit,String.valueOf(unitChainType),new ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<BalanceRechargeBean> response) {
                rechargeInfo = response.data;
                if(rechargeInfo==null){
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    return;
                }
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                if(TextUtils.isEmpty(rechargeInfo.getMessage())){
                    showSingleAddress(rechargeInfo);
                }else{
                    setToolbarColor(R.color.news_address_color);
                    setStatusBarColor(R.color.news_address_color);
                    tvTips.setVisibility(View.VISIBLE);
                    vLien.setVisibility(View.GONE);
                    tvTips.setText(rechargeInfo.getMemoTips());
                    showManyAddress(rechargeInfo);
                }
            }
        });
    }

    public void loadNemAddress() {
        // Uses a different endpoint and callback type. The NEM result is wrapped in a
        // BalanceRechargeBean so the same show methods can be reused.
        FxApi.nemPrincipalRechargePreparation(String.valueOf(unitChainType), new MiningErrorCallback<ApiResponse<NemRechargeBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<NemRechargeBean> response) {
                NemRechargeBean nemRechargeBean = response.data;
                if(nemRechargeBean ==null){
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    return;
                }
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                String toAddress = nemRechargeBean.getToAddress();
                String message = nemRechargeBean.getMessage();
                rechargeInfo = new BalanceRechargeBean();
                rechargeInfo.setAddress(toAddress);
                rechargeInfo.setMessage(message);
                // Fixed at 0, so NEM message labels always use the _3 strings. Unlike the other
                // two loaders, no memo tips text is set on this path.
                rechargeInfo.setType(0);
                if(TextUtils.isEmpty(rechargeInfo.getMessage())){
                    showSingleAddress(rechargeInfo);
                }else{
                    setToolbarColor(R.color.news_address_color);
                    setStatusBarColor(R.color.news_address_color);
                    vLien.setVisibility(View.GONE);
                    showManyAddress(rechargeInfo);
                }
            }
        });
    }

    public void showManyAddress(BalanceRechargeBean rechargeInfo) {
        // The response can arrive after the activity has started finishing, and in that case the
        // layouts are left alone.
        if(isFinishing()){
            return;
        }
        layoutSingle.setVisibility(View.GONE);
        layoutMany.setVisibility(View.VISIBLE);
        loadUnitIcon(ivManyIcon);
        tvManyCion.setText(unit+" "+getString(R.string.address));
        // Stores address and memo in fields as well as showing them, because onViewClicked copies
        // and encodes these stored values, not the text views.
        address = rechargeInfo.getAddress();
        tvManyAddress.setText(address);
        loadUnitIcon(ivManyIconMessage);
        addressType = rechargeInfo.getType();
        if(rechargeInfo.getType()==1){
            btnManyGetMessage.setText(String.format(getString(R.string.news_address_many_get_message_2),getString(R.string.news_address_many_get_message)));
            btnManyCopyMessage.setText(String.format(getString(R.string.news_address_many_copy_message),getString(R.string.news_address_many_get_message)));
            tvManyCionMessage.setText(unit+" "+getString(R.string.news_address_many_get_message));
        }else{
            btnManyGetMessage.setText(String.format(getString(R.string.news_address_many_get_message_2),getString(R.string.news_address_many_get_message_3)));
            btnManyCopyMessage.setText(String.format(getString(R.string.news_address_many_copy_message),getString(R.string.news_address_many_get_message_3)));
            tvManyCionMessage.setText(unit+" "+getString(R.string.news_address_many_get_message_3));
        }
        memo = rechargeInfo.getMessage();
        tvManyMessage.setText(memo);
    }

    public void loadUnitIcon(ImageView imageView) {
        // setCurrencyUnit both records the unit on the shared CurrencyUnitType instance and
        // reports whether it is known, and getCurrencyUnitUrl then reads that recorded state, so
        // the two calls must stay in this order. Unknown units fall back to the Url extra.
        boolean isCurrencyUnit = CurrencyUnitType.getInstance().setCurrencyUnit(unit);
        if (isCurrencyUnit) {
            int unitUrl = CurrencyUnitType.getInstance().getCurrencyUnitUrl();
            GlideImageLoader.getInstance().loadResourceImageFade(XWalletApplication.getAppContext(), unitUrl, imageView);
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(XWalletApplication.getAppContext(), url, imageView);
        }
    }

    public void showSingleAddress(BalanceRechargeBean rechargeInfo) {
        // Same finishing guard as showManyAddress. Only the single layout gets an inline QR code,
        // while the two-value layout offers QR codes through dialogs.
        if(isFinishing()){
            return;
        }
        layoutSingle.setVisibility(View.VISIBLE);
        layoutMany.setVisibility(View.GONE);
        loadUnitIcon(ivSingleIcon);
        tvSingleCion.setText(unit + " " +getString(R.string.address));
        address = rechargeInfo.getAddress();
        showQrCode(ivSingleQrCode,address);
        tvSingleAddress.setText(address);
    }

    public void showQrCode(ImageView imageView, String address) {
        // The address is encoded into a square bitmap whose two sides are both 160 dp converted to
        // pixels for this screen.
        Bitmap bitmap = QrCodeUtils.createQrCode(address,
                DensityUtils.dp2px(this, 160.0F),
                DensityUtils.dp2px(this, 160.0F));
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_address;
    }

    /**
     * Handles the five button ids. Both copy-address buttons copy the same stored address. The
     * message QR dialog uses the same type-1 rule for its caption as showManyAddress uses for its
     * labels.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_singleCopy:
                copyToClipboard(address);
                break;
            case R.id.btn_manyCopyAddress:
                copyToClipboard(address);
                break;
            case R.id.btn_manyGetAddress:
                QrCodeDialog qrCodeDialog = new QrCodeDialog(context,R.style.Dialog);
                qrCodeDialog.setContent(address);
                qrCodeDialog.setDescription(unit+" "+getString(R.string.address));
                qrCodeDialog.show();
                break;
            case R.id.btn_manyCopyMessage:
                copyToClipboard(memo);
                break;
            case R.id.btn_manyGetMessage:
                QrCodeDialog qrCodeDialog1 = new QrCodeDialog(context,R.style.Dialog);
                qrCodeDialog1.setContent(memo);
                if(addressType==1){
                    qrCodeDialog1.setDescription(unit+" "+getString(R.string.news_address_many_get_message));
                }else{
                    qrCodeDialog1.setDescription(unit+" "+getString(R.string.news_address_many_get_message_3));
                }
                qrCodeDialog1.show();
                break;
        }
    }

    public void copyToClipboard(String content) {
        // Does nothing when the clipboard service is missing or the content is null or empty, for
        // example when a button is tapped before any address has loaded.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            if(TextUtils.isEmpty(content)){
                return;
            }
            ClipData mClipData = ClipData.newPlainText(null, content);
            cm.setPrimaryClip(mClipData);
            // The confirmation toast appears only if the clipboard reports a clip after the write,
            // and it is throttled so repeated taps do not stack toasts.
            if (cm.hasPrimaryClip()) {
                ClipData cd = cm.getPrimaryClip();
                ClipData.Item item = cd.getItemAt(0);
                item.getText();
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
            }
        }
    }
}
