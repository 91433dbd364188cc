/*
 * Shows the main screen, loads a banner for PLACEMENT_ID into the banner_container view and opens
 * the dialog_watch_ad dialog at creation, then releases the banners when the activity is
 * destroyed.
 */
package com.selvidor.cysz;

import android.app.Activity;
import android.os.Bundle;

import com.calnezo.start.BannerManager;
import com.test.ad.demo.util.CustomDialogUtil;

public class MainActivity extends Activity {
    static final String PLACEMENT_ID = "banner_main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BannerManager.getInstance().loadAndShowBanner(this, PLACEMENT_ID, findViewById(R.id.banner_container));
        CustomDialogUtil.showCustomDialog(this, "dialog_watch_ad");
    }

    @Override
    protected void onDestroy() {
        // This releases every banner the shared manager holds, not only this activity's, so its
        // ids can be loaded again later.
        BannerManager.getInstance().destroyAllBanners();
        super.onDestroy();
    }
}
