/*
 * Runs when a bounce finishes to restore the origin saved before it, and clears the selection flag
 * when the actor is a tile.
 */
package app.ui.effects;

import app.ui.actors.TileActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 弹跳结束后恢复 actor 原始原点，并取消 tile 的选中态。
 */
final class QuickOriginReset implements Runnable {
    final Actor actor;
    final float originY;
    final float originX;

    QuickOriginReset(Actor actor, float originY, float originX) {
        this.actor = actor;
        this.originY = originY;
        this.originX = originX;
    }

    @Override
    public final void run() {
        // A null actor makes the run do nothing, leaving any origin and selection untouched.
        if (this.actor == null) {
            return;
        }
        if (this.actor instanceof TileActor) {
            ((TileActor) this.actor).setSelected(false);
        }
        this.actor.setOriginY(this.originY);
        this.actor.setOriginX(this.originX);
    }
}
