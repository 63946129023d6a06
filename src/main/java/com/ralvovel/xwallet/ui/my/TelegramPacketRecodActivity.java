/*
 * Shows the details of one red-packet transaction, fetched with the order id from the launching
 * intent. initData puts the screen into a loading state and calls loadOrderDetail, whose callback
 * shows either the error layout or the filled-in scroll view; tapping the error layout sends the
 * request again. A successful load stores the red packet id, which the details link later uses to
 * open ActivityRedPacketOpenList. onScrollChanged2 shows the title and back icon only while the
 * scroll view is at the top. TelegramPacketRecodActivity_ViewBinding assigns the view fields.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.newhome.ActivityRedPacketOpenList;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

import org.json.JSONObject;
import org.telegram.messenger.R;

public class TelegramPacketRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

    TextView tvTitle;
    TextView tvMenu;
    TextView tvStatus;
    TextView tvTypeNameTitle;
    TextView tvType;
    TextView tvPacketDetails;
    TextView tvTimer;
    TextView transactionId;
    TranslucentScrollView svConsunme;
    Toolbar toolbar;
    RelativeLayout rlConsumeToolbar;
    TextView tvCardTitle;
    TextView tvCardId;
    View layoutLoading;
    View layoutNetworkErr;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoney;
    TextView tvNumber;
    /**
     * Read from the "orderId" extra in initData and passed to findOrderDetail unchanged, including
     * on retries; it is null if the extra is absent.
     */
    private String orderId;

    /**
     * Header height is 255 dp in pixels, and toolbar height is 44 dp in pixels plus the status
     * bar; both are set in initData.
     */
    private float headerHeight;
    private float toolbarHeight;
    /**
     * Set only by a successful loadOrderDetail; until then it is null and onViewClicked does
     * nothing.
     */
    private String redPacketId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_telegram_packet_recod;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        svConsunme.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(getString(R.string.xwallet_red_packet));
        orderId = getIntent().getStringExtra("orderId");
        // The loading, error and content views are always switched as a set of three, so exactly
        // one of them is visible after each step.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svConsunme.setVisibility(View.GONE);
        loadOrderDetail();
        // Retry puts the screen back into the loading state and repeats the request with the same
        // orderId.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // The status bar is translucent, so the custom toolbar is made taller by the status-bar
        // height. This keeps its 44 dp of content below the status bar. If dp2px gives 132 px and
        // the status bar is 72 px, the height becomes 204 px.
        StatusBarUtils.setTranslucentStatus(this, null);
        ViewGroup.LayoutParams params = rlConsumeToolbar.getLayoutParams();
        params.height = DensityUtils.dp2px(this, 44F) + StatusBarUtils.getStatusBarHeight(this);
        rlConsumeToolbar.setLayoutParams(params);
        headerHeight = DensityUtils.dp2px(this, 255F);
        toolbarHeight = DensityUtils.dp2px(this, 44F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPacketDetails.setText(R.string.telegram_packet_recod_packet_details);
        // setFlags replaces every existing paint flag with the underline flag alone, so
        // antialiasing has to be turned on after it. Swapping the two lines would lose
        // antialiasing.
        tvPacketDetails.getPaint().setColor(0xFF0899EC);
        tvPacketDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPacketDetails.getPaint().setAntiAlias(true);//抗锯齿
    }

    public void loadOrderDetail() {
        // On error, the base ErrorHandlingCallback handling runs first. The message is then
        // logged, the code is recorded through ErrorConfig and the retry layout is shown.
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svConsunme.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> data) {
                OrderDetailBean bean = data.data;
                // Sets the default amount text with a plus sign. Case 18 overwrites it with a
                // minus sign, while types 19 and 20 keep the plus.
                tvNumber.setText("+" + AmountFormatter.formatEightDigits(bean.getCurrencyMoney()) + " " + bean.getCurrencyUnit());
                // Any transaction type other than 18, 19 or 20 leaves the card, type and title
                // texts as the layout and initData set them.
                switch (bean.getTransactionType()) {
                    case 18://转出
                        tvCardTitle.setText(R.string.telegram_packet_recod_card_title);
                        // Type 18 shows the masked source card (fromMajorNum); types 19 and 20
                        // show the masked destination card (toMajorNum).
                        tvCardId.setText(MaskUtils.maskCardNumber(bean.getFromMajorNum()) + "(" + bean.getCardName() + ")");
                        tvNumber.setText("-" + AmountFormatter.formatEightDigits(bean.getCurrencyMoney()) + " " + bean.getCurrencyUnit());
                        tvType.setText(R.string.telegram_packet_recod_type_3);
                        tvTitle.setText(TelegramPacketRecodActivity.this.getString(R.string.telegram_packet_recod_type_3));
                        break;
                    case 19://转入
                        tvCardTitle.setText(R.string.telegram_packet_recod_card_title_2);
                        tvCardId.setText(MaskUtils.maskCardNumber(bean.getToMajorNum()) + "(" + bean.getCardName() + ")");
                        tvType.setText(R.string.telegram_packet_recod_type);
                        tvTitle.setText(TelegramPacketRecodActivity.this.getString(R.string.telegram_packet_recod_type));
                        break;
                    case 20://转入
                        tvCardTitle.setText(R.string.telegram_packet_recod_card_title_2);
                        tvCardId.setText(MaskUtils.maskCardNumber(bean.getToMajorNum()) + "(" + bean.getCardName() + ")");
                        tvType.setText(R.string.telegram_packet_recod_type_2);
                        tvTitle.setText(TelegramPacketRecodActivity.this.getString(R.string.telegram_packet_recod_type_2));
                        break;
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(bean.getDt()));
                transactionId.setText(bean.getOrderNo());
                // The packet id is stored in preferences under "packetInfo" as a JSON object with
                // key "packetId". put declares a checked JSONException, hence the try block. If
                // put fails, redPacketId is already set and the empty object is stored.
                JSONObject jsonObject = new JSONObject();
                try {
                    redPacketId = bean.getRedPacketId();
                    jsonObject.put("packetId", bean.getRedPacketId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppPreferences.requireInstance().putValue("packetInfo", jsonObject.toString());
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    /**
     * Scroll position zero shows the title and back icon; any other position hides both.
     */
    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        float scrolY = scrollView.getScrollY();
        if (scrolY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float tempHeight = headerHeight - toolbarHeight;
        float tempAlpha = (tempHeight - scrolY) / tempHeight;
        tempAlpha = Math.max(tempAlpha, 0F);
    }

    public void onViewClicked() {
        // Only a successful load with a non-empty packet id lets the details link open anything.
        if (TextUtils.isEmpty(redPacketId)) {
            return;
        }
        Intent intent = new Intent(TelegramPacketRecodActivity.this, ActivityRedPacketOpenList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is sent as an Integer extra, so it must be a decimal int string; Integer.valueOf
        // throws NumberFormatException otherwise.
        intent.putExtra("redPacketId", Integer.valueOf(redPacketId));
        startActivity(intent);
    }

}
