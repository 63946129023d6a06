/*
 * Shows an info page for a fixed app card that is built locally, with a title, description, icon
 * and a two-row list. initData registers the activity with ActivityStackManager and builds
 * cardInfo. initView then fills the views and adapter from it, so initData must run first or
 * initView returns early and leaves the views empty. Tapping row 0 opens the mewconnect
 * MainActivity with the user number; any other row goes through CardRouter.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrator.mewconnect.feature.main.activity.MainActivity;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.xpass.XPassType;
import com.ralvovel.xwallet.adapter.CoinListAdapter;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MEWAppInfoActivity extends BaseAppCompatActivity {
    ImageView ivAppIcon;
    TextView tvAppName;
    TextView tvAppDescription;
    RecyclerView rvAppList;
    private CardListInfoBean.CardInfoBean cardInfo;
    private CoinListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mew_app_info;
    }

    /**
     * Builds two rows in order: index 0 is the app entry with unit "ETH", and index 1 is the about
     * entry, whose currency unit holds the localized about label and whose url points to a web
     * page. The type is set twice, and the later value 986 is what the adapter and router see.
     */
    private void initAppCard() {
        CardListInfoBean.CardInfoBean  cardInfoBean = new CardListInfoBean.CardInfoBean();
        cardInfoBean.setType(-12);
        List<CardListInfoBean.CardInfoBean.AccountInfoListBean> accountInfoBeanList = new ArrayList<>();
        CardListInfoBean.CardInfoBean.AccountInfoListBean accountInfoBean = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        accountInfoBean.setxPassItemType(XPassType.XPASS_TYPE_APP_MEW);
        accountInfoBean.setCurrencyUnit("ETH");
        accountInfoBeanList.add(accountInfoBean);
        accountInfoBean = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        accountInfoBean.setxPassItemType(XPassType.XPASS_TYPE_APP_MEW_ABOUT);
        accountInfoBean.setUrl("https://www.ralrator.com/#about-mew");
        accountInfoBean.setCurrencyUnit(getString(R.string.label_about));
        accountInfoBeanList.add(accountInfoBean);
        cardInfoBean.setAccountInfoList(accountInfoBeanList);
        cardInfoBean.setCardStyle("ic_mew_app_home");
        cardInfoBean.setCardTitle(getString(R.string.mew));
        cardInfoBean.setDescription(getString(R.string.mew_description));
        cardInfoBean.setDevWebsites("https://mewconnect.ralrator.com");
        cardInfoBean.setType(986);
        cardInfo = cardInfoBean;
    }

    @Override
    protected void initData() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        initAppCard();
    }

    @Override
    protected void initView() {
        if (cardInfo == null) {
            return;
        }
        setTitle(cardInfo.getCardTitle());
        tvAppName.setText(cardInfo.getCardTitle());
        tvAppDescription.setText(cardInfo.getDescription());
        GlideImageLoader.getInstance().loadResourceImage(context, R.drawable.ic_mew_app_launcher, ivAppIcon);
        // The card type and an empty fourth argument are passed straight to CoinListAdapter.
        adapter = new CoinListAdapter(context, cardInfo.getAccountInfoList(), cardInfo.getType(), "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvAppList.setLayoutManager(linearLayoutManager);
        rvAppList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Relies on the row order from initAppCard: position 0 is the app entry, so inserting
            // a row before it would change which row opens MainActivity.
            if (position==0) {
                //mewconnet
                context.startActivity(MainActivity.Companion.createIntent(context,Customer.getUserNum(),2));
            } else {
                CardRouter cardRouter = CardRouter.create(context);
                // Position indexes the same list the adapter shows; with two rows, this branch
                // always routes the about entry.
                cardRouter.setRouteInfo(3, cardInfo, cardInfo.getAccountInfoList().get(position));
                cardRouter.route();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissCurrentDialog();
        // Also closes any other tracked instances of this class, matching the registration in
        // initData.
        ActivityStackManager.getInstance().finishActivitiesOfClass(MEWAppInfoActivity.class);
    }
}
