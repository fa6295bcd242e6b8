package com.game.basketballshoot.achievement;

/**
 * One achievement notification slot of AchievementManager.
 */
public final class ShotParams
{
        // 0 free, 1 sliding in, 2 holding, 3 sliding out, 4 waiting to start
        public int state;

        // Seconds in the current state
        public float timer;

        // Centre, as AchievementPanel's rows
        public int x = 400;

        // Starts above the screen
        public float y = -38;

        // Above the panels (7) and their texts (8)
        public int layer = 9;

        // Achievement shown
        public int achievementId;
}
