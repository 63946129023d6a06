/*
 * Callbacks that XpassPresenter calls on the main thread to show loading and empty states, the
 * card list, accounts with positive balances, and recommendations.
 */
package com.ralvovel.xwallet.ui.newhome;

import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;

import java.util.List;

// xpass 的View接口
public interface XpassView {

    void showContent();

    //数据为空显示
    void showEmpty();

    void hideLoading();

    //显示卡片
    void showCardList(CardListInfoBean bean);

    //显示账户
    void showUnitAccounts(List<CardListInfoBean.UnitAccountListBean> unitAccounts);

    void showRecommendCards(List<SearchCardRecommendBean> recommendBean);

    void showRecommendFailed();
}
