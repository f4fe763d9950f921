package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for AdMob's (Google Mobile Ads) activity that shows full-screen ads. The stand-in ads
 * show without it.
 */
public class AdActivity extends Activity {
}
