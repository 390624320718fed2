/*
 * Opens the helper's dialogs on a small screen and reads their views: the user center's label,
 * scaled sizes and buttons, the flag that decides whether enterUserCenter shows a new dialog, and
 * the loading dialog. Each test starts the activity with the agreement accepted first.
 */
package com.beltavio.dsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvotix.gamesdk.JniCallback;
import com.fenvotix.gamesdk.SdkTool;
import com.fenvotix.gamesdk.UserCenterDialogV2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/** A 480x320 screen: the 960x640 design is halved. */
@Config(qualifiers = "w480dp-h320dp-mdpi")
public class DialogsTest extends GameTestBase {

    /**
     * Asks the helper for the user center and returns the dialog shown last, failing unless it is
     * a showing UserCenterDialogV2.
     */
    private static Dialog openUserCenter() {
        helper().enterUserCenter();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserCenterDialogV2);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static ViewGroup.LayoutParams size(Dialog dialog, int id) {
        return dialog.findViewById(id).getLayoutParams();
    }

    @Test
    public void userCenterShowsTheIdScaledAndLogsOut() {
        start();
        helper().gotoGame("{\"roleId\":\"r7\",\"roleLevel\":\"12\",\"serverId\":\"s2\",\"uid\":\"u9\"}");
        Dialog dialog = openUserCenter();
        assertEquals("ID: u9", ((TextView) dialog.findViewById(R.id.btnUserInfo)).getText().toString());
        // On this screen Convert's sx and sy are 480/960 and 320/640, both 0.5, so each expected
        // size is half a design size, truncated when the design size is odd.
        assertEquals(List.of(200, 40, 200, 40, 25, 32, 32, 15),
                List.of(size(dialog, R.id.btnUserInfo).width, size(dialog, R.id.btnUserInfo).height,
                        size(dialog, R.id.btnLogout).width, size(dialog, R.id.btnLogout).height,
                        ((ViewGroup.MarginLayoutParams) size(dialog, R.id.btnLogout)).topMargin,
                        size(dialog, R.id.btnClose).width, size(dialog, R.id.btnClose).height,
                        ((ViewGroup.MarginLayoutParams) size(dialog, R.id.btnClose)).bottomMargin));
        assertEquals(List.of(409, 247), List.of(dialog.getWindow().getAttributes().width,
                dialog.getWindow().getAttributes().height));

        // While the flag is true enterUserCenter shows no new dialog, as the end of the next test
        // checks, so the new dialog opened after the logout click shows that the click cleared it.
        SdkTool.setEnterUserCenter(true);
        dialog.findViewById(R.id.btnLogout).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("nativeLogoutCallback(true)"), JniCallback.calls);
        assertNotSame(dialog, openUserCenter());
    }

    @Test
    public void userCenterTakesUpdateImagesClosesAndStaysShutWhileFlagged() throws Exception {
        AppActivity activity = start();
        // The close icon is copied under the user-info image's name in files/update, so the
        // user-info button is expected to take the close button's width, 32, instead of 200.
        File update = new File(activity.getFilesDir(), "update/angame_id_show.png");
        update.getParentFile().mkdirs();
        try (InputStream close = activity.getAssets().open("angame_ic_center_close.png")) {
            Files.copy(close, update.toPath());
        }
        Dialog dialog = openUserCenter();
        assertEquals(32, size(dialog, R.id.btnUserInfo).width);

        SdkTool.setEnterUserCenter(true);
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
        Dialog reopened = openUserCenter();
        assertNotSame(dialog, reopened);

        // This is the same flag SdkTool.setEnterUserCenter forwards to; set true, enterUserCenter
        // leaves the last dialog as the latest one.
        helper().setEnterUserCenter(true);
        helper().enterUserCenter();
        assertSame(reopened, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadingDialogShowsAndHides() {
        AppActivity activity = start();
        // doLoading is expected to show a ProgressDialog titled app_name with the loading string
        // as its message, and doLoadedComplete to dismiss it.
        helper().doLoading();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.loading),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        helper().doLoadedComplete();
        assertFalse(dialog.isShowing());
    }
}
