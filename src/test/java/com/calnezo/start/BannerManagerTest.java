/*
 * Tests the shared BannerManager against the stub banner view under Robolectric. Each placement id
 * maps to at most one registered banner. Loading adds a full-width view to the given container.
 * Null, empty or already registered ids are refused, and a failed load may be retried. Closing a
 * banner only hides it, and destroying one banner or all of them empties their containers. Every
 * test uses the same singleton, so state carries over between tests unless it is released.
 */
package com.calnezo.start;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    /**
     * Field initializers run in textual order, so the activity exists before the two containers
     * are built on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BannerManager manager = BannerManager.getInstance();
    private final FrameLayout first = new FrameLayout(activity);
    private final FrameLayout second = new FrameLayout(activity);

    @After
    public void releaseAll() {
        // Without this, ids registered in one test would stay in the singleton and be refused in
        // the next one.
        manager.destroyAllBanners();
    }

    private static ATBannerView banner(FrameLayout container) {
        // Requiring exactly one child also catches a retry or reload that adds a second banner
        // view.
        assertEquals(1, container.getChildCount());
        return (ATBannerView) container.getChildAt(0);
    }

    @Test
    public void loadsFullWidthBannerForPlacementIntoContainer() {
        manager.loadAndShowBanner(activity, "p1", first);

        ATBannerView view = banner(first);
        assertEquals("p1", view.getContentDescription());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
        // The single child is the stub's close control, which is added only when the stub's load
        // succeeds.
        assertEquals(1, view.getChildCount());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void nullOrEmptyIdAddsNothing() {
        manager.loadAndShowBanner(activity, null, first);
        manager.loadAndShowBanner(activity, "", first);

        assertEquals(0, first.getChildCount());
    }

    @Test
    public void sameIdAgainIsRefusedUntilReleased() {
        manager.loadAndShowBanner(activity, "p1", first);
        manager.loadAndShowBanner(activity, "p1", second);
        assertEquals(0, second.getChildCount());

        manager.destroyBanner("p1");
        assertEquals(0, first.getChildCount());
        manager.loadAndShowBanner(activity, "p1", second);
        assertEquals("p1", banner(second).getContentDescription());
    }

    @Test
    public void failedLoadCanBeRetried() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the stub reports onBannerFailed and adds no control, so an empty
        // banner view is left in the container.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.loadAndShowBanner(activity, "p1", first);
        assertEquals(0, banner(first).getChildCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The test expects a retry with the same id and container to load after a failure, and
        // there is still just one banner view in the container afterwards.
        manager.loadAndShowBanner(activity, "p1", first);

        assertEquals(1, banner(first).getChildCount());
    }

    @Test
    public void closeControlHidesBannerThatStaysRegistered() {
        manager.loadAndShowBanner(activity, "p1", first);
        ATBannerView view = banner(first);

        view.getChildAt(0).performClick();

        // The stub's close control fires onBannerClose, and the manager responds by hiding the
        // view. The id stays registered, so the next load for p1 is refused.
        assertEquals(View.GONE, view.getVisibility());
        manager.loadAndShowBanner(activity, "p1", second);
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void releasingOneLeavesTheOtherShown() {
        manager.loadAndShowBanner(activity, "p1", first);
        manager.loadAndShowBanner(activity, "p2", second);
        ATBannerView view = banner(first);

        manager.destroyBanner("p1");

        assertEquals(0, first.getChildCount());
        // The stub's destroy removes its children, so an empty view shows that destroyBanner
        // destroyed the view and did not just detach it.
        assertEquals(0, view.getChildCount());
        assertEquals("p2", banner(second).getContentDescription());
    }

    @Test
    public void releasingAllEmptiesEveryContainer() {
        manager.loadAndShowBanner(activity, "p1", first);
        manager.loadAndShowBanner(activity, "p2", second);

        manager.destroyAllBanners();

        assertEquals(0, first.getChildCount());
        assertEquals(0, second.getChildCount());
    }
}
