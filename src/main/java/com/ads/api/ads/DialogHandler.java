/*
 * Turns the codes that AdManager posts through DialogManager into dialogs: 1003 is the first
 * screen, 1004 the exit dialog and 1005 more apps, each shown by constructing a DialogInterface
 * for the owner's activity. Other codes are ignored.
 */
package com.ads.api.ads;

import android.os.Handler;
import android.os.Message;

import com.xgame.api.api.DialogInterface;
import com.xgame.api.enums.DialogType;

final class DialogHandler extends Handler {
   final DialogManager owner;

   DialogHandler(DialogManager owner) {
      this.owner = owner;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case 1003:
         new DialogInterface(this.owner.activity, DialogType.FIRSTSCREEN);
         return;
      case 1004:
         new DialogInterface(this.owner.activity, DialogType.EXITDIALOG);
         return;
      case 1005:
         new DialogInterface(this.owner.activity, DialogType.MOREAPPS);
         return;
      default:
      }
   }
}
