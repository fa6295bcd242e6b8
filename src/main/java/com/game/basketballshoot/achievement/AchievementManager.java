/*
 * Tracks achievement progress and shows unlock notifications for the three achievement ids in
 * GameState.picked, using static state shared by every caller. onScore adds each shot's results to
 * game-wide and round-wide counters, and resetRound and resetSession clear them. update tests each
 * picked id whose medalStatus is 1 against its counter or a GameState threshold. A met condition
 * goes to startAchievement, which calls into GameLogic, plays a sound and claims one of two
 * notification slots; update then moves each slot through its slide-in, hold, slide-out or wait
 * states and draws it. initSlots must run before update or startAchievement, and both tracking and
 * drawing stop while GameState.lastLevel is not 0.
 */
package com.game.basketballshoot.achievement;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Font;

public final class AchievementManager
{
        // Number of slots for showing achievement animation
        private static final int SLOTS_COUNT = 2;

        // Achievement notification slots
        private static ShotParams[] slots;

        // CLEAN shots in the current game
        private static int cleanShoots;

        // Points in the current game
        private static int points;

        // Consecutive combos in the current game
        private static int cleanStreak;

        // Consecutive CLEAN shots in the current game
        private static int comboCount;

        // CLEAN shots on the current round
        private static int luckyBalls;

        // Points on current round
        private static int roundPoints;

        // Consecutive combos on the current round
        private static int roundCleanStreak;

        // Consecutive CLEAN shots on the current round
        private static int sessionLucky;

        // Achievement descriptions
        public static final CharSequence[] descriptions =
        {
                "Run the game.",
                "Complete 30 CLEAN Shoot",
                "Complete 5 combos on the 4th round.",
                "Reach the 5th round.",
                "Complete 5 CLEAN Shoot in a game.",
                "Gain 50000 points.",
                "Complete 3 CLEAN Shoot on the 2th round.",
                "Gain 30000 points before the 5th round.",
                "Reach 3th round without CLEAN Shoot.",
                "Shoot 20 lucky balls",
                "Complete 10 CLEAN Shoot in a game.",
                "Complete 15 combos in a game.",
                "Gain 6000 points on 6th round.",
                "Reach the 8th round.",
                "Gain 80000 points.",
                "Complete 20 CLEAN Shoot in a game.",
                "Complete 4 CLEAN Shoot combos in a game.",
                "Complete 8 combos on the 7th round.",
                "Gain 8000 points on 9th round.",
                "Reach the 12th round.",
                "Complete 25 combos in a game.",
                "Complete 25 CLEAN Shoot in a game.",
                "Complete 35 combos in a game.",
                "Complete 6 CLEAN Shoot combos in a game.",
                "Reach 5th round without CLEAN Shoot.",
                "Gain 130000 points.",
                "Reach the 18th round.",
                "Gain 180000 points.",
                "Complete 50 combos in a game.",
                "Complete 8 CLEAN Shoot combos in a game."
        };

        /**
         * Initializes slots.
         */
        public static void initSlots()
        {
                // Only the first call allocates, so calling it again keeps the existing slots and
                // their states and does not cancel a running notification.
                if (slots == null)
                {
                        slots = new ShotParams[SLOTS_COUNT];
                        // Every slot is filled with a new ShotParams, because update and
                        // startAchievement read state on each slot without null checks.
                        for (int i = 0; i < slots.length; i++)
                                slots[i] = new ShotParams();
                }
        }

        /**
         * Checks the picked achievements and updates and draws the notifications.
         * @param dt Elapsed time in seconds.
         */
        public static void update(float dt)
        {
                // Achievements are only tracked when lastLevel is 0
                if (GameState.lastLevel != 0)
                        return;

                // Loops through 3 picked achievements
                for (int i = 0; i < 3; i++)
                {
                        // Gets one of picked achievement ids
                        int id = GameState.picked[i];
                        // Skips achievements that are not in progress
                        if (GameState.medalStatus[id] != 1)
                                continue;

                        // Checks the achievement's condition
                        switch (id)
                        {
                                // Case labels are achievement ids and also index descriptions, so
                                // each test pairs with the text at the same index. Id 0 has no
                                // case and is never started here. While medalStatus[id] stays 1, a
                                // met condition calls startAchievement again on every frame.
                                case 1:
                                        // savedCombo grows in onScore by each shot's clean count
                                        // only while achievement 1 is in progress, and resetRound
                                        // and resetSession leave it untouched.
                                        if (GameState.savedCombo >= 30)
                                                startAchievement(id);
                                        break;
                                case 2:
                                        // The game-wide combo total cleanStreak must be at least 5
                                        // and roundCleanStreak must be nonzero, so the combo run
                                        // must still be going in this round; a shot with no combos
                                        // zeroes both. The text names the 4th round while the test
                                        // is rating 3, the same one-apart pairing used by ids 3,
                                        // 6, 12, 13, 17, 18, 19 and 26.
                                        if (GameState.rating == 3 && cleanStreak >= 5 && roundCleanStreak > 0)
                                                startAchievement(id);
                                        break;
                                case 3:
                                        if (GameState.rating >= 4)
                                                startAchievement(id);
                                        break;
                                case 4:
                                        if (cleanShoots >= 5)
                                                startAchievement(id);
                                        break;
                                case 5:
                                        // points is the game total from onScore; for example three
                                        // shots of 20000 make 60000, which passes this test on the
                                        // next update.
                                        if (points >= 50000)
                                                startAchievement(id);
                                        break;
                                case 6:
                                        // luckyBalls is the round's sum of clean counts and is
                                        // cleared by resetSession, so the 3 must come within the
                                        // round where rating is 1.
                                        if (GameState.rating == 1 && luckyBalls >= 3)
                                                startAchievement(id);
                                        break;
                                case 7:
                                        // This is met when the game total reaches 30000 while
                                        // rating is still 0 to 3; once rating is 4 or more, this
                                        // id can no longer be started.
                                        if (GameState.rating < 4 && points >= 30000)
                                                startAchievement(id);
                                        break;
                                case 8:
                                        // cleanShoots == 0 means that no shot in the current game
                                        // had a positive clean count, and only resetRound clears
                                        // it again.
                                        if (GameState.rating >= 2 && cleanShoots == 0)
                                                startAchievement(id);
                                        break;
                                case 9:
                                        // Like savedCombo, longestCombo grows only in onScore, by
                                        // the consecutive argument, while achievement 9 is in
                                        // progress.
                                        if (GameState.longestCombo >= 20)
                                                startAchievement(id);
                                        break;
                                case 10:
                                        if (cleanShoots >= 10)
                                                startAchievement(id);
                                        break;
                                case 11:
                                        // cleanStreak grows only while every shot brings combos >
                                        // 0, and one shot without combos resets it, so 15 needs an
                                        // unbroken run.
                                        if (cleanStreak >= 15)
                                                startAchievement(id);
                                        break;
                                case 12:
                                        // roundPoints holds only the points since the last
                                        // resetSession, so the 6000 must be scored within the
                                        // round where rating is 5.
                                        if (GameState.rating == 5 && roundPoints >= 6000)
                                                startAchievement(id);
                                        break;
                                case 13:
                                        if (GameState.rating >= 7)
                                                startAchievement(id);
                                        break;
                                case 14:
                                        if (points >= 80000)
                                                startAchievement(id);
                                        break;
                                case 15:
                                        if (cleanShoots >= 20)
                                                startAchievement(id);
                                        break;
                                case 16:
                                        // comboCount adds each shot's clean count and drops to 0
                                        // on any shot whose clean is 0, so it measures an unbroken
                                        // run; for example clean values 1, 1, 2 give 4 and meet
                                        // this test.
                                        if (comboCount >= 4)
                                                startAchievement(id);
                                        break;
                                case 17:
                                        if (GameState.rating == 6 && cleanStreak >= 8 && roundCleanStreak > 0)
                                                startAchievement(id);
                                        break;
                                case 18:
                                        if (GameState.rating == 8 && roundPoints >= 8000)
                                                startAchievement(id);
                                        break;
                                case 19:
                                        if (GameState.rating >= 11)
                                                startAchievement(id);
                                        break;
                                case 20:
                                        if (cleanStreak >= 25)
                                                startAchievement(id);
                                        break;
                                case 21:
                                        if (cleanShoots >= 25)
                                                startAchievement(id);
                                        break;
                                case 22:
                                        if (cleanStreak >= 35)
                                                startAchievement(id);
                                        break;
                                case 23:
                                        if (comboCount >= 6)
                                                startAchievement(id);
                                        break;
                                case 24:
                                        if (GameState.rating >= 4 && cleanShoots == 0)
                                                startAchievement(id);
                                        break;
                                case 25:
                                        if (points >= 130000)
                                                startAchievement(id);
                                        break;
                                case 26:
                                        if (GameState.rating >= 17)
                                                startAchievement(id);
                                        break;
                                case 27:
                                        if (points >= 180000)
                                                startAchievement(id);
                                        break;
                                case 28:
                                        if (cleanStreak >= 50)
                                                startAchievement(id);
                                        break;
                                case 29:
                                        if (comboCount >= 8)
                                                startAchievement(id);
                                        break;
                        }
                }

                // This loop runs every frame, even when no achievement was started, and advances
                // and draws each slot; state 0 marks a free slot that startAchievement may claim.
                for (int i = 0; i < slots.length; i++)
                {
                        // If the slot is free, then continues
                        if (slots[i].state == 0)
                                continue;

                        // Updates slot actions: 1 slides in, 2 stays, 3 slides out, 4 waits for the other slot
                        switch (slots[i].state)
                        {
                                case 1:
                                        // Slide in: y rises linearly from -38 to 32, a span of 70,
                                        // over 0.6 seconds; at timer 0.3, y is -38 + 70 * 0.3 /
                                        // 0.6 = -3.
                                        slots[i].timer += dt;
                                        if (slots[i].timer >= 0.6f)
                                        {
                                                // The last frame's dt can carry the timer past 0.6,
                                                // so y snaps to exactly 32 and the timer restarts
                                                // for the hold.
                                                slots[i].timer = 0;
                                                slots[i].y = 32;
                                                slots[i].state = 2;
                                        }
                                        else
                                                slots[i].y = -38 + 70 * slots[i].timer / 0.6f;
                                        break;
                                case 2:
                                        // Hold for 2.5 seconds with y left at 32.
                                        slots[i].timer += dt;
                                        if (slots[i].timer >= 2.5f)
                                        {
                                                slots[i].timer = 0;
                                                slots[i].state = 3;
                                        }
                                        break;
                                case 3:
                                        slots[i].timer += dt;
                                        // Slide out: y falls from 32 back to -38 over 1.3 seconds,
                                        // so at timer 0.65 it is 32 - 35 = -3. At the end the slot
                                        // returns to state 0 and is free again.
                                        if (slots[i].timer >= 1.3f)
                                        {
                                                slots[i].timer = 0;
                                                slots[i].y = -38;
                                                slots[i].state = 0;
                                        }
                                        else
                                                slots[i].y = 32 - 70 * slots[i].timer / 1.3f;
                                        break;
                                case 4:
                                        // A waiting slot counts 3.1 seconds, which equals 0.6 of
                                        // slide-in plus 2.5 of hold. If the other slot began
                                        // sliding in at the same moment, this one starts as that
                                        // one starts to slide out. Its sound plays here, in
                                        // addition to the one startAchievement played.
                                        slots[i].timer += dt;
                                        if (slots[i].timer >= 3.1f)
                                        {
                                                slots[i].timer = 0;
                                                slots[i].state = 1;
                                                Audio.playAchievementSound();
                                        }
                                        break;
                        }

                        // Draws the achievement notification
                        switch (slots[i].state)
                        {
                                // States 1 to 3 are drawn; a waiting slot in state 4 stays hidden.
                                case 1:
                                case 2:
                                case 3:
                                        Gbd.renderer.draw(188, slots[i].x, slots[i].y, slots[i].layer);

                                        // The texts for ids 1 and 9 lack a final full stop in
                                        // descriptions, so one is appended; the other texts
                                        // already end in one.
                                        switch (slots[i].achievementId)
                                        {
                                                case 1:
                                                case 9:
                                                        Gbd.text.drawText(descriptions[slots[i].achievementId] + ".", slots[i].x - 20, (int)(slots[i].y - 10), slots[i].layer + 1,
                                                                Font.Align.CENTER);
                                                        break;
                                                default:
                                                        Gbd.text.drawText(descriptions[slots[i].achievementId], slots[i].x - 20, (int)(slots[i].y - 10), slots[i].layer + 1,
                                                                Font.Align.CENTER);
                                                        break;
                                        }

                                        // The medal is drawn from the GameLogic.ballTable and
                                        // rimTable entries at the achievement id plus image 187,
                                        // the same three draws AchievementPanel uses for a
                                        // completed row.
                                        Gbd.renderer.draw(GameLogic.ballTable[slots[i].achievementId], slots[i].x + 200, slots[i].y, slots[i].layer);
                                        Gbd.renderer.draw(GameLogic.rimTable[slots[i].achievementId], slots[i].x + 200, slots[i].y, slots[i].layer);
                                        Gbd.renderer.draw(187, slots[i].x + 207, slots[i].y, slots[i].layer);
                                        break;
                        }
                }
        }

        /**
         * Starts new achievement.
         * @param id Achievement id.
         */
        private static void startAchievement(int id){
                // startAchievement does not check medalStatus itself; update only calls it for ids
                // whose status is 1.
                GameLogic.unlockLevel(id);
                GameLogic.markPassed(id);

                // Plays achievement unlocked sound
                Audio.playAchievementSound();

                GameLogic.checkSecondUnlock();

                // Checks busy slots
                boolean busy = false;
                // busy is true if any slot is animating or waiting, and it decides whether the new
                // notification starts at once or in the wait state.
                for (ShotParams slot : slots)
                {
                        if (slot.state > 0)
                        {
                                busy = true;
                                break;
                        }
                }

                // The first free slot is claimed. If both slots are already in use, nothing is
                // queued, and only the GameLogic calls and the sound above take effect for this
                // id.
                for (ShotParams slot : slots)
                {
                        if (slot.state != 0)
                        {
                                continue;
                        }

                        // If there is not any busy slot, then start
                        if (!busy)
                        {
                                slot.state = 1;
                                slot.achievementId = id;
                        }
                        // Otherwise, wait before starting
                        else
                        {
                                // State 4 holds this slot back for 3.1 seconds so it does not
                                // overlap the notification already showing.
                                slot.state = 4;
                                slot.achievementId = id;
                        }
                        break;
                }
        }

        /**
         * Updates achievement's progressive information
         * @param score Score.
         * @param clean CLEAN shots.
         * @param combos Number of combos.
         * @param consecutive Lucky balls.
         */
        public static void onScore(int score, int clean, int combos, int consecutive)
        {
                // Achievements are only tracked when lastLevel is 0
                if (GameState.lastLevel != 0)
                        return;

                // Updates round score
                roundPoints += score;
                // Updates total score
                points += score;

                // When there are combos
                if (combos > 0)
                {
                        // Combo counts build up in both the round streak and the game streak, and
                        // any shot with combos of 0 or less ends both; for example combos 2, 3
                        // leave cleanStreak at 5, while 2, 3, 0 leave it at 0.
                        roundCleanStreak += combos;
                        cleanStreak += combos;
                }
                // Otherwise the combo streaks end
                else
                {
                        roundCleanStreak = 0;
                        cleanStreak = 0;
                }

                // When there is clean shot
                if (clean > 0)
                {
                        // Clean counts feed two totals that only the resets clear (luckyBalls for
                        // the round, cleanShoots for the game) and two runs (comboCount and
                        // sessionLucky) that a shot with clean 0 also clears.
                        luckyBalls += clean;
                        cleanShoots += clean;
                        comboCount += clean;
                        sessionLucky += clean;
                }
                // Otherwise
                else
                {
                        comboCount = 0;
                        sessionLucky = 0;
                }

                // When the achievement 1 is in progress
                if (GameState.medalStatus[1] == 1 && clean > 0)
                {
                        // The cross-game counter changes only while achievement 1 is in progress,
                        // and GameLogic.saveCombo is called right after each change.
                        GameState.savedCombo += clean;
                        GameLogic.saveCombo();
                }
                // When the achievement 9 is in progress
                if (GameState.medalStatus[9] == 1 && consecutive > 0)
                {
                        // The consecutive argument feeds longestCombo only while achievement 9 is
                        // in progress and only when it is positive, and GameLogic.saveLongestCombo
                        // follows each change.
                        GameState.longestCombo += consecutive;
                        GameLogic.saveLongestCombo();
                }
        }

        /**
         * Resets the game counters and the round counters.
         */
        public static void resetRound()
        {
                // The game-wide counters are cleared here, and resetSession then clears the round
                // ones, so a new game starts with all eight counters at 0.
                cleanShoots = 0;
                points = 0;
                cleanStreak = 0;
                comboCount = 0;
                resetSession();
        }

        /**
         * Resets the round counters.
         */
        public static void resetSession()
        {
                // The game totals are left as they are, so this fits between rounds of one game;
                // the round-only tests for ids 2, 6, 12, 17 and 18 then start from 0.
                luckyBalls = 0;
                roundPoints = 0;
                roundCleanStreak = 0;
                sessionLucky = 0;
        }
}
