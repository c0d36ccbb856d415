package app.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.ads.promo.ActorClickListener;

/**
 * Handle thao tác khi nút Continue được click
 */
final class ContinueButtonListener extends ActorClickListener
{
    final LevelResultStage stage;
    
    /**
     * Constructor cho button
     * @param listenedActor Button được lắng nghe click
     */
    ContinueButtonListener(LevelResultStage stage, Actor listenedActor)
    {
        super(listenedActor);
        this.stage = stage;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Slides the stage back up over 0.5 seconds and opens the level only when the slide has
        // finished.
        stage.addAction(Actions.sequence(Actions.moveTo(0, 1280, 0.5f),
                Actions.run(new ContinueAction(this))));
        // Returns the superclass result so its press handling still runs after the slide is
        // queued.
        return super.touchDown(event, x, y, pointer, button);
    }
}
