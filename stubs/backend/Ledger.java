// Stand-in for the XWallet backend's wallet ledger, the one store that every money endpoint of the
// stand-in posts to: each user's cards, each card's accounts by coin unit (balance, frozen, deposit
// address), and one order list where every money movement is written once. Money comes in from
// outside only as a chain deposit does (deposit(...)); legal-currency values come from a small rate table.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.BackendServer.ApiError;

public class Ledger {
    /** The app's toast shows msg for codes it has no text for. */
    public static final int UNKNOWN_CARD = 50001, WRONG_PAY_PASSWORD = 50002, CARD_BOUND = 50003, NOT_ENOUGH = 50004;
    /** BillOrderType codes. */
    public static final int RECHARGE = 0, CONSUME = 1, WITHDRAW = 2, GIVE = 3, USER_CONSUME = 6, CHEQUES = 7, REFUND = 9,
            TRANSFER = 10, NEWS_RECHARGE = 14, NEWS_WITHDRAW = 15, RED_SEND = 18, RED_RECEIVED = 19, RED_REFUND = 20;
    /** Card types as CardInfoBean.type reads them; BALANCE is the user's balance account, kept as a hidden card. */
    public static final int VIRTUAL = 0, PHYSICAL = 1, FX = 2, DAPP = 3, BALANCE = -1;
    /** Order states. */
    public static final int PENDING = 0, DONE = 1, FAILED = 2;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    /** USD value of one coin, and how many of each legal unit one USD buys. */
    public final Map<String, BigDecimal> usdPrices = new LinkedHashMap<>();
    public final Map<String, BigDecimal> legalRates = new LinkedHashMap<>();

    /** One coin account of a card. */
    public static class Account {
        public final String cardNum, unit, address;
        public BigDecimal balance = BigDecimal.ZERO, frozen = BigDecimal.ZERO;

        Account(String cardNum, String unit, String address) {
            this.cardNum = cardNum;
            this.unit = unit;
            this.address = address;
        }
    }

    /** One card of a user: type as CardInfoBean.type reads it (2 FX, 3 DApp, others xwallet cards). */
    public static class Card {
        public final String cardNum, userNum, styleCode;
        public final int type;
        public String title, style = "", description = "", specialType = "";
        public final Map<String, Account> accounts = new LinkedHashMap<>();

        Card(String cardNum, String userNum, String styleCode, int type, String title) {
            this.cardNum = cardNum;
            this.userNum = userNum;
            this.styleCode = styleCode;
            this.type = type;
            this.title = title;
        }
    }

    /** One money movement. */
    public static class Order {
        public final String orderId = String.valueOf(System.nanoTime()) + RANDOM.nextInt(1000);
        public final long time = System.currentTimeMillis();
        public final int orderType;
        public final String unit, fromUser, fromCard, toUser, toCard;
        public final BigDecimal amount, fee;
        public int status;
        public String remark = "", address = "";

        Order(int orderType, String unit, BigDecimal amount, BigDecimal fee, String fromUser, String fromCard,
              String toUser, String toCard, int status) {
            this.orderType = orderType;
            this.unit = unit;
            this.amount = amount;
            this.fee = fee;
            this.fromUser = fromUser;
            this.fromCard = fromCard;
            this.toUser = toUser;
            this.toCard = toCard;
            this.status = status;
        }

        /** Whether the order moved money of this user. */
        public boolean of(String userNum) {
            return userNum.equals(fromUser) || userNum.equals(toUser);
        }
    }

    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final BackendServer server;

    Ledger(BackendServer server) {
        this.server = server;
        for (Object[] price : new Object[][]{{"USDT", "1"}, {"BTC", "60000"}, {"ETH", "3000"}, {"BNB", "300"},
                {"NPXS", "0.001"}, {"XEM", "0.05"}, {"FX", "0.2"}, {"PXP", "0.01"}}) {
            usdPrices.put((String) price[0], new BigDecimal((String) price[1]));
        }
        for (Object[] rate : new Object[][]{{"USD", "1"}, {"EUR", "0.92"}, {"CNY", "7.2"}, {"JPY", "150"},
                {"KRW", "1350"}, {"GBP", "0.79"}, {"HKD", "7.8"}, {"TWD", "32"}}) {
            legalRates.put((String) rate[0], new BigDecimal((String) rate[1]));
        }
    }

    /** A new card of the user, with no accounts until a coin is deposited or moved to it. */
    public synchronized Card newCard(String userNum, String styleCode, int type, String title) {
        String cardNum = freeCardNum();
        Card card = new Card(cardNum, userNum, styleCode, type, title);
        cards.put(cardNum, card);
        return card;
    }

    /** A card whose number was issued outside the ledger (a printed card being bound); a number in use is CARD_BOUND. */
    public synchronized Card addCard(String cardNum, String userNum, String styleCode, int type, String title) throws ApiError {
        if (cards.containsKey(cardNum)) {
            throw new ApiError(CARD_BOUND, "card already bound");
        }
        Card card = new Card(cardNum, userNum, styleCode, type, title);
        cards.put(cardNum, card);
        return card;
    }

    /** A card number that no card of the ledger has. */
    public synchronized String freeCardNum() {
        String cardNum;
        do {
            cardNum = digits(16);
        } while (cards.containsKey(cardNum));
        return cardNum;
    }

    /** The user's cards, oldest first (the balance card is not one of them). */
    public synchronized List<Card> cards(String userNum) {
        List<Card> list = new ArrayList<>();
        for (Card card : cards.values()) {
            if (card.userNum.equals(userNum) && card.type != BALANCE) {
                list.add(card);
            }
        }
        return list;
    }

    /** The user's balance account (the app's "balance", apart from cards), as a hidden card opened on first use. */
    public synchronized Card balanceCard(String userNum) {
        for (Card card : cards.values()) {
            if (card.userNum.equals(userNum) && card.type == BALANCE) {
                return card;
            }
        }
        return newCard(userNum, "BALANCE", BALANCE, "Balance");
    }

    /** What all accounts of the card are worth in the legal unit. */
    public synchronized BigDecimal legal(Card card, String legalUnit) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Account account : card.accounts.values()) {
            sum = sum.add(legal(account.unit, account.balance, legalUnit));
        }
        return sum;
    }

    /** The card with this number, of any user. */
    public synchronized Card card(String cardNum) throws ApiError {
        Card card = cards.get(cardNum);
        if (card == null) {
            throw new ApiError(UNKNOWN_CARD, "unknown card");
        }
        return card;
    }

    /** The user's own card with this number. */
    public synchronized Card ownCard(String userNum, String cardNum) throws ApiError {
        Card card = card(cardNum);
        if (!card.userNum.equals(userNum)) {
            throw new ApiError(UNKNOWN_CARD, "unknown card");
        }
        return card;
    }

    /** Takes the card off its user (unbinding); its orders stay. */
    public synchronized void remove(Card card) {
        cards.remove(card.cardNum);
    }

    /** The card's account in this unit, opened (with its deposit address) on first use. */
    public synchronized Account account(Card card, String unit) {
        return card.accounts.computeIfAbsent(unit, u -> new Account(card.cardNum, u, newAddress(u)));
    }

    /** The account whose deposit address this is, or null for an address outside the ledger. */
    public synchronized Account accountByAddress(String address) {
        for (Card card : cards.values()) {
            for (Account account : card.accounts.values()) {
                if (account.address.equalsIgnoreCase(address)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** A chain deposit to the card's address in this unit: credits it and writes a recharge order. */
    public synchronized Order deposit(String userNum, String cardNum, String unit, BigDecimal amount) throws ApiError {
        Account to = account(ownCard(userNum, cardNum), unit);
        to.balance = to.balance.add(amount);
        Order order = order(RECHARGE, unit, amount, BigDecimal.ZERO, null, null, userNum, cardNum, DONE);
        order.address = to.address;
        return order;
    }

    /** Takes amount (and fee) from the account; not enough balance is the app's error. */
    public synchronized void debit(Account from, BigDecimal amount) throws ApiError {
        if (amount.signum() <= 0) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "amount must be positive");
        }
        if (from.balance.compareTo(amount) < 0) {
            throw new ApiError(NOT_ENOUGH, "not enough balance");
        }
        from.balance = from.balance.subtract(amount);
    }

    public synchronized void credit(Account to, BigDecimal amount) {
        to.balance = to.balance.add(amount);
    }

    /** Moves amount between two accounts of the ledger and writes one order of this type. */
    public synchronized Order move(int orderType, Account from, Account to, BigDecimal amount) throws ApiError {
        debit(from, amount);
        credit(to, amount);
        Card fromCard = cards.get(from.cardNum), toCard = cards.get(to.cardNum);
        return order(orderType, from.unit, amount, BigDecimal.ZERO, fromCard == null ? null : fromCard.userNum,
                from.cardNum, toCard == null ? null : toCard.userNum, to.cardNum, DONE);
    }

    /** Writes one order. */
    public synchronized Order order(int orderType, String unit, BigDecimal amount, BigDecimal fee, String fromUser,
                                    String fromCard, String toUser, String toCard, int status) {
        Order order = new Order(orderType, unit, amount, fee, fromUser, fromCard, toUser, toCard, status);
        orders.add(order);
        return order;
    }

    /** The orders that match, newest first. */
    public synchronized List<Order> orders(Predicate<Order> filter) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (filter.test(orders.get(i))) {
                list.add(orders.get(i));
            }
        }
        return list;
    }

    public synchronized Order order(String orderId) throws ApiError {
        for (Order order : orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        throw new ApiError(AccountEndpoints.BAD_PARAMS, "unknown order");
    }

    /** The user's pay password, compared as the app sends it (MD5 hex of the input). */
    public void checkPayPassword(String userNum, String payPassword) throws ApiError {
        AccountEndpoints.Account account = server.accounts.accounts.get(userNum);
        if (account == null || account.payPassword == null || !account.payPassword.equalsIgnoreCase(payPassword)) {
            throw new ApiError(WRONG_PAY_PASSWORD, "wrong pay password");
        }
    }

    /** USD price of a coin (0 for a coin the table doesn't know). */
    public BigDecimal usd(String unit) {
        return usdPrices.getOrDefault(unit == null ? "" : unit.toUpperCase(), BigDecimal.ZERO);
    }

    /** What amount of the coin is worth in the legal unit, 2 decimals. */
    public BigDecimal legal(String unit, BigDecimal amount, String legalUnit) {
        return amount.multiply(usd(unit)).multiply(legalRates.getOrDefault(legalUnit, BigDecimal.ONE))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /** The legal unit the user chose (USD by default). */
    public String legalUnit(String userNum) {
        AccountEndpoints.Account account = server.accounts.accounts.get(userNum);
        return account == null ? "USD" : account.legalUnit;
    }

    private static String digits(int n) {
        StringBuilder s = new StringBuilder().append(1 + RANDOM.nextInt(9));
        while (s.length() < n) {
            s.append(RANDOM.nextInt(10));
        }
        return s.toString();
    }

    /** A deposit address in the chain's form: base58 from 1 for BTC, 0x and 40 hex digits otherwise. */
    static String newAddress(String unit) {
        if ("BTC".equalsIgnoreCase(unit)) {
            StringBuilder s = new StringBuilder("1");
            while (s.length() < 34) {
                s.append(BASE58.charAt(RANDOM.nextInt(BASE58.length())));
            }
            return s.toString();
        }
        return "0x" + AccountEndpoints.randomHex(20);
    }
}
