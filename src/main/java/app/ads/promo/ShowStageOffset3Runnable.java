/*
 * Casts the stage to GameHud, so it must be one, and calls matchSlot with BoardRules.baseCandyId +
 * 3, read at run time, and 1.
 */
package app.ads.promo;

import app.stage.GameHud;

import com.badlogic.gdx.scenes.scene2d.Stage;

final class ShowStageOffset3Runnable implements Runnable {
   final Stage stage;

   ShowStageOffset3Runnable(Stage stage) {
      this.stage = stage;
   }

   public final void run() {
      ((GameHud)this.stage).matchSlot(BoardRules.baseCandyId + 3, 1);
   }
}
