// Stand-in for the WA SDK's sign-in: a privacy agreement dialog and guest accounts; no server.
package com.wa.sdk.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;

import java.util.UUID;

public class WAUserProxy {
    private static String cachedUserId = null;
    private static boolean signedIn = false;
    public static Intent lastIntent = null;

    public static void openPrivacyAgreementWindow(Activity activity, WACallback<Object> callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Accept the privacy agreement to play.")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> callback.onSuccess(200, "accepted", null))
                .setNegativeButton("Decline", (dialog, which) -> callback.onError(-1, "declined", null, null))
                .show();
    }

    public static void login(Activity activity, String platform, WACallback<WALoginResult> callback, String extInfo) {
        if (WACoreProxy.context == null) {
            callback.onError(-1, "WA SDK is not initialized", null, null);
            return;
        }
        if (cachedUserId == null) {
            cachedUserId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
        }
        signedIn = true;
        callback.onSuccess(200, "login success", new WALoginResult(200, cachedUserId, UUID.randomUUID().toString()));
    }

    public static void clearLoginCache() {
        cachedUserId = null;
    }

    public static void logout(Activity activity) {
        signedIn = false;
    }

    public static void queryUserCertificationInfo(Activity activity, String platform, WACallback<WACertificationInfo> callback) {
        if (!signedIn) {
            callback.onError(-1, "not signed in", null, null);
            return;
        }
        // Guest accounts have no real-name verification.
        callback.onSuccess(200, "ok", new WACertificationInfo(0, 0));
    }

    public static void entryLoginInit(Activity activity, Intent intent) {
        Log.i("WAUserProxy", "entryLoginInit " + intent);
        lastIntent = intent;
    }
}
