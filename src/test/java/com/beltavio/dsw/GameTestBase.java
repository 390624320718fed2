/*
 * Resets the statics that the helper and the WA and tracking classes keep, and builds AppActivity
 * through Robolectric's setup(), which runs create through resume; start() then accepts the
 * agreement, while launch() alone leaves it open.
 */
package com.beltavio.dsw;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.fenvotix.gamesdk.JniCallback;
import com.fenvotix.gamesdk.SdkHelper;
import com.fenvotix.gamesdk.SdkTool;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.user.WAUserProxy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import utils.common.ApsTool;

/** Starts the game as Android does and clears what the hosts and the helper keep between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<AppActivity> controller;

    @Before
    public void clearHosts() throws Exception {
        // These lists and fields are static and outlive a test, so without the reset one test's
        // calls, events or sign-in would show in the next.
        JniCallback.calls.clear();
        Tracking.initParameters = null;
        Tracking.events.clear();
        WACoreProxy.context = null;
        // With no cached id and signed out, the next login makes a new guest id, and certification
        // queries error until a login succeeds.
        WAUserProxy.clearLoginCache();
        WAUserProxy.logout(null);
        WAPayProxy.onDestroy();
        WAPayProxy.store.clear();
        WAPayProxy.payWith = null;
        skuIds().clear();
        ApsTool.APS_INFO = "";
        SdkTool.setEnterUserCenter(false);
    }

    /** Launches AppActivity, leaving the privacy agreement open. */
    protected AppActivity launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return controller.get();
    }

    protected static void answerAgreement(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs what the click posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected AppActivity start() {
        AppActivity activity = launch();
        answerAgreement(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    protected static SdkHelper helper() {
        return SdkTool.getSdkHelper();
    }

    @SuppressWarnings("unchecked")
    protected static List<String> skuIds() throws Exception {
        // Reads SdkHelper's private static skuIds by reflection; get(null) works because the field
        // is static.
        java.lang.reflect.Field field = SdkHelper.class.getDeclaredField("skuIds");
        field.setAccessible(true);
        return (List<String>) field.get(null);
    }
}
