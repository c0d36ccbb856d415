package app.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.ads.promo.ActorClickListener;

/**
 * Handle thao tác khi nút Back Menu được click
 */
final class NextButtonListener2 extends ActorClickListener
{
    final LevelResultStage stage;
    
    /**
     * Constructor cho button
     * @param listenedActor Button được lắng nghe click
     */
    NextButtonListener2(LevelResultStage stage, Actor listenedActor)
    {
        super(listenedActor);
        this.stage = stage;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Plays the same 0.5 second slide out before running DelayedAdTask.
        stage.addAction(Actions.sequence(Actions.moveTo(0, 1280, 0.5f),
                Actions.run(new DelayedAdTask(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
