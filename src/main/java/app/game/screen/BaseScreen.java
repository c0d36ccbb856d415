package app.game.screen;

import app.game.FruitGame;

/**
 * Base of the game's screens: holds the game that they open the next screen on.
 */
public abstract class BaseScreen
{
	/**
	 * Set once in the constructor, so a subclass cannot point its screen at another game.
	 */
	public final FruitGame game;

	public BaseScreen(FruitGame game)
	{
		this.game = game;
	}
}
