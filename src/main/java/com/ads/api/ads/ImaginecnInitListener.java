package com.ads.api.ads;

import com.xgame.api.api.InitListener;

/**
 * Logs how the Imaginecn dialog SDK's start-up ended.
 */
final class ImaginecnInitListener implements InitListener {
   /**
    * The tag reads "Admeng_ImaginecnInitListener". Nothing is written unless LogUtil.openLog is
    * set.
    */
   private static final String logTag = LogUtil.makeTag(ImaginecnInitListener.class);

   public final void onInitFinished(boolean success) {
      LogUtil.info(logTag, "Imaginecn init " + (success ? "done" : "failed"));
   }
}
