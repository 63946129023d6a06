/*
 * Callback that ModuleEventBus invokes with the context, the action and any extra arguments.
 */
package com.ralvovel.xwallet.basemodule.event;

import android.content.Context;

public interface TaskDistribution {

    void distribution(Context context, String action, Object... objs);
}
