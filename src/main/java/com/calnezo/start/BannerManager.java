package com.calnezo.start;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BannerManager {
    private static final String TAG = "BannerManager";
    private static BannerManager instance;

    // Key = 广告位 ID，Value = ATBannerView
    private final Map<String, ATBannerView> bannerAds = new HashMap<>();
    // Key = 广告位 ID，Value = 容器 FrameLayout
    private final Map<String, FrameLayout> bannerContainers = new HashMap<>();

    // 私有构造函数，确保单例
    private BannerManager() {
    }

    // 获取单例实例
    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }


    /**
     * 加载并显示广告位 Banner。
     *
     * @param activity Activity 上下文
     * @param placementId  广告位 ID
     * @param container 目标容器（FrameLayout）
     */
    public void loadAndShowBanner(final Activity activity, final String placementId, final FrameLayout container) {
        // A null or empty ID is only logged, so nothing is added to the container.
        if (placementId == null || placementId.isEmpty()) {
            Log.e(TAG, "无效的广告位 ID：" + placementId);
            return;
        }

        // 检查广告位是否已加载
        if (bannerAds.containsKey(placementId)) {
            // An ID stays registered until destroyBanner or a failed load, even after a close, so
            // a repeat call does nothing, even with a different container.
            Log.d(TAG, "Banner 已加载：" + placementId);
            return;
        }

        // 创建 Banner
        Log.d(TAG, "加载 Banner：" + placementId);
        final ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);

        // 设置 Banner 大小，响应屏幕宽度
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is the full screen width in pixels, not the container's width.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 设置广告场景（可选）
        bannerView.setScenario("Main");

        // 设置监听器
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d(TAG, "Banner 加载成功：" + placementId);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "Banner 加载失败：" + placementId + "，错误：" + adError.getFullErrorInfo());
                // 注销失败的广告位，以便再次加载
                bannerAds.remove(placementId);
                bannerContainers.remove(placementId);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.d(TAG, "Banner 被点击：" + placementId);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.d(TAG, "Banner 展示：" + placementId);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Log.d(TAG, "Banner 关闭：" + placementId);
                // Closing only hides the view and keeps both map entries, so this placement cannot
                // load again until destroyBanner is called.
                bannerView.setVisibility(View.GONE); // 隐藏广告
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.d(TAG, "Banner 自动刷新：" + placementId);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "Banner 刷新失败：" + placementId + "，错误：" + adError.getFullErrorInfo());
            }
        });

        // 添加 Banner 到容器，先释放该容器中其他广告位的 Banner
        for (String otherId : new ArrayList<>(bannerContainers.keySet())) {
            if (bannerContainers.get(otherId) == container) {
                destroyBanner(otherId);
            }
        }
        container.removeAllViews();
        container.addView(bannerView);

        // 将 Banner 和容器存储
        bannerAds.put(placementId, bannerView);
        // Both maps are filled before loadAd, so a repeat call made during loading is already
        // refused.
        bannerContainers.put(placementId, container);

        // 加载广告
        bannerView.loadAd();
    }

    /**
     * 销毁指定广告位的 Banner
     *
     * @param placementId 广告位 ID
     */
    public void destroyBanner(String placementId) {
        ATBannerView bannerView = bannerAds.get(placementId);
        FrameLayout container = bannerContainers.get(placementId);

        // The container is cleared even when no banner view is stored, which removes any view in
        // it.
        if (container != null) {
            container.removeAllViews(); // 从容器中移除
        }

        // Entries are removed only here and on a failed load, and both maps are always filled and
        // emptied together, so they stay paired.
        if (bannerView != null) {
            Log.d(TAG, "释放 Banner：" + placementId);
            bannerView.destroy(); // 销毁广告
            bannerAds.remove(placementId);
            bannerContainers.remove(placementId);
        }
    }

    /**
     * 销毁所有 Banner
     */
    public void destroyAllBanners() {
        // 遍历副本，destroyBanner 会从 bannerAds 中移除条目
        for (String placementId : new ArrayList<>(bannerAds.keySet())) {
            destroyBanner(placementId);
        }
        Log.d(TAG, "已释放所有 Banner");
    }
}
