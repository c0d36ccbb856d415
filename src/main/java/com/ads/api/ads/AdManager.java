/*
 * Central entry for ads. The constructor copies settings from Admeng.getAdBasic() into static
 * fields, then builds a DialogManager and, when open ads are enabled, an InterstitialManager and
 * either a SplashAd or an AdmobBannerManager. The show methods forward to those helpers, mostly by
 * posting delayed messages to their Handlers. The static ids must be set before the helpers are
 * built, because AdmobBannerManager and InterstitialManager copy them when constructed.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.api.api.Admeng;

public final class AdManager {
   public static String admobBannerId = null;
   public static String admobInterstitialId = null;
   public static int bannerPosition = 22;
   /**
    * Shared with InterstitialHandler, which shows an interstitial only on requests whose count is
    * a multiple of this value, so it must stay non-zero because it is used as a divisor.
    */
   static int interstitialInterval = 2;
   private static final String logTag = null;
   public static boolean openAdEnabled = true;
   private Activity activity;
   private AdmobBannerManager banner;
   private DialogManager dialogManager;
   public static String inmobiId = null;
   private InterstitialManager interstitial;
   private String preferredOpenAd = "inmobi";
   private SplashAd splashAd;
   private boolean useInmobiOpenAd = true;

   public AdManager(Activity activity) {
      this.activity = activity;
      openAdEnabled = Admeng.getAdBasic().getOpenAd();
      inmobiId = Admeng.getAdBasic().getInmobiBId();
      admobBannerId = Admeng.getAdBasic().getAdmobBId();
      admobInterstitialId = Admeng.getAdBasic().getAdmobIId();
      bannerPosition = Admeng.getAdBasic().getBannerShow();
      // With open ads on, a missing banner or interstitial id aborts construction with a
      // NullPointerException before any helper exists.
      if(openAdEnabled && (TextUtils.isEmpty(admobBannerId) || TextUtils.isEmpty(admobInterstitialId))) {
         throw new NullPointerException("admob id Can not be null ");
      }

      this.dialogManager = new DialogManager(this.activity, true);
      if(openAdEnabled) {
         this.interstitial = new InterstitialManager(this.activity);

         try {
            String mode = Admeng.getAdBasic().getUmengValue(this.activity, "admob_interstitials_mode");
            LogUtil.info(logTag, "umeng admob_interstitials_mode : " + mode);
            if(!TextUtils.isEmpty(mode)) {
               interstitialInterval = Integer.parseInt(mode);
            }
         } catch (Exception e) {
            // An invalid mode keeps the current interval.
         }

         String openAdName = Admeng.getAdBasic().getUmengValue(this.activity, "open_ad_name");
         System.err.println("openAd : " + openAdName);
         // Exactly one of splashAd and banner is created: open_ad_name must equal "inmobi" to pick
         // SplashAd, and an empty or any other value falls back to the AdMob banner. showBanner
         // relies on this pairing.
         this.useInmobiOpenAd = !TextUtils.isEmpty(openAdName) && openAdName.equals(this.preferredOpenAd);
         if(this.useInmobiOpenAd) {
            this.splashAd = new SplashAd(this.activity);
         } else {
            this.banner = new AdmobBannerManager(this.activity, bannerPosition);
         }
      }

   }

   public final void showBanner() {
      if(openAdEnabled) {
         if(this.useInmobiOpenAd) {
            this.splashAd.show(true);
         } else {
            this.banner.showBanner(true);
         }
      }
   }

   public final void showExitDialog() {
      // Unlike the other show methods, this posts even when open ads are off, and DialogHandler
      // handles it 500 ms later.
      this.dialogManager.handler.sendEmptyMessageDelayed(1004, 500L);
   }

   public final void showFirstScreen() {
      if(openAdEnabled) {
         this.dialogManager.handler.sendEmptyMessageDelayed(1003, 500L);
      }
   }

   public final void showInterstitial() {
      if(openAdEnabled) {
         this.interstitial.showInterstitial();
      }
   }

   public final void showMoreApps() {
      if(openAdEnabled) {
         this.dialogManager.handler.sendEmptyMessageDelayed(1005, 500L);
      }
   }
}
