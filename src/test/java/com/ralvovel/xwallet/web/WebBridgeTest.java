/*
 * Exercises the JsBridge modules of a page opened in WebActivity, with a user signed in to a
 * per-test backend. H5.call sends each module call as a prompt and returns the JSON passed to its
 * callback. Calls other than setup answer 401 until setup runs with a non-empty app id. Router
 * calls start screens or show dialogs, which started() reads back.
 */
package com.ralvovel.xwallet.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.home.PayCodeActivity;
import com.ralvovel.xwallet.ui.my.CoinTransferActivity;
import com.ralvovel.xwallet.ui.my.KycAuditingActivity;
import com.ralvovel.xwallet.ui.setting.VerifyEmailActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** An H5 page in WebActivity's container uses the bridge modules once init.setup has named its app. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static final String EMAIL = "web@example.com";
    private BackendServer server;
    private WebActivity page;
    private WebView web;

    @Before
    public void openPageSignedIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        // The activity is built after sign-in, and H5.loaded then fires onPageFinished, which
        // injects the bridge into the page.
        page = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra(WebActivity.KEY_URL, "file:///android_asset/mining/index.html")).setup().get();
        web = H5.loaded(page.findViewById(R.id.webView));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void setupThenServiceSystemStorageCryptoAndRouter() throws Exception {
        // setup takes the app id and an options object; its data lists the calls the page may use,
        // such as service.post.
        JSONObject setup = H5.call(web, "", "setup", "\"123456789\",{}");
        assertTrue(setup.getJSONArray("data").toString().contains("service.post"));

        JSONObject user = H5.call(web, "service", "post", "\"" + server.url() + "/xwallet/api/v1/user/refactor/searchUserInfo\",\"{}\"");
        // The service answer's data is the backend's response body as a string, so it is parsed
        // again before data.email is read.
        assertEquals(EMAIL, new JSONObject(user.getString("data")).getJSONObject("data").getString("email"));
        assertEquals(EMAIL, new JSONObject(H5.call(web, "system", "info", "").getString("data")).getString("email"));
        JSONObject types = H5.call(web, "service", "get", "\"" + server.url() + "/xwallet/api/v1/merchant/storeTypeList\",{\"region\":\"en\"}");
        assertEquals("Food", new JSONObject(types.getString("data")).getJSONArray("data").getJSONObject(0).getString("code"));

        // Only the length of the returned image string is checked, not its content.
        assertTrue(H5.call(web, "system", "createQRCodeImage", "{\"text\":\"0xabc\",\"size\":80}").getString("data").length() > 100);
        assertEquals(200, H5.call(web, "system", "copy", "\"0xabc\"").getInt("code"));
        // copy puts the text on the system clipboard, read back through the activity.
        assertEquals("0xabc", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        H5.call(web, "storage", "set", "\"step\",\"2\"");
        assertEquals("2", H5.call(web, "storage", "get", "\"step\"").getString("data"));

        assertEquals(200, H5.call(web, "router", "push", "\"xwallet://goBillList\",{}").getInt("code"));
        // The route starts BillActivity from the WebActivity, so the shadow's next started intent
        // shows it.
        assertEquals(BillActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callsBeforeSetupAndSetupWithoutAppIdAreRefused() throws Exception {
        // Before setup, every module answers 401, crypto and router included.
        assertEquals(401, H5.call(web, "storage", "set", "\"step\",\"2\"").getInt("code"));
        assertEquals(401, H5.call(web, "crypto", "get", "\"seed\"").getInt("code"));
        assertEquals(401, H5.call(web, "service", "post", "\"" + server.url() + "/xwallet/api/v1/user/refactor/searchUserInfo\",\"{}\"").getInt("code"));
        assertEquals(401, H5.call(web, "router", "push", "\"xwallet://goBillList\",{}").getInt("code"));
        // An empty app id is refused with 4001 and does not unlock the modules: system.copy after
        // it still answers 401.
        assertEquals(4001, H5.call(web, "", "setup", "\"\",{}").getInt("code"));
        assertEquals(401, H5.call(web, "system", "copy", "\"0xabc\"").getInt("code"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void servicePostToAnotherSiteIsRefusedAndGetsNoLoginToken() throws Exception {
        // The handler runs on the HttpServer's own thread, so a thread-safe list records the
        // loginToken header of any request; String.valueOf records a missing header as "null"
        // instead of skipping it.
        List<String> tokens = new CopyOnWriteArrayList<>();
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            tokens.add(String.valueOf(exchange.getRequestHeaders().getFirst("loginToken")));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        site.start();
        try {
            H5.call(web, "", "setup", "\"123456789\",{}");
            JSONObject answer = H5.call(web, "service", "post", "\"http://127.0.0.1:" + site.getAddress().getPort() + "/collect\",\"{}\"");
            assertEquals(403, answer.getInt("code"));
            // An empty list means no request reached the other site at all, so no token was sent
            // to it.
            assertEquals(Collections.emptyList(), tokens);
        } finally {
            site.stop(0);
        }
    }

    /** The screen the last call started. */
    private String started() {
        // Runs pending main-looper work, so a start posted by the route has happened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        // An intent with no component is implicit, so its action is returned instead, as with
        // ACTION_VIEW.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void xwalletRoutesOpenTheScreensAndDialogsTheyName() throws Exception {
        H5.call(web, "", "setup", "\"123456789\",{}");
        H5.call(web, "router", "push", "\"xwallet://PayCodeActivity\",{}");
        // getNextStartedActivity removes the intent it returns, so each started() sees only the
        // route just called.
        assertEquals(PayCodeActivity.class.getName(), started());
        H5.call(web, "router", "push", "\"xwallet://FxTransferActivity\",{}");
        // The route named FxTransferActivity opens CoinTransferActivity.
        assertEquals(CoinTransferActivity.class.getName(), started());
        H5.call(web, "router", "push", "\"xwallet://kycVerifying\",{}");
        assertEquals(KycAuditingActivity.class.getName(), started());
        H5.call(web, "router", "push", "\"xwallet://jumpPersonalMainPage\",{\"userName\":\"xwallet\"}");
        assertEquals(Intent.ACTION_VIEW, started());

        H5.call(web, "router", "push", "\"xwallet://verifyPopup\",{\"verifyInfo\":\"Check your mail\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Check your mail", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_dialog)).getText().toString());
        // Redirecting to bingPhone shows a dialog; its confirm button is what opens
        // VerifyEmailActivity.
        H5.call(web, "router", "redirect", "\"xwallet://bingPhone\",{}");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        assertEquals(VerifyEmailActivity.class.getName(), started());

        assertEquals(400, H5.call(web, "router", "push", "\"xwallet://nowhere\",{}").getInt("code"));
    }

    @Test
    public void uploadAnswersThePageWithThePickedPictureNotACancel() throws Exception {
        // Granted up front so the upload chooser opens without a permission request.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5.call(web, "", "setup", "\"123456789\",{}");
        // system.upload({}, function (r) {...}): the chooser opens and the user picks a gallery picture
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "JsBridge:{\"module\":\"system\",\"method\":\"upload\",\"args\":[{},{\"__cb\":\"up\"}]}", "", new JsPromptResult(r -> { }));
        // The prompt is sent directly instead of through H5.call, because the callback comes only
        // after a picture is picked; idling lets the chooser appear.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow chooser = shadowOf(page.getApplication()).getLatestPopupWindow();
        // The second button starts the picker activity for result, which receiveResult answers
        // below.
        chooser.getContentView().findViewById(R.id.second_button).performClick();
        File photo = new File(page.getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40 by 30 JPEG into the cache directory as the picked picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the pending picker request with RESULT_OK and the file's Uri.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String start = "JsBridge._callback(\"up\",";
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(start));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The callback's argument is a JS string literal; stripping the prefix and the closing
        // parenthesis and wrapping the rest in brackets lets JSONArray unescape it.
        JSONObject answer = new JSONObject(new JSONArray("[" + js.substring(start.length(), js.length() - 1) + "]").getString(0));
        assertEquals(answer.toString(), 200, answer.getInt("code")); // the page's first answer is the upload, not 50003 "User Cancel"
        // The returned file name is a URL under the backend's /files/ path, so the picture reached
        // the server.
        assertTrue(answer.getJSONObject("data").getString("fileName").startsWith(server.url() + "/files/"));
    }
}
