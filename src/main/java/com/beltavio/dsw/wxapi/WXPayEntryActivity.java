/*
 * Passes the launching intent to the WA SDK's pay entry handler, through the SDK's BaseActivity,
 * and finishes at once.
 */
package com.beltavio.dsw.wxapi;

import android.os.Bundle;
import android.view.Window;

import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.wa.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        WAPayProxy.entryPayInit(this, getIntent());
        finish();
    }
}
