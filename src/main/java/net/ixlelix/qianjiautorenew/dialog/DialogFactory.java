/*
 * Builds a LoadingDialog in the toast style and shows the message at once, passing cancelable
 * through.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;

import net.ixlelix.qianjiautorenew.R;

public class DialogFactory {

    public static LoadingDialog createDialog(Context context, String message, boolean cancelable) {

        LoadingDialog dialog = new LoadingDialog(context, R.style.ToastDialogStyle);
        dialog.showMessage(cancelable, message);
        return dialog;
    }
}
