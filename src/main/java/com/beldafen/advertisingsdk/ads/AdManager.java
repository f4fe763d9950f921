package com.beldafen.advertisingsdk.ads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.beldafen.advertisingsdk.adsdk.data.AdData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Loads a reward video from the network it is asked for and shows it, telling its listener of the
 * load, the start, the reward, the close, clicks and failures. The networks' listeners are the
 * top-level classes AdManager$2 and AdManager$AdLoader$N, so neither class here may hold an
 * anonymous class (javac would give it one of those names).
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

    static void access$7000(AdManager manager) {
        if (manager.listener != null) {
            manager.listener.onLoadFailed();
        }
    }

    static void access$7200(AdManager manager, String id, AdData adData) {
        manager.adData = adData;
        if (manager.listener != null) {
            manager.listener.onLoaded(id);
        }
    }

    static void access$7400(AdManager manager, String id) {
        if (manager.listener != null) {
            manager.listener.onStarted(id);
        }
    }

    static void access$7500(AdManager manager) {
        if (manager.listener != null) {
            manager.listener.onRewarded();
        }
    }

    static void access$7600(AdManager manager, String id) {
        if (manager.listener != null) {
            manager.listener.onClosed(id);
        }
    }

    static void access$7700(AdManager manager, String id) {
        if (manager.listener != null) {
            manager.listener.onClicked(id);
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
                UnityAds.initialize(activity, appId, new AdManager$2(adManager));
                break;
            case ADMOB:
                MobileAds.initialize(activity, appId);
                RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                ad = rewardedVideoAd;
                rewardedVideoAd.setRewardedVideoAdListener(new AdManager$AdLoader$2(this));
                rewardedVideoAd.loadAd(adRequestId, new AdRequest.Builder().build());
                break;
            case ADMOB_INTERSTITIAL:
                MobileAds.initialize(activity, appId);
                InterstitialAd interstitialAd = new InterstitialAd(activity);
                ad = interstitialAd;
                interstitialAd.setAdUnitId(adRequestId);
                interstitialAd.setAdListener(new AdManager$AdLoader$11(this));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case FACEBOOK:
                com.facebook.ads.RewardedVideoAd facebookAd = new com.facebook.ads.RewardedVideoAd(activity, adRequestId);
                ad = facebookAd;
                facebookAd.setAdListener(new AdManager$AdLoader$3(this));
                facebookAd.loadAd();
                break;
            case VUNGLE:
                Vungle.init(appId, activity, new AdManager$AdLoader$4(this));
                if (adManager.loadCallback != null) {
                    Vungle.loadAd(adRequestId, adManager.loadCallback);
                }
                break;
            case MAX_INTERSTITIAL:
                MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adRequestId, activity);
                ad = maxInterstitialAd;
                maxInterstitialAd.setListener(new AdManager$AdLoader$9(this));
                maxInterstitialAd.loadAd();
                break;
            case MAX_REWARDED:
                MaxRewardedAd maxRewardedAd = MaxRewardedAd.getInstance(adRequestId, activity);
                ad = maxRewardedAd;
                maxRewardedAd.setListener(new AdManager$AdLoader$10(this));
                maxRewardedAd.loadAd();
                break;
            case MOPUB:
                MoPubRewardedVideos.setRewardedVideoListener(new AdManager$AdLoader$12(this));
                MoPubRewardedVideos.loadRewardedVideo(adRequestId);
                break;
            default:
                access$7000(adManager);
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
    }
}
