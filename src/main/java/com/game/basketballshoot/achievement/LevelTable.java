package com.game.basketballshoot.achievement;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Font;

/**
 * The scrolling table of the 30 levels with their status, and a back button (type 13, code 22).
 */
public final class LevelTable
{
        // Row spacing, and the centres of the first and last visible rows when not scrolled
        private static final int ROW_HEIGHT = 65;
        private static final int FIRST_ROW_Y = 162;
        private static final int LAST_ROW_Y = 357;

        // Back button
        private HoopAnimation backButton = new HoopAnimation();

        // Vertical scroller of the list (court.Backboard, not the hoop of this package)
        private com.game.basketballshoot.court.Backboard scroller = new com.game.basketballshoot.court.Backboard();

        /**
         * Registers the back button and the scroller, and scrolls to the first row.
         */
        public final void open()
        {
                ScreenManager.sceneTracker.clear();

                backButton.init(13, -60, 440, 60, 440, 0.35f, 0.05f, 5, true);
                ScreenManager.sceneTracker.add(backButton);

                int top = FIRST_ROW_Y - ROW_HEIGHT / 2;
                int bottom = LAST_ROW_Y + ROW_HEIGHT / 2;
                scroller.axisMask = 2;
                scroller.posY = 0;
                scroller.velY = 0;
                scroller.setBounds(top, 800, bottom);
                // Fully scrolled, the last row sits at LAST_ROW_Y.
                scroller.setMinY(-(AchievementManager.descriptions.length * ROW_HEIGHT - (LAST_ROW_Y - FIRST_ROW_Y + ROW_HEIGHT)));
                ScreenManager.sceneTracker.add(scroller);
        }

        /**
         * Scrolls and draws the table.
         * @param dt Elapsed time in seconds.
         */
        public final void update(float dt)
        {
                scroller.update(dt);
                backButton.update(dt);

                // Draws board
                Gbd.renderer.drawTransformed(91, 400, 240, 4, 1f, 1f, 1f, 401f, 7f, 0f, false);

                CharSequence[] descriptions = AchievementManager.descriptions;
                int y = FIRST_ROW_Y + (scroller.posY >> 16);
                for (int i = 0; i < descriptions.length; i++, y += ROW_HEIGHT)
                {
                        // Only rows whose centre lies in the list area are drawn.
                        if (y < FIRST_ROW_Y - ROW_HEIGHT / 2 || y > LAST_ROW_Y + ROW_HEIGHT / 2)
                                continue;

                        Gbd.renderer.draw(188, 400, y, 7);

                        // Descriptions 1 and 9 have no trailing period, as in AchievementPanel.
                        if (i == 1 || i == 9)
                                Gbd.text.drawText(descriptions[i] + ".", 380, y - 10, 8, Font.Align.CENTER);
                        else
                                Gbd.text.drawText(descriptions[i], 380, y - 10, 8, Font.Align.CENTER);

                        switch (GameState.medalStatus[i])
                        {
                                case 1:
                                        Gbd.renderer.draw(186, 607, y, 7);
                                        break;
                                case 2:
                                        Gbd.renderer.draw(GameLogic.ballTable[i], 600, y, 7);
                                        Gbd.renderer.draw(GameLogic.rimTable[i], 600, y, 7);
                                        Gbd.renderer.draw(187, 607, y, 7);
                                        break;
                        }
                }
        }
}
