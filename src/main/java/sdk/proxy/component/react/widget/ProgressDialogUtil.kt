/*
 * Keeps at most one progress dialog in a lazily created singleton and shows or cancels it for JS
 * callers. Both methods then resolve the promise with "", even when the dialog work throws, so JS
 * never sees a rejection.
 */
package sdk.proxy.component.react.widget

import android.app.Dialog
import android.content.Context

import com.facebook.react.bridge.Promise
import com.jalvivel.foundation.utils.DialogUtil

class ProgressDialogUtil private constructor() {
    private var mProgressDialog: Dialog? = null

    companion object {
        val instance: ProgressDialogUtil by lazy { ProgressDialogUtil() }
    }

    fun showProgressDialog(context: Context, promise: Promise) {
        try {
            var dialog = mProgressDialog
            if (dialog == null) {
                dialog = DialogUtil.createTransparentProgressDialog(context, "")
            }
            // A stored dialog that is not showing is cancelled and replaced by a new one built
            // from the given context; a dialog created just above is shown as is.
            if (!dialog.isShowing && dialog == mProgressDialog) {
                dialog.cancel()
                dialog = DialogUtil.createTransparentProgressDialog(context, "")
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
            mProgressDialog = dialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promise.resolve("")
    }

    fun dismissProgressDialog(promise: Promise) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog!!.cancel()
            }
            mProgressDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promise.resolve("")
    }
}
