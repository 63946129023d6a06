/*
 * Tests the JsBridge wallet module directly on a bare WebView, with no activity. Each test signs
 * in a new user, injects the bridge and runs setup. It then adds, reads, renames and removes
 * address-book entries and checks the code each call answers with. call() sends one prompt, runs
 * the main looper and parses the callback script the bridge evaluated.
 */
package com.ralvovel.xwallet.web.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user's H5 page keeps wallet addresses in the local address book through JsBridge.wallet. */
@RunWith(RobolectricTestRunner.class)
public class LocalAddressModuleTest {
    private static final String PAGE = "file:///android_asset/mining/index.html";
    private static final String ETH = "0x52908400098527886E0F7030069857D2E4169EE7";

    private WebView webView;
    private JsBridge bridge;
    /**
     * The prompt's own result is ignored; answers are read from the evaluated callback script
     * instead.
     */
    private final JsPromptResult result = new JsPromptResult(r -> { });

    @Before
    public void openPageSignedIn() throws Exception {
        LoginBean user = new LoginBean();
        user.setUserNum("U" + System.nanoTime()); // the app keeps one database session per process: a user of its own per test
        AppPreferences.requireInstance().saveLoginBean(user);
        Customer.cleanCustomer();
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl(PAGE);
        bridge = JsBridge.loadModule();
        bridge.injectJs(webView);
        // setup runs in every test before any wallet call, with the app id Mining2019 and an empty
        // options object.
        call("", "setup", "\"Mining2019\",{}");
    }

    /** Sends what JsBridge.<module>.<method>(args..., function (r) {...}) prompts; returns the JSON the callback gets. */
    private JSONObject call(String module, String method, String args) throws Exception {
        String comma = args.isEmpty() ? "" : ",";
        // callJsPrompt returns true when it takes the message as a bridge call; every call reuses
        // the id cb1, and its answer is read before the next call is sent.
        assertTrue(bridge.callJsPrompt("JsBridge:{\"module\":\"" + module + "\",\"method\":\"" + method
                + "\",\"args\":[" + args + comma + "{\"__cb\":\"cb1\"}]}", result));
        // The callback is evaluated from the main looper, so the looper runs before the last
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Keeps the text between the cb1 prefix and the closing parenthesis, which is the quoted
        // JSON string that JSONArray then unescapes.
        String quoted = js.substring("JsBridge._callback(\"cb1\",".length(), js.length() - 1);
        return new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
    }

    @Test
    public void addedAddressIsReadBackAndRemoved() throws Exception {
        assertEquals(200, call("wallet", "addAddress", "{\"type\":\"ETH\",\"address\":\"" + ETH + "\"}").getInt("code"));

        JSONObject all = call("wallet", "getAllData", "");
        assertEquals(200, all.getInt("code"));
        JSONObject saved = new JSONArray(all.getString("data")).getJSONObject(0);
        assertEquals(ETH, saved.getString("address"));
        // No name was given, so the entry is named after its type: ETH gives ETH Wallet.
        assertEquals("ETH Wallet", saved.getString("name"));
        assertEquals(200, call("wallet", "getAddress", "\"ETH\",\"" + ETH + "\"").getInt("code"));

        assertEquals(200, call("wallet", "removeAddress", "\"ETH\",\"" + ETH + "\"").getInt("code"));
        // Once the only entry is removed, getAllData answers 90002 instead of an empty list.
        assertEquals(90002, call("wallet", "getAllData", "").getInt("code"));
    }

    @Test
    public void renamingTheSelectedAddressKeepsItSelected() throws Exception {
        call("wallet", "addAddress", "{\"type\":\"ETH\",\"address\":\"" + ETH + "\"}");
        assertEquals(200, call("wallet", "updateAddress", "{\"type\":\"ETH\",\"address\":\"" + ETH
                + "\",\"name\":\"Savings\",\"description\":\"daily\"}").getInt("code"));

        JSONObject saved = new JSONArray(call("wallet", "getAllData", "").getString("data")).getJSONObject(0);
        assertEquals("Savings", saved.getString("name"));
        // The only entry is the selected one, and the update changes its name without clearing
        // isSelected.
        assertTrue(saved.getBoolean("isSelected"));
    }

    @Test
    public void sameAddressTwiceAndUnknownCoinAreRefused() throws Exception {
        call("wallet", "addAddress", "{\"type\":\"BTC\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}");
        // Adding the same BTC address a second time is answered 90000.
        assertEquals(90000, call("wallet", "addAddress", "{\"type\":\"BTC\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}").getInt("code"));
        // DOGE, a coin type the module does not know, is answered 90004.
        assertEquals(90004, call("wallet", "addAddress", "{\"type\":\"DOGE\",\"address\":\"D7Y55\"}").getInt("code"));
        // Removing an ETH address that was never added gives 90003.
        assertEquals(90003, call("wallet", "removeAddress", "\"ETH\",\"" + ETH + "\"").getInt("code"));
    }
}
