/*
 * Bill list screen: a vertical RecyclerView backed by the bills list, with an empty view, a
 * load-more footer and pull-to-refresh. An order-type picker is built with six labels. Choosing an
 * entry sets orderTypeCode, clears orderFilter, flags filterChanged and updates the title text.
 * The load-more and refresh callbacks have empty bodies.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FindAllOrderBean;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesBillActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    RelativeLayout rl_layout_order_type;
    TextView tvOrderType;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Six labels in picker order; index 5 is the "all" entry.
     */
    private List<String> orderTypeNames = new ArrayList<>();
    private OptionsPickerView orderTypePicker;
    /**
     * Reset to an empty string on every picker selection.
     */
    private String orderFilter;
    /**
     * Positions 0–3 map to their own index as a string, position 4 maps to "5", and position 5
     * maps to ""; for example, picking exchange (index 3) gives "3" and grant (index 4) gives "5".
     */
    private String orderTypeCode;
    /**
     * Set true on every selection, even when the same option is chosen again.
     */
    private boolean filterChanged;
    private ActivitiesBillAdapter billAdapter;
    /**
     * The backing list handed to the adapter, which reads its rows from it.
     */
    private List<FindAllOrderBean> bills = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_bill;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Inflated against the RecyclerView's parent without attaching, so the view gets that
        // parent's layout params and the adapter can host it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_bonus_bills_empty, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        billAdapter = new ActivitiesBillAdapter(bills);
        billAdapter.setEmptyView(emptyView);
        // Load-more is tied to recyclerView so the adapter can detect scrolling to the end.
        billAdapter.setOnLoadMoreListener(this, recyclerView);
        billAdapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(billAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        orderTypeNames.add(getString(R.string.bonus_title_order_reward));
        orderTypeNames.add(getString(R.string.bonus_title_order_recharge));
        orderTypeNames.add(getString(R.string.bonus_title_order_transfer));
        orderTypeNames.add(getString(R.string.bonus_title_order_exchange));
        orderTypeNames.add(getString(R.string.bonus_title_order_grant));
        orderTypeNames.add(getString(R.string.bonus_title_order_all));
        // This only builds and configures the picker; the method itself does not call show.
        showOrderTypePicker();
    }

    public void showOrderTypePicker() {
        // options1 is the index selected on the single wheel.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(ActivitiesBillActivity.this, (options1, options2, options3, v) -> {
            filterChanged = true;
            orderFilter = "";
            switch (options1) {
                // Placing default first does not change matching: 4 and 5 still take their own
                // cases.
                default:
                    orderTypeCode = options1 + "";
                    tvOrderType.setText(orderTypeNames.get(options1));
                    break;
                case 4:
                    orderTypeCode = "5";
                    tvOrderType.setText(orderTypeNames.get(options1));
                    break;
                case 5:
                    // "All" restores the generic title instead of showing the label.
                    tvOrderType.setText(getString(R.string.activities_bill_order_type));
                    orderTypeCode = "";
                    break;
            }
        });

        pickerBuilder.setLayoutRes(R.layout.layout_picker_title_bar, new CustomListener() {
            @Override
            public void customLayout(View view) {
                RelativeLayout title_bar = view.findViewById(R.id.rl_picker);
                title_bar.setOnClickListener(titleView -> {
                    // Tapping the title bar dismisses the picker, and the dismiss listener below
                    // then commits the selection.
                    orderTypePicker.dismiss();
                });
            }
        });

        pickerBuilder.setDividerColor(ContextCompat.getColor(context, R.color.colorLine));
        pickerBuilder.setTextColorCenter(Color.BLACK);
        pickerBuilder.setContentTextSize(18);
        pickerBuilder.setLineSpacingMultiplier(1.8f);
        orderTypePicker = pickerBuilder.build();
        orderTypePicker.setPicker(orderTypeNames);
        // Preselects index 5, the "all" entry.
        orderTypePicker.setSelectOptions(5);
        orderTypePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                DebugLogger.logInfo("------");
                // returnData passes the current wheel position to the selection callback, so any
                // dismissal applies a selection and sets filterChanged.
                orderTypePicker.returnData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }
}
