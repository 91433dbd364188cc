/*
 * Tests CustomDialogUtil with the dialog_watch_ad layout. Showing the dialog returns true and
 * displays a dialog that cannot be cancelled. Its buttons dismiss it when no listener is given;
 * with a listener, they call the listener and leave the dialog shown. An unknown layout name gives
 * false or null and shows nothing. createCustomDialog wires the buttons but does not show the
 * dialog.
 */
package com.test.ad.demo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.selvidor.cysz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogUtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Records the order of the listener's callbacks across clicks.
     */
    private final List<String> clicks = new ArrayList<>();
    private final CustomDialogUtil.DialogButtonClickListener listener =
            new CustomDialogUtil.DialogButtonClickListener() {
                @Override
                public void onPositiveClick(Dialog dialog) {
                    clicks.add("positive");
                }

                @Override
                public void onNegativeClick(Dialog dialog) {
                    clicks.add("negative");
                }
            };

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void showsWatchAdDialogNotCancelableAndButtonsDismissWithoutListener() {
        // The two-argument form still wires the layout's btn_cancel, which is clicked below.
        assertTrue(CustomDialogUtil.showCustomDialog(activity, "dialog_watch_ad"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsReachListenerAndDialogStaysShown() {
        assertTrue(CustomDialogUtil.showCustomDialog(activity, "dialog_watch_ad", listener));

        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.btn_watch_ad);
        click(dialog, R.id.btn_cancel);
        assertEquals(List.of("positive", "negative"), clicks);
        // Once a listener is given, the buttons no longer dismiss the dialog, so closing it is
        // left to the listener.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unknownLayoutShowsNothing() {
        // The layout and both button ids are passed as resource names. A name that does not
        // resolve means false, no dialog, and null from createCustomDialog.
        assertFalse(CustomDialogUtil.showCustomDialog(activity, "no_such_layout", "btn_watch_ad", "btn_cancel", listener));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(CustomDialogUtil.createCustomDialog(activity, "no_such_layout", "btn_watch_ad", "btn_cancel", null));
    }

    @Test
    public void createdDialogIsWiredButNotShown() {
        Dialog dialog = CustomDialogUtil.createCustomDialog(activity, "dialog_watch_ad", "btn_watch_ad", "btn_cancel", listener);

        // The caller must show the returned dialog, but its buttons already reach the listener.
        assertFalse(dialog.isShowing());
        click(dialog, R.id.btn_watch_ad);
        click(dialog, R.id.btn_cancel);
        assertEquals(List.of("positive", "negative"), clicks);
    }
}
