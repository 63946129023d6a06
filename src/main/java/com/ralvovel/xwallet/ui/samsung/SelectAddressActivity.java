/*
 * Lists the first eleven Ethereum addresses from the cold wallet, shows each one's ether balance,
 * and opens a detail screen for a tapped address. addressList is shared state: the adapter is
 * built over it, addressCallback refills it on the UI thread, and refreshBalances updates its
 * items in place. loadAddresses requests the addresses asynchronously, and the callback then
 * triggers refreshBalances. Pull-to-refresh reruns loadAddresses, and onResume re-fetches
 * balances.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.samsung.adapter.AddressAdapter;
import com.ralvovel.xwallet.view.LoadMoreFooterView;
import com.ralvovel.xwallet.web.Logs;
import com.samsung.android.sdk.coldwallet.ScwService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.utils.Convert;

public class SelectAddressActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private AddressAdapter adapter;
    private List<AddressItem> addressList;
    RecyclerView rvAdderss;
    SwipeRefreshLayout swfLayoutRefresh;
    LinearLayout rlLoadingLayout;
    /**
     * Passed to the adapter; balances are always converted from wei to ether, whatever this holds.
     */
    private String coinSymbol = "ETH";
    /**
     * Uses eight decimal places with US symbols so the separator is a dot in any locale; for
     * example, 1.5 ether becomes "1.50000000".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00000000", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * onSuccess switches to the UI thread because it touches views and the adapter.
     */
    private ScwService.ScwGetAddressListCallback addressCallback = new ScwService.ScwGetAddressListCallback() {
        @Override
        public void onSuccess(List<String> addressList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first makes a refresh replace the list rather than append to it.
                    if (SelectAddressActivity.this.addressList != null) {
                        SelectAddressActivity.this.addressList.clear();
                    }
                    // On an empty result the empty view is shown, and refresh is still re-enabled
                    // so the user can pull to retry.
                    if (addressList == null || addressList.isEmpty()) {
                        adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvAdderss.getParent());
                        rlLoadingLayout.setVisibility(View.GONE);
                        swfLayoutRefresh.setRefreshing(false);
                        swfLayoutRefresh.setEnabled(true);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    for (int i = 0; i < addressList.size(); i++) {
                        String address = addressList.get(i);
                        // Each item starts with an empty balance until refreshBalances fills it
                        // in.
                        SelectAddressActivity.this.addressList.add(new AddressItem(address, ""));
                        String log = String.format(Locale.ENGLISH, i + "======" + address);
                        Logs.i("===========>" + log);
                    }
                    rlLoadingLayout.setVisibility(View.GONE);
                    swfLayoutRefresh.setRefreshing(false);
                    swfLayoutRefresh.setEnabled(true);
                    adapter.notifyDataSetChanged();
                    // Balances are fetched only once the list is filled, because refreshBalances
                    // reads its addresses from it.
                    refreshBalances();
                }
            });
        }

        @Override
        public void onFailure(int err_) {
            Logs.i("====onFailure=====" + err_);
            // Error code -2 triggers another attempt to fetch the address list
            if (err_ == -2) {
                loadAddresses();
            } else {
                // For any other error code the list stays as it is and only the empty view is set.
                runOnUiThread(() -> {
                    adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvAdderss.getParent());
                });
            }
        }
    };

    /**
     * Left empty because load-more is switched off in initView.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @SuppressLint("CheckResult")
    private void refreshBalances() {
        if (addressList == null) {
            return;
        }
        if (addressList.size() == 0) {
            return;
        }
        // java.util.stream requires API 24 (N), so on older devices balances stay blank.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // doFinally runs after both success and error, so the adapter redraws either way.
        EthereumClient.getInstance().getBalances(addressList.stream().map(AddressItem::getAddress).collect(Collectors.toList())).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            adapter.notifyDataSetChanged();
        }).subscribe(balances -> {
            for (AddressItem item : addressList) {
                EthGetBalance ethBalance = balances.get(item.getAddress());
                // An address missing from the map keeps its previous balance text.
                if (ethBalance != null) {
                    BigInteger balanceValue = ethBalance.getBalance();
                    item.setBalance(formatBalance(Convert.fromWei(new BigDecimal(balanceValue), Convert.Unit.ETHER)));
                }
            }
        }, throwable -> {
            // Errors are only logged, and existing balances are left unchanged.
            Logs.i("====getBalances onError=====" + throwable);
        });
    }

    /**
     * Does nothing if the service is absent; otherwise the result arrives later through
     * addressCallback.
     */
    public void loadAddresses() {
        if (!ScwSupport.isScwServiceAvailable()) {
            return;
        }
        // Derivation paths of the first 11 Ethereum accounts
        ArrayList<String> derivationPaths = new ArrayList<>();
        // Builds the paths "m/44'/60'/0'/0/0" through "m/44'/60'/0'/0/10", eleven in all.
        for (int i = 0; i < 11; i++) {
            derivationPaths.add("m/44'/60'/0'/0/" + i);
        }
        ScwService.getInstance().getAddressList(addressCallback, derivationPaths);
    }

    private String formatBalance(BigDecimal balance) {
        // DecimalFormat rounds to eight places using its default HALF_EVEN mode.
        return decimalFormat.format(balance);
    }

    @Override
    protected void initData() {
        // A new, empty list, which the address request started on the next line will fill.
        addressList = new ArrayList<>();
        loadAddresses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.select_address_title));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAdderss.setLayoutManager(layoutManager);
        // finishActivity does not return from this method, so the method returns right after it.
        if (!ScwSupport.isScwServiceAvailable()) {
            finishActivity();
            return;
        }
        // The update check answers asynchronously; if an update is required, the store page is
        // opened through a custom URI scheme.
        ScwService.getInstance().checkForMandatoryAppUpdate(new ScwService.ScwCheckForMandatoryAppUpdateCallback() {
            @Override
            public void onMandatoryAppUpdateNeeded(boolean result) {
                if (result) {
                    openUrl(context, "samsungapps://ProductDetail/com.samsung.android.coldwalletservice");
                }
            }
        });
        adapter = new AddressAdapter(this, addressList, coinSymbol);
        adapter.setOnLoadMoreListener(this, rvAdderss);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Paging is off, because the full list comes back in a single response.
        adapter.setEnableLoadMore(false);
        rvAdderss.setAdapter(adapter);
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.refresh_spinner);
        // The tapped position both indexes addressList and rebuilds the derivation path, so the
        // list order must match the request order; for example, position 3 passes
        // "m/44'/60'/0'/0/3".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (addressList != null && addressList.size() > 0) {
                Intent addressIntent = new Intent(context, SamSungETHAddressActivity.class);
                addressIntent.putExtra("key_address", addressList.get(position).getAddress());
                addressIntent.putExtra("key_hdpath", "m/44'/60'/0'/0/" + position);
                addressIntent.putExtra("key_balance", addressList.get(position).getBalance());
                startActivity(addressIntent);
            }
        });
        // The empty view is set up front so it shows until addresses arrive.
        adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvAdderss.getParent());
    }

    @Override
    public void onRefresh() {
        loadAddresses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches balances on each resume, such as when returning from the detail screen.
        refreshBalances();
    }

    /**
     * Mutable row model: address stays fixed, and balance is overwritten by refreshBalances.
     */
    public static class AddressItem {
        String address;
        String balance;

        public AddressItem(String address, String balance) {
            this.address = address;
            this.balance = balance;
        }

        public String getAddress() {
            return address;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

    /**
     * When no app handles the URI, the ActivityNotFoundException is printed, and nothing else
     * happens.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
