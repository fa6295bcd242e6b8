/*
 * Owns fixed pools of ten instances per effect type plus a list of the active ones. Each spawn
 * method starts the first idle instance of its type and appends it to the active list; when all
 * ten are busy the request is dropped without notice. update steps every active effect and removes
 * those that finish, and reset stops everything at once.
 */
package com.game.basketballshoot.particles;

import com.game.basketballshoot.core.GameState;
import com.badlogic.gdx.utils.Array;

public final class ParticleSystem
{
  private Array pool;
  private BallEffect[] balls;
  private BounceEffect[] bounces;
  private SparkEffect[] sparks;
  private ScorePopup[] popups;

  public ParticleSystem()
  {
    this.pool = new Array();

    this.balls = new BallEffect[10];
    for (int i = 0; i < 10; i++) {
      this.balls[i] = new BallEffect();
    }

    this.sparks = new SparkEffect[10];
    for (int j = 0; j < 10; j++) {
      this.sparks[j] = new SparkEffect();
    }

    this.popups = new ScorePopup[10];
    for (int k = 0; k < 10; k++) {
      this.popups[k] = new ScorePopup();
    }

    this.bounces = new BounceEffect[10];
    for (int l = 0; l < 10; l++)
      this.bounces[l] = new BounceEffect();
  }

  public final void reset()
  {
    // Clearing the list alone would leave instances in a running state that spawn never picks;
    // stopping each one returns all forty to idle.
    this.pool.clear();
    for (BallEffect ball : this.balls) {
      ball.stop();
    }

    for (SparkEffect spark : this.sparks) {
      spark.stop();
    }

    for (ScorePopup popup : this.popups) {
      popup.stop();
    }

    for (BounceEffect bounce : this.bounces)
      bounce.stop();
  }

  public final void update(float delta)
  {
    // iterate backwards so finished effects can be removed in place
    for (int i = this.pool.size - 1; i >= 0; i--) {
      Effect effect = (Effect)this.pool.get(i);
      effect.update(delta);
      if (effect.isFinished()) {
        this.pool.removeIndex(i);
      }
    }
  }

  public final void spawnBall(int kind)
  {
    // An instance is idle exactly when isFinished is true, and finished ones are removed from the
    // list in the same update, so a running instance is never restarted or listed twice.
    for (BallEffect ball : this.balls) {
      if (ball.isFinished()) {
        ball.start(kind);
        this.pool.add(ball);
        break;
      }
    }
  }

  public final void spawnSpark(int kind, int otherX, int otherY) {
    for (SparkEffect spark : this.sparks) {
      if (spark.isFinished()) {
        spark.start(kind);
        // start picks its own random position, so relocate must follow it or its placement would
        // be overwritten.
        spark.relocate(otherX, otherY);
        this.pool.add(spark);
        break;
      }
    }
  }

  public final boolean isEmpty() {
    // True once every spawned effect has finished, or right after reset.
    return this.pool.size == 0;
  }

  public final void spawnPopup() {
    for (ScorePopup popup : this.popups) {
      if (popup.isFinished()) {
        // The popup shows the current streak bonus plus one.
        popup.show(GameState.streakBonus + 1);
        this.pool.add(popup);
        break;
      }
    }
  }

  public final void spawnBounce() {
    for (BounceEffect bounce : this.bounces) {
      if (bounce.isFinished()) {
        bounce.start();
        this.pool.add(bounce);
        break;
      }
    }
  }
}
