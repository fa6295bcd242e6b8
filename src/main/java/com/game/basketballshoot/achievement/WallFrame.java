package com.game.basketballshoot.achievement;

import com.game.basketballshoot.input.InputEvent;
import com.rabbit.gbd.Gbd;

/**
 * Shows the frame of the area a shot may be aimed in (x 30..770, y 30..450) after a touch fell
 * outside it, with a marker at the latest touch. It hides when a touch lands inside or after
 * SHOW_TIME.
 */
public final class WallFrame
{
        // Seconds the frame stays up after the last touch outside
        private static final float SHOW_TIME = 2.0f;

        private boolean shown;
        private float timer;

        // Latest touch point
        private float touchX;
        private float touchY;

        /**
         * Hides the frame.
         */
        public final void reset()
        {
                shown = false;
                timer = 0;
        }

        /**
         * Shows the frame; a touch outside the area fell.
         */
        public final void start()
        {
                shown = true;
                timer = 0;
        }

        /**
         * Hides the frame; a touch landed inside the area.
         */
        public final void finishTouch()
        {
                shown = false;
        }

        /**
         * Keeps the latest touch point.
         * @param e Touch event.
         */
        public final void onTouch(InputEvent e)
        {
                touchX = e.x;
                touchY = e.y;
        }

        /**
         * Hides the frame once it has been up for SHOW_TIME.
         * @param dt Elapsed time in seconds.
         */
        public final void update(float dt)
        {
                if (shown)
                {
                        timer += dt;
                        if (timer >= SHOW_TIME)
                                shown = false;
                }
        }

        /**
         * Draws the frame and the touch marker, faded with the screen transition.
         * @param progress Transition progress in percent, 100 when none runs.
         */
        public final void draw(int progress)
        {
                if (!shown)
                        return;

                float alpha = progress / 100f;
                Gbd.renderer.draw(28, 400, 240, 6, alpha, 1f, 1f, 0f);
                // Marker: the shot preview's dot
                Gbd.renderer.draw(22, touchX, touchY, 6, alpha, 1f, 1f, 0f);
        }
}
