// Stand-in for the XWallet backend's card part: the card catalogue, creating, binding and
// unbinding cards, card reads, deposit addresses, moving money between one's own cards and rates, all
// computed from the Ledger. Physical cards the issuer has printed but nobody has bound yet are kept
// here (printPhysicalCard stands for the issuer, for runs and tests).
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.Ledger.Account;
import backend.Ledger.Card;

public class CardEndpoints {
    /** The units a new xwallet card opens accounts for. */
    static final String[] CARD_UNITS = {"USDT", "BTC", "ETH"};
    /** The bonus a printed card brings when it is bound, credited to it (BindCardSuccessActivity shows it as transferred). */
    public static final BigDecimal BIND_BONUS = new BigDecimal("100");

    /** One entry of the add-card catalogue (OpenCardBean.type: OPEN, CARD, FX, APP). */
    public static class Style {
        public final String code, type, name, description;
        /** searchCardAppListV2 listType: 1 payment, 2 DApp (0, all, lists every entry). */
        public final int listType;
        public String icon = "", devWebsites = "", virtualDescription = "", physicalDescription = "";

        Style(String code, String type, int listType, String name, String description) {
            this.code = code;
            this.type = type;
            this.listType = listType;
            this.name = name;
            this.description = description;
        }
    }

    /** The catalogue by style code. */
    public final Map<String, Style> styles = new LinkedHashMap<>();
    /** Printed, unbound physical cards: card number to its card password, as the app sends it (the typed text). */
    final Map<String, String> printed = new HashMap<>();
    private final BackendServer server;
    private final Ledger ledger;

    CardEndpoints(BackendServer s) {
        server = s;
        ledger = s.ledger;
        Style xpass = style(new Style("XPASS", "OPEN", 1, "XPASS Card", "A payment card for every coin of the wallet"));
        xpass.virtualDescription = "A virtual card, ready at once, to pay and collect in the app.";
        xpass.physicalDescription = "A printed card: bind it with its number and card password.";
        style(new Style("XPASS_BIND", "CARD", 1, "Bind a physical card", "Add the printed card you hold"));
        style(new Style("FX", "FX", 0, "FX Mining Card", "Earn on the coins you keep on it"));
        style(new Style("DAPP_SHOP", "APP", 2, "Crypto Shop", "Pay in a shop with your cards")).devWebsites = "https://shop.dapp.example";
        style(new Style("DAPP_GAME", "APP", 2, "Dice Game", "Play with coins of your cards")).devWebsites = "https://game.dapp.example";

        s.on("/v1/refactor/card/searchCardAppListV2", true, c -> catalogue(c.session.userNum, c.param("listType")));
        s.on("/v1/refactor/card/searchCardDescription", true, c -> {
            Style style = style(c.param("cardStyleCode"));
            Map<String, Object> data = new HashMap<>();
            data.put("virtualDescription", style.virtualDescription);
            data.put("physicalDescription", style.physicalDescription);
            return data;
        });
        s.on("/v1/refactor/card/createUserCard", true, c -> createCard(c.session.userNum, "OPEN", c.param("cardStyleCode"), Ledger.VIRTUAL).cardNum);
        s.on("/v1/refactor/card/createUserApp", true, c -> createCard(c.session.userNum, "APP", c.param("cardStyleCode"), Ledger.DAPP).cardNum);
        s.on("/v1/card/createMiningCard", true, c -> {
            Card card = createCard(c.session.userNum, "FX", "FX", Ledger.FX);
            Map<String, Object> data = new HashMap<>();
            data.put("cardNum", card.cardNum);
            return data;
        });
        s.on("/v1/refactor/card/findFxCard", true, c -> {
            for (Card card : ledger.cards(c.session.userNum)) {
                if (card.type == Ledger.FX && !fxApp(card)) {
                    return cardInfo(card);
                }
            }
            return null;
        });
        s.on("/v1/refactor/card/findCardInfo", true, c -> cardInfo(ledger.ownCard(c.session.userNum, c.param("cardNum"))));
        s.on("/v1/card/findCardInfo", true, c -> {
            Card card = ledger.ownCard(c.session.userNum, c.param("cardNum"));
            String legalUnit = ledger.legalUnit(card.userNum);
            Map<String, Object> data = new HashMap<>();
            data.put("cardNum", card.cardNum);
            data.put("currencyUnit", "USD");
            data.put("currencyMoney", ledger.legal(card, "USD"));
            data.put("legalUnit", legalUnit);
            data.put("legalMoney", ledger.legal(card, legalUnit));
            data.put("email", server.accounts.accounts.get(card.userNum).email);
            return data;
        });
        s.on("/v1/card/cardRecharge", true, c -> recharge(ledger.account(ledger.ownCard(c.session.userNum, c.param("cardNum")), unit(c))));
        s.on("/v1/card/balanceRecharge", true, c -> recharge(ledger.account(ledger.balanceCard(c.session.userNum), unit(c))));
        s.on("/v1/pay/findCardListNew", true, c -> {
            String userNum = c.session.userNum;
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(findCard(ledger.balanceCard(userNum)));
            for (Card card : ledger.cards(userNum)) {
                list.add(findCard(card));
            }
            return list;
        });
        s.on("/v1/refactor/common/findRate", true, c -> {
            Map<String, Object> data = new HashMap<>();
            data.put("rate", ledger.legal(c.param("digitalUnit"), BigDecimal.ONE, c.param("unit").toUpperCase()));
            return data;
        });
        s.on("/v1/card/findCurrencyRate", true, c -> {
            String userNum = c.session.userNum, unit = c.param("currencyUnit").toUpperCase();
            Card card = defaultCard(userNum);
            String legalUnit = ledger.legalUnit(userNum);
            Map<String, Object> data = new HashMap<>();
            data.put("cardNum", card.cardNum);
            data.put("cardType", card.type);
            data.put("currencyUnit", unit);
            data.put("balance", ledger.account(card, unit).balance);
            data.put("currencyMoney", BigDecimal.ONE);
            data.put("legalUnit", legalUnit);
            data.put("legalMoney", ledger.legal(unit, BigDecimal.ONE, legalUnit));
            return data;
        });
        s.on("/v1/refactor/card/searchCardRecommendList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Style style : styles.values()) {
                if (!style.type.equals("CARD")) {
                    Map<String, Object> entry = new HashMap<>();
                    entry.put("cardName", style.name);
                    entry.put("description", style.description);
                    entry.put("icon", style.icon);
                    entry.put("type", style.type.equals("APP") ? 2 : style.type.equals("FX") ? 1 : 0);
                    entry.put("add", has(c.session.userNum, style.code, style.type.equals("APP") ? Ledger.DAPP
                            : style.type.equals("FX") ? Ledger.FX : Ledger.VIRTUAL));
                    list.add(entry);
                }
            }
            return list;
        });
        s.on("/v1/refactor/card/fxUpgrade", true, c -> {
            for (Card card : ledger.cards(c.session.userNum)) {
                if (card.type == Ledger.FX) {
                    card.specialType = "FX_APP";
                    return new HashMap<>();
                }
            }
            throw new ApiError(Ledger.UNKNOWN_CARD, "no FX card");
        });
        s.on("/v1/card/searchPhysicalCardAndUserInfo", true, c -> {
            printedCard(c.param("cardNum"));
            AccountEndpoints.Account a = server.accounts.accounts.get(c.session.userNum);
            Map<String, Object> data = new HashMap<>();
            data.put("activateType", 1);
            data.put("email", a.email);
            data.put("mobile", a.mobile);
            data.put("kycStatus", String.valueOf(a.kycStatus));
            data.put("ultraType", 1);
            return data;
        });
        s.on("/v1/card/addSecretWalletCard", true, c -> {
            String cardNum = c.param("cardNum");
            if (!printedCard(cardNum).equals(c.param("cardPayPassword"))) {
                throw new ApiError(Ledger.WRONG_PAY_PASSWORD, "wrong card password");
            }
            Card card = ledger.addCard(cardNum, c.session.userNum, "XPASS", Ledger.PHYSICAL, styles.get("XPASS").name);
            printed.remove(cardNum);
            card.description = styles.get("XPASS").description;
            openAccounts(card);
            ledger.credit(ledger.account(card, "NPXS"), BIND_BONUS);
            ledger.order(Ledger.GIVE, "NPXS", BIND_BONUS, BigDecimal.ZERO, null, null, card.userNum, cardNum, Ledger.DONE);
            Map<String, Object> bonus = new HashMap<>();
            bonus.put("digitalUnit", "NPXS");
            bonus.put("amount", BIND_BONUS);
            Map<String, Object> data = new HashMap<>();
            data.put("activateValid", 1);
            data.put("giveType", 1); // the bonus is already transferred to the card (0 would offer to collect it)
            data.put("activeData", Collections.singletonList(bonus));
            return data;
        });
        s.on("/v1/card/cancelCardBind", true, c -> {
            Card card = ledger.ownCard(c.session.userNum, c.param("cardNum"));
            ledger.checkPayPassword(c.session.userNum, c.param("payPassword"));
            ledger.remove(card);
            return true;
        });
        s.on("/v1/card/findWalletCardList", true, c -> {
            String legalUnit = ledger.legalUnit(c.session.userNum);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card card : xwalletCards(c.session.userNum)) {
                List<Map<String, Object>> coins = new ArrayList<>();
                for (Account account : new ArrayList<>(card.accounts.values())) {
                    Map<String, Object> coin = new HashMap<>();
                    coin.put("currencyUnit", account.unit);
                    coin.put("currencyMoney", account.balance);
                    coin.put("legalUnit", legalUnit);
                    coin.put("legalMoney", ledger.legal(account.unit, account.balance, legalUnit));
                    coin.put("url", "");
                    coins.add(coin);
                }
                Map<String, Object> bean = new HashMap<>();
                bean.put("cardNum", card.cardNum);
                bean.put("carType", card.type);
                bean.put("ultraType", card.type == Ledger.PHYSICAL ? 1 : 0);
                bean.put("cardDigitalCurrencyList", coins);
                list.add(bean);
            }
            return list;
        });
        s.on("/v1/transfer/userCards", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card card : xwalletCards(c.session.userNum)) {
                List<Map<String, Object>> accounts = new ArrayList<>();
                for (Account account : new ArrayList<>(card.accounts.values())) {
                    Map<String, Object> a = new HashMap<>();
                    a.put("currencyAmount", account.balance.toPlainString());
                    a.put("currencyUnit", account.unit);
                    a.put("icon", "");
                    accounts.add(a);
                }
                Map<String, Object> cardStyle = new HashMap<>();
                cardStyle.put("backgroundDark", card.style);
                cardStyle.put("backgroundHalf", card.style);
                cardStyle.put("backgroundLight", card.style);
                Map<String, Object> bean = new HashMap<>();
                bean.put("majorNum", card.cardNum);
                bean.put("majorType", RecordEndpoints.majorType(card));
                bean.put("cardAppName", card.title);
                bean.put("appFalg", 0);
                bean.put("cardStyle", cardStyle);
                bean.put("accountList", accounts);
                list.add(bean);
            }
            return list;
        });
        s.on("/v1/transfer/card", true, c -> {
            String userNum = c.session.userNum;
            Card from = ledger.ownCard(userNum, c.param("fromCardNum")), to = ledger.ownCard(userNum, c.param("toCardNum"));
            if (from == to) {
                throw new ApiError(AccountEndpoints.BAD_PARAMS, "same card");
            }
            String unit = c.param("currencyUnit").toUpperCase();
            return ledger.move(Ledger.TRANSFER, ledger.account(from, unit), ledger.account(to, unit),
                    new BigDecimal(c.param("currencyAmount"))).orderId;
        });
    }

    /** Prints a physical card with this card password (as the app sends it) for a user to bind; its number. */
    public synchronized String printPhysicalCard(String cardPassword) {
        String cardNum = ledger.freeCardNum();
        printed.put(cardNum, cardPassword);
        return cardNum;
    }

    /** The printed card's password; a bound card is CARD_BOUND, another number UNKNOWN_CARD. */
    private synchronized String printedCard(String cardNum) throws ApiError {
        String password = printed.get(cardNum);
        if (password == null) {
            ledger.card(cardNum);
            throw new ApiError(Ledger.CARD_BOUND, "card already bound");
        }
        return password;
    }

    /** Opens the accounts of a new xwallet card. */
    private void openAccounts(Card card) {
        for (String unit : CARD_UNITS) {
            ledger.account(card, unit);
        }
    }

    /** The user's xwallet cards (virtual and physical). */
    private List<Card> xwalletCards(String userNum) {
        List<Card> list = new ArrayList<>();
        for (Card card : ledger.cards(userNum)) {
            if (card.type == Ledger.VIRTUAL || card.type == Ledger.PHYSICAL) {
                list.add(card);
            }
        }
        return list;
    }

    private Style style(Style style) {
        styles.put(style.code, style);
        return style;
    }

    private Style style(String code) throws ApiError {
        Style style = styles.get(code);
        if (style == null) {
            throw new ApiError(Ledger.UNKNOWN_CARD, "unknown card style");
        }
        return style;
    }

    /** A new card of a catalogue style; a second card of the same style and type is refused. */
    public Card createCard(String userNum, String styleType, String code, int type) throws ApiError {
        Style style = style(code);
        if (!style.type.equals(styleType)) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "not a card of this kind");
        }
        if (has(userNum, code, type)) {
            throw new ApiError(Ledger.CARD_BOUND, "card already added");
        }
        Card card = ledger.newCard(userNum, code, type, style.name);
        card.description = style.description;
        card.style = style.icon;
        if (type == Ledger.VIRTUAL) {
            openAccounts(card);
        }
        return card;
    }

    private boolean has(String userNum, String code, int type) {
        for (Card card : ledger.cards(userNum)) {
            if (card.styleCode.equals(code) && card.type == type) {
                return true;
            }
        }
        return false;
    }

    /** The user's first xwallet card, where recharges land by default. */
    public Card defaultCard(String userNum) throws ApiError {
        List<Card> cards = xwalletCards(userNum);
        if (cards.isEmpty()) {
            throw new ApiError(Ledger.UNKNOWN_CARD, "no card");
        }
        return cards.get(0);
    }

    private Map<String, Object> catalogue(String userNum, String listType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Style style : styles.values()) {
            if (!"0".equals(listType) && !String.valueOf(style.listType).equals(listType)) {
                continue;
            }
            Map<String, Object> entry = new HashMap<>();
            entry.put("cardStyleCode", style.code);
            entry.put("cardName", style.name);
            entry.put("description", style.description);
            entry.put("icon", style.icon);
            entry.put("type", style.type);
            entry.put("virtualFlag", has(userNum, style.code, style.type.equals("FX") ? Ledger.FX : Ledger.VIRTUAL));
            entry.put("physicalFlag", has(userNum, style.code, Ledger.PHYSICAL));
            entry.put("appFlag", has(userNum, style.code, Ledger.DAPP));
            list.add(entry);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("title", "1".equals(listType) ? "Payment cards" : "2".equals(listType) ? "DApps" : "All");
        data.put("description", "1".equals(listType) ? "Cards to pay, collect and keep coins"
                : "2".equals(listType) ? "Apps that pay with your cards" : "");
        data.put("cardListOutputs", list);
        return data;
    }

    /** An FX card once upgraded (fxUpgrade): the home lists it with the DApp cards, CardRouter routes its rows by router type. */
    static boolean fxApp(Card card) {
        return card.specialType.contains("FX_APP");
    }

    /** CardListInfoBean.CardInfoBean of a card, amounts in its user's legal unit: the cards home's list and findCardInfo. */
    public Map<String, Object> cardInfo(Card card) {
        String legalUnit = ledger.legalUnit(card.userNum);
        boolean fxApp = fxApp(card);
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Account account : new ArrayList<>(card.accounts.values())) {
            Map<String, Object> a = new HashMap<>();
            a.put("currencyAmount", account.balance);
            a.put("currencyUnit", account.unit);
            a.put("name", account.unit);
            a.put("tokenName", account.unit);
            a.put("num", card.cardNum);
            a.put("url", "");
            a.put("isMining", card.type == Ledger.FX && !fxApp);
            a.put("featuresType", card.type == Ledger.FX ? 1 : 0);
            a.put("routerType", !fxApp ? 0 : account.unit.equals(MiningEndpoints.EARN) ? 2 : 1); // 1 the unit's total screen, 2 its coin screen
            accounts.add(a);
        }
        if (card.type == Ledger.DAPP && server.dapps.apps.containsKey(card.styleCode)) { // the row that opens the DApp (CardRouter: router type 6)
            Map<String, Object> open = new HashMap<>();
            open.put("name", card.title);
            open.put("num", card.cardNum);
            open.put("currencyUnit", "");
            open.put("url", server.dapps.apps.get(card.styleCode).url);
            open.put("routerType", 6);
            accounts.add(0, open);
        }
        for (int page = 1; fxApp && page <= 2; page++) { // the app's H5 pages (CardRouter.routeFxMining): 1 the mining page (router type 2), 2 the conversion (6)
            Map<String, Object> row = new HashMap<>();
            row.put("currencyUnit", "");
            row.put("isMining", true);
            row.put("featuresType", page);
            row.put("routerType", page == 1 ? 2 : 6);
            accounts.add(row);
        }
        Map<String, Object> info = new HashMap<>();
        info.put("cardNum", card.cardNum);
        info.put("cardStyle", card.style);
        info.put("cardTitle", card.title);
        info.put("description", card.description);
        info.put("devWebsites", styles.containsKey(card.styleCode) ? styles.get(card.styleCode).devWebsites : "");
        info.put("specialType", card.specialType);
        info.put("type", fxApp ? Ledger.DAPP : RecordEndpoints.majorType(card));
        info.put("legalUnit", legalUnit);
        info.put("legalAmount", ledger.legal(card, legalUnit));
        info.put("accountInfoList", accounts);
        return info;
    }

    /** FindCardBean of a card (or of the balance). */
    private Map<String, Object> findCard(Card card) {
        String legalUnit = ledger.legalUnit(card.userNum);
        Map<String, Object> bean = new HashMap<>();
        bean.put("cardNum", card.cardNum);
        bean.put("cardAppName", card.title);
        bean.put("cardType", RecordEndpoints.majorType(card));
        bean.put("currencyUnit", "USD");
        bean.put("currencyMoney", ledger.legal(card, "USD"));
        bean.put("legalUnit", legalUnit);
        bean.put("legalMoney", ledger.legal(card, legalUnit));
        bean.put("isBalance", card.type == Ledger.BALANCE ? 1 : 0);
        bean.put("appFalg", card.type == Ledger.DAPP ? 1 : 0);
        return bean;
    }

    private static String unit(BackendServer.Call c) {
        return c.param("unit").toUpperCase();
    }

    /** BalanceRechargeBean: the deposit address that Ledger.deposit credits. */
    private static Map<String, Object> recharge(Account account) {
        Map<String, Object> data = new HashMap<>();
        data.put("address", account.address);
        data.put("memoTips", "");
        data.put("message", "");
        data.put("type", 0);
        return data;
    }
}
