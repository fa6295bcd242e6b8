package com.game.basketballshoot.achievement;

import com.game.basketballshoot.core.GameState;
import com.rabbit.gbd.Gbd;

/**
 * Blinks a highlight for 3 s. While locked, it keeps blinking until GameState.tipCount reaches 0.
 */
public final class BlinkEffect
{
        // True if the effect is running
        private boolean active;

        // Elapsed time
        private float timer;

        // Visibility
        private boolean visible;

        // If the blinking effect is locked
        private boolean locked;

        /**
         * Constructor.
         */
        public BlinkEffect ()
        {
                active = false;
                timer = 0;
                locked = false;
        }

        /**
         * Starts blinking effect.
         */
        public final void start()
        {
                // Calling start while it is already running does not restart the timer.
                if (!active)
                {
                        timer = 0;
                        visible = false;
                        active = true;
                }
        }

        /**
         * Updates blinking effect.
         * @param dt Elapsed time in seconds.
         */
        public final void render(float dt)
        {
                // If not active, then returns
                if (!active)
                {
                        // Nothing is drawn at all while inactive, including the two base sprites.
                        return;
                }

                // While locked and tipCount is not 0, the timer keeps growing past 3 and blinking
                // continues.
                timer += dt;
                // Stops after 3 seconds, unless it is locked while tipCount is not 0
                if (timer >= 3 && (!locked || GameState.tipCount == 0))
                {
                        // The timer is clamped to 3 before the visibility check. (int)(3 / 0.35) =
                        // 8 is even, so the last frame is hidden.
                        timer = 3;
                        active = false;
                }

                // Updates blinking item's visibility
                if ((int) (timer / 0.35f) % 2 == 1)
                {
                        // Each blink period is 0.7 s, and the highlight is shown in its second
                        // half. At 0.4 s, (int)(0.4 / 0.35) = 1, which is odd, so it is visible.
                        visible = true;
                }
                else
                {
                        visible = false;
                }

                // Resets timer once stopped
                if (!active)
                {
                        timer = 0;
                }

                if (visible)
                {
                        Gbd.renderer.draw(175, 400, 160, 5);
                }

                Gbd.renderer.draw(173, 400, 160, 5);
                Gbd.renderer.draw(165, 424, 150, 5);
        }

        /**
         * Locks the blinking effect and starts it.
         */
        public final void lock()
        {
                // Sets the lock even when the effect is already running. In that case the timer is
                // not restarted.
                locked = true;
                if (!active)
                {
                        timer = 0;
                        visible = false;
                        active = true;
                }
        }

        /**
         * Returns if the blinking effect is locked.
         */
        public final boolean isLocked ()
        {
                return locked;
        }

        /**
         * Stops blinking effect.
         */
        public final void stop()
        {
                // Both flags are cleared here. stopWhenIdle leaves locked set.
                active = false;
                locked = false;
        }

        /**
         * Stops blinking effect when tipCount is 0.
         */
        public final void stopWhenIdle()
        {
                // It does nothing while tipCount is not 0, whether or not the effect is locked.
                if (GameState.tipCount == 0)
                        active = false;
        }
}
