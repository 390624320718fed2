/*
 * Takes AppActivity and the two wxapi entry activities through their lifecycles and checks what
 * they leave in the static fields of WACoreProxy, Tracking, WAPayProxy, WAUserProxy and
 * WASocialProxy, and whether each activity is finishing.
 */
package com.beltavio.dsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.beltavio.dsw.wxapi.WXEntryActivity;
import com.beltavio.dsw.wxapi.WXPayEntryActivity;
import com.fenvotix.gamesdk.Constants;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.user.WAUserProxy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

    @Test
    public void acceptingTheAgreementInitialisesTrackingCoreAndPay() {
        AppActivity activity = start();
        assertSame(activity, WACoreProxy.context);
        assertEquals(1, WACoreProxy.sdkType);
        assertEquals(Constants.DEBUG_MODE, WACoreProxy.debugMode);
        assertEquals(Constants.APP_KEY, Tracking.initParameters.appKey);
        // WAPayProxy.initialize marks the service available and answers success at once, so no
        // waiting is needed.
        assertTrue(WAPayProxy.isPayServiceAvailable(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void decliningTheAgreementFinishesTheActivity() {
        AppActivity activity = launch();
        // Declining runs the agreement's error callback; the activity is expected to finish with
        // the core never initialized.
        answerAgreement(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(WACoreProxy.context);
    }

    @Test
    public void destroyingTheActivityReleasesThePayService() {
        AppActivity activity = start();
        // destroy() runs AppActivity.onDestroy, which calls the helper's onDestroy before the
        // activity's own; the pay service is then expected to be unavailable.
        controller.pause().stop().destroy();
        assertFalse(WAPayProxy.isPayServiceAvailable(activity));
    }

    @Test
    public void weChatLoginEntryHandsItsIntentOnAndFinishes() {
        // The login entry is expected to pass the same intent to both WAUserProxy and
        // WASocialProxy, whose lastIntent fields record it, and then finish.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent("wechat.login")).setup().get();
        assertEquals("wechat.login", WAUserProxy.lastIntent.getAction());
        assertEquals("wechat.login", WASocialProxy.lastIntent.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatPayEntryHandsItsIntentOnAndFinishes() {
        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent("wechat.pay")).setup().get();
        assertEquals("wechat.pay", WAPayProxy.lastIntent.getAction());
        assertTrue(activity.isFinishing());
    }
}
