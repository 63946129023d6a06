/*
 * Runs a two-step picker in a pager: first a card, then a currency for that card. Swiping is
 * turned off, so only code moves between the pages. A SelectCardTypeBean event moves to the
 * currency page and posts a SelectCardCurrencyTypeBean for the currency list. The
 * SelectPayUnitBean sent back is combined with the card into a SelectAllPayBean, and the window
 * then closes. setSelectedCard supplies the current card and unit, so picking the same card again
 * comes back with its unit preselected. dismissWindow plays a hide animation and pops the back
 * stack when the animation ends.
 */
package com.ralvovel.xwallet.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.TabLayoutAdapter;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.SelectAllPayBean;
import com.ralvovel.xwallet.bean.SelectCardCurrencyTypeBean;
import com.ralvovel.xwallet.bean.SelectCardTypeBean;
import com.ralvovel.xwallet.bean.SelectPayUnitBean;
import com.ralvovel.xwallet.injector.SelectPayFragmentInjector;
import com.ralvovel.xwallet.utils.AnimationUtils2;
import com.ralvovel.xwallet.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPayFragment extends BaseFragment {

  private TabLayoutAdapter pagerAdapter;
  CustomViewPager vpSelectPay;
  LinearLayout rlLayoutVp;
  RelativeLayout rlLayoutWindow;
  TextView tvTitle;
  LinearLayout llBack;
  PayCardListFragment cardListFragment;
  PayCurrencyListFragment currencyListFragment;

  private List<Fragment> fragments;
  /**
   * Cleared on the first close click, so another tap during the hide animation does not start a
   * second dismiss; nothing sets it back.
   */
  private boolean canClose = true;
  private String payUnit;
  private String cardNum;
  private String cardType;
  /**
   * Starts empty so that the equals check in SelectCardTypeMag never sees null before
   * setSelectedCard is called.
   */
  private String lastCardNum = "";
  private String selectedUnit = "";
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_select_pay_type;
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void SelectCardTypeMag(SelectCardTypeBean msg) {
    tvTitle.setText(R.string.select_currency);
    llBack.setVisibility(View.VISIBLE);
    cardNum = msg.getCardNum();
    cardType = msg.getCardType();
    // For example, after setSelectedCard("A", "USD"), picking card A preselects USD, while picking
    // card B clears the preselection.
    if (lastCardNum.equals(cardNum)) {
      selectedUnit = payUnit;
    } else {
      selectedUnit = "";
    }
    // For card type "0" the card number is blanked, both in the posted event and in the cardNum
    // later sent in SelectAllPayBean.
    if (cardType.equals("0")) {
      cardNum = "";
    }
    EventBus.getDefault().post(new SelectCardCurrencyTypeBean(cardNum, selectedUnit));
    // Page 1 is the currency list; because swiping is off, this call is the only way to reach it.
    vpSelectPay.setCurrentItem(1, true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void SelectPayUnitMsg(SelectPayUnitBean msg) {
    payUnit = msg.getUnit();
    EventBus.getDefault().post(new SelectAllPayBean(cardNum, cardType, payUnit));
    dismissWindow();
  }


  @Override
  protected void initView(View view, Bundle savedInstanceState) {
  }

  @Override
  protected void initData() {
    // The injector is built and applied before cardListFragment and currencyListFragment are added
    // to the pager below.
    SelectPayFragmentInjector.builder()
      .build()
      .inject(SelectPayFragment.this);
    fragments = new ArrayList<>();
    rlLayoutVp.setAnimation(AnimationUtils2.createShowAnimation());
    fragments.add(cardListFragment);
    fragments.add(currencyListFragment);
    vpSelectPay.setPagingEnabled(false);
    vpSelectPay.setOffscreenPageLimit(0);
    // getChildFragmentManager ties the page fragments to this fragment rather than to the
    // activity.
    pagerAdapter = new TabLayoutAdapter(context, getChildFragmentManager(), fragments, null);
    vpSelectPay.setAdapter(pagerAdapter);
    tvTitle.setText(R.string.select_card);
  }


  /**
   * Only stores values that SelectCardTypeMag compares against later, so it must be called before
   * a card is picked.
   */
  public void setSelectedCard(String cardNum, String payUnit) {
    this.payUnit = payUnit;
    this.lastCardNum = cardNum;
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    //先判断是否注册
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public void onViewClicked(View view) {
    //防止重复点击
    switch (view.getId()) {
      // A tap on pay_click or on the window background closes the picker once; canClose blocks
      // repeats.
      case R.id.pay_click:
        if (canClose) {
          canClose = false;
          dismissWindow();
        }
        break;
      case R.id.rl_layout_window:
        if (canClose) {
          canClose = false;
          dismissWindow();
        }
        break;
      // Returns to the card page and restores its title; the next card event shows llBack again.
      case R.id.ll_back:
        llBack.setVisibility(View.GONE);
        vpSelectPay.setCurrentItem(0, true);
        tvTitle.setText(R.string.select_card);
        break;
    }
  }

  /**
   * 收起窗口，动画结束后移出当前页面
   */
  public void dismissWindow() {
    TranslateAnimation translateAnimation = AnimationUtils2.createHideAnimation();
    // The panel is hidden at once and the hide animation is attached to it.
    rlLayoutVp.setVisibility(View.GONE);
    rlLayoutVp.setAnimation(translateAnimation);
    // 置动画监听
    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // When the animation ends, the fragment removes itself by popping the back stack of the
        // manager that holds it.
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentManager.popBackStack();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

}
