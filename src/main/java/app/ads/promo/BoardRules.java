/*
 * Static rules for a 7-column, 8-row board held as cells[column][row], where a slot sits at x =
 * column*110 + 20 and y = row*110 + the tile's base y. Per-level targets come from piecewise
 * tables that repeat every 20 levels. removeMatches calls groupByType, which resets locks and
 * scale and buckets tiles by level, then markMatches to lock runs. activateSpecial sends tiles of
 * kind 0 to 3 (-1 is plain) to handlers that pop tiles, recurse into specials they reach, null
 * slots and add score on the HUD stage; dropTiles then closes the gaps. Static fields such as
 * mode, matchLength and baseCandyId steer every call.
 */
package app.ads.promo;

import app.asset.GameAssets;
import app.stage.GameHud;
import app.ui.actors.FlashEffectActor;
import app.ui.actors.TileActor;
import app.ui.actors.TypedIconActor;
import app.ui.effects.TransitionActions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the fields below act as one game state shared by every caller of
 * these rules.
 */
public final class BoardRules {

	/**
	 * Value 1 makes popTile collect tiles into HUD slots; value 2 makes popTile lower tile icons,
	 * and the special handlers pass each tile's icon along. Any other value gives only the plain
	 * burst and score.
	 */
	public static int mode = 0;

	public static boolean swapLocked = true;

	/**
	 * In mode 1, popTile collects tiles whose level lies in the matchLength consecutive ids
	 * starting at baseCandyId; only 2, 3 and 4 collect anything.
	 */
	public static int matchLength = 0;

	public static boolean dropEnabled = true;

	/**
	 * Set to true the first time a flash overlay is added, so later specials add no further flash
	 * while it stays true; this class never sets it back to false.
	 */
	public static boolean effectShown = false;

	public static boolean hintsEnabled = true;

	/**
	 * Level targets repeat in blocks of 20. Levels above 100 reuse the pattern of level minus 100
	 * and then subtract 2. Levels 21-60 use group 1 and levels 61-100 use group 2. For example,
	 * level 5 gives moveLimitInGroup(0, 5) = 12 + 0 + 2*2 = 16, and level 105 gives 16 - 2 = 14.
	 * An index above 100 matches no branch, so it returns 0, or -2 for levels above 100.
	 */
	public static int moveLimit(int level)
	{

		int target = 0;
		int index;

		// For example, level 145 uses index 45, which falls in the 41-60 block:
		// moveLimitInGroup(1, 5) = 12 + 2 + 4 = 18, and the level > 100 step below gives 16.
		if (level > 100)
		{
			index = level - 100;
		} else
		{
			index = level;
		}
		if (index < 21)
		{
			target = moveLimitInGroup(0, index);
		} else if (index < 41)
		{
			target = moveLimitInGroup(1, index - 20);
		} else if (index < 61)
		{
			target = moveLimitInGroup(1, index - 40);

		} else if (index < 81)
		{
			target = moveLimitInGroup(2, index - 60);

		} else if (index < 101)
		{
			target = moveLimitInGroup(2, index - 80);

		}
		if (level > 100)
		{
			target = target - 2;
		}
		return target;
	}

	/**
	 * Piecewise table over index 0 to 20, where group adds 2 or 5 per step depending on the band.
	 * Indexes 1-3 climb by 6 (group 0, index 3 gives 30), then index 4 falls back to 14. Group 2,
	 * index 8 gives 8 + 10 + 4 = 22, and group 2, index 20 gives 16 + 10 + 8 = 34. Any index of 21
	 * or more returns 0.
	 */
	private static int moveLimitInGroup(int group, int index)
	{
		int target = 0;
		if (index < 4)
		{
			target = 12 + group * 2 + index * 6;
		} else if (index < 7)
		{
			target = 12 + group * 2 + (index - 3) * 2;
		} else if (index < 11)
		{
			target = 8 + group * 5 + (index - 6) * 2;
		} else if (index < 14)
		{
			target = 12 + group * 2 + (index - 10) * 4;
		} else if (index < 17)
		{
			target = 18 + group * 2 + (index - 13) * 2;
		} else if (index < 21)
		{
			target = 16 + group * 5 + (index - 16) * 2;
		}
		return target;
	}

	/**
	 * Clears one tile and adds 20 to the score on st, which must be a GameHud, since it is cast
	 * without a check. Mode 1 tiles in the collect range fly to a HUD slot and return early. All
	 * other tiles get a ring and glow burst while the tile shrinks away. The tile, the effect
	 * images and the fading icon copy are all added to st.
	 */
	public static void popTile(TileActor tile, TypedIconActor icon, Stage st)
	{
		boolean collected = false;
		// baseCandyId must be set before any mode 1 pop; the id ranges below are all offsets from
		// it.
		int candyBaseId = BoardRules.baseCandyId;

		if (mode == 1)
		{
			int candyId = tile.getLevel();
			// For example, with baseCandyId 2 and matchLength 3, levels 2, 3 and 4 are collected
			// and level 5 falls through to the normal burst.
			if (matchLength == 4)
			{
				if (candyId == candyBaseId || candyId == candyBaseId + 1 || candyId == candyBaseId + 2 || candyId == candyBaseId + 3)
				{
					collected = true;
				}
			} else if (matchLength == 3)
			{
				if (candyId == candyBaseId || candyId == candyBaseId + 1 || candyId == candyBaseId + 2)
				{
					collected = true;
				}
			} else if (matchLength == 2)
			{
				if (candyId == candyBaseId || candyId == candyBaseId + 1)
				{
					collected = true;
				}
			}

			if (collected == true)
			{
				// addActor reparents the tile onto the HUD stage, so its flight to the slot
				// happens in that stage's coordinates.
				st.addActor(tile);
				// The slot index is level minus baseCandyId: base goes to slot 0, base+1 to slot
				// 1, and so on.
				if (tile.getLevel() == candyBaseId)
				{
					tile.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(((GameHud) st).getSlotX(0),
							((GameHud) st).getSlotY(0), 0.6f),
							Actions.scaleTo(0.7f, 0.7f, 0.5f)),
							Actions.run(new ShowStageRunnable(st)), Actions.removeActor(tile)));
					// The score is raised at once, not when the flight finishes; the return skips
					// the burst and the second +20 below.
					long currentScore = ((GameHud) st).getScore() + 20;
					((GameHud) st).setScore(currentScore);
					return;
				} else if (tile.getLevel() == candyBaseId + 1)
				{
					tile.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(((GameHud) st).getSlotX(1),
							((GameHud) st).getSlotY(1), 0.6f),
							Actions.scaleTo(0.7f, 0.7f, 0.5f)),
							Actions.run(new ShowStageOffset1Runnable(st)), Actions.removeActor(tile)));
					long currentScore = ((GameHud) st).getScore() + 20;
					((GameHud) st).setScore(currentScore);
					return;
				} else if (tile.getLevel() == candyBaseId + 2)
				{
					tile.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(((GameHud) st).getSlotX(2),
							((GameHud) st).getSlotY(2), 0.6f),
							Actions.scaleTo(0.7f, 0.7f, 0.5f)),
							Actions.run(new ShowStageOffset2Runnable(st)), Actions.removeActor(tile)));
					long currentScore = ((GameHud) st).getScore() + 20;
					((GameHud) st).setScore(currentScore);
					return;
				} else
				{
					tile.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(((GameHud) st).getSlotX(3),
							((GameHud) st).getSlotY(3), 0.6f),
							Actions.scaleTo(0.7f, 0.7f, 0.5f)),
							Actions.run(new ShowStageOffset3Runnable(st)), Actions.removeActor(tile)));
					long currentScore = ((GameHud) st).getScore() + 20;
					((GameHud) st).setScore(currentScore);
					return;
				}

			}
		} else if (mode == 2)
		{
			// A null icon or an icon of type 0 leaves the goal unchanged; the tile still bursts
			// below.
			if (icon != null)
			{
				int type = icon.getType();
				if (type > 0)
				{
					// A copy with the old type is laid over the icon and squeezed flat while
					// fading over 0.3s, so the drop by one type reads as an animation.
					TypedIconActor oldIcon = new TypedIconActor(type);
					oldIcon.setPosition(icon.getX(), icon.getY());
					st.addActor(oldIcon);
					oldIcon.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.05f, 1f, 0.3f), Actions.fadeOut(0.3f)),
							Actions.removeActor()));
					int loweredType = type - 1;
					icon.setType(loweredType);
					// For example, type 2 becomes 1 with no collect, and type 1 becomes 0 and
					// calls collect(1) on the HUD.
					if (loweredType == 0)
					{
						((GameHud) st).collect(1);
					}

				}
			}
		}

		// The ring and glow are placed at fixed offsets from the tile's lower-left corner and
		// centre their origins so that they scale about their own centres.
		Image ring = new Image(GameAssets.getInstance().bgRing);
		ring.setPosition(tile.getX() - 25, tile.getY() - 15);
		ring.setOrigin(ring.getWidth() / 2, ring.getHeight() / 2);
		st.addActor(ring);

		Image light = new Image(GameAssets.getInstance().bgGlow);
		light.setPosition(tile.getX() - 5, tile.getY() + 5);
		light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
		st.addActor(light);
		// The ring starts at 5% scale, grows to 70% over 0.25s, fades over 0.25s and removes
		// itself.
		ring.addAction(Actions.sequence(Actions.scaleTo(0.05f, 0.05f), Actions.scaleTo(0.7f, 0.7f, 0.25f),
				Actions.fadeOut(0.25f), Actions.removeActor()));

		// The glow starts invisible, waits 0.16s, swells to 1.5x while fading in, then shrinks and
		// fades out over 0.26s each before removing itself.
		light.addAction(Actions.sequence(Actions.scaleTo(0.05f, 0.05f), Actions.alpha(0.0f), Actions.delay(0.16f),
				Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.26f), Actions.fadeIn(0.26f)),
				Actions.parallel(Actions.scaleTo(0.05f, 0.05f, 0.26f), Actions.fadeOut(0.26f)), Actions.removeActor()));
		// A 0.1s bump to 1.1x, then a 0.3s shrink to zero, then the tile leaves its parent.
		tile.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0, 0, 0.3f), Actions.removeActor(tile)));
		// Every call adds exactly 20 once: either here or in one of the early-return branches
		// above.
		long currentScore = ((GameHud) st).getScore() + 20;
		((GameHud) st).setScore(currentScore);
	}

	/**
	 * Lowest level id collected in mode 1; popTile reads it through the matchLength range checks.
	 */
	public static int baseCandyId;

	/**
	 * Picks a random plain tile (kind -1) and turns it into a special according to targetLevel. At
	 * least one non-null cell of kind -1 must exist, or the sampling loop never finishes.
	 */
	public static void addSpecialCandies(TileActor[][] cells, int targetLevel)
	{
		int colNumber = 0;
		int rowNumber = 0;
		do
		{
			// MathUtils.random(n) is inclusive, so 0..6 and 0..7 cover every slot of the 7x8
			// board.
			colNumber = MathUtils.random(6);
			rowNumber = MathUtils.random(7);

		} while ((cells[colNumber][rowNumber] == null) || (cells[colNumber][rowNumber].getKind() != -1));

		// Above 5 gives kind 3, exactly 5 gives kind 2, exactly 4 gives kind 1 or 0 on an even
		// coin toss, and 3 or below leaves the chosen tile plain.
		if (targetLevel > 5)
		{
			cells[colNumber][rowNumber].setKind(3);

		} else if (targetLevel > 4)
		{
			cells[colNumber][rowNumber].setKind(2);
		} else if (targetLevel > 3)
		{
			if (MathUtils.random(1) == 1)
			{
				cells[colNumber][rowNumber].setKind(1);
			} else
			{
				cells[colNumber][rowNumber].setKind(0);
			}
		}

	}

	/**
	 * Rotates row movedCell.getRow() by offset columns with wraparound, placing each tile's x at
	 * its new slot at once and rewriting the array and column indexes. Every cell in the row must
	 * be non-null. Offsets are clamped to ±7, and ±7 gives the original order again.
	 */
	public static void shiftRow(TileActor[][] cells, TileActor movedCell, int offset)
	{
		int columnNumber = 7;
		int rowPosition = movedCell.getRow();
		List<TileActor> rowList = new ArrayList<TileActor>();
		int auxiliary;
		if (offset != 0)
		{
			if (offset > 0)
			{
				if (offset > columnNumber)
				{
					offset = columnNumber;
				}
				// For offset 2, old columns 5 and 6 become columns 0 and 1, then old columns 0..4
				// become 2..6; the list is built in the new order.
				for (auxiliary = offset; auxiliary > 0; auxiliary--)
				{
					cells[columnNumber - auxiliary][rowPosition].setX(20.0F + (offset - auxiliary) * 110);
					rowList.add(cells[columnNumber - auxiliary][rowPosition]);
				}
				for (auxiliary = 0; auxiliary < (columnNumber - offset); auxiliary++)
				{
					cells[auxiliary][rowPosition].setX(20.0F + (auxiliary + offset) * 110);
					rowList.add(cells[auxiliary][rowPosition]);
				}
			}

			if (offset < 0)
			{
				if (offset < -columnNumber)
				{
					offset = -columnNumber;
				}
				// For offset -2, old columns 2..6 become 0..4, and old columns 0 and 1 wrap to 5
				// and 6.
				for (auxiliary = 0; auxiliary < (offset + columnNumber); auxiliary++)
				{
					cells[auxiliary - offset][rowPosition].setX(20.0F + (auxiliary) * 110);
					rowList.add(cells[auxiliary - offset][rowPosition]);
				}
				for (auxiliary = 0; auxiliary < -offset; auxiliary++)
				{
					cells[auxiliary][rowPosition].setX(20.0F + (offset + columnNumber + auxiliary) * 110);
					rowList.add(cells[auxiliary][rowPosition]);
				}
			}
			// Writing back only after the list is complete keeps a write from overwriting a tile
			// that has not been read yet.
			for (auxiliary = 0; auxiliary < columnNumber; auxiliary++)
			{
				cells[auxiliary][rowPosition] = rowList.get(auxiliary);
				cells[auxiliary][rowPosition].setColumn(auxiliary);
			}
			rowList.clear();
		}
	}

	/**
	 * Fires one special tile and sets specialTriggered; plain tiles (kind -1) return at once. Each
	 * handler sets the source tile's kind to -1 before sweeping, so when the sweep reaches that
	 * tile it is popped like a plain one instead of starting the same special again.
	 */
	public static void activateSpecial(TileActor[][] cells, TypedIconActor[][] icons, TileActor cellRemoved, Stage st, Stage scoreStage)
	{

		if (cellRemoved.getKind() != -1)
		{
			specialTriggered = true;
		} else
		{
			return;
		}
		// Kind 3 clears every tile of the same level, 2 clears a 3x3 square, 1 clears the tile's
		// whole column of 8, and 0 (inline below) clears the tile's whole row of 7.
		switch (cellRemoved.getKind())
		{
			case 3:
				activateColorBomb(cells, icons, cellRemoved, st, scoreStage);
				break;
			case 2:
				activateAreaBomb(cells, icons, cellRemoved, st, scoreStage);
				break;
			case 1:
				activateRowBomb(cells, icons, cellRemoved, st, scoreStage);
				break;
			case 0:
				if (cellRemoved.getKind() == 0)
				{
					// The lightning sound plays only together with the first flash, so later
					// specials in a chain stay silent.
					if (effectShown == false)
					{
						FlashEffectActor flash = new FlashEffectActor();
						flash.setPosition(0, 0);
						st.addActor(flash);
						effectShown = true;
						GameAssets.playSound(GameAssets.getInstance().lightningSound);
					}

					Image rainBow = new Image(GameAssets.getInstance().bgRainbow);
					// The rainbow is centred on an 800-wide span at the tile's height, and two
					// stars spin outward from the centre in opposite directions.
					rainBow.setPosition((800 - rainBow.getWidth()) / 2, cellRemoved.getY());
					rainBow.setOrigin(rainBow.getWidth() / 2, rainBow.getHeight() / 2);
					st.addActor(rainBow);
					Image star1 = new Image(GameAssets.getInstance().bgStar);
					star1.setPosition((800 - star1.getWidth()) / 2, cellRemoved.getY() + 20);
					star1.setOrigin(star1.getWidth() / 2, star1.getHeight() / 2);
					st.addActor(star1);
					Image star2 = new Image(GameAssets.getInstance().bgStar);
					star2.setPosition((800 - star2.getWidth()) / 2, cellRemoved.getY() + 20);
					star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
					st.addActor(star2);
					rainBow.addAction(Actions.sequence(Actions.scaleTo(0.01f, 0.5f), Actions.alpha(0.0f), Actions.delay(0.08f),
							Actions.parallel(Actions.scaleTo(0.54f, 0.92f, 0.12f), Actions.alpha(0.4f, 0.12f)),
							Actions.parallel(Actions.scaleTo(0.59f, 0.95f, 0.1f), Actions.alpha(1.0f, 0.1f)),
							Actions.parallel(Actions.scaleTo(0.65f, 0.97f, 0.12f), Actions.alpha(0.75f, 0.12f)),
							Actions.parallel(Actions.scaleTo(0.70f, 0.5f, 0.25f), Actions.alpha(0.0f, 0.25f)), Actions.removeActor()));
					star1.addAction(Actions.sequence(Actions.scaleTo(0.05f, 0.05f), Actions.alpha(0.0f),
							Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.08f), Actions.alpha(0.25f, 0.08f)),
							Actions.parallel(Actions.moveBy(338.89f, 0, 0.12f), Actions.rotateTo(-293.33f, 0.12f),
									Actions.alpha(0.4f, 0.12f)),
							Actions.parallel(Actions.moveBy(92, 0, 0.25f), Actions.rotateTo(-648.89f, 0.25f), Actions.alpha(1.0f, 0.25f)),
							Actions.removeActor()));
					star2.addAction(Actions.sequence(Actions.scaleTo(0.05f, 0.05f), Actions.alpha(0.0f),
							Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.08f), Actions.alpha(0.25f, 0.08f)),
							Actions.parallel(Actions.moveBy(-338.89f, 0, 0.12f), Actions.rotateTo(293.33f, 0.12f),
									Actions.alpha(0.4f, 0.12f)),
							Actions.parallel(Actions.moveBy(-92, 0, 0.25f), Actions.rotateTo(648.89f, 0.25f), Actions.alpha(1.0f, 0.25f)),
							Actions.removeActor()));

					// Making the source tile plain first stops the row sweep below from starting
					// this special again when it reaches the source.
					int cellColumn = cellRemoved.getColumn();
					int cellRow = cellRemoved.getRow();
					cells[cellColumn][cellRow].setKind(-1);

					// The row special is worth 100 on top of the 20 that popTile adds for each
					// plain tile it clears.
					long currentScore = ((GameHud) scoreStage).getScore() + 100;
					((GameHud) scoreStage).setScore(currentScore);
					for (int i = 0; i < 7; i++)
					{
						if (cells[i][cellRow] != null)
						{
							if (cells[i][cellRow].getKind() != -1)
							{
								activateSpecial(cells, icons, cells[i][cellRow], st, scoreStage);
								// A nested special keeps its slot here; its own handler clears the
								// slot when its sweep reaches itself.
								continue;
							} else

							{
								if (mode == 2)
								{
									// popTile gets scoreStage, so the burst effects and flying
									// tiles go to the HUD stage rather than to st.
									popTile(cells[i][cellRow], icons[i][cellRow], scoreStage);
								} else
								{
									popTile(cells[i][cellRow], null, scoreStage);
								}
							}
						}
						cells[i][cellRow] = null;
					}

				}
		}
	}

	/**
	 * Locks every tile that has at least two same-level neighbours, together with those
	 * neighbours, and returns whether anything was locked. Neighbours are list entries whose
	 * distanceSquaredTo is 1. A null list returns false.
	 */
	public static boolean markMatches(List<TileActor> removeCellsList)
	{
		boolean specialCandyCreated = false;
		if (removeCellsList != null)
		{
			int i = 0;
			int tmp = -1;
			// In a straight run A-B-C only B finds two neighbours, so B's pass locks B, C and A,
			// while A and C lock nothing on their own. An L of three tiles is locked the same way
			// through its corner tile.
			while (i < removeCellsList.size())
			{
				TileActor animCell = removeCellsList.get(i);
				tmp = -1;
				int tmpCount = 0;

				// Lock the tile together with its last two direct neighbours of the same type
				for (int j = 0; j < removeCellsList.size(); j++)
				{
					int dist = removeCellsList.get(j).distanceSquaredTo(animCell);
					if (dist == 1)
					{
						tmpCount++;
						if (tmpCount >= 2)
						{
							animCell.setLocked(true);
							removeCellsList.get(j).setLocked(true);
							// tmp holds the list index of the previous neighbour found for this
							// tile; it is reset to -1 for each tile and is always set before
							// tmpCount reaches 2.
							removeCellsList.get(tmp).setLocked(true);
							specialCandyCreated = true;

						}
						tmp = j;
					}
				}

				i++;
			}
		}
		return specialCandyCreated;

	}

	/**
	 * Groups the board by level and, for each group with a lock, scales the locked tiles to 1.15
	 * and returns true. The board array itself is not changed.
	 */
	public static boolean removeMatches(TileActor[][] cells)
	{
		boolean remove = false;
		Map<String, List<TileActor>> map = groupByType(cells);
		// Keys run from "candy1" to "candy8", matching levels 0..7 as built by groupByType.
		for (int levelNumber = 1; levelNumber < 9; levelNumber++)
		{
			List<TileActor> removed = map.get("candy" + (levelNumber));
			if (removed != null)
			{
				if (markMatches(removed) == true)
				{
					for (int i = 0; i < removed.size(); i++)
					{
						if (removed.get(i).isLocked() == true)
						{

							removed.get(i).setScale(1.15f);
						}
					}

					// This empties only the grouping list, which groupByType builds fresh on every
					// call.
					removed.clear();
					remove = true;
				}
			}
		}

		return remove;
	}

	/**
	 * Fires every special left on the board, scanning column by column, and drops the tiles into
	 * the gaps once if any fired.
	 */
	public static boolean triggerAllSpecials(TileActor[][] cells, TypedIconActor[][] icons, Stage stage, Stage scoreStage)
	{

		boolean triggered = false;

		for (int i = 0; i < 7; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				// Earlier specials in this scan may already have nulled later slots, so those are
				// skipped.
				if (cells[i][j] == null)
				{
					continue;
				}
				if (cells[i][j].getKind() == -1)
				{
					continue;
				}
				// Each handler sets its tile to plain, so a later pass of this loop never fires it
				// twice.
				activateSpecial(cells, icons, cells[i][j], stage, scoreStage);
				triggered = true;
			}
		}
		if (triggered == true)
		{
			// Dropping once after the whole scan keeps tiles from being moved while other specials
			// still index the board.
			dropTiles(cells);
		}
		return triggered;
	}

	/**
	 * The fruit target repeats every 20 levels, and levels above 100 reuse level minus 100.
	 */
	public static int fruitTarget(int targetLevel)
	{
		if (targetLevel > 100)
		{
			targetLevel = targetLevel - 100;
		}

		// For example, level 26 maps to fruitTargetStep(6) = 25, and level 126 maps to the same.
		int count = 0;
		if (targetLevel < 21)
		{
			count = fruitTargetStep(targetLevel);
		} else if (targetLevel < 41)
		{
			count = fruitTargetStep(targetLevel - 20);
		} else if (targetLevel < 61)
		{
			count = fruitTargetStep(targetLevel - 40);

		} else if (targetLevel < 81)
		{
			count = fruitTargetStep(targetLevel - 60);

		} else if (targetLevel < 101)
		{
			count = fruitTargetStep(targetLevel - 80);

		}
		return count;
	}

	/**
	 * Buckets tiles into eight lists keyed "candy1".."candy8" by level 0..7. It also clears every
	 * tile's lock and resets its scale to 1, so markings from an earlier pass never carry over.
	 * Every cell must be non-null.
	 */
	public static Map<String, List<TileActor>> groupByType(TileActor[][] cells)
	{
		Map<String, List<TileActor>> map = new HashMap<String, List<TileActor>>();
		List<TileActor> listOfCandy1 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy2 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy3 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy4 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy5 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy6 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy7 = new ArrayList<TileActor>();
		List<TileActor> listOfCandy8 = new ArrayList<TileActor>();
		for (int c = 0; c < 7; c++)
		{
			for (int r = 0; r < 8; r++)
			{
				cells[c][r].setLocked(false);
				cells[c][r].setScale(1f);
				// A level outside 0..7 joins no list, but that tile is still unlocked and
				// rescaled.
				switch (cells[c][r].getLevel())
				{
					case 0:
						listOfCandy1.add(cells[c][r]);
						break;
					case 1:
						listOfCandy2.add(cells[c][r]);
						break;
					case 2:
						listOfCandy3.add(cells[c][r]);
						break;
					case 3:
						listOfCandy4.add(cells[c][r]);
						break;
					case 4:
						listOfCandy5.add(cells[c][r]);
						break;
					case 5:
						listOfCandy6.add(cells[c][r]);
						break;
					case 6:
						listOfCandy7.add(cells[c][r]);
						break;
					case 7:
						listOfCandy8.add(cells[c][r]);
						break;
				}
			}
		}
		map.put("candy1", listOfCandy1);
		map.put("candy2", listOfCandy2);
		map.put("candy3", listOfCandy3);
		map.put("candy4", listOfCandy4);
		map.put("candy5", listOfCandy5);
		map.put("candy6", listOfCandy6);
		map.put("candy7", listOfCandy7);
		map.put("candy8", listOfCandy8);
		return map;
	}

	/**
	 * Set by activateSpecial whenever a tile that is not plain fires; this class never clears it.
	 */
	public static boolean specialTriggered = false;

	/**
	 * Unlike the other tables, the blocks here shift by 19 each time rather than 20. For example,
	 * level 21 maps to scoreTargetStep(2) = 5000 and level 40 maps to scoreTargetStep(21) = 0.
	 */
	public static long scoreTarget(int targetLevel)
	{
		if (targetLevel > 100)
		{
			targetLevel = targetLevel - 100;
		}
		long target = 0;
		// For example, level 41 maps to scoreTargetStep(3) = 1000 + 6000 = 7000.
		if (targetLevel < 21)
		{
			target = scoreTargetStep(targetLevel);
		} else if (targetLevel < 41)
		{
			target = scoreTargetStep(targetLevel - 19);
		} else if (targetLevel < 61)
		{
			target = scoreTargetStep(targetLevel - 38);

		} else if (targetLevel < 81)
		{
			target = scoreTargetStep(targetLevel - 57);

		} else if (targetLevel < 101)
		{
			target = scoreTargetStep(targetLevel - 76);

		}
		return target;
	}

	/**
	 * Slides the tiles in each column down (to lower row indexes) to fill the null gaps, leaving
	 * the freed slots at the top null. Moves are recorded first and then applied in the same
	 * bottom-up order, so a destination slot is always null or already vacated by an earlier move
	 * when it is written.
	 */
	public static void dropTiles(TileActor[][] cells)
	{
		// Moves are collected as "fromColumn,fromRow-toColumn,toRow;" entries, then applied
		String finalDropOps = "";
		// Shared across columns, but it is only read for a column with gaps, where the count loop
		// has just set it to that column's highest gap.
		int lastEmpty = 0;
		for (int columnNumber = 0; columnNumber < cells.length; columnNumber++)
		{
			int allTop = cells[0].length - 1;
			int top = allTop;
			int rowNumber;

			// top is the highest occupied row; a fully empty column keeps top at 7, so all 8 of
			// its rows count as free.
			for (rowNumber = cells[columnNumber].length - 1; rowNumber >= 0; rowNumber--)
			{
				if (cells[columnNumber][rowNumber] != null)
				{
					top = rowNumber;
					break;
				}
			}
			int freeSpaceCount = 0;

			for (rowNumber = 0; rowNumber < top + 1; rowNumber++)
			{

				if (cells[columnNumber][rowNumber] == null)
				{
					freeSpaceCount++;
					lastEmpty = rowNumber;
				}
			}
			// Columns that are fully empty produce no moves; columns with no gaps are handled by
			// the identity block below.
			if (freeSpaceCount < cells[columnNumber].length && freeSpaceCount > 0)
			{
				int freeSpaceCountT = 0;
				for (rowNumber = 0; rowNumber < lastEmpty + 1; rowNumber++)
				{

					if (cells[columnNumber][rowNumber] == null)
					{

						freeSpaceCountT++;
						// When a gap has a tile just above it, that tile is moved down by the gaps
						// counted so far and its row is skipped. Example: with A at row 0, B at
						// row 2 and C at row 4, B goes 2->1, and the loop below moves C 4->2.
						if (rowNumber + 1 < lastEmpty + 1 && cells[columnNumber][rowNumber + 1] != null)
						{
							finalDropOps = finalDropOps + columnNumber + ","
									+ (rowNumber + 1) + "-";
							finalDropOps = finalDropOps + (columnNumber + 0) + ","
									+ (rowNumber + 1 - freeSpaceCountT) + ";\n";
							rowNumber++;
						}
					} else if (rowNumber - 1 > 0 && cells[columnNumber][rowNumber - 1] != null)
					{
						finalDropOps = finalDropOps + columnNumber + ","
								+ rowNumber + "-";
						finalDropOps = finalDropOps + (columnNumber + 0) + ","
								+ (rowNumber - freeSpaceCountT) + ";\n";

					} else
					{
						finalDropOps = finalDropOps + columnNumber + ","
								+ rowNumber + "-";
						finalDropOps = finalDropOps + (columnNumber + 0) + ","
								+ rowNumber + ";\n";
					}

				}

				// All tiles above the highest gap fall by the column's total number of gaps.
				for (rowNumber = lastEmpty + 1; rowNumber < top + 1; rowNumber++)
				{
					finalDropOps = finalDropOps + columnNumber + ","
							+ rowNumber + "-";
					finalDropOps = finalDropOps + (columnNumber + 0) + ","
							+ (rowNumber - freeSpaceCount) + ";\n";

				}
			}
			// Full columns record identity moves, which the apply loop skips.
			if (freeSpaceCount == 0)
			{
				for (rowNumber = 0; rowNumber < cells[columnNumber].length; rowNumber++)
				{
					finalDropOps = finalDropOps + columnNumber + ","
							+ rowNumber + "-";
					finalDropOps = finalDropOps + (columnNumber + 0) + ","
							+ rowNumber + ";\n";
				}
			}
		}
		if ("".equals(finalDropOps) == false)
		{
			// Drops the final newline, so the split on ";" leaves no empty tail entry. The entries
			// after the first still start with a newline, which is why each number is trimmed
			// before parsing.
			finalDropOps = finalDropOps.substring(0, finalDropOps.length() - 1);
		}
		String[] finalDropOpsArr = finalDropOps.split(";");
		if ("".equals(finalDropOps) == false)
		{
			for (String dropOp : finalDropOpsArr)
			{
				String[] fromTo = dropOp.split("-");
				String from = fromTo[0];
				String to = fromTo[1];
				String[] fromArr = from.split(",");
				int cFrom = Integer.parseInt(fromArr[0].trim());
				int rFrom = Integer.parseInt(fromArr[1].trim());
				String[] toArr = to.split(",");
				int cTo = Integer.parseInt(toArr[0].trim());
				int rTo = Integer.parseInt(toArr[1].trim());
				TileActor cell = cells[cFrom][rFrom];
				if (cell != null)
				{
					// Identity moves keep the tile where it is.
					if (cTo == cFrom && rTo == rFrom)
					{
					} else
					{
						// The tile is flagged with setSelected(true) and bounces to its new slot
						// over 0.3s, while its indexes and the array change at once.
						cell.setSelected(true);
						cell.addAction(TransitionActions.bounceActorAction(cell,
								cTo * 110 + 20.0F, rTo * 110 + cell.getBaseY(), 0.3f));
						cell.setColumn(cTo);
						cell.setRow(rTo);
						cells[cTo][rTo] = cell;
						cells[cFrom][rFrom] = null;
					}
				}
			}
		}
	}

	/**
	 * Changes only the row indexes of movedCell's column of 8 as if the column were rotated by
	 * offset, and leaves the array order alone. It reads the slots in their old order, so it must
	 * run before rotateRow with the same offset. Offsets are clamped to ±8, and offset 0 leaves
	 * every index unchanged.
	 */
	public static void updateRowIndices(TileActor[][] cells, TileActor movedCell, int offset)
	{
		int columnNumber = 8;

		int rowNumber = 0;

		int column = movedCell.getColumn();
		int auxiliary;
		if (offset >= 0)
		{
			if (offset > columnNumber)
			{
				offset = columnNumber;
			}
			// For offset 3, rows 0..4 become 3..7 and rows 5, 6 and 7 wrap to 0, 1 and 2.
			for (rowNumber = 0; rowNumber < (columnNumber - offset); rowNumber++)
			{
				cells[column][rowNumber].setRow(rowNumber + offset);
			}
			for (auxiliary = offset; auxiliary > 0; auxiliary--)
			{
				cells[column][columnNumber - auxiliary].setRow(offset - auxiliary);
			}
		}

		if (offset < 0)
		{
			if (offset < -columnNumber)
			{
				offset = -columnNumber;
			}
			// For offset -3, rows 3..7 become 0..4 and rows 0..2 wrap to 5..7.
			for (rowNumber = -offset; rowNumber < columnNumber; rowNumber++)
			{
				cells[column][rowNumber].setRow(rowNumber + offset);
			}
			for (rowNumber = 0; rowNumber < -offset; rowNumber++)
			{
				cells[column][rowNumber].setRow(offset + columnNumber + rowNumber);
			}
		}
	}

	/**
	 * Clears the 3x3 square around a kind 2 tile, adds 100 and plays the explode sound, and shows
	 * the flash once without a sound. Any other kind returns at once.
	 */
	private static void activateAreaBomb(TileActor[][] cells, TypedIconActor[][] icons, TileActor cellRemoved, Stage st, Stage scoreStage)
	{

		if (cellRemoved.getKind() == 2)
		{
			long currentScore = ((GameHud) scoreStage).getScore() + 100;
			((GameHud) scoreStage).setScore(currentScore);
			GameAssets.playSound(GameAssets.getInstance().explodeSound);
		} else
		{
			return;
		}
		int cellColumn = cellRemoved.getColumn();
		int cellRow = cellRemoved.getRow();
		if (effectShown == false)
		{

			FlashEffectActor flash = new FlashEffectActor();
			flash.setPosition(0, 0);
			st.addActor(flash);
			effectShown = true;
		}

		Image heartOrg = new Image(GameAssets.getInstance().bgHeart2);
		// The +55 offsets centre each heart on a 110-pixel slot.
		heartOrg.setPosition((cellRemoved.getX() - heartOrg.getWidth() / 2) + 55,
				cellRemoved.getY() - heartOrg.getHeight() / 2 + 55);
		heartOrg.setOrigin(heartOrg.getWidth() / 2, heartOrg.getHeight() / 2);
		st.addActor(heartOrg);
		Image heartRed = new Image(GameAssets.getInstance().bgHeart1);
		heartRed.setPosition((cellRemoved.getX() - heartRed.getWidth() / 2) + 55,
				cellRemoved.getY() - heartRed.getHeight() / 2 + 55);
		heartRed.setOrigin(heartRed.getWidth() / 2, heartRed.getHeight() / 2);
		st.addActor(heartRed);

		heartOrg.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f),
				Actions.parallel(Actions.scaleTo(0.84f, 0.92f, 0.18f), Actions.alpha(1.0f, 0.18f)),
				Actions.parallel(Actions.scaleTo(0.93f, 0.93f, 0.13f), Actions.alpha(0.8f, 0.13f)),
				Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.10f), Actions.alpha(0.0f, 0.1f)), Actions.removeActor()));
		heartRed.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f),
				Actions.parallel(Actions.scaleTo(0.92f, 0.92f, 0.17f), Actions.alpha(1.0f, 0.17f)),
				Actions.parallel(Actions.scaleTo(1.76f, 1.76f, 0.15f), Actions.alpha(0.6f, 0.15f)),
				Actions.parallel(Actions.scaleTo(1.85f, 1.85f, 0.10f), Actions.alpha(0.5f, 0.1f)),
				Actions.parallel(Actions.scaleTo(2.00f, 2.00f, 0.16f), Actions.alpha(0.0f, 0.16f)), Actions.removeActor()));

		// Making the tile plain first means the centre cell (j = 1, k = 1) is popped below instead
		// of firing this special again.
		cells[cellColumn][cellRow].setKind(-1);

		for (int j = 0; j < 3; j++)
		{
			for (int k = 0; k < 3; k++)
			{
				// Neighbours off the board are skipped. For example, a tile at column 0, row 0
				// reaches only columns 0-1 and rows 0-1, which is 4 cells.
				if ((cellColumn + j - 1 <= 6)
						&& (cellRow + k - 1 <= 7))
				{
					if (cellColumn + j - 1 < 0 || cellRow + k - 1 < 0)
					{
						continue;
					}
					if (cells[cellColumn + j - 1][cellRow + k - 1] == null)
					{
						continue;

					}
					if (cells[cellColumn + j - 1][cellRow + k - 1].getKind() != -1)
					{
						activateSpecial(cells, icons, cells[cellColumn + j - 1][cellRow + k - 1], st, scoreStage);
						continue;
					} else

					{
						if (mode == 2)
						{
							popTile(cells[cellColumn + j - 1][cellRow + k - 1], icons[cellColumn + j - 1][cellRow + k - 1], scoreStage);
						} else
						{
							popTile(cells[cellColumn + j - 1][cellRow + k - 1], null, scoreStage);
						}
					}
					cells[cellColumn + j - 1][cellRow + k - 1] = null;
				}
			}
		}

	}

	/**
	 * Same 20-level blocks as fruitTarget. For example, level 60 maps to iceTargetStep(20) = 56,
	 * and level 150 maps to level 50, which is iceTargetStep(10) = 35.
	 */
	public static int iceTarget(int targetLevel)
	{
		if (targetLevel > 100)
		{
			targetLevel = targetLevel - 100;
		}
		int count = 0;
		if (targetLevel < 21)
		{
			count = iceTargetStep(targetLevel);
		} else if (targetLevel < 41)
		{
			count = iceTargetStep(targetLevel - 20);
		} else if (targetLevel < 61)
		{
			count = iceTargetStep(targetLevel - 40);

		} else if (targetLevel < 81)
		{
			count = iceTargetStep(targetLevel - 60);

		} else if (targetLevel < 101)
		{
			count = iceTargetStep(targetLevel - 80);

		}
		return count;
	}

	/**
	 * Clears the matched flag on every tile and, after 0.5s, moves each one to the slot given by
	 * its column and row over 0.8s, then runs TogglePanelRunnable for it. Every cell must be
	 * non-null. allTilesIdle stays false until each flag is set again.
	 */
	public static void animateDrop(TileActor[][] cells)
	{
		for (int column = cells.length - 1; column >= 0; column = column - 1)
		{
			TileActor[] rowCells = cells[column];
			for (int row = rowCells.length - 1; row >= 0; row = row - 1)
			{
				TileActor cell = rowCells[row];
				cell.setMatched(false);
				cell.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(
						cell.getColumn() * 110 + 20.0F, cell.getRow() * 110 + cell.getBaseY(),
						0.8f),
						Actions.run(new TogglePanelRunnable(cell))));
			}
		}
	}

	/**
	 * Returns true only when every non-null tile reports isMatched(); null slots are ignored, so
	 * an empty board returns true. The first tile that is not matched ends both loops.
	 */
	public static boolean allTilesIdle(TileActor[][] cells)
	{
		boolean ret = true;
		for (int i = 0; ret && i < cells.length; i++)
		{
			for (TileActor cell : cells[i])
			{
				if (cell == null)
				{
					continue;
				} else
				{
					if (cell.isMatched() == false)
					{
						ret = false;
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Indexes below 10 give 1000 + 2000*index, so index 0 gives 1000 and index 9 gives 19000.
	 * Indexes 10..19 give 2000 + 2000*(index - 10), so index 10 gives 2000 and index 19 gives
	 * 20000. Index 20 or more gives 0.
	 */
	private static long scoreTargetStep(int targetLevel)
	{
		long target = 0;
		if (targetLevel < 10)
		{
			target = 1000 + 2000 * targetLevel;
		} else if (targetLevel < 20)
		{
			target = 2000 + 2000 * (targetLevel - 10);
		}
		return target;

	}

	/**
	 * Changes only the column indexes in movedCell's row of 7 as if the row were rotated by
	 * offset, and leaves the array order alone. It must run before rotateColumn with the same
	 * offset, since it reads the old order. For offset 2, columns 0..4 become 2..6 and columns 5
	 * and 6 wrap to 0 and 1.
	 */
	public static void updateColumnIndices(TileActor[][] cells, TileActor movedCell, int offset)
	{
		int columnNumber = 7;

		int rowNumber = 0;

		int row = movedCell.getRow();
		int auxiliary;
		if (offset >= 0)
		{
			if (offset > columnNumber)
			{
				offset = columnNumber;
			}
			for (auxiliary = 0; auxiliary < (columnNumber - offset); auxiliary++)
			{
				cells[auxiliary][row].setColumn(auxiliary + offset);
			}
			for (rowNumber = offset; rowNumber > 0; rowNumber--)
			{
				cells[columnNumber - rowNumber][row].setColumn(offset - rowNumber);
			}
		}

		if (offset < 0)
		{
			if (offset < -columnNumber)
			{
				offset = -columnNumber;
			}
			for (auxiliary = -offset; auxiliary < columnNumber; auxiliary++)
			{
				cells[auxiliary][row].setColumn(auxiliary + offset);
			}
			for (auxiliary = 0; auxiliary < -offset; auxiliary++)
			{
				cells[auxiliary][row].setColumn(offset + columnNumber + auxiliary);
			}
		}
	}

	/**
	 * Clears every tile whose level matches a kind 3 tile, adds 100 and plays its sound, and
	 * clears swapLocked. Specials of that level fire recursively. Plain matches wobble for 0.7s
	 * and then hand off to a runnable with the HUD stage.
	 */
	private static void activateColorBomb(TileActor[][] cells, TypedIconActor[][] icons, TileActor cellRemoved, Stage stage,
			Stage scoreStage)
	{

		if (cellRemoved.getKind() == 3)
		{
			long currentScore = ((GameHud) scoreStage).getScore() + 100;
			((GameHud) scoreStage).setScore(currentScore);

			GameAssets.playSound(GameAssets.getInstance().tongseSound);

		} else
		{
			return;
		}

		int cellColumn = cellRemoved.getColumn();
		int cellRow = cellRemoved.getRow();
		// The bomb keeps its level but becomes plain, so the sweep wobbles and clears it like any
		// other match.
		cells[cellColumn][cellRow].setKind(-1);
		// The level is read after setKind(-1), which does not change it.
		int targetLevel = cellRemoved.getLevel();

		swapLocked = false;
		for (int i = 0; i < 7; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				if (cells[i][j] == null)
				{
					continue;
				} else if (targetLevel != cells[i][j].getLevel())
				{
					continue;
				} else
				{
					// A nested special keeps its slot; its own handler clears it.
					if (cells[i][j].getKind() != -1)
					{
						activateSpecial(cells, icons, cells[i][j], stage, scoreStage);
						continue;
					} else
					{
						// The tile is captured before the slot is nulled, so the delayed runnable
						// still holds it; mode 2 also passes the tile's icon.
						TileActor matchedTile = cells[i][j];
						if (mode == 2)
						{
							TypedIconActor matchedIcon = icons[i][j];

							cells[i][j].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
									Actions.moveBy(3f, 0, 0.1f), Actions.moveBy(-6f, 0, 0.1f), Actions.moveBy(4f, 0, 0.1f),
									Actions.moveBy(-2f, 0, 0.1f),
									Actions.run(new InitStageRunnable(matchedTile, matchedIcon, scoreStage))));

						} else
						{

							cells[i][j].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
									Actions.moveBy(3f, 0, 0.1f), Actions.moveBy(-6f, 0, 0.1f), Actions.moveBy(4f, 0, 0.1f),
									Actions.moveBy(-2f, 0, 0.1f),
									Actions.run(new InitStageNoLevelRunnable(matchedTile, scoreStage))));

						}
					}
					// The slot is nulled at once while the tile is still animating, so a later
					// drop treats it as a gap.
					cells[i][j] = null;
				}
			}
		}

	}

	/**
	 * Indexes below 7 give (index - 4)*5 + 15, so index 5 gives 20 and index 6 gives 25. Indexes
	 * 7..16 give (index - 14)*5 + 30, so index 14 gives 30 and index 16 gives 40. Indexes 17 and
	 * above give 0.
	 */
	private static int fruitTargetStep(int targetLevel)
	{
		int count = 0;
		if (targetLevel < 7)
		{
			count = (targetLevel - 4) * 5 + 15;
		} else if (targetLevel < 17)
		{
			count = (targetLevel - 14) * 5 + 30;
		}
		return count;
	}

	/**
	 * Reorders movedCell's column of 8 in the array by offset with wraparound. It does not touch
	 * row indexes or positions; updateRowIndices, called first with the same offset, supplies the
	 * indexes. Offsets are clamped to ±8.
	 */
	public static void rotateRow(TileActor[][] cells, TileActor movedCell, int offset)
	{
		int columnNumber = 8;

		int rowNumber = 0;

		int column = movedCell.getColumn();
		int auxiliary;
		List<TileActor> rowCells = new ArrayList<TileActor>();
		if (offset != 0)
		{
			if (offset > 0)
			{
				if (offset > columnNumber)
				{
					offset = columnNumber;
				}

				// For offset 2, old rows 6 and 7 become rows 0 and 1, then old rows 0..5 follow as
				// rows 2..7.
				for (rowNumber = offset; rowNumber > 0; rowNumber--)
				{
					rowCells.add(cells[column][columnNumber - rowNumber]);
				}
				for (auxiliary = 0; auxiliary < (columnNumber - offset); auxiliary++)
				{

					rowCells.add(cells[column][auxiliary]);

				}
			}

			if (offset < 0)
			{
				if (offset < -columnNumber)
				{
					offset = -columnNumber;
				}
				for (auxiliary = 0; auxiliary < (offset + columnNumber); auxiliary++)
				{

					rowCells.add(cells[column][auxiliary - offset]);

				}
				for (auxiliary = 0; auxiliary < -offset; auxiliary++)
				{
					rowCells.add(cells[column][auxiliary]);
				}
			}
			// Writing back only after the list is complete keeps unread tiles from being
			// overwritten.
			for (rowNumber = 0; rowNumber < columnNumber; rowNumber++)
			{

				cells[column][rowNumber] = rowCells.get(rowNumber);

			}

			rowCells.clear();
		}
	}

	/**
	 * A null board returns false, and the first null slot returns false at once; only a board with
	 * no null slots returns true.
	 */
	public static boolean isBoardFull(TileActor[][] cells)
	{
		boolean isFull = false;
		if (cells != null)
		{
			for (TileActor[] cellCol : cells)
			{
				for (TileActor cell : cellCol)
				{
					if (cell == null)
					{
						return isFull;
					}
				}
			}
			isFull = true;
		}
		return isFull;
	}

	/**
	 * Reorders movedCell's row of 7 in the array by offset with wraparound, leaving column indexes
	 * and positions alone; updateColumnIndices, called first with the same offset, supplies the
	 * indexes. For offset -1, old columns 1..6 become 0..5 and old column 0 wraps to 6.
	 */
	public static void rotateColumn(TileActor[][] cells, TileActor movedCell, int offset)
	{
		int columnNumber = 7;

		int rowNumber = 0;

		int row = movedCell.getRow();
		int auxiliary;
		List<TileActor> rowCells = new ArrayList<TileActor>();
		if (offset != 0)
		{
			if (offset > 0)
			{
				if (offset > columnNumber)
				{
					offset = columnNumber;
				}

				for (rowNumber = offset; rowNumber > 0; rowNumber--)
				{
					rowCells.add(cells[columnNumber - rowNumber][row]);
				}
				for (auxiliary = 0; auxiliary < (columnNumber - offset); auxiliary++)
				{
					rowCells.add(cells[auxiliary][row]);
				}
			}

			if (offset < 0)
			{
				if (offset < -columnNumber)
				{
					offset = -columnNumber;
				}
				for (auxiliary = 0; auxiliary < (offset + columnNumber); auxiliary++)
				{
					rowCells.add(cells[auxiliary - offset][row]);
				}
				for (auxiliary = 0; auxiliary < -offset; auxiliary++)
				{
					rowCells.add(cells[auxiliary][row]);
				}
			}
			for (rowNumber = 0; rowNumber < columnNumber; rowNumber++)
			{
				cells[rowNumber][row] = rowCells.get(rowNumber);
			}

			rowCells.clear();
		}
	}

	public static boolean goalReached = false;

	/**
	 * Clears every tile in a kind 1 tile's column of 8 and adds 100; any other kind returns at
	 * once. The flash and lightning sound come only with the first flash.
	 */
	private static void activateRowBomb(TileActor[][] cells, TypedIconActor[][] icons, TileActor cellRemoved, Stage stage, Stage scoreStage)
	{

		if (cellRemoved.getKind() == 1)
		{
		} else
		{
			return;
		}

		int cellColumn = cellRemoved.getColumn();
		int cellRow = cellRemoved.getRow();
		if (effectShown == false)
		{
			FlashEffectActor flash = new FlashEffectActor();
			flash.setPosition(0, 0);
			stage.addActor(flash);
			effectShown = true;
			GameAssets.playSound(GameAssets.getInstance().lightningSound);
		}

		Image rainBow = new Image(GameAssets.getInstance().bgRainbow);
		// The rainbow is turned 90 degrees and centred on a 1280-high span at the tile's column,
		// and the stars fly up and down from the middle.
		rainBow.setPosition(cellRemoved.getX() - 800 + 215, (1280 - rainBow.getHeight()) / 2);
		rainBow.setOrigin(rainBow.getWidth() / 2, rainBow.getHeight() / 2);
		stage.addActor(rainBow);

		Image star1 = new Image(GameAssets.getInstance().bgStar);
		star1.setPosition(cellRemoved.getX() + 20, (1280 - star1.getHeight()) / 2);
		star1.setOrigin(star1.getWidth() / 2, star1.getHeight() / 2);
		stage.addActor(star1);
		Image star2 = new Image(GameAssets.getInstance().bgStar);
		star2.setPosition(cellRemoved.getX() + 20, (1280 - star2.getHeight()) / 2);
		star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
		stage.addActor(star2);

		rainBow.addAction(Actions.sequence(Actions.scaleTo(0.01f, 0.5f), Actions.alpha(0.0f), Actions.rotateTo(90), Actions.delay(0.08f),
				Actions.parallel(Actions.scaleTo(0.84f, 0.92f, 0.12f), Actions.alpha(0.4f, 0.12f)),
				Actions.parallel(Actions.scaleTo(0.89f, 0.95f, 0.1f), Actions.alpha(1.0f, 0.1f)),
				Actions.parallel(Actions.scaleTo(0.95f, 0.97f, 0.12f), Actions.alpha(0.75f, 0.12f)),
				Actions.parallel(Actions.scaleTo(1.0f, 0.5f, 0.25f), Actions.alpha(0.0f, 0.25f)), Actions.removeActor()));
		star1.addAction(Actions.sequence(Actions.scaleTo(0.05f, 0.05f), Actions.alpha(0.0f),
				Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.08f), Actions.alpha(0.25f, 0.08f)),
				Actions.parallel(Actions.moveBy(0, 488.89f, 0.12f), Actions.rotateTo(-293.33f, 0.12f),
						Actions.alpha(0.4f, 0.12f)),
				Actions.parallel(Actions.moveBy(0, 92, 0.25f), Actions.rotateTo(-648.89f, 0.25f), Actions.alpha(1.0f, 0.25f)),
				Actions.removeActor()));
		star2.addAction(Actions.sequence(Actions.scaleTo(0.05f, 0.05f), Actions.alpha(0.0f),
				Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.08f), Actions.alpha(0.25f, 0.08f)),
				Actions.parallel(Actions.moveBy(0, -488.89f, 0.12f), Actions.rotateTo(293.33f, 0.12f),
						Actions.alpha(0.4f, 0.12f)),
				Actions.parallel(Actions.moveBy(0, -92, 0.25f), Actions.rotateTo(648.89f, 0.25f), Actions.alpha(1.0f, 0.25f)),
				Actions.removeActor()));

		// Made plain first, so the sweep pops the source tile instead of firing it again.
		cells[cellColumn][cellRow].setKind(-1);
		long currentScore = ((GameHud) scoreStage).getScore() + 100;
		((GameHud) scoreStage).setScore(currentScore);
		// Nested specials keep their slot; every other slot in the column is nulled, including the
		// null ones.
		for (int p = 0; p < 8; p++)
		{
			if (cells[cellColumn][p] == null)
			{
				continue;

			}
			if (cells[cellColumn][p].getKind() != -1)
			{
				activateSpecial(cells, icons, cells[cellColumn][p], stage, scoreStage);
				continue;
			} else

			{
				if (mode == 2)
				{
					popTile(cells[cellColumn][p], icons[cellColumn][p], scoreStage);
				} else
				{
					popTile(cells[cellColumn][p], null, scoreStage);
				}
			}
			cells[cellColumn][p] = null;

		}

	}

	/**
	 * Indexes below 11 give (index - 6)*5 + 15, so index 6 gives 15 and index 10 gives 35. Indexes
	 * 11..19 give (index - 16)*5 + 35, so index 16 gives 35 and index 19 gives 50. Index 20 gives
	 * 56, and larger indexes give 0.
	 */
	private static int iceTargetStep(int targetLevel)
	{
		int count = 0;
		if (targetLevel < 11)
		{
			count = (targetLevel - 6) * 5 + 15;
		} else if (targetLevel < 20)
		{
			count = (targetLevel - 16) * 5 + 35;
		} else if (targetLevel == 20)
		{
			count = 56;
		}
		return count;

	}

	/**
	 * Rotates movedCell's column of 8 by offset with wraparound, setting each tile's y to its new
	 * row at once and rewriting the array and row indexes. Every cell in the column must be
	 * non-null. Offsets are clamped to ±8.
	 */
	public static void shiftColumn(TileActor[][] cells, TileActor movedCell, int offset)
	{
		int columnNumber = 8;

		int rowNumber = 0;

		int column = movedCell.getColumn();
		// Every tile in the column is positioned from the moved tile's base y.
		float baseY = movedCell.getBaseY();

		int auxiliary;
		List<TileActor> rowCells = new ArrayList<TileActor>();
		if (offset != 0)
		{
			if (offset > 0)
			{
				if (offset > columnNumber)
				{
					offset = columnNumber;
				}
				// For offset 3, old rows 5, 6 and 7 take rows 0, 1 and 2 (y = baseY + 0, 110,
				// 220), then old rows 0..4 take rows 3..7.
				for (rowNumber = offset; rowNumber > 0; rowNumber--)
				{
					cells[column][columnNumber - rowNumber].setY(baseY + (offset - rowNumber) * 110);
					rowCells.add(cells[column][columnNumber - rowNumber]);
				}
				for (auxiliary = 0; auxiliary < (columnNumber - offset); auxiliary++)
				{
					cells[column][auxiliary].setY(baseY + (auxiliary + offset) * 110);
					rowCells.add(cells[column][auxiliary]);

				}
			}

			if (offset < 0)
			{
				if (offset < -columnNumber)
				{
					offset = -columnNumber;
				}

				for (auxiliary = 0; auxiliary < (offset + columnNumber); auxiliary++)
				{
					cells[column][auxiliary - offset].setY(baseY + (auxiliary) * 110);
					rowCells.add(cells[column][auxiliary - offset]);
				}
				for (auxiliary = 0; auxiliary < -offset; auxiliary++)
				{
					cells[column][auxiliary].setY(baseY + (offset + columnNumber + auxiliary) * 110);
					rowCells.add(cells[column][auxiliary]);
				}
			}
			// The write-back runs after the list is complete, so no unread slot is overwritten,
			// and each tile's row index matches its new slot.
			for (auxiliary = 0; auxiliary < columnNumber; auxiliary++)
			{
				cells[column][auxiliary] = rowCells.get(auxiliary);
				cells[column][auxiliary].setRow(auxiliary);
			}

			rowCells.clear();
		}
	}

}
