/*
 * Supplies one CardListFragment page per card to a ViewPager. setCards first removes every page
 * fragment added earlier, found through the tags recorded in instantiateItem. It then rebuilds the
 * list with each card's summed legal money and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, the pager drops every existing page and instantiates them all again. A page that
 * leaves the pager is only hidden, and a page that is instantiated is shown.
 */
package com.ralvovel.xwallet.ui.card.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.ui.card.CardListFragment;
import com.ralvovel.xwallet.ui.card.PlaceHolderFragment;
import com.ralvovel.xwallet.view.FragmentPagerBase;

import java.util.ArrayList;
import java.util.List;

public class CardListPagerAdapter extends FragmentPagerBase {
    private Activity activity;
    /**
     * Tags are recorded in instantiateItem in the "android:switcher:<container id>:<item id>" form
     * that FragmentPagerAdapter uses to find its fragments, so clearFragments can look them up
     * later.
     */
    private List<String> fragmentTags;
    private FragmentManager fragmentManager;
    private List<PlaceHolderFragment> fragments;

    public CardListPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        fragmentTags = new ArrayList<>();
        fragments = new ArrayList<>();
        this.fragmentManager = fm;
    }

    public void setCards(List<Card> cards) {
        clearFragments();
        for (Card card : cards) {
            // Each fragment receives the card and the sum of its currencies' legal money, computed
            // by totalLegalMoney.
            fragments.add(CardListFragment.newInstance(card, totalLegalMoney(card)));
        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        // Returns null for any position past the end of the list.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    /**
     * Removes every tagged fragment in one transaction. When the activity is finishing, nothing is
     * committed and the tags and list are kept. Otherwise executePendingTransactions runs the
     * removal at once, so the new fragments from setCards are added in place of the old ones
     * rather than matched to their tags.
     */
    public void clearFragments() {
        if (fragmentTags != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentTags.size(); i++) {
                fragmentTransaction.remove(fragmentManager.findFragmentByTag(fragmentTags.get(i)));
            }
            if (!activity.isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                fragmentTags.clear();
                fragments = new ArrayList<>();
            }
        }
    }

    /**
     * Sums getLegalMoney over the card's currency list, and a null or empty list gives 0. Example:
     * legal amounts of 10.5 and 2.25 give 12.75.
     */
    private double totalLegalMoney(Card card) {
        List<Card.CardDigitalCurrencyListBean> currencyListBeans = card.getCardDigitalCurrencyList();
        double totalLegalAmount = 0;
        if (null != currencyListBeans && currencyListBeans.size() > 0) {
            for (int i = 0; i < currencyListBeans.size(); i++) {
                totalLegalAmount += currencyListBeans.get(i).getLegalMoney();
            }
        }
        return totalLegalAmount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragmentTags.add(makeFragmentName(container.getId(), getItemId(position)));
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the fragment, which destroyItem may have hidden when the page left the pager's
        // window.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the fragment instead of removing it, so it stays attached; an
        // IllegalStateException from the commit is printed and ignored.
        if (null != fragments && position < fragments.size()) {
            try {
                Fragment fragment = fragments.get(position);
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    private static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
