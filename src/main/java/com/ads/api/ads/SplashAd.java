package com.ads.api.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen opening ad that AdManager uses in place of the banner when the online
 * "open_ad_name" picks it; it starts loading when it is built.
 */
public final class SplashAd {
   final InterstitialAd ad;

   public SplashAd(Activity activity) {
      // Loading starts here, so show() only has an ad if it is called after the load has finished.
      this.ad = new InterstitialAd(activity);
      // AdManager.inmobiId is read once, here; changing it later does not affect this ad.
      this.ad.setAdUnitId(AdManager.inmobiId);
      this.ad.loadAd(new AdRequest.Builder().build());
   }

   /**
    * The visible argument is not read; an ad that has not loaded yet does not show.
    */
   public final void show(boolean visible) {
      this.ad.show();
   }
}
