/*
 * Robolectric tests for the merchant flow that starts from the Extra web page and runs through app
 * screens and web containers. Setup starts the backend, registers and signs in, keeps the user
 * number that keys server.merchants.merchants, opens the local Extra page and calls its setup.
 * merchantScreen pushes the merchant route through that page; which screen opens follows the
 * merchant's status on the server, so the tests change that status with postForm, a direct HTTP
 * post to the apply endpoint, and with server.merchants.review. prompt feeds a bridge call to a
 * page's chrome client, photo writes a small JPEG to pick from the gallery, merchantStore opens
 * the store page in the merchant web container, and approvedStore gets an approved merchant to its
 * store screen.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import androidx.test.platform.app.InstrumentationRegistry;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.home.MerchantWebActivity;
import com.ralvovel.xwallet.ui.home.NewWebActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.H5;
import com.ralvovel.xwallet.web.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendServer;
import backend.MerchantEndpoints;

/** A user registers as a merchant from the Extra page, waits for the review, then runs the store. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    private static final String EMAIL = "shop@example.com";
    private BackendServer server;
    /**
     * The Extra page's WebView; the route pushes in merchantScreen and merchantStore go through
     * it.
     */
    private WebView extra;
    private String userNum;

    @Before
    public void openExtraPageSignedIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        // Read from the stored login after sign-in; it is the key for the server's merchant
        // record.
        userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra(WebActivity.KEY_URL, "file:///android_asset/red/main.html")).setup().get();
        // Later bridge calls in setup and the helpers all use this WebView.
        extra = H5.loaded(page.findViewById(R.id.webView));
        // Setup runs once here, before any router push through the page.
        H5.call(extra, "", "setup", "\"Red201903291553845970\",{}");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The page's tap on "merchant": router.push to xwallet://goMerchantControler, then the screen its status opens. */
    private Activity merchantScreen() throws Exception {
        // The screen that opens depends on the status: the registration page with no application,
        // MerchantWaitAuditActivity while under review, MerchantMainActivity once approved, and
        // NewWebActivity again after a refusal.
        H5.call(extra, "router", "push", "\"xwallet://goMerchantControler\",{}");
        // The Extra page's activity is its WebView's context, so the new screen is looked for from
        // there.
        return Screens.next((Activity) extra.getContext());
    }

    /** What registerMerchant.html's script prompts through the "merchant" bridge. */
    private static String prompt(WebView web, String json) {
        // A one-element array lets the result lambda hand back the string; it stays null if the
        // result is never confirmed.
        String[] answer = {null};
        // The JSON goes in as the prompt message, as the page's script sends it; the
        // JsPromptResult's receiver captures the string result the bridge gives.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), json, "",
                new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult()));
        return answer[0];
    }

    /** The form's XMLHttpRequest: plain JSON with the login token. */
    private String postForm(String json) throws Exception {
        // Sends the form straight to the backend, skipping the page's own request, with the token
        // the app stored at sign-in.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/xwallet/api/v1/merchant/authenticate").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // The token comes from AppPreferences under "token"; an empty string is sent if none is
        // stored.
        http.setRequestProperty("loginToken", AppPreferences.requireInstance().getString("token", ""));
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter makes next() return the whole body; the server's result code is read
        // from the JSON body, and an HTTP error status would make getInputStream throw instead.
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** A picture in the gallery. */
    private static File photo(Context context) throws Exception {
        // The same cache file name is used on each call, so a later call overwrites the earlier
        // picture.
        File photo = new File(context.getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40×30 bitmap saved as JPEG at quality 90, enough to be a real image file for
            // the upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /**
     * The three %s slots take, in order, the picture file name, latitude and longitude; the tests
     * pass 10.5 and -66.9, the same point they simulate for the location.
     */
    private static final String FORM = "{\"firstName\":\"Ana\",\"lastName\":\"Ruiz\",\"paperworkNumber\":\"V123\",\"paperworkPicture\":\"%s\","
            + "\"storeName\":\"Ana's Cafe\",\"storeAddress\":\"Calle 1\",\"storeMobile\":\"+58 212 555\",\"lat\":\"%s\",\"lng\":\"%s\","
            + "\"xwalletMerchantStoreTypeId\":\"1\"}";

    @Test
    public void registrationPageUploadsLocatesAndApplies() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted before the registration screen opens, covering the camera, storage and location
        // steps in this test.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NewWebActivity register = (NewWebActivity) merchantScreen();
        WebView web = register.findViewById(R.id.wv_web);
        // The registration page is a packaged asset loaded by NewWebActivity.
        assertTrue(web.getUrl().startsWith("file:///android_asset/wallet_red/dist/registerMerchant.html"));
        // Reports the page as fully loaded before any bridge prompt is sent to it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        // photoMethod("paperworkPicture"): pick from the gallery, the app uploads it and hands the page its file name
        prompt(web, "{\"method\":\"photoMethod\",\"types\":[\"string\"],\"args\":[\"paperworkPicture\"]}");
        // The picker is a popup window; openImg leads to the gallery pick started for result
        // below.
        PopupWindow picker = app.getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.openImg).performClick();
        File photo = photo(register);
        // The intent started for result is handed its result, with the photo's file Uri as the
        // picked data.
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The app answers the upload by loading a javascript: URL that calls fileMethod, so the
        // test waits for that URL.
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:fileMethod("));
        // Pulls the fileName value out of that URL; if the pattern does not match, the whole URL
        // is left and the request below fails.
        String fileName = shadowOf(web).getLastLoadedUrl().replaceAll(".*\"fileName\":\"([^\"]+)\".*", "$1");
        // The file name is a URL on the backend, and 200 there shows the upload was stored.
        assertEquals(200, ((HttpURLConnection) new URL(fileName).openConnection()).getResponseCode());

        // getAddress(function (lng, lat) {...})
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.5);
        here.setLongitude(-66.9);
        shadowOf((LocationManager) register.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The single function argument is callback id 0; the reply puts longitude before latitude,
        // as in merchant.callback(0,"-66.9","10.5").
        prompt(web, "{\"method\":\"getAddress\",\"types\":[\"function\"],\"args\":[0]}");
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:merchant.callback"));
        assertEquals("javascript:merchant.callback(0,\"-66.9\",\"10.5\")", shadowOf(web).getLastLoadedUrl());

        // Applies with the uploaded file name and the same point the location step returned.
        assertTrue(postForm(String.format(FORM, fileName, "10.5", "-66.9")).contains("\"code\":200"));
        // The success call from the page moves on to the waiting screen.
        prompt(web, "{\"method\":\"goMerchantRegistSuccess\",\"types\":[],\"args\":[]}");
        assertEquals(MerchantWaitAuditActivity.class, Screens.next(register).getClass());

        // Pushing the merchant route again now lands on the waiting screen, since the application
        // is under review.
        Activity waiting = merchantScreen();
        assertEquals(MerchantWaitAuditActivity.class, waiting.getClass());
        // The submit time is filled from the server, so its non-empty text shows the waiting
        // screen loaded the application.
        Accounts.until(() -> ((TextView) waiting.findViewById(R.id.tv_submit_time)).getText().length() > 0);
        assertEquals(MerchantEndpoints.IN_REVIEW, server.merchants.merchants.get(userNum).status);
        // A second application for the same user is answered with the ALREADY_APPLIED code instead
        // of 200.
        assertTrue(postForm(String.format(FORM, fileName, "10.5", "-66.9")).contains("\"code\":" + MerchantEndpoints.ALREADY_APPLIED));
    }

    @Test
    public void approvedMerchantTurnsSettlementOnAndSeesTheStore() throws Exception {
        MerchantMainActivity store = approvedStore();
        SwitchCompat settle = store.findViewById(R.id.switch_settle_accounts);
        // A new merchant starts with settlement off.
        assertFalse(settle.isChecked());

        // Turning the switch on shows a confirmation dialog; only its confirm button sends the
        // change.
        settle.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Accounts.until(() -> server.merchants.merchants.get(userNum).useSettle == 1);
        assertEquals(1, server.merchants.merchants.get(userNum).useSettle);

        store.findViewById(R.id.rl_store_setting).performClick();
        Activity info = Screens.next(store);
        assertEquals("Ana's Cafe", ((TextView) info.findViewById(R.id.tv_store_name)).getText().toString());
        // Store type id "1" from FORM is shown as "Food".
        assertEquals("Food", ((TextView) info.findViewById(R.id.tv_store_classification)).getText().toString());
    }

    @Test
    public void settlementSwitchGoesBackWhenTheServerRefusesTheChange() throws Exception {
        MerchantMainActivity store = approvedStore();
        SwitchCompat settle = store.findViewById(R.id.switch_settle_accounts);
        // After the store screen has loaded, the server record is set to REFUSED, so the
        // settlement change sent next is refused and the switch must fall back to off.
        server.merchants.merchants.get(userNum).status = MerchantEndpoints.REFUSED; // the store is closed meanwhile

        settle.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Accounts.until(() -> !settle.isChecked());
        assertFalse(settle.isChecked());
        // The server value also stays 0, so nothing was saved.
        assertEquals(0, server.merchants.merchants.get(userNum).useSettle);
    }

    @Test
    public void incompleteFormIsRefusedAndTheStoreStaysClosedUntilApproved() throws Exception {
        // A form holding only a first name gets code 400 in the body.
        assertTrue(postForm("{\"firstName\":\"Ana\"}").contains("\"code\":400"));
        // Opened before applying, so this is the registration page.
        NewWebActivity register = (NewWebActivity) merchantScreen();
        postForm(String.format(FORM, "id.jpg", "10.5", "-66.9"));
        // False rejects the application.
        server.merchants.review(userNum, false);
        WebView web = register.findViewById(R.id.wv_web);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        prompt(web, "{\"method\":\"goMerchantControler\",\"types\":[],\"args\":[]}"); // HostJsScopeIndex, by status
        // With the application rejected, the controller call opens NewWebActivity again.
        assertEquals(NewWebActivity.class, Screens.next(register).getClass());
    }

    @Test
    public void merchantPagesOpenInTheMerchantContainerWhichUploadsAPictureAndGivesTheLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MerchantWebActivity store = merchantStore();
        WebView web = store.findViewById(R.id.webView);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.5);
        here.setLongitude(-66.9);
        shadowOf((LocationManager) store.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The reply's "data" field is itself a JSON string, parsed again to read Latitude.
        JSONObject where = new JSONObject(H5.call(web, "system", "getAddress", "").getString("data"));
        assertEquals("10.5", where.getString("Latitude"));

        // A raw bridge prompt asking system.upload, with "up" as the callback name in __cb.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "JsBridge:{\"module\":\"system\",\"method\":\"upload\",\"args\":[\"\",{\"__cb\":\"up\"}]}", "", new JsPromptResult(r -> { }));
        // Drains the main looper so the source popup is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow source = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // second_button leads to the pick started for result that the next lines answer.
        source.getContentView().findViewById(R.id.second_button).performClick();
        Intent pick = shadowOf(store).getNextStartedActivityForResult().intent;
        shadowOf(store).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(store))));
        // Waits for the "up" callback that carries a fileName, since a callback without one does
        // not satisfy the check.
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("JsBridge._callback(\"up\"")
                && shadowOf(web).getLastEvaluatedJavascript().contains("fileName"));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Strips the call prefix and the closing parenthesis and wraps the rest in brackets, so
        // JsBridge._callback("up","{...}") parses as ["{...}"] and getString(0) gives the answer
        // text.
        String answer = new org.json.JSONArray("[" + js.substring("JsBridge._callback(\"up\",".length(), js.length() - 1) + "]").getString(0);
        String fileName = new JSONObject(answer).getJSONObject("data").getString("fileName");
        // As in the registration test, the returned file name must be a URL the backend serves
        // with 200.
        assertEquals(200, ((HttpURLConnection) new URL(fileName).openConnection()).getResponseCode());
    }

    @Test
    public void theMerchantContainerStaysOpenWhenTheUserMovesAfterGivingTheLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MerchantWebActivity store = merchantStore();
        WebView web = store.findViewById(R.id.webView);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.5);
        here.setLongitude(-66.9);
        shadowOf((LocationManager) store.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The first fix must be answered before the device moves.
        assertEquals("10.5", new JSONObject(H5.call(web, "system", "getAddress", "").getString("data")).getString("Latitude"));

        Location there = new Location(LocationManager.GPS_PROVIDER); // a street further on
        there.setLatitude(10.51);
        there.setLongitude(-66.9);
        // The second fix is 0.01 degrees of latitude further on; after the looper drains, the
        // screen must still be open.
        shadowOf((LocationManager) store.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(there);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isFinishing());
    }

    @Test
    public void askingForTheLocationAgainLeavesOneLocationListenerUntilTheScreenCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MerchantWebActivity store = merchantStore();
        WebView web = store.findViewById(R.id.webView);
        // Two requests in a row must still leave only one registered listener.
        H5.call(web, "system", "getAddress", "");
        H5.call(web, "system", "getAddress", "");
        LocationManager manager = (LocationManager) store.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        // Destroying the screen must remove that listener, leaving none.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(store);
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void withLocationOffTheMerchantContainerSendsTheUserToTheLocationSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MerchantWebActivity store = merchantStore();
        WebView web = store.findViewById(R.id.webView);
        LocationManager manager = (LocationManager) store.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, a getAddress prompt shows a dialog whose positive button starts
        // the location source settings for result.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "JsBridge:{\"module\":\"system\",\"method\":\"getAddress\",\"args\":[{\"__cb\":\"at\"}]}", "", new JsPromptResult(r -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(store).getNextStartedActivityForResult().intent.getAction());
    }

    /** The extra tab's page pushes the merchant store page, which opens in the merchant container and sets itself up. */
    private MerchantWebActivity merchantStore() throws Exception {
        // The Extra page is set up with the merchant id before it pushes the store page.
        H5.call(extra, "", "setup", "\"Merchant201903291553853058\",{}");
        // An https address pushed from the page opens in MerchantWebActivity, which the cast below
        // requires.
        H5.call(extra, "router", "push", "\"https://m.wallet.example/merchant/store.html\",{}");
        MerchantWebActivity store = (MerchantWebActivity) Screens.next((Activity) extra.getContext());
        WebView web = H5.loaded(store.findViewById(R.id.webView));
        // The store page gets its own setup call once its WebView has loaded.
        H5.call(web, "", "setup", "\"Merchant201903291553853058\",{}");
        return store;
    }

    /** The form is accepted and approved; the merchant entry opens the store, which has loaded its info. */
    private MerchantMainActivity approvedStore() throws Exception {
        // The form must be accepted before the review can approve it.
        assertTrue(postForm(String.format(FORM, "id.jpg", "10.5", "-66.9")).contains("\"code\":200"));
        server.merchants.review(userNum, true);
        // With the merchant approved, the route opens MerchantMainActivity, which the cast
        // requires.
        MerchantMainActivity store = (MerchantMainActivity) merchantScreen();
        // Waits until merchantInfo is filled, since the store tests read store details and switch
        // state loaded from the server.
        Accounts.until(() -> store.merchantInfo != null);
        return store;
    }
}
