/*
 * Deferred task that pops the given tile on the stage with no icon, then sets the shared
 * BoardRules.swapLocked flag, in that order.
 */
package app.ads.promo;

import app.ui.actors.TileActor;

import com.badlogic.gdx.scenes.scene2d.Stage;

final class InitStageNoLevelRunnable implements Runnable {
   final TileActor tile;
   final Stage stage;

   InitStageNoLevelRunnable(TileActor tile, Stage stage) {
      this.tile = tile;
      this.stage = stage;
   }

   public final void run() {
      BoardRules.popTile(this.tile, null, this.stage);
      BoardRules.swapLocked = true;
   }
}
