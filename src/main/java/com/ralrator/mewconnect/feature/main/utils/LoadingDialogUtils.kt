package com.ralrator.mewconnect.feature.main.utils

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.ralrator.mewconnect.R

/**
 * 封装弹框-加载动画
 */
object LoadingDialogUtils {

    /**
     * This holds only the most recently shown dialog; earlier ones are reachable only through
     * mDialogList.
     */
    private var mDialog: Dialog? = null //dialog

    /**
     * Every shown dialog stays here until dismissAllDialogLoading clears the list, even one
     * already dismissed another way.
     */
    internal var mDialogList: MutableList<Dialog> = ArrayList()


    /**
     * Disable the list of dialog boxes
     */
    fun dismissAllDialogLoading() {
        for (i in mDialogList.indices) {
            if (mDialogList[i].isShowing) {
                mDialogList[i].dismiss()
            }
        }
        mDialogList.clear()
    }

    /**
     * Disable dialog box
     */
    fun dismissDialogLoading() {
        // This dismisses only the latest dialog and leaves it in mDialogList.
        if (null != mDialog) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }


    /**
     * Bring up the default dialog box
     *
     * @param context context
     */
    fun showDialog(context: Context) {
        mDialog = Dialog(context, R.style.dialog)
        mDialog!!.setContentView(R.layout.dialog_loading)
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.show()
        mDialogList.add(mDialog!!)
    }

    /**
     * Bring up the default dialog box, cancelable by touching outside
     *
     * @param context context
     */
    fun showTouchOutsideDialog(context: Context) {
        mDialog = Dialog(context, R.style.dialog)
        mDialog!!.setContentView(R.layout.dialog_loading)
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
        mDialogList.add(mDialog!!)
    }


    /**
     * Bring up the default dialog box with a text
     *
     * @param context context
     */
    fun showDialog(info: String, context: Context) {
        mDialog = Dialog(context, R.style.dialog)
        // The text can be set only after setContentView, because the TextView comes from that
        // layout.
        mDialog!!.setContentView(R.layout.dialog_loading)
        mDialog!!.findViewById<TextView>(R.id.progressbar_text).text = info
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.show()
        mDialogList.add(mDialog!!)
    }

    /**
     * Bring up the default dialog box with a text, cancelable by touching outside
     *
     * @param context context
     */
    fun showTouchOutsideDialog(info: String, context: Context) {
        mDialog = Dialog(context, R.style.dialog)
        mDialog!!.setContentView(R.layout.dialog_loading)
        mDialog!!.findViewById<TextView>(R.id.progressbar_text).text = info
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
        mDialogList.add(mDialog!!)
    }


    /**
     * Callback for an input result
     */
    interface InputCallbackListener {
        /**
         * doDone
         *
         * @param value result
         */
        fun doDone(value: String)
    }
}
