package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' interstitial (no ad network here): a load is answered on the main
 * looper (see AdRequest), and show() puts up a full-screen dialog only once an ad is loaded; each
 * loaded ad shows once.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        System.out.println("stand-in ads: interstitial load, unit " + adUnitId);
        request.send(context, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, error -> {
            System.out.println("stand-in ads: interstitial load failed, unit " + adUnitId);
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Ignored until loaded; onAdLeftApplication never fires here, as nothing leaves the app.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        System.out.println("stand-in ads: interstitial shown, unit " + adUnitId);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Interstitial ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
