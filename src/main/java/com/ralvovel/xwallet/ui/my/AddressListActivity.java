/*
 * Shows the saved withdrawal addresses for one currency unit and returns the tapped address to the
 * caller. initData reads the currency unit, the preselected address and the key_fx flag. It then
 * builds a RecyclerView, an AddressListAdapter and an ItemTouchHelper driven by IHCallback, all
 * around one shared list. onResume calls loadAddresses, which fetches through FxApi when key_fx is
 * set and through WithdrawApi otherwise, refills that list in place and refreshes the adapter. The
 * menu icon starts AddAddressActivity1 with the same unit and flag, and because onResume reloads
 * the list, an address added there appears when this screen returns.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.ItemInterface.IHCallback;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AddressListBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.adapter.AddressListAdapter;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseAppCompatActivity {
    RecyclerView rvAddress;
    LinearLayout llLoadingLayout;
    /**
     * Intent extras read once in initData; fxMode chooses the list endpoint and is also the flag
     * passed on to the add flow.
     */
    private String currencyUnit;

    /**
     * The single list instance given to both the adapter and IHCallback; it is cleared and
     * refilled, never replaced, so both always see the current data.
     */
    private List<AddressListBean> addressList;
    private AddressListAdapter addressAdapter;
    private ItemTouchHelper touchHelper;
    private ItemTouchHelper.Callback touchCallback;
    private View emptyFooterView;
    private String address;
    private boolean fxMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        address = getIntent().getStringExtra("address");
        fxMode = getIntent().getBooleanExtra("key_fx", false);
        addressList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(linearLayoutManager);
        addressAdapter = new AddressListAdapter(addressList, this);
        // The touch helper is built here but attached to the RecyclerView only after a load that
        // returns addresses.
        touchCallback = new IHCallback(addressAdapter, addressList);
        touchHelper = new ItemTouchHelper(touchCallback);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setSelectedAddress(address);
        // Inflated without attaching it to the parent; it becomes the empty view only from its own
        // click handler.
        emptyFooterView = LayoutInflater.from(this).inflate(R.layout.item_emptyview_no_internet, ((ViewGroup) rvAddress.getParent()), false);
        //默认加载中
        addressAdapter.setEmptyView(R.layout.item_emptyview_loading, ((ViewGroup) rvAddress.getParent()));
        if (addressList.size() <= 0) {
            addressAdapter.setEmptyView(R.layout.item_emptyview, ((ViewGroup) rvAddress.getParent()));
        }

        emptyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressAdapter.setEmptyView(R.layout.item_emptyview_loading, ((ViewGroup) rvAddress.getParent()));
                // A network type above 0 counts as connected; otherwise the no-internet view is
                // shown again.
                if (NetworkUtils.getNetworkType(context) > 0) {
                    loadAddresses();
                } else {
                    addressAdapter.setEmptyView(emptyFooterView);
                }
            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reading addressList by position matches what the adapter shows, because both use
                // the same list.
                String address = addressList.get(position).getAddress();
                Intent data = new Intent();
                data.putExtra("Address", address);
                // The chosen address goes back under the key Address with result code 37512, which
                // the calling screen has to match.
                setResult(37512, data);
                finish();
            }
        });
    }

    private void loadAddresses() {
        // Both branches handle results in the same way; only the API and the callback class
        // differ.
        if (fxMode) {
            FxApi.searchEarnWithdrawAddressList(currencyUnit, new MiningErrorCallback<ApiResponse<List<AddressListBean>>>(context) {
                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ErrorConfig.setResultInfo(code);
                    llLoadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ApiResponse<List<AddressListBean>> response) {
                    // Clearing and then calling addAll keeps the list shared with the adapter. An
                    // empty response shows the plain empty view, while a non-empty one attaches
                    // the touch helper.
                    addressList.clear();
                    addressList.addAll(response.data);
                    llLoadingLayout.setVisibility(View.GONE);
                    if (addressList.size() <= 0) {
                        addressAdapter.setEmptyView(R.layout.item_emptyview, ((ViewGroup) rvAddress.getParent()));
                    } else {
                        touchHelper.attachToRecyclerView(rvAddress);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            });
        } else {
            WithdrawApi.findWithdrawAddressList(currencyUnit, new ErrorHandlingCallback<ApiResponse<List<AddressListBean>>>(context) {
                @Override
                public void onError(int code, String message) {
                    super.onError(code,message);
                    ErrorConfig.setResultInfo(code);
                    // On failure the loading layout is hidden, but the list keeps whatever it held
                    // before.
                    llLoadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ApiResponse<List<AddressListBean>> response) {

                    addressList.clear();
                    addressList.addAll(response.data);
                    llLoadingLayout.setVisibility(View.GONE);
                    if (addressList.size() <= 0) {
                        addressAdapter.setEmptyView(R.layout.item_emptyview, ((ViewGroup) rvAddress.getParent()));
                    } else {
                        touchHelper.attachToRecyclerView(rvAddress);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void initView() {
        setMenu(getResources().getDrawable(R.drawable.ic_business_add));
        setTitle(getString(R.string.withdraw_address));
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData refreshes the list each time the screen comes back,
        // for example after an address is added.
        super.onResume();
        loadAddresses();
    }
    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        Intent intent = new Intent(this, AddAddressActivity1.class);
        intent.putExtra("currencyUnit", currencyUnit);
        intent.putExtra("key_fx", fxMode);
        startActivity(intent);
    }


}
