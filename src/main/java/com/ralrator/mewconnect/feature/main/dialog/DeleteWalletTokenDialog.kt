/*
 * Confirmation dialog shown under a fixed tag. The caller sets a listener, and only the positive
 * button invokes it; the negative button just dismisses.
 */
package com.ralrator.mewconnect.feature.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.ralrator.mewconnect.R

/**
 * Asks whether to remove a token from the wallet; the listener runs on confirm.
 */
class DeleteWalletTokenDialog : DialogFragment() {

    companion object {
        const val TAG = "DeleteWalletTokenDialog"

        fun newInstance() = DeleteWalletTokenDialog()
    }

    /**
     * Held only in memory, so a dialog recreated by the fragment manager has no listener and
     * confirming it then does nothing.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setMessage(R.string.del_token)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm) { _, _ -> listener?.invoke() }
                    .create()

    fun show(manager: FragmentManager) = show(manager, TAG)
}
