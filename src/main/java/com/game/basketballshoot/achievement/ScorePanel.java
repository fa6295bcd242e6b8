package com.game.basketballshoot.achievement;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.court.NumberDrawer;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Font;

/**
 * Shown at game over. The final score is recorded on reset and counted up on screen; then the
 * restart (type 6, code 15) and menu (type 2, code 11) buttons appear.
 */
public final class ScorePanel
{
        // Restart and menu buttons
        private HoopAnimation restartButton = new HoopAnimation();
        private HoopAnimation menuButton = new HoopAnimation();

        // Final score and the part of it shown so far
        private int finalScore;
        private int shownScore;

        // True once the buttons are initialized and registered
        private boolean buttonsShown;

        /**
         * Records the final score and prepares the panel.
         */
        public final void reset()
        {
                finalScore = GameState.roundScore + GameState.totalScore;
                // recordScore sets newRank, so the best score is read after it.
                GameLogic.recordScore(finalScore);
                GameState.bestScore = GameState.topScores[0];
                GameLogic.checkFirstUnlock();

                ScreenManager.sceneTracker.clear();
                restartButton.reset();
                menuButton.reset();
                buttonsShown = false;
                shownScore = 0;
        }

        /**
         * Counts the score up and draws the panel.
         * @param dt Elapsed time in seconds.
         */
        public final void update(float dt)
        {
                // Draws board and title
                Gbd.renderer.drawTransformed(91, 400, 240, 6, 1f, 1f, 1f, 401f, 7f, 0f, false);
                Gbd.renderer.draw(30, 400, 110, 7);

                if (shownScore < finalScore)
                {
                        shownScore += GameLogic.randomForScore(finalScore - shownScore);
                        if (shownScore > finalScore)
                                shownScore = finalScore;
                }
                else if (!buttonsShown)
                {
                        restartButton.init(6, 300, 615, 300, 375, 0.55f, 0.05f, 7, true);
                        menuButton.init(2, 500, 615, 500, 375, 0.55f, 0.05f, 7, true);
                        ScreenManager.sceneTracker.add(restartButton);
                        ScreenManager.sceneTracker.add(menuButton);
                        buttonsShown = true;
                }

                // Draws score and best score
                Gbd.text.drawText("Score", 400, 165, 8, Font.Align.CENTER);
                NumberDrawer.drawNumberSimple(shownScore, 400, 195, 7, 11, 2, GameLogic.scoreTable);
                Gbd.text.drawText("Best", 400, 250, 8, Font.Align.CENTER);
                NumberDrawer.drawNumberSimple(GameState.bestScore, 400, 280, 7, 11, 2, GameLogic.scoreTable);

                if (buttonsShown)
                {
                        // Rank 0 means the final score is the new best.
                        if (GameState.newRank == 0)
                                Gbd.text.drawText("New record!", 400, 320, 8, Font.Align.CENTER);
                        restartButton.update(dt);
                        menuButton.update(dt);
                }
        }
}
