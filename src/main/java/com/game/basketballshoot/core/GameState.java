/*
 * Global mutable game state held in static fields and shared by GameLogic and the particle
 * effects. Persistent values such as topScores, medalStatus, practiceStatus and the unlock flags
 * are filled by GameLogic.loadSettings, while resetRound zeroes the per-round counters.
 */
package com.game.basketballshoot.core;

public final class GameState
{
  public static int bestScore = 0;
  public static int ballCount;
  public static int hearts;
  public static int ballsLeft;
  public static int streak;
  public static int streakBonus;
  public static int rating;
  public static int totalScore;
  public static int startMinute;
  public static int shots;
  public static int misses;
  public static int roundScore;
  public static int bestStreak;
  public static int score;
  public static int combo;
  public static boolean firstUnlocked;
  public static boolean secondUnlocked;
  /**
   * -1 means the last recordScore call placed no new top score.
   */
  public static int newRank = -1;

  public static int[] topScores = new int[10];

  public static int tipCount;
  public static int lastLevel = 0;

  public static boolean rateDone;

  /**
   * One status per level for 30 levels: GameLogic sets 1 when pickLevels takes a fresh level and 2
   * in unlockLevel.
   */
  public static int[] medalStatus = new int[30];

  public static int[] practiceStatus = new int[30];

  public static int playerId;

  public static int[] picked = new int[3];

  public static int tutorialStep;

  public static int savedCombo;
  public static int longestCombo;

  /**
   * ballCount restarts at 10 while every other round counter, ballsLeft included, returns to 0;
   * persisted data is left alone.
   */
  public static void resetRound()
  {
    rating = 0;
    totalScore = 0;
    score = 0;
    ballCount = 10;
    combo = 0;
    misses = 0;

    bestStreak = 0;
    streak = 0;
    roundScore = 0;
    ballsLeft = 0;
    hearts = 0;
    shots = 0;
    streakBonus = 0;
  }
}
