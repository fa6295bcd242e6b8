package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.court.ReleaseListener;
import com.rabbit.gbd.graphics.transition.TransitionListener;

/**
 * Forwards to GameScreen. disposeScreen lays out and registers buttons before canExit is set. onRelease truncates
 * coordinates for selectAt.
 */
final class GameScreenCallback
  implements ReleaseListener, TransitionListener
{
  private GameScreen screen;

  GameScreenCallback(GameScreen screen)
  {
    this.screen = screen;
  }

  @Override
  public final void disposeScreen()
  {
    this.screen.layoutButtons();
    this.screen.registerButtons();
    this.screen.canExit = true;
  }

  @Override
  public final void onRelease(float x, float y)
  {
    this.screen.selectAt((int)x, (int)y);
  }

  @Override
  public final void pauseScreen()
  {
    this.screen.hide();
  }
}
