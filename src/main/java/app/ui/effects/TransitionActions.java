package app.ui.effects;

import app.ads.promo.BoardRules;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 工具类：创建游戏中各类 Scene2D Action 的工厂方法。
 * <p>
 * 作用：集中生成面板上下滑动、弹跳以及 pop-out 特效等动作。
 */
public final class TransitionActions {
    /**
     * 创建先移到 startY - 150、播放音效、再上移到 startY + 1280 的动作。
     *
     * @param startX 面板 X 坐标
     * @param startY 基准 Y 坐标
     * @return 可应用到 Actor 的 Action
     */
    public static Action slideInAction(final float startX, final float startY) {
        // The slide goes 150 below startY, the sound plays, then it rises to startY + 1280, ending
        // 1280 above the base. Example: startY 0 moves to -150 then to 1280.
        return Actions.sequence(
                Actions.moveTo(startX, startY - 150.0f, 0.1f),
                Actions.run(new PanelHideRunnable()),
                Actions.moveTo(startX, startY + 1280.0f, 0.3f)
        );
    }

    /**
     * 创建先移到 startY - 1280 - 150、播放音效、再移到 startY - 1280 的动作。
     *
     * @param startX 面板 X 坐标
     * @param startY 基准 Y 坐标
     * @return 可应用到 Actor 的 Action
     */
    public static Action slideOutAction(final float startX, final float startY) {
        // This mirrors slideInAction: it ends 1280 below startY, and the sound plays before the
        // last 0.1 s settle.
        return Actions.sequence(
                Actions.moveTo(startX, startY - 1280.0f - 150.0f, 0.3f),
                Actions.run(new PanelShowRunnable()),
                Actions.moveTo(startX, startY - 1280.0f, 0.1f)
        );
    }

    /**
     * 创建使 Actor 弹跳的动作：延迟后移到 (x, y)，上跳 12 再落回，结束后还原原点位置。
     *
     * @param actor 要播放弹跳的 actor
     * @param x     最终 X
     * @param y     最终 Y
     * @param dy    未使用
     * @return 可应用到 Actor 的 Action
     */
    public static Action bounceActorAction(final Actor actor, final float x, final float y, final float dy) {
        // The origins are captured before being moved to the top-right corner, so the reset
        // runnable can restore them once the bounce ends.
        final float originalOriginY = actor.getOriginY();
        final float originalOriginX = actor.getOriginX();
        actor.setOriginY(actor.getHeight());
        actor.setOriginX(actor.getWidth());
        // When swapLocked is set, the bounce waits 0.5 s instead of 1.2 s. Both branches take 0.45
        // s of movement and rise 12 units.
        if (BoardRules.swapLocked) {
            return Actions.sequence(
                    Actions.delay(0.5f),
                    Actions.moveTo(x, y, 0.15f),
                    Actions.moveTo(x, y + 12.0f, 0.15f),
                    Actions.moveTo(x, y, 0.15f),
                    Actions.run(new DelayedOriginReset(actor, originalOriginY, originalOriginX))
            );
        }
        return Actions.sequence(
                Actions.delay(1.2f),
                Actions.moveTo(x, y, 0.15f),
                Actions.moveTo(x, y + 12.0f, 0.15f),
                Actions.moveTo(x, y, 0.15f),
                Actions.run(new QuickOriginReset(actor, originalOriginY, originalOriginX))
        );
    }

    /**
     * 播放一个 “pop-out” 特效：两个 Actor 放大淡入后再淡出，最后从场景中移除。
     *
     * @param targetActor 要施加特效的主 Actor
     * @param secondary   连带的副 Actor
     */
    public static void popOutEffect(final Actor targetActor, final Actor secondary) {
        // The target starts at scale 0 and alpha 0 so nothing flashes at full size before the 0.1
        // s delay. It grows to 3.2 while fading in, then to 4.0 while fading out, and is removed
        // after 0.53 s.
        targetActor.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f),
                Actions.alpha(0.0f),
                Actions.delay(0.1f),
                Actions.parallel(Actions.scaleTo(3.2f, 3.2f, 0.18f), Actions.alpha(1.0f, 0.18f)),
                Actions.parallel(Actions.scaleTo(4.0f, 4.0f, 0.25f), Actions.alpha(0.0f, 0.25f)),
                Actions.removeActor()
        ));
        // The secondary has no delay and peaks at 3.66, holds alpha 0.31 at 4.13, and ends at 6.0.
        // It is also removed, after 0.55 s.
        secondary.addAction(Actions.sequence(
                Actions.alpha(0.0f),
                Actions.parallel(Actions.scaleTo(3.66f, 3.66f, 0.08f), Actions.alpha(1.0f, 0.08f)),
                Actions.parallel(Actions.scaleTo(4.13f, 4.13f, 0.22f), Actions.alpha(0.31f, 0.22f)),
                Actions.parallel(Actions.scaleTo(6.0f, 6.0f, 0.25f), Actions.alpha(0.0f, 0.25f)),
                Actions.removeActor()
        ));
    }
}
