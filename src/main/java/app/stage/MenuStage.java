/*
 * Builds a menu panel on an 800x1280 virtual area with a background window, a score panel and two
 * buttons. The rate button's listener opens the rating flow and then sets the level screen's state
 * to 1. The cancel button's listener only sets that state to 1. Both listeners reach the screen
 * through the screenNavigator field, and the rate listener also uses gameContext.
 */
package app.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.asset.GameAssets;
import app.game.FruitGame;
import app.game.screen.LevelScreen;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Stage cho màn hình Menu
 */
public final class MenuStage extends Stage
{
    // Game-related
    FruitGame gameContext;
    /**
     * Read directly by RateButtonListener and MenuButtonListener, which call setState(1) on it.
     */
    LevelScreen screenNavigator;
    
    /**
     * Khởi tạo một stage mới với thông tin được cho.
     */
    public MenuStage(FruitGame gameContext, LevelScreen screenNavigator)
    {
        super(new ExtendViewport(800, 1280));
        this.gameContext = gameContext;
        this.screenNavigator = screenNavigator;
        
        
        Image background = new Image(GameAssets.getInstance().bgWindow);
        // Centers the window horizontally; the same centering formula is used for the score panel
        // and the rate button.
        background.setPosition((800 - background.getWidth()) / 2, 480);
        addActor(background);
        
        Image img = new Image(GameAssets.getInstance().bgScore);
        img.setPosition((800 - img.getWidth()) / 2, 750);
        addActor(img);
        
        
        // Tạo nút Rate
        Drawable up = new TextureRegionDrawable(GameAssets.getInstance().rateIcon);
        Drawable down = new TextureRegionDrawable(GameAssets.getInstance().rateIcon);
        Button.ButtonStyle topButtonStyle = new Button.ButtonStyle(up, down, up);
        Button rateButton = new Button(topButtonStyle);
        rateButton.setPosition((800 - rateButton.getWidth()) / 2, 500);
        // Besides setting state 1, this listener calls the rating flow with gameContext's
        // activity.
        rateButton.addListener(new RateButtonListener(this, rateButton));
        addActor(rateButton);

        
        // Tạo nút Back Menu
        Drawable left = new TextureRegionDrawable(GameAssets.getInstance().btnCancel);
        Drawable right = new TextureRegionDrawable(GameAssets.getInstance().btnCancel);
        Button.ButtonStyle leftButtonStyle = new Button.ButtonStyle(left, right, left);
        Button menuButton = new Button(leftButtonStyle);
        menuButton.setPosition(600, 1050);
        // This listener only sets the navigator's state to 1.
        menuButton.addListener(new MenuButtonListener(this, menuButton));
        addActor(menuButton);
    }
}
