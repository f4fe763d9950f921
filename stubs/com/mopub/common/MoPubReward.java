package com.mopub.common;

/**
 * Stand-in for MoPub's reward of a rewarded video.
 */
public final class MoPubReward {
}
