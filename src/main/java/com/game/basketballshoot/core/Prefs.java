/*
 * Thin wrapper over the SharedPreferences file "config", opened in mode 0 through the running
 * Activity on every call. Reads fall back to the given default when no preferences object is
 * returned, and each write uses commit, which stores synchronously, so the value is persisted
 * before the method returns.
 */
package com.game.basketballshoot.core;

import android.app.Activity;
import android.content.SharedPreferences;

import com.rabbit.gbd.Gbd;

public final class Prefs
{
  public static int getInt(String key, int defaultValue)
  {
    SharedPreferences prefs = openPrefs(0);
    if (prefs != null) {
      return prefs.getInt(key, defaultValue);
    }
    return defaultValue;
  }

  private static SharedPreferences openPrefs(int mode)
  {
    Activity activity = (Activity)Gbd.app;
    return activity.getSharedPreferences("config", mode);
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    SharedPreferences prefs = openPrefs(0);
    if (prefs != null) {
      return prefs.getBoolean(key, defaultValue);
    }
    return defaultValue;
  }

  public static void putInt(String key, int value) {
    SharedPreferences prefs = openPrefs(0);
    if (prefs != null)
      prefs.edit().putInt(key, value).commit();
  }

  public static void putBoolean(String key, boolean value)
  {
    SharedPreferences prefs = openPrefs(0);
    if (prefs != null)
      prefs.edit().putBoolean(key, value).commit();
  }
}
