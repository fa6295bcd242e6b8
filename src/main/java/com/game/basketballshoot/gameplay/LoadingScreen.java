/*
 * Sets the game up before the first screen: reset loads the stored settings, prepares the
 * achievement slots, records the minute and starts the music, and the first update hands control
 * to the main menu. Keys and touches are all refused with false, so the intro never consumes
 * input.
 */
package com.game.basketballshoot.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.GameController;
import com.game.basketballshoot.achievement.AchievementManager;
import com.game.basketballshoot.core.GameListener;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.sound.Audio;

/**
 * The intro: loads the stored settings and starts the music, then opens the main menu on its first
 * frame.
 */
public final class LoadingScreen implements GameListener
{
	public final void reset()
	{
		GameLogic.loadSettings();
		AchievementManager.initSlots();
		GameLogic.recordMinute();
		Audio.playMusic();
	}

	@Override
	public final void update(float dt)
	{
		GameController.screenManager.setScreen(ScreenManager.ID_MAINMENU);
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
		return false;
	}
}
