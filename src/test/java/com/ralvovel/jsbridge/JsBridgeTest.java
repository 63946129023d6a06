/*
 * Checks that a bridge prompt from a page reaches the default module, and checks how the prompt is
 * answered: either as the prompt's string result or as JavaScript run on the WebView. Set-up
 * registers InitModule, loads the page and injects the bridge script. It also builds a
 * JsPromptResult whose receiver copies its string into answer. lastJs drains the main looper
 * before it reads the last script.
 */
package com.ralvovel.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.ralvovel.xwallet.web.WebViewUtils;
import com.ralvovel.xwallet.web.module.InitModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page in the H5 container calls the app's modules through the prompt the injected JS sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {
    private static final String PAGE = "file:///android_asset/red/main.html";

    private WebView webView;
    private JsBridge bridge;
    /**
     * A one-element array because the lambda in openPage can only capture an effectively final
     * variable.
     */
    private final String[] answer = new String[1];
    private JsPromptResult result;

    @Before
    public void openPage() {
        JsBridgeConfig.getSetting().registerDefaultModule(InitModule.class);
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl(PAGE);
        bridge = JsBridge.loadModule();
        bridge.injectJs(webView);
        result = new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult());
    }

    private String lastJs() {
        // Idling first runs any queued evaluation, so the script read is current.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void pageSetupReachesInitModuleAndItsCallbackAnswersThePage() {
        assertTrue(lastJs().contains("b.setup=function(){b._call('','setup',arguments);}"));

        // what JsBridge.setup("Red2019", {}, function (r) {...}) sends
        assertTrue(bridge.callJsPrompt("JsBridge:{\"module\":\"\",\"method\":\"setup\",\"args\":[\"Red2019\",{},{\"__cb\":\"cb1\"}]}", result));

        // The prompt itself answers empty; the reply comes through the callback id cb1 given as
        // the last argument.
        assertEquals("", answer[0]);
        assertEquals("Red2019", WebViewUtils.getInstance().getAppId(PAGE));
        assertEquals("JsBridge._callback(\"cb1\",\"{\\\"code\\\":200,\\\"msg\\\":\\\"success\\\",\\\"data\\\":[\\\"setup\\\"]}\")", lastJs());
    }

    @Test
    public void unknownMethodIsRefusedThroughThePromptAndOtherPromptsAreLeftAlone() {
        // Snapshot taken to show that the refused call evaluates no new script.
        String before = lastJs();

        assertTrue(bridge.callJsPrompt("JsBridge:{\"module\":\"storage\",\"method\":\"drop\",\"args\":[]}", result));
        assertEquals("no such bridge method: storage.drop", answer[0]);
        assertEquals(before, lastJs());

        // Only prompts that start with the bridge prefix are taken; the others return false.
        assertFalse(bridge.callJsPrompt("Your name?", result));
        assertFalse(bridge.callJsPrompt("PxJsBridge:{\"module\":\"\",\"method\":\"setup\",\"args\":[]}", result));
    }
}
