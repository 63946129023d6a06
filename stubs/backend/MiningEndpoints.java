// Stand-in for the XWallet backend's mining calls (prefix /xwallet/forward/apiMining/api), kept on the
// ledger: the FX card (a ledger card of type FX) holds the principal (NPXS) moved in from and out to the user's
// xwallet card, and the FX earnings that mine(...) pays on it (the mining is the server's part; runs and tests
// call it); earnings leave to an outside address as a pending withdraw order within the day's limit. Chain
// addresses that earn on their own principal are kept per address with their authorisation records;
// authorise(...) stands for the chain confirming a step. Each mining movement is a ledger order, and its
// mining record type (3 earnings withdrawal, 4 income, 6 principal in, 8 principal out) is kept here; the FX card's
// other withdrawals (fxWithDraw) and deposits are its records too, as 3 and 6.
package backend;

import backend.BackendServer.ApiError;
import backend.Ledger.Account;
import backend.Ledger.Card;
import backend.Ledger.Order;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiningEndpoints {
    public static final String PRINCIPAL = "NPXS", EARN = "FX";
    /** Principal moves must be above this; earnings withdrawals at least EARN_MIN and within EARN_DAY_LIMIT a day. */
    public static final BigDecimal PRINCIPAL_MIN = new BigDecimal("100"), EARN_MIN = new BigDecimal("10"),
            EARN_DAY_LIMIT = new BigDecimal("1000");
    public static final int WITHDRAW = 3, INCOME = 4, PRINCIPAL_IN = 6, PRINCIPAL_OUT = 8;

    /** An outside address that mines on its own principal, with its authorisation steps. */
    public static class ChainAddress {
        public final String id = AccountEndpoints.randomHex(8), userNum, address, unit;
        public final long dt = System.currentTimeMillis();
        public String remarkName;
        /** 0 waiting for the user's signed transfer, 1 authorised, 2 earning, 3 returning the principal. */
        public int authStatus;
        public BigDecimal principal = BigDecimal.ZERO, earned = BigDecimal.ZERO;
        /** One record per step (status 0 to 3); a step not reached yet has authDt 0. */
        public final List<Map<String, Object>> steps = new ArrayList<>();
        private Map<String, Object> last = new HashMap<>();

        ChainAddress(String userNum, String address, String unit, String remarkName) {
            this.userNum = userNum;
            this.address = address;
            this.unit = unit;
            this.remarkName = remarkName;
            for (int i = 0; i < 4; i++) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("authDt", 0L);
                step.put("hash", "");
                step.put("chainUrl", "");
                steps.add(step);
            }
        }

        int authType() {
            return unit.equals("NPXSXEM") ? 1 : 0;
        }
    }

    public final Map<String, ChainAddress> chainAddresses = new ConcurrentHashMap<>();
    /** The earnings withdrawal address books by userNum (apart from the wallet's own book). */
    public final Map<String, List<TransferEndpoints.BookEntry>> earnBooks = new ConcurrentHashMap<>();
    /** Mining record type by ledger order id. */
    private final Map<String, Integer> records = new ConcurrentHashMap<>();
    private final Ledger ledger;
    private final BackendServer server;

    MiningEndpoints(BackendServer s) {
        server = s;
        ledger = s.ledger;
        s.on("/v1/principalRecharge/searchPrincipalRechargeDetail", true, c -> principalDetail(c.session.userNum, true));
        s.on("/v1/principalWithdraw/searchPrincipalWithdrawDetail", true, c -> principalDetail(c.session.userNum, false));
        s.on("/v1/principalRecharge/createPrincipalRecharge", true, c -> movePrincipal(c, true));
        s.on("/v1/principalWithdraw/createPrincipalWithdraw", true, c -> movePrincipal(c, false));
        s.on("/v1/principalRecharge/nemPrincipalRechargePreparation", true, c -> {
            Map<String, Object> data = new HashMap<>();
            data.put("toAddress", ledger.account(fxCard(c.session.userNum), "NPXSXEM").address);
            data.put("message", c.session.userNum); // the memo that names whose principal a NEM deposit is
            return data;
        });
        s.on("/v1/card/searchCardPrincipalAccount", true, c -> principalAccounts(c.session.userNum, c.param("unit"), c.param("id"), c.param("pageSize")));
        s.on("/v1/card/searchCardUnit", true, c -> cardUnit(c.session.userNum, c.param("unit"), c.param("id"), c.param("pageIndex")));
        s.on("/v1/card/searchBillDetails", true, c -> billDetails(c.session.userNum, c.param("transactionId")));
        s.on("/v1/earnWithdraw/searchEarnWithdrawConfig", true, c -> earnConfig(c.session.userNum, c.param("unit")));
        s.on("/v1/earnWithdraw/checkEarnWithdrawAddress", true, c -> success(checkAddress(c.param("address"), c.param("unit"))));
        s.on("/v1/earnWithdraw/checkEarnWithdraw", true, c -> {
            checkAddress(c.param("address"), c.param("unit"));
            return success(checkEarnAmount(c.session.userNum, c.param("unit"), new BigDecimal(c.param("amount"))));
        });
        s.on("/v1/earnWithdraw/searchEarnWithdrawAddressList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (TransferEndpoints.BookEntry e : earnBook(c.session.userNum)) {
                if (e.unit.equals(c.param("currencyUnit"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", e.id);
                    row.put("address", e.address);
                    row.put("currencyUnit", e.unit);
                    row.put("remarks", e.remarks);
                    list.add(row);
                }
            }
            return list;
        });
        s.on("/v1/earnWithdraw/createEarnWithdrawAddress", true, c -> {
            String remarks = c.param("remarks").trim(), unit = c.param("unit");
            if (remarks.isEmpty() || remarks.length() > 50) {
                throw new ApiError(TransferEndpoints.BAD_REMARKS, "remarks must have 1 to 50 characters");
            }
            checkAddress(c.param("address"), unit);
            checkCodesAndPassword(c);
            earnBook(c.session.userNum).add(new TransferEndpoints.BookEntry(unit, c.param("address"), remarks));
            return success(true);
        });
        s.on("/v1/earnWithdraw/createEarnWithdraw", true, c -> {
            checkCodesAndPassword(c);
            String unit = c.param("unit");
            checkAddress(c.param("address"), unit);
            BigDecimal amount = new BigDecimal(c.param("balance"));
            Account from = checkEarnAmount(c.session.userNum, unit, amount);
            ledger.debit(from, amount);
            BigDecimal fee = TransferEndpoints.fees(unit)[0];
            Order order = ledger.order(Ledger.WITHDRAW, unit, amount.subtract(fee), fee, c.session.userNum,
                    from.cardNum, null, null, Ledger.PENDING);
            order.address = c.param("address");
            records.put(order.orderId, WITHDRAW);
            return success(true);
        });
        s.on("/v1/chain/createChainAddress", true, c -> {
            if (chainAddresses.containsKey(c.param("address"))) {
                throw new ApiError(TransferEndpoints.BAD_ADDRESS, "address already added");
            }
            String unit = c.param("unit");
            ChainAddress chain = new ChainAddress(c.session.userNum, checkAddress(c.param("address"), unit), unit, c.param("remarkName"));
            chainAddresses.put(chain.address, chain);
            return success(true);
        });
        s.on("/v1/chain/modifyChainAddress", true, c -> {
            if (c.param("remarkName").isEmpty()) {
                throw new ApiError(TransferEndpoints.BAD_REMARKS, "remark required");
            }
            chain(c.session.userNum, c.param("address")).remarkName = c.param("remarkName");
            return success(true);
        });
        s.on("/v1/chain/searchChainAddressDetails", true, c -> {
            ChainAddress chain = chain(c.session.userNum, c.param("address"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address", chain.address);
            data.put("authStatus", chain.authStatus);
            data.put("balance", chain.principal.toPlainString());
            data.put("currencyUnit", chain.unit);
            data.put("dt", chain.dt);
            data.put("remarkName", chain.remarkName);
            data.put("status", chain.authStatus);
            return data;
        });
        s.on("/v1/chain/searchChainNPXSAddressAuthDetails", true, c -> {
            ChainAddress chain = chain(c.session.userNum, c.param("address"));
            Card fx = fxCard(c.session.userNum);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address", chain.address);
            data.put("earnAmount", chain.earned.toPlainString());
            data.put("earnUnit", EARN);
            data.put("principalAmount", chain.principal.toPlainString());
            data.put("principalUnit", chain.unit);
            data.put("status", chain.authStatus);
            data.put("xwalletAddress", ledger.account(fx, chain.unit).address);
            data.put("xwalletFxAddress", ledger.account(fx, EARN).address);
            data.put("authDetailsList", chain.steps);
            return data;
        });
        s.on("/v1/chain/searchChainNPXSXEMAddressAuthDetails", true, c -> {
            ChainAddress chain = chain(c.session.userNum, c.param("address"));
            Map<String, Object> step = chain.last;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address", chain.address);
            data.put("chainUrl", step.get("chainUrl"));
            data.put("hash", step.get("hash"));
            data.put("dt", chain.dt);
            data.put("shouldMessage", chain.id);
            data.put("shouldPrincipalAmount", PRINCIPAL_MIN.toPlainString());
            data.put("factMessage", step.isEmpty() ? "" : chain.id);
            data.put("factPrincipalAmount", chain.principal.toPlainString());
            data.put("factPrincipalDt", step.get("authDt"));
            data.put("principalUnit", chain.unit);
            data.put("status", chain.authStatus);
            data.put("xwalletAddress", ledger.account(fxCard(c.session.userNum), chain.unit).address);
            return data;
        });
    }

    private static Map<String, Object> success(Object ignored) {
        Map<String, Object> data = new HashMap<>();
        data.put("isSuccess", true);
        data.put("success", true);
        return data;
    }

    public List<TransferEndpoints.BookEntry> earnBook(String userNum) {
        return earnBooks.computeIfAbsent(userNum, u -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The pay password, and the code mailed (or sent by SMS) to each contact the user has. */
    private void checkCodesAndPassword(BackendServer.Call c) throws ApiError {
        ledger.checkPayPassword(c.session.userNum, c.param("payPassword"));
        AccountEndpoints.Account a = server.accounts.accounts.get(c.session.userNum);
        for (String[] pair : new String[][]{{a.email, c.param("emailCode")}, {a.mobile, c.param("mobileCode")}}) {
            if (!pair[0].isEmpty() && (pair[1].isEmpty() || !pair[1].equals(server.accounts.pendingCode(pair[0])))) {
                throw new ApiError(AccountEndpoints.CODE_WRONG, "verification code error");
            }
        }
    }

    public Card fxCard(String userNum) throws ApiError {
        for (Card card : ledger.cards(userNum)) {
            if (card.type == Ledger.FX) {
                return card;
            }
        }
        throw new ApiError(Ledger.UNKNOWN_CARD, "no FX card");
    }

    /** The user's xwallet card the principal comes from and goes back to. */
    private Card outCard(String userNum) throws ApiError {
        for (Card card : ledger.cards(userNum)) {
            if (card.type == Ledger.VIRTUAL || card.type == Ledger.PHYSICAL) {
                return card;
            }
        }
        throw new ApiError(Ledger.UNKNOWN_CARD, "no xwallet card");
    }

    private ChainAddress chain(String userNum, String address) throws ApiError {
        ChainAddress chain = chainAddresses.get(address);
        if (chain == null || !chain.userNum.equals(userNum)) {
            throw new ApiError(TransferEndpoints.BAD_ADDRESS, "unknown chain address");
        }
        return chain;
    }

    /** The address, if it has the unit's form (TransferEndpoints' rule: 0x form for FX, N… for NPXSXEM). */
    private String checkAddress(String address, String unit) throws ApiError {
        server.transfers.checkAddress(unit, address);
        return address;
    }

    private Map<String, Object> principalDetail(String userNum, boolean in) throws ApiError {
        Card fx = fxCard(userNum), out = outCard(userNum);
        Map<String, Object> account = new HashMap<>();
        account.put("amount", ledger.account(in ? out : fx, PRINCIPAL).balance.toPlainString());
        account.put("unit", PRINCIPAL);
        Map<String, Object> data = new HashMap<>();
        data.put("fxCardNum", fx.cardNum);
        data.put("outCardNum", out.cardNum);
        data.put("minAmount", PRINCIPAL_MIN);
        data.put("accountInfoList", java.util.Collections.singletonList(account));
        return data;
    }

    private Object movePrincipal(BackendServer.Call c, boolean in) throws ApiError {
        String userNum = c.session.userNum;
        BigDecimal amount = new BigDecimal(c.param("amount"));
        if (amount.compareTo(PRINCIPAL_MIN) <= 0) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "amount must be above " + PRINCIPAL_MIN);
        }
        Card fx = ledger.ownCard(userNum, c.param("fxCardNum")), out = ledger.ownCard(userNum, c.param("outCardNum"));
        if (fx.type != Ledger.FX) {
            throw new ApiError(Ledger.UNKNOWN_CARD, "not an FX card");
        }
        Account fxAccount = ledger.account(fx, c.param("unit")), outAccount = ledger.account(out, c.param("unit"));
        Order order = in ? ledger.move(Ledger.TRANSFER, outAccount, fxAccount, amount) : ledger.move(Ledger.TRANSFER, fxAccount, outAccount, amount);
        records.put(order.orderId, in ? PRINCIPAL_IN : PRINCIPAL_OUT);
        return success(true);
    }

    /** The mining's pay-out: RATE of each principal (the FX card's and each chain address's) in FX earnings. */
    public synchronized void mine(String userNum, BigDecimal rate) throws ApiError {
        Card fx = fxCard(userNum);
        BigDecimal earned = ledger.account(fx, PRINCIPAL).balance.multiply(rate);
        for (ChainAddress chain : chainAddresses.values()) {
            if (chain.userNum.equals(userNum) && chain.authStatus == 2) {
                BigDecimal share = chain.principal.multiply(rate);
                chain.earned = chain.earned.add(share);
                earned = earned.add(share);
            }
        }
        if (earned.signum() > 0) {
            Account to = ledger.account(fx, EARN);
            ledger.credit(to, earned);
            Order order = ledger.order(Ledger.RECHARGE, EARN, earned, BigDecimal.ZERO, null, null, userNum, fx.cardNum, Ledger.DONE);
            order.remark = "mining";
            records.put(order.orderId, INCOME);
        }
    }

    /** The chain confirming a step of an address's authorisation: its new status, principal and transaction hash. */
    public void authorise(String address, int authStatus, BigDecimal principal, String hash) {
        ChainAddress chain = chainAddresses.get(address);
        chain.authStatus = authStatus;
        chain.principal = principal;
        Map<String, Object> step = chain.steps.get(authStatus);
        step.put("authDt", System.currentTimeMillis());
        step.put("hash", hash);
        step.put("chainUrl", "https://explorer.example/tx/" + hash);
        chain.last = step;
    }

    private Map<String, Object> principalAccounts(String userNum, String unit, String afterId, String pageSize) throws ApiError {
        Card fx = fxCard(userNum);
        String legalUnit = ledger.legalUnit(userNum);
        BigDecimal own = ledger.account(fx, unit).balance, total = own;
        List<Map<String, Object>> list = new ArrayList<>();
        boolean after = afterId.isEmpty();
        for (ChainAddress chain : chainAddresses.values()) {
            if (!chain.userNum.equals(userNum) || !chain.unit.equals(unit)) {
                continue;
            }
            total = total.add(chain.principal);
            if (after && list.size() < Integer.parseInt(pageSize.isEmpty() ? "10" : pageSize)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("address", chain.address);
                row.put("authStatus", chain.authStatus);
                row.put("authType", chain.authType());
                row.put("currencyMoney", chain.principal);
                row.put("currencyUnit", chain.unit);
                row.put("id", chain.id);
                row.put("remarkName", chain.remarkName);
                row.put("status", chain.authStatus);
                list.add(row);
            }
            after |= chain.id.equals(afterId);
        }
        Map<String, Object> card = new HashMap<>();
        card.put("currencyMoney", own);
        card.put("currencyUnit", unit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authType", unit.equals("NPXSXEM") ? 1 : 0);
        data.put("cardPrincipalAccount", card);
        data.put("currencyMoney", total.toPlainString());
        data.put("currencyUnit", unit);
        data.put("isDisplay", true);
        data.put("legalMoney", ledger.legal(unit, total, legalUnit).toPlainString());
        data.put("legalUnit", legalUnit);
        data.put("chainAddressPrincipalAccountList", list);
        return data;
    }

    private Map<String, Object> cardUnit(String userNum, String unit, String afterId, String pageSize) throws ApiError {
        Card fx = fxCard(userNum);
        Account account = ledger.account(fx, unit);
        String legalUnit = ledger.legalUnit(userNum);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean after = afterId.isEmpty();
        for (Order order : ledger.orders(o -> unit.equals(o.unit) && recordType(o, fx) != null)) {
            if (after && list.size() < Integer.parseInt(pageSize.isEmpty() ? "10" : pageSize)) {
                int type = recordType(order, fx);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("address", order.address);
                row.put("cardNum", fx.cardNum);
                row.put("currencyMoney", order.amount);
                row.put("currencyUnit", order.unit);
                row.put("dt", order.time);
                row.put("orderId", order.orderId);
                row.put("orderType", type);
                row.put("status", status(type, order.status, true));
                list.add(row);
            }
            after |= order.orderId.equals(afterId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currencyMoney", account.balance);
        data.put("currencyUnit", unit);
        data.put("legalMoney", ledger.legal(unit, account.balance, legalUnit).toPlainString());
        data.put("legalUnit", legalUnit);
        data.put("orderOutputList", list);
        return data;
    }

    /**
     * The order's mining record type on the FX card: the mining's own, else a withdrawal from the card (to an outside
     * address, whichever call wrote it) or a deposit to it; null for an order that isn't the card's record.
     */
    private Integer recordType(Order order, Card fx) {
        Integer type = records.get(order.orderId);
        if (type == null && order.orderType == Ledger.WITHDRAW && fx.cardNum.equals(order.fromCard)) {
            return WITHDRAW;
        }
        if (type == null && order.orderType == Ledger.RECHARGE && fx.cardNum.equals(order.toCard)) {
            return PRINCIPAL_IN;
        }
        return type != null && (fx.cardNum.equals(order.fromCard) || fx.cardNum.equals(order.toCard)) ? type : null;
    }

    /**
     * The ledger's state (pending, done, failed) in the codes that the reader reads for the record type: the coin
     * screen's list (FxMiningCoinAdapter) or the type's detail screen.
     */
    private static int status(int type, int ledgerStatus, boolean list) {
        int[] codes = type == WITHDRAW || (type == PRINCIPAL_OUT && list) ? new int[]{1, 6, 5} // processing, succeed, fail
                : type == PRINCIPAL_OUT ? new int[]{1, 5, 4} // XemWithdrawalActivity: completed 5, failed 4
                : type == INCOME && list ? new int[]{1, 2, 0} // pending, succeed, failure
                : new int[]{0, 1, 2}; // the ledger's own: the income detail's (processing, success, failed)
        return codes[ledgerStatus];
    }

    private Map<String, Object> billDetails(String userNum, String orderId) throws ApiError {
        Order order = ledger.order(orderId);
        Integer type = order.of(userNum) ? recordType(order, fxCard(userNum)) : null;
        if (type == null) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "unknown order");
        }
        String legalUnit = ledger.legalUnit(userNum);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("transactionId", order.orderId);
        data.put("address", order.address);
        data.put("cardNum", fxCard(userNum).cardNum);
        data.put("currencyAmount", order.amount);
        data.put("currencyMoney", order.amount);
        data.put("currencyUnit", order.unit);
        data.put("status", status(type, order.status, false));
        data.put("dt", order.time);
        data.put("type", type);
        data.put("rate", order.fee);
        data.put("tipAmount", order.fee);
        data.put("legalMoney", ledger.legal(order.unit, order.amount, legalUnit));
        data.put("legalUnit", legalUnit);
        return data;
    }

    /** What may leave today: the day's limit less today's withdrawals from the account, at most the balance. */
    private BigDecimal available(Account account) {
        long dayStart = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        BigDecimal today = BigDecimal.ZERO;
        for (Order order : ledger.orders(o -> o.orderType == Ledger.WITHDRAW && account.cardNum.equals(o.fromCard)
                && o.time >= dayStart && o.unit.equals(account.unit))) {
            today = today.add(order.amount);
        }
        return EARN_DAY_LIMIT.subtract(today).min(account.balance).max(BigDecimal.ZERO);
    }

    private Map<String, Object> earnConfig(String userNum, String unit) throws ApiError {
        Account account = ledger.account(fxCard(userNum), unit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("availableLimit", available(account));
        data.put("cardNum", account.cardNum);
        data.put("balance", account.balance);
        data.put("unit", unit);
        data.put("minLimit", EARN_MIN);
        data.put("dayLimit", EARN_DAY_LIMIT);
        data.put("kycStatus", KycEndpoints.APPROVED);
        data.put("feeRate", TransferEndpoints.fees(unit)[0]); // the fee the withdrawal takes (fxWithDraw), as the app shows it
        data.put("userQuota", EARN_DAY_LIMIT.setScale(2, RoundingMode.DOWN));
        return data;
    }

    private Account checkEarnAmount(String userNum, String unit, BigDecimal amount) throws ApiError {
        Account account = ledger.account(fxCard(userNum), unit);
        if (amount.compareTo(EARN_MIN) < 0) {
            throw new ApiError(TransferEndpoints.BELOW_MINIMUM, "below the minimum of " + EARN_MIN);
        }
        if (amount.compareTo(available(account)) > 0) {
            throw new ApiError(Ledger.NOT_ENOUGH, "above what may leave today");
        }
        return account;
    }
}
