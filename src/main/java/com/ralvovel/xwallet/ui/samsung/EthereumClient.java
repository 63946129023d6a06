/*
 * Wraps one web3j client for Ethereum JSON-RPC and returns each call as an RxJava Flowable: gas
 * price, gas estimates, balances, pending nonces, raw sends and unsigned transfer encoding. The
 * shared instance stays empty until init builds an ObjectMapper, an OkHttp-backed service aimed at
 * the node host plus "/eth", and the Web3j on top of it. getInstance runs init first, so callers
 * should get the client there. getBalances does not send one request per address: it collects
 * balance requests in a RequestBatch, executeBatch writes them as one JSON array through fetch,
 * and replies are matched back to requests by id.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.util.Log;

import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.web.Logs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.Response;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthEstimateGas;
import org.web3j.protocol.core.methods.response.EthGasPrice;
import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.http.HttpService;

public class EthereumClient {

    /**
     * Created eagerly with every field null; init fills them on first use.
     */
    private static final EthereumClient instance = new EthereumClient();
    private Web3j web3j;
    public static String coinMarketCapUrl = "https://api.coinmarketcap.com/v2/ticker/1027%26convert%3DUSD/";
    private ObjectMapper objectMapper;
    private ConfiguredHttpService httpService;

    /**
     * Every caller passes through init, so the first call builds the client and later calls get
     * the same object back unchanged.
     */
    public static EthereumClient getInstance() {
        return instance.init();
    }

    /**
     * The request is sent only when the Flowable is subscribed to, and on the subscriber's thread,
     * because no scheduler is applied here, unlike in getBalances.
     */
    public Flowable<EthGasPrice> getGasPrice() {
        return web3j.ethGasPrice().flowable();
    }

    /**
     * The override only delegates, but declaring performIO public lets fetch send a hand-built
     * request body through the same configured client.
     */
    private static class ConfiguredHttpService extends HttpService {

        public ConfiguredHttpService(String mainnetUrl, OkHttpClient okHttpClient, boolean includeRawResponses) {
            super(mainnetUrl, okHttpClient, includeRawResponses);
        }

        @Override
        public InputStream performIO(String request) throws IOException {
            return super.performIO(request);
        }
    }

    /**
     * Builds everything only while web3j is still null, so repeated calls share one HTTP client;
     * in debug builds an interceptor logs full request and response bodies under a fixed tag.
     */
    public EthereumClient init() {
        if (web3j == null) {
            objectMapper = new ObjectMapper();
            String EthereumUrl;
            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            if (ServerHost.isDebug) {
                HttpLoggingInterceptor httpLog = new HttpLoggingInterceptor(message -> Log.i("web3jOkhttp=========", message));
                httpLog.setLevel(HttpLoggingInterceptor.Level.BODY);
                okhttpBuilder.addInterceptor(httpLog);
            }
            EthereumUrl = Web3jUtils.getNodeHost() + "/eth";
            httpService = new ConfiguredHttpService(EthereumUrl, okhttpBuilder.build(),false);
            web3j = Web3j.build(httpService);
        }
        return instance;
    }

    public String getAddressUrl(String address) {
        return "https://etherscan.io/address/" + address;
    }

    public String getTxUrl(String address) {
        return "https://etherscan.io/tx/" + address;
    }

    /**
     * Returns the raw reply stream for any JSON-RPC body; the caller owns the stream and must
     * close it, as executeBatch does with try-with-resources.
     */
    public InputStream fetch(String content) throws IOException {
        return httpService.performIO(content);
    }

    /**
     * The gas price is fetched first and only feeds an estimate for a plain transfer with nonce
     * and gas limit set to zero. value must already be in wei: toBigInteger drops the fraction, so
     * 1.9 becomes 1.
     */
    public Flowable<EthEstimateGas> estimateGas(String from, String to, BigDecimal value) {
        return getGasPrice().flatMap( price -> {
            BigInteger gasPrice = price.getGasPrice();
            Transaction transaction = Transaction.createEtherTransaction(from, BigInteger.ZERO, gasPrice, BigInteger.ZERO, to, value.toBigInteger());
            return web3j.ethEstimateGas(transaction).flowable();
        });

    }

    /**
     * Reads the balance at the latest block, so transactions not yet mined are not counted.
     */
    public Flowable<EthGetBalance> getBalance(String address) {
        return web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).flowable();
    }

    /**
     * Counts at the pending block, so a transaction still waiting to be mined already advances the
     * nonce, and a second send made right after the first gets the next number.
     */
    public Flowable<BigInteger> getTransactionCount(String address) {
        return web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).flowable().map(EthGetTransactionCount::getTransactionCount);
    }

    public Flowable<EthSendTransaction> sendRawTransaction(String rawTransactionHex) {
        return web3j.ethSendRawTransaction(rawTransactionHex).flowable();
    }

    /**
     * address is the sender and is used only to look up its pending nonce; the result is the
     * encoding of an unsigned ether transfer, with value truncated to whole units as in
     * estimateGas.
     */
    public Flowable<byte[]> encodeRawTransaction(BigInteger gasPrice, BigInteger gasLimit, String address, String to, BigDecimal value) {
        return getTransactionCount(address).map(nonce -> {
            Logs.i("========getUnsignedEthTx========>" + gasPrice + "=======" + gasLimit + "===" + nonce + "====" + value.toBigInteger());
            return TransactionEncoder.encode(RawTransaction.createEtherTransaction(nonce, gasPrice, gasLimit, to, value.toBigInteger()));
        });
    }

    /**
     * Fetches the balances of several addresses in one batch call.
     */
    public Flowable<Map<String, EthGetBalance>> getBalances(Collection<String> addresses) {
        // fromCallable delays the whole batch until subscription, and subscribeOn moves the
        // blocking HTTP call onto the io scheduler.
        return Flowable.fromCallable(() -> {
                    RequestBatch batch = new RequestBatch();
                    // Each request goes into the batch and into this list in the same order, so
                    // the second loop can find its request by position; this needs the collection
                    // to iterate in the same order both times.
                    List<Request<?, EthGetBalance>> requests = new ArrayList<>(addresses.size());
                    for (String address : addresses) {
                        Request<?, EthGetBalance> request = web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST);
                        batch.addRequest(request);
                        requests.add(request);
                    }
                    // batch execution
                    if (!executeBatch(batch)) {
                        throw new IOException("Batch reply missing for some balance requests");
                    }
                    // Keyed by address, so an address passed twice keeps a single entry, the one
                    // from its later request.
                    Map<String, EthGetBalance> result = new HashMap<>(addresses.size());
                    int i = 0;
                    for (String address : addresses) {
                        Optional<EthGetBalance> optResponse = batch.getResponse(requests.get(i++));
                        // zero balance used when the batch returned no response for this address
                        EthGetBalance fakeBalance = new EthGetBalance();

                        fakeBalance.setResult("0x00");

                        result.put(address, optResponse.orElse(fakeBalance));
                    }
                    return result;
                }
        ).doOnError(e -> Logs.i("=======" + e)).subscribeOn(Schedulers.io());

    }


    /**
     * Holds requests in the order they were added and, after executeBatch, their responses keyed
     * by the request object; executeBatch reads and fills both private fields directly.
     */
    public static class RequestBatch {

        private List<Request<?, ? extends Response<?>>> requests = new ArrayList<>();
        private Map<Request<?, ?>, Response<?>> responses = new HashMap<>();

        public void addRequest(Request<?, ? extends Response<?>> request) {
            requests.add(request);
        }

        /**
         * Empty when the request got no reply. The unchecked cast holds only while the stored
         * response has the request's response type, which executeBatch keeps for balance requests.
         */
        public <T extends Response<?>> Optional<T> getResponse(Request<?, T> request) {
            @SuppressWarnings("unchecked")
            Optional<T> t = Optional.ofNullable((T) responses.get(request));
            return t;
        }
    }

    /**
     * Writes all requests as one JSON array, sends it through fetch, reads the reply as an array,
     * converts each element and attaches it to the request with the same id. Returns true only
     * when every request has a reply.
     */
    public boolean executeBatch(RequestBatch batch) throws IOException {
        try (InputStream result = fetch(objectMapper.writeValueAsString(batch.requests))) {
            if (result != null) {
                List<JsonNode> node = objectMapper.readValue(result, new TypeReference<List<JsonNode>>() {
                });
                // Replies are paired with requests by their JSON-RPC id, and each one is read as
                // EthGetBalance, so the batch fits balance requests only.
                for (JsonNode reply : node) {
                    EthGetBalance response = objectMapper.treeToValue(reply, EthGetBalance.class);
                    for (Request<?, ? extends Response<?>> request : batch.requests) {
                        // Both ids are primitive longs, so == compares their values.
                        if (request.getId() == response.getId()) {
                            batch.responses.put(request, response);
                        }
                    }
                }
                // Keys can only be requests from the list, so equal sizes mean every request was
                // answered; three requests with two matched replies give 2 against 3, which is
                // false.
                return batch.responses.size() == batch.requests.size();
            }
        }
        // false when the service returned no stream or some request got no reply; parse failures
        // throw instead.
        return false;
    }
}
