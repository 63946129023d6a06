/*
 * Stand-in for the Ethereum JSON-RPC node the wallet calls (the mew module's Web3jUtils and
 * MewClient, ui/samsung's EthereumClient) and for the rates service beside it. Runs in memory on a
 * loopback port: balances and nonces per address, ERC-20 tokens with their holders, a gas price and
 * USD prices. Signed transactions sent with eth_sendRawTransaction are decoded (RLP), checked
 * (chain id, nonce, funds) and move ether or, for an ERC-20 transfer call, tokens.
 *
 * Paths: POST /eth and /rop (JSON-RPC), GET /rates?symbols=ETH,... ({"ETH": 150.25}).
 * Run: java ethnode.EthNode [port] [address=wei ...]   (port 0 picks a free one)
 */
package ethnode;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint8;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies each accepted raw transaction to its maps at once, so the next eth_getBalance or
 * eth_getTransactionCount already shows it. A real node changes state only when the transaction is
 * mined into a block, and this one has no blocks, receipts or logs.
 */
public class EthNode {
    private static final BigInteger TRANSFER_GAS = BigInteger.valueOf(21000);
    private static final BigInteger CALL_GAS = BigInteger.valueOf(60000);
    private static final String BALANCE_OF = "0x70a08231";
    private static final String DECIMALS = "0x313ce567";
    private static final String SYMBOL = "0x95d89b41";
    private static final String NAME = "0x06fdde03";
    private static final String TOTAL_SUPPLY = "0x18160ddd";
    private static final String TRANSFER = "0xa9059cbb";

    private static class Token {
        final String name;
        final String symbol;
        final int decimals;
        final Map<String, BigInteger> holders = new HashMap<>();

        Token(String name, String symbol, int decimals) {
            this.name = name;
            this.symbol = symbol;
            this.decimals = decimals;
        }
    }

    private final Map<String, BigInteger> balances = new HashMap<>();
    private final Map<String, BigInteger> nonces = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, BigDecimal> prices = new HashMap<>();
    /** Raw transactions accepted, in order. */
    public final List<String> sentTransactions = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Long> chainIds = new HashMap<>();
    /**
     * Stays at 20 gwei until setGasPrice changes it, whereas a real node derives eth_gasPrice from
     * recent blocks.
     */
    private BigInteger gasPrice = BigInteger.valueOf(20_000_000_000L);
    private HttpServer server;

    public EthNode() {
        chainIds.put("/eth", 1L);
        chainIds.put("/rop", 3L);
    }

    /** Starts on the loopback port (0: a free one) and returns the base URL, e.g. http://127.0.0.1:4711. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void fund(String address, BigInteger wei) {
        balances.merge(key(address), wei, BigInteger::add);
    }

    public synchronized BigInteger balanceOf(String address) {
        return balances.getOrDefault(key(address), BigInteger.ZERO);
    }

    public synchronized void addToken(String contract, String name, String symbol, int decimals) {
        tokens.put(key(contract), new Token(name, symbol, decimals));
    }

    public synchronized void mintToken(String contract, String holder, BigInteger amount) {
        tokens.get(key(contract)).holders.merge(key(holder), amount, BigInteger::add);
    }

    public synchronized BigInteger tokenBalanceOf(String contract, String holder) {
        return tokens.get(key(contract)).holders.getOrDefault(key(holder), BigInteger.ZERO);
    }

    public synchronized void setGasPrice(BigInteger wei) {
        gasPrice = wei;
    }

    public synchronized void setPrice(String symbol, BigDecimal usd) {
        prices.put(symbol, usd);
    }

    private static String key(String address) {
        return Numeric.prependHexPrefix(address).toLowerCase();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        int status = 200;
        synchronized (this) {
            if (path.equals("/rates")) {
                answer = rates(exchange.getRequestURI().getQuery());
            } else if (chainIds.containsKey(path) && exchange.getRequestMethod().equals("POST")) {
                String body = new String(readAll(exchange), StandardCharsets.UTF_8);
                JsonElement request = new JsonParser().parse(body);
                if (request.isJsonArray()) {
                    JsonArray batch = new JsonArray();
                    for (JsonElement call : request.getAsJsonArray()) {
                        batch.add(call(path, call.getAsJsonObject()));
                    }
                    answer = batch.toString();
                } else {
                    answer = call(path, request.getAsJsonObject()).toString();
                }
            } else {
                status = 404;
                answer = "{}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private String rates(String query) {
        Map<String, BigDecimal> answer = new HashMap<>();
        String symbols = query == null ? "" : query.replaceFirst("^symbols=", "");
        for (String symbol : symbols.split(",")) {
            if (prices.containsKey(symbol)) {
                answer.put(symbol, prices.get(symbol));
            }
        }
        return new Gson().toJson(answer);
    }

    private JsonObject call(String path, JsonObject request) {
        JsonObject response = new JsonObject();
        response.addProperty("jsonrpc", "2.0");
        response.add("id", request.get("id"));
        JsonArray params = request.has("params") ? request.getAsJsonArray("params") : new JsonArray();
        try {
            response.addProperty("result", result(path, request.get("method").getAsString(), params));
        } catch (RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            response.add("error", error);
        }
        return response;
    }

    private String result(String path, String method, JsonArray params) throws RpcError {
        switch (method) {
            case "eth_getBalance":
                // The block parameter is ignored here, so "latest", "pending" and a block number
                // all give the same answer, unlike a real node.
                return Numeric.toHexStringWithPrefix(balanceOf(params.get(0).getAsString()));
            case "eth_getTransactionCount":
                return Numeric.toHexStringWithPrefix(nonces.getOrDefault(key(params.get(0).getAsString()), BigInteger.ZERO));
            case "eth_gasPrice":
                return Numeric.toHexStringWithPrefix(gasPrice);
            case "eth_estimateGas":
                JsonObject tx = params.get(0).getAsJsonObject();
                checkTokenTransfer(key(field(tx, "from")), field(tx, "to"), field(tx, "data"));
                return Numeric.toHexStringWithPrefix(estimate(field(tx, "data")));
            case "eth_call":
                JsonObject call = params.get(0).getAsJsonObject();
                return ethCall(field(call, "to"), field(call, "data"));
            case "eth_sendRawTransaction":
                return send(chainIds.get(path), params.get(0).getAsString());
            default:
                // Methods such as eth_blockNumber or eth_getTransactionReceipt end up here with
                // -32601, though a real node answers them.
                throw new RpcError(-32601, "the method " + method + " does not exist/is not available");
        }
    }

    private static String field(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /**
     * Gives fixed amounts instead of running the call: 21000 for empty data and 60000 for any call
     * data, where a real node estimates from execution.
     */
    private static BigInteger estimate(String data) {
        return data.isEmpty() || data.equals("0x") ? TRANSFER_GAS : CALL_GAS;
    }

    private String ethCall(String to, String data) throws RpcError {
        Token token = tokens.get(key(to));
        if (token == null || data.length() < 10) {
            return "0x";
        }
        String selector = data.substring(0, 10);
        switch (selector) {
            case BALANCE_OF:
                return encode(new Uint256(token.holders.getOrDefault(key(word(data, 0).substring(24)), BigInteger.ZERO)));
            case DECIMALS:
                return encode(new Uint8(token.decimals));
            case SYMBOL:
                return encode(new Utf8String(token.symbol));
            case NAME:
                return encode(new Utf8String(token.name));
            case TOTAL_SUPPLY:
                return encode(new Uint256(token.holders.values().stream().reduce(BigInteger.ZERO, BigInteger::add)));
            default:
                throw new RpcError(-32000, "execution reverted");
        }
    }

    /** The n-th 32-byte argument word of call data, as 64 hex digits. */
    private static String word(String data, int n) {
        return data.substring(10 + 64 * n, 10 + 64 * (n + 1));
    }

    @SuppressWarnings("rawtypes")
    private static String encode(Type value) {
        return "0x" + FunctionEncoder.encodeConstructor(Arrays.<Type>asList(value));
    }

    private String send(long chainId, String raw) throws RpcError {
        RawTransaction decoded = TransactionDecoder.decode(raw);
        if (!(decoded instanceof SignedRawTransaction)) {
            throw new RpcError(-32000, "transaction is not signed");
        }
        SignedRawTransaction tx = (SignedRawTransaction) decoded;
        String from;
        try {
            from = key(tx.getFrom());
        } catch (Exception e) {
            throw new RpcError(-32000, "invalid sender");
        }
        if (tx.getChainId() == null || tx.getChainId() != chainId) {
            throw new RpcError(-32000, "invalid chain id");
        }
        BigInteger nonce = nonces.getOrDefault(from, BigInteger.ZERO);
        if (!tx.getNonce().equals(nonce)) {
            // A nonce above the expected one is rejected here, while a real node keeps such a
            // transaction queued until the gap is filled.
            throw new RpcError(-32000, tx.getNonce().compareTo(nonce) < 0 ? "nonce too low" : "nonce too high");
        }
        String data = tx.getData() == null ? "" : Numeric.prependHexPrefix(tx.getData());
        BigInteger gasUsed = estimate(data);
        // Here any call needs a gas limit of at least 60000 or is refused. A real node refuses
        // only below the intrinsic gas, and otherwise mines the transaction, which then fails if
        // it runs out of gas.
        if (tx.getGasLimit().compareTo(gasUsed) < 0) {
            throw new RpcError(-32000, "intrinsic gas too low");
        }
        BigInteger cost = tx.getGasLimit().multiply(tx.getGasPrice()).add(tx.getValue());
        if (balanceOf(from).compareTo(cost) < 0) {
            throw new RpcError(-32000, "insufficient funds for gas * price + value");
        }
        Token token = tokens.get(key(tx.getTo()));
        checkTokenTransfer(from, tx.getTo(), data);
        if (token != null && data.startsWith(TRANSFER)) {
            String recipient = key(word(data, 0).substring(24));
            BigInteger amount = new BigInteger(word(data, 1), 16);
            BigInteger held = token.holders.getOrDefault(from, BigInteger.ZERO);
            token.holders.put(from, held.subtract(amount));
            token.holders.merge(recipient, amount, BigInteger::add);
        }
        // The sender pays the fixed estimate times the gas price, not the gas that execution used,
        // e.g. 21000 × 20 gwei = 0.00042 ether for a plain transfer.
        balances.put(from, balanceOf(from).subtract(gasUsed.multiply(tx.getGasPrice())).subtract(tx.getValue()));
        balances.merge(key(tx.getTo()), tx.getValue(), BigInteger::add);
        nonces.put(from, nonce.add(BigInteger.ONE));
        sentTransactions.add(raw);
        return Hash.sha3(raw);
    }

    /** A token transfer of more than the sender holds reverts, when estimated as when sent. */
    private void checkTokenTransfer(String from, String to, String data) throws RpcError {
        Token token = tokens.get(key(to));
        if (token != null && data.startsWith(TRANSFER)
                && token.holders.getOrDefault(from, BigInteger.ZERO).compareTo(new BigInteger(word(data, 1), 16)) < 0) {
            throw new RpcError(-32000, "execution reverted");
        }
    }

    private static class RpcError extends Exception {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        EthNode node = new EthNode();
        for (int i = 1; i < args.length; i++) {
            String[] account = args[i].split("=");
            node.fund(account[0], new BigInteger(account[1]));
        }
        System.out.println("ethnode listening on " + node.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
