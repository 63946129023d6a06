/*
 * Stand-in for the Binance DEX node's REST API that the Binance wallet reads (com.dexbinance.wallet's account
 * and token queries). Runs in memory on a loopback port: accounts with their token balances, and the issued
 * tokens. Runs and tests fund accounts; the wallet reads them.
 *
 * Paths: GET /api/v1/account/{address} ({address, account_number, sequence, balances:[{symbol, free, locked,
 * frozen}]}; 404 for an address that never received anything), GET /api/v1/tokens ([{name, symbol,
 * original_symbol, total_supply}]).
 * Run: java dexnode.DexNode [port] [address=SYMBOL:amount ...]   (port 0 picks a free one)
 */
package dexnode;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DexNode {
    private static class Balance {
        String symbol;
        String free;
        String locked = "0.00000000";
        String frozen = "0.00000000";
    }

    private static class Token {
        String name;
        String symbol;
        String original_symbol;
        String total_supply;
    }

    private final Map<String, Map<String, BigDecimal>> accounts = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private HttpServer server;

    public DexNode() {
        addToken("Binance Chain Native Token", "BNB", "BNB", "200000000");
    }

    /** Starts on the loopback port (0: a free one) and returns the base URL, e.g. http://127.0.0.1:4712. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addToken(String name, String symbol, String originalSymbol, String totalSupply) {
        Token token = new Token();
        token.name = name;
        token.symbol = symbol;
        token.original_symbol = originalSymbol;
        token.total_supply = totalSupply;
        tokens.put(symbol, token);
    }

    /** Credits AMOUNT of the issued token SYMBOL to the address (a transfer in). */
    public synchronized void fund(String address, String symbol, BigDecimal amount) {
        if (!tokens.containsKey(symbol)) {
            throw new IllegalArgumentException("no token " + symbol);
        }
        accounts.computeIfAbsent(address, a -> new LinkedHashMap<>()).merge(symbol, amount, BigDecimal::add);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer = null;
        synchronized (this) {
            if (path.startsWith("/api/v1/account/")) {
                String address = path.substring("/api/v1/account/".length());
                Map<String, BigDecimal> held = accounts.get(address);
                if (held != null) {
                    List<Balance> balances = new ArrayList<>();
                    for (Map.Entry<String, BigDecimal> entry : held.entrySet()) {
                        Balance balance = new Balance();
                        balance.symbol = entry.getKey();
                        balance.free = entry.getValue().setScale(8).toPlainString();
                        balances.add(balance);
                    }
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("address", address);
                    account.put("account_number", new ArrayList<>(accounts.keySet()).indexOf(address));
                    account.put("sequence", 0);
                    account.put("balances", balances);
                    answer = account;
                }
            } else if (path.equals("/api/v1/tokens")) {
                answer = new ArrayList<>(tokens.values());
            }
        }
        byte[] body = (answer == null ? "{\"code\":404,\"message\":\"not found\"}" : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        DexNode node = new DexNode();
        for (int i = 1; i < args.length; i++) {
            String[] funding = args[i].split("[=:]");
            node.fund(funding[0], funding[1], new BigDecimal(funding[2]));
        }
        System.out.println(node.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
