/*
 * Shows the red packet record screen with two tabs, received and sent, each backed by a fragment
 * placed in the content container. Tapping a tab header recolors both headers, swaps the
 * description text, hides both fragments and then shows the chosen one or adds it on first use.
 * The total is then read from that fragment. Totals posted later on the event bus overwrite the
 * same text, so the registration in initData is matched by the unregister in onDestroy.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.eventbusbean.RedPacketTotalNumEvent;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telegram.messenger.R;

//红包记录
public class ActivityRedPacketRecord extends BaseAppCompatActivity {


    TextView tvTotal;
    TextView tvDes;
    TextView tvReceived;
    TextView tvSend;
    LinearLayout llReceived;
    LinearLayout llSend;
    LinearLayout llParent;
    /**
     * Assigned in initData, and every fragment method below depends on it, so neither tab can be
     * shown before initData runs.
     */
    FragmentManager fragmentManager;
    private RedPacketReceivedFragment receivedFragment;
    private RedPacketSendFragment sendFragment;
    private Integer currentTap = 1;

    private void hideFragments() {
        // The fields are null after the activity is recreated while the manager still holds the
        // old fragments, so they are recovered by tag. Without this, showFragment would add a
        // second copy on top of the old one.
        if (receivedFragment == null) {
            receivedFragment = (RedPacketReceivedFragment) fragmentManager.findFragmentByTag("received");
        }
        if (sendFragment == null) {
            sendFragment = (RedPacketSendFragment) fragmentManager.findFragmentByTag("send");
        }
        // Both fragments are hidden whichever one is on screen. This transaction is committed
        // before the show transaction from showFragment, so only the chosen fragment ends up
        // visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (receivedFragment != null) {
            transaction.hide(receivedFragment);
        }

        if (sendFragment != null) {
            transaction.hide(sendFragment);
        }
        transaction.commit();
    }

    public void showReceivedTab() {
        tvSend.setTextColor(0xFF4A3B64);
        tvSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.activity_red_packet_record_bg_2);
        tvReceived.setTextColor(0xFFAA64FF);
        tvReceived.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.activity_red_packet_record_bg);
        // The selected tab is recorded as a boolean view tag, true on the active header's layout.
        llSend.setTag(false);
        llReceived.setTag(true);
        tvDes.setText(R.string.activity_red_packet_record_des);
        hideFragments();
        showFragment(R.id.tvReceived);
        if (receivedFragment != null) {
            // showFragment has just created the fragment if it was missing, so this branch runs on
            // every switch and shows the count the fragment holds at that moment.
            int totalOpenNum = receivedFragment.getTotalOpenNum();
            tvTotal.setText("" + totalOpenNum);
        }

    }

    public void showSendTab() {
        tvReceived.setTextColor(0xFF4A3B64);
        tvReceived.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.activity_red_packet_record_bg_2);
        tvSend.setTextColor(0xFFAA64FF);
        tvSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.activity_red_packet_record_bg);
        llSend.setTag(true);
        llReceived.setTag(false);
        tvDes.setText(R.string.activity_red_packet_record_des_2);
        hideFragments();
        showFragment(R.id.tvSend);
        if (sendFragment != null) {
            int totalSendNum = sendFragment.getTotalSendNum();
            tvTotal.setText("" + totalSendNum);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_record;
    }

    @Override
    protected void initData() {
        llParent.setBackgroundColor(getResources().getColor(R.color.activity_red_packet_record_parent));
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
            setToolbarColor(R.color.activity_red_packet_record_parent);
        }
        StatusBarUtils.setStatusBar(this, null);


        setStatusBarColor(R.color.activity_red_packet_record_parent);
        fragmentManager = getSupportFragmentManager();
        registerEventBus();
        setSwitchMode(false);
        // The received tab is the one shown on open.
        showReceivedTab();
    }

    @Override
    protected void initView() {
        llReceived.setOnClickListener(v -> {
            showReceivedTab();
        });
        llSend.setOnClickListener(v -> {
            showSendTab();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPacketTotalNumEvent(RedPacketTotalNumEvent event) {
        int num = event.getNum();
        tvTotal.setText("" + num);
    }

    /**
     * The header view ids serve only as case labels, and any other id commits an empty
     * transaction. Fragments are added under the tags "received" and "send", which hideFragments
     * uses to find them again.
     */
    private void showFragment(int parentId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (parentId) {
            case R.id.tvReceived:
                if (receivedFragment == null) {
                    receivedFragment = new RedPacketReceivedFragment();
                    transaction.add(R.id.ll_content, receivedFragment, "received");
                } else {
                    transaction.show(receivedFragment);

                }

                break;
            case R.id.tvSend:
                if (sendFragment == null) {
                    sendFragment = new RedPacketSendFragment();
                    transaction.add(R.id.ll_content, sendFragment, "send");
                } else {
                    transaction.show(sendFragment);

                }
                break;
        }
        transaction.commit();
    }
}
