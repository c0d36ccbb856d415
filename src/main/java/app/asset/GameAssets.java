/*
 * Keeps one shared manager that queues the UI texture atlas, then cuts named regions and frame
 * lists from it and opens the font, sounds and music tracks. Callers use getInstance(), call
 * loadAtlas() to queue the atlas, let the base AssetManager finish loading it, then call
 * loadRegions() to fill the public fields. After that the fruit getters build regions on demand,
 * and the static sound helpers and playBgm play audio only while AdFlags allows it. dispose()
 * frees everything and drops the shared instance, so the next getInstance() starts again from an
 * empty manager.
 */
package app.asset;

import app.ads.promo.AdFlags;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * Loaded assets are exposed as public fields that screens read directly; only the atlas itself
 * goes through the AssetManager queue.
 */
public final class GameAssets extends AssetManager {
    /**
     * Used as the manager key both when queuing in loadAtlas and when fetching in loadRegions, so
     * the two calls must see the same path.
     */
    public static String atlasPath = "pic/ui.pack";
    /**
     * Stays null until loadRegions runs; the fruit getters and loadFrames read from it, so they
     * need loadRegions first.
     */
    public TextureAtlas atlas;

    //图片
    public Array jiugeFrames;
    /**
     * tongseFrames, helpFrames and jiugeFrames are created empty by loadAtlas and filled by
     * loadRegions with 16, 4 and 9 regions.
     */
    public Array tongseFrames;
    public Array helpFrames;

    public TextureRegion mapLevel1;
    public TextureRegion mapLevel2;
    public TextureRegion mapLevel3;
    /**
     * Holds only the region returned by the most recent fruit getter call, whichever prefix it
     * used.
     */
    public TextureRegion currentFruit;

    public TextureRegion bgPlay1;
    public TextureRegion bgPlay2;
    public TextureRegion bgMenu;
    public TextureRegion bgTarget;
    public TextureRegion bgWindow;
    public TextureRegion bgTop;
    public TextureRegion bgLightning;
    public TextureRegion bgAlert;
    public TextureRegion rescueTime;
    public TextureRegion fontNoMove;
    public TextureRegion targetFont;
    public TextureRegion failedFont;
    public TextureRegion bgScore;

    public TextureRegion target;
    public TextureRegion targetComplete;
    public TextureRegion score;
    public TextureRegion levelScore;
    public TextureRegion shareToGoogle;

    public TextureRegion levelLock;
    public TextureRegion levelStar;
    public TextureRegion levelOpen;
    public TextureRegion levelRadish;
    public TextureRegion checkMark;

    public TextureRegion btnStart;
    public TextureRegion btnPlay;
    public TextureRegion btnCancel;
    public TextureRegion btnNext;
    public TextureRegion btnHome;
    public TextureRegion btnNextUp;
    public TextureRegion btnNextDown;
    public TextureRegion btnMenuUp;
    public TextureRegion btnMenuDown;
    public TextureRegion btnRetryUp;
    public TextureRegion btnRetryDown;
    public TextureRegion btnResumeUp;
    public TextureRegion btnResumeDown;

    public TextureRegion btnMusicOn;
    public TextureRegion btnMusicOff;
    public TextureRegion btnSoundOn;
    public TextureRegion btnSoundOff;

    public TextureRegion pauseIcon;
    public TextureRegion resumeIcon;
    public TextureRegion retryIcon;
    public TextureRegion quitIcon;

    public TextureRegion ice1;
    public TextureRegion ice2;
    public TextureRegion ice3;

    public TextureRegion bgGlow;   //背景光环
    public TextureRegion bgRing;
    public TextureRegion bgRainbow;
    public TextureRegion bgStar;
    public TextureRegion bgHeart1;
    public TextureRegion bgHeart2;
    public TextureRegion rescueEffect;

    public TextureRegion bgWinRing;   //赢的光环
    public TextureRegion bgWinGlow;
    public TextureRegion moveIcon;

    public TextureRegion starYellow;
    public TextureRegion starGray;

    public TextureRegion splitEffect;
    public TextureRegion rateIcon;
    public TextureRegion foolishIcon;


    /**
     * Besides drawing text, this field acts as the marker dispose() checks: it is non-null only
     * once loadRegions has created the font and audio.
     */
    public BitmapFont guankaFont;

    //音效
    public Sound clickSound;
    public Sound newPopSound;
    public Sound successSound;
    public Sound loseSound;
    public Sound finishSound;
    public Sound explodeSound;
    public Sound tongseSound;
    public Sound lightningSound;
    public Sound downSound;

    public Sound giveSound;
    public Sound magicSound;

    public Sound targetSound;
    public Music playMusic;
    public Music mainMusic;

    //Google Plus公共组件
    public TextureRegion btnAchievements;
    public TextureRegion btnGoogle;
    public TextureRegion btnGoogleLogin;
    public TextureRegion btnRate;

    /**
     * Shared by getInstance, disposeInstance, dispose and loadAtlas/loadRegions, which call
     * through it rather than through this.
     */
    private static GameAssets instance = null;

    /**
     * 获取单例对象
     */
    public static GameAssets getInstance() {
        // Built lazily on first use; because dispose() clears this field, a call after disposal
        // gets a new manager with no assets loaded.
        if (instance == null) {
            instance = new GameAssets();
        }
        return instance;
    }

    /**
     * dispose() already nulls the field; the assignment here also covers the case where there was
     * no instance.
     */
    public static void disposeInstance() {
        if (instance != null) {
            instance.dispose();
        }
        instance = null;
    }

    @Override
    public synchronized void dispose() {
        // Clears loaded assets before the base dispose, then frees the font, sounds and music that
        // loadRegions made. The instance is reset here too, so the next getInstance() builds a
        // fresh manager that needs loading again.
        clear();
        // clear() unloads the queued atlas first, so every region taken from it is invalid after
        // this point.
        super.dispose();
        // If loadRegions never ran, the font is null and the audio disposal is skipped as well,
        // since both are created in the same method.
        if (guankaFont != null) {
            guankaFont.dispose();
            for (Sound sound : new Sound[] {clickSound, targetSound, newPopSound, explodeSound, tongseSound, finishSound,
                    successSound, loseSound, lightningSound, downSound, giveSound, magicSound}) {
                sound.dispose();
            }
            mainMusic.dispose();
            playMusic.dispose();
        }
        instance = null;
    }

    /**
     * 读文件
     */
    public final void loadAtlas() {
        // This only queues the atlas; it is not ready until the manager finishes loading, for
        // example through update() or finishLoading(). The arrays are created here, so this must
        // run before loadRegions or loadFrames gets null arrays.
        instance.load(atlasPath, TextureAtlas.class);
        jiugeFrames = new Array();
        helpFrames = new Array();
        tongseFrames = new Array();
    }

    public final void loadRegions() {

        // Skips everything when the shared instance has been disposed, leaving the fields as they
        // were.
        if ((GameAssets.instance) == null) {
            return;
        }
        // AssetManager.get throws if the atlas has not finished loading, so this call fixes the
        // required order.
        atlas = instance.get(atlasPath);

        //背景
        bgPlay1 = new TextureRegion(atlas.findRegion("bg_play01"));
        bgPlay2 = new TextureRegion(atlas.findRegion("bg_play02"));
        mapLevel1 = new TextureRegion(atlas.findRegion("map_guanka1"));
        mapLevel2 = new TextureRegion(atlas.findRegion("map_guanka2"));
        mapLevel3 = new TextureRegion(atlas.findRegion("map_guanka3"));

        bgMenu = new TextureRegion(atlas.findRegion("bg_menu"));

        score = new TextureRegion(atlas.findRegion("score"));
        target = new TextureRegion(atlas.findRegion("target"));
        targetComplete = new TextureRegion(atlas.findRegion("target_complete"));

        bgTarget = new TextureRegion(atlas.findRegion("bg_target"));
        bgWindow = new TextureRegion(atlas.findRegion("bg_window"));
        rescueTime = new TextureRegion(atlas.findRegion("rescuetime"));
        fontNoMove = new TextureRegion(atlas.findRegion("font_nomove"));

        shareToGoogle = new TextureRegion(atlas.findRegion("share_to_google"));

        //地图界面
        levelLock = new TextureRegion(atlas.findRegion("guanka_suo"));
        levelStar = new TextureRegion(atlas.findRegion("guanka_star"));
        levelOpen = new TextureRegion(atlas.findRegion("guanka_open"));

        btnNextUp = new TextureRegion(atlas.findRegion("btn_next_up"));
        btnNextDown = new TextureRegion(atlas.findRegion("btn_next_down"));
        btnMenuUp = new TextureRegion(atlas.findRegion("btn_menu_up"));
        btnMenuDown = new TextureRegion(atlas.findRegion("btn_menu_down"));
        btnRetryUp = new TextureRegion(atlas.findRegion("btn_retry_up"));
        btnRetryDown = new TextureRegion(atlas.findRegion("btn_retry_down"));
        btnResumeUp = new TextureRegion(atlas.findRegion("btn_resume_up"));
        btnResumeDown = new TextureRegion(atlas.findRegion("btn_resume_down"));
        resumeIcon = new TextureRegion(atlas.findRegion("resume"));
        retryIcon = new TextureRegion(atlas.findRegion("retry"));
        quitIcon = new TextureRegion(atlas.findRegion("quit"));

        btnMusicOn = new TextureRegion(atlas.findRegion("btn_music_on"));
        btnMusicOff = new TextureRegion(atlas.findRegion("btn_music_off"));
        btnSoundOn = new TextureRegion(atlas.findRegion("btn_sound_on"));
        btnSoundOff = new TextureRegion(atlas.findRegion("btn_sound_off"));

        btnStart = new TextureRegion(atlas.findRegion("btn_start"));
        btnNext = new TextureRegion(atlas.findRegion("btn_next"));

        targetFont = new TextureRegion(atlas.findRegion("target_font"));
        bgScore = new TextureRegion(atlas.findRegion("bg_pingfen"));
        failedFont = new TextureRegion(atlas.findRegion("failed_font"));
        starYellow = new TextureRegion(atlas.findRegion("bigstar_yellow"));
        starGray = new TextureRegion(atlas.findRegion("bigstar_gray"));

        //Google Plus公共组件
        btnAchievements = new TextureRegion(atlas.findRegion("btn_achievements"));
        btnGoogle = new TextureRegion(atlas.findRegion("btn_google"));
        btnGoogleLogin = new TextureRegion(atlas.findRegion("btn_google_login"));
        btnRate = new TextureRegion(atlas.findRegion("btn_rate"));
        pauseIcon = new TextureRegion(atlas.findRegion("pause"));
        btnPlay = new TextureRegion(atlas.findRegion("btn_play"));
        btnCancel = new TextureRegion(atlas.findRegion("btn_cancel"));
        btnHome = new TextureRegion(atlas.findRegion("btn_shouye"));


        bgLightning = new TextureRegion(atlas.findRegion("bg_shandian"));
        bgAlert = new TextureRegion(atlas.findRegion("bg_alert"));
        bgTop = new TextureRegion(atlas.findRegion("bg_top"));
        moveIcon = new TextureRegion(atlas.findRegion("move"));

        levelScore = new TextureRegion(atlas.findRegion("lvscore"));
        checkMark = new TextureRegion(atlas.findRegion("gou"));

        foolishIcon = new TextureRegion(atlas.findRegion("foolish"));
        rateIcon = new TextureRegion(atlas.findRegion("rate"));
        splitEffect = new TextureRegion(atlas.findRegion("fenzhitexiao"));
        ice1 = new TextureRegion(atlas.findRegion("ice1"));
        ice2 = new TextureRegion(atlas.findRegion("ice2"));
        ice3 = new TextureRegion(atlas.findRegion("ice3"));

        levelRadish = new TextureRegion(atlas.findRegion("guanka_radish"));


        bgGlow = new TextureRegion(atlas.findRegion("bguang"));
        bgRing = new TextureRegion(atlas.findRegion("bquan"));
        bgRainbow = new TextureRegion(atlas.findRegion("bcaihong"));
        bgStar = new TextureRegion(atlas.findRegion("bstar"));
        bgHeart1 = new TextureRegion(atlas.findRegion("bxin1"));
        bgHeart2 = new TextureRegion(atlas.findRegion("bxin2"));
        rescueEffect = new TextureRegion(atlas.findRegion("rescueeff1"));


        bgWinGlow = new TextureRegion(atlas.findRegion("bwinguan"));
        bgWinRing = new TextureRegion(atlas.findRegion("bwinquan"));

        // The font, sounds and music are made directly, not through the manager, so clear() does
        // not free them; dispose() does.
        guankaFont = new BitmapFont(Gdx.files.internal("font/guanka_font.fnt"));
        //读帧
        loadFrames(jiugeFrames, 9, "jiuge");
        // Frame names are the prefix plus a 1-based index, so four help frames read bg_help1
        // through bg_help4.
        loadFrames(helpFrames, 4, "bg_help");
        loadFrames(tongseFrames, 16, "tongse");

        //读音效
        clickSound = Gdx.audio.newSound(Gdx.files.internal("se/clicksound.ogg"));
        targetSound = Gdx.audio.newSound(Gdx.files.internal("se/target.ogg"));
        newPopSound = Gdx.audio.newSound(Gdx.files.internal("se/newpop.ogg"));
        explodeSound = Gdx.audio.newSound(Gdx.files.internal("se/baozha.ogg"));
        tongseSound = Gdx.audio.newSound(Gdx.files.internal("se/tongse.ogg"));
        finishSound = Gdx.audio.newSound(Gdx.files.internal("se/finish.ogg"));
        successSound = Gdx.audio.newSound(Gdx.files.internal("se/success.ogg"));
        loseSound = Gdx.audio.newSound(Gdx.files.internal("se/lose.ogg"));

        lightningSound = Gdx.audio.newSound(Gdx.files.internal("se/shandian.ogg"));
        downSound = Gdx.audio.newSound(Gdx.files.internal("se/down.ogg"));

        giveSound = Gdx.audio.newSound(Gdx.files.internal("se/giveSound.ogg"));
        magicSound = Gdx.audio.newSound(Gdx.files.internal("se/magic.ogg"));

        // Music objects stream from their files and are the only tracks playBgm knows about when
        // stopping what is playing.
        mainMusic = Gdx.audio.newMusic(Gdx.files.internal("se/mainMusic.ogg"));
        playMusic = Gdx.audio.newMusic(Gdx.files.internal("se/playMusic.ogg"));


    }

    /**
     * The region name is the prefix plus the index, so index 3 looks up "fruit3". A new copy is
     * made on each call and also kept in currentFruit.
     */
    public final TextureRegion getFruit(int index) {
        currentFruit = new TextureRegion(atlas.findRegion("fruit" + index));
        return currentFruit;
    }

    /**
     * Same lookup as getFruit with the "heng_fruit" prefix.
     */
    public final TextureRegion getHengFruit(int index) {
        currentFruit = new TextureRegion(atlas.findRegion("heng_fruit" + index));
        return currentFruit;
    }

    /**
     * Same lookup as getFruit with the "shu_fruit" prefix.
     */
    public final TextureRegion getShuFruit(int index) {
        currentFruit = new TextureRegion(atlas.findRegion("shu_fruit" + index));
        return currentFruit;
    }

    /**
     * Same lookup as getFruit with the "bao_fruit" prefix.
     */
    public final TextureRegion getBaoFruit(int index) {
        currentFruit = new TextureRegion(atlas.findRegion("bao_fruit" + index));
        return currentFruit;
    }


    /**
     * The array is cleared first, so a second loadRegions call replaces the frames instead of
     * appending a second set. A pic_count of zero leaves the array empty.
     */
    private void loadFrames(Array array, int pic_count, String pic_name) {
        array.clear();
        for (int m = 1; m <= pic_count; m++) {
            array.add(new TextureRegion(atlas.findRegion(pic_name + m)));
        }
    }

    public static void playClickSound() {
        // Goes through getInstance, so loadRegions must already have set clickSound on the current
        // instance.
        playSound(getInstance().clickSound);
    }

    public static void playSound(Sound se) {
        // The flag is read on every call, so toggling it takes effect on the next sound, with no
        // need to reload anything.
        if (AdFlags.soundEnabled) {
            se.play(1.0f);
        }
    }

    public final void playBgm(Music bgm) {
        // With music disabled nothing changes, and tracks that are already playing keep playing.
        if (AdFlags.musicEnabled) {
            // Only the two known tracks are checked; any other Music that is playing is left
            // alone. Passing a track that is already playing stops it and then starts it again.
            List<Music> curPlaying = new ArrayList<Music>();
            if (playMusic.isPlaying()) {
                curPlaying.add(playMusic);
            }
            if (mainMusic.isPlaying()) {
                curPlaying.add(mainMusic);
            }
            if (curPlaying.size() > 0) {
                for (Music se : curPlaying) {
                    se.stop();
                }
            }
            // Looping is switched on right after play starts, so the track repeats until stopMusic
            // or another playBgm call stops it.
            bgm.play();
            bgm.setLooping(true);
        }
    }

    public static void stopMusic(Music m) {
        // Stops only a playing track; a paused or idle track is left as it is.
        if (m.isPlaying()) {
            m.stop();
        }
    }

}
