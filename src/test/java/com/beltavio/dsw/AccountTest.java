/*
 * Drives the shared SdkHelper's sign-in calls and checks what reaches the game and the hosts:
 * JniCallback.calls, Tracking.events and ApsTool.APS_INFO, which GameTestBase clears before each
 * test. Most tests call start() so the agreement is accepted before the helper is used.
 */
package com.beltavio.dsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvotix.gamesdk.Constants;
import com.fenvotix.gamesdk.JniCallback;
import com.fenvotix.gamesdk.SdkHelper;
import com.reyun.tracking.sdk.Tracking;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import utils.common.ApsTool;

public class AccountTest extends GameTestBase {

    private static String userIdOf(String loginCall) {
        // A login call reads like "nativeLoginResultCallback(true, 12345, token)", so field 1
        // after splitting on ", " is the user id.
        return loginCall.split(", ")[1];
    }

    @Test
    public void loginStoresTheRealNameInfoAndCallsTheGameBack() {
        start();
        helper().login();
        assertEquals("{\"verify_status\":0,\"age\":0}", ApsTool.APS_INFO);
        assertEquals(1, JniCallback.calls.size());
        // WAUserProxy makes the id from the UUID's high bits modulo 100000000, so it is digits;
        // the token is a 36-character UUID.
        assertTrue(JniCallback.calls.get(0).matches("nativeLoginResultCallback\\(true, \\d+, [-0-9a-f]{36}\\)"));
    }

    @Test
    public void loginErrorShowsItsMessageInAToastAndARealNameErrorFailsTheLogin() {
        // launch() leaves the agreement open, so WACoreProxy.context is null and WAUserProxy.login
        // errors.
        launch();
        helper().login();
        assertEquals("WA SDK is not initialized", ShadowToast.getTextOfLatestToast());
        assertTrue(JniCallback.calls.isEmpty());
        // No login has succeeded, so WAUserProxy's certification query errors; the test expects
        // getAuthen to report a failed login with the id and token it was given.
        helper().getAuthen("u1", "t1");
        assertEquals(List.of("nativeLoginResultCallback(false, u1, t1)"), JniCallback.calls);
    }

    @Test
    public void logoutClearsTheCacheAndCallsTheGameBack() {
        start();
        helper().login();
        // The second login reuses WAUserProxy's cached id; the test expects logout to clear that
        // cache, so the fourth call gets a new id.
        helper().login();
        helper().logout();
        helper().login();
        List<String> calls = JniCallback.calls;
        assertEquals(userIdOf(calls.get(0)), userIdOf(calls.get(1)));
        assertEquals("nativeLogoutCallback(true)", calls.get(2));
        assertNotEquals(userIdOf(calls.get(0)), userIdOf(calls.get(3)));
    }

    @Test
    public void trackingEventsReachTheTrackingSdk() {
        start();
        SdkHelper.setRegisterWithAccountID("u1");
        SdkHelper.setLoginSuccessBusiness("u1");
        SdkHelper.setTeaAgentUpdateLevel(5);
        assertEquals(List.of("setRegisterWithAccountID(u1)", "setLoginSuccessBusiness(u1)"), Tracking.events);
    }

    @Test
    public void trackingEventsFollowTrackPlatform() {
        start();
        int platform = Constants.TrackPlatform;
        try {
            // Per the expected events, platform 0 sends both events, 2 sends none and 3 sends only
            // the login one.
            for (int p : new int[] {0, 2, 3}) {
                Constants.TrackPlatform = p;
                SdkHelper.setRegisterWithAccountID("p" + p);
                SdkHelper.setLoginSuccessBusiness("p" + p);
            }
        } finally {
            Constants.TrackPlatform = platform;
        }
        assertEquals(List.of("setRegisterWithAccountID(p0)", "setLoginSuccessBusiness(p0)", "setLoginSuccessBusiness(p3)"),
                Tracking.events);
    }

    @Test
    public void aiHelpIsOpenOnceTheSdkIsInitialisedAndShows() {
        launch();
        assertEquals("close", SdkHelper.isOpenAiHelp());
        answerAgreement(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("open", SdkHelper.isOpenAiHelp());
        SdkHelper.showAIHelp();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
