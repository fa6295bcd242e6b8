/*
 * Grows sprite frameIds[kind] in at a random spot over about 0.19 s, holds 1 s, then fades it over
 * 0.5 s, drawing the GameState.hearts value captured at start with the matching frameTable row.
 * kind must be 0, 1 or 2, the length of both tables. ParticleSystem calls start and then relocate,
 * which can move the spark clear of another position.
 */
package com.game.basketballshoot.particles;

import com.badlogic.gdx.math.MathUtils;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.NumberDrawer;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.Frames;

public final class SparkEffect
  implements Effect
{
  private int x;
  private int y;
  private int kind;
  private int state = 0;

  private float holdTime;

  private int layer;

  private float grow;

  private float fadeAmount;
  private static int[] frameIds = { 38, 39, 40 };

  private static int[][] frameTable = { { 41, 42, 43, 44, 45, 46, 47, 48, 49, 50 }, { 51, 52, 53, 54, 55, 56, 57, 58, 59, 60 }, { 61, 62, 63, 64, 65, 66, 67, 68, 69, 70 } };

  @Override
  public final void update(float delta)
  {
    switch (this.state) {
    case 1:
      this.grow += 5.3F * delta;
      if (this.grow >= 1.0F) {
        this.grow = 1.0F;
        this.state = 2;
      }
      break;
    case 2:
      this.holdTime += delta;
      if (this.holdTime >= 1.0F)
        this.state = 3;
      break;
    case 3:
      this.fadeAmount -= 2.0F * delta;
      if (this.fadeAmount <= 0.0F) {
        this.fadeAmount = 0.0F;
        this.state = 0;
      }
      break;
    default:
      break;
    }

    // Nothing is drawn while grow or fadeAmount is 0, so unlike the other effects the finishing
    // update draws nothing.
    if ((this.fadeAmount == 0.0F) || (this.grow == 0.0F)) {
      return;
    }

    Gbd.renderer.drawTransformed(frameIds[this.kind], this.x, this.y, 1, 1.0F, 1.0F, this.fadeAmount, this.grow, this.grow, 0.0F, false);

    float scale = 1.0F * this.grow;

    // Values below 10 sit further left: with x at 220 the number starts at 176, otherwise at 190.
    int numberX = this.layer < 10 ? this.x - 12 - 32 : this.x - 30;

    NumberDrawer.drawTintedNumber(this.layer, numberX, this.y - 15, 1, 30, 1, scale, scale, this.fadeAmount, frameTable[this.kind]);
  }

  public final void start(int kind)
  {
    // Both bounds are inclusive, so x spans 200 to 264 and y 194 to 256.
    this.x = MathUtils.random(200, 264);
    this.y = MathUtils.random(194, 256);
    this.kind = kind;
    // Captured once here; later changes to hearts do not alter the shown number.
    this.layer = GameState.hearts;
    this.holdTime = 0.0F;
    this.grow = 0.0F;
    this.fadeAmount = 1.0F;
    this.state = 1;
  }

  public final void relocate(int otherX, int otherY) {
    this.x = MathUtils.random(200, 264);
    this.y = MathUtils.random(194, 256);

    // When Frames.collides returns true, x moves past the other position by frame 24's width plus
    // frame 38's offset and y is rolled again; the new spot is not tested again.
    if (Frames.collides(otherX, otherY, this.x, this.y))
    {
      this.x = (otherX + Frames.get(24).getWidth() + Frames.get(38).getOffset());

      this.y = MathUtils.random(194, 256);
    }
  }

  @Override
  public final boolean isFinished() {
    return this.state == 0;
  }

  public final void stop() {
    this.state = 0;
  }
}
