/*
 * Receives AdMob events for the banner owned by an AdmobBannerManager and logs each one. A failed
 * load triggers another request, and a successful one clears both backgrounds.
 */
package com.ads.api.ads;

import android.graphics.Color;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class BannerAdListener extends AdListener {
   final AdmobBannerManager owner;

   BannerAdListener(AdmobBannerManager owner) {
      this.owner = owner;
   }

   public final void onAdClosed() {
      LogUtil.info(this.owner.tag, "admob banner Ad Closed");
      super.onAdClosed();
   }

   public final void onAdFailedToLoad(int errorCode) {
      LogUtil.info(this.owner.tag, "admob banner Ad Failed To Load");
      super.onAdFailedToLoad(errorCode);
      // Each failure immediately issues a fresh request on the same AdView, with no delay and no
      // attempt limit.
      this.owner.adView.loadAd(new AdRequest.Builder().build());
   }

   public final void onAdLeftApplication() {
      LogUtil.info(this.owner.tag, "admob banner Ad Left Application");
      super.onAdLeftApplication();
   }

   public final void onAdLoaded() {
      LogUtil.info(this.owner.tag, "admob banner Ad Loaded");
      super.onAdLoaded();
      // BannerHandler sets container and adView before it starts loading, so both are non-null
      // here; invalidate forces a redraw with the new colours.
      this.owner.container.setBackgroundColor(Color.TRANSPARENT);
      this.owner.adView.setBackgroundColor(Color.TRANSPARENT);
      this.owner.container.invalidate();
      this.owner.adView.invalidate();
   }

   public final void onAdOpened() {
      LogUtil.info(this.owner.tag, "admob banner Ad Opened");
      super.onAdOpened();
   }
}
