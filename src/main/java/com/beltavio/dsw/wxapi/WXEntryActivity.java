/*
 * Passes the launching intent to the WA SDK's login and share entry handlers, then finishes at
 * once, showing nothing.
 */
package com.beltavio.dsw.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.user.WAUserProxy;

public class WXEntryActivity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, ahead of any content being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        WAUserProxy.entryLoginInit(this, getIntent());
        WASocialProxy.entryShareInit(this, getIntent());
        finish();
    }
}
