package com.game.basketballshoot.achievement;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.court.NumberDrawer;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Font;

/**
 * Shown when a round is cleared. The round's score (roundScore) is counted into the total (totalScore), so
 * their sum, which the HUD shows, stays the same. Then the next button (type 3, code 12) appears.
 */
public final class ResultPanel
{
        // Next round button
        private HoopAnimation nextButton = new HoopAnimation();

        // True once the next button is initialized and registered
        private boolean buttonShown;

        /**
         * Prepares the panel.
         */
        public final void reset()
        {
                ScreenManager.sceneTracker.clear();
                nextButton.reset();
                buttonShown = false;
        }

        /**
         * Counts the score and draws the panel.
         * @param dt Elapsed time in seconds.
         */
        public final void update(float dt)
        {
                // Draws board and title
                Gbd.renderer.drawTransformed(91, 400, 240, 6, 1f, 1f, 1f, 401f, 7f, 0f, false);
                Gbd.renderer.draw(29, 400, 110, 7);

                // Moves one step of the round's score into the total each frame
                if (GameState.roundScore > 0)
                {
                        int step = Math.min(GameLogic.randomForScore(GameState.roundScore), GameState.roundScore);
                        GameState.roundScore -= step;
                        GameState.totalScore += step;
                }
                else if (!buttonShown)
                {
                        nextButton.init(3, 400, 615, 400, 375, 0.55f, 0.05f, 7, true);
                        ScreenManager.sceneTracker.add(nextButton);
                        buttonShown = true;
                }

                // Draws round score and total
                Gbd.text.drawText("Round", 400, 165, 8, Font.Align.CENTER);
                NumberDrawer.drawNumberSimple(GameState.roundScore, 400, 195, 7, 11, 2, GameLogic.scoreTable);
                Gbd.text.drawText("Total", 400, 250, 8, Font.Align.CENTER);
                NumberDrawer.drawNumberSimple(GameState.totalScore, 400, 280, 7, 11, 2, GameLogic.scoreTable);

                if (buttonShown)
                        nextButton.update(dt);
        }
}
