// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, not served by a registry): JsInterfaceHolder.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
