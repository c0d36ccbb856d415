package app.stage;

import app.game.screen.ScreenNavigator;

/**
 * Mở level sau khi hiệu ứng đóng stage kết thúc
 */
final class ContinueAction implements Runnable
{
    final ContinueButtonListener listener;

    ContinueAction(ContinueButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // Reads the stage through the listener, so it opens the full level number stored in the
        // stage.
        ScreenNavigator.openLevel(listener.stage.gameContext, listener.stage.levelNumber);
    }
}
