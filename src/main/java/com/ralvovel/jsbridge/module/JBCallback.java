package com.ralvovel.jsbridge.module;

/**
 * A JS function argument. {@link #apply} answers the page; it may be called from any thread and
 * more than once (the page's function stays registered).
 */
public interface JBCallback {
    void apply(String result);
}
