/*
 * Routes an action string to a handler class loaded by reflection. init stores a class name under
 * the key "m1". turnToActivity then picks that name for actions starting with "app", creates a new
 * instance, keeps it in the shared static field and forwards the context, action and arguments to
 * it. init must run before the first call. For example, "app/addWallet" matches the prefix and
 * loads the "m1" class.
 */
package com.ralvovel.xwallet.basemodule.event;

import android.content.Context;

import java.util.HashMap;

public class ModuleEventBus {

    /**
     * Holds the last handler created. It is replaced on each successful load and left as it was
     * when loading throws one of the caught exceptions.
     */
    private static TaskDistribution taskDistribution;
    private static HashMap<String, String> moduleClassNames = new HashMap<>();

    private static void loadTaskDistribution(String action) {
        Class taskDistributionClass = null;
        try {
            if (action!=null && action.startsWith("app")) {
                taskDistributionClass = Class.forName(moduleClassNames.get("m1"));
            }
            // newInstance needs an accessible no-arg constructor on the named class, and the cast
            // needs that class to implement TaskDistribution. A fresh instance is made on every
            // turnToActivity call.
            taskDistribution = (TaskDistribution) taskDistributionClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        moduleClassNames.put("m1", "com.ralvovel.xwallet.ui.newhome.MainTaskDistribution");
    }

    public static void turnToActivity(Context context, String action, Object... objs) {
        loadTaskDistribution(action);
        taskDistribution.distribution(context, action, objs);
    }
}
