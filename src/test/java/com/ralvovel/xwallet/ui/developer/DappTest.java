/*
 * Drives the DApp browser end to end against a local backend that is started before each test and
 * stopped after it. Each test signs in a user who holds a DApp card, opens that card's info screen
 * and taps through to DeveloperBrowserActivity. It then plays the page's side of PxJsBridge. Calls
 * answered at once go through H5.callRaw and return their JSON directly. Calls the native side
 * answers later are posted as a JS prompt with a named callback and read back from the last script
 * the WebView evaluated. Results are checked both on the screens and in the backend's ledger
 * balances.
 */
package com.ralvovel.xwallet.ui.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.ui.developer.ui.ConvertSelectCoinActivity;
import com.ralvovel.xwallet.ui.developer.ui.ConvertStateActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAppInfoActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAuthPayActivity;
import com.ralvovel.xwallet.ui.developer.ui.PayMentSateActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperBrowserActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperShareActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.H5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.DappEndpoints;
import backend.Ledger;

/** A DApp card tapped on the cards home opens the DApp's browser, whose page signs the user in through PxJsBridge. */
@RunWith(RobolectricTestRunner.class)
public class DappTest {
    /**
     * EMAIL is the account each test registers; APP and GAME are app ids the backend knows, whose
     * secrets are read from server.dapps.apps for signing.
     */
    private static final String EMAIL = "dapp@example.com", APP = "DAPP_SHOP", GAME = "DAPP_GAME";
    private BackendServer server;
    /**
     * userNum comes from the stored login bean; cardNum is the DApp card that openDapp opens, and
     * openGame replaces it with the game's card.
     */
    private String userNum, cardNum;
    /**
     * Set by the tests that later need Screens.next(browser) and by openGame; the first test keeps
     * its browser in a local of the same name instead.
     */
    private DeveloperBrowserActivity browser;

    @Before
    public void signInWithADappCard() throws Exception {
        // Register must come before signIn, and signIn before reading the login bean, because
        // userNum is only in AppPreferences after the sign-in has stored it.
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        // The DApp card bound to APP, created after sign-in so it is owned by the user number just
        // read.
        cardNum = server.cards.createCard(userNum, "APP", APP, Ledger.DAPP).cardNum;
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The card's info screen, as the app opens a DApp by its card number (XpassFragment.openDeveloperApp), and its row that opens the DApp. */
    private DeveloperBrowserActivity openDapp() throws Exception {
        // The bean is built by hand with just the card number and type 3, the type the home list
        // gives DApp cards, so the info screen loads the rest itself.
        CardListInfoBean.CardInfoBean card = new CardListInfoBean.CardInfoBean();
        card.setCardNum(cardNum);
        card.setType(3);
        // setup() runs create, start and resume, so the info screen's list starts loading before
        // open waits on it.
        return open(Robolectric.buildActivity(DeveloperAppInfoActivity.class, new Intent()
                .putExtra("key_data", card).putExtra("dapp_data_state", false)).setup().get());
    }

    /** The DApp card tapped on the cards home; the info screen it opens. */
    private DeveloperAppInfoActivity fromHome() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Tapping earlier could race the home's delayed start, so this waits until the backend has
        // recorded a push token for the user.
        Accounts.until(() -> server.accounts.accounts.get(userNum).pushToken != null); // the main screen's start (push, notices, skins) at 3 s
        // Screens.tap picks the row of the home list whose bound bean has this test's card number.
        Screens.tap(main.findViewById(R.id.rv_xpass), (CardListInfoBean.CardInfoBean c) -> cardNum.equals(c.getCardNum()));
        return (DeveloperAppInfoActivity) Screens.next(main);
    }

    /** Taps the info screen's row that opens the DApp. */
    private static DeveloperBrowserActivity open(DeveloperAppInfoActivity info) throws Exception {
        RecyclerView rows = info.findViewById(R.id.rv_app_list);
        // The info screen fills its rows asynchronously, so the wait avoids tapping an empty list.
        Accounts.until(() -> rows.getChildCount() > 0);
        // The first row is the one that opens the DApp's browser.
        rows.getChildAt(0).performClick();
        return (DeveloperBrowserActivity) Screens.next(info);
    }

    private static WebView webView(Activity browser) {
        // The browser's WebView is found by walking the whole decor view, so the search does not
        // depend on the browser layout's ids.
        return H5.loaded(find(browser.getWindow().getDecorView()));
    }

    /**
     * Depth-first, pre-order search: it returns the first WebView met, or null when the tree has
     * none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /** What the DApp's page sends: PxJsBridge.method(fields, function (r) {...}). */
    private static JSONObject px(WebView web, String method, Map<String, String> fields) throws Exception {
        // The module is empty and the fields are serialised to one JSON object argument; the raw
        // answer string is parsed as the call's result.
        return new JSONObject(H5.callRaw(web, "PxJsBridge", "", method, new JSONObject(fields).toString()));
    }

    /** Sends PxJsBridge.method(json, function (r) {...}) with the callback named ID, for calls that answer later. */
    private static void send(WebView web, String method, String json, String id) {
        // Builds the prompt text the bridge reads: the prefix "PxJsBridge:" and then JSON with
        // module, method and args. args holds the fields and an object {"__cb": id}; for example
        // send(web, "auth", "{...}", "login") gives args [{...},{"__cb":"login"}]. The
        // JsPromptResult ignores what it is given, because the answer arrives later through
        // evaluated script.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "PxJsBridge:{\"module\":\"\",\"method\":\"" + method
                + "\",\"args\":[" + json + ",{\"__cb\":\"" + id + "\"}]}", "", new JsPromptResult(r -> { }));
    }

    /** What the page's callback ID got. */
    private static JSONObject answer(WebView web, String id) throws Exception {
        // The native side answers by evaluating PxJsBridge._callback("id", payload); only the last
        // evaluated script is looked at, so the wait must start before a later call's script
        // replaces it.
        String start = "PxJsBridge._callback(\"" + id + "\",";
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(start));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // This drops the prefix and the final character, the closing parenthesis, and wraps what
        // is left in brackets so JSONArray can unquote the string literal. For
        // PxJsBridge._callback("login","{\"code\":200}") the array holds the string {"code":200},
        // and getString(0) then gives the object's text.
        return new JSONObject(new JSONArray("[" + js.substring(start.length(), js.length() - 1) + "]").getString(0));
    }

    /** The fields of a pay or convert call for a prepay order, signed by the DApp's server. */
    private String order(String app, String orderNo, String type) {
        // A LinkedHashMap keeps the fields in the order they are put, so the signature is computed
        // over appId, data, nonceStr and timestamp in that order.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appId", app);
        fields.put("data", orderNo);
        fields.put("nonceStr", "n" + orderNo);
        // A fresh timestamp keeps the call inside the backend's allowed clock skew.
        fields.put("timestamp", String.valueOf(System.currentTimeMillis()));
        fields.put("sign", DappEndpoints.sign(server.dapps.apps.get(app).secret, fields));
        // type is put after the signature, so it is sent but not covered by sign; the tests use
        // "0" for paying in the order's unit and "1" for choosing a coin.
        fields.put("type", type);
        return new JSONObject(fields).toString();
    }

    /** Taps the PIN on the pay sheet's keypad. */
    private static void typePin(android.view.View sheet, String pin) {
        // Running the main looper lays out the sheet, so the keypad's rows exist before they are
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView keys = sheet.findViewById(R.id.rv_keys);
        for (char digit : pin.toCharArray()) {
            // Keys 1 to 9 sit at positions 0 to 8 and 0 at position 10; for example '1' maps to 0,
            // '6' to 5 and '0' to 10.
            keys.getChildAt(digit == '0' ? 10 : digit - '1').findViewById(R.id.tv_item).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the pad hands the PIN on 150 ms after the sixth digit
    }

    /** The fields of PxJsBridge.setup, signed by the DApp's server with its secret. */
    private Map<String, String> setup(String secret, long time) {
        // The secret and the time are parameters so one test can sign with a wrong secret or a
        // stale timestamp; the signature covers appId, nonceStr, timestamp and url.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appId", APP);
        fields.put("nonceStr", "n" + time);
        fields.put("timestamp", String.valueOf(time));
        fields.put("url", "https://shop.dapp.example");
        fields.put("sign", DappEndpoints.sign(secret, fields));
        return fields;
    }

    @Test
    public void dappCardOnTheHomeOpensThePageThatSignsTheUserInAndTheCardIsRemovedFromTheMenu() throws Exception {
        DeveloperBrowserActivity browser = open(fromHome());
        WebView web = webView(browser);
        // The page loaded is the URL the backend holds for APP.
        assertEquals("https://shop.dapp.example", web.getUrl());

        JSONObject init = px(web, "setup", setup(server.dapps.apps.get(APP).secret, System.currentTimeMillis()));
        assertEquals(200, init.getInt("code"));
        // A good setup answers 200, and its data has an entry for auth, the method called next.
        assertTrue(init.getJSONObject("data").has("auth"));

        // auth is answered only after the user confirms the dialog it shows, so it goes through
        // send and answer rather than px.
        send(web, "auth", "{\"authToken\":\"shop-session-1\"}", "login");
        Accounts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        JSONObject login = answer(web, "login");
        assertEquals(200, login.getInt("code"));
        String accessToken = login.getJSONObject("data").getString("accessToken");
        // The backend maps the access token to the app id and user number joined by a space.
        assertEquals(APP + " " + userNum, server.dapps.accessTokens.get(accessToken));
        // The openId the page gets is the one DappEndpoints derives from the app and the user.
        assertEquals(DappEndpoints.openId(APP, userNum), login.getJSONObject("data").getString("openId"));

        shadowOf(browser).clickMenuItem(R.id.action_more);
        shadowOf(Looper.getMainLooper()).idle();
        // The more menu opens a dialog listing actions; the first entry's layout removes the card.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        menu.getChildAt(0).findViewById(R.id.ll_shared_layout).performClick();
        // The user owns only the DApp card here, so an empty card list means it was removed.
        Accounts.until(() -> server.ledger.cards(userNum).isEmpty());
        assertFalse(server.ledger.cards(userNum).stream().anyMatch(c -> c.cardNum.equals(cardNum)));
        Accounts.until(browser::isFinishing);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void dappAsksToPayAndTheUserPaysWithTheSixDigitPassword() throws Exception {
        // A virtual card with 20 USDT is the wallet that pays; the DApp card itself holds nothing.
        Ledger.Card wallet = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        server.ledger.deposit(userNum, wallet.cardNum, "USDT", new BigDecimal("20"));
        DeveloperBrowserActivity browser = openDapp();
        WebView web = webView(browser);
        px(web, "setup", setup(server.dapps.apps.get(APP).secret, System.currentTimeMillis()));
        // A 5 USDT order for this user's openId, valid for 60 s.
        DappEndpoints.Prepay order = server.dapps.prepay(APP, DappEndpoints.openId(APP, userNum), "PAY", "Coffee", "USDT", new BigDecimal("5"), 60_000);

        send(web, "pay", order(APP, order.orderNo, "0"), "paid");
        // The pay call opens DeveloperAuthPayActivity, which shows its PIN sheet as a fragment
        // tagged "pay".
        DeveloperAuthPayActivity pay = (DeveloperAuthPayActivity) Screens.next(browser);
        Accounts.until(() -> pay.getSupportFragmentManager().findFragmentByTag("pay") != null);
        android.view.View sheet = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("pay")).getDialog().findViewById(R.id.deview_keyboard);
        // 123456 is the pay password the server accepts; 654321 is refused in another test.
        typePin(sheet, "123456");
        Activity receipt = Screens.next(pay);

        assertEquals(PayMentSateActivity.class, receipt.getClass());
        // The receipt screen shows the order number the DApp's server issued.
        assertEquals(order.orderNo, ((TextView) receipt.findViewById(R.id.tvOrder)).getText().toString());
        assertEquals(200, answer(web, "paid").getInt("code"));
        // 20 − 5 leaves 15 on the wallet and 5 on the app's card; compareTo is used so 15 and
        // 15.00 count as equal.
        assertEquals(0, new BigDecimal("15").compareTo(server.ledger.account(wallet, "USDT").balance));
        assertEquals(0, new BigDecimal("5").compareTo(server.ledger.account(server.dapps.appCard(APP), "USDT").balance));
    }

    /** In the coin list the sheet opened, taps UNIT and hands the choice back to the sheet. */
    private static void pickCoin(DeveloperAuthPayActivity pay, String unit) throws Exception {
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).getNextStartedActivity(); // the same start, taken off the list of started screens
        // Robolectric records the started intent but does not start the coin list, so the list is
        // built by hand from that intent.
        Activity coins = Robolectric.buildActivity(ConvertSelectCoinActivity.class, pick).setup().get();
        RecyclerView list = coins.findViewById(R.id.rv_coin);
        // More than one row means the coin list has loaded.
        Accounts.until(() -> list.getChildCount() > 1);
        // Every row whose unit text matches is tapped; the list is expected to show each unit
        // once.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.item_unit)).getText().toString().equals(unit)) {
                list.getChildAt(i).findViewById(R.id.item_convert_list).performClick();
            }
        }
        Accounts.until(coins::isFinishing);
        // The coin list's result is passed back to the pay screen as the system would, so the
        // sheet sees the chosen coin.
        shadowOf(pay).receiveResult(pick, shadowOf(coins).getResultCode(), shadowOf(coins).getResultIntent());
    }

    @Test
    public void dappAsksToPayInACoinTheUserPicks() throws Exception {
        Ledger.Card wallet = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        // The wallet holds only 1 BTC while the order is 30 USDT, so paying needs the BTC the user
        // picks.
        server.ledger.deposit(userNum, wallet.cardNum, "BTC", BigDecimal.ONE);
        browser = openDapp();
        WebView web = webView(browser);
        px(web, "setup", setup(server.dapps.apps.get(APP).secret, System.currentTimeMillis()));
        DappEndpoints.Prepay order = server.dapps.prepay(APP, DappEndpoints.openId(APP, userNum), "PAY", "Lamp", "USDT", new BigDecimal("30"), 60_000);

        send(web, "pay", order(APP, order.orderNo, "1"), "paid");
        DeveloperAuthPayActivity pay = (DeveloperAuthPayActivity) Screens.next(browser);
        // Type "1" makes the pay screen show a coin-choosing sheet tagged "searchPayUnit" instead
        // of the PIN sheet.
        Accounts.until(() -> pay.getSupportFragmentManager().findFragmentByTag("searchPayUnit") != null);
        View units = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("searchPayUnit")).getDialog().getWindow().getDecorView();
        units.findViewById(R.id.ll_coin).performClick();
        pickCoin(pay, "BTC");
        assertEquals("BTC", ((TextView) units.findViewById(R.id.tv_coin)).getText().toString());
        units.findViewById(R.id.tv_confirm).performClick();
        // Confirming the coin opens the PIN sheet tagged "unit_pay".
        Accounts.until(() -> pay.getSupportFragmentManager().findFragmentByTag("unit_pay") != null);
        typePin(((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("unit_pay")).getDialog().findViewById(R.id.deview_keyboard), "123456");

        assertEquals(PayMentSateActivity.class, Screens.next(pay).getClass());
        assertEquals(200, answer(web, "paid").getInt("code"));
        BigDecimal left = server.ledger.account(wallet, "BTC").balance;
        // No rate is fixed, so the test only checks conservation: what left the wallet, 1 minus
        // what is left, equals what the app's card now holds.
        assertEquals(0, BigDecimal.ONE.subtract(left).compareTo(server.ledger.account(server.dapps.appCard(APP), "BTC").balance));
        assertTrue(left.compareTo(BigDecimal.ONE) < 0);
    }

    /** The DApp's game card, open in its browser, signed in to init. */
    private WebView openGame() throws Exception {
        // Replacing cardNum makes openDapp open the game's card rather than the shop's.
        cardNum = server.cards.createCard(userNum, "APP", GAME, Ledger.DAPP).cardNum;
        browser = openDapp();
        WebView web = webView(browser);
        // setup signs with APP as appId, so the id is swapped and the old signature is removed and
        // recomputed over the changed fields. Removing before putting also keeps sign last in the
        // map; the url stays the shop's.
        Map<String, String> fields = setup(server.dapps.apps.get(GAME).secret, System.currentTimeMillis());
        fields.put("appId", GAME);
        fields.remove("sign");
        fields.put("sign", DappEndpoints.sign(server.dapps.apps.get(GAME).secret, fields));
        assertEquals(200, px(web, "setup", fields).getInt("code"));
        return web;
    }

    /** The recharge sheet DeveloperAuthPayActivity shows for a convert call. */
    private static View sheet(DeveloperAuthPayActivity pay) throws Exception {
        // The sheet is added to the fragment manager asynchronously, so this waits for the
        // "recharge" tag before reading its dialog.
        Accounts.until(() -> pay.getSupportFragmentManager().findFragmentByTag("recharge") != null);
        return ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("recharge")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void dappRedeemsIntoTheCoinTheUserPicks() throws Exception {
        // The game's own card is funded with 1 BTC under the owner "app:GAME", since a redeem pays
        // the user out of the app's card.
        server.ledger.deposit("app:" + GAME, server.dapps.appCard(GAME).cardNum, "BTC", BigDecimal.ONE);
        WebView web = openGame();
        DappEndpoints.Prepay order = server.dapps.prepay(GAME, DappEndpoints.openId(GAME, userNum), "RECHARGE", "500 chips", "USDT",
                new BigDecimal("30"), 60_000);

        // A convert call with type "1" lets the user pick the coin that the 30 USDT order is paid
        // out in.
        send(web, "convert", order(GAME, order.orderNo, "1"), "redeemed");
        DeveloperAuthPayActivity pay = (DeveloperAuthPayActivity) Screens.next(browser);
        View sheet = sheet(pay);
        sheet.findViewById(R.id.ll_select_card).performClick();
        pickCoin(pay, "BTC");
        typePin(sheet.findViewById(R.id.deview_keyboard), "123456");
        Activity done = Screens.next(pay);

        assertEquals(ConvertStateActivity.class, done.getClass());
        assertEquals(200, answer(web, "redeemed").getInt("code"));
        // The BTC arrives on the user's game card, and what it holds plus what the app's card kept
        // adds up to the 1 BTC deposited.
        BigDecimal btc = server.ledger.account(server.ledger.ownCard(userNum, cardNum), "BTC").balance;
        assertTrue(btc.signum() > 0);
        assertEquals(0, BigDecimal.ONE.subtract(btc).compareTo(server.ledger.account(server.dapps.appCard(GAME), "BTC").balance));
        assertTrue(((TextView) done.findViewById(R.id.tv_currency_unit)).getText().toString().endsWith("BTC"));
    }

    @Test
    public void setupIsRefusedOnABadSignatureOrStaleTimeAndMethodsOutsideItsListAreRefused() throws Exception {
        WebView web = webView(openDapp());
        String secret = server.dapps.apps.get(APP).secret;
        // A wrong secret is answered with BAD_SIGN, and a timestamp a minute beyond MAX_SKEW in
        // the past is answered with STALE.
        assertEquals(DappEndpoints.BAD_SIGN, px(web, "setup", setup("not-the-secret", System.currentTimeMillis())).getInt("code"));
        assertEquals(DappEndpoints.STALE, px(web, "setup", setup(secret, System.currentTimeMillis() - DappEndpoints.MAX_SKEW - 60_000)).getInt("code"));
        assertEquals(40003, px(web, "auth", new LinkedHashMap<>()).getInt("code")); // before a good setup

        assertEquals(200, px(web, "setup", setup(secret, System.currentTimeMillis())).getInt("code"));
        // After a good setup the order exists, but convert is refused with 40003 because APP's
        // setup does not allow it.
        DappEndpoints.Prepay order = server.dapps.prepay(APP, DappEndpoints.openId(APP, userNum), "RECHARGE", "chips", "USDT", BigDecimal.ONE, 60_000);
        send(web, "convert", order(APP, order.orderNo, "1"), "convert");
        assertEquals(40003, answer(web, "convert").getInt("code"));
    }

    @Test
    public void anOrderIsPaidOnceWithTheRightPasswordAndNotAfterItExpires() throws Exception {
        Ledger.Card wallet = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        server.ledger.deposit(userNum, wallet.cardNum, "USDT", new BigDecimal("20"));
        browser = openDapp();
        WebView web = webView(browser);
        px(web, "setup", setup(server.dapps.apps.get(APP).secret, System.currentTimeMillis()));
        DappEndpoints.Prepay order = server.dapps.prepay(APP, DappEndpoints.openId(APP, userNum), "PAY", "Coffee", "USDT", new BigDecimal("5"), 60_000);

        send(web, "pay", order(APP, order.orderNo, "0"), "first");
        DeveloperAuthPayActivity pay = (DeveloperAuthPayActivity) Screens.next(browser);
        Accounts.until(() -> pay.getSupportFragmentManager().findFragmentByTag("pay") != null);
        View sheet = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("pay")).getDialog().findViewById(R.id.deview_keyboard);
        typePin(sheet, "654321"); // a slip: the server refuses it, the pad clears, nothing is paid
        Accounts.until(() -> ((TextView) sheet.findViewById(R.id.psw_input_view)).getText().length() == 0);
        // order is the backend's own Prepay object, so its paid flag shows the server's state
        // directly.
        assertFalse(order.paid);
        typePin(sheet, "123456");
        Screens.next(pay);
        assertEquals(200, answer(web, "first").getInt("code"));

        // The same order number is sent again; the pay screen opens, but the server answers PAID
        // and the wallet stays at 15, so only one 5 USDT debit happened.
        send(web, "pay", order(APP, order.orderNo, "0"), "again");
        Screens.next(browser);
        assertEquals(DappEndpoints.PAID, answer(web, "again").getInt("code"));
        assertEquals(0, new BigDecimal("15").compareTo(server.ledger.account(wallet, "USDT").balance));

        // A lifetime of −1 ms makes the order expired on creation, which the pay call answers with
        // EXPIRED.
        DappEndpoints.Prepay stale = server.dapps.prepay(APP, DappEndpoints.openId(APP, userNum), "PAY", "Tea", "USDT", BigDecimal.ONE, -1);
        send(web, "pay", order(APP, stale.orderNo, "0"), "stale");
        Screens.next(browser);
        assertEquals(DappEndpoints.EXPIRED, answer(web, "stale").getInt("code"));
    }

    @Test
    public void theRedeemSheetShowsTheExpiryDialogWhenTheOrdersTimeRunsOut() throws Exception {
        WebView web = openGame();
        // The order lives 3 s; advancing the main looper by 4 s runs the sheet's countdown past
        // it, so the expiry dialog shows.
        DappEndpoints.Prepay order = server.dapps.prepay(GAME, DappEndpoints.openId(GAME, userNum), "RECHARGE", "chips", "USDT", BigDecimal.ONE, 3_000);
        send(web, "convert", order(GAME, order.orderNo, "1"), "late");
        DeveloperAuthPayActivity pay = (DeveloperAuthPayActivity) Screens.next(browser);
        sheet(pay);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming the expiry dialog answers the page with 40002, and nothing is paid.
        assertEquals(40002, answer(web, "late").getInt("code"));
        assertFalse(order.paid);
    }

    @Test
    public void dappSharesItsLinkAndHearsThatItWasShared() throws Exception {
        browser = openDapp();
        WebView web = webView(browser);
        // sharedAll is sent without a setup first; it opens DeveloperShareActivity.
        send(web, "sharedAll", "{\"link\":\"https://shop.dapp.example/p/7\",\"description\":\"A lamp\"}", "shared");
        Activity sheet = Screens.next(browser);
        assertEquals(DeveloperShareActivity.class, sheet.getClass());
        RecyclerView targets = sheet.findViewById(R.id.rvCoinList);
        // The share targets load asynchronously, and the fourth one, index 3, is the target
        // tapped.
        Accounts.until(() -> targets.getChildCount() > 3);
        targets.getChildAt(3).findViewById(R.id.rl_layout_currency).performClick();

        assertEquals(200, answer(web, "shared").getInt("code"));
        // That target copies the description and the link, joined by a newline, to the clipboard,
        // and the page is answered 200.
        assertEquals("A lamp\nhttps://shop.dapp.example/p/7",
                ((android.content.ClipboardManager) sheet.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
