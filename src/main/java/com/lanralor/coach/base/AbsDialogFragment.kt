/*
 * Base of dialogs that build their own AppCompatDialog rather than a view in onCreateView.
 * onAttach stores the context. onCreateDialog then makes the dialog with the subclass's theme and
 * sets initContentView as its content. canCancel decides both back-button and outside-touch
 * cancelling, and setWindowAttributes shapes the window. The dialog is kept in mDialog for
 * initNoPading, and an optional listener runs after each dismiss.
 */
package com.lanralor.coach.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs. The dialog shows initContentView in the getDialogStyle theme;
 * subclasses fill their views in onActivityCreated.
 */
abstract class AbsDialogFragment : DialogFragment() {
    lateinit var mContext: Context
    private var mDialog: Dialog? = null
    private var dismissListener: (() -> Unit)? = null

    /**
     * False while no dialog has been created yet, as well as when it is hidden.
     */
    val isDialogShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // mContext is already set here, because a fragment is attached before its dialog is
        // created.
        val dialog = AppCompatDialog(mContext, getDialogStyle())
        mDialog = dialog
        dialog.setContentView(initContentView())
        isCancelable = canCancel()
        dialog.setCanceledOnTouchOutside(canCancel())
        setWindowAttributes(dialog.window!!)
        return dialog
    }

    /**
     * Lets the content reach the window's edges.
     */
    fun initNoPading() {
        // Does nothing before onCreateDialog has run, because mDialog is still null then.
        mDialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    }

    fun setDissMissLisnter(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after DialogFragment's own dismiss handling, and again on every later dismiss of
        // this fragment.
        dismissListener?.invoke()
    }

    abstract fun getLayoutId(): Int
    abstract fun getDialogStyle(): Int
    abstract fun initContentView(): View
    abstract fun setWindowAttributes(window: Window)
    abstract fun canCancel(): Boolean
}
