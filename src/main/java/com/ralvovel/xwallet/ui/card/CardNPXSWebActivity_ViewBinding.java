/*
 * Connects CardNPXSWebActivity's llWeb field, the container for the web view, to its layout view
 * by id. unbind clears target and then nulls the field, and a repeated call throws.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class CardNPXSWebActivity_ViewBinding implements Unbinder {
    private CardNPXSWebActivity target;

    @UiThread
    public CardNPXSWebActivity_ViewBinding(CardNPXSWebActivity target, View source) {
        this.target = target;

        target.llWeb = Utils.findRequiredViewAsType(source, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardNPXSWebActivity target = this.target;
        // Target is cleared first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWeb = null;
    }
}
