/*
 * Runs the ball picker: a grid of 30 entries, six per row and 85 pixels apart, scrolled vertically
 * by a Backboard. show resets the shared trackers and builds order with unlocked entries first.
 * Each tick, update advances the pulse animations, draws the frame, the visible rows and the
 * scrollbar knob, and starts a fade-out on shot-log target 28. selectAt maps a touch onto the same
 * row layout, and hide stores the choice as the player id before returning to the main menu.
 */
package com.game.basketballshoot.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.GameController;
import com.game.basketballshoot.core.GameListener;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.Backboard;
import com.game.basketballshoot.court.HoopAnimation;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.Frames;
import com.rabbit.gbd.graphics.transition.Transition;

public final class GameScreen implements GameListener
{
	private GameScreenCallback listener = null;


	/**
	 * Each row holds the nine HoopAnimation.init arguments; a nonzero last value becomes true.
	 */
	private static float layouts[][] =
	{
		{ 19, 1327, 454, 727, 454, 0.35f, 0.05f, 5, 1 },  
	};


	private HoopAnimation buttons[];
	private Backboard scroll;
	private float offsets[];
	private float speeds[];
	private com.rabbit.gbd.graphics.Image background;

	/**
	 * order maps a grid slot (row * 6 + column) to an entry index; selected holds an entry index,
	 * not a slot.
	 */
	private int[] order;
	private int visibleRows;
	private int selected;

	boolean canExit = false;

	public GameScreen()
	{
		listener = new GameScreenCallback(this);

		background = null;

		buttons = new HoopAnimation[layouts.length];
		scroll = new Backboard();
		for (int i = 0; i < layouts.length; i++)
			buttons[i] = new HoopAnimation();

		offsets = new float[30];
		speeds = new float[30];
		order = new int[30];
	}


	public final void show()
	{
		// moreGames must already be set by GameController.initAds, since it is dereferenced here
		// without a null check.
		GameController.moreGames.setVisible(false);

		ScreenManager.sceneTracker.clear();

		GameLogic.shotLog.clear();

		for (HoopAnimation hoop : buttons)
			hoop.reset();

		Gbd.renderer.setTransitionListener(listener);

		background = new com.rabbit.gbd.graphics.Image(Gbd.textures.load("bg/bg_mainmenu.tex"));
		Gbd.renderer.setBackground(background);

		Gbd.renderer.startTransition(Transition.FadeInFromBlack);
		Gbd.renderer.setActive(true);

		visibleRows = 5;

		scroll.listener = listener;
		scroll.axisMask = 2;
		scroll.posX = 0;
		scroll.posY = 0;
		scroll.velX = 0;
		scroll.velY = 0;
		scroll.touching = false;
		scroll.draggedX = false;
		scroll.draggedY = false;
		scroll.setBounds(0, Gbd.graphics.getWidth(), Gbd.graphics.getHeight());
		scroll.setBounds(54, 800, 430);
		// With five visible rows this gives -425 + (470 - 116) = -71; 116 and 470 are the edges of
		// the row area that update draws within.
		scroll.setMinY(-85 * visibleRows + (470 - 116));

		selected = GameState.playerId;

		for (int i = 0; i <= 29; i++)
		{
			offsets[i] = 1.0f;
			speeds[i] = 1.2f;
		}

		// unlocked entries first, then the locked ones
		int count = 0;
		// Each group keeps index order. For example, if only entries 3 and 7 are above zero, order
		// begins 3, 7, 0, 1, 2, 4.
		for (int i = 0; i < 30; i++)
			if (GameState.practiceStatus[i] > 0)
				order[count++] = i;
		for (int i = 0; i < 30; i++)
			if (GameState.practiceStatus[i] == 0)
				order[count++] = i;
	}

	@Override
	public final void update(float dt)
	{
		ScreenManager.sceneTracker.update();

		// #Update animations
		for (HoopAnimation hoop : buttons)
			hoop.update(dt);

		scroll.update(dt);

		// Each offset bounces between 0.85 and 1.2 at 1.2 per second and is clamped at each turn.
		// Starting from 1.0, it reaches 1.2 after about 0.17 s.
		for (int i = 0; i <= 29; i++)
		{
			if (speeds[i] > 0f)
			{
				offsets[i] += speeds[i] * dt;
				if (offsets[i] >= 1.2f)
				{
					offsets[i] = 1.2f;
					speeds[i] = -1.2f;
				}
			}
			else
			{
				offsets[i] += speeds[i] * dt;
				if (offsets[i] <= .85f)
				{
					offsets[i] = .85f;
					speeds[i] = 1.2f;
				}
			}
		}

				Gbd.renderer.drawTransformed(91, 400, 240, 1, 1f, 1f, 1f, 401f, 7f, 0f, false);

				// Header
				Gbd.renderer.drawTransformed(189, 400, 24 + 2, 4, 1f, 1f, 1f, 5.f, 1f, 0f, false);
				Gbd.renderer.draw(178, 400, 24 + 2, 4);
				// Footer
				Gbd.renderer.drawTransformed(189, 400, 454 - 4, 4, 1f, 1f, 1f, 5.f, 1f, 0f, true);
				Gbd.renderer.draw(181, 24, 480 - 26, 4);


				// scroll position is stored as 16.16 fixed point
				int currentLevel = (scroll.posY >> 16) / 85;
				int startY, initI;
				if (currentLevel > 0)
				{
					startY = 116;
					initI = 0;
				}
				else
				{
					startY = (scroll.posY >> 16) % 85 + 116;
					initI = -currentLevel;
				}

				// Dividing by the negative minY turns a scroll of 0 to -71 pixels into a value
				// from 0 to 1; the clamp covers positions past either end.
				float pos = (float) (scroll.posY >> 16) / scroll.minY;
				if (pos >= 1f)
				{
					pos = 1f;
				}
				else
				if (pos < 0f)
				{
					pos = 0f;
				}

				int scrollSH = (int) (Frames.get(190).getHeight());
				int knobY = (int) (pos * (scrollSH - 88 - 6) + 240f - (scrollSH >> 1))
						+ ((int) Frames.get(191).getHeight() >> 1) + 3;

				int level = initI;
				// Always draws at least one row, then stops when startY reaches 470 or five rows
				// are done. Row 4 uses slots 24 to 29, the end of order.
				do
				{
					for (int s = 0; s < 6; s++)
					{
						int track = order[level * 6 + s];
						int xx = 88 + 124 * s; // hardcoded, yes, spacing = 124
						Gbd.renderer.draw(180, xx, startY, 2);
						switch (GameState.practiceStatus[track])
						{
							// Status 1 draws frame 185 scaled by that entry's pulse offset, then
							// falls through to also draw ball and rim. Status 2 draws only ball
							// and rim, and any other status draws frame 186.
							case 1:
								Gbd.renderer.drawTransformed(185, xx, startY - 34, 2, 1f, 1f, 1f, offsets[track], offsets[track], 0f, false);
							case 2:
								Gbd.renderer.draw(GameLogic.ballTable[track], xx, startY, 2);
								Gbd.renderer.draw(GameLogic.rimTable[track], xx, startY, 2);
								break;
							default:
								Gbd.renderer.draw(186, xx, startY, 2);
								break;
						}
						if (selected == track)
						{
							Gbd.renderer.draw(184, xx, startY, 2);
						}
					}
					startY += 85;
					level++;
				}
				while (startY < 470 && level < visibleRows);

				Gbd.renderer.draw(190, 778, 240, 2);
				Gbd.renderer.draw(191, 778, knobY, 2);

				// Clearing the log after this loop makes each logged event act in one frame only.
				for (int i = 0; i < GameLogic.shotLog.size(); i++)
				{
					switch (GameLogic.shotLog.get(i).getTarget())
					{
						case 28:
						{
							ScreenManager.sceneTracker.clear();
							canExit = false;
							Gbd.renderer.startTransition(Transition.FadeOutToBlack);
							break;
						}
						default:
							break;
					}
				}

				GameLogic.shotLog.clear();

	}

	/**
	 * Repeats the row geometry of update so that hits line up with drawn cells, passing a box 14
	 * pixels around the touch to Frames.intersects. Entries with status zero are skipped, and when
	 * several cells match, the last one checked wins.
	 */
	protected final void selectAt(int lastX, int lastY)
	{

		int currentLevel = (scroll.posY >> 16) / 85;
		int startY, initI;
		if (currentLevel > 0)
		{
			startY = 116;
			initI = 0;
		}
		else
		{
			startY = (scroll.posY >> 16) % 85 + 116;
			initI = -currentLevel;
		}

		int level = initI;
		do
		{
			for (int s = 0; s < 6; s++)
			{
				int idx = level * 6 + s;
				int track = order[idx];
				int xx = 88 + 124 * s; // hardcoded, yes, spacing = 124
				if (GameState.practiceStatus[track] != 0
						&& Frames.intersects(lastX - 14, lastY - 14, lastX + 14, lastY + 14, xx,
						startY))
				{
					selected = track;
				}
			}
			startY += 85;
			level++;
		}
		while (startY < 470 && level < visibleRows);

	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public final boolean onTouch(MotionEvent event)
	{
		return false;
	}

	public final void hide()
	{
		GameController.moreGames.setVisible(true);
		// Switch to the next screen
		GameLogic.setPlayerId(selected);
		GameController.screenManager.setScreen(ScreenManager.ID_MAINMENU);
	}

	@Override
	public final void onReset()
	{
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event)
	{
		synchronized (this)
		{
			if (canExit && keyCode == KeyEvent.KEYCODE_BACK)
			{
				ScreenManager.sceneTracker.clear();
				canExit = false;
				Gbd.renderer.startTransition(Transition.FadeOutToBlack);
			}
		}

		return false;
	}

	protected final void layoutButtons()
	{
		int len = layouts.length;

		for (int i = 0; i < len; i++)
		{
			buttons[i].init(
					(int) layouts[i][0],
					(int) layouts[i][1],
					(int) layouts[i][2],
					(int) layouts[i][3],
					(int) layouts[i][4],
					layouts[i][5],
					layouts[i][6],
					(int) layouts[i][7],
					layouts[i][8] != 0f);
		}
	}


	/**
	 * Adds the hoops and the scroller to the shared sceneTracker, which ScreenManager.onTouch
	 * feeds each touch to.
	 */
	protected final void registerButtons()
	{
		for (HoopAnimation hoop : buttons)
		{
			ScreenManager.sceneTracker.add(hoop);
		}

		ScreenManager.sceneTracker.add(scroll);
	}
}
