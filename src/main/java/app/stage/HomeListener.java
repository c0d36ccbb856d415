/*
 * Sets the home stage's navigator to state 3 when the play image is released; scene2d only
 * delivers that release if the inherited touchDown accepted the press.
 */
package app.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HomeListener extends app.ads.promo.ActorClickListener {
    final HomeStage owner;

    HomeListener(HomeStage owner, Actor actor) {
        super(actor);
        this.owner = owner;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.navigator.setState(3);
    }
}
