/*
 * Binds seven views of DeveloperAppInfoActivity's layout, including the list, the loader and the
 * header parts, into the activity's fields, and clears them in unbind. The one-argument
 * constructor searches from the window's decor view, and the two-argument constructor searches
 * from a given root. A missing id or a wrong view type makes the lookup fail. The activity's
 * visibility switching and adapter setup rely on all these fields being non-null.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.newhome.view.FullScreenLoadView;

public class DeveloperAppInfoActivity_ViewBinding implements Unbinder {
    private DeveloperAppInfoActivity target;

    @UiThread
    public DeveloperAppInfoActivity_ViewBinding(DeveloperAppInfoActivity target) {
        // The decor view is the window's root, so every id in activity_dapp_info can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeveloperAppInfoActivity_ViewBinding(DeveloperAppInfoActivity target, View source) {
        this.target = target;

        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvAppDescription = Utils.findRequiredViewAsType(source, R.id.tv_app_description, "field 'tvAppDescription'", TextView.class);
        target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'rvAppList'", RecyclerView.class);
        // loadView must be a FullScreenLoadView, because the activity calls its setLoadState and
        // setErrorStateClick.
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", FullScreenLoadView.class);
        target.llAppInfo = Utils.findRequiredViewAsType(source, R.id.ll_app_info, "field 'llAppInfo'", LinearLayout.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeveloperAppInfoActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws here instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any callback that still touches these fields, such as a late network
        // response, would see null views.
        target.ivAppIcon = null;
        target.tvAppName = null;
        target.tvAppDescription = null;
        target.rvAppList = null;
        target.loadView = null;
        target.llAppInfo = null;
        target.tvLine = null;
    }
}
