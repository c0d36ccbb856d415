/*
 * Owns the Handler that AdManager posts dialog requests to, and initialises the Imaginecn library
 * with the activity after copying LogUtil.openLog to its log switch.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.os.Handler;

import com.xgame.api.api.Imaginecn;

public final class DialogManager {
   Activity activity;
   private final int exitMessage = 1004;
   private final int firstScreenMessage = 1003;
   Handler handler;
   private final int moreAppsMessage = 1005;

   public DialogManager(Activity activity, boolean flag) {
      // The no-argument Handler constructor binds it to the calling thread's Looper, so
      // DialogHandler runs on that thread.
      this.handler = new DialogHandler(this);
      this.activity = activity;
      Imaginecn.setOpenLog(LogUtil.openLog);
      Imaginecn.init(this.activity, new ImaginecnInitListener());
   }
}
