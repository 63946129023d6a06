/*
 * Shows a card's title, description and icon, and lists its accounts, opening the tapped account
 * through CardRouter. initView relies on the card that initData reads from the launching intent.
 * If the intent carries none, the screen stays empty and no list or click handling is set up. The
 * activity registers itself on a shared activity stack, and on destroy it asks that stack to
 * finish every instance of this class.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.CoinListAdapter;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;

public class SamSungAppInfoActivity extends BaseAppCompatActivity {

    /**
     * Filled by the generated view binding, not assigned in this class.
     */
    ImageView ivAppIcon;
    TextView tvAppName;
    TextView tvAppDescription;
    RecyclerView rvAppList;

    private CardListInfoBean.CardInfoBean cardInfo;
    private CoinListAdapter coinListAdapter;

    @Override
    protected void initData() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // Null when the intent lacks the "key_data" extra; initView checks for that.
        cardInfo = (CardListInfoBean.CardInfoBean) getIntent().getSerializableExtra("key_data");
    }

    @Override
    protected void initView() {
        if (cardInfo != null) {
            setTitle(cardInfo.getCardTitle());
            tvAppName.setText(cardInfo.getCardTitle());
            // The title text is held at two lines whatever its length.
            tvAppName.setLines(2);
            tvAppDescription.setText(cardInfo.getDescription());
            GlideImageLoader.getInstance().loadResourceImage(context, R.drawable.ic_app_icon, ivAppIcon);
        }
        // Without a card there are no accounts to list, so the adapter and click routing are
        // skipped.
        if (cardInfo == null) {
            return;
        }
        coinListAdapter = new CoinListAdapter(context, cardInfo.getAccountInfoList(), cardInfo.getType(), "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAppList.setLayoutManager(linearLayoutManager);
        rvAppList.setAdapter(coinListAdapter);
        coinListAdapter.setOnItemClickListener((adapter, view, i) -> {
            CardRouter cardRouter = CardRouter.create(context);
            // The position i indexes the same account list the adapter was built with, so the
            // routed account is the row that was tapped.
            cardRouter.setRouteInfo(3, cardInfo, cardInfo.getAccountInfoList().get(i));
            cardRouter.route();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog DialogUtils still shows as the activity goes away.
        DialogUtils.dismissCurrentDialog();
        ActivityStackManager.getInstance().finishActivitiesOfClass(SamSungAppInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_app_info;
    }
}
