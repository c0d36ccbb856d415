/*
 * Supplies the ad settings that AdManager and its helpers read through Admeng.getAdBasic(): fixed
 * AdMob ids, a banner position code and an open-ad switch. It also supplies online parameters and
 * event reporting, both through Umeng's MobclickAgent.
 */
package app.ads.promo;

import android.content.Context;

import com.ads.api.api.AdsBasic;
import com.umeng.analytics.MobclickAgent;

public final class UmengAdsConfig extends AdsBasic {
   private Context context;

   public UmengAdsConfig(Context context) {
      this.context = context;
   }

   public final String getAdmobBId() {
      return "YOUR_ADMOB_BANNER_ID";
   }

   public final String getAdmobIId() {
      return "YOUR_ADMOB_INTERSTITIAL_ID";
   }

   /**
    * 22 is the position code that BannerHandler turns into bottom, horizontally centred gravity.
    */
   public final int getBannerShow() {
      return 22;
   }

   public final String getImaginecnDataDefUrl(int index) {
      return null;
   }

   public final String getInmobiBId() {
      return "";
   }

   public final String getLevelId() {
      return "YOUR_LEADERBOARD_ID";
   }

   /**
    * true makes AdManager require both AdMob ids to be non-empty and build its interstitial and
    * its banner or splash helper.
    */
   public final boolean getOpenAd() {
      return true;
   }

   /**
    * Each URL getter looks up one fixed online parameter key with the stored Context;
    * getUmengValue does the same for any key with the caller's Context.
    */
   public final String getUmengDataConfigUrl() {
      return MobclickAgent.getConfigParams(this.context, "config_url");
   }

   public final String getUmengDataExitUrl() {
      return MobclickAgent.getConfigParams(this.context, "exit_url");
   }

   public final String getUmengDataFirstUrl() {
      return MobclickAgent.getConfigParams(this.context, "first_url");
   }

   public final String getUmengValue(Context context, String key) {
      return MobclickAgent.getConfigParams(context, key);
   }

   public final void sendEventMessage(Context context, String eventId, String label) {
      MobclickAgent.onEvent(context, eventId, label);
   }

   /**
    * Starts a refresh of the online parameters that getUmengValue reads.
    */
   public final void updateData(Context context) {
      MobclickAgent.updateOnlineConfig(context);
   }
}
