package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad, as its listeners receive it.
 */
public interface Ad {
}
