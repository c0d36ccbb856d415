/*
 * Gates each Android log call of the ad layer on the static openLog switch, so nothing is written
 * until some code sets it to true. makeTag builds a tag from a fixed prefix and the class's simple
 * name.
 */
package com.ads.api.ads;

import android.util.Log;

/**
 * Log helper of the ad layer; it writes to the Android log only while openLog is set.
 */
public final class LogUtil {
   /**
    * Off by default and read again on every call, so setting it affects logging from then on.
    */
   public static boolean openLog = false;

   public static String makeTag(Class<?> type) {
      return "Admeng_" + type.getSimpleName();
   }

   public static void verbose(String tag, String message) {
      if(openLog) {
         Log.v(tag, message);
      }
   }

   public static void debug(String tag, String message) {
      if(openLog) {
         Log.d(tag, message);
      }
   }

   public static void info(String tag, String message) {
      if(openLog) {
         Log.i(tag, message);
      }
   }

   public static void warn(String tag, String message) {
      if(openLog) {
         Log.w(tag, message);
      }
   }

   public static void error(String tag, String message, Throwable error) {
      if(openLog) {
         Log.e(tag, message, error);
      }
   }
}
