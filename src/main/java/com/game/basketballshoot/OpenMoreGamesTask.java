/*
 * Tells the MoreGames manager, when present, that it is opening, starts the MoreGames activity,
 * and sets the flag that GameController.pause checks before calling onReturn.
 */
package com.game.basketballshoot;

import android.app.Activity;
import android.content.Intent;

import com.MoreGames.API.MoreGames;
import com.rabbit.gbd.Gbd;

final class OpenMoreGamesTask implements Runnable
{
	public final void run()
	{
		if (GameController.moreGames != null)
		{
			GameController.moreGames.onOpen();
		}
		Activity activity = (Activity) Gbd.app;
		Intent intent = new Intent(activity, MoreGames.class);
		activity.startActivity(intent);
		GameController.moreGamesOpen = true;
	}
}
