package com.game.basketballshoot.achievement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.Ranges;

/**
 * The shot preview: a world of its own with one practice ball, which Ball.applyDrag steps to draw
 * the dots of the path.
 */
public final class PhysicsWorld
{
        public final World world = new World(Ranges.gravity, true);

        public final Ball ball = new Ball(null, world, true);

        /**
         * Puts the ball at start (metres) with the velocity that Ball.shoot gives for this power
         * and angle.
         */
        public final void setPosition(Vector2 start, float power, float angle)
        {
                ball.getBody().setTransform(start, 0F);
                ball.mPower = power;
                ball.mAngle = angle;
                ball.shoot();
        }
}
