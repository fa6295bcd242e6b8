/*
 * Forwards renderer callbacks to MainMenuScreen. disposeScreen lays out and registers the buttons,
 * then sets ready; pauseScreen calls hide to change screen; onEvent does nothing.
 */
package com.game.basketballshoot.gameplay;

import com.rabbit.gbd.graphics.g2d.FrameListener;
import com.rabbit.gbd.graphics.transition.TransitionListener;

final class ScreenListener implements TransitionListener, FrameListener
{
	private MainMenuScreen screen = null;

	ScreenListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void disposeScreen()
	{
		screen.layoutButtons();
		screen.registerButtons();
		screen.ready = true;
	}

	@Override
	public final void onEvent(int type)
	{
	}

	@Override
	public final void pauseScreen()
	{
		screen.hide();
	}

}
