/*
 * Builds and draws a menu panel of five HoopAnimation buttons and, when GameState.lastLevel is 0,
 * a list of the three picked achievements with their progress and medal state. refresh must run
 * before draw. It registers the buttons with ScreenManager.sceneTracker, copies the picked ids,
 * chooses a layout table by lastLevel and initializes each button from one row of that table. draw
 * then renders the board and the achievement rows, read from AchievementManager.descriptions and
 * GameState counters, and updates every button. While GameController reports the more games bar as
 * shown, draw shifts the buttons by the offsets table.
 */
package com.game.basketballshoot.achievement;

import com.game.basketballshoot.GameController;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Font;

public final class AchievementPanel
{
        // Button layouts when lastLevel is 0
        private static float[][] defaultLayouts =
        {
                {5.0f, 176.0f, 615.0f, 176.0f, 375.0f, 0.55f, 0.05f, 7.0f, +1.0f},
                {6.0f, 400.0f, 615.0f, 400.0f, 375.0f, 0.55f, 0.05f, 7.0f, +1.0f},
                {2.0f, 624.0f, 615.0f, 624.0f, 375.0f, 0.55f, 0.05f, 7.0f, +1.0f},
                {7.0f, 688.0f, 692.0f, 688.0f, 452.0f, 0.55f, 0.05f, 7.0f, +1.0f},
                {8.0f, 772.0f, 692.0f, 772.0f, 452.0f, 0.55f, 0.05f, 7.0f, +1.0f}
        };

        // Button offsets when the more games bar is shown
        private static int[] defaultOffsets = new int[] { -16, -16, -16, 0, 0 };

        // Button layouts when lastLevel is 1
        private static float[][] roundLayouts = new float[][]
        {
                {5.0f, -80.0f, 168.0f, 400, 168, 0.35f, 0.05f, 7.0f, +1.0f},
                {6.0f, 880.0f, 250.0f, 400, 250, 0.35f, 0.05f, 7.0f, +1.0f},
                {2.0f, -80.0f, 332.0f, 400, 332, 0.35f, 0.05f, 7.0f, +1.0f},
                {7.0f, 360.0f, 886.0f, 360, 406, 0.55f, 0.05f, 7.0f, +1.0f},
                {8.0f, 440.0f, 886.0f, 440, 406, 0.55f, 0.05f, 7.0f, +1.0f}
        };

        // Button offsets when the more games bar is shown
        private static int[] roundOffsets = new int[] { -32, -32, -32, -36, -36 };

        // Points to one of the above layouts
        private float[][] layout;

        // Points to one of the above offsets
        private int[] offsets;

        // Achievement ids shown on the panel
        private int[] selected = new int[3];

        // Panel buttons
        private HoopAnimation[] rows = new HoopAnimation[5];

        /**
         * Constructor.
         */
        public AchievementPanel()
        {
                // Each of the five rows gets its own HoopAnimation once, and refresh later
                // reinitializes them in place, so a layout table may not have more rows than this
                // array.
                for (int i = 0; i < rows.length; i++)
                        rows[i] = new HoopAnimation();
        }

        /**
         * Refreshes layout.
         */
        public final void refresh()
        {
                // The tracker is cleared first, so it ends up holding exactly these five buttons
                // and repeated refresh calls do not add duplicates.
                ScreenManager.sceneTracker.clear();
                for (HoopAnimation row : rows)
                        ScreenManager.sceneTracker.add(row);

                // selected is a snapshot: picks changed in GameState after this call are not shown
                // until refresh runs again.
                for (int i = 0; i < 3; i++)
                        selected[i] = GameState.picked[i];

                // Picks the layout for the current mode
                switch (GameState.lastLevel)
                {
                        // Only lastLevel 0 or 1 selects tables. With any other value, layout and
                        // offsets keep whatever an earlier refresh set, so the first refresh needs
                        // 0 or 1.
                        case 0:
                                layout = defaultLayouts;
                                offsets = defaultOffsets;
                                break;
                        case 1:
                                layout = roundLayouts;
                                offsets = roundOffsets;
                                break;
                }

                // Initializes the buttons
                for (int i = 0, size = layout.length; i < size; i++)
                {
                        // Each row's nine columns go to init: columns 0 to 4 and 7 as ints, 5 and
                        // 6 as floats, and column 8 as a boolean that is true when nonzero. Column
                        // 0 is the button type checked below.
                        rows[i].init((int) layout[i][0], (int) layout[i][1], (int) layout[i][2], (int) layout[i][3], (int) layout[i][4],
                                layout[i][5], layout[i][6], (int) layout[i][7], layout[i][8] != 0);

                        // Buttons 7 and 8 show their off state when the setting is disabled
                        switch ((int) layout[i][0])
                        {
                                // Types 7 and 8 become 9 and 10 when music or sound is off, so the
                                // buttons show the audio settings as they were when refresh ran.
                                case 7:
                                        if (!Gbd.audio.isMusicEnabled())
                                                rows[i].setType(9);
                                        break;
                                case 8:
                                        if (!Gbd.audio.isSoundEnabled())
                                                rows[i].setType(10);
                                        break;
                        }
                }
        }

        /**
         * Draws achievement panel.
         * @param dt Elapsed time in seconds.
         */
        public final void draw(float dt)
        {
                // Draws board
                Gbd.renderer.drawTransformed(91, 400, 240, 7, 1, 1, 1, 401, 7, 0, false);

                // Board items move up 16 pixels while the more games bar is shown.
                int offsetY = GameController.isMoreGamesShown() ? -16 : 0;
                Gbd.renderer.draw(151, 400, 86 + offsetY, 7);

                // Draws achievements in games
                if (GameState.lastLevel == 0)
                {
                        // Rows start at y 162, or at 146 with the bar shown, and step by 65, so
                        // without the bar they sit at 162, 227 and 292.
                        offsetY += 162;
                        // Current progress of achievements 1 and 9
                        int currentCombo, currentLucky;
                        // Achievement descriptions
                        CharSequence[] descriptions = AchievementManager.descriptions;
                        // Achievement id
                        int id;

                        // Renders 3 achievement rows
                        for (int i = 0; i < 3; i++)
                        {
                                Gbd.renderer.draw(188, 400, offsetY, 7);

                                // Gets achievement id
                                id = selected[i];

                                // Renders description according to the achievement id
                                switch (id)
                                {
                                        case 1:
                                                // Gets current total combo count
                                                currentCombo = GameState.savedCombo;

                                                if (GameState.medalStatus[id] == 1)
                                                {
                                                        // While the achievement is in progress, the
                                                        // remaining count is appended; for example
                                                        // savedCombo 12 gives "Complete 30 CLEAN Shoot,18 to
                                                        // go."
                                                        Gbd.text.drawText(descriptions[id] + "," + (30 - currentCombo) + " to go.", 380,
                                                                offsetY - 10, 8, Font.Align.CENTER);
                                                }
                                                else
                                                {
                                                        Gbd.text.drawText(descriptions[id] + ".", 380, offsetY - 10, 8, Font.Align.CENTER);
                                                }
                                                break;
                                        case 9:
                                                currentLucky = GameState.longestCombo;

                                                if (GameState.medalStatus[id] == 1)
                                                {
                                                        // Same pattern against 20 for lucky balls; a
                                                        // longestCombo of 5 shows 15 to go.
                                                        Gbd.text.drawText(descriptions[id] + "," + (20 - currentLucky) + " to go.", 380,
                                                                offsetY - 10, 8, Font.Align.CENTER);
                                                }
                                                else
                                                {
                                                        Gbd.text.drawText(descriptions[id] + ".", 380, offsetY - 10, 8, Font.Align.CENTER);
                                                }
                                                break;
                                        default:
                                                // The other ids already end in a full stop and are
                                                // shown unchanged.
                                                Gbd.text.drawText(descriptions[id], 380, offsetY - 10, 8, Font.Align.CENTER);
                                                break;
                                }

                                // Draws completion image according to achievement status
                                switch (GameState.medalStatus[id])
                                {
                                        // Status 1 shows image 186. Status 2 shows the medal built
                                        // from the id's ball and rim images plus 187. Any other
                                        // status leaves the spot empty.
                                        case 1:
                                                Gbd.renderer.draw(186, 607, offsetY, 7);
                                                break;
                                        case 2:
                                                Gbd.renderer.draw(GameLogic.ballTable[id], 600, offsetY, 7);
                                                Gbd.renderer.draw(GameLogic.rimTable[id], 600, offsetY, 7);
                                                Gbd.renderer.draw(187, 607, offsetY, 7);
                                                break;
                                }

                                offsetY += 65;
                        }
                }

                // offsets is indexed in step with rows, so both hold five entries, and refresh
                // must have set offsets before the bar is shown.
                int idx = 0;
                for (HoopAnimation row : rows)
                {
                        row.update(dt);
                        if (GameController.isMoreGamesShown())
                        {
                                row.setOffsetY(offsets[idx]);
                        }
                        else
                        {
                                row.setOffsetY(0);
                        }
                        idx++;
                }
        }
}
