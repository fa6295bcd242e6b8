/*
 * Entry activity. It builds the GameController, hands it to the framework through initialize,
 * loads audio, then creates MoreGames with itself as ad listener. Key and touch events go through
 * GameController to the ScreenManager.
 */
package com.game.basketballshoot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.ads.am;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication implements am
{
	private GameController gameController;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		gameController = new GameController();
		initialize(this, gameController);

		Gbd.audio.load();
		Gbd.audio.init();

		// Runs after the controller exists; the screens later use GameController.moreGames without
		// null checks.
		GameController.initAds(this, this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return GameController.keyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return GameController.keyUp(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return GameController.touchDown(event);
	}

	/**
	 * The ad listener callback closes MoreGames.
	 */
	@Override
	public final void a()
	{
		GameController.closeMoreGames();
	}
}
