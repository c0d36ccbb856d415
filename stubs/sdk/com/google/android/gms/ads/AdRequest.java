package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.function.IntConsumer;

/**
 * Stand-in for Google Mobile Ads' AdRequest (no ad network here): a request carries nothing, and
 * the network answers it on the main looper after a short round trip, with an ad, or with a
 * network error while the device is offline.
 */
public final class AdRequest {
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    void send(Context context, Runnable loaded, IntConsumer failed) {
        // Here a connected device always gets an ad, after a fixed 100 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                failed.accept(ERROR_CODE_NETWORK_ERROR);
            }
        }, 100);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
