package com.MoreGames.API;

import android.app.Activity;

/**
 * Stand-in for the cross-promotion library's more-games page: an empty activity (no network).
 */
public class MoreGames extends Activity
{
}
