// Stand-in for the WA SDK's sharing: keeps the last share intent.
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class WASocialProxy {
    public static Intent lastIntent = null;

    public static void entryShareInit(Activity activity, Intent intent) {
        Log.i("WASocialProxy", "entryShareInit " + intent);
        lastIntent = intent;
    }
}
