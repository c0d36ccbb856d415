/*
 * Holds the state of one AdMob banner and drives it through BannerHandler: construction queues a
 * load after 500 ms, and showBanner queues a show or a hide. BannerHandler and BannerAdListener
 * read and replace the package-private view fields directly.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdmobBannerManager {
   AdView adView;
   Activity activity;
   /**
    * Copied from AdManager.admobBannerId when the object is built; BannerHandler may replace it
    * with the admob_banner online parameter.
    */
   String adUnitId = AdManager.admobBannerId;
   LinearLayout container = null;
   int gravity = 20;
   private final int hideMessage = 2006;
   AdListener listener;
   private final int loadMessage = 2004;
   String tag;

   public AdmobBannerManager(Activity activity, int gravity) {
      this.tag = LogUtil.makeTag(this.getClass());
      this.handler = new BannerHandler(this);
      this.listener = new BannerAdListener(this);
      this.showMessage = 2005;
      this.gravity = gravity;
      this.activity = activity;
      this.handler.sendEmptyMessageDelayed(this.loadMessage, 500L);
   }

   private Handler handler;
   private final int showMessage;
   /**
    * Each call queues a show message, or a hide message when visible is false, after 3 s.
    */
   public final void showBanner(boolean visible) {
      LogUtil.info(this.tag, "admob banner visible\uff0d\uff0d\uff0d");
      this.handler.sendEmptyMessageDelayed(visible ? this.showMessage : this.hideMessage, 3000L);
   }
}
