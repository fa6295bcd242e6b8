/*
 * Owns one instance of each of the four screens and forwards update, key, touch and reset calls to
 * the current one. setScreen clears the shared sceneTracker, then calls the chosen screen's own
 * start method. The no-argument update reads the frame delta, which GameController caps at 1/30 s,
 * updates audio, then updates the current screen.
 */
package com.game.basketballshoot.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.core.GameListener;
import com.game.basketballshoot.scene.SceneTracker;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.Time;

public final class ScreenManager implements GameListener
{
	/**
	 * Shared by every screen for touch targets. Each switch clears it, so a screen must register
	 * its objects again.
	 */
	public static SceneTracker sceneTracker = new SceneTracker();

	/**
	 * Screen that is now on focus.
	 */
	private GameListener currentScreen = null;

	private LoadingScreen introScreen = new LoadingScreen();
	private GameScreen2 gameScreen = new GameScreen2();
	private MainMenuScreen menuScreen = new MainMenuScreen();
	private GameScreen ballsScreen = new GameScreen();

	public ScreenManager()
	{
		sceneTracker.clear();
	}


	public final void reset()
	{
		setScreen(ScreenManager.ID_INTRO);
		Gbd.renderer.reset();
	}

	@Override
	public final void update(float elapsedTime)
	{
		if (currentScreen != null)
		{
			currentScreen.update(elapsedTime);
		}
	}

	/**
	 * ID_INTRO is private, so outside callers reach the intro only through reset.
	 */
	private static final int ID_INTRO = 0;
	public static final int ID_MAINMENU = 1;
	public static final int ID_GAME = 2;
	public static final int ID_BALLS = 3;

	/**
	 * Establece la siguiente pantalla.
	 */
	public final void setScreen(int nextScreen)
	{
		sceneTracker.clear();

		// An unknown id leaves the current screen unchanged, although the tracker has already been
		// cleared.
		switch (nextScreen)
		{
			case ID_INTRO:
				currentScreen = introScreen;
				introScreen.reset();
				break;
			case ID_MAINMENU:
			{
				currentScreen = menuScreen;
				menuScreen.show();
				break;
			}
			case ID_GAME:
				currentScreen = gameScreen;
				gameScreen.startLevel();
				break;
			case ID_BALLS:
			{
				currentScreen = ballsScreen;
				ballsScreen.show();
				break;
			}


			default:
				break;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return (currentScreen != null) ? currentScreen.onKeyDown(keyCode, event)
				: false;
	}

	@Override
	public final boolean onTouch(MotionEvent event)
	{
		// The tracker sees each touch before the current screen does, and the event is always
		// reported as unhandled.
		sceneTracker.onTouch(event);

		if (currentScreen != null)
		{
			currentScreen.onTouch(event);
		}
		return false;
	}

	public final void update()
	{
		float elapsedTime = Time.getDelta();
		Audio.update();
		update(elapsedTime);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return (currentScreen != null) ? currentScreen.onKeyUp(keyCode, event)
				: false;
	}

	@Override
	public final void onReset()
	{
		if (currentScreen != null)
		{
			currentScreen.onReset();
		}
	}

}
