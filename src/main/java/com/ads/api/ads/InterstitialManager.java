/*
 * Sets up interstitial ads: the constructor posts a load to InterstitialHandler after 1000 ms, and
 * showInterstitial posts show requests that the handler filters by showCount.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
   /**
    * Static, so every instance shares one ad, which InterstitialHandler assigns.
    */
   static InterstitialAd interstitialAd;
   protected static final String logTag = LogUtil.makeTag(InterstitialManager.class);
   String adUnitId;
   Activity activity;
   Handler handler;
   private final int loadMessage = 3007;
   AdListener listener;
   int showCount;
   private final int showMessage = 3008;
   private final int reshowMessage = 3009;

   public InterstitialManager(Activity activity) {
      this.adUnitId = AdManager.admobInterstitialId;
      // Starting at 1 means the first request is skipped whenever the interval is above 1.
      this.showCount = 1;
      this.handler = new InterstitialHandler(this);
      this.listener = new InterstitialAdListener(this);
      this.activity = activity;
      this.handler.sendEmptyMessageDelayed(this.loadMessage, 1000L);
   }

   public final void showInterstitial() {
      // Requests made before the first load message has created the ad are dropped without
      // changing showCount.
      if(interstitialAd != null) {
         this.handler.sendEmptyMessage(this.showMessage);
      }

   }
}
