package app.ads.promo;

/**
 * Global sound and music switches, true unless changed at runtime.
 */
public final class AdFlags {
   public static boolean soundEnabled = true;
   public static boolean musicEnabled = true;
}
