package com.beldafen.advertisingsdk.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.beldafen.advertisingsdk.adsdk.RewardSkipTracker;
import com.beldafen.advertisingsdk.adsdk.data.AdData;
import com.beldafen.advertisingsdk.adsdk.data.AdMobAdData;
import com.beldafen.advertisingsdk.adsdk.data.FacebookAdData;
import com.beldafen.advertisingsdk.adsdk.data.MaxAdData;
import com.beldafen.advertisingsdk.adsdk.data.MoPubAdData;
import com.beldafen.advertisingsdk.adsdk.data.VungleAdData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.Set;

/**
 * Loads a reward video from the network it is asked for and shows it, telling its listener of the
 * load, the start, the reward, the close, clicks and failures through each network's listener
 * below.
 */
public final class AdManager {

    public static final int UNITY = 1;
    public static final int ADMOB = 2;
    public static final int ADMOB_INTERSTITIAL = 3;
    public static final int FACEBOOK = 4;
    public static final int VUNGLE = 5;
    public static final int MAX_INTERSTITIAL = 6;
    public static final int MAX_REWARDED = 7;
    public static final int MOPUB = 8;

    /**
     * What the manager tells of its reward video; ids are the request's ad id, or the one the
     * network reports.
     */
    public interface Listener {

        void onLoaded(String id);

        void onLoadFailed();

        void onStarted(String id);

        void onRewarded();

        void onClosed(String id);

        void onClicked(String id);

        void onShowFailed();
    }

    public Listener listener;
    /**
     * The data of the last loaded video.
     */
    AdData adData;
    /**
     * AdMob's opened and started both mean the start: the first one sets this, the close clears it.
     */
    boolean rewardStarted;
    /**
     * Set at an AdMob video's start and cleared by its reward: still set at the close, it was skipped.
     */
    boolean rewardPending;
    LoadAdCallback loadCallback;
    PlayAdCallback playCallback;
    private final Activity activity;
    private AdLoader loader;

    public AdManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Loads a reward video from the network: appId is the network's app or game id where it needs
     * one (AdMob, Unity, Vungle), adId the ad unit or placement id.
     */
    public void load(int network, String appId, String adId) {
        loader = new AdLoader(this, network, appId, adId);
        loader.load();
    }

    /**
     * Shows the video of the last load.
     */
    public void show() {
        if (loader == null) {
            showFailed();
        } else {
            loader.show();
        }
    }

    private void showFailed() {
        if (listener != null) {
            listener.onShowFailed();
        }
    }

    static void notifyLoadFailed(AdManager manager) {
        if (manager.listener != null) {
            manager.listener.onLoadFailed();
        }
    }

    static void notifyLoaded(AdManager manager, String id, AdData adData) {
        manager.adData = adData;
        if (manager.listener != null) {
            manager.listener.onLoaded(id);
        }
    }

    static void notifyStarted(AdManager manager, String id) {
        if (manager.listener != null) {
            manager.listener.onStarted(id);
        }
    }

    static void notifyRewarded(AdManager manager) {
        if (manager.listener != null) {
            manager.listener.onRewarded();
        }
    }

    static void notifyClosed(AdManager manager, String id) {
        if (manager.listener != null) {
            manager.listener.onClosed(id);
        }
    }

    static void notifyClicked(AdManager manager, String id) {
        if (manager.listener != null) {
            manager.listener.onClicked(id);
        }
    }

    /**
     * UnityAds
     *
     */
    static final class UnityListener implements IUnityAdsListener {
        /**
         * Outer manager that every callback below reports to.
         */
        final AdManager adManager;

        UnityListener(AdManager adManager) {
            this.adManager = adManager;
        }

        // Implement IUnityAdsListener interface methods

        @Override
        public final void onUnityAdsStart(String placementId) {
            // Called when a Unity Ads ad starts playing.
            notifyStarted(this.adManager, placementId);
        }

        @Override
        public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only COMPLETED calls notifyRewarded; SKIPPED is recorded through RewardSkipTracker instead.
            switch (finishState) {
            case ERROR:
                // listener may be null, and then the show failure is dropped.
                if (adManager.listener != null) {
                    adManager.listener.onShowFailed();
                }
                break;
            case SKIPPED:
                RewardSkipTracker.getInstance().onSkipped(adManager.adData);
                break;
            case COMPLETED:
                notifyRewarded(this.adManager);
                break;
            default:
                break;
            }
            // Runs after every finish state, including ERROR and any unlisted one.
            notifyClosed(this.adManager, placementId);
        }

        @Override
        public final void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // Both the error kind and its message are ignored.
            notifyLoadFailed(this.adManager);
        }

        @Override
        public final void onUnityAdsReady(String placementId) {
        }
    }

    /**
     * One load from one network, and the show of what it loaded.
     */
    static final class AdLoader {

        final AdManager adManager;
        private final int network;
        private final String appId;
        private final String adRequestId;
        private Object ad;

        AdLoader(AdManager adManager, int network, String appId, String adRequestId) {
            this.adManager = adManager;
            this.network = network;
            this.appId = appId;
            this.adRequestId = adRequestId;
        }

        String getAdRequestId() {
            return adRequestId;
        }

        void load() {
            Activity activity = adManager.activity;
            switch (network) {
            case UNITY:
                UnityAds.initialize(activity, appId, new UnityListener(adManager));
                break;
            case ADMOB:
                MobileAds.initialize(activity, appId);
                RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                ad = rewardedVideoAd;
                rewardedVideoAd.setRewardedVideoAdListener(new AdMobRewardedListener(this));
                rewardedVideoAd.loadAd(adRequestId, new AdRequest.Builder().build());
                break;
            case ADMOB_INTERSTITIAL:
                MobileAds.initialize(activity, appId);
                InterstitialAd interstitialAd = new InterstitialAd(activity);
                ad = interstitialAd;
                interstitialAd.setAdUnitId(adRequestId);
                interstitialAd.setAdListener(new AdMobInterstitialListener(this));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case FACEBOOK:
                com.facebook.ads.RewardedVideoAd facebookAd = new com.facebook.ads.RewardedVideoAd(activity, adRequestId);
                ad = facebookAd;
                facebookAd.setAdListener(new FacebookRewardedListener(this));
                facebookAd.loadAd();
                break;
            case VUNGLE:
                Vungle.init(appId, activity, new VungleInitCallback(this));
                if (adManager.loadCallback != null) {
                    Vungle.loadAd(adRequestId, adManager.loadCallback);
                }
                break;
            case MAX_INTERSTITIAL:
                MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adRequestId, activity);
                ad = maxInterstitialAd;
                maxInterstitialAd.setListener(new MaxInterstitialListener(this));
                maxInterstitialAd.loadAd();
                break;
            case MAX_REWARDED:
                MaxRewardedAd maxRewardedAd = MaxRewardedAd.getInstance(adRequestId, activity);
                ad = maxRewardedAd;
                maxRewardedAd.setListener(new MaxRewardedListener(this));
                maxRewardedAd.loadAd();
                break;
            case MOPUB:
                MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedListener(this));
                MoPubRewardedVideos.loadRewardedVideo(adRequestId);
                break;
            default:
                notifyLoadFailed(adManager);
            }
        }

        void show() {
            switch (network) {
            case UNITY:
                UnityAds.show(adManager.activity, adRequestId);
                break;
            case ADMOB:
                ((RewardedVideoAd) ad).show();
                break;
            case ADMOB_INTERSTITIAL:
                ((InterstitialAd) ad).show();
                break;
            case FACEBOOK:
                ((com.facebook.ads.RewardedVideoAd) ad).show();
                break;
            case VUNGLE:
                if (adManager.playCallback == null) {
                    adManager.showFailed();
                } else {
                    Vungle.playAd(adRequestId, adManager.playCallback);
                }
                break;
            case MAX_INTERSTITIAL:
                ((MaxInterstitialAd) ad).showAd();
                break;
            case MAX_REWARDED:
                ((MaxRewardedAd) ad).showAd();
                break;
            case MOPUB:
                MoPubRewardedVideos.showRewardedVideo(adRequestId);
                break;
            default:
                adManager.showFailed();
            }
        }

        /**
         * AdMob
         *
         */
        static final class AdMobRewardedListener implements RewardedVideoAdListener {
            final AdLoader loader;

            AdMobRewardedListener(AdLoader loader) {
                this.loader = loader;
            }

            @Override
            public final void onRewardedVideoAdLoaded() {
                // 加载成功
                notifyLoaded(loader.adManager, loader.getAdRequestId(), new AdMobAdData());
            }

            /**
             * Opened and started can both fire; rewardStarted lets only the first one call notifyStarted and
             * mark a reward as pending.
             */
            @Override
            public final void onRewardedVideoAdOpened() {
                if (!loader.adManager.rewardStarted) {
                    loader.adManager.rewardPending = true;
                    notifyStarted(loader.adManager, loader.getAdRequestId());
                    loader.adManager.rewardStarted = true;
                }
            }

            @Override
            public final void onRewardedVideoStarted() {
                // 避免重复回调
                if (!loader.adManager.rewardStarted) {
                    loader.adManager.rewardPending = true;
                    notifyStarted(loader.adManager, loader.getAdRequestId());
                    loader.adManager.rewardStarted = true;
                }
            }

            @Override
            public final void onRewardedVideoCompleted() {
                // 空实现
            }

            @Override
            public final void onRewardedVideoAdClosed() {
                // Reset on close so that the next ad can start again.
                loader.adManager.rewardStarted = false;
                notifyClosed(loader.adManager, loader.getAdRequestId());
                // 未获得奖励即关闭
                if (loader.adManager.rewardPending) {
                    RewardSkipTracker.getInstance().onSkipped(loader.adManager.adData);
                }
            }

            @Override
            public final void onRewarded(RewardItem rewardItem) {
                // Cleared before notifyRewarded so that the later close is not counted as a skip.
                loader.adManager.rewardPending = false;
                notifyRewarded(loader.adManager);
            }

            @Override
            public final void onRewardedVideoAdLeftApplication() {
                // Leaving the app is reported as a click.
                notifyClicked(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onRewardedVideoAdFailedToLoad(int errorCode) {
                notifyLoadFailed(loader.adManager);
            }
        }

        /**
         * AdMob
         *
         */
        static final class AdMobInterstitialListener extends AdListener {
            final AdLoader loader;

            AdMobInterstitialListener(AdLoader loader) {
                super();
                this.loader = loader;
            }

            @Override
            public final void onAdLoaded() {
                // Unlike the other networks, this ad data gets no id.
                notifyLoaded(loader.adManager, loader.getAdRequestId(), new AdMobAdData());
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                // errorCode is ignored.
                notifyLoadFailed(loader.adManager);
            }

            @Override
            public final void onAdClicked() {
                notifyClicked(loader.adManager, loader.getAdRequestId());
            }

            /**
             * Every close calls notifyRewarded first, then notifyClosed, since this listener has no separate
             * reward event.
             */
            @Override
            public final void onAdClosed() {
                notifyRewarded(loader.adManager);
                notifyClosed(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onAdOpened() {
                notifyStarted(loader.adManager, loader.getAdRequestId());
            }
        }

        /**
         * Facebook
         *
         */
        static final class FacebookRewardedListener implements com.facebook.ads.RewardedVideoAdListener {
            final AdLoader loader;

            FacebookRewardedListener(AdLoader loader) {
                this.loader = loader;
            }

            @Override
            public final void onRewardedVideoCompleted() {
                // Completion is taken as the reward.
                notifyRewarded(loader.adManager);
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
                // The impression is taken as the start of the ad.
                notifyStarted(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onRewardedVideoClosed() {
                notifyClosed(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                // Every error goes here, with the Ad and AdError ignored.
                notifyLoadFailed(loader.adManager);

            }

            @Override
            public final void onAdLoaded(Ad ad) {
                // This ad data gets no id.
                notifyLoaded(loader.adManager, loader.getAdRequestId(), new FacebookAdData());
            }

            @Override
            public final void onAdClicked(Ad ad) {
                notifyClicked(loader.adManager, loader.getAdRequestId());
            }
        }

        /**
         * Vungle
         *
         */
        static final class VungleInitCallback implements InitCallback {
            /**
             * loadCallback and playCallback are only set once init succeeds.
             */
            final AdLoader loader;

            VungleInitCallback(AdLoader loader) {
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
                        notifyLoaded(loader.adManager, placementReferenceId, adData);
                    }

                    @Override
                    public final void onError(String placementReferenceId, Throwable throwable) {
                        notifyLoadFailed(loader.adManager);
                    }
                };
                loader.adManager.playCallback = new PlayAdCallback() {

                    @Override
                    public final void onAdStart(String placementReferenceId) {
                        notifyStarted(loader.adManager, placementReferenceId);
                    }

                    @Override
                    public final void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
                        // Reward only for a completed view; a click and the close still run either way.
                        if (completed) {
                            notifyRewarded(loader.adManager);
                        }

                        if (isCTAClicked) {
                            // 广告被点击
                            notifyClicked(loader.adManager, placementReferenceId);
                        }
                        // 关闭本次播放
                        notifyClosed(loader.adManager, placementReferenceId);
                    }

                    @Override
                    public final void onError(String placementReferenceId, Throwable throwable) {
                        if (loader.adManager.listener != null) {
                            loader.adManager.listener.onShowFailed();
                        }
                        notifyClosed(loader.adManager, placementReferenceId);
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

        /**
         * AppLovin
         *
         */
        static final class MaxInterstitialListener implements MaxAdListener {
            final AdLoader loader;

            MaxInterstitialListener(AdLoader loader) {
                this.loader = loader;
            }

            @Override
            public final void onAdLoaded(MaxAd ad) {
                MaxAdData adData = new MaxAdData();
                adData.id = loader.getAdRequestId();
                notifyLoaded(loader.adManager, loader.getAdRequestId(), adData);
            }

            @Override
            public final void onAdLoadFailed(String adUnitId, int errorCode) {
                notifyLoadFailed(loader.adManager);
            }

            @Override
            public final void onAdDisplayed(MaxAd ad) {
                // The display is taken as the start of the ad.
                notifyStarted(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onAdHidden(MaxAd ad) {
                // Every hide, watched or not, calls notifyRewarded before notifyClosed, since this listener
                // has no reward event.
                notifyRewarded(loader.adManager);
                notifyClosed(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onAdClicked(MaxAd ad) {
                notifyClicked(loader.adManager, loader.getAdRequestId());
            }

            /**
             * listener may be null; notifyClosed runs either way.
             */
            @Override
            public final void onAdDisplayFailed(MaxAd ad, int errorCode) {
                if (loader.adManager.listener != null) {
                    loader.adManager.listener.onShowFailed();
                }
                notifyClosed(loader.adManager, loader.getAdRequestId());
            }
        }

        /**
         * AppLovin
         *
         */
        static final class MaxRewardedListener implements MaxRewardedAdListener {
            final AdLoader loader;

            MaxRewardedListener(AdLoader loader) {
                this.loader = loader;
            }

            /**
             * Reports the loader's request id, not anything taken from the MaxAd.
             */
            @Override
            public final void onRewardedVideoStarted(MaxAd ad) {
                // 用户开始观看广告。
                notifyStarted(loader.adManager, loader.getAdRequestId());
            }

            /**
             * The reward is handled in onUserRewarded, not here.
             */
            @Override
            public final void onRewardedVideoCompleted(MaxAd ad) {
            }

            @Override
            public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
                notifyRewarded(loader.adManager);
            }

            @Override
            public final void onAdLoaded(MaxAd ad) {
                MaxAdData adData = new MaxAdData();
                // The id matches the request id passed alongside it to notifyLoaded.
                adData.id = loader.getAdRequestId();
                notifyLoaded(loader.adManager, loader.getAdRequestId(), adData);
            }

            @Override
            public final void onAdLoadFailed(String adUnitId, int errorCode) {
                // adUnitId and errorCode are ignored; every failure is handled the same way.
                notifyLoadFailed(loader.adManager);
            }

            @Override
            public final void onAdDisplayed(MaxAd ad) {
                // 空实现
            }

            @Override
            public final void onAdHidden(MaxAd ad) {
                // Hiding does not call notifyRewarded; only onUserRewarded does.
                notifyClosed(loader.adManager, loader.getAdRequestId());
            }

            @Override
            public final void onAdClicked(MaxAd ad) {
                notifyClicked(loader.adManager, loader.getAdRequestId());
            }

            /**
             * A failed display still runs notifyClosed, just as a hidden ad does.
             */
            @Override
            public final void onAdDisplayFailed(MaxAd ad, int errorCode) {
                if (loader.adManager.listener != null) {
                    loader.adManager.listener.onShowFailed();
                }
                notifyClosed(loader.adManager, loader.getAdRequestId());
            }

        }

        /**
         * MoPub
         *
         */
        static final class MoPubRewardedListener implements MoPubRewardedVideoListener {
            final AdLoader loader;

            MoPubRewardedListener(AdLoader loader) {
                this.loader = loader;
            }

            @Override
            public final void onRewardedVideoLoadSuccess(String adUnitId) {
                // The id is the loader's request id, not adUnitId.
                MoPubAdData adData = new MoPubAdData();
                adData.id = loader.getAdRequestId();
                notifyLoaded(loader.adManager, loader.getAdRequestId(), adData);
            }

            @Override
            public final void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode moPubErrorCode) {
                notifyLoadFailed(loader.adManager);
            }

            @Override
            public final void onRewardedVideoStarted(String adUnitId) {
                // From here on the MoPub adUnitId is passed instead of the request id used on load.
                notifyStarted(loader.adManager, adUnitId);
            }

            @Override
            public final void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode moPubErrorCode) {
                // listener may be null, and then the failure is dropped.
                if (loader.adManager.listener != null) {
                    loader.adManager.listener.onShowFailed();
                }
                notifyClosed(loader.adManager, adUnitId);
            }

            @Override
            public final void onRewardedVideoClicked(String adUnitId) {
                notifyClicked(loader.adManager, adUnitId);
            }

            @Override
            public final void onRewardedVideoClosed(String adUnitId) {
                notifyClosed(loader.adManager, adUnitId);
            }

            /**
             * The set of ad unit ids and the reward are ignored.
             */
            @Override
            public final void onRewardedVideoCompleted(Set<String> adUnitId, MoPubReward reward) {
                notifyRewarded(loader.adManager);
            }
        }
    }
}
