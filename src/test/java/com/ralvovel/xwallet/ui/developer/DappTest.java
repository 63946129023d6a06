package com.ralvovel.xwallet.ui.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAppInfoActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperBrowserActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.H5;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.DappEndpoints;
import backend.Ledger;

/** A DApp card opens the DApp's browser, whose page signs the user in through PxJsBridge. */
@RunWith(RobolectricTestRunner.class)
public class DappTest {
    private static final String EMAIL = "dapp@example.com", APP = "DAPP_SHOP";
    private BackendServer server;
    private String userNum, cardNum;

    @Before
    public void signInWithADappCard() throws Exception {
        server = BackendServer.start();
        ServerHost.SERVER_URL = server.url();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        cardNum = server.cards.createCard(userNum, "APP", APP, Ledger.DAPP).cardNum;
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The card's info screen, as the card stack opens it, and its row that opens the DApp. */
    private DeveloperBrowserActivity openDapp() throws Exception {
        CardListInfoBean.CardInfoBean card = new CardListInfoBean.CardInfoBean();
        card.setCardNum(cardNum);
        card.setType(3);
        DeveloperAppInfoActivity info = Robolectric.buildActivity(DeveloperAppInfoActivity.class, new Intent()
                .putExtra("key_data", card).putExtra("dapp_data_state", false)).setup().get();
        RecyclerView rows = info.findViewById(R.id.rv_app_list);
        Accounts.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        return (DeveloperBrowserActivity) Screens.next(info);
    }

    private static WebView webView(Activity browser) {
        return H5.loaded(find(browser.getWindow().getDecorView()));
    }

    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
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
        return new JSONObject(H5.callRaw(web, "PxJsBridge", "", method, new JSONObject(fields).toString()));
    }

    /** The fields of PxJsBridge.setup, signed by the DApp's server with its secret. */
    private Map<String, String> setup(String secret, long time) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appId", APP);
        fields.put("nonceStr", "n" + time);
        fields.put("timestamp", String.valueOf(time));
        fields.put("url", "https://shop.dapp.example");
        fields.put("sign", DappEndpoints.sign(secret, fields));
        return fields;
    }

    @Test
    public void dappPageSignsTheUserInAndTheCardIsRemovedFromTheMenu() throws Exception {
        DeveloperBrowserActivity browser = openDapp();
        WebView web = webView(browser);
        assertEquals("https://shop.dapp.example", web.getUrl());

        JSONObject init = px(web, "setup", setup(server.dapps.apps.get(APP).secret, System.currentTimeMillis()));
        assertEquals(200, init.getInt("code"));
        assertTrue(init.getJSONObject("data").has("auth"));

        Map<String, String> auth = new LinkedHashMap<>();
        auth.put("authToken", "shop-session-1");
        String id = "PxJsBridge._callback(";
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "PxJsBridge:{\"module\":\"\",\"method\":\"auth\",\"args\":["
                + new JSONObject(auth) + ",{\"__cb\":\"login\"}]}", "", new android.webkit.JsPromptResult(r -> { }));
        Accounts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_confirm).performClick();
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(id + "\"login\""));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject login = new JSONObject(new org.json.JSONArray("[" + js.substring((id + "\"login\",").length(), js.length() - 1) + "]").getString(0));
        assertEquals(200, login.getInt("code"));
        String accessToken = login.getJSONObject("data").getString("accessToken");
        assertEquals(APP + " " + userNum, server.dapps.accessTokens.get(accessToken));
        assertEquals(DappEndpoints.openId(APP, userNum), login.getJSONObject("data").getString("openId"));

        shadowOf(browser).clickMenuItem(R.id.action_more);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        menu.getChildAt(0).findViewById(R.id.ll_shared_layout).performClick();
        Accounts.until(() -> server.ledger.cards(userNum).isEmpty());
        assertFalse(server.ledger.cards(userNum).stream().anyMatch(c -> c.cardNum.equals(cardNum)));
        Accounts.until(browser::isFinishing);
        assertTrue(browser.isFinishing());
    }
}
