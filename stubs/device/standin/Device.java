package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import app.game.FruitGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.draterex.fruitcrush.activity.MainActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone under Robolectric: it starts MainActivity, plays the GL surface (800 x
 * 1280, a frame every 1/60 s of real time, the main looper kept up with real time) and the touch
 * screen and back key, and prints each screen the game shows, the dialogs, the intents started and
 * the end of the activity. The outside stand-ins print what they are asked themselves.
 */
public final class Device {
    public static final int WIDTH = 800, HEIGHT = 1280;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private final GL10 gl = standInGl10();
    private long lastFrame;
    private String lastShown = "";
    private Dialog lastDialog;
    private boolean finished;
    /** Every intent the activity started, in order. */
    public final List<Intent> started = new ArrayList<>();

    private Device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Installed as a debug build: signed, with a key of its own ("debug" in hex).
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature("6465627567")};
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        lastFrame = System.nanoTime();
    }

    /** Starts the game as the launcher would, and draws its first frame. */
    public static Device start() {
        Device device = new Device();
        device.frame();
        return device;
    }

    /** The GL10 that the GL thread hands to the renderer; libGDX draws through GL20 instead. */
    static GL10 standInGl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) {
                        return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
                    }
                    Class<?> type = method.getReturnType();
                    // Unlike a real GL10, every other call here does nothing and returns false, 0
                    // or null.
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
    }

    public FruitGame game() {
        return (FruitGame) activity.getApplicationListener();
    }

    /** One frame, then the main looper's messages that are due by now, then what changed. */
    public void frame() {
        long now = System.nanoTime();
        long sleep = 16_666_667L - (now - lastFrame);
        if (sleep > 0) {
            try {
                Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            now = System.nanoTime();
        }
        if (!activity.isFinishing()) {
            graphics.onDrawFrame(gl);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastFrame));
        lastFrame = now;
        report();
    }

    /** Frames for this many seconds of real time. */
    public void run(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Down at the first point, moves over the given seconds, up at the second point. */
    public void drag(float x1, float y1, float x2, float y2, double seconds) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        int steps = Math.max(2, (int) (seconds * 60));
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    /** The back key goes to a dialog that is showing, else to the game. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        } else {
            View view = graphics.getView();
            AndroidInput input = (AndroidInput) Gdx.input;
            input.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            input.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ((AndroidInput) Gdx.input).onTouch(graphics.getView(), event);
        event.recycle();
    }

    /**
     * Plays a touch script: commands split by ';' or new lines, each one of "tap x y",
     * "drag x1 y1 x2 y2 [seconds]", "back" and "wait seconds", in screen coordinates of the
     * 800 x 1280 surface (y down).
     */
    public void play(String script) {
        for (String line : script.split("[;\n]")) {
            String[] word = line.trim().split("\\s+");
            if (word[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (word[0]) {
                case "tap":
                    tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "drag":
                    drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]),
                            Float.parseFloat(word[4]), word.length > 5 ? Double.parseDouble(word[5]) : 0.3);
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    run(Double.parseDouble(word[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown command: " + line);
            }
        }
    }

    /** The screen the game shows, with its state where it has one (a panel over the screen). */
    public String shown() {
        Screen screen = game().getScreen();
        if (screen == null) {
            return "none";
        }
        String shown = screen.getClass().getSimpleName();
        if (screen instanceof app.game.screen.LevelScreen) {
            shown += " level " + ((app.game.screen.LevelScreen) screen).getLevel();
        }
        try {
            Field state = screen.getClass().getDeclaredField("state");
            state.setAccessible(true);
            shown += " state " + state.getInt(screen);
        } catch (ReflectiveOperationException e) {
            // a screen without states
        }
        return shown;
    }

    private void report() {
        String shown = shown();
        if (!shown.equals(lastShown)) {
            System.out.println("screen: " + shown);
            lastShown = shown;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != lastDialog && dialog != null) {
            CharSequence title = dialog instanceof AlertDialog
                    ? shadowOf((AlertDialog) dialog).getTitle() : "full screen";
            System.out.println("dialog: " + title);
        }
        lastDialog = dialog;
        List<Intent> fresh = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            fresh.add(0, intent); // the newest comes first
        }
        for (Intent intent : fresh) {
            started.add(intent);
            System.out.println("intent started: " + intent.getAction()
                    + (intent.getData() != null ? " " + intent.getData() : "")
                    + (intent.getExtras() != null ? " " + intent.getExtras().keySet() : ""));
        }
        if (activity.isFinishing() && !finished) {
            System.out.println("activity finished");
            finished = true;
        }
    }
}
