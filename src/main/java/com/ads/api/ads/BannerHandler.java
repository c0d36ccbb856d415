package com.ads.api.ads;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.api.api.Admeng;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Handles banner messages: 2004 builds and loads the banner, 2005 shows it and builds it first if
 * needed, 2006 hides it.
 */
final class BannerHandler extends Handler {
   final AdmobBannerManager owner;

   BannerHandler(AdmobBannerManager owner) {
      this.owner = owner;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case 2004:
         LogUtil.info(this.owner.tag, "Admob Banner loading");
         // An online "admob_banner" value overrides the built-in id; an empty or missing value
         // keeps the current id.
         String configuredId = Admeng.getAdBasic().getUmengValue(this.owner.activity, "admob_banner");
         if(!TextUtils.isEmpty(configuredId)) {
            this.owner.adUnitId = configuredId;
         }

         // -1 is MATCH_PARENT, so the container covers the whole content area and its gravity
         // places the banner.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
         this.owner.container = new LinearLayout(this.owner.activity);
         // 1 is LinearLayout.VERTICAL.
         this.owner.container.setOrientation(1);
         this.owner.adView = new AdView(this.owner.activity);
         this.owner.adView.setAdSize(AdSize.SMART_BANNER);
         this.owner.adView.setAdUnitId(this.owner.adUnitId);
         this.owner.container.addView(this.owner.adView);
         // Maps the position code to a Gravity value.
         switch(this.owner.gravity) {
         // 49 is TOP|CENTER_HORIZONTAL, 17 is CENTER, 81 is BOTTOM|CENTER_HORIZONTAL, 51 is
         // TOP|LEFT and 53 is TOP|RIGHT.
         case 20:
            this.owner.container.setGravity(49);
            break;
         case 21:
            this.owner.container.setGravity(17);
            break;
         case 22:
            this.owner.container.setGravity(81);
            break;
         case 23:
            this.owner.container.setGravity(51);
            break;
         case 24:
            this.owner.container.setGravity(53);
            break;
         // 19 is CENTER_VERTICAL|LEFT, 21 is CENTER_VERTICAL|RIGHT, 83 is BOTTOM|LEFT and 85 is
         // BOTTOM|RIGHT.
         case 25:
            this.owner.container.setGravity(19);
            break;
         case 26:
            this.owner.container.setGravity(21);
            break;
         case 27:
            this.owner.container.setGravity(83);
            break;
         case 28:
            this.owner.container.setGravity(85);
            break;
         // Any unknown code falls back to top centre.
         default:
            this.owner.container.setGravity(49);
         }

         // The load is started before the listener is set, so a result that arrives very early
         // could miss the listener.
         this.owner.adView.loadAd(new AdRequest.Builder().build());
         this.owner.adView.setAdListener(this.owner.listener);

         try {
            // A failure to attach the view is only printed; the view fields stay set, so 2005 will
            // not rebuild them.
            this.owner.activity.addContentView(this.owner.container, params);
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      case 2005:
         // Rebuilds only if 2004 has not run yet; otherwise the existing view is reused.
         if(this.owner.adView == null) {
            LogUtil.info(this.owner.tag, "Admob Banner loading");
            String reloadedId = Admeng.getAdBasic().getUmengValue(this.owner.activity, "admob_banner");
            if(!TextUtils.isEmpty(reloadedId)) {
               this.owner.adUnitId = reloadedId;
            }

            params = new RelativeLayout.LayoutParams(-1, -1);
            this.owner.container = new LinearLayout(this.owner.activity);
            this.owner.container.setOrientation(1);
            this.owner.adView = new AdView(this.owner.activity);
            this.owner.adView.setAdSize(AdSize.SMART_BANNER);
            this.owner.adView.setAdUnitId(this.owner.adUnitId);
            this.owner.container.addView(this.owner.adView);
            switch(this.owner.gravity) {
            case 20:
               this.owner.container.setGravity(49);
               break;
            case 21:
               this.owner.container.setGravity(17);
               break;
            case 22:
               this.owner.container.setGravity(81);
               break;
            case 23:
               this.owner.container.setGravity(51);
               break;
            case 24:
               this.owner.container.setGravity(53);
               break;
            case 25:
               this.owner.container.setGravity(19);
               break;
            case 26:
               this.owner.container.setGravity(21);
               break;
            case 27:
               this.owner.container.setGravity(83);
               break;
            case 28:
               this.owner.container.setGravity(85);
               break;
            default:
               this.owner.container.setGravity(49);
            }

            this.owner.adView.loadAd(new AdRequest.Builder().build());
            this.owner.adView.setAdListener(this.owner.listener);

            try {
               this.owner.activity.addContentView(this.owner.container, params);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // A background colour of 0 is fully transparent, so only the ad itself covers the game.
         this.owner.container.setVisibility(0);
         this.owner.container.invalidate();
         this.owner.container.setBackgroundColor(0);
         this.owner.adView.invalidate();
         this.owner.adView.setBackgroundColor(0);
         LogUtil.info(this.owner.tag, "AdmobBanner VISIBLE  view");
         break;
      case 2006:
         // 8 is View.GONE; the check avoids a redundant layout pass.
         if(this.owner.container != null && this.owner.container.getVisibility() != 8) {
            this.owner.container.setVisibility(8);
         }
      }

   }
}
