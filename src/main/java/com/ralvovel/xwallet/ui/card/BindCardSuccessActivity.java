/*
 * Shows the screen that follows a successful card add. initView reads isHome, giveType,
 * balanceActivities, amount and digitalUnit from the launching intent, shows or hides the bonus
 * and transfer sections from them, and fills in the amount line. Its view fields are filled by
 * BindCardSuccessActivity_ViewBinding, which also routes clicks on the collect button and the menu
 * icon to onClickView. Each exit path (menu icon, collect button, back key) first posts a
 * RefreshHomeCardList event so that card-list subscribers reload. It then asks
 * ActivityStackManager to finish the stacked activities, to which initView added this one.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加成功页面
 */
public class BindCardSuccessActivity extends BaseWebActivity {

    /**
     * These view fields are written by BindCardSuccessActivity_ViewBinding and nulled by its
     * unbind, so initView can only run after binding has filled them.
     */
    Toolbar mToolbar;
    Button btnCollectMoney;
    ImageView ivMenuCard;
    TextView tvCardAction;
    TextView tvTransferredAccount;
    TextView tvBindingCardSuccess;
    RelativeLayout rl_npxsBonus;
    LinearLayout llTransferredNPXS;

    /**
     * Read from the intent and passed on unchanged to CardNPXSWebActivity when the collect button
     * is used.
     */
    private boolean isHome;
    /**
     * Selects the layout branch in initView; it is -1 when the extra is missing, which falls into
     * the balanceActivities branch.
     */
    private int giveType;
    private String digitalUnit= "NPXS";
    private String balanceActivities;
    /**
     * The initializer is replaced in initView, which falls back to 1000 only when the intent has
     * no amount extra.
     */
    private double amount = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcard_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registers this screen so that finishStackActivities in every exit path closes it
        // together with the other stacked screens.
        ActivityStackManager.getInstance().addToActivityStack(this);
        isHome =getIntent().getBooleanExtra("isHome",false);
        giveType = getIntent().getIntExtra("giveType", -1);
        balanceActivities = getIntent().getStringExtra("balanceActivities");
        amount = getIntent().getDoubleExtra("amount", 1000);
        digitalUnit = getIntent().getStringExtra("digitalUnit");
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarColor(this, 0);
        // With giveType 0 both the collect button and the bonus section are shown, and with 1 both
        // are hidden. Any other value leaves the button as laid out and lets balanceActivities
        // decide the bonus and transfer sections.
        if (giveType == 0) {
            btnCollectMoney.setVisibility(View.VISIBLE);
            rl_npxsBonus.setVisibility(View.VISIBLE);
        } else if (giveType == 1) {
            btnCollectMoney.setVisibility(View.GONE);
            rl_npxsBonus.setVisibility(View.GONE);
        } else {
            // isEmpty runs first, so a missing extra never reaches equals; only the exact string
            // "20035" hides both sections.
            if (!TextUtils.isEmpty(balanceActivities) && balanceActivities.equals("20035")) {
                rl_npxsBonus.setVisibility(View.GONE);
                llTransferredNPXS.setVisibility(View.GONE);
            } else {
                rl_npxsBonus.setVisibility(View.VISIBLE);
                llTransferredNPXS.setVisibility(View.VISIBLE);
            }
        }
        // A double concatenates in Java's default form, so amount 1000 with unit NPXS shows
        // "1000.0 NPXS".
        tvCardAction.setText(amount + " " + digitalUnit);
        tvTransferredAccount.setText(getString(R.string.transferred_account_successfully));

    }

    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_menuCard:
                // Registered subscribers such as CardListActivity.setRefreshCardList reload their
                // cards before the stacked screens close.
                EventBus.getDefault().post(new RefreshHomeCardList(""));
                ActivityStackManager.getInstance().finishStackActivities();
                break;
            case R.id.btn_Collect_money:
                // Leaves through the NPXS web page instead of simply closing.
                goToNpxsWeb();
                break;
               default:
                   break;

        }
    }

    private void goToNpxsWeb() {
        EventBus.getDefault().post(new RefreshHomeCardList(""));
        Intent intent = new Intent(this, CardNPXSWebActivity.class);
        intent.putExtra("isHome",isHome);
        startActivity(intent);
        // The web activity is started before the stack is finished, so the user lands on it rather
        // than on an empty back stack.
        ActivityStackManager.getInstance().finishStackActivities();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit as the menu icon; returning false reports the key as
        // not consumed, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new RefreshHomeCardList(""));
            ActivityStackManager.getInstance().finishStackActivities();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
