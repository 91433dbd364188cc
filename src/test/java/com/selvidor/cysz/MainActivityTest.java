/*
 * Runs MainActivity through its Robolectric lifecycle. After setup, the banner container should
 * hold one loaded banner for PLACEMENT_ID and the watch-ad dialog should be showing; after
 * destroy, the container should be empty.
 */
package com.selvidor.cysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsBannerAndDialogAndDestroyReleasesBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout container = controller.get().findViewById(R.id.banner_container);

        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        assertEquals(MainActivity.PLACEMENT_ID, banner.getContentDescription());
        // One child is the stub's close control, so the load went through.
        assertEquals(1, banner.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).isShown());

        controller.destroy();
        // The destroyAllBanners call in onDestroy takes the banner out of its container.
        assertEquals(0, container.getChildCount());
    }
}
