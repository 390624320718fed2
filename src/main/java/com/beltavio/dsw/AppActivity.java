/*
 * Registers the activity as the SDK helper's context and starts the SDK on creation, lets the
 * helper take activity results first, and releases the helper before Cocos2dxActivity tears down.
 */
package com.beltavio.dsw;

import android.content.Intent;
import android.os.Bundle;

import com.fenvotix.gamesdk.SdkHelper;
import com.fenvotix.gamesdk.SdkTool;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to the SDK helper and opens the privacy agreement.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHelper.setContext(this);
        SdkTool.getSdkHelper().initSdk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result the helper reports as unhandled, by returning false, goes on to
        // Cocos2dxActivity.
        if (!SdkTool.getSdkHelper().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        SdkTool.getSdkHelper().onDestroy();
        super.onDestroy();
    }
}
