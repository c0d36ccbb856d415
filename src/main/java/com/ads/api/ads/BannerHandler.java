/*
 * Builds, shows and hides the AdMob banner on the thread whose Looper it was created on, handling
 * the codes AdmobBannerManager posts: 2004 loads, 2005 shows and 2006 hides. Load and show both
 * build a full-screen LinearLayout that holds a SMART_BANNER AdView and add it over the activity's
 * content, using the owner's gravity code to place the banner. All state lives in the owner's
 * fields, so this handler and BannerAdListener work on the same views.
 */
package com.ads.api.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.api.api.Admeng;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class BannerHandler extends Handler {
   final AdmobBannerManager owner;

   BannerHandler(AdmobBannerManager owner) {
      this.owner = owner;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case 2004:
         LogUtil.info(this.owner.tag, "Admob Banner loading");
         // A non-empty admob_banner online parameter overrides the id taken from AdManager; an
         // empty one keeps it.
         String configuredId = Admeng.getAdBasic().getUmengValue(this.owner.activity, "admob_banner");
         if(!TextUtils.isEmpty(configuredId)) {
            this.owner.adUnitId = configuredId;
         }

         // The container covers the whole content area and its gravity places the banner.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         // Each 2004 builds a new container and AdView and replaces the owner's references; in the
         // shown code only the constructor posts 2004, and it does so once.
         this.owner.container = new LinearLayout(this.owner.activity);
         this.owner.container.setOrientation(LinearLayout.VERTICAL);
         this.owner.adView = new AdView(this.owner.activity);
         this.owner.adView.setAdSize(AdSize.SMART_BANNER);
         this.owner.adView.setAdUnitId(this.owner.adUnitId);
         // Gravity on a vertical LinearLayout positions its children, so the setting below moves
         // the banner inside the full-screen container.
         this.owner.container.addView(this.owner.adView);
         // Maps the position code to a Gravity value.
         switch(this.owner.gravity) {
         // Codes 20 to 28 map to nine placements. For example, 22, the value
         // UmengAdsConfig.getBannerShow returns, gives bottom centre, and any code outside the
         // range falls back to top centre like 20.
         case 20:
            this.owner.container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            break;
         case 21:
            this.owner.container.setGravity(Gravity.CENTER);
            break;
         case 22:
            this.owner.container.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            break;
         case 23:
            this.owner.container.setGravity(Gravity.TOP | Gravity.LEFT);
            break;
         case 24:
            this.owner.container.setGravity(Gravity.TOP | Gravity.RIGHT);
            break;
         case 25:
            this.owner.container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            break;
         case 26:
            this.owner.container.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            break;
         case 27:
            this.owner.container.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            break;
         case 28:
            this.owner.container.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            break;
         default:
            this.owner.container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
         }

         this.owner.adView.loadAd(new AdRequest.Builder().build());
         this.owner.adView.setAdListener(this.owner.listener);

         try {
            // If adding the view fails, the error is only printed; adView and container stay set,
            // so a later 2005 does not rebuild them and only changes the visibility of a container
            // that was never attached.
            this.owner.activity.addContentView(this.owner.container, params);
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      case 2005:
         // When no banner has been built yet, this case builds it with the same steps as case 2004
         // before showing it.
         if(this.owner.adView == null) {
            LogUtil.info(this.owner.tag, "Admob Banner loading");
            String reloadedId = Admeng.getAdBasic().getUmengValue(this.owner.activity, "admob_banner");
            if(!TextUtils.isEmpty(reloadedId)) {
               this.owner.adUnitId = reloadedId;
            }

            // params is declared in case 2004, but all cases share one switch block, so it is in
            // scope here; it must be assigned again because the 2004 assignment did not run on
            // this path.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.owner.container = new LinearLayout(this.owner.activity);
            this.owner.container.setOrientation(LinearLayout.VERTICAL);
            this.owner.adView = new AdView(this.owner.activity);
            this.owner.adView.setAdSize(AdSize.SMART_BANNER);
            this.owner.adView.setAdUnitId(this.owner.adUnitId);
            this.owner.container.addView(this.owner.adView);
            switch(this.owner.gravity) {
            case 20:
               this.owner.container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
               break;
            case 21:
               this.owner.container.setGravity(Gravity.CENTER);
               break;
            case 22:
               this.owner.container.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
               break;
            case 23:
               this.owner.container.setGravity(Gravity.TOP | Gravity.LEFT);
               break;
            case 24:
               this.owner.container.setGravity(Gravity.TOP | Gravity.RIGHT);
               break;
            case 25:
               this.owner.container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
               break;
            case 26:
               this.owner.container.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
               break;
            case 27:
               this.owner.container.setGravity(Gravity.BOTTOM | Gravity.LEFT);
               break;
            case 28:
               this.owner.container.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
               break;
            default:
               this.owner.container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            }

            this.owner.adView.loadAd(new AdRequest.Builder().build());
            this.owner.adView.setAdListener(this.owner.listener);

            try {
               this.owner.activity.addContentView(this.owner.container, params);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // Both backgrounds are transparent, so only the ad itself covers the game.
         this.owner.container.setVisibility(View.VISIBLE);
         this.owner.container.invalidate();
         this.owner.container.setBackgroundColor(Color.TRANSPARENT);
         this.owner.adView.invalidate();
         this.owner.adView.setBackgroundColor(Color.TRANSPARENT);
         LogUtil.info(this.owner.tag, "AdmobBanner VISIBLE  view");
         break;
      case 2006:
         // The check avoids a redundant layout pass.
         if(this.owner.container != null && this.owner.container.getVisibility() != View.GONE) {
            this.owner.container.setVisibility(View.GONE);
         }
      }

   }
}
