/*
 * Wraps libGDX's ClickListener so that every touch-down on the listened actor plays the shared
 * click sound before the normal press tracking runs.
 */
package app.ads.promo;

import app.asset.GameAssets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ActorClickListener extends ClickListener {
   private Actor actor;

   public ActorClickListener(Actor actor) {
      this.actor = actor;
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      GameAssets.playClickSound();
      // Returning the parent's result keeps its press and click detection working, because scene2d
      // sends touchUp only to a listener whose touchDown returned true.
      return super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      super.touchUp(event, x, y, pointer, button);
   }
}
