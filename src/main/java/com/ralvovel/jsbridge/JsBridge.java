package com.ralvovel.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.jsbridge.module.ResultCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Joins a WebView page to native modules.
 * <p>
 * Page to native: {@link #injectJs} defines {@code window.<name>} with one function per module
 * method ({@code JsBridge.storage.get("k", function (r) {...})}; static modules' methods sit on the
 * object itself). A call becomes {@code prompt("<name>:" + {"module","method","args"})}; function
 * arguments travel as {@code {"__cb": id}}. {@link #callJsPrompt} claims such prompts, runs the
 * module's {@link JSBridgeMethod} (JS functions fill its {@link JBCallback} parameters in order,
 * the other arguments fill the rest) and answers the prompt with "" or an error text; each
 * {@link JBCallback#apply} later calls the page's function with the result string.
 * <p>
 * Native to page: pages set {@code JsBridge.handlers.<name> = function (data) {...}};
 * {@link #callHandler} calls a {@link #registerHandler registered} name and passes what it returns
 * to the {@link ResultCallBack}.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    private static final String CALLBACK_KEY = "__cb";

    /** "module.method" names of the default modules, as the last {@link #loadModule()} found them. */
    public static List<String> arrResult = new ArrayList<>();

    private final String name;
    private final boolean debug;
    private final List<JsModule> modules = new ArrayList<>();
    private final Map<String, Method> methods = new LinkedHashMap<>();
    private final Map<String, JsModule> targets = new HashMap<>();
    private final Set<String> handlers = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;

    protected JsBridge(String name, JsBridgeConfig config) {
        this.name = name;
        this.debug = config.debug;
        for (Class<? extends JsModule> moduleClass : config.modules) {
            JsModule module;
            try {
                module = moduleClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create JS module " + moduleClass.getName(), e);
            }
            modules.add(module);
            for (Method method : moduleClass.getMethods()) {
                if (method.isAnnotationPresent(JSBridgeMethod.class)) {
                    String key = key(module.getModuleName(), method.getName());
                    methods.put(key, method);
                    targets.put(key, module);
                }
            }
        }
    }

    public static JsBridge loadModule() {
        JsBridge bridge = new JsBridge("JsBridge", JsBridgeConfig.getSetting());
        arrResult = new ArrayList<>(bridge.methods.keySet());
        return bridge;
    }

    private static String key(String module, String method) {
        return module.isEmpty() ? method : module + "." + method;
    }

    /** Defines the page-side bridge object in the page now shown by the WebView (from any thread). */
    public void injectJs(WebView view) {
        webView = view;
        for (JsModule module : modules) {
            module.setWebView(view);
        }
        StringBuilder js = new StringBuilder("(function(){var b=window.").append(name).append("=window.").append(name)
                .append("||{};b._cbs=b._cbs||{};b._id=b._id||0;b.handlers=b.handlers||{};")
                .append("b._call=function(m,f,a){var args=[];for(var i=0;i<a.length;i++){var v=a[i];")
                .append("if(typeof v==='function'){var id='cb'+(++b._id);b._cbs[id]=v;v={'" + CALLBACK_KEY + "':id};}")
                .append("args.push(v===undefined?null:v);}")
                .append("var r=prompt('").append(name).append(":'+JSON.stringify({module:m,method:f,args:args}));")
                .append("if(r){throw new Error(r);}};")
                .append("b._callback=function(id,data){var f=b._cbs[id];if(f){f(data);}};")
                .append("b._handle=function(n,data){var h=b.handlers[n];return h?h(data):null;};");
        for (JsModule module : modules) {
            String moduleName = module.getModuleName();
            if (!moduleName.isEmpty()) {
                js.append("b.").append(moduleName).append("=b.").append(moduleName).append("||{};");
            }
        }
        for (String method : methods.keySet()) {
            int dot = method.indexOf('.');
            js.append("b.").append(method).append("=function(){b._call('").append(dot < 0 ? "" : method.substring(0, dot))
                    .append("','").append(method.substring(dot + 1)).append("',arguments);};");
        }
        js.append("document.dispatchEvent(new Event('").append(name).append("Ready'));})();");
        evaluate(js.toString(), null);
    }

    /**
     * Runs a page call if the prompt message is one of this bridge's. Returns false (and leaves
     * result alone) for other prompts.
     */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        String prefix = name + ":";
        if (message == null || !message.startsWith(prefix)) {
            return false;
        }
        if (debug) {
            Log.d(TAG, message);
        }
        String error = "";
        try {
            JSONObject call = new JSONObject(message.substring(prefix.length()));
            String key = key(call.optString("module"), call.optString("method"));
            Method method = methods.get(key);
            if (method == null) {
                error = "no such bridge method: " + key;
            } else {
                method.invoke(targets.get(key), arguments(method.getParameterTypes(), call.optJSONArray("args")));
            }
        } catch (InvocationTargetException e) {
            Log.e(TAG, "bridge method failed: " + message, e.getCause());
            error = String.valueOf(e.getCause());
        } catch (Exception e) {
            Log.e(TAG, "bad bridge call: " + message, e);
            error = String.valueOf(e);
        }
        result.confirm(error);
        return true;
    }

    private Object[] arguments(Class<?>[] types, JSONArray args) {
        List<Object> callbacks = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (int i = 0; args != null && i < args.length(); i++) {
            Object arg = args.opt(i);
            if (arg instanceof JSONObject && ((JSONObject) arg).has(CALLBACK_KEY)) {
                callbacks.add(callback(((JSONObject) arg).optString(CALLBACK_KEY)));
            } else {
                values.add(arg);
            }
        }
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == JBCallback.class) {
                out[i] = callbacks.isEmpty() ? null : callbacks.remove(0);
                continue;
            }
            Object arg = values.isEmpty() ? null : values.remove(0);
            if (types[i] == JBMap.class) {
                out[i] = new JBMap(arg instanceof JSONObject ? (JSONObject) arg : new JSONObject());
            } else if (types[i] == String.class) {
                out[i] = arg == null || arg == JSONObject.NULL ? null : arg.toString();
            }
        }
        return out;
    }

    private JBCallback callback(final String id) {
        return result -> evaluate(name + "._callback(" + JSONObject.quote(id) + "," + JSONObject.quote(result) + ")", null);
    }

    /** Names the page handlers that {@link #callHandler} may call. */
    public void registerHandler(String... names) {
        handlers.addAll(Arrays.asList(names));
    }

    /** Calls the page's handler; nothing happens before injection or for unregistered names. */
    public void callHandler(String handlerName, String data, final ResultCallBack callBack) {
        if (handlers.contains(handlerName)) {
            evaluate(name + "._handle(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + ")",
                    callBack == null ? null : callBack::onResult);
        }
    }

    /** WebView calls must run on the main thread; JS interface and HTTP callbacks come on others. */
    private void evaluate(final String js, final ValueCallback<String> resultCallback) {
        mainHandler.post(() -> {
            if (webView != null) {
                webView.evaluateJavascript(js, resultCallback);
            }
        });
    }

    /** Drops the WebView, modules and handlers; call when the page's screen goes away. */
    public void clean() {
        mainHandler.removeCallbacksAndMessages(null);
        webView = null;
        for (JsModule module : modules) {
            module.setWebView(null);
        }
        modules.clear();
        methods.clear();
        targets.clear();
        handlers.clear();
    }
}
