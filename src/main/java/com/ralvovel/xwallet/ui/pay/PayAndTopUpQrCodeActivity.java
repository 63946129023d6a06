/*
 * Hosts a pay tab and a top-up tab, each showing one of two QR-code fragments in the same
 * container. The fragments are built in initView from the unit, title, number and type that
 * initData reads from the intent, so initData must run first. Selecting a tab removes the other
 * fragment and then replaces the container with the chosen one. The header line shows the card
 * title, plus a masked card number unless the card type is 3. The help menu opens a support
 * article in a web view.
 */
package com.ralvovel.xwallet.ui.pay;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.pay.fragment.PayQrCodeFragment;
import com.ralvovel.xwallet.ui.pay.fragment.TopUpQrCodeFragment;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.MaskUtils;

public class PayAndTopUpQrCodeActivity extends BaseAppCompatActivity {
    /**
     * These three views are assigned by the generated view binding, not by this class.
     */
    FrameLayout flQrCode;
    TextView tvCardId;
    TabLayout tabLayoutPayOrTopup;

    private String unit;
    private String cardTitle;
    private String cardNum;
    private PayQrCodeFragment payQrCodeFragment;
    private TopUpQrCodeFragment topUpQrCodeFragment;
    private FragmentManager fragmentManager;
    private int cardType;
    private String cardIdText;//card title followed by the masked card number

    /**
     * resetState runs before every showing of the pay fragment, including the first one from
     * initView.
     */
    public void showPayFragment() {
        if(payQrCodeFragment!=null){
            payQrCodeFragment.resetState();
        }
        // replace swaps out whatever fragment currently sits in flQrCode; commit schedules the
        // change rather than running it immediately.
        fragmentManager.beginTransaction()
                .replace(R.id.flQrCode, payQrCodeFragment)
                .commit();
    }

    public void showTopUpFragment() {
        fragmentManager.beginTransaction()
                .replace(R.id.flQrCode, topUpQrCodeFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_and_topup_qrcode;
    }

    @Override
    protected void initView() {
        // The order of these calls fixes the tab positions used in onTabSelected: 0 is pay and 1
        // is top-up.
        tabLayoutPayOrTopup.addTab(tabLayoutPayOrTopup.newTab().setText(R.string.pay));
        tabLayoutPayOrTopup.addTab(tabLayoutPayOrTopup.newTab().setText(R.string.topup));
        setToolbarColor(R.color.color_B6B6CC);
        setStatusBarColor(R.color.color_B6B6CC);
        setTitle(unit);
        setMenu(R.drawable.ic_menu_help);
        fragmentManager = getSupportFragmentManager();
        // Both fragments are created once here and reused on every tab switch.
        payQrCodeFragment = PayQrCodeFragment.newInstance(unit,cardTitle,cardNum,cardType);
        topUpQrCodeFragment = TopUpQrCodeFragment.newInstance(unit,cardNum,cardType);
        showPayFragment();

        tabLayoutPayOrTopup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 match no case and are ignored.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if(topUpQrCodeFragment!=null){
                            fragmentManager.beginTransaction()
                                    .remove(topUpQrCodeFragment)
                                    .commit();
                        }
                        showPayFragment();
                        break;
                    case 1:
                        if(payQrCodeFragment!=null){
                            fragmentManager.beginTransaction()
                                    .remove(payQrCodeFragment)
                                    .commit();
                        }
                        showTopUpFragment();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With the title "Card", the text is "Card(**** " followed by the value
        // MaskUtils.getLastFourDigits returns for cardNum, then ")".
        cardIdText = String.format("%1$s(%2$s)", cardTitle, "**** " + MaskUtils.getLastFourDigits(cardNum));
        // Type 3 cards show only the title through their own string resource; cardIdText is built
        // but not shown for them.
        if (cardType == 3) {
            tvCardId.setText(String.format(getString(R.string.pay_pop_cardnum_g3), cardTitle));
        } else {
            tvCardId.setText(String.format(getString(R.string.pay_pop_cardnum), cardIdText));
        }
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        unit = intent.getStringExtra("unit");
        cardTitle = intent.getStringExtra("cardTitle");
        cardNum = intent.getStringExtra("cardNum");
        // A missing cardType reads as 0, so the card number is shown.
        cardType = intent.getIntExtra("cardType", 0);
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // The base handling runs first, and then the help article opens with a blank title
        // argument.
        WebViewLauncher.openWebView(context, "https://support.example/hc/en-us/articles/360033275511", " ");
    }
}
