/*
 * Builds the home stage: an animated effect actor at (150, 400) and a play image centred
 * horizontally at y 330, whose release changes the navigator state. It uses an ExtendViewport with
 * a minimum world of 800×1280.
 */
package app.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class HomeStage extends Stage {
    private app.game.FruitGame game;
    app.game.screen.LevelScreen navigator;

    public HomeStage(app.game.FruitGame game, app.game.screen.LevelScreen navigator) {
        super(new ExtendViewport(800.0F, 1280.0F));
        this.game = game;
        this.navigator = navigator;
        app.ui.actors.AnimatedEffectActor effect = new app.ui.actors.AnimatedEffectActor();
        effect.setPosition(150.0F, 400.0F);
        addActor(effect);
        Image playImage = new Image(app.asset.GameAssets.getInstance().btnPlay);
        playImage.setPosition((800.0F - playImage.getWidth()) / 2.0F, 330.0F);
        // Releasing the play image moves the navigator into state 3, the success panel.
        playImage.addListener(new app.stage.HomeListener(this, playImage));
        addActor(playImage);
    }
}
