/*
 * Loads and shows the shared static interstitial for InterstitialManager: 3007 creates and loads
 * it, 3008 handles a show request, and 3009 is a delayed second attempt after 3008 had to reload.
 * The owner's showCount and AdManager.interstitialInterval thin out the show requests.
 */
package com.ads.api.ads;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ads.api.api.Admeng;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialHandler extends Handler {
   final InterstitialManager owner;

   InterstitialHandler(InterstitialManager owner) {
      this.owner = owner;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case 3007:
         // A non-empty admob_interstitial online parameter replaces the id copied from AdManager
         // before the ad object is created.
         String configuredId = Admeng.getAdBasic().getUmengValue(this.owner.activity, "admob_interstitial");
         if(!TextUtils.isEmpty(configuredId)) {
            this.owner.adUnitId = configuredId;
         }

         InterstitialManager.interstitialAd = new InterstitialAd(this.owner.activity);
         InterstitialManager.interstitialAd.setAdUnitId(this.owner.adUnitId);
         InterstitialManager.interstitialAd.loadAd(new AdRequest.Builder().build());
         InterstitialManager.interstitialAd.setAdListener(this.owner.listener);
         break;
      case 3008:
         LogUtil.debug(InterstitialManager.logTag, "hand visible");
         if(InterstitialManager.interstitialAd != null) {
            // With interval 2 and showCount starting at 1, requests go 1 skip, 2 show, 3 skip, 4
            // show; with interval 3, the third, sixth and ninth requests show.
            LogUtil.info(InterstitialManager.logTag, String.format("count: %s  , size:%s", this.owner.showCount, AdManager.interstitialInterval));
            // Only a non-zero count that is a multiple of the interval shows the ad.
            if(this.owner.showCount == 0 || this.owner.showCount % AdManager.interstitialInterval != 0) {
               LogUtil.debug(InterstitialManager.logTag, "  interstitial count++");
               this.owner.showCount = this.owner.showCount + 1;
               return;
            }

            // The count rises on the shown request too, so the next one is skipped again.
            this.owner.showCount = this.owner.showCount + 1;

            // A loaded ad is shown at once; otherwise a new load starts and 3009 repeats the show
            // 200 ms later.
            if(InterstitialManager.interstitialAd.isLoaded()) {
               LogUtil.info(InterstitialManager.logTag, "~interstitial isLoaded = true");
               InterstitialManager.interstitialAd.show();
               return;
            }

            LogUtil.info(InterstitialManager.logTag, "~interstitial isLoaded = false loadAd");
            InterstitialManager.interstitialAd.loadAd(new AdRequest.Builder().build());
            this.owner.handler.sendEmptyMessageDelayed(3009, 200L);
            return;
         }

         // This branch runs only when the static ad is null at handling time; it creates and loads
         // a new ad but shows nothing for this request.
         LogUtil.debug(InterstitialManager.logTag, "interstitial is null");
         String retryId = Admeng.getAdBasic().getUmengValue(this.owner.activity, "admob_interstitial");
         if(!TextUtils.isEmpty(retryId)) {
            this.owner.adUnitId = retryId;
         }

         InterstitialManager.interstitialAd = new InterstitialAd(this.owner.activity);
         InterstitialManager.interstitialAd.setAdUnitId(this.owner.adUnitId);
         InterstitialManager.interstitialAd.loadAd(new AdRequest.Builder().build());
         InterstitialManager.interstitialAd.setAdListener(this.owner.listener);
         break;
      case 3009:
         // Only this null check guards the call; the isLoaded test from case 3008 is not repeated.
         if(InterstitialManager.interstitialAd != null) {
            InterstitialManager.interstitialAd.show();
            LogUtil.debug(InterstitialManager.logTag, " 2 -- interstitial show");
            return;
         }
         break;
      default:
         return;
      }

   }
}
