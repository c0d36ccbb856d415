/*
 * Deferred task that marks the given tile as matched by calling setMatched(true) when run.
 */
package app.ads.promo;

import app.ui.actors.TileActor;

final class TogglePanelRunnable implements Runnable {
   final TileActor tile;

   TogglePanelRunnable(TileActor tile) {
      this.tile = tile;
   }

   public final void run() {
      this.tile.setMatched(true);
   }
}
