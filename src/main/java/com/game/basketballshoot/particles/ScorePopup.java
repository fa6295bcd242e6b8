/*
 * Draws sprite 71 with a number beside it: it slides from y 193 to 115 while fading in, holds for
 * 1.25 s, then shrinks away over 0.4 s. The value set by show is drawn by NumberDrawer with the
 * frameIds set, laid out differently for values below 10. update advances and draws in every call.
 */
package com.game.basketballshoot.particles;

import com.game.basketballshoot.court.NumberDrawer;
import com.rabbit.gbd.Gbd;

public final class ScorePopup
  implements Effect
{
  private float x;
  private float y;
  private float startY;
  private float endY;
  private float alpha;
  private float time;
  private float speed;
  private float scale;
  private int value;
  private int state = 0;
  private static int[] frameIds = { 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83 };

  @Override
  public final void update(float delta)
  {
    switch (this.state) {
    case 1:
      // Speed grows 1.2 times per update, so the slide lasts a number of updates rather than a
      // fixed time: at delta 1/60 it needs 10 updates, at 1/30 it needs 7.
      this.time += this.speed * delta;
      this.speed *= 1.2F;
      if (this.time >= 0.35F) {
        this.time = 0.0F;

        // Snaps to the exact end values because the last step usually overshoots 0.35.
        this.alpha = 1.0F;
        this.y = 115.0F;

        this.state = 2;
      } else {
        this.alpha = (this.time / 0.35F);
        this.y = (this.startY + this.time / 0.35F * (this.endY - this.startY));
      }
      break;
    case 2:
      this.time += delta;
      if (this.time >= 1.25F)
        this.state = 3;
      break;
    case 3:
      this.scale -= 2.5F * delta;
      if (this.scale <= 0.0F) {
        this.scale = 0.0F;
        this.state = 0;
      }
      break;
    default:
      break;
    }

    Gbd.renderer.draw(71, this.x, this.y, 3, this.scale, this.alpha, this.alpha, 0.0F);

    int frameX;
    int frameY;
    int numberX;
    // With x at 104, a value below 10 puts the frame at 96 and the number at 110 with the frame at
    // y + 8; larger values use 81 and 97 with the frame at y + 12.
    if (this.value < 10) {
      frameX = (int)(this.x - 10.0F + 2.0F);

      frameY = (int)(this.y + 8.0F);
      numberX = (int)(this.x + 4.0F + 2.0F);
    } else {
      frameX = (int)(this.x - 23.0F);
      frameY = (int)(this.y + 12.0F);
      numberX = (int)(this.x - 7.0F);
    }

    Gbd.renderer.drawTransformed(frameIds[10], frameX, frameY, 3, 1.0F, 1.0F, this.scale, this.alpha, this.alpha, 0.0F, false);

    NumberDrawer.drawTintedNumber(this.value, numberX, (int)(this.y + 8.0F), 3, 13, 0, this.alpha, this.alpha, this.scale, frameIds);
  }

  public final void show(int value)
  {
    // Resets every field so a pooled popup restarts at y 193 with alpha 0.
    this.state = 1;

    this.x = 104.0F;
    this.y = 193.0F;
    this.startY = this.y;
    this.endY = 115.0F;
    this.alpha = 0.0F;

    this.time = 0.0F;
    this.scale = 1.0F;
    this.speed = 1.0F;
    this.value = value;
  }

  @Override
  public final boolean isFinished() {
    return this.state == 0;
  }

  public final void stop() {
    this.state = 0;
  }
}
