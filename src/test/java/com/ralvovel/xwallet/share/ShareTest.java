/*
 * Drives sharing end to end under Robolectric, against a local backend that each test starts and
 * signs one account into, and that stopBackend stops. The first test loads a bundled H5 page in
 * WebActivity and sends a share-module bridge prompt through the WebView's chrome client. It then
 * taps the first target of the ShareActivity sheet that opens and checks three things: the send
 * intent, the server's task record for the signed-in user, and the JavaScript callback. The second
 * test builds two other sheet activities straight from the same extras, then checks a web intent
 * and a toast.
 */
package com.ralvovel.xwallet.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.ShareActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.H5;
import com.ralvovel.xwallet.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** An H5 page shares through the bridge; each share sheet hands the link to its target. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * LINK and TEXT feed the extras, the bridge JSON and the assertions alike, so a change here
     * changes what every check expects.
     */
    private static final String LINK = "https://m.wallet.example/invite?c=42", TEXT = "Join me";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, "share@example.com", "secret123");
        Accounts.signIn("share@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Taps target POSITION (0 WhatsApp, 1 Twitter, 2 Facebook, 3 copy) on a share sheet. */
    private static void tap(Activity sheet, int list, int position) throws InterruptedException {
        RecyclerView targets = sheet.findViewById(list);
        // getChildAt returns null for an index at or past the child count, so the list must hold
        // at least position + 1 children before the row is used; tapping position 3 needs four.
        Accounts.until(() -> targets.getChildCount() > position);
        // The click goes to the row's rl_layout_currency child rather than the row itself, so that
        // child's listener is what picks the target.
        targets.getChildAt(position).findViewById(R.id.rl_layout_currency).performClick();
    }

    private static Intent sheet() {
        // These extras build a sheet activity directly, with no bridge call; the second test
        // checks that the LINK passed here shows up encoded in the tweet URL.
        return new Intent().putExtra("WebURL", LINK).putExtra("webContent", TEXT);
    }

    @Test
    public void miningPageSharesToWhatsappAndTheShareTaskIsReported() throws Exception {
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra(WebActivity.KEY_URL, "file:///android_asset/mining/index.html")).setup().get();
        WebView web = H5.loaded(page.findViewById(R.id.webView));
        // The page's setup method is called before the share prompt, so the bridge call below
        // reaches a page that has already been set up.
        H5.call(web, "", "setup", "\"123456789\",{}");
        // The bridge call arrives as a JS prompt whose message is JsBridge: followed by JSON
        // naming module share, method all and two args; the second arg's __cb gives the callback
        // name, shared, that later evaluated JavaScript must start with.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "JsBridge:{\"module\":\"share\",\"method\":\"all\",\"args\":[{\"url\":\""
                + LINK + "\",\"description\":\"" + TEXT + "\"},{\"__cb\":\"shared\"}]}", "", new JsPromptResult(r -> { }));
        Activity sheet = Screens.next(page);
        assertEquals(ShareActivity.class, sheet.getClass());

        tap(sheet, R.id.rvCoinList, 0);
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the description, a newline, then the link, giving "Join me" on one
        // line and LINK on the next.
        assertEquals(TEXT + "\n" + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        // The user number comes from the stored login bean, because the server's taskDone map is
        // checked by that key.
        String userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        // The server's task map is checked only after the page has received its shared callback,
        // so both assertions see the finished report.
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("JsBridge._callback(\"shared\""));
        assertTrue(server.shares.taskDone.containsKey(userNum));
        // The callback's argument is a JSON string inside JavaScript, so its code field appears
        // with escaped quotes, as \"code\":200.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\\\"code\\\":200"));
    }

    @Test
    public void twitterGetsItsWebIntentAndAnAbsentFacebookIsTold() throws Exception {
        Activity carnival = Robolectric.buildActivity(CarnivalShareActivity.class, sheet()).setup().get();
        tap(carnival, R.id.rv_coin_list, 1);
        // Target 1 starts an activity whose data string is the tweet web-intent URL, read here
        // from the next started intent.
        String tweet = shadowOf(carnival).getNextStartedActivity().getDataString();
        assertTrue(tweet.startsWith("https://twitter.com/intent/tweet?"));
        // The link must appear percent-encoded with Uri.encode, as the url= query parameter.
        assertTrue(tweet.contains("url=" + android.net.Uri.encode(LINK)));

        Activity bonus = Robolectric.buildActivity(com.ralvovel.xwallet.ui.bonus.ShareActivity.class, sheet()).setup().get();
        tap(bonus, R.id.rv_share_list, 2);
        // When the app for target 2 is absent, the bonus sheet shows share_toast_2 in a custom
        // toast, so the text is read from the toast view's toastText child.
        assertEquals(bonus.getString(R.string.share_toast_2),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
    }
}
