package com.beldafen.advertisingsdk.ads;

import com.beldafen.advertisingsdk.adsdk.data.VungleAdData;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;

/**
 * Vungle
 *
 */
final class AdManager$AdLoader$4 implements InitCallback {
    /**
     * loadCallback and playCallback are only set once init succeeds.
     */
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$4(AdManager.AdLoader loader) {
        this.loader = loader;
    }

    // init成功即可加载视频
    @Override
    public final void onSuccess() {
        // Each successful init replaces both callbacks.
        loader.adManager.loadCallback = new LoadAdCallback() {
            @Override
            public final void onAdLoad(String placementReferenceId) {
                VungleAdData adData = new VungleAdData();
                // Uses Vungle's placement id, not the loader's request id.
                adData.id = placementReferenceId;
                AdManager.access$7200(loader.adManager, placementReferenceId, adData);
            }

            @Override
            public final void onError(String placementReferenceId, Throwable throwable) {
                AdManager.access$7000(loader.adManager);
            }
        };
        loader.adManager.playCallback = new PlayAdCallback() {

            @Override
            public final void onAdStart(String placementReferenceId) {
                AdManager.access$7400(loader.adManager, placementReferenceId);
            }

            @Override
            public final void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
                // Reward only for a completed view; a click and the close still run either way.
                if (completed) {
                    AdManager.access$7500(loader.adManager);
                }

                if (isCTAClicked) {
                    // 广告被点击
                    AdManager.access$7700(loader.adManager, placementReferenceId);
                }
                // 关闭本次播放
                AdManager.access$7600(loader.adManager, placementReferenceId);
            }

            @Override
            public final void onError(String placementReferenceId, Throwable throwable) {
                if (loader.adManager.listener != null) {
                    loader.adManager.listener.onShowFailed();
                }
                AdManager.access$7600(loader.adManager, placementReferenceId);
            }
        };
    }

    @Override
    public final void onAutoCacheAdAvailable(String id) {
        // 未处理
    }

    /**
     * A failed init sets neither callback and reports nothing.
     */
    @Override
    public final void onError(Throwable cause) {
        // 未处理
    }
}
