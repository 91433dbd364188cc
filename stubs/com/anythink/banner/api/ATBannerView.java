// Stand-in for the ad SDK's banner view. It fetches no ad: with no connected network loadAd
// reports onBannerFailed; otherwise it shows a plain solid block holding a close control, reports
// onBannerLoaded and onBannerShow, and a click on the close control reports onBannerClose.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * This stub keeps the placement id only as the view's content description, which the tests
     * read back, whereas the SDK's view uses the id to choose the ad it loads.
     */
    public void setPlacementId(String placementId) {
        setContentDescription(placementId);
    }

    public void setScenario(String scenario) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onBannerFailed(new AdError("No network connection"));
            return;
        }
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(v -> listener.onBannerClose(new ATAdInfo()));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        listener.onBannerLoaded();
        listener.onBannerShow(new ATAdInfo());
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
