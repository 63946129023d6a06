package com.ralrator.mewconnect.core.ui.fragment;

import android.content.Context;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.activity.BaseDiActivity;

/**
 * A screen whose fields come from its activity's component, set when it attaches.
 */
public abstract class BaseDiFragment extends BaseFragment {

    protected abstract void inject(ApplicationComponent appComponent);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject(((BaseDiActivity) context).getAppComponent());
    }
}
