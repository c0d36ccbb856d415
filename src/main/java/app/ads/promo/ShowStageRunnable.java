/*
 * Casts the stage to GameHud, so it must be one, and calls matchSlot with BoardRules.baseCandyId,
 * read at run time, and 1.
 */
package app.ads.promo;

import app.stage.GameHud;

import com.badlogic.gdx.scenes.scene2d.Stage;

final class ShowStageRunnable implements Runnable {
   final Stage stage;

   ShowStageRunnable(Stage stage) {
      this.stage = stage;
   }

   public final void run() {
      ((GameHud)this.stage).matchSlot(BoardRules.baseCandyId, 1);
   }
}
