// Stand-in for the XWallet backend's Me-page, asset and record calls (the FX records' detail
// [m]/v1/card/searchBillDetails is MiningEndpoints'):
// totals, assets by coin and by card, bill lists with paging and each order's detail, all computed
// from the ledger's cards, accounts and orders; the ledger's balance card is the "balance" the app shows.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.Ledger.Account;
import backend.Ledger.Card;
import backend.Ledger.Order;

public class RecordEndpoints {
    private final BackendServer server;
    private final Ledger ledger;

    RecordEndpoints(BackendServer s) {
        server = s;
        ledger = s.ledger;
        s.on("/v1/pay/owner", true, this::owner);
        s.on("/v1/pay/totalAssets", true, this::totalAssets);
        s.on("/v1/pay/findBalanceAssets", true, this::balanceAssets);
        s.on("/v1/pay/findAllOrder2", true, this::allOrders);
        s.on("/v1/pay/findBalanceOrder2", true, c -> {
            Card card = card(ledger, c.session.userNum, "");
            return statement(c, c.param("unit"), card.cardNum::equals);
        });
        s.on("/v1/pay/findCardOrder2", true, c -> {
            Card card = ledger.ownCard(c.session.userNum, c.param("cardNum"));
            return statement(c, c.param("unit"), card.cardNum::equals);
        });
        s.on("/v1/searchUSDTBalance", true, c -> statement(c, "USDT", num -> num != null));
        s.on("/v1/pay/findOrderDetail", true, c -> detail(c.session.userNum, c.param("orderId")));
    }

    /** The card a call names; an empty number is the user's balance. */
    static Card card(Ledger ledger, String userNum, String cardNum) throws ApiError {
        return cardNum == null || cardNum.isEmpty() ? ledger.balanceCard(userNum) : ledger.ownCard(userNum, cardNum);
    }

    /** The balance first, then the user's cards. */
    static List<Card> allCards(Ledger ledger, String userNum) {
        List<Card> cards = new ArrayList<>(ledger.cards(userNum));
        cards.add(0, ledger.balanceCard(userNum));
        return cards;
    }

    /** The kind of holder as the app reads a card type (CardInfoBean.type, cardType, majorType): 0 the balance, 1 a card, 2 the FX card, 3 a DApp. */
    static int majorType(Card card) {
        return card.type == Ledger.BALANCE ? 0 : card.type == Ledger.FX || card.type == Ledger.DAPP ? card.type : 1;
    }

    /** "Title (**** 1234)", as the app shows a card. */
    static String cardInfo(Card card) {
        return card.title + " (**** " + card.cardNum.substring(card.cardNum.length() - 4) + ")";
    }

    private double legal(Account account, String legalUnit) {
        return ledger.legal(account.unit, account.balance, legalUnit).doubleValue();
    }

    private Object owner(Call c) {
        String userNum = c.session.userNum;
        AccountEndpoints.Account a = server.accounts.accounts.get(userNum);
        String legalUnit = ledger.legalUnit(userNum);
        double total = 0, balance = 0;
        for (Card card : allCards(ledger, userNum)) {
            for (Account account : card.accounts.values()) {
                total += legal(account, legalUnit);
                balance += card.type == Ledger.BALANCE ? legal(account, legalUnit) : 0;
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("totalMoney", total);
        data.put("balanceMoney", balance);
        data.put("legalUnit", legalUnit);
        data.put("kycStatusOutput", one("status", a.kycStatus));
        Map<String, Object> auth = one("authType", 0);
        auth.put("firstName", "");
        auth.put("lastName", "");
        auth.put("paperworkNumber", "");
        data.put("authStatus", auth);
        Map<String, Object> merchant = one("status", MerchantEndpoints.NONE); // not registered as a merchant
        merchant.put("useSettle", 0);
        merchant.put("dt", 0);
        data.put("merchantOutput", merchant);
        Map<String, Object> user = one("nickName", a.nickName);
        user.put("gender", a.gender);
        user.put("headImgUrl", a.headImgUrl);
        user.put("status", a.status());
        data.put("userInfoOutput", user);
        return data;
    }

    private Object totalAssets(Call c) {
        String userNum = c.session.userNum;
        String legalUnit = ledger.legalUnit(userNum);
        Map<String, Map<String, Object>> byCoin = new LinkedHashMap<>();
        List<Map<String, Object>> byAccount = new ArrayList<>();
        double total = 0;
        for (Card card : allCards(ledger, userNum)) {
            for (Account account : card.accounts.values()) {
                double legal = legal(account, legalUnit);
                total += legal;
                Map<String, Object> row = coinRow(account.unit, account.balance.doubleValue(), legal, legalUnit);
                row.put("cardAppName", card.title);
                row.put("majorNum", card.cardNum);
                row.put("majorType", majorType(card));
                row.put("appFalg", card.type == Ledger.DAPP ? 1 : 0);
                byAccount.add(row);
                Map<String, Object> coin = byCoin.computeIfAbsent(account.unit, u -> coinRow(u, 0, 0, legalUnit));
                coin.put("currencyAmount", (Double) coin.get("currencyAmount") + account.balance.doubleValue());
                coin.put("legalAmount", (Double) coin.get("legalAmount") + legal);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("legalUnit", legalUnit);
        data.put("currencyUnit", "BTC");
        data.put("totalLegalAmount", total);
        data.put("totalCurrencyAmount", total / ledger.legal("BTC", BigDecimal.ONE, legalUnit).doubleValue());
        data.put("totalAssetsByCoinList", new ArrayList<>(byCoin.values()));
        data.put("totalAssetsByAccountList", byAccount);
        return data;
    }

    private static Map<String, Object> coinRow(String unit, double amount, double legal, String legalUnit) {
        Map<String, Object> row = one("currencyUnit", unit);
        row.put("currencyAmount", amount);
        row.put("legalAmount", legal);
        row.put("legalUnit", legalUnit);
        row.put("icon", "");
        return row;
    }

    private Object balanceAssets(Call c) {
        String legalUnit = ledger.legalUnit(c.session.userNum);
        List<Map<String, Object>> units = new ArrayList<>();
        double total = 0;
        for (Account account : ledger.balanceCard(c.session.userNum).accounts.values()) {
            double legal = legal(account, legalUnit);
            total += legal;
            Map<String, Object> row = one("currencyUnit", account.unit);
            row.put("currencyMoney", account.balance.doubleValue());
            row.put("legalMoney", legal);
            row.put("legalUnit", legalUnit);
            row.put("url", "");
            units.add(row);
        }
        Map<String, Object> data = one("legalUnit", legalUnit);
        data.put("totalMoney", total);
        data.put("unitOutputList", units);
        return data;
    }

    /** The user's side of an order: the card it took from or paid to. */
    private Card side(String userNum, Order o) {
        String num = userNum.equals(o.fromUser) ? o.fromCard : o.toCard;
        return num == null ? null : find(num);
    }

    /** One page of the user's orders after the order id "id" (the last one the caller holds). */
    private List<Order> page(Call c, Predicate<Order> filter, int size) {
        String userNum = c.session.userNum, after = c.param("id");
        List<Order> all = ledger.orders(o -> o.of(userNum) && filter.test(o));
        int from = 0;
        for (int i = 0; i < all.size() && !after.isEmpty(); i++) {
            if (all.get(i).orderId.equals(after)) {
                from = i + 1;
            }
        }
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private Object allOrders(Call c) {
        String userNum = c.session.userNum, type = c.param("orderType"), cardNum = c.param("cardNum");
        String legalUnit = ledger.legalUnit(userNum);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : page(c, o -> (type.isEmpty() || type.equals(String.valueOf(o.orderType)))
                && (cardNum.isEmpty() || cardNum.equals(o.fromCard) || cardNum.equals(o.toCard)), 10)) {
            Map<String, Object> row = orderRow(o, userNum, legalUnit);
            Card card = side(userNum, o);
            row.put("cardName", card == null ? "" : card.title);
            row.put("cardNum", card == null ? "" : card.cardNum);
            row.put("cardType", card == null ? 0 : majorType(card));
            row.put("toAddress", o.address);
            row.put("type", userNum.equals(o.toUser) ? 0 : 1);
            row.put("storeName", "");
            row.put("chargeName", "");
            row.put("isMerchant", 0);
            list.add(row);
        }
        return list;
    }

    private Map<String, Object> orderRow(Order o, String userNum, String legalUnit) {
        Map<String, Object> row = one("orderId", o.orderId);
        row.put("orderType", o.orderType);
        row.put("currencyMoney", o.amount.doubleValue());
        row.put("currencyUnit", o.unit);
        row.put("legalMoney", ledger.legal(o.unit, o.amount, legalUnit).doubleValue());
        row.put("legalUnit", legalUnit);
        row.put("dt", o.time);
        row.put("status", o.status);
        row.put("refundType", userNum.equals(o.fromUser) ? 1 : 0); // a refund given shows as outgoing
        return row;
    }

    /** CardOrderBean: the balance in unit of the user's cards that match and a page of their orders. */
    private Object statement(Call c, String unit, Predicate<String> cards) {
        String userNum = c.session.userNum, legalUnit = ledger.legalUnit(userNum);
        BigDecimal balance = BigDecimal.ZERO;
        for (Card card : allCards(ledger, userNum)) {
            Account account = card.accounts.get(unit);
            if (account != null && cards.test(card.cardNum)) {
                balance = balance.add(account.balance);
            }
        }
        int size = c.param("pageIndex").matches("\\d+") ? Integer.parseInt(c.param("pageIndex")) : 10;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : page(c, o -> o.unit.equals(unit) && (cards.test(o.fromCard) || cards.test(o.toCard)), size)) {
            Map<String, Object> row = orderRow(o, userNum, legalUnit);
            row.put("status", statementStatus(o));
            rows.add(row);
        }
        Map<String, Object> data = one("currencyUnit", unit);
        data.put("currencyMoney", balance.doubleValue());
        data.put("legalMoney", ledger.legal(unit, balance, legalUnit).doubleValue());
        data.put("legalUnit", legalUnit);
        data.put("messageType", 0);
        data.put("isTransfer", 1);
        data.put("stopTransferRemarks", "");
        data.put("orderOutputList", rows);
        return data;
    }

    /**
     * The statement's code for an order's state (pending, done, failed) as CardBalanceAdapter.bindStatus reads it for
     * the order's type: sends 0 processing and 3 failed, gifts 1 processing and 0 failed, the rest 1 processing, 3 done
     * and 2 failed; where the list has no word for done, a code it leaves alone (5, 3).
     */
    private static int statementStatus(Order o) {
        int[] codes = o.orderType == Ledger.WITHDRAW ? new int[]{0, 5, 3} : o.orderType == Ledger.GIVE ? new int[]{1, 3, 0} : new int[]{1, 3, 2};
        return codes[o.status];
    }

    /** OrderDetailBean of one of the user's orders, seen from the user's side. */
    private Object detail(String userNum, String orderId) throws ApiError {
        Order o = ledger.order(orderId);
        if (!o.of(userNum)) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "unknown order");
        }
        String legalUnit = ledger.legalUnit(userNum);
        Map<String, Object> d = orderRow(o, userNum, legalUnit);
        Card card = side(userNum, o), from = o.fromCard == null ? null : find(o.fromCard), to = o.toCard == null ? null : find(o.toCard);
        d.put("type", o.orderType);
        d.put("orderNo", o.orderId);
        d.put("transactionId", o.orderId);
        d.put("currencyAmount", o.amount.doubleValue());
        d.put("totalLegalMoney", d.get("legalMoney"));
        d.put("tipAmount", o.fee.doubleValue());
        d.put("feeAmount", o.fee.doubleValue());
        d.put("address", o.address);
        d.put("remark", o.remark);
        d.put("message", o.remark);
        d.put("messageType", o.remark.isEmpty() ? 0 : 1);
        d.put("isDisplayMessage", o.remark.isEmpty() ? 0 : 1);
        d.put("cardNum", card == null ? "" : card.cardNum);
        d.put("cardName", card == null ? "" : card.title);
        d.put("cardAppName", card == null ? "" : card.title);
        d.put("cardAppInfo", card == null ? "" : cardInfo(card));
        d.put("fromCardAppInfo", from == null ? o.address : cardInfo(from));
        d.put("toCardAppInfo", to == null ? o.address : cardInfo(to));
        d.put("fromMajorNum", o.fromCard == null ? "" : o.fromCard);
        d.put("toMajorNum", o.toCard == null ? "" : o.toCard);
        boolean chain = !o.address.isEmpty() && (from == null || to == null);
        d.put("tradeNo", chain ? "0x" + Integer.toHexString(o.orderId.hashCode()) + o.orderId : "");
        d.put("needConfirmedCount", "12");
        d.put("blockConfirmedCount", o.status == Ledger.DONE ? 12 : 0);
        d.put("blockExplorer", "");
        d.put("refundInfo", "");
        return d;
    }

    private Card find(String cardNum) {
        try {
            return ledger.card(cardNum);
        } catch (ApiError e) {
            return null; // unbound since
        }
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        return data;
    }
}
