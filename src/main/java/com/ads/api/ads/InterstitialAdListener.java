/*
 * Receives AdMob events for the interstitial and only logs them at warn level; InterstitialHandler
 * drives all loading and showing.
 */
package com.ads.api.ads;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
   final InterstitialManager owner;

   InterstitialAdListener(InterstitialManager owner) {
      this.owner = owner;
   }

   public final void onAdClosed() {
      super.onAdClosed();
      LogUtil.warn(InterstitialManager.logTag, "~~Admob Interstitial  Ad Closed");
   }

   public final void onAdFailedToLoad(int errorCode) {
      // A failed load is only logged; the next 3008 request in InterstitialHandler finds isLoaded
      // false and requests a new ad.
      super.onAdFailedToLoad(errorCode);
      LogUtil.warn(InterstitialManager.logTag, "~~Admob Interstitial  Ad FailedToLoad");
   }

   public final void onAdLeftApplication() {
      super.onAdLeftApplication();
      LogUtil.warn(InterstitialManager.logTag, "~~Admob Interstitial  Ad  LeftApplication");
   }

   public final void onAdLoaded() {
      super.onAdLoaded();
      // showCount is the owner's request counter, which InterstitialHandler uses to decide which
      // show requests display the ad.
      LogUtil.warn(InterstitialManager.logTag, "~~Admob Interstitial  Ad Loaded show ad  *** count : " + this.owner.showCount);
   }

   public final void onAdOpened() {
      super.onAdOpened();
      LogUtil.warn(InterstitialManager.logTag, "~~Admob Interstitial ad open  ");
   }
}
