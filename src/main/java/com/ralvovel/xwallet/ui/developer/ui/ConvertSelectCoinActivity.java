/*
 * Lets the user pick a currency unit from a server list, showing available units first and
 * coming-soon units after, under a header that sticks to the top of the list. searchUnitList
 * rebuilds searchUnitListBeanList, the same list object the adapter shows, so click positions
 * index straight into it. With no orderNo, a tap sends the unit back with RESULT_COOIN. With an
 * orderNo, a tap calls updateRechargeUnit, which asks the server to switch the order's unit and
 * returns money, unit and rate with RESULT_DATA. The empty view moves between loading, a tappable
 * network error view that retries, and the default empty layout.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.developer.SearchUnitListBean;
import com.ralvovel.xwallet.bean.developer.SwitchRechargeUnitBean;
import com.ralvovel.xwallet.ui.developer.adapter.ConvertSelectCoinAdapter;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ConvertSelectCoinActivity extends BaseAppCompatActivity {

    @BindView(R.id.rv_coin)
    RecyclerView rvCoin;
    private ConvertSelectCoinAdapter convertSelectCoinAdapter;
    /**
     * Backing list handed to the adapter in initData; it is cleared and refilled in place, and
     * item click positions index into it.
     */
    private List<SearchUnitListBean> searchUnitListBeanList;
    /**
     * Holds status-0 units during one load before they are copied into the backing list ahead of
     * noChooseList.
     */
    private List<SearchUnitListBean> chooseList;
    private List<SearchUnitListBean> noChooseList;
    /**
     * Shown when there is no network or the request fails; tapping it shows loading again and
     * retries.
     */
    private View networkRrrorView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_heard)
    LinearLayout llHeard;
    /**
     * Unit from the caller, marked as selected at start and put back when updateRechargeUnit
     * fails.
     */
    private String coin = "";
    /**
     * Decides the mode: empty means return the picked unit to the caller, non-empty means switch
     * this order's unit on the server.
     */
    private String orderNo = "";

    @Override
    protected void initData() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        coin = getIntent().getStringExtra("coin");
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            setTitle(getResources().getString(R.string.switchCurrency));
        } else {
            setTitle(getResources().getString(R.string.switchExchange));
        }

        Log.d(TAG, "onActivityResult() called" + "coin = " + coin+"orderNo = "+orderNo);

        searchUnitListBeanList = new ArrayList<>();
        chooseList = new ArrayList<>();
        noChooseList = new ArrayList<>();

        // The adapter holds the same list object, so later in-place changes plus setNewData or
        // notifyDataSetChanged refresh the rows.
        convertSelectCoinAdapter = new ConvertSelectCoinAdapter(searchUnitListBeanList,context);
        convertSelectCoinAdapter.setCoin(coin);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.rv_divider));

        rvCoin.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCoin.addItemDecoration(itemDecoration);
        rvCoin.setHasFixedSize(true);
        rvCoin.setItemAnimator(new DefaultItemAnimator());
        rvCoin.setAdapter(convertSelectCoinAdapter);

        // Inflated with the list's parent only for layout parameters and not attached (false),
        // because the adapter shows it as its empty view.
        networkRrrorView = LayoutInflater.from(context).inflate(R.layout.layout_feed_empty,
                (ViewGroup) rvCoin.getParent(), false);
        // The loading layout is the empty view until searchUnitList answers or the network check
        // below replaces it.
        convertSelectCoinAdapter.setEmptyView(R.layout.layout_progress_loading,(ViewGroup)rvCoin.getParent());

        initLister();

        // A network type greater than 0 is taken as connected; otherwise no request is made and
        // the error view is shown at once.
        if (NetworkUtils.getNetworkType(context) > 0) {
            searchUnitList();
        } else {
            convertSelectCoinAdapter.setEmptyView(networkRrrorView);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onBackPressed() {
        // Back press returns RESULT_COOIN with no intent, so the caller gets no "data" extra and
        // has to keep its own unit.
        setResult(XWalletPayFragment.RESULT_COOIN);
        super.onBackPressed();
    }

    private void initLister() {

        networkRrrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertSelectCoinAdapter.setEmptyView(R.layout.layout_progress_loading,(ViewGroup)rvCoin.getParent());
                if (NetworkUtils.getNetworkType(context) > 0) {
                    //有网络
                    searchUnitList();
                } else {
                    //无网络
                    convertSelectCoinAdapter.setEmptyView(networkRrrorView);
                }
            }
        });

        convertSelectCoinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //币种选择列表
                convertSelectCoinAdapter.setCoin(searchUnitListBeanList.get(position).getUnit());
                convertSelectCoinAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(orderNo)) {

                    //请求币种切换（包括返回值：汇率、法币种数值）
                    updateRechargeUnit(position);


                } else {
                    //传递到上一个界面币种
                    Intent intent = new Intent();
                    intent.putExtra("data", searchUnitListBeanList.get(position).getUnit());
                    setResult(XWalletPayFragment.RESULT_COOIN, intent);
                    ActivityStackManager.getInstance().finishActivity(ConvertSelectCoinActivity.this);

                }
            }
        });
        rvCoin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取可视的第一个view
                View topView = recyclerView.findChildViewUnder(llHeard.getMeasuredWidth() / 2, 5);

                if (topView != null && topView.getContentDescription() != null) {
                    // A content description of "0" switches the header to the use text and hides
                    // tvState; any other non-null description shows the coming-soon text and
                    // tvState.
                    if (topView.getContentDescription().equals("0")){
                        tvTitle.setText(getResources().getString(R.string.use));
                        tvState.setVisibility(View.GONE);
                    }else {
                        tvState.setVisibility(View.VISIBLE);
                        tvTitle.setText(getResources().getString(R.string.coming_soon));
                    }
                }

                //获取吸顶view的位置高度
                View stickerView = recyclerView.findChildViewUnder(llHeard.getMeasuredWidth() / 2, llHeard.getMeasuredHeight() + 1);

                if (stickerView != null && stickerView.getTag() != null) {

                    int type = (int) stickerView.getTag();
                    //header的距离——吸顶的距离
                    int dValue = stickerView.getTop() - llHeard.getMeasuredHeight();

                    if (type == ConvertSelectCoinAdapter.HAS_STICKY_VIEW) {
                        // Once the row's top reaches 0 or less, the header snaps back to its
                        // resting place at 0.
                        if (stickerView.getTop() > 0) {
                            llHeard.setTranslationY(dValue);
                        } else {
                            llHeard.setTranslationY(0);
                        }
                    } else if (type == ConvertSelectCoinAdapter.NONE_STICKY_VIEW) {
                        llHeard.setTranslationY(0);
                    }
                }
            }


        });

    }

    private void searchUnitList() {
        ServerApi.searchUnitList(new ErrorHandlingCallback<ApiResponse<List<SearchUnitListBean>>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                convertSelectCoinAdapter.setEmptyView(networkRrrorView);
                llHeard.setVisibility(View.GONE);
                Log.d(TAG, "onError() called with: i = [" + code + "], s = [" + msg + "]");
            }

            @Override
            public void onSuccess(ApiResponse<List<SearchUnitListBean>> searchUnitListBeanApiResponse) {
                // All three lists are cleared first so a retry from the error view does not add
                // rows twice.
                searchUnitListBeanList.clear();
                chooseList.clear();
                noChooseList.clear();
                Log.d(TAG, "onSuccess() called with: response = [" + searchUnitListBeanApiResponse + "]");
                int searchUnitListCount = searchUnitListBeanApiResponse.data.size();
                if (searchUnitListCount > 0) {
                    //有数据时显示滚动header

                    llHeard.setVisibility(View.VISIBLE);

                    for (SearchUnitListBean searchUnitListBean : searchUnitListBeanApiResponse.data) {
                        // Only status 0 and 1 are kept; for statuses [1, 0, 2, 0] the list becomes
                        // the two status-0 units in server order, then the status-1 unit, and the
                        // status-2 unit is dropped.
                        if (searchUnitListBean.getStatus() == 0) {
                            //状态0：可用
                            chooseList.add(new SearchUnitListBean(getResources().getString(R.string.use), searchUnitListBean.getStatus(), searchUnitListBean.getUnit(), searchUnitListBean.getIcon(), false));
                        } else if (searchUnitListBean.getStatus() == 1) {
                            //状态1：未开放
                            noChooseList.add(new SearchUnitListBean(getResources().getString(R.string.coming_soon), searchUnitListBean.getStatus(), searchUnitListBean.getUnit(), searchUnitListBean.getIcon()));
                        }
                    }

                        for (int i = 0; i <chooseList.size() ; i++) {
                            //先添加可用的，可以状态
                            searchUnitListBeanList.add(chooseList.get(i));
                        }

                        for (int i = 0; i < noChooseList.size(); i++) {
                            //后添加未开放的，敬请期待状态
                            searchUnitListBeanList.add(noChooseList.get(i));
                        }
                }

                // setNewData is given the same list object the adapter already holds, so it mainly
                // triggers the refresh.
                convertSelectCoinAdapter.setNewData(searchUnitListBeanList);

                // An empty filtered list hides the sticky header and shows the default empty layout
                // instead of loading.
                if (searchUnitListBeanList.isEmpty()) {
                    //数据为空时显示空布局
                    llHeard.setVisibility(View.GONE);
                    convertSelectCoinAdapter.setEmptyView(R.layout.layout_default_empty, (ViewGroup) rvCoin.getParent());
                }
            }
        });
    }

    /**
     * On error the dialog is dismissed, the checkmark goes back to the order's unit and the screen
     * stays open. On success code 3 carries money, unit and rate back.
     */
    private void updateRechargeUnit(int position) {
        DialogUtils.showBlockingDialog(context);
//请求币种切换（包括返回值：汇率、法币种数值）
        ServerApi.updateRechargeUnit(orderNo, searchUnitListBeanList.get(position).getUnit(), new ErrorHandlingCallback<ApiResponse<SwitchRechargeUnitBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                convertSelectCoinAdapter.setCoin(coin);
                convertSelectCoinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(ApiResponse<SwitchRechargeUnitBean> switchRechargeUnitBeanApiResponse) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent();
                intent.putExtra("money", switchRechargeUnitBeanApiResponse.data.getRechargeMoney());
                intent.putExtra("data", switchRechargeUnitBeanApiResponse.data.getCurrencyUnit());
                intent.putExtra("rate", switchRechargeUnitBeanApiResponse.data.getRate());
                // RESULT_DATA, unlike RESULT_COOIN, tells the caller the extras carry the server's
                // money, unit and rate for the switched order.
                setResult(XWalletPayFragment.RESULT_DATA, intent);
                ActivityStackManager.getInstance().finishActivity(ConvertSelectCoinActivity.this);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_list;
    }
}
