package app.stage;

import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Stage with three buttons that slide it away before navigating, plus two toggles bound to the ad
 * flags.
 */
public final class LevelSelectStage extends Stage {
    app.game.FruitGame profile;
    app.game.screen.LevelScreen navigator;
    int unlockedLevels;
    int pageCount;
    Button firstButton;
    Button secondButton;
    Button thirdButton;

    public LevelSelectStage(app.game.FruitGame profile, app.game.screen.LevelScreen navigator, int unlockedLevels) {
        super(new ExtendViewport(800.0F, 1280.0F));
        this.profile = profile;
        this.navigator = navigator;
        this.unlockedLevels = unlockedLevels;
        // one page per 50 levels
        this.pageCount = (unlockedLevels - 1) / 50 + 1;
        TextureRegionDrawable playUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().quitIcon);
        TextureRegionDrawable playDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().quitIcon);
        // Each button uses the same region for up and down, so pressing shows no visual change.
        Button.ButtonStyle playStyle = new Button.ButtonStyle(playUpDrawable, playDownDrawable, playUpDrawable);
        this.firstButton = new Button(playStyle);
        // The buttons stack at y 1680, 1880 and 2080, with the second and third placed out of
        // declaration order, all above the 800 by 1280 viewport until the slide-out brings them
        // in.
        this.firstButton.setPosition(200.0F, 1680.0F);
        this.firstButton.addListener(new app.stage.LevelPlayListener(this, this.firstButton));
        addActor(this.firstButton);
        TextureRegionDrawable retryUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().retryIcon);
        TextureRegionDrawable retryDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().retryIcon);
        Button.ButtonStyle retryStyle = new Button.ButtonStyle(retryUpDrawable, retryDownDrawable, retryUpDrawable);
        this.secondButton = new Button(retryStyle);
        this.secondButton.setPosition(200.0F, 2080.0F);
        this.secondButton.addListener(new app.stage.LevelSelectListener(this, this.secondButton));
        addActor(this.secondButton);
        TextureRegionDrawable backUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().resumeIcon);
        TextureRegionDrawable backDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().resumeIcon);
        Button.ButtonStyle backStyle = new Button.ButtonStyle(backUpDrawable, backDownDrawable, backUpDrawable);
        this.thirdButton = new Button(backStyle);
        this.thirdButton.setPosition(200.0F, 1880.0F);
        this.thirdButton.addListener(new app.stage.LevelBackListener(this, this.thirdButton));
        addActor(this.thirdButton);
        TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnSoundOn);
        TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnSoundOff);
        // The starting icon mirrors the current soundEnabled flag; the toggle listener gets both
        // drawables so it can swap between them.
        Image soundButton = new Image(AdFlags.soundEnabled ? soundOnDrawable : soundOffDrawable);
        soundButton.setPosition(500.0F, 2380.0F);
        soundButton.addListener(new app.stage.SoundToggleListener(this, soundButton, soundButton, soundOnDrawable, soundOffDrawable));
        addActor(soundButton);
        TextureRegionDrawable musicOnDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnMusicOn);
        TextureRegionDrawable musicOffDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnMusicOff);
        Image musicButton = new Image(AdFlags.musicEnabled ? musicOnDrawable : musicOffDrawable);
        musicButton.setPosition(650.0F, 2380.0F);
        // Background music starts here only when musicEnabled is already true at construction.
        if (AdFlags.musicEnabled) {
            GameAssets.getInstance().playBgm(GameAssets.getInstance().playMusic);
        }
        musicButton.addListener(new app.stage.MusicToggleListener(this, musicButton, musicButton, musicOnDrawable, musicOffDrawable));
        addActor(musicButton);
        // Added after every actor so the whole stage slides into view together.
        addAction(app.ui.effects.TransitionActions.slideOutAction(0.0F, 0.0F));
    }
}
