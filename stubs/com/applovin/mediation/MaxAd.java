package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's loaded ad, as its listeners receive it.
 */
public interface MaxAd {
}
