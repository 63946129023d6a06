// Stand-in for the XWallet backend's payment part: each user's collection (charge) code and the
// scan-to-pay orders paid to it, the payment code that a merchant's till charges, the pay way (card
// and coin) a user pays with, merchant charge history, details and refunds, and the user's coupons.
// Money moves only through the ledger, one order on each side of a payment or refund; the push
// server tells payer and payee as a payment goes on. A merchant's till is outside the app: runs
// charge a payment code with till(...) and grant coupons with grantCoupon(...). An approved merchant's
// (MerchantEndpoints) collection code carries the store name and takes coupons.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

public class PayEndpoints {
    /** Codes the app shows: 30003 the payment code is no longer valid, 30012 a wrong pay password for it; the others toast their msg. */
    public static final int CODE_INVALID = 30003, WRONG_CODE_PASSWORD = 30012, ORDER_CLOSED = 50010, NOT_A_CODE = 50011, COUPON_UNUSABLE = 50012,
            NOT_REFUNDABLE = 50013;
    /** Charge states as ScanChargeDetailsBean.status reads them. */
    /** The history's dates are day starts: a range ends with the end day's last moment. */
    private static final long DAY = 24L * 3600 * 1000;
    public static final int UNPAID = 0, PAID = 1, CLOSED = 2, REFUNDED = 3;

    /** One payment from a payer to a payee: a scan of the payee's collection code, or a till charging the payer's payment code. */
    public static class Charge {
        public final int id;
        public final String orderNo, payer, payee, unit;
        public final BigDecimal amount;
        public final long dt = System.currentTimeMillis();
        public String address = "", payQrCodeNo = "", couponCode = "", description = "", payCard, payUnit, payOrderNo = "",
                refundNo = "";
        public BigDecimal offer = BigDecimal.ZERO, payAmount = BigDecimal.ZERO;
        public int status = UNPAID;

        Charge(int id, String payer, String payee, BigDecimal amount, String unit) {
            this.id = id;
            this.orderNo = "SC" + System.currentTimeMillis() + id;
            this.payer = payer;
            this.payee = payee;
            this.amount = amount;
            this.unit = unit;
        }
    }

    /** One coupon of a user: offerAmount off a payment of at least fullAmount in its unit; status 0 unused, 1 used. */
    public static class Coupon {
        public final String code = "CP" + AccountEndpoints.randomHex(6), userNum, name, unit;
        public final BigDecimal fullAmount, offerAmount;
        public final long startTime = System.currentTimeMillis(), endTime = startTime + 30L * 24 * 3600 * 1000;
        public int status;

        Coupon(String userNum, String name, BigDecimal fullAmount, BigDecimal offerAmount, String unit) {
            this.userNum = userNum;
            this.name = name;
            this.fullAmount = fullAmount;
            this.offerAmount = offerAmount;
            this.unit = unit;
        }
    }

    public final List<Charge> charges = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final PushServer push = new PushServer();
    private final Map<String, String> chargeCodes = new HashMap<>();
    /** The payment codes shown (payQrCodeNo to userNum), and each user's pay way: card number and coin. */
    private final Map<String, String> payCodes = new HashMap<>();
    private final Map<String, String[]> payWays = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final BackendServer server;
    private final Ledger ledger;

    PayEndpoints(BackendServer s) {
        server = s;
        ledger = s.ledger;
        push.open();
        s.on("/v1/getPushTicket", true, c -> {
            String ticket = AccountEndpoints.randomHex(16);
            push.tickets.put(ticket, c.session.userNum);
            return map("ticket", ticket);
        });
        s.on("/v1/scan/chargeCode", true, c -> map("chargeCode", chargeCode(c.session.userNum), "chargeName",
                name(c.session.userNum), "isMerchant", store(c.session.userNum) == null ? 0 : 1));
        s.on("/v1/scan/address", true, this::scanAddress);
        s.on("/v1/scan/searchOrderInfo", true, c -> {
            String payee = payee(c.param("address"));
            BigDecimal amount = positive(c.param("payAmount"));
            Charge charge;
            synchronized (this) {
                for (Charge old : charges) {
                    if (old.status == UNPAID && old.payer.equals(c.session.userNum) && old.address.equals(c.param("address"))) {
                        old.status = CLOSED;
                    }
                }
                charge = newCharge(c.session.userNum, payee, amount, c.param("payUnit"));
                charge.address = c.param("address");
            }
            push.send(payee, 1001, payInfo(charge));
            return map("orderAmount", amount, "orderUnit", charge.unit, "payAmount", amount, "payUnit", charge.unit,
                    "offerAmount", 0, "couponCode", "", "couponUnit", "");
        });
        s.on("/v1/scan/searchPayInfo", true, c -> {
            Charge charge = open(c.session.userNum, c.param("address"));
            BigDecimal due = charge.amount.subtract(coupon(charge, c.param("couponCode")).offerAmount).max(BigDecimal.ZERO);
            String[] way = payWay(c.session.userNum, charge.unit, due);
            Map<String, Object> data = map("address", charge.address, "couponCode", c.param("couponCode"), "amount", charge.amount,
                    "payAmount", due, "payUnit", charge.unit, "currencyUnit", way[1], "currencyAmount", convert(due, charge.unit, way[1]),
                    "majorNum", way[0], "majorType", ledger.card(way[0]).type, "cardAppName", ledger.card(way[0]).title);
            data.put("exchangeRate", rate(way[1], charge.unit));
            data.put("exchangeUnit", charge.unit);
            return data;
        });
        s.on("/v1/scan/searchCardCoinList", true, c -> {
            BigDecimal due = c.param("currencyAmount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(c.param("currencyAmount"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Ledger.Account account : ledger.ownCard(c.session.userNum, c.param("majorNum")).accounts.values()) {
                BigDecimal need = convert(due, c.param("currencyUnit"), account.unit);
                list.add(map("currencyUnit", account.unit, "icon", "", "balance", account.balance.toPlainString(),
                        "isAvailable", account.balance.compareTo(need) >= 0 ? 0 : 1, "payAmount", need.toPlainString(),
                        "exchangeRate", rate(account.unit, c.param("currencyUnit")), "exchangeUnit", c.param("currencyUnit")));
            }
            return list;
        });
        s.on("/v1/scan/updatePayWay", true, c -> {
            ledger.account(ledger.ownCard(c.session.userNum, c.param("majorNum")), c.param("currencyUnit"));
            payWays.put(c.session.userNum, new String[]{c.param("majorNum"), c.param("currencyUnit")});
            return "success";
        });
        s.on("/v1/scan/pay", true, c -> {
            Charge charge = open(c.session.userNum, c.param("address"));
            charge.description = c.param("description");
            return pay(charge, c.param("password"), c.param("couponCode"));
        });
        s.on("/v1/scan/pay/cancel", true, c -> {
            close(open(c.session.userNum, c.param("address")));
            return "success";
        });
        s.on("/v1/pay/createQrCode", true, c -> payCode(c.session.userNum));
        s.on("/v1/card/defaultCardUnitPay", true, c -> {
            Ledger.Card card = "0".equals(c.param("userType")) ? ledger.balanceCard(c.session.userNum)
                    : ledger.ownCard(c.session.userNum, c.param("cardNum")); // user type 0: the balance, under the user's id number
            ledger.account(card, c.param("unit"));
            payWays.put(c.session.userNum, new String[]{card.cardNum, c.param("unit")});
            return payCode(c.session.userNum);
        });
        s.on("/v1/pay/findCardCurrencyList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Ledger.Account account : ledger.ownCard(c.session.userNum, c.param("cardNum")).accounts.values()) {
                list.add(map("currencyMoney", account.balance, "currencyUnit", account.unit, "logo", ""));
            }
            return list;
        });
        s.on("/v1/pay/checkOrder", true, c -> {
            Charge charge = codeCharge(c.session.userNum, c.param("payQrCodeNo"));
            if (charge == null) {
                return null;
            }
            String[] way = payWay(c.session.userNum, charge.unit, charge.amount);
            String legalUnit = ledger.legalUnit(c.session.userNum);
            BigDecimal coin = convert(charge.amount, charge.unit, way[1]);
            Map<String, Object> data = map("address", charge.payQrCodeNo, "currencyMoney", coin, "currencyUnit", way[1],
                    "legalMoney", ledger.legal(way[1], coin, legalUnit), "legalUnit", legalUnit, "storeName", name(charge.payee));
            data.put("exchangeRate", rate(way[1], charge.unit));
            data.put("exchangeUnit", charge.unit);
            return data;
        });
        s.on("/v1/pay/inputPassword", true, c -> {
            Charge charge = codeCharge(c.session.userNum, c.param("payQrcodeNo"));
            if (charge == null) {
                throw new ApiError(CODE_INVALID, "no charge on this code");
            }
            Map<String, Object> paid;
            try {
                paid = pay(charge, c.param("payPassWord"), "");
            } catch (ApiError e) {
                throw e.code == Ledger.WRONG_PAY_PASSWORD ? new ApiError(WRONG_CODE_PASSWORD, e.getMessage()) : e;
            }
            String legalUnit = ledger.legalUnit(c.session.userNum);
            return map("payMoney", charge.payAmount, "currencyUnit", charge.payUnit, "legalMoney",
                    ledger.legal(charge.payUnit, charge.payAmount, legalUnit), "legalUnit", legalUnit, "dt", paid.get("dt"),
                    "orderNum", paid.get("orderNo"), "address", charge.payQrCodeNo, "storeName", name(charge.payee));
        });
        s.on("/v1/pay/order/cancel", true, c -> {
            synchronized (this) {
                if (c.session.userNum.equals(payCodes.get(c.param("payQrCodeNo")))) {
                    payCodes.remove(c.param("payQrCodeNo"));
                    for (Charge charge : charges) {
                        if (charge.status == UNPAID && charge.payQrCodeNo.equals(c.param("payQrCodeNo"))) {
                            close(charge);
                        }
                    }
                }
            }
            return "success";
        });
        s.on("/v1/merchant/charge/searchUserBillScanCharge", true, this::history);
        s.on("/v1/merchant/charge/searchUserBillScanChargeDetails", true, c -> details(received(c.session.userNum, c.param("orderNo"))));
        s.on("/v1/refund/billRefund", true, this::refund);
        s.on("/v1/user/coupons", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coupon coupon : coupons(c.session.userNum)) {
                if (c.param("status").isEmpty() || c.param("status").equals(String.valueOf(coupon.status))) {
                    list.add(coupon(coupon, coupon.status));
                }
            }
            return list;
        });
        s.on("/v1/scan/searchCouponList", true, c -> {
            BigDecimal amount = positive(c.param("payAmount"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coupon coupon : coupons(c.session.userNum)) {
                if (coupon.status == 0 && coupon.unit.equalsIgnoreCase(c.param("payUnit"))) {
                    list.add(coupon(coupon, coupon.fullAmount.compareTo(amount) <= 0 ? 1 : 0));
                }
            }
            return list;
        });
    }

    /** What a scanned text is: 0 a collection code (pay its owner), 1 a coin address, 2 a payment code (a merchant collects it). */
    private Object scanAddress(Call c) throws ApiError {
        String text = c.param("address");
        String payee;
        synchronized (this) {
            payee = chargeCodes.get(text);
            if (payee == null && payCodes.containsKey(text)) {
                return map("type", 2, "address", text);
            }
        }
        if (payee != null) {
            return map("type", 0, "address", text, "userNum", payee, "isMerchant", store(payee) == null ? 0 : 1,
                    "storeName", store(payee) == null ? "" : store(payee));
        }
        if (ledger.accountByAddress(text) != null || text.matches("0x[0-9a-fA-F]{40}|[13][1-9A-HJ-NP-Za-km-z]{25,34}")) {
            return map("type", 1, "address", text);
        }
        throw new ApiError(NOT_A_CODE, "not a payment code or address");
    }

    /** A merchant's till charges the payer's payment code with an amount: the charge the payer's screen polls for. */
    public synchronized Charge till(String merchantUserNum, String payQrCodeNo, BigDecimal amount, String unit) throws ApiError {
        String payer = payCodes.get(payQrCodeNo);
        if (payer == null) {
            throw new ApiError(CODE_INVALID, "payment code not valid");
        }
        Charge charge = newCharge(payer, merchantUserNum, amount, unit);
        charge.payQrCodeNo = payQrCodeNo;
        return charge;
    }

    /** Grants the user a coupon (the stand-in for the backend's campaigns). */
    public synchronized Coupon grantCoupon(String userNum, String name, BigDecimal fullAmount, BigDecimal offerAmount, String unit) {
        Coupon coupon = new Coupon(userNum, name, fullAmount, offerAmount, unit);
        coupons.add(coupon);
        return coupon;
    }

    /** The user's collection code, made on first use. */
    public synchronized String chargeCode(String userNum) {
        for (Map.Entry<String, String> e : chargeCodes.entrySet()) {
            if (e.getValue().equals(userNum)) {
                return e.getKey();
            }
        }
        String code = "xwpay:" + AccountEndpoints.randomHex(12);
        chargeCodes.put(code, userNum);
        return code;
    }

    private synchronized Charge newCharge(String payer, String payee, BigDecimal amount, String unit) {
        Charge charge = new Charge(ids.incrementAndGet(), payer, payee, amount, unit.isEmpty() ? "USDT" : unit);
        charges.add(charge);
        return charge;
    }

    private String payee(String address) throws ApiError {
        synchronized (this) {
            if (chargeCodes.containsKey(address)) {
                return chargeCodes.get(address);
            }
        }
        throw new ApiError(NOT_A_CODE, "not a collection code");
    }

    /** The payer's open order at this collection code; a cancelled or paid one can't go on. */
    private synchronized Charge open(String payer, String address) throws ApiError {
        for (int i = charges.size() - 1; i >= 0; i--) {
            Charge charge = charges.get(i);
            if (charge.payer.equals(payer) && charge.address.equals(address) && !address.isEmpty()) {
                if (charge.status != UNPAID) {
                    throw new ApiError(ORDER_CLOSED, "order closed");
                }
                return charge;
            }
        }
        throw new ApiError(ORDER_CLOSED, "no open order");
    }

    /** The unpaid charge on the user's payment code, null while none came in; a code no longer shown is invalid. */
    private synchronized Charge codeCharge(String userNum, String payQrCodeNo) throws ApiError {
        if (!userNum.equals(payCodes.get(payQrCodeNo))) {
            throw new ApiError(CODE_INVALID, "payment code not valid");
        }
        for (Charge charge : charges) {
            if (charge.status == UNPAID && charge.payQrCodeNo.equals(payQrCodeNo)) {
                return charge;
            }
        }
        return null;
    }

    private void close(Charge charge) {
        charge.status = CLOSED;
        push.send(charge.payee, 1003, payInfo(charge));
    }

    /** The user's coupon with this code (an empty code is none), usable on the charge. */
    private synchronized Coupon coupon(Charge charge, String code) throws ApiError {
        if (code.isEmpty()) {
            return new Coupon(charge.payer, "", BigDecimal.ZERO, BigDecimal.ZERO, charge.unit);
        }
        for (Coupon coupon : coupons) {
            if (coupon.code.equals(code) && coupon.userNum.equals(charge.payer) && coupon.status == 0
                    && coupon.unit.equalsIgnoreCase(charge.unit) && coupon.fullAmount.compareTo(charge.amount) <= 0) {
                return coupon;
            }
        }
        throw new ApiError(COUPON_UNUSABLE, "coupon not usable");
    }

    /** Pays the charge from the payer's pay way to the payee's first card: one ledger order each side, the coupon spent. */
    private Map<String, Object> pay(Charge charge, String password, String couponCode) throws ApiError {
        try {
            ledger.checkPayPassword(charge.payer, password);
            synchronized (this) {
                if (charge.status != UNPAID) {
                    throw new ApiError(ORDER_CLOSED, "order closed");
                }
                Coupon coupon = coupon(charge, couponCode);
                BigDecimal due = charge.amount.subtract(coupon.offerAmount).max(BigDecimal.ZERO);
                String[] way = payWay(charge.payer, charge.unit, due);
                BigDecimal coin = convert(due, charge.unit, way[1]);
                Ledger.Card to = firstCard(charge.payee);
                if (coin.signum() > 0) {
                    ledger.debit(ledger.account(ledger.card(way[0]), way[1]), coin);
                    ledger.credit(ledger.account(to, way[1]), coin);
                }
                Ledger.Order out = ledger.order(Ledger.CONSUME, way[1], coin, BigDecimal.ZERO, charge.payer, way[0], null, null,
                        Ledger.DONE);
                ledger.order(Ledger.CHEQUES, way[1], coin, BigDecimal.ZERO, null, null, charge.payee, to.cardNum, Ledger.DONE);
                coupon.status = 1;
                charge.couponCode = couponCode;
                charge.offer = coupon.offerAmount;
                charge.payCard = way[0];
                charge.payUnit = way[1];
                charge.payAmount = coin;
                charge.payOrderNo = out.orderId;
                charge.status = PAID;
            }
        } catch (ApiError e) {
            push.send(charge.payee, 1003, payInfo(charge));
            throw e;
        }
        push.send(charge.payee, 1002, payInfo(charge));
        push.send(charge.payer, 1002, payInfo(charge));
        return map("orderNo", charge.payOrderNo, "dt", charge.dt, "orderAmount", charge.amount.subtract(charge.offer).max(BigDecimal.ZERO),
                "orderUnit", charge.unit, "payAmount", charge.payAmount, "payUnit", charge.payUnit);
    }

    private Object history(Call c) {
        long from = Long.parseLong(c.param("dtFrom").isEmpty() ? "-1" : c.param("dtFrom"));
        long to = Long.parseLong(c.param("dtTo").isEmpty() ? "-1" : c.param("dtTo"));
        int after = c.param("id").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(c.param("id"));
        int pageSize = c.param("pageSize").isEmpty() ? 10 : Integer.parseInt(c.param("pageSize"));
        List<Map<String, Object>> page = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        String unit = "USDT";
        synchronized (this) {
            for (int i = charges.size() - 1; i >= 0; i--) {
                Charge ch = charges.get(i);
                if (!ch.payee.equals(c.session.userNum) || (ch.status != PAID && ch.status != REFUNDED)
                        || (from >= 0 && ch.dt < from) || (to >= 0 && ch.dt >= to + DAY)) {
                    continue;
                }
                count++;
                total = total.add(ch.amount);
                unit = ch.unit;
                if (ch.id < after && page.size() < pageSize) {
                    page.add(map("id", ch.id, "orderNo", ch.orderNo, "dt", ch.dt, "userName", name(ch.payer), "type", 0,
                            "hasRefund", ch.status == REFUNDED ? 1 : 0, "chargeCurrencyAmount", ch.payAmount,
                            "chargeCurrencyUnit", ch.payUnit, "orderCurrencyAmount", ch.amount, "orderCurrencyUnit", ch.unit));
                }
            }
        }
        return map("chargeCount", count, "chargeAmountCount", total, "chargeUnit", unit, "chargeList", page);
    }

    private synchronized Charge received(String payee, String orderNo) throws ApiError {
        for (Charge charge : charges) {
            if (charge.orderNo.equals(orderNo) && charge.payee.equals(payee)) {
                return charge;
            }
        }
        throw new ApiError(AccountEndpoints.BAD_PARAMS, "unknown order");
    }

    private Map<String, Object> details(Charge ch) {
        Map<String, Object> data = map("orderNo", ch.orderNo, "payOrderNo", ch.payOrderNo, "status", ch.status, "chargeDt", ch.dt,
                "userName", name(ch.payer), "description", ch.description, "type", 0, "isAllowRefund", ch.status == PAID ? 1 : 0,
                "orderCurrencyAmount", ch.amount, "orderCurrencyUnit", ch.unit, "orderPayAmount", ch.payAmount,
                "orderPayUnit", ch.payUnit, "chargeCurrencyAmount", ch.payAmount, "chargeCurrencyUnit", ch.payUnit,
                "rate", rate(ch.payUnit, ch.unit), "refundNo", ch.refundNo, "refundDescription", "");
        if (ch.offer.signum() > 0) {
            data.put("couponCurrencyAmount", ch.offer);
            data.put("couponCurrencyUnit", ch.unit);
        }
        if (ch.status == REFUNDED) {
            data.put("refundCurrencyAmount", ch.payAmount);
            data.put("refundCurrencyUnit", ch.payUnit);
        }
        return data;
    }

    /** The payee gives a paid charge back once: the coin goes from the payee's card to the payer's card it came from (one refund order each side). */
    private Object refund(Call c) throws ApiError {
        Charge ch = received(c.session.userNum, c.param("refundOrderNo"));
        ledger.checkPayPassword(c.session.userNum, c.param("payPassword"));
        synchronized (this) {
            if (ch.status != PAID) {
                throw new ApiError(NOT_REFUNDABLE, "order already refunded or not paid");
            }
            Ledger.Card from = firstCard(ch.payee);
            if (ch.payAmount.signum() > 0) {
                ledger.debit(ledger.account(from, ch.payUnit), ch.payAmount);
                ledger.credit(ledger.account(ledger.card(ch.payCard), ch.payUnit), ch.payAmount);
            }
            Ledger.Order out = ledger.order(Ledger.REFUND, ch.payUnit, ch.payAmount, BigDecimal.ZERO, ch.payee, from.cardNum,
                    null, null, Ledger.DONE);
            ledger.order(Ledger.REFUND, ch.payUnit, ch.payAmount, BigDecimal.ZERO, null, null, ch.payer, ch.payCard,
                    Ledger.DONE).remark = c.param("remark");
            ch.refundNo = out.orderId;
            ch.status = REFUNDED;
        }
        return map("orderNo", ch.orderNo, "dt", ch.dt, "userName", name(ch.payer), "chargeCurrencyAmount", ch.payAmount,
                "chargeCurrencyUnit", ch.payUnit, "refundCurrencyAmount", ch.payAmount, "refundCurrencyUnit", ch.payUnit,
                "rechargeStatus", PAID, "refundStatus", REFUNDED, "refundDt", System.currentTimeMillis(), "remark", c.param("remark"));
    }

    /** A new payment code of the user, in the user's pay way; earlier codes and their unpaid charges end. */
    private synchronized Map<String, Object> payCode(String userNum) throws ApiError {
        payCodes.values().removeIf(userNum::equals);
        for (Charge charge : charges) {
            if (charge.status == UNPAID && !charge.payQrCodeNo.isEmpty() && charge.payer.equals(userNum)) {
                close(charge);
            }
        }
        String[] way = payWay(userNum, "USDT", BigDecimal.ZERO);
        String code = "28" + System.nanoTime() % 1000000000000L + ids.incrementAndGet();
        payCodes.put(code, userNum);
        Ledger.Card card = ledger.card(way[0]);
        BigDecimal balance = ledger.account(card, way[1]).balance;
        String legalUnit = ledger.legalUnit(userNum);
        return map("payQrCodeNo", code, "cardNum", card.cardNum, "cardType", card.type, "userType",
                card.type == Ledger.BALANCE ? 0 : 1, "currencyUnit", way[1],
                "currencyMoney", balance, "legalMoney", ledger.legal(way[1], balance, legalUnit), "legalUnit", legalUnit);
    }

    /** The user's chosen card and coin, else the first account that covers amount of unit, else the first account, else unit on the first card. */
    private String[] payWay(String userNum, String unit, BigDecimal amount) {
        String[] way = payWays.get(userNum);
        String[] first = null;
        for (Ledger.Card card : payCards(userNum)) {
            if (way != null && card.cardNum.equals(way[0])) {
                return way;
            }
        }
        for (Ledger.Card card : payCards(userNum)) {
            for (Ledger.Account account : card.accounts.values()) {
                if (first == null) {
                    first = new String[]{card.cardNum, account.unit};
                }
                if (ledger.usd(account.unit).signum() > 0 && account.balance.compareTo(convert(amount, unit, account.unit)) >= 0) {
                    return new String[]{card.cardNum, account.unit};
                }
            }
        }
        if (first == null) {
            first = new String[]{firstCard(userNum).cardNum, unit};
        }
        return first;
    }

    /** Where a payment to the user goes: the first wallet card, else the balance. */
    private Ledger.Card firstCard(String userNum) {
        for (Ledger.Card card : ledger.cards(userNum)) {
            if (card.type != Ledger.FX && card.type != Ledger.DAPP) {
                return card;
            }
        }
        return ledger.balanceCard(userNum);
    }

    /** The user's cards and balance. */
    private List<Ledger.Card> payCards(String userNum) {
        List<Ledger.Card> list = new ArrayList<>(ledger.cards(userNum));
        list.add(ledger.balanceCard(userNum));
        return list;
    }

    /** The store name of an approved merchant, else null. */
    private String store(String userNum) {
        MerchantEndpoints.Merchant m = server.merchants.merchants.get(userNum);
        return m != null && m.status == MerchantEndpoints.APPROVED ? m.store.get("storeName") : null;
    }

    /** What the payment sends through the push channel (PayInfoBean). */
    private Map<String, Object> payInfo(Charge ch) {
        return map("userNum", ch.payer, "userNumEncrypt", name(ch.payer), "orderNo", ch.orderNo, "amount", ch.amount,
                "unit", ch.unit, "currencyAmount", ch.payAmount.toPlainString(), "currencyUnit", ch.payUnit == null ? ch.unit : ch.payUnit);
    }

    private Map<String, Object> coupon(Coupon coupon, int status) {
        return map("code", coupon.code, "couponCode", coupon.code, "name", coupon.name, "fullAmount", coupon.fullAmount,
                "offerAmount", coupon.offerAmount, "unit", coupon.unit, "couponUnit", coupon.unit, "startTime", coupon.startTime,
                "endTime", coupon.endTime, "status", status);
    }

    private synchronized List<Coupon> coupons(String userNum) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.userNum.equals(userNum)) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** A user as others see them: the store, else the nickname, else the e-mail or mobile. */
    private String name(String userNum) {
        AccountEndpoints.Account a = server.accounts.accounts.get(userNum);
        if (store(userNum) != null) {
            return store(userNum);
        }
        return a == null ? userNum : !a.nickName.isEmpty() ? a.nickName : !a.email.isEmpty() ? a.email : a.mobile;
    }

    /** amount of one unit in another at the ledger's USD prices, 8 decimals. */
    private BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from.equalsIgnoreCase(to) || ledger.usd(to).signum() == 0) {
            return amount;
        }
        return amount.multiply(ledger.usd(from)).divide(ledger.usd(to), 8, RoundingMode.UP).stripTrailingZeros();
    }

    /** How many of unit one coin is worth. */
    private String rate(String coin, String unit) {
        return ledger.usd(unit).signum() == 0 ? "1"
                : ledger.usd(coin).divide(ledger.usd(unit), 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal positive(String amount) throws ApiError {
        try {
            BigDecimal value = new BigDecimal(amount);
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(AccountEndpoints.BAD_PARAMS, "amount must be positive");
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return data;
    }
}
