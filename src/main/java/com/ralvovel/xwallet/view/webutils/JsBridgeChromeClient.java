/*
 * Bridges page JavaScript to the static methods of scope over the prompt() dialog. The constructor
 * gathers the static method names and builds a script that defines window[jsObjName], with one
 * stub per name and a callback dispatcher. onProgressChanged loads the script into each page. A
 * stub's prompt() arrives in onJsPrompt, which parses it and passes it to call(). call() picks an
 * overload by reflection, converts the arguments and returns the JSON answer that the stub
 * unwraps.
 */
package com.ralvovel.xwallet.view.webutils;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Exposes the public static methods of a scope class to the page as window[jsObjName].name(...).
 * Each such method takes the WebView first, then the page's arguments; a JS function argument
 * arrives as a {@link LocationCallback}. Calls travel through prompt() as JSON
 * {method, types, args}; the answer is {code, result}, code 200 on success.
 */
public class JsBridgeChromeClient extends WebChromeClient {

    private final String jsObjName;
    private final Class scope;
    private final String injectScript;
    private boolean injected;

    public JsBridgeChromeClient(String jsObjName, Class scope) {
        this.jsObjName = jsObjName;
        this.scope = scope;
        // The set drops the duplicate names of overloads and keeps first-seen order, so each name
        // gets one stub and the choice of overload happens in call().
        Set<String> names = new LinkedHashSet<>();
        for (Method method : scope.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                names.add(method.getName());
            }
        }
        // The script returns early if window[b] exists, so a second load on one page keeps the
        // first object and its queue. Function arguments are pushed onto q and sent as their
        // index, which LocationCallback later passes back as callback(index, ...).
        injectScript = "javascript:(function(b,m){if(window[b])return;var q=[];var o={callback:function(i){var f=q[i];"
                + "if(f)f.apply(null,Array.prototype.slice.call(arguments,1));}};m.forEach(function(n){o[n]=function(){"
                + "var t=[],a=[];for(var i=0;i<arguments.length;i++){var v=arguments[i],y=typeof v;if(y=='function'){q.push(v);"
                + "v=q.length-1;}t.push(y);a.push(v);}return JSON.parse(prompt(JSON.stringify({method:n,types:t,args:a}))).result;};});"
                + "window[b]=o;})(" + JSONObject.quote(jsObjName) + "," + new JSONArray(names) + ")";
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // a new page starts without the object; inject once it has some content
        if (newProgress <= 25) {
            // Progress at or below 25 clears the flag, so the next page gets a fresh injection on
            // its first update above 25.
            injected = false;
        } else if (!injected) {
            view.loadUrl(injectScript);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            // Any message that parses as a JSON object is handled as a bridge call. A
            // JSONException from missing keys in call() also falls through to the default prompt
            // handling.
            result.confirm(call(view, new JSONObject(message)));
            return true;
        } catch (JSONException e) {
            // not a bridge call
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    private String call(WebView view, JSONObject call) throws JSONException {
        String name = call.getString("method");
        JSONArray types = call.getJSONArray("types");
        JSONArray args = call.getJSONArray("args");
        for (Method method : scope.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // The first parameter is always the WebView, so a method add(WebView, int, int)
            // matches a page call with two arguments.
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers()) || params.length != args.length() + 1) {
                continue;
            }
            Object[] values = new Object[params.length];
            values[0] = view;
            try {
                for (int i = 0; i < args.length(); i++) {
                    Class<?> type = params[i + 1];
                    // The types entries are JavaScript typeof results, and a function argument was
                    // sent as its queue index.
                    if ("function".equals(types.getString(i))) {
                        values[i + 1] = new LocationCallback(view, jsObjName, args.getInt(i));
                    } else if (args.isNull(i)) {
                        values[i + 1] = null;
                    } else if (type == int.class || type == Integer.class) {
                        // A value that cannot be read as the parameter type, such as "abc" for an
                        // int, throws here and the loop moves on to the next candidate.
                        values[i + 1] = args.getInt(i);
                    } else if (type == long.class || type == Long.class) {
                        values[i + 1] = args.getLong(i);
                    } else if (type == double.class || type == Double.class) {
                        values[i + 1] = args.getDouble(i);
                    } else if (type == boolean.class || type == Boolean.class) {
                        values[i + 1] = args.getBoolean(i);
                    } else if (type == String.class) {
                        values[i + 1] = args.getString(i);
                    } else {
                        values[i + 1] = args.get(i);
                    }
                }
            } catch (JSONException e) {
                // arguments do not fit this method's parameters
                continue;
            }
            try {
                Object value = method.invoke(null, values);
                // A null return becomes JSONObject.NULL so the "result" key is present; an
                // exception thrown inside the method is caught below and answered with code 500.
                return new JSONObject().put("code", 200).put("result", value == null ? JSONObject.NULL : value).toString();
            } catch (Exception e) {
                return new JSONObject().put("code", 500).put("result", "call to " + name + " failed: " + e).toString();
            }
        }
        // This is reached when no method matched the name and arity, or every match failed
        // argument conversion.
        return new JSONObject().put("code", 500).put("result", "no method " + name).toString();
    }
}
