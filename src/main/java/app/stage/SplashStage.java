/*
 * Shows the bgAlert image centred on a StretchViewport, whose fixed 800×1280 world is stretched to
 * fill the screen.
 */
package app.stage;

import app.asset.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class SplashStage extends Stage {

    public SplashStage() {
        super(new StretchViewport(800.0F, 1280.0F));
        Image splashImage = new Image(GameAssets.getInstance().bgAlert);
        splashImage.setPosition((800.0F - splashImage.getWidth()) / 2.0F, (1280.0F - splashImage.getHeight()) / 2.0F);
        // An origin at the image centre makes the 12× scale grow it about its middle, keeping it
        // centred instead of growing from the lower-left corner.
        splashImage.setOrigin(splashImage.getWidth() / 2.0F, splashImage.getHeight() / 2.0F);
        splashImage.setScale(12.0F);
        addActor(splashImage);
    }
}
