/*
 * Exercises the ad layer through its static facade Admeng while the game runs. Online settings are
 * written to shared preferences before launch and decide the banner id, the interstitial interval,
 * whether ads run at all and which opening ad shows. The helpers write an online key, switch the
 * shadowed network on or off, read the private AdManager held by the facade, and count full-screen
 * ads as shown dialogs that are not AlertDialogs. Settings is a minimal host configuration whose
 * only varying answers are the ads switch and the banner id, and it is used to test init's
 * argument checks.
 */
package com.ads.api.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import app.ads.promo.UmengAdsConfig;
import app.game.screen.Phone;
import com.ads.api.api.Admeng;
import com.ads.api.api.AdsBasic;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Writes one key into the preferences file that online settings are read from; commit writes
     * synchronously, so the next launch or init sees the value.
     */
    static void online(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /**
     * Sets the shadowed active network to a connected Wi-Fi network, or to none, so that ad loads
     * fail or succeed.
     */
    static void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static AdManager ads() {
        return Phone.field(Admeng.class, "adsUtil");
    }

    static long fullScreenDialogs() {
        // The first-screen dialog is not counted, so after launch this count is 0 until a
        // full-screen ad shows.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> !(dialog instanceof AlertDialog)).count();
    }

    /** Settings as a host app gives them; ads on or off, ids as given. */
    static class Settings extends AdsBasic {
        final boolean openAd;
        final String bannerId;

        Settings(boolean openAd, String bannerId) {
            this.openAd = openAd;
            this.bannerId = bannerId;
        }

        public boolean getOpenAd() { return openAd; }
        public String getUmengDataConfigUrl() { return null; }
        public String getUmengDataFirstUrl() { return null; }
        public String getUmengDataExitUrl() { return null; }
        public String getLevelId() { return null; }
        public String getAdmobBId() { return bannerId; }
        public String getAdmobIId() { return "interstitial"; }
        public String getInmobiBId() { return ""; }
        public void updateData(Context context) { }
        public void sendEventMessage(Context context, String event, String label) { }
        public String getUmengValue(Context context, String key) { return null; }
        public String getImaginecnDataDefUrl(int language) { return null; }
        public int getBannerShow() { return 27; }
    }

    @Test
    public void onlineSettingsShapeTheBannerAndTheInterstitial() {
        // Online values set before launch override the host's own: the banner id and an
        // interstitial interval of 3.
        online("admob_banner", "online-banner");
        online("admob_interstitials_mode", "3");
        network(false);
        Device device = Phone.launch();
        AdmobBannerManager banner = Phone.field(ads(), "banner");
        assertEquals("online-banner", banner.adUnitId);
        ViewGroup content = device.activity.findViewById(android.R.id.content);
        // The banner container is added to the activity's content view and anchored bottom centre.
        assertTrue(content.indexOfChild(banner.container) >= 0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.container.getGravity());
        // Offline the banner fails and loads again, until it gets an ad.
        device.run(0.3);
        // While offline, the failed load leaves a non-zero background colour on the ad view; once
        // the network is back, a reload within 0.3 s clears it to 0.
        assertTrue(((ColorDrawable) banner.adView.getBackground()).getColor() != 0);
        network(true);
        device.run(0.3);
        assertEquals(0, ((ColorDrawable) banner.adView.getBackground()).getColor());
        // Hidden on request, shown again on the next.
        banner.showBanner(false);
        // Visibility changes arrive through the main looper, so it is idled for 3 seconds before
        // each check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, banner.container.getVisibility());
        banner.showBanner(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, banner.container.getVisibility());

        // Interval 3: the count starts at 1, so every third request shows.
        // The first load failed offline: the shown request loads again and shows.
        assertEquals(3, AdManager.interstitialInterval);
        InterstitialManager interstitial = Phone.field(ads(), "interstitial");
        // Trace for interval 3: requests 1 and 2 show nothing, request 3 shows the first dialog
        // and request 6 the second, so request / 3 gives 0, 0, 1, 1, 1, 2; showCount starts at 1
        // and counts every request, ending at 7.
        for (int request = 1; request <= 6; request++) {
            Admeng.showAdmobI();
            device.run(0.4);
            assertEquals(request / 3, fullScreenDialogs());
        }
        assertEquals(7, interstitial.showCount);
    }

    @Test
    public void openAdOffStopsBannerAndInterstitialRequests() {
        online("open_ad", "false");
        online("admob_interstitials_mode", "1");
        Device device = Phone.launch();
        AdmobBannerManager banner = Phone.field(ads(), "banner");
        // With ads switched off, the banner's handler holds no message with that code, so no
        // banner load is queued.
        assertFalse(((android.os.Handler) Phone.field(banner, "handler")).hasMessages(2005));
        Admeng.showAdmobI();
        device.run(0.5);
        assertEquals(0, fullScreenDialogs());
        // The dialogs do not ask the switch: the first-screen one showed, the exit one shows.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Admeng.showImaginecnExit();
        device.run(0.6);
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Only "true" and "false" change the switch.
        online("open_ad", "yes");
        // init rereads the online settings: "yes" leaves ads off and nothing shows, while "true"
        // turns them back on and, with an interval of 1, the first request shows.
        Admeng.init(device.activity, new UmengAdsConfig(device.activity));
        Admeng.showAdmobI();
        device.run(0.5);
        assertEquals(0, fullScreenDialogs());
        online("open_ad", "true");
        Admeng.init(device.activity, new UmengAdsConfig(device.activity));
        Admeng.showAdmobI();
        device.run(0.5);
        assertEquals(1, fullScreenDialogs());
    }

    @Test
    public void openAdNameInmobiShowsTheSplashAdInsteadOfTheBanner() {
        // With this opening-ad name, the manager builds a splash ad and no banner, and the splash
        // shows as one full-screen dialog within half a second.
        online("open_ad_name", "inmobi");
        Device device = Phone.launch();
        device.run(0.5);
        assertNull(Phone.field(ads(), "banner"));
        assertNotNull(Phone.field(ads(), "splashAd"));
        assertEquals(1, fullScreenDialogs());
    }

    @Test
    public void initChecksItsArgumentsAndTheIds() {
        Device device = Phone.launch();
        // init throws IllegalArgumentException for a null activity or an anonymous subclass of
        // Settings, and NullPointerException for null settings.
        try {
            Admeng.init(null, new Settings(true, "banner"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Admeng.init(device.activity, null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            Admeng.init(device.activity, new Settings(true, "banner") { });
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // Ads off: only the exit dialog still shows, after half a second.
        device.run(0.7); // the game's first-screen dialog
        // Baseline dialog count once the first-screen dialog is up.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Admeng.init(device.activity, new Settings(false, "banner"));
        Admeng.showImaginecnFull();
        Admeng.showImaginecnMore();
        Admeng.showImaginecnExit();
        device.run(0.3);
        // After 0.3 s nothing new has shown, and by 0.7 s exactly one dialog, the exit one, has
        // appeared; the full and more calls add nothing.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        device.run(0.4);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // Ads on without a banner id: no new ad layer is built.
        AdManager before = ads();
        Admeng.init(device.activity, new Settings(true, ""));
        assertSame(before, ads());
    }
}
