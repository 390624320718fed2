/*
 * Extends no base class, so none of the statics GameTestBase resets are cleared first, and it
 * asserts nothing, only printing.
 */
package com.beltavio.dsw;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fenvotix.gamesdk.JniCallback;
import com.fenvotix.gamesdk.SdkHelper;
import com.fenvotix.gamesdk.SdkTool;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WASkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.common.ApsTool;

/**
 * The README's start: Android (Robolectric here) launches AppActivity, the user accepts the
 * agreement, and the game's native code calls the helper. Prints what the game and the user got.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("User sees: " + shadowOf(agreement).getTitle() + ", taps Accept");
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the accepted agreement's work finish before the helper is used.
        shadowOf(Looper.getMainLooper()).idle();

        SdkHelper helper = SdkTool.getSdkHelper();
        helper.login();
        System.out.println("Real-name info: " + ApsTool.APS_INFO);
        // gem60 goes into WAPayProxy.store before gotoGame, which queries the products on its
        // first call, so pay can find it.
        WAPayProxy.store.add(new WASkuDetails("gem60"));
        helper.gotoGame("{\"roleId\":\"r1\",\"roleLevel\":\"10\",\"serverId\":\"s1\",\"uid\":\"u1\"}");
        // Unless an earlier test left WAPayProxy.payWith set, billing answers unpaid, so the toast
        // printed next is "Payment was not completed".
        helper.pay(600, "{\"productId\":\"gem60\",\"orderId\":\"o1\"}", "60 gems");
        System.out.println("User sees toast: " + ShadowToast.getTextOfLatestToast());
        helper.enterUserCenter();
        Dialog center = ShadowDialog.getLatestDialog();
        System.out.println("User center shows: " + ((TextView) center.findViewById(R.id.btnUserInfo)).getText());
        center.dismiss();
        // logout adds nativeLogoutCallback(true), so the calls printed are a login, an unpaid pay
        // callback and the logout.
        helper.logout();
        for (String call : JniCallback.calls) {
            System.out.println("Game received: " + call);
        }
    }
}
