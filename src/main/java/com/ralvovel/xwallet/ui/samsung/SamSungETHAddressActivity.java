/*
 * Shows an Ethereum address, its balance in ETH and that balance's value in USD, with buttons to
 * transfer, to recharge, or to open the address in a web view. The balance first comes from the
 * launching intent. After that it is reloaded on pull-to-refresh and by a five-second timer that
 * onResume restarts and onStop cancels. Each reload fetches the balance off the main thread and
 * formats it to eight decimal places. It also requests the USD price, which showPrice multiplies
 * by whatever balance is stored when the price arrives. The balance and the last price are shared
 * fields that are passed on to the transfer screen.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CryptoCurrencyBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.web.Logs;

import network.http.client.core.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

import org.web3j.utils.Convert;

public class SamSungETHAddressActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView tvAdderss;

    TextView tvETH;
    TextView tvPrice;
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Appended to the balance text, used as the title, and passed to both follow-on screens.
     */
    private String currencyUnit = "ETH";

    /**
     * Read from the intent and only forwarded to the transfer screen.
     */
    private String hdPath;

    private OkHttpClient httpClient;

    /**
     * Holds a decimal string; it is null if the intent lacks "key_balance", and showPrice then
     * skips the USD line.
     */
    public String balance = "0";
    private String address;
    /**
     * Last USD price shown; it stays null until a price response arrives, and that null is what
     * the transfer screen receives if opened earlier.
     */
    private String ethPrice;

    // Reloads the balance every five seconds while the screen is visible.
    private CountDownTimer refreshTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {

        @Override
        public void onTick(long millisUntilFinished) {
            loadBalance();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Example: balance "0.50000000" and price "2000" give 1000.0, which AmountFormatter formats
     * before " USD" is added. The refresh spinner stops whether or not the text was updated.
     */
    private void showPrice(String price) {
        if (!TextUtils.isEmpty(balance) && !TextUtils.isEmpty(price)) {
            ethPrice = price;
            tvPrice.setText(String.format("≈ %s USD", AmountFormatter.formatEightDigits(Double.parseDouble(balance) * Double.parseDouble(price))));
        }
        mRefreshLayout.setRefreshing(false);
    }

    private void fetchEthPrice() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(EthereumClient.coinMarketCapUrl);
        Request requestNew = requestBuilder.build();
        // A new client is built for every price request and replaces the one stored before.
        httpClient = new OkHttpClient.Builder().build();
        httpClient.newCall(requestNew).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(() -> mRefreshLayout.setRefreshing(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any 2xx status counts as success; for example, 204 / 100 == 2.
                if (response.body() != null && response.code() / 100 == 2) {
                    String responseJson = readResponseBody(response);
                    Logs.i("===responseJson====" + responseJson);
                    CryptoCurrencyBean cryptoCurrencyBean = JsonUtils.fromJson(responseJson, CryptoCurrencyBean.class);
                    if (cryptoCurrencyBean != null) {
                        // Reads the price through the nested data, quotes and USD objects of the
                        // parsed reply.
                        String price = cryptoCurrencyBean.getData().getQuotes().getUSD().getPrice();
                        ((Activity) context).runOnUiThread(() -> showPrice(price));
                    }
                } else {
                    ((Activity) context).runOnUiThread(() -> mRefreshLayout.setRefreshing(false));
                }
            }
        });

    }

    private void loadBalance() {
        EthereumClient.getInstance().getBalance(address)
                .map(ethBalance -> {
                    BigInteger eth = ethBalance.getBalance();
                    // Converts the balance from wei to ether; for example, 1500000000000000000 wei
                    // becomes 1.5.
                    BigDecimal ethBig = Convert.fromWei(new BigDecimal(eth), Convert.Unit.ETHER);
                    // The fixed eight decimals and US symbols give a dot separator and no
                    // grouping, so showPrice can parse the string with Double.parseDouble; 1.5
                    // becomes "1.50000000".
                    return new DecimalFormat("0.00000000", DecimalFormatSymbols.getInstance(Locale.US)).format(ethBig);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ethBalance -> {
            balance = ethBalance;
            tvETH.setText(ethBalance + " " + currencyUnit);
        }, Throwable::printStackTrace);
        // Requested right after subscribing, not after the balance arrives, so showPrice may
        // multiply the previous balance by the new price.
        fetchEthPrice();
    }

    @Override
    protected void initData() {
        address = getIntent().getStringExtra("key_address");
        hdPath = getIntent().getStringExtra("key_hdpath");
        balance = getIntent().getStringExtra("key_balance");
    }

    @Override
    protected void initView() {
        setTitle(currencyUnit);
        tvAdderss.setText(address);
        tvETH.setText(balance + " " + currencyUnit);
        // Only the price is fetched at start, so the balance shown is the one passed in until the
        // first reload.
        fetchEthPrice();
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Invoked through the view binding for the three clickable views; any other id does nothing.
     */
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_transfers:
                Intent intent = new Intent(context, SamSungTransferActivity.class);
                intent.putExtra("key_currencyUnit", currencyUnit);
                intent.putExtra("key_hdpath", hdPath);
                intent.putExtra("key_balance", balance);
                intent.putExtra("key_address", address);
                // Null if no price has arrived yet.
                intent.putExtra("key_price", ethPrice);
                context.startActivity(intent);
                break;
            case R.id.btn_virtual_recharge:
                Intent intent1 = new Intent(context, SamSungVirtualRechargeActivity.class);
                intent1.putExtra("key_address", address);
                intent1.putExtra("key_currencyUnit", currencyUnit);
                context.startActivity(intent1);
                break;
            case R.id.tv_etherscan:
                WebViewLauncher.openWebView(context, EthereumClient.getInstance().getAddressUrl(address), "Etherscan");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_samsung_eth_address;
    }

    @Override
    public void onRefresh() {
        loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshTimer != null) {
            // Cancelling before start keeps a single countdown running when onResume runs again.
            refreshTimer.cancel();
            refreshTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    // Reads the whole body from a copy of the buffer, leaving the source itself unread.
    public String readResponseBody(Response response) throws IOException {
        BufferedSource bufferedSource = response.body().source();
        // Integer.MAX_VALUE bytes, so the whole body is buffered. A shorter body is
        // buffered until it ends.
        bufferedSource.request(Integer.MAX_VALUE);
        // Decoded as UTF-8, whatever charset the response headers declare.
        return bufferedSource.buffer().clone().readString(Charset.forName("UTF-8"));
    }
}
