/*
 * Binds each card to a row with a title, a card image, either a total amount or a description, and
 * a four-column grid of account items. The grid's items come from buildAccountItems, which cuts
 * down, expands or passes on the card's raw account list. The nested AccountItemAdapter then draws
 * each item by its xPassItemType. The shared showAmount flag masks both the card total and each
 * item amount with asterisks. Tapping a grid item gives the card position, the card and the chosen
 * item to a CardRouter.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.bean.CardListInfoBean.CardInfoBean;
import com.ralvovel.xwallet.bean.CardListInfoBean.CardInfoBean.AccountInfoListBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.widget.AutofitTextView;
import com.ralvovel.xwallet.xpass.XPassType;

import java.util.ArrayList;
import java.util.List;

/**
 * This is card list adapter
 */
public class XpassCardListAdapter extends BaseQuickAdapter<CardInfoBean, BaseViewHolder> {

    /**
     * When false, card totals and item amounts both show as "******"; the outer and nested
     * adapters both read it.
     */
    private boolean showAmount;
    /**
     * Sent to CardRouter on every item click; it is the same value for all rows, not the clicked
     * row's index.
     */
    private int cardPosition;

    @Override
    protected void convert(final BaseViewHolder helper, final CardInfoBean cardInfo) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A custom card with no title of its own falls back to the card_custome string; other
        // types show their title even if it is empty.
        if (TextUtils.isEmpty(cardInfo.getCardTitle()) && cardInfo.getType() == 2) {
            tvTitle.setText(mContext.getResources().getString(R.string.card_custome));
        } else {
            tvTitle.setText(cardInfo.getCardTitle());
        }
        RelativeLayout rlTotalAmount = helper.getView(R.id.rl_total_amount);
        TextView tvDescription = helper.getView(R.id.tv_des);
        AutofitTextView tvTotalAmount = helper.getView(R.id.tv_amount);
        RecyclerView recyclerView = helper.getView(R.id.item_recyclerview);
        TextView tvFx = helper.getView(R.id.tv_fx_item);
        ImageView imageView = helper.getView(R.id.iv_card);
        CardImageLoader.loadCardImage(mContext, cardInfo.getCardStyle(), imageView);
        // type 3 cards show a description instead of the total amount
        if (cardInfo.getType() == 3) {
            helper.setVisible(R.id.rl_card_item, false);
            tvTotalAmount.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(cardInfo.getDescription());
        } else {
            helper.setVisible(R.id.rl_card_item, true);
            tvTotalAmount.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.GONE);
        }
        // type -111 is the FX card, which has no account items
        if (cardInfo.getType() == -111) {
            tvTitle.setText("****** FX");
            recyclerView.setVisibility(View.GONE);
            tvTotalAmount.setVisibility(View.GONE);
            tvFx.setVisibility(View.VISIBLE);
            // The early return skips building the grid and its click listener, so FX rows end with
            // the grid hidden and no new adapter set.
            return;
        } else {
            tvFx.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // For type 3 cards the amount text stays GONE from the branch above; only its
            // container becomes visible here.
            rlTotalAmount.setVisibility(View.VISIBLE);
            if (showAmount) {
                tvTotalAmount.setText(String.valueOf(AmountFormatter.formatTwoDigits(cardInfo.getLegalAmount()) + " " + cardInfo.getLegalUnit()));
            } else {
                tvTotalAmount.setText("******");
            }
        }

        // A new list is built on every bind, and the click listener captures this same list, so a
        // clicked position maps to the item that was drawn.
        final List<AccountInfoListBean> listBeans = buildAccountItems(cardInfo);
        final AccountItemAdapter accountItemAdapter = new AccountItemAdapter(listBeans);
        // Four columns fit the four items buildAccountItems keeps when there are more than four
        // accounts, and the four actions it makes from a single account.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(accountItemAdapter);

        accountItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CardRouter cardRouter = CardRouter.create(mContext);
                cardRouter.setRouteInfo(cardPosition, cardInfo, listBeans.get(position));
                cardRouter.route();
            }
        });
    }

    private List<AccountInfoListBean> buildAccountItems(CardInfoBean cardInfo) {
        // The card's account list must not be null, because size() is called on it right away.
        List<AccountInfoListBean> rawListBeans = cardInfo.getAccountInfoList();
        List<AccountInfoListBean> listBeans = new ArrayList<>();
        // With six accounts, the first four are kept and the fourth becomes a "view all" item.
        // That item is the same object as in the card's own list, so its new type also shows
        // there.
        if (rawListBeans.size() > 4) {
            listBeans.addAll(rawListBeans.subList(0, 4));
            listBeans.get(3).setxPassItemType(XPassType.XPASS_TYPE_MORE);
        } else if (rawListBeans.size() == 1 && cardInfo.getType() != 3) {
            AccountInfoListBean pay = copyAccountInfo(rawListBeans.get(0));
            pay.setxPassItemType(XPassType.XPASS_TYPE_PAY);
            AccountInfoListBean transfer = copyAccountInfo(rawListBeans.get(0));
            transfer.setxPassItemType(XPassType.XPASS_TYPE_TRANSFER);
            AccountInfoListBean collection = copyAccountInfo(rawListBeans.get(0));
            collection.setxPassItemType(XPassType.XPASS_TYPE_COLLECTION);
            AccountInfoListBean transaction = copyAccountInfo(rawListBeans.get(0));
            transaction.setxPassItemType(XPassType.XPASS_TYPE_TRANSACTION);
            listBeans.add(pay);
            listBeans.add(transfer);
            listBeans.add(collection);
            listBeans.add(transaction);
        } else {
            // Zero, two to four accounts, or a single account on a type 3 card pass through
            // unchanged.
            listBeans.addAll(rawListBeans);
        }
        return listBeans;
    }

    /**
     * just copy some field
     */
    private AccountInfoListBean copyAccountInfo(AccountInfoListBean bean) {
        // Only url, currency unit, amount, mining flag, features type and router type are carried
        // over. Name and item type keep their defaults, and the caller sets the item type.
        AccountInfoListBean result = new AccountInfoListBean();
        result.setUrl(bean.getUrl());
        result.setCurrencyUnit(bean.getCurrencyUnit());
        result.setCurrencyAmount(bean.getCurrencyAmount());
        result.setMining(bean.isMining());
        result.setFeaturesType(bean.getFeaturesType());
        result.setRouterType(bean.getRouterType());
        return result;
    }

    protected XpassCardListAdapter() {
        super(0);
    }


    private class AccountItemAdapter extends BaseQuickAdapter<AccountInfoListBean, BaseViewHolder> {

        public AccountItemAdapter(@Nullable List<AccountInfoListBean> data) {
            // Each grid cell inflates item_card_list_first.
            super(R.layout.item_card_list_first, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountInfoListBean item) {
            ImageView imageView = helper.getView(R.id.iv_coin);
            AutofitTextView tvSymbol = helper.getView(R.id.tv_symbol);
            AutofitTextView tvAmount = helper.getView(R.id.tv_total_amount);
            switch (item.getxPassItemType()) {
                case XPASS_TYPE_CURRENCY:
                    CardImageLoader.loadCurrencyImage(mContext, item.getCurrencyUnit(), item.getUrl(), imageView);
                    if (showAmount) {
                        tvAmount.setText(String.valueOf(AmountFormatter.formatEightDigits(item.getCurrencyAmount())));
                    } else {
                        tvAmount.setText("******");
                    }
                    tvSymbol.setText(item.getCurrencyUnit());
                    // Mining accounts with features type 2 or 1 replace the currency icon and
                    // symbol with mining artwork and labels. Any other features type keeps the
                    // currency ones.
                    if(item.isMining()){
                        int featuresType = item.getFeaturesType();
                        switch (featuresType){
                            case 2:
                                GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_avatar_mine_node, imageView);
                                tvSymbol.setText(R.string.mine_node);
                                break;
                            case 1:
                                GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_avator_mine, imageView);
                                tvSymbol.setText(R.string.card_mining);
                                break;
                        }
                    }
                    // A non-empty name overrides whatever symbol text was set above, including the
                    // mining labels, and hides the amount.
                    if(!TextUtils.isEmpty(item.getName())){
                        tvSymbol.setText(item.getName());
                        tvAmount.setVisibility(View.GONE);
                    }
                    break;
                case XPASS_TYPE_MORE:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_avator_more, imageView);
                    tvSymbol.setText(R.string.view_all);
                    // Action items show an icon and a label only, so the amount text is cleared.
                    tvAmount.setText("");
                    break;
                case XPASS_TYPE_PAY:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_xwallet_pay, imageView);
                    tvAmount.setText("");
                    tvSymbol.setText(R.string.pay);
                    break;
                case XPASS_TYPE_TRANSFER:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_avator_transfer, imageView);
                    tvAmount.setText("");
                    tvSymbol.setText(R.string.transfer);
                    break;
                case XPASS_TYPE_COLLECTION:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_avator_collection, imageView);
                    tvAmount.setText("");
                    tvSymbol.setText(R.string.collection);
                    break;
                case XPASS_TYPE_TRANSACTION:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.img_avator_transation, imageView);
                    tvAmount.setText("");
                    tvSymbol.setText(R.string.transaction);
                    break;
                default:
                    break;
            }

        }
    }

}
