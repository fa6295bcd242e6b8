package com.MoreGames.API;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the cross-promotion library's page opener: hands the address to the browser.
 */
public class PageOpener
{
	public static void open(Activity activity, String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
