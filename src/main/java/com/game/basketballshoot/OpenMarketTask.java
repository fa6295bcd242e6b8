/*
 * Opens the store listing for this app's own package through a market URI. GameController.rateApp
 * posts it to the application handler, where it runs.
 */
package com.game.basketballshoot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rabbit.gbd.Gbd;

final class OpenMarketTask implements Runnable
{
	public final void run()
	{
		Activity activity = (Activity) Gbd.app;
		Uri uri = Uri.parse("market://details?id="
				+ activity.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(marketIntent);
	}
}
