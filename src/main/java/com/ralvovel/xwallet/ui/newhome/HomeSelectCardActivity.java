/*
 * Lists unit account cards delivered by a sticky UnitAccountCardEvent and routes a tapped card to
 * a settlement, QR-payment or mining-total screen. onStart registers with EventBus, and the sticky
 * event then arrives on the main thread. The handler fills cardList and url, builds the
 * RecyclerView adapter and removes the sticky event. onItemClick relies on cardList having been
 * filled by that event, and onDestroy unregisters.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.UnitAccountCardEvent;
import com.ralvovel.xwallet.ui.card.CoinSettlementActivity;
import com.ralvovel.xwallet.ui.fxmining.FxMiningTotalMoneyActivity;
import com.ralvovel.xwallet.ui.newhome.adapter.HomeSelectCardAdapter;
import com.ralvovel.xwallet.ui.pay.PayQrCodeActivity;
import com.ralvovel.xwallet.utils.ToastUtils3;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSelectCardActivity extends BaseAppCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    private List<CardListInfoBean.UnitAccountListBean.UnitAccountCardListBean> cardList;
    private HomeSelectCardAdapter adapter;
    /**
     * Taken from the event and forwarded unchanged to the settlement and QR-payment screens.
     */
    private String url;
    /**
     * Bound by HomeSelectCardActivity_ViewBinding and must be set before the event handler runs.
     */
    RecyclerView rvCardLsit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_select_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.select_currency_account));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(HomeSelectCardActivity.this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int class_type = cardList.get(position).getRouterType();
        int featuresType = cardList.get(position).getFeaturesType();
        String unit = cardList.get(position).getCurrencyUnit();
        String cardNum = cardList.get(position).getCardNum();
        int cardType = cardList.get(position).getType();
        String cardTitle = cardList.get(position).getCardName();
        // Routing: features 0 with router 0 opens CoinSettlementActivity for "USDT" and
        // PayQrCodeActivity for any other unit. Features 1 with router 0 or 1 opens
        // FxMiningTotalMoneyActivity, passing the unit under "type". Features 1 with any other
        // router does nothing. Every other pair, such as features 0 with router 2, shows a toast
        // naming both values.
        if (featuresType==0 && class_type==0) {
            if (unit.equals("USDT")) {
                Intent intent = new Intent(this.context, CoinSettlementActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("cardType", cardType);
                intent.putExtra("url", url);
                this.context.startActivity(intent);
            } else {
                Intent intent = new Intent(this.context, PayQrCodeActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("cardTitle", cardTitle);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("cardType", cardType);
                intent.putExtra("url", url);
                this.context.startActivity(intent);
            }

        } else if (featuresType==1) {
            if (class_type==0 || class_type==1) {
                Intent intent = new Intent(this.context, FxMiningTotalMoneyActivity.class);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("type", unit);
                this.context.startActivity(intent);
            }
        } else {
            ToastUtils3.showToastThrottled("Router Error->featuresType=" + featuresType + "<--->" + "routerType=" + class_type);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a double registration, since onStart runs on every return to the
        // foreground but unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(HomeSelectCardActivity.this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveUnitAccountCardEvent(UnitAccountCardEvent event) {
        // A raw cast to List; elements are treated as UnitAccountCardListBean only when
        // onItemClick reads them.
        cardList = (List) event.getUnitAccountCardList();
        url = event.getUrl();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCardLsit.setLayoutManager(layoutManager);
        adapter = new HomeSelectCardAdapter(cardList);
        rvCardLsit.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Removing the sticky event means a later instance that registers will not receive this
        // list again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
