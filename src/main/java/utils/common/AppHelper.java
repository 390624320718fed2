/*
 * A lazily created shared instance holds at most one ProgressDialog: showLoading dismisses any
 * earlier one before showing a new one, and hideLoading dismisses it and clears the field, so a
 * second hideLoading does nothing.
 */
package utils.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows and hides the one loading dialog.
 */
public class AppHelper {

    private static AppHelper instance = null;
    private ProgressDialog loadingDialog = null;

    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public void showLoading(Context context, int titleRes, String message) {
        hideLoading();
        loadingDialog = ProgressDialog.show(context, context.getString(titleRes), message);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
