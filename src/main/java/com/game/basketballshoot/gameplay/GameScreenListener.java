/*
 * Passes renderer callbacks to GameScreen2. disposeScreen enables input and picks state 1, or
 * state 8 in bonus mode. Frame events draw wallFrame with their progress, and pauseScreen hands
 * control to onResume, which leaves or restarts.
 */
package com.game.basketballshoot.gameplay;

import com.rabbit.gbd.graphics.g2d.FrameListener;
import com.rabbit.gbd.graphics.transition.TransitionListener;

final class GameScreenListener
  implements TransitionListener, FrameListener
{
  private GameScreen2 screen;

  GameScreenListener(GameScreen2 screen)
  {
    this.screen = screen;
  }

  @Override
  public final void disposeScreen()
  {
    this.screen.inputEnabled = true;
    if (!this.screen.bonusMode)
    {
      this.screen.state = 1;
    }
    else
    {
      this.screen.state = 8;
    }
  }

  @Override
  public final void onEvent(int progress)
  {
    // wallFrame is created only in startLevel, so it can still be null here.
    if (this.screen.wallFrame != null)
      this.screen.wallFrame.draw(progress);
  }

  @Override
  public final void pauseScreen()
  {
    this.screen.onResume();
  }
}
