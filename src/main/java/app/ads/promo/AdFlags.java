package app.ads.promo;

/**
 * Global switches, true unless changed at runtime.
 */
public final class AdFlags {
   public static boolean loggingEnabled = true;
   public static boolean adsEnabled = true;
}
