/*
 * Callback contract for a game screen: a per-frame update given elapsed time, key and touch
 * handlers that return a boolean, and a reset hook.
 */
package com.game.basketballshoot.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract interface GameListener
{
  public abstract void update(float delta);

  public abstract boolean onKeyDown(int keyCode, KeyEvent event);

  public abstract boolean onTouch(MotionEvent event);

  public abstract void onReset();

  public abstract boolean onKeyUp(int keyCode, KeyEvent event);
}
