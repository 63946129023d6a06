/*
 * Final backup step on the shared step layout, telling the user the backup is done. By the time it
 * shows, DoubleCheckFragment has already marked the wallet as backed up, so the wallet screen
 * opened by its button (type 0) hides the backup button.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;

/**
 * Backup done; on to the wallet.
 */
public class WalletBackedUpFragment extends BaseDiFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mew_step;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.step_text)).setText(R.string.mew_backed_up);
        Button done = view.findViewById(R.id.step_button);
        done.setText(R.string.mew_done);
        done.setOnClickListener(v -> replaceFragment(WalletFragment.Companion.newInstance(0)));
    }
}
