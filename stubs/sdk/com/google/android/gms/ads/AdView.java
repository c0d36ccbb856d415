package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (no ad network here): a plain view of the banner's
 * size. A load is reported to the listener on the main looper, as a real load would be, so a
 * listener set right after loadAd hears it (see AdRequest).
 */
public class AdView extends View {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // No ad content is ever drawn here, only the grey background.
        System.out.println("stand-in ads: banner load, unit " + adUnitId);
        request.send(getContext(), () -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, error -> {
            System.out.println("stand-in ads: banner load failed, unit " + adUnitId);
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }
}
