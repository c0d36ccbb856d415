/*
 * Builds a panel with quit, resume and retry buttons stacked at y 1680, 1880 and 2080, plus sound
 * and music toggles at y 2380. Each button listener first slides this stage's root to (0, -1280),
 * then runs a callback that reads game, navigator, levelNumber or page back from the
 * package-private fields set here. The toggles start on the icon matching the AdFlags values at
 * construction, and the music flag also decides whether background music starts.
 */
package app.stage;

import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class LevelSelectStage extends Stage {
    app.game.FruitGame game;
    app.game.screen.LevelScreen navigator;
    int levelNumber;
    /**
     * Select page for the quit button: level 120 gives 119 / 50 + 1 = 3, and levels 101 to 150 all
     * map to page 3.
     */
    int page;
    Button quitButton;
    Button retryButton;
    Button resumeButton;

    public LevelSelectStage(app.game.FruitGame game, app.game.screen.LevelScreen navigator, int levelNumber) {
        super(new ExtendViewport(800.0F, 1280.0F));
        this.game = game;
        this.navigator = navigator;
        this.levelNumber = levelNumber;
        // one page per 50 levels
        this.page = (levelNumber - 1) / 50 + 1;
        TextureRegionDrawable quitUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().quitIcon);
        TextureRegionDrawable quitDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().quitIcon);
        // Up, down and checked all use quitIcon, so the image does not change when pressed; the
        // retry and resume styles below follow the same pattern.
        Button.ButtonStyle quitStyle = new Button.ButtonStyle(quitUpDrawable, quitDownDrawable, quitUpDrawable);
        this.quitButton = new Button(quitStyle);
        this.quitButton.setPosition(200.0F, 1680.0F);
        // The quit button goes to the select screen on the derived page instead of reopening the
        // level.
        this.quitButton.addListener(new app.stage.LevelPlayListener(this, this.quitButton));
        addActor(this.quitButton);
        TextureRegionDrawable retryUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().retryIcon);
        TextureRegionDrawable retryDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().retryIcon);
        Button.ButtonStyle retryStyle = new Button.ButtonStyle(retryUpDrawable, retryDownDrawable, retryUpDrawable);
        this.retryButton = new Button(retryStyle);
        this.retryButton.setPosition(200.0F, 2080.0F);
        // The retry button reopens this same level number after the slide.
        this.retryButton.addListener(new app.stage.LevelSelectListener(this, this.retryButton));
        addActor(this.retryButton);
        TextureRegionDrawable resumeUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().resumeIcon);
        TextureRegionDrawable resumeDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().resumeIcon);
        Button.ButtonStyle resumeStyle = new Button.ButtonStyle(resumeUpDrawable, resumeDownDrawable, resumeUpDrawable);
        this.resumeButton = new Button(resumeStyle);
        this.resumeButton.setPosition(200.0F, 1880.0F);
        // The resume button only changes the navigator to state 1 after the slide; it opens no new
        // screen.
        this.resumeButton.addListener(new app.stage.LevelBackListener(this, this.resumeButton));
        addActor(this.resumeButton);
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
        // Like the sound icon, this is chosen from AdFlags.musicEnabled once; the constructor does
        // not re-read the flag afterwards.
        Image musicButton = new Image(AdFlags.musicEnabled ? musicOnDrawable : musicOffDrawable);
        musicButton.setPosition(650.0F, 2380.0F);
        // Background music starts here only when musicEnabled is already true at construction.
        if (AdFlags.musicEnabled) {
            GameAssets.getInstance().playBgm(GameAssets.getInstance().playMusic);
        }
        musicButton.addListener(new app.stage.MusicToggleListener(this, musicButton, musicButton, musicOnDrawable, musicOffDrawable));
        addActor(musicButton);
        addAction(app.ui.effects.TransitionActions.slideOutAction(0.0F, 0.0F));
    }
}
