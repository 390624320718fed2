// Stand-in for the WA SDK's customer service: AI help is open once the core is initialized.
package com.wa.sdk.csc;

import android.app.AlertDialog;

import com.wa.sdk.core.WACoreProxy;

public class WACscProxy {
    public static boolean isOpenAiHelp() {
        return WACoreProxy.context != null;
    }

    public static void openAiHelp() {
        new AlertDialog.Builder(WACoreProxy.context)
                .setTitle("AI Help")
                .setMessage("Customer service stand-in: no server here.")
                .setPositiveButton("Close", null)
                .show();
    }
}
