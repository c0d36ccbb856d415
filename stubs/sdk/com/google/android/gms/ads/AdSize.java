package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (no ad network here): a banner's height in dp.
 */
public final class AdSize {
    /** Full screen width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * Fixed at 50 dp; a real smart banner's height varies with the screen.
     */
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
