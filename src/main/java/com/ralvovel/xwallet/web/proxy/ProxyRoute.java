/*
 * Dispatches each method called on a dynamic proxy to the wrapped RouteSubject by reflection, and
 * ignores the proxy argument.
 */
package com.ralvovel.xwallet.web.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProxyRoute implements InvocationHandler {
    protected RouteSubject mRouteSubject;

    public ProxyRoute(RouteSubject routeSubject) {
        this.mRouteSubject = routeSubject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(mRouteSubject, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the subject's own exception.
            throw e.getCause();
        }
    }
}
