// Stand-in for the WA SDK's pay service: a store that callers fill; billing answers unpaid unless a
// test's own call sets payWith (the platform it pays through; "" for none).
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WAPayProxy {
    private static boolean available = false;
    public static final List<WASkuDetails> store = new ArrayList<>();
    public static String payWith = null;
    public static Intent lastIntent = null;

    public static void initialize(Context context, WACallback<WAResult> callback) {
        available = true;
        callback.onSuccess(200, "pay service ready", new WAResult(200));
    }

    public static boolean isPayServiceAvailable(Context context) {
        return available;
    }

    public static void onDestroy() {
        available = false;
    }

    public static void queryInventory(WACallback<WASkuResult> callback) {
        callback.onSuccess(200, "ok", new WASkuResult(200, new ArrayList<>(store)));
    }

    public static void payUI(Activity activity, String sku, String extInfo, WACallback<WAPurchaseResult> callback) {
        if (payWith == null) {
            callback.onError(-1, "Payment was not completed", new WAPurchaseResult(-1, null, null), null);
            return;
        }
        callback.onSuccess(200, "paid", new WAPurchaseResult(200, payWith, UUID.randomUUID().toString()));
    }

    public static void entryPayInit(Activity activity, Intent intent) {
        Log.i("WAPayProxy", "entryPayInit " + intent);
        lastIntent = intent;
    }
}
