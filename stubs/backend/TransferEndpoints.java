// Stand-in for the XWallet backend's sending, withdrawal and address-book calls (all but the
// card-to-card transfer, and the deposit reads searchUnitRemarks, searchSpecialUnitRemarks,
// searchTransferCardAppList).
// The unit's minimum applies to every send. An address of the ledger is an internal transfer (a
// withdraw order for the sender and a recharge order for the receiver, no fee); any other address must have its chain's form and leaves as a
// withdraw order that stays pending, as a chain would leave it. Pay password, e-mail/SMS codes and the
// authenticator code are checked against what AccountEndpoints keeps; fee and minimum per unit come
// from FEES.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.Ledger.Account;
import backend.Ledger.Card;
import backend.Ledger.Order;

public class TransferEndpoints {
    /** Below the unit's minimum (the app shows its minimum-withdrawal toast); an address not of the unit's chain. */
    public static final int BELOW_MINIMUM = 20043, BAD_ADDRESS = 50011, BAD_REMARKS = 50012;
    /** Per unit: the fee of an outside withdrawal (wallet or FX earnings) and its minimum amount. */
    public static final Map<String, BigDecimal[]> FEES = new LinkedHashMap<>();
    /** Per unit: the outside address form and the deposit remark (memo units carry a message). */
    private static final Map<String, Pattern> FORMS = new LinkedHashMap<>();
    private static final Pattern HEX = Pattern.compile("0x[0-9a-fA-F]{40}");
    private static final Set<String> MEMO_UNITS = new HashSet<>(Collections.singletonList("XEM"));
    private static final BigDecimal DAY_LIMIT_BTC = new BigDecimal("2");

    static {
        for (String[] row : new String[][]{{"USDT", "1", "2"}, {"BTC", "0.0005", "0.001"}, {"ETH", "0.005", "0.01"},
                {"BNB", "0.001", "0.01"}, {"NPXS", "100", "500"}, {"XEM", "0.15", "1"}, {"FX", "5", "10"}, {"PXP", "10", "50"}}) {
            FEES.put(row[0], new BigDecimal[]{new BigDecimal(row[1]), new BigDecimal(row[2])});
        }
        FORMS.put("BTC", Pattern.compile("[13][1-9A-HJ-NP-Za-km-z]{25,34}|bc1[02-9ac-hj-np-z]{8,87}"));
        FORMS.put("XEM", Pattern.compile("N[A-Z2-7]{39}"));
        FORMS.put("NPXSXEM", FORMS.get("XEM")); // NPXS on the NEM chain
    }

    /** One address of a user's withdrawal address book. */
    public static class BookEntry {
        public final String id = AccountEndpoints.randomHex(8), unit, address, remarks;

        BookEntry(String unit, String address, String remarks) {
            this.unit = unit;
            this.address = address;
            this.remarks = remarks;
        }
    }

    /** Address books by userNum. */
    public final Map<String, List<BookEntry>> books = new ConcurrentHashMap<>();
    /** Codes already spent on a withdrawal or an address ("contact:code"). */
    private final Set<String> spent = ConcurrentHashMap.newKeySet();
    private final BackendServer server;
    private final Ledger ledger;

    TransferEndpoints(BackendServer s) {
        server = s;
        ledger = s.ledger;
        s.on("/v1/transfer/userCardsNew", true, this::userCards);
        s.on("/v1/transfer/search", true, this::search);
        s.on("/v1/withdraw/scanChainAddress", true, c -> scan(c.param("address"), c.param("unit")));
        s.on("/v1/withdraw/scanAddress", true, c -> scan(c.param("address"), ""));
        s.on("/v1/verifyAddress", true, c -> {
            checkAddress(c.param("unit"), c.param("address"));
            return true;
        });
        s.on("/v1/withdraw/refactor/withDrawAndGoogleAuthCode", true, c -> withdraw(c, c.param("balance"), c.param("gooleAuthCode"), c.param("message")) != null);
        s.on("/v1/withdraw/refactor/withdraw", true, c -> withdraw(c, c.param("balance"), "", "") != null);
        s.on("/v1/withdraw/refactor/fxWithDraw", true, c -> RecordEndpoints.one("result", withdraw(c, c.param("amount"), c.param("googleAuthCode"), c.param("remark")) != null ? 1 : 0));
        s.on("/v1/card/searchTransferRemarks", true, c -> remarks(c.param("unit")));
        s.on("/v1/card/searchSpecialUnitRemarks", true, c -> remarks(c.param("unit")));
        s.on("/v1/card/searchUnitRemarks", true, c -> {
            Map<String, Object> data = remarks(c.param("unit"));
            data.put("unitType", ChainEndpoints.CHAINS.containsKey(c.param("unit").toUpperCase()) ? 1 : 0);
            return data;
        });
        s.on("/v1/refactor/card/searchTransferCardAppList", true, this::destinations);
        s.on("/v1/withdraw/findWithdrawAddressList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BookEntry e : book(c.session.userNum)) {
                if (e.unit.equalsIgnoreCase(c.param("unit"))) {
                    Map<String, Object> row = RecordEndpoints.one("id", e.id);
                    row.put("address", e.address);
                    row.put("currencyUnit", e.unit);
                    row.put("remarks", e.remarks);
                    list.add(row);
                }
            }
            return list;
        });
        s.on("/v1/withdraw/newAddWithDrawAddress", true, this::addAddress);
        s.on("/v1/withdraw/deleteWithDrawBalance", true, c -> book(c.session.userNum).removeIf(e -> e.id.equals(c.param("id"))));
    }

    private List<BookEntry> book(String userNum) {
        return books.computeIfAbsent(userNum, u -> Collections.synchronizedList(new ArrayList<>()));
    }

    static BigDecimal[] fees(String unit) {
        return FEES.getOrDefault(unit.toUpperCase(), new BigDecimal[]{new BigDecimal("0.001"), new BigDecimal("0.01")});
    }

    /** The ledger account an address belongs to, or null for an outside address of the unit's form; else BAD_ADDRESS (also the mining's rule). */
    Account checkAddress(String unit, String address) throws ApiError {
        Account internal = ledger.accountByAddress(address.trim());
        if (internal != null && internal.unit.equalsIgnoreCase(unit)) {
            return internal;
        }
        if (internal != null || !FORMS.getOrDefault(unit.toUpperCase(), HEX).matcher(address.trim()).matches()) {
            throw new ApiError(BAD_ADDRESS, "not a " + unit + " address");
        }
        return null;
    }

    /** AddressBean: isXwallet 1 for an address of the ledger, 0 for an outside one, -1 for no address of the unit. */
    private Object scan(String address, String unit) {
        Account internal = ledger.accountByAddress(address.trim());
        int kind;
        if (unit.isEmpty()) {
            kind = internal != null ? 1 : HEX.matcher(address).matches() || FORMS.values().stream().anyMatch(p -> p.matcher(address).matches()) ? 0 : -1;
        } else {
            try {
                kind = checkAddress(unit, address) != null ? 1 : 0;
            } catch (ApiError e) {
                kind = -1;
            }
        }
        Map<String, Object> data = RecordEndpoints.one("address", address);
        data.put("isXwallet", kind);
        return data;
    }

    /** TransferUserCardsBean list: the user's xwallet cards with their coin accounts. */
    private Object userCards(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : RecordEndpoints.allCards(ledger, c.session.userNum)) {
            if (card.type == Ledger.FX || card.type == Ledger.DAPP) {
                continue;
            }
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (Account account : card.accounts.values()) {
                Map<String, Object> row = RecordEndpoints.one("currencyUnit", account.unit);
                row.put("currencyAmount", account.balance.doubleValue());
                row.put("icon", "");
                accounts.add(row);
            }
            Map<String, Object> row = RecordEndpoints.one("majorNum", card.cardNum);
            row.put("majorType", RecordEndpoints.majorType(card));
            row.put("cardAppName", card.title);
            row.put("cardAppInfo", RecordEndpoints.cardInfo(card));
            row.put("cardStyle", new LinkedHashMap<>());
            row.put("accountList", accounts);
            list.add(row);
        }
        return list;
    }

    /** TransferSearchBean of the card's account in the unit. */
    private Object search(Call c) throws ApiError {
        String userNum = c.session.userNum, unit = c.param("currencyUnit"), legalUnit = ledger.legalUnit(userNum);
        Account account = ledger.account(RecordEndpoints.card(ledger, userNum, c.param("cardNum")), unit);
        BigDecimal used = BigDecimal.ZERO;
        long dayStart = System.currentTimeMillis() - 24L * 3600 * 1000;
        for (Order o : ledger.orders(o -> userNum.equals(o.fromUser) && o.orderType == Ledger.WITHDRAW && o.time > dayStart)) {
            used = used.add(ledger.legal(o.unit, o.amount.add(o.fee), "USD"));
        }
        BigDecimal btcUsd = ledger.usd("BTC");
        Map<String, Object> data = RecordEndpoints.one("currencyUnit", unit);
        data.put("balance", account.balance.doubleValue());
        data.put("rate", ledger.legal(unit, BigDecimal.ONE, legalUnit).doubleValue());
        data.put("legalUnit", legalUnit);
        data.put("feeRate", fees(unit)[0].doubleValue());
        data.put("minLimit", fees(unit)[1].doubleValue());
        data.put("messageType", MEMO_UNITS.contains(unit.toUpperCase()) ? 1 : 0);
        data.put("chainType", 0);
        data.put("dayLimit", DAY_LIMIT_BTC.doubleValue());
        data.put("userQuota", DAY_LIMIT_BTC.subtract(used.divide(btcUsd, 8, BigDecimal.ROUND_HALF_UP)).max(BigDecimal.ZERO).doubleValue());
        data.put("kycState", server.accounts.accounts.get(userNum).kycStatus);
        return data;
    }

    /** SearchUnitRemarksBean: the deposit/transfer remark of the unit (memo units need their message). */
    private static Map<String, Object> remarks(String unit) {
        boolean memo = MEMO_UNITS.contains(unit.toUpperCase());
        Map<String, Object> data = RecordEndpoints.one("remarks", memo
                ? "Send " + unit + " with the message shown, or the deposit can't be credited."
                : "Send only " + unit + " to this address; other coins sent to it are lost.");
        data.put("isCountdown", 1);
        data.put("fontColor", memo ? "255,0,0" : "51,51,51");
        data.put("unitType", 0);
        return data;
    }

    /** TransferCardAppBean list: the user's other cards that hold or can open an account in the unit. */
    private Object destinations(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : RecordEndpoints.allCards(ledger, c.session.userNum)) {
            if (card.type != Ledger.DAPP && !card.cardNum.equals(c.param("cardNum"))) {
                Map<String, Object> row = RecordEndpoints.one("cardNum", card.cardNum);
                row.put("cardName", card.title);
                row.put("cardType", RecordEndpoints.majorType(card));
                row.put("icon", "");
                list.add(row);
            }
        }
        return list;
    }

    /** The codes a money step needs: the authenticator code with 2FA on, else the code of each contact the user has. */
    private void checkCodes(AccountEndpoints.Account a, String emailCode, String mobileCode, String otpCode, boolean otp) throws ApiError {
        List<String> used = new ArrayList<>();
        if (otp && a.otpAuthStatus == 1) {
            long now = System.currentTimeMillis();
            boolean ok = false;
            for (int step = -1; step <= 1 && a.otpSecret != null; step++) {
                ok |= AccountEndpoints.totp(a.otpSecret, now + step * 30000L).equals(otpCode);
            }
            if (!ok) {
                throw new ApiError(AccountEndpoints.CODE_WRONG, "authenticator code error");
            }
            return;
        }
        for (String[] pair : new String[][]{{a.email, emailCode}, {a.mobile, mobileCode}}) {
            if (!pair[0].isEmpty()) {
                if (pair[1].isEmpty() || !pair[1].equals(server.accounts.pendingCode(pair[0])) || spent.contains(pair[0] + ":" + pair[1])) {
                    throw new ApiError(AccountEndpoints.CODE_WRONG, "verification code error");
                }
                used.add(pair[0] + ":" + pair[1]);
            }
        }
        spent.addAll(used);
    }

    /** Sends amount from the card (empty: the balance card) to the address: inside the ledger, or out as a pending withdraw order. */
    private Order withdraw(Call c, String amountText, String otpCode, String message) throws ApiError {
        String userNum = c.session.userNum, unit = c.param("unit"), address = c.param("address").trim();
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText);
        } catch (NumberFormatException e) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "amount required");
        }
        Account from = ledger.account(RecordEndpoints.card(ledger, userNum, c.param("cardNum")), unit);
        Account to = checkAddress(unit, address);
        if (amount.compareTo(fees(unit)[1]) < 0) {
            throw new ApiError(BELOW_MINIMUM, "below the minimum withdrawal");
        }
        ledger.checkPayPassword(userNum, c.param("payPassword"));
        checkCodes(server.accounts.accounts.get(userNum), c.param("emailCode"), c.param("mobileCode"), otpCode, true);
        synchronized (ledger) {
            if (to != null) {
                ledger.debit(from, amount);
                ledger.credit(to, amount);
                String toUser = ledger.card(to.cardNum).userNum;
                Order in = ledger.order(Ledger.RECHARGE, unit, amount, BigDecimal.ZERO, null, null, toUser, to.cardNum, Ledger.DONE);
                in.address = address;
                in.remark = message;
                Order out = ledger.order(Ledger.WITHDRAW, unit, amount, BigDecimal.ZERO, userNum, from.cardNum, null, null, Ledger.DONE);
                out.address = address;
                out.remark = message;
                return out;
            }
            BigDecimal fee = fees(unit)[0];
            if (amount.compareTo(fee) <= 0) {
                throw new ApiError(BELOW_MINIMUM, "below the minimum withdrawal");
            }
            ledger.debit(from, amount);
            Order out = ledger.order(Ledger.WITHDRAW, unit, amount.subtract(fee), fee, userNum, from.cardNum, null, null, Ledger.PENDING);
            out.address = address;
            out.remark = message;
            return out;
        }
    }

    private Object addAddress(Call c) throws ApiError {
        String userNum = c.session.userNum, unit = c.param("unit"), address = c.param("address").trim(), remarks = c.param("remarks").trim();
        if (remarks.isEmpty() || remarks.length() > 50) {
            throw new ApiError(BAD_REMARKS, "remarks must have 1 to 50 characters");
        }
        checkAddress(unit, address);
        ledger.checkPayPassword(userNum, c.param("payPassword"));
        checkCodes(server.accounts.accounts.get(userNum), c.param("emailCode"), c.param("mobileCode"), "", false);
        book(userNum).add(new BookEntry(unit, address, remarks));
        return true;
    }
}
