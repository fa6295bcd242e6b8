package com.MoreGames.API;

import android.app.Activity;

import com.google.ads.am;

/**
 * Stand-in for the cross-promotion library's manager (no network): the more-games bar's
 * visibility, and the page's open and return.
 */
public class MoreGamesManager
{
	private final am listener;
	private boolean shown = true;

	public MoreGamesManager(Activity activity, am listener)
	{
		this.listener = listener;
	}

	public void setVisible(boolean visible)
	{
		shown = visible;
	}

	/**
	 * Whether the more-games bar is showing.
	 */
	public boolean isShown()
	{
		return shown;
	}

	/**
	 * Closes the bar.
	 */
	public void close()
	{
		shown = false;
	}

	/**
	 * The page is about to open.
	 */
	public void onOpen()
	{
		ActionTracker.track();
	}

	/**
	 * Back from the page: the listener closes more games.
	 */
	public void onReturn()
	{
		listener.a();
	}
}
