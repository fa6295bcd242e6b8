/*
 * Runs the main menu: six sliding buttons plus a level table. show picks levels, clears the shared
 * tracker and starts a fade-in. The buttons are laid out and registered only when
 * ScreenListener.disposeScreen runs, which also sets ready. update animates the current state and
 * turns shot-log targets into actions, and a fade-out ends with ScreenListener.pauseScreen calling
 * hide, which picks the next screen from lastAction.
 */
package com.game.basketballshoot.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.ActionTracker;
import com.game.basketballshoot.GameController;
import com.game.basketballshoot.core.GameListener;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.achievement.LevelTable;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.transition.Transition;

public final class MainMenuScreen implements GameListener
{
	/**
	 * state selects what update animates, either the button hoops or the level table; the back key
	 * leaves the table state for the buttons.
	 */
	private static final int STATE_BUTTONS = 0;
	private static final int STATE_LEVELS = 1;

	// id, start position, end position, two speeds, type, flag
	private static float buttonLayouts[][] =
	{
		{ 0f, 408, -108, 408, 292, 0.35f, 0.05f, 2, 1 },
		{ 18, 1327, 248, 727, 248, 0.35f, 0.05f, 1, 1 },
		{ 12, 1327, 316, 727, 316, 0.35f, 0.05f, 1, 1 },
		{ 1, 1327, 384, 727, 384, 0.45f, 0.05f, 1, 1 },
		{ 7, 1287, 451, 687, 451, 0.55f, 0.05f, 1, 1 },
		{ 8, 1368, 451, 768, 451, 0.55f, 0.05f, 1, 1 }
		};

	private ScreenListener listener = null;
	private int state;
	/**
	 * Stays false until disposeScreen runs; until then the back key is ignored.
	 */
	boolean ready = false;

	private HoopAnimation buttons[];
	private com.rabbit.gbd.graphics.Image background = null;

	private LevelTable levelTable;
	/**
	 * Holds the last of targets 9 or 27 seen, which hide uses to choose the next screen.
	 */
	private int lastAction;
	/**
	 * Set to 1.5 s when MoreGames opens, and it blocks the back key until it counts down to zero.
	 */
	private float fadeTimer;
	/**
	 * swayOffset swings between 0 and 15 at 5 units per second, so each sweep lasts 3 s, and it is
	 * applied as the rotation of button 0.
	 */
	private float swayOffset;
	private float swaySpeed;

	public MainMenuScreen()
	{
		listener = new ScreenListener(this);
		levelTable = new LevelTable();

		// One hoop per row of buttonLayouts, in the same order.
		buttons = new HoopAnimation[6];
		for (int i = 0; i < buttons.length; i++)
			buttons[i] = new HoopAnimation();
	}

	public final void show()
	{
		GameLogic.pickLevels();
		ScreenManager.sceneTracker.clear();

		GameLogic.shotLog.clear();

		for (HoopAnimation hoop : buttons)
			hoop.reset();

		Gbd.renderer.setFrameListener(listener);
		Gbd.renderer.setTransitionListener(listener);

		background = new com.rabbit.gbd.graphics.Image(Gbd.textures.load("bg/bg_mainmenu.tex"));
		Gbd.renderer.setBackground(background);

		Gbd.renderer.startTransition(Transition.FadeInFromBlack);
		Gbd.renderer.setActive(true);

		// Feed the animation system
		fadeTimer = 0;
		swayOffset = 0f;
		swaySpeed = 5f;

		state = STATE_BUTTONS;
	}

	@Override
	public final void update(float dt)
	{
		if (fadeTimer > 0f)
		{
			fadeTimer -= dt;
			if (fadeTimer < 0f)
				fadeTimer = 0f;
		}

		ScreenManager.sceneTracker.update();

		Gbd.renderer.draw(192, 432, 72, 1);

		switch (state)
		{
			case STATE_BUTTONS:
			{
				for (HoopAnimation hoop : buttons)
					hoop.update(dt);

				// Frame 104 follows button 0 unless its state is -1, and it sways only in state 1.
				if (buttons[0].getState() != -1)
					Gbd.renderer.draw(104, buttons[0].getX(), buttons[0].getY(), 1);

				if (buttons[0].getState() == 1)
				{
					swayOffset += swaySpeed * dt;
					if (swaySpeed < 0f)
					{
						// -0f compares equal to 0f, so this is a lower bound of zero.
						if (swayOffset <= -0f)
						{
							swayOffset = -0f;
							swaySpeed = -swaySpeed;
						}
					}
					else
					{
						if (swayOffset >= 15f)
						{
							swayOffset = 15f;
							swaySpeed = -swaySpeed;
						}
					}
					buttons[0].setRotation(swayOffset);
				}


				break;
			}
			case STATE_LEVELS:
			{
				levelTable.update(dt);
				break;
			}

			default:
				break;
		}

		// Process logic side triggers
		boolean fade = false;
		// Targets 9 and 27 reset the round and fade out toward hide. 10 opens MoreGames, 16 and 18
		// turn music off or on, and 17 and 19 flip sound, each of these saving its setting. 21
		// opens the level table.
		for (int i = 0; i < GameLogic.shotLog.size(); i++)
		{
			switch (GameLogic.shotLog.get(i).getTarget())
			{
				case 9:
				{
					lastAction = 9;
					GameState.resetRound();
					Gbd.renderer.startTransition(Transition.FadeOutToBlack);
					fade = true;
					break;
				}
				case 10:
				{
					GameController.showMoreGames();
					fadeTimer = 1.5f;
					break;
				}
				case 16:
				{
					Audio.stopMusic();
					Gbd.audio.setMusicEnabled(false);
					GameLogic.saveMusic();
					fade = true;
					break;
				}
				case 17:
				case 19:
				{
					Gbd.audio.setSoundEnabled(!Gbd.audio.isSoundEnabled());
					fade = true;
					GameLogic.saveSound();
					break;
				}
				case 18:
				{
					Gbd.audio.setMusicEnabled(true);
					Audio.playMusic();
					GameLogic.saveMusic();
					fade = true;
					break;
				}
				case 21:
				{
					levelTable.open();
					state = STATE_LEVELS;
					fade = true;
					break;
				}
				// Returning from the level table re-registers buttons and does not set fade.
				case 22:
				{
					state = STATE_BUTTONS;
					registerButtons();
					break;
				}
				case 27:
				{
					lastAction = 27;
					GameState.resetRound();
					Gbd.renderer.startTransition(Transition.FadeOutToBlack);
					fade = true;
					break;
				}

				default:
					break;
			}
		}
		// track runs at most once per frame, however many events set fade.
		if (fade)
			ActionTracker.track();
		GameLogic.shotLog.clear();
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

	@Override
	public final void onReset()
	{
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event)
	{
		synchronized (this)
		{
			// Back is ignored before ready or during the MoreGames delay. From the level table it
			// returns to the buttons; otherwise it kills the process.
			if (ready && !(fadeTimer > 0f))
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					switch (state)
					{
						case STATE_LEVELS:
							state = STATE_BUTTONS;
							registerButtons();
							break;
						default:
							android.os.Process.killProcess(android.os.Process.myPid());
							break;
					}
				}
			}
		}
		return false;
	}

	public final void hide()
	{
		// Just in case it was drawn
		if (background != null)
		{
			// Disposes the menu background and deactivates the renderer before the switch.
			background.dispose();
		}
		background = null;
		Gbd.renderer.setActive(false);
		// Switch to the next screen
		switch (lastAction)
		{
			// 27 leads to the ball picker; 9 and every other value start a game.
			case 27:
			{
				GameController.screenManager.setScreen(ScreenManager.ID_BALLS);
				break;
			}
			default:
				GameController.screenManager.setScreen(ScreenManager.ID_GAME);
				break;
		}
	}

	protected final void layoutButtons()
	{
		int len = buttonLayouts.length;
		for (int i = 0; i < len; i++)
		{
			buttons[i].
					init(
							(int) buttonLayouts[i][0],
							(int) buttonLayouts[i][1],
							(int) buttonLayouts[i][2],
							(int) buttonLayouts[i][3],
							(int) buttonLayouts[i][4],
							buttonLayouts[i][5],
							buttonLayouts[i][6],
							(int) buttonLayouts[i][7],
							buttonLayouts[i][8] != 0f);

			// Buttons with ids 7 and 8 switch to types 9 and 10 when music or sound is disabled.
			switch ((int) buttonLayouts[i][0])
			{
				case 7:
					if (!Gbd.audio.isMusicEnabled())
					{
						buttons[i].setType(9);
					}
					break;
				case 8:
					if (!Gbd.audio.isSoundEnabled())
					{
						buttons[i].setType(10);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Called by ScreenListener.disposeScreen, and again on returning from the level table through
	 * target 22 or the back key.
	 */
	protected final void registerButtons()
	{
		for (HoopAnimation hoop : buttons)
		{
			ScreenManager.sceneTracker.add(hoop);
		}
	}
}
