package app.ads.promo;

import app.ui.actors.TileActor;

/**
 * Deferred step that marks one tile as matched.
 */
final class TogglePanelRunnable implements Runnable {
   final TileActor controller;

   TogglePanelRunnable(TileActor controller) {
      this.controller = controller;
   }

   /**
    * Calling this again simply sets matched to true again.
    */
   public final void run() {
      this.controller.setMatched(true);
   }
}
