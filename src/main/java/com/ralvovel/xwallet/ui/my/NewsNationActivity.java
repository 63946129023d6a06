/*
 * Shows a letter-indexed list of nations, lets the user pick one, and returns the chosen bean to
 * the caller. initData picks the data source. In KYC mode it always fetches from CardApi.
 * Otherwise it shows the NationStore cache at once if one exists and refreshes from ServerApi, but
 * the fetched list is displayed only when nothing was cached; it always replaces the cache for the
 * next visit. sortAndGroupNations gives each bean the upper-case first letter of its country's
 * pinyin and sorts the list. The side bar jump and the floating letter header both rely on those
 * letters. nations is the adapter's own backing list, so it is changed in place and then
 * notifyDataSetChanged is called.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.db.NationStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.my.adapter.NewsNationAdapter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NationComparator;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.PinyinUtils;
import com.ralvovel.xwallet.view.SideBar;

import network.http.client.core.result.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsNationActivity extends BaseAppCompatActivity {

    /**
     * These views are filled by NewsNationActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    RecyclerView rvNewsNation;
    TextView tv_diglogLetters;
    SideBar sidrbar;

    TextView mLetterText;

    View vTopLien;


    private NewsNationAdapter adapter;
    /**
     * This is the same list instance handed to the adapter. It must be changed in place, never
     * reassigned, or the adapter stops seeing updates.
     */
    private List<NationBean> nations;
    private List<NationBean> fetchedNations;
    private LinearLayoutManager layoutManager;
    /**
     * True when no cached list was shown. loadNations displays fetched results only while this is
     * true.
     */
    private boolean localEmpty = true;
    /**
     * Set from the "kycNationState" extra. When true, data comes from CardApi and the NationStore
     * cache is neither read nor written.
     */
    private boolean kycMode;

    /**
     * Retry view shown when a fetch fails. Tapping it shows the placeholder again and refetches.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_news_nation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The side bar letter size is the sp_13 dimension converted to pixels.
        sidrbar.setTextSize((getResources().getDimensionPixelSize(R.dimen.sp_13)));

        nations = new ArrayList<>();
        adapter = new NewsNationAdapter(nations);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvNewsNation.setLayoutManager(layoutManager);
        rvNewsNation.setAdapter(adapter);

        // The "type_id" extra chooses which row is highlighted as selected. It falls back to
        // InitNation.intType when the extra or the intent is missing.
        if (intent != null) {
            adapter.setSelectedType(intent.getIntExtra("type_id", InitNation.intType));
            kycMode = intent.getBooleanExtra("kycNationState", false);
        } else {
            adapter.setSelectedType(InitNation.intType);
            kycMode = false;
        }

        // The activity_many_chain_switch_2 layout fills the list as a placeholder until the fetch
        // callback adds rows or swaps in the retry view.
        if (kycMode) {
            adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvNewsNation.getParent());
            loadKycNations();
        } else {
            // When a cached list exists it is sorted, shown right away, and the side bar is made
            // visible. loadNations still runs so the cache gets refreshed.
            if (NationStore.getNations(this) != null && NationStore.getNations(this).size() > 0) {
                nations.addAll(sortAndGroupNations(NationStore.getNations(this)));
                adapter.notifyDataSetChanged();
                localEmpty = false;
                sidrbar.setVisibility(View.VISIBLE);
                loadNations();
            } else {
                adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvNewsNation.getParent());
                localEmpty = true;
                loadNations();
            }
        }

        // The parent is passed only for layout parameters; attachToRoot is false because the
        // adapter attaches the view itself when it becomes the empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) rvNewsNation.getParent(), false);
        // Retrying refetches only when NetworkUtils.getNetworkType returns a positive value.
        // Otherwise the retry view is put straight back.
        emptyView.setOnClickListener(v -> {
            adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvNewsNation.getParent());
            if (NetworkUtils.getNetworkType(NewsNationActivity.this) > 0) {
                if (kycMode) {
                    loadKycNations();
                } else {
                    loadNations();
                }
            } else {
                adapter.setEmptyView(emptyView);
            }
        });
        // Marks the tapped row as selected, returns its bean under the "NationBean" extra with
        // result code 4416, and closes the screen. The cast needs NationBean to be Serializable,
        // or putExtra never runs because the cast fails first.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            adapter.setSelectedType(nations.get(position).getType());
            adapter.notifyDataSetChanged();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("NationBean", (Serializable) nations.get(position));
            setResult(4416, resultIntent);
            finish();
        });


        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                // Only the first character of the touched letter is used. The adapter returns -1
                // when no section starts with it, and then the list does not scroll. An offset of
                // 0 puts the section's first row at the top.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        rvNewsNation.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The floating letter header is recalculated on every scroll step.
                updateLetterOverlay();
            }
        });

        // The side bar uses tv_diglogLetters to show the letter currently under the user's finger.
        sidrbar.setTextView(tv_diglogLetters);
    }

    private void loadNations() {

        // On failure it dismisses any open dialog, passes the code to ErrorConfig, and shows the
        // retry view. On success, if a cached list is already on screen, the screen keeps that
        // list and the new list is only stored for next time. The cache is replaced only when the
        // new list is non-empty, so an empty response leaves the old cache in place.
        ServerApi.getNationList(new ErrorHandlingCallback<ApiResponse<List<NationBean>>>(this) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onSuccess(ApiResponse<List<NationBean>> data) {
                fetchedNations = sortAndGroupNations(data.data);
                if (localEmpty) {
                    vTopLien.setVisibility(View.GONE);
                    sidrbar.setVisibility(View.VISIBLE);
                    nations.addAll(fetchedNations);
                    adapter.notifyDataSetChanged();
                }
                if (fetchedNations != null && fetchedNations.size() > 0) {
                    NationStore.clearNations(NewsNationActivity.this);
                    NationStore.saveNations(NewsNationActivity.this, fetchedNations);
                }

            }
        });
    }

    /**
     * Keeps mLetterText showing the letter of the row at the top of the list, and slides it up as
     * the next section's row pushes against it.
     */
    private void updateLetterOverlay() {

        // Probes the list 3 px below its top, at the overlay's horizontal centre. The content
        // description of the row found there becomes the header text.
        View topChildView = rvNewsNation.findChildViewUnder(
                mLetterText.getMeasuredWidth() / 2, 3);

        if (topChildView != null && topChildView.getContentDescription() != null) {

            mLetterText.setText(String.valueOf(topChildView.getContentDescription()));
        }

        // A second probe sits one pixel below the overlay's bottom edge and finds the row about to
        // touch it.
        View childInContact = rvNewsNation.findChildViewUnder(mLetterText.getMeasuredWidth() / 2,
                mLetterText.getMeasuredHeight() + 1);

        if (childInContact != null && childInContact.getTag() != null) {
            // For example, with an overlay 40 px tall and a tag-1 row whose top is at 25, the
            // translation is 25 − 40 = −15, so the overlay moves up 15 px. Once that row's top
            // reaches 0 or above the list, the translation resets to 0, as it does for a tag-2
            // row.
            int layoutPosition = childInContact.getTop() - mLetterText.getMeasuredHeight();
            if (((int) childInContact.getTag()) == 1) {
                if (childInContact.getTop() > 0) {
                    mLetterText.setTranslationY(layoutPosition);
                } else {
                    mLetterText.setTranslationY(0);
                }
            } else if (((int) childInContact.getTag()) == 2) {
                mLetterText.setTranslationY(0);
            }
        }

    }

    /**
     * Unlike loadNations, this always appends the fetched list to the screen and never touches
     * NationStore or ErrorConfig.
     */
    public void loadKycNations() {

        CardApi.getNationList(new ErrorHandlingCallback<ApiResponse<List<NationBean>>>(this) {

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onSuccess(ApiResponse<List<NationBean>> data) {
                fetchedNations = sortAndGroupNations(data.data);
                vTopLien.setVisibility(View.GONE);
                sidrbar.setVisibility(View.VISIBLE);
                nations.addAll(fetchedNations);
                adapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Each bean is changed in place, so the input list's beans are the same objects as the
     * returned ones. The returned list is new, and the input list's order is left as it was.
     */
    private List<NationBean> sortAndGroupNations(List<NationBean> nations) {

        List<NationBean> nationBeanList = new ArrayList<>();
        List<String> firstWord = new ArrayList<>();

        for (int i = 0; i < nations.size(); i++) {
            NationBean nation = nations.get(i);
            // Each country's pinyin must be non-empty, because substring(0, 1) throws on an empty
            // string. For example, a pinyin starting with "z" gives the head "Z".
            String pinyin = PinyinUtils.toPinyin(nation.getCountry());
            String region = nation.getRegion();
            String symbol = nation.getSymbol();
            Long strId = nation.getStrId();
            int type = nation.getType();
            String mobileNum = nation.getMobileNum();
            String unit = nation.getUnit();
            String head = pinyin.substring(0, 1).toUpperCase();
            // Only heads from A to Z set sortLetters. A bean whose pinyin starts with any other
            // character keeps whatever sort letter it already had.
            if (head.matches("[A-Z]")) {
                nation.setSortLetters(head.toUpperCase());
                // Only the first bean seen for each letter is recorded in firstWord.
                // The setters write back the values that were just read.
                if (!firstWord.contains(head)) {
                    nation.setRegion(region);
                    nation.setSymbol(symbol);
                    nation.setStrId(strId);
                    nation.setType(type);
                    nation.setMobileNum(mobileNum);
                    nation.setUnit(unit);
                    firstWord.add(head);
                }
            }
            nationBeanList.add(nation);
        }
        Collections.sort(firstWord);


        // NationComparator decides the final order. The adapter's section lookup and the side bar
        // jumps work on the list in that order.
        Collections.sort(nationBeanList, new NationComparator());
        return nationBeanList;
    }
}
