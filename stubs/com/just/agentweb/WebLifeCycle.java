// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, not served by a registry): WebLifeCycle.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();
    void onPause();
    void onDestroy();
}
