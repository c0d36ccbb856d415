/*
 * Deferred task that pops the given tile together with its icon on the stage, then sets
 * BoardRules.swapLocked, so the lock is set only after popTile returns.
 */
package app.ads.promo;

import app.ui.actors.TileActor;
import app.ui.actors.TypedIconActor;

import com.badlogic.gdx.scenes.scene2d.Stage;

final class InitStageRunnable implements Runnable {
   final TileActor tile;
   final TypedIconActor icon;
   final Stage stage;

   InitStageRunnable(TileActor tile, TypedIconActor icon, Stage stage) {
      this.tile = tile;
      this.icon = icon;
      this.stage = stage;
   }

   public final void run() {
      BoardRules.popTile(this.tile, this.icon, this.stage);
      BoardRules.swapLocked = true;
   }
}
