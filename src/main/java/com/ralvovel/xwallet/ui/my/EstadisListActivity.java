/*
 * Shows a selectable list of entries fetched from the URL in the "estados_url" extra and hands the
 * tapped entry back to the caller. initData creates the shared list and starts loadEstadis.
 * initView wires the adapter to that same list, along with the side letter bar, the scroll
 * listener and the retry view. On success, sortAndGroup orders the entries by the first pinyin
 * letter of their display text and the adapter is refreshed. A failure shows a tappable empty view
 * that retries, and scrolling keeps a floating letter label in step with the rows at the top.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CommonHeaders;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EstadisBean;
import com.ralvovel.xwallet.ui.my.adapter.EstadisListAdapter;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.PinyinUtils;
import com.ralvovel.xwallet.view.SideBar;

import network.http.client.core.BaseParams;
import network.http.client.core.HttpClient;
import network.http.client.core.result.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EstadisListActivity extends BaseAppCompatActivity {

    private View emptyView;
    private LinearLayoutManager layoutManager;
    private EstadisListAdapter adapter;
    /**
     * The adapter holds this exact list instance, so the list must exist before initView builds
     * the adapter. Loaded entries are added into it rather than replacing it.
     */
    private List<EstadisBean> estadisList;
    private String estadisUrl;

    RecyclerView rvNewsNation;
    TextView tv_diglogLetters;
    SideBar sidrbar;
    TextView mLetterText;
    View vTopLien;

    @Override
    protected void initData() {
        // Read once here and used by every load, including retries from the empty view.
        estadisUrl=getIntent().getStringExtra("estados_url");
        estadisList=new ArrayList<>();
        loadEstadis();
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.estadis_name));
        sidrbar.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_13));
        adapter = new EstadisListAdapter(estadisList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvNewsNation.setLayoutManager(layoutManager);
        rvNewsNation.setAdapter(adapter);

        // Inflated with the list's parent for layout params but not attached; it only appears when
        // passed to setEmptyView after a failed load.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) rvNewsNation.getParent(), false);
        emptyView.setOnClickListener(view -> {
            // The loading layout is swapped in first. A network state above 0 sends a new request;
            // otherwise the no-data view returns at once.
            adapter.setEmptyView(R.layout.layout_nav_data_load, (ViewGroup) rvNewsNation.getParent());
            if (NetworkUtils.getNetworkState(EstadisListActivity.this) > 0) {
                loadEstadis();
            } else {
                adapter.setEmptyView(emptyView);
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // position indexes estadisList directly, which matches the adapter because both
                // share the list. The bean must be Serializable for this cast to succeed, and it
                // is returned under "Estadis" with result code 4417.
                intent.putExtra("Estadis",(Serializable)estadisList.get(position));
                setResult(4417,intent);
                finish();
            }
        });

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. -1 means no row starts
                // with it, so the list stays put; otherwise that row is scrolled to the very top.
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
                updateLetterOverlay();
            }
        });

        sidrbar.setTextView(tv_diglogLetters);
    }

    private void updateLetterOverlay() {
        // Probes the row just under the top edge (y = 3) and copies its content description into
        // the floating label, so the label follows the rows at the top.
        View topChild = rvNewsNation.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, 3);
        if (topChild != null) {
            if (topChild.getContentDescription() != null) {
                mLetterText.setText(String.valueOf(topChild.getContentDescription()));
            }

        }
        // The second probe looks just below the label's bottom edge. For a row tagged 1 whose top
        // is still greater than 0, the label moves up by the overlap: with a 40 px label and the
        // row's top at 25, dealtY is -15, so the label slides up 15 px. Once that row reaches the
        // top, the offset returns to 0. A row tagged 2 resets the offset, and untagged rows leave
        // it as it is.
        View child = rvNewsNation.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, mLetterText.getMeasuredHeight() + 1);

        if (child!= null) {
            if (child.getTag()==null){
                return;
            }
            int dealtY = child.getTop() - mLetterText.getMeasuredHeight();
            if (((int) child.getTag()) == 1) {
                if (child.getTop() > 0) {
                    mLetterText.setTranslationY(dealtY);
                } else {
                    mLetterText.setTranslationY(0);
                }

            } else if (((int) child.getTag()) == 2) {
                mLetterText.setTranslationY(0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_estadis_list;
    }

    private  List<EstadisBean> sortAndGroup(List<EstadisBean> list) {
        List<EstadisBean> shipsBeanList=new ArrayList<>();
        ArrayList<String> listLetters = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            EstadisBean shipsBean = list.get(i);
            // Each entry needs display text with a non-empty pinyin form, since its first
            // character is taken; for example, pinyin "beijing" gives "B".
            String pinyin = PinyinUtils.toPinyin(shipsBean.getShow());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // Only A–Z letters set the sort letter. Any other first character leaves the entry's
            // existing sort letters untouched, and the entry is still kept in the list.
            if (sortString.matches("[A-Z]")) {
                shipsBean.setSortLetters(sortString.toUpperCase());
                if (!listLetters.contains(sortString)) {
                    listLetters.add(sortString);
                }
            }
            shipsBeanList.add(shipsBean);
        }
        Collections.sort(listLetters);
        // The comparator reads getSortLetters on both entries, so every entry reaching this sort
        // needs non-null sort letters.
        Collections.sort(shipsBeanList, new EstadisListActivity.SortLettersComparator());
        return shipsBeanList;
    }

    public void loadEstadis(){
        HttpClient.request(estadisUrl, new CommonHeaders(), new BaseParams(), new ResultCallback<List<EstadisBean>>() {
            @Override
            public void onSuccess(List<EstadisBean> list) {
                // Results are appended after sorting. The top line is hidden and the letter bar is
                // shown only once data has arrived.
                estadisList.addAll(sortAndGroup(list));
                adapter.notifyDataSetChanged();
                vTopLien.setVisibility(View.GONE);
                sidrbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String message) {
                adapter.setEmptyView(emptyView);
            }
        });
    }


    // Entries under "@" sort first, entries under "#" sort last.
    class SortLettersComparator implements Comparator<EstadisBean> {
        @Override
        public int compare(EstadisBean a, EstadisBean b) {
            // Equal letters compare as 0, and since Collections.sort is stable, entries under one
            // letter keep the order in which they arrived.
            if (a.getSortLetters().equals(b.getSortLetters())) {
                return 0;
            }
            if (a.getSortLetters().equals("@") || b.getSortLetters().equals("#")) {
                return -1;
            } else if (a.getSortLetters().equals("#") || b.getSortLetters().equals("@")) {
                return 1;
            } else {
                // All other letters compare as plain strings, so "B" sorts before "D".
                return a.getSortLetters().compareTo(b.getSortLetters());
            }
        }
    }
}
