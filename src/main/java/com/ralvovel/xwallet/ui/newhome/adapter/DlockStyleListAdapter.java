/*
 * Multi-type adapter for the card list. Each item's type picks a layout and a branch in convert
 * that sets the title, balance, images and bottom label. Most branches start with setupCard, which
 * fills the common card face and a two-column grid of at most two account entries from
 * buildAccountList. A tap on an entry either posts an EventBus event or routes through CardRouter.
 * setupCard also measures the card and stores its height, which type -689 rows use to size
 * themselves. showBalance and selectedPosition are adapter-wide values set from outside.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.xpass.XPassType;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.FxCardItemClickBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;
import com.ralvovel.xwallet.widget.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

public class DlockStyleListAdapter extends BaseMultiItemQuickAdapter<CardListInfoBean.CardInfoBean, BaseViewHolder> {
    /**
     * Passed to CardRouter on every account tap; setting it does not rebind any row.
     */
    private int selectedPosition;

    //卡片的高度
    private int cardHeight = 586;
    //是否展示金额
    private boolean showBalance;


    public DlockStyleListAdapter(Context context, @Nullable List<CardListInfoBean.CardInfoBean> data) {
        super(data);
        // Types 0, 2, -111 and 987 share item_card and differ only in what convert does with it.
        addItemType(0, R.layout.item_card);
        addItemType(2, R.layout.item_card);
        addItemType(3, R.layout.item_card_list);
        addItemType(-111, R.layout.item_card);
        addItemType(-112, R.layout.item_add_dlock);
        addItemType(-689, R.layout.item_normal_card);
        addItemType(999, R.layout.item_flash);
        addItemType(987, R.layout.item_card);
        addItemType(986, R.layout.item_staking_card);
        mContext = context;
        this.showBalance=true;//默认展示
    }

    /**
     * Rebinds every row, so all amounts switch between the formatted value and the six-star mask
     * at once.
     */
    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
        notifyDataSetChanged();
    }

    public void setupCard(BaseViewHolder helper, CardListInfoBean.CardInfoBean bean) {
        // Makes the account grid and back image visible again, because the calling branch may hide
        // them afterwards, as types 999, 3 and 986 do with the back image.
        helper.setVisible(R.id.rv_account_list, true);
        helper.setVisible(R.id.iv_back_image, true);
        AutofitTextView tv_money = (AutofitTextView) helper.getView(R.id.tv_money);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(bean.getCardTitle());
        tvName.setMaxLines(1);
        if(showBalance)
        {
            tv_money.setText(AmountFormatter.formatTwoDigits(bean.getLegalAmount()) + " " + bean.getLegalUnit());
        }else{
            tv_money.setText("******");
        }
        ImageView iv_background = (ImageView) helper.getView(R.id.iv_back_image);
        CardImageLoader.loadCardImageDefault(mContext, bean.getCardStyle(), iv_background);
        RecyclerView rvList = (RecyclerView) helper.getView(R.id.rv_account_list);

        // Final because the click listener below reads the tapped entry from it by position.
        final List<CardListInfoBean.CardInfoBean.AccountInfoListBean> tmpList = buildAccountList(bean);
        // A new inner adapter is made on each bind, so the grid always reflects this card's
        // accounts rather than those of a reused holder.
        BaseQuickAdapter adapter = new AccountListAdapter(tmpList);
        // The spacing decoration is added only once per RecyclerView; without this check, every
        // rebind of a reused holder would add another spacing.
        if (rvList.getItemDecorationCount() <= 0) {
            rvList.addItemDecoration(new SpacesItemDecoration(2, DensityUtils.dp2px(mContext, 2), 1046));
        }
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types -112 and 2 only post an FxCardItemClickBean. Other types route the tapped
                // entry with the holder's current layout position and the adapter's
                // selectedPosition.
                if (bean.getType() == -112 || bean.getType() == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FxCardItemClickBean());
                } else {
                    CardRouter router = CardRouter.create(mContext);
                    router.setBinanceType(helper.getLayoutPosition());
                    router.setRouteInfo(selectedPosition, bean, tmpList.get(position));
                    router.route();
                }
            }
        });
        RelativeLayout rlCard = (RelativeLayout) helper.getView(R.id.rl_card);
        // Both specs are UNSPECIFIED with size 0, so rl_card is measured at its content height
        // regardless of any parent limit.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlCard.measure(w, h);
        // Overwritten by every card bound, so -689 rows take the height of whichever card was
        // bound most recently.
        cardHeight = rlCard.getMeasuredHeight();
        DebugLogger.logInfo("====" + cardHeight);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListInfoBean.CardInfoBean bean) {
        // Switches on the holder's view type, which comes from the types registered in the
        // constructor.
        switch (helper.getItemViewType()) {

            case -689:

                RelativeLayout rlContent = (RelativeLayout) helper.getView(R.id.rl_content);
                ViewGroup.LayoutParams viewParams = rlContent.getLayoutParams();
                // Example: with a measured card of 600 px and density 2, 5dp is 10 px, so the row
                // becomes 590 px tall.
                viewParams.height = cardHeight - DensityUtils.dp2px(mContext, 5);
                rlContent.setLayoutParams(viewParams);
                // Taps on iv_add go to the adapter's child click listener, not to the account
                // routing in setupCard.
                helper.addOnClickListener(R.id.iv_add);
                break;

            case 999:
                setupCard(helper, bean);
                TextView tvFlashCardTitle = helper.getView(R.id.tv_name);
                tvFlashCardTitle.setText(bean.getCardTitle());
                tvFlashCardTitle.setMaxLines(1);
                // GONE removes the balance's space, while types 3, 986 and 987 use INVISIBLE and
                // keep it.
                helper.getView(R.id.tv_money).setVisibility(View.GONE);
                helper.setVisible(R.id.iv_top_image, true);
                helper.setVisible(R.id.iv_back_image, false);
                helper.setText(R.id.tv_bottom_title, R.string.flash_swap_title);
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_flash_logo_in_list_1);
                break;
            case 3:

                setupCard(helper, bean);
                TextView tvStaking = helper.getView(R.id.tv_name);
                tvStaking.setText(bean.getCardTitle());
                tvStaking.setMaxLines(1);
                helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.iv_top_image, true);
                helper.setVisible(R.id.iv_back_image, false);
                ImageView imStake = (ImageView) helper.getView(R.id.iv_top_image);
                // For staking cards the style is loaded as a URL into the top image; setupCard has
                // already put it into the back image, which is hidden here.
                GlideImageLoader.getInstance().loadUrlImage(mContext, bean.getCardStyle(), imStake);
                helper.setText(R.id.tv_bottom_title, R.string.xpass_staking);
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_xpass_staking_item);
                break;

            case 2:

                setupCard(helper, bean);
                helper.setVisible(R.id.tv_name_hint, false);
                // An empty title falls back to xpass_take_photos for the name, but the bottom
                // title below still gets the raw title, which may be empty.
                if (TextUtils.isEmpty(bean.getCardTitle()))
                    helper.setText(R.id.tv_name, mContext.getResources().getString(R.string.xpass_take_photos));
                else
                    helper.setText(R.id.tv_name, bean.getCardTitle());
                helper.setText(R.id.tv_bottom_title, bean.getCardTitle());
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_merchant);
                break;
            case 0:
            // Type 1 shares type 0's pay label and merchant icon.
            case 1:
                setupCard(helper, bean);
                helper.setVisible(R.id.tv_name_hint, false);
                helper.setText(R.id.tv_bottom_title, R.string.xpass_pay);
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_merchant);
                break;
            case 986: {
                setupCard(helper, bean);
                TextView tvName = (TextView) helper.getView(R.id.tv_name);
                // The appended newline gives the title an extra empty line.
                tvName.setText(bean.getCardTitle() + "\n");
                helper.setVisible(R.id.iv_top_image, true);
                helper.setVisible(R.id.iv_back_image, false);
                helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_bottom_title, R.string.flash_swap_title);
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_flash_logo_in_list_1);
                break;
            }
            case 987:

                setupCard(helper, bean);
                helper.setVisible(R.id.tv_name_hint, false);
                helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_bottom_title, R.string.flash_swap_title);
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_flash_logo_in_list_1);
                break;

            case -111:
                // -111 skips setupCard. It loads the card image with loadCardImage instead of
                // loadCardImageDefault, hides the account grid and shows the name hint, so no
                // balance is set and no height is measured.
                ImageView iv_back_image = (ImageView) helper.getView(R.id.iv_back_image);
                CardImageLoader.loadCardImage(mContext, bean.getCardStyle(), iv_back_image);
                helper.setText(R.id.tv_name, mContext.getResources().getString(R.string.xpass_take_photos));
                helper.setVisible(R.id.rv_account_list, false);
                helper.setVisible(R.id.tv_name_hint, true);

                helper.setText(R.id.tv_bottom_title, mContext.getResources().getString(R.string.xpass_take_photos));
                helper.setImageResource(R.id.bottom_icon, R.mipmap.icon_merchant);
                break;

            case -112:
                // No bottom title or icon is set for -112, so those views keep what the layout or
                // a reused holder had.
                setupCard(helper, bean);
                if (TextUtils.isEmpty(bean.getCardTitle())) {
                    helper.setText(R.id.tv_name, mContext.getResources().getString(R.string.xpass_take_photos));
                } else {
                    helper.setText(R.id.tv_name, bean.getCardTitle());
                }
                break;
            default:
                // Unlisted types get only the common card face from setupCard.
                setupCard(helper, bean);

                break;
        }
    }

    //处理各个卡片的内容
    private List<CardListInfoBean.CardInfoBean.AccountInfoListBean> buildAccountList(CardListInfoBean.CardInfoBean bean) {
        // Always builds a new list, so the card's own list is never modified. Example: five
        // accounts give the first two, and one account on a type 0 card gives two copies tagged
        // pay and transfer. Zero or two accounts, or one account on a type 3 card, are copied as
        // they are.
        List<CardListInfoBean.CardInfoBean.AccountInfoListBean> list = bean.getAccountInfoList();
        List<CardListInfoBean.CardInfoBean.AccountInfoListBean> warpList = new ArrayList<>();
        if (list == null) return warpList;
        // 超过两个只取前两个
        if (list.size() > 2) {
            warpList.addAll(list.subList(0, 2));
        }
        //剩一个是特殊处理
        else if (list.size() == 1 && bean.getType() != 3) {
            // Separate copies are made so that tagging them pay and transfer leaves the card's
            // original entry with its own type.
            CardListInfoBean.CardInfoBean.AccountInfoListBean infoListBean = copyAccount(list.get(0));
            infoListBean.setxPassItemType(XPassType.XPASS_TYPE_PAY);
            CardListInfoBean.CardInfoBean.AccountInfoListBean secondAccount = copyAccount(list.get(0));
            secondAccount.setxPassItemType(XPassType.XPASS_TYPE_TRANSFER);
            warpList.add(infoListBean);
            warpList.add(secondAccount);
        } else {
            warpList.addAll(list);
        }
        return warpList;
    }

    private CardListInfoBean.CardInfoBean.AccountInfoListBean copyAccount(CardListInfoBean.CardInfoBean.AccountInfoListBean account) {
        // Copies the URL, currency unit and amount, mining flag, features type and router type.
        // The name and item type are not copied; the caller sets the item type right after.
        CardListInfoBean.CardInfoBean.AccountInfoListBean destination = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        destination.setUrl(account.getUrl());
        destination.setCurrencyUnit(account.getCurrencyUnit());
        destination.setCurrencyAmount(account.getCurrencyAmount());
        destination.setMining(account.isMining());
        destination.setFeaturesType(account.getFeaturesType());
        destination.setRouterType(account.getRouterType());
        return destination;
    }

    /**
     * Inner adapter that draws one grid cell per account; its own mContext is the one inherited
     * from BaseQuickAdapter, not the outer adapter's.
     */
    private class AccountListAdapter extends BaseQuickAdapter<CardListInfoBean.CardInfoBean.AccountInfoListBean, BaseViewHolder> {

        public AccountListAdapter(@Nullable List<CardListInfoBean.CardInfoBean.AccountInfoListBean> data) {
            super(R.layout.item_account, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardListInfoBean.CardInfoBean.AccountInfoListBean item) {
            ImageView imageView = helper.getView(R.id.iv_account_currency);
            TextView tvName = helper.getView(R.id.tv_account_currency_name);
            // A switch on a null enum throws, so every entry needs an item type. Copies made by
            // buildAccountList get one explicitly.
            switch (item.getxPassItemType()) {
                case XPASS_TYPE_CURRENCY:
                case XPASS_TYPE_CURRENCY_BINANCE_DEX:
                    CardImageLoader.loadCurrencyImage(mContext, item.getCurrencyUnit(), item.getUrl(), imageView);
                    tvName.setText(item.getCurrencyUnit());
                    // For mining accounts, features types 1 and 2 replace the currency icon and
                    // label with fixed ones; other values keep the currency.
                    if (item.isMining()) {
                        int type = item.getFeaturesType();
                        switch (type) {
                            case 1:
                                GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.coin_list_bg_2, imageView);
                                tvName.setText(R.string.coin_list_wallet_name_text_view_2);
                                break;
                            case 2:
                                GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.coin_list_bg, imageView);
                                tvName.setText(R.string.coin_list_wallet_name_text_view);
                                break;
                        }
                    }
                    // Set last, so a non-empty name overrides both the currency unit and the
                    // mining label.
                    if (!TextUtils.isEmpty(item.getName())) {
                        tvName.setText(item.getName());
                    }
                    break;
                case XPASS_TYPE_PAY:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.mipmap.card_recharge, imageView);
                    tvName.setText(R.string.topAssets);
                    break;
                case XPASS_TYPE_TRANSFER:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.mipmap.icon_card_transfer, imageView);
                    tvName.setText(R.string.transfer);
                    break;
                case XPASS_TYPE_CURRENCY_SAMSUNG:
                    // These currency types show only the unit and its image, without the mining or
                    // name overrides.
                    CardImageLoader.loadCurrencyImage(mContext, item.getCurrencyUnit(), item.getUrl(), imageView);
                    tvName.setText(item.getCurrencyUnit());
                    break;
                case XPASS_TYPE_ABOUT:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.mipmap.bak_add, imageView);
                    tvName.setText(R.string.add_token);
                    break;

                case XPASS_TYPE_APP_MEW:
                    CardImageLoader.loadCurrencyImage(mContext, item.getCurrencyUnit(), item.getUrl(), imageView);
                    tvName.setText(item.getCurrencyUnit());
                    break;


                case XPASS_TYPE_APP_MEW_ABOUT:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.mipmap.bak_add, imageView);
                    tvName.setText(R.string.add_token);
                    break;

                // Other types leave the cell as it was, which for a reused cell may still show
                // another account.
                default:
                    break;
            }
        }
    }
}
