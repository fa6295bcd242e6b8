package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.court.ReleaseListener;
import com.rabbit.gbd.graphics.b.a;

/**
 * Forwards to GameScreen. a lays out and releases buttons before access$000. onRelease truncates
 * coordinates for selectAt.
 */
final class GameScreenCallback
  implements ReleaseListener, a
{
  private GameScreen screen;

  GameScreenCallback(GameScreen screen)
  {
    this(screen, (byte)0);
  }

  private GameScreenCallback(GameScreen screen, byte ignored)
  {
    this.screen = screen;
  }

  @Override
  public final void a()
  {
    this.screen.layoutButtons();
    this.screen.releaseButtons();
    GameScreen.access$000(this.screen);
  }

  @Override
  public final void onRelease(float x, float y)
  {
    this.screen.selectAt((int)x, (int)y);
  }

  @Override
  public final void b()
  {
    this.screen.hide();
  }
}
