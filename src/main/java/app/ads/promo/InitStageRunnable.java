package app.ads.promo;

import app.ui.actors.TileActor;
import app.ui.actors.TypedIconActor;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Deferred step that pops a tile with its icon actor and then locks swapping.
 */
final class InitStageRunnable implements Runnable {
   final TileActor controller;
   final TypedIconActor config;
   final Stage stage;

   InitStageRunnable(TileActor controller, TypedIconActor config, Stage stage) {
      this.controller = controller;
      this.config = config;
      this.stage = stage;
   }

   /**
    * popTile runs before the lock is set, so the lock is not yet in force while popTile runs.
    */
   public final void run() {
      BoardRules.popTile(this.controller, this.config, this.stage);
      // The lock is only set here and is never cleared by this class.
      BoardRules.swapLocked = true;
   }
}
