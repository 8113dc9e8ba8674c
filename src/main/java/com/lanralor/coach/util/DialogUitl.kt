/*
 * Builds the app's dialogs: a loading dialog from the loading-dialog library, a confirm dialog
 * shown at once, bottom-anchored item lists, and a Builder for a message dialog whose buttons
 * report to a SimpleCallback2. The three showStringArrayDialog overloads turn their input into
 * display texts and share one private list helper. That helper maps the tapped index back to the
 * matching resource id, key or index.
 */
package com.lanralor.coach.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.SparseArray
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.android.tu.loadingdialog.LoadingDailog

object DialogUitl {

    /**
     * A loading dialog showing the text; the caller shows and dismisses it.
     */
    fun loadingDialog(context: Context, text: String = "加载中..."): Dialog {
        return LoadingDailog.Builder(context).setMessage(text).create()
    }

    /**
     * A shown dialog with a title, the content, cancel and confirm; confirm calls back.
     */
    fun showSimpleDialog(
        context: Context?, title: String, content: String, cancelable: Boolean,
        callback: (dialog: DialogInterface, which: Int) -> Unit
    ) {
        // A null context ends the call without showing anything; the cancel button has no
        // listener, so it only closes the dialog.
        AlertDialog.Builder(context ?: return)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(cancelable)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { dialog, which -> callback(dialog, which) }
            .show()
    }

    /**
     * A bottom list of the string resources; the callback gets the text and its resource id.
     */
    fun showStringArrayDialog(context: Context, array: Array<Int>, callback: (text: String, tag: Int) -> Unit) {
        // texts keeps the array's order, so index n maps to array[n]; a tap on the second row
        // reports the second string and its resource id.
        val texts = array.map { context.getString(it) }
        showListDialog(context, texts) { callback(texts[it], array[it]) }
    }

    /**
     * A bottom list of the values; the callback gets the text and its key.
     */
    fun showStringArrayDialog(context: Context, array: SparseArray<String>, callback: (text: String, tag: Int) -> Unit) {
        // Iterates by position rather than by key: keyAt(i) and valueAt(i) belong to the same
        // entry, in ascending key order.
        val texts = List(array.size()) { array.valueAt(it) }
        showListDialog(context, texts) { callback(texts[it], array.keyAt(it)) }
    }

    /**
     * A bottom list of the strings; the callback gets the text and its index.
     */
    fun showStringArrayDialog(context: Context, list: ArrayList<String>, callback: (text: String, tag: Int) -> Unit) {
        showListDialog(context, list) { callback(list[it], it) }
    }

    private fun showListDialog(context: Context, texts: List<String>, onPick: (index: Int) -> Unit) {
        val dialog = AlertDialog.Builder(context)
            .setItems(texts.toTypedArray()) { _, which -> onPick(which) }
            .create()
        // Gravity is set on the window before show, so the list opens at the bottom edge.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    /**
     * Builds a message dialog with cancel and confirm buttons. Colours are resource ids; 0 keeps
     * the theme's colour.
     */
    class Builder(private val context: Context) {
        private var content: String? = null
        private var cancelable = true
        private var backgroundDimEnabled = true
        private var cancelColor = 0
        private var confirmColor = 0
        private var cancelString = "取消"
        private var confirmString = "确定"
        /**
         * Null leaves both buttons just closing the dialog.
         */
        private var clickCallback: SimpleCallback2? = null

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setBackgroundDimEnabled(backgroundDimEnabled: Boolean): Builder {
            this.backgroundDimEnabled = backgroundDimEnabled
            return this
        }

        fun setCancelColor(cancelColor: Int): Builder {
            this.cancelColor = cancelColor
            return this
        }

        fun setConfirmColor(confirmColor: Int): Builder {
            this.confirmColor = confirmColor
            return this
        }

        fun setCancelString(cancelString: String): Builder {
            this.cancelString = cancelString
            return this
        }

        fun setConfrimString(confirmString: String): Builder {
            this.confirmString = confirmString
            return this
        }

        fun setClickCallback(clickCallback: SimpleCallback2?): Builder {
            this.clickCallback = clickCallback
            return this
        }

        fun build(): Dialog {
            // Both buttons close the dialog after their callback; confirm passes back the dialog
            // and the message text, so the receiver sees what was shown.
            val dialog = AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton(cancelString) { _, _ -> clickCallback?.onCancelClick() }
                .setPositiveButton(confirmString) { d, _ -> clickCallback?.onConfirmClick(d as Dialog, content) }
                .create()
            // Clearing FLAG_DIM_BEHIND leaves the screen under the dialog undimmed.
            if (!backgroundDimEnabled) {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // The buttons exist only once the dialog is shown, so colours are applied in the show
            // listener; a value of 0 or less keeps the theme colour.
            dialog.setOnShowListener {
                if (cancelColor > 0) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, cancelColor))
                }
                if (confirmColor > 0) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, confirmColor))
                }
            }
            return dialog
        }
    }

    /**
     * Both methods are abstract, so every callback must handle cancel as well as confirm.
     */
    abstract class SimpleCallback2 {
        abstract fun onConfirmClick(dialog: Dialog?, content: String?)
        abstract fun onCancelClick()
    }
}
