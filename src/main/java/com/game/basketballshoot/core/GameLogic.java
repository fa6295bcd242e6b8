/*
 * Static game rules and persistence: converts between metres, pixels and degrees, loads saved
 * settings, top scores and per-level status into GameState, and writes most changes straight back
 * through Prefs. Until loadSettings runs, topScores, medalStatus and practiceStatus hold zeros, so
 * recordScore, pickLevels and the unlock checks read empty data. Each unlock milestone saves its
 * flag before opening an external page, so it fires once. shotLog collects the entries posted by
 * BallEffect.
 */
package com.game.basketballshoot.core;

import android.app.Activity;

import com.MoreGames.API.PageOpener;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.game.basketballshoot.achievement.AchievementManager;
import com.game.basketballshoot.achievement.PhysicsWorld;
import com.rabbit.gbd.Gbd;

import java.util.Calendar;

public final class GameLogic
{
  public static final int[] indexTable = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

  public static final int[] scoreTable = { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };

  /**
   * ballTable and rimTable each hold 31 entries; ballTable's last entry repeats its first.
   */
  public static final int[] ballTable = { 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 195 };

  public static final int[] rimTable = { 193, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194, 194 };

  /**
   * Scratch vector reused by toPixels(Vector2); every call overwrites it, so a caller that keeps a
   * result must copy it before the next call.
   */
  private static Vector2 range = new Vector2();

  public static PhysicsWorld shotPreview = new PhysicsWorld();

  /**
   * BallEffect posts 7 or 8 here when its ball sprite reaches height 95.
   */
  public static ScoreList shotLog = new ScoreList();

  /**
   * 0.0125 is the reciprocal of the 80 used by toPixels, so toMetres(toPixels(v)) returns v up to
   * float rounding.
   */
  public static float toMetres(float value)
  {
    return 12.5E-003F * value;
  }

  public static float toDegrees(float radians) {
    // 57.29578 is 180 divided by pi.
    return 57.29578F * radians;
  }

  public static float toPixels(float value) {
    return 80.0F * value;
  }

  /**
   * Returns an inclusive random amount one order of magnitude below the score's own; e.g. 250
   * falls in the under-1000 band and yields 20 to 60, while any score below 10, negatives
   * included, yields 1.
   */
  public static final int randomForScore(int score) {
    int amount = 0;

    if (score < 10) {
      amount = 1;
    } else if (score < 100) {
      amount = MathUtils.random(2, 6);
    } else if (score < 1000) {
      amount = MathUtils.random(20, 60);
    } else if (score < 10000) {
      amount = MathUtils.random(200, 600);
    } else if (score < 100000) {
      amount = MathUtils.random(2000, 6000);
    } else if (score < 1000000) {
      amount = MathUtils.random(20000, 60000);
    } else if (score < 10000000) {
      amount = MathUtils.random(200000, 600000);
    } else {
      amount = MathUtils.random(2000000, 6000000);
    }

    return amount;
  }

  public static Vector2 toPixels(Vector2 vector)
  {
    // The argument is left unchanged; the returned object is the shared range vector itself.
    return (range = range.set(vector)).scl(80F);
  }

  public static void loadSettings() {
    // A missing "ver" reads as 1, so only a stored value of 0 or less takes the branch that zeroes
    // tipCount; the version is then rewritten as 2.
    int version = Prefs.getInt("ver", 1);
    Gbd.audio.setMusicEnabled(Prefs.getBoolean("music", true));
    Gbd.audio.setSoundEnabled(Prefs.getBoolean("sound", true));

    GameState.rateDone = Prefs.getBoolean("rate", false);
    GameState.tutorialStep = Prefs.getInt("tut", 5);

    GameState.firstUnlocked = Prefs.getBoolean("cs1", false);
    if (version > 0)
      GameState.tipCount = Prefs.getInt("ghtip", 1);
    else {
      GameState.tipCount = 0;
      Prefs.putInt("ghtip", 0);
    }
    Prefs.putInt("ver", 2);

    // Top scores live under local0 to local9, best first, so bestScore takes slot 0.
    int count = GameState.topScores.length;
    int[] scores = GameState.topScores;
    for (int m = 0; m < count; m++) {
      scores[m] = Prefs.getInt("local" + m, 0);
    }
    // resetRound runs before bestScore and the level tables are loaded and does not touch them.
    GameState.resetRound();
    GameState.bestScore = scores[0];
    loadUnlocked();
    loadProgress();

    GameState.secondUnlocked = Prefs.getBoolean("cs2", false);

    // Each combo value is read and written straight back, so its key exists afterwards even on
    // first launch.
    GameState.savedCombo = Prefs.getInt("cbc", 0);
    saveCombo();
    GameState.longestCombo = Prefs.getInt("lbc", 0);
    saveLongestCombo();
  }

  public static void saveMusic() {
    Prefs.putBoolean("music", Gbd.audio.isMusicEnabled());
  }

  /**
   * Keeps ballsLeft within 0..10.
   */
  public static void addBalls(int amount) {
    GameState.ballsLeft += amount;
    // The clamp is not saved; e.g. 8 plus 5 gives 13, stored as 10.
    if (GameState.ballsLeft >= 10)
      GameState.ballsLeft = 10;
    else if (GameState.ballsLeft < 0)
      GameState.ballsLeft = 0;
  }

  public static void saveSound()
  {
    Prefs.putBoolean("sound", Gbd.audio.isSoundEnabled());
  }

  public static void addTutorial(int steps) {
    // Floored at 0 with no upper limit, then saved under "tut".
    GameState.tutorialStep += steps;
    if (GameState.tutorialStep < 0) {
      GameState.tutorialStep = 0;
    }
    Prefs.putInt("tut", GameState.tutorialStep);
  }

  public static void saveRate() {
    Prefs.putBoolean("rate", true);
  }

  /**
   * Inserts score at the first slot it strictly beats, shifting lower entries down and dropping
   * the last; e.g. with {50,30,10,...} a 30 ties slot 1 and lands in slot 2. newRank gets that
   * slot, or stays -1 when the score beats none, in which case nothing is saved.
   */
  public static void recordScore(int score)
  {
    GameState.newRank = -1;
    int[] scores = GameState.topScores;
    int i = scores.length;
    for (int j = 0; j < i; j++) {
      if (score > scores[j]) {
        for (int k = i - 1; k > j; k--) {
          scores[k] = scores[(k - 1)];
        }
        scores[j] = score;
        // All ten keys are rewritten since every entry below the insertion point moved.
        for (int k = 0; k < i; k++) {
          Prefs.putInt("local" + k, scores[k]);
        }
        GameState.newRank = j;
        return;
      }
    }
  }

  public static boolean shouldPrompt()
  {
    if (!GameState.rateDone) {
      Calendar calendar = Calendar.getInstance();
      int minute = calendar.get(Calendar.MINUTE);
      // Minutes are compared within the hour and wrapped: start 55 and now 3 give -52 + 60 = 8,
      // enough to prompt when rating is at least 5.
      int elapsed = minute - GameState.startMinute;
      if (elapsed < 0)
        elapsed += 60;
      if ((elapsed >= 8) && (GameState.rating >= 5)) {
        return true;
      }
    }

    return false;
  }

  public static void checkFirstUnlock() {
    if ((!GameState.firstUnlocked) && (GameState.rating >= 7)) {
      GameState.firstUnlocked = true;
      // The flag is saved before the page opens, so it stays set even when no activity is
      // available.
      Prefs.putBoolean("cs1", GameState.firstUnlocked);
      openCustomPage(1);
    }
  }

  public static void useTip() {
    if (GameState.tipCount > 0) {
      GameState.tipCount -= 1;
      Prefs.putInt("ghtip", GameState.tipCount);
    }
  }

  public static void saveCombo() {
    Prefs.putInt("cbc", GameState.savedCombo);
  }

  public static void saveLongestCombo()
  {
    Prefs.putInt("lbc", GameState.longestCombo);
  }

  private static void saveUnlocked(int level) {
    Prefs.putInt("mi" + level, GameState.medalStatus[level]);
  }

  public static void checkSecondUnlock()
  {
    if (GameState.secondUnlocked) return;

    int count = 0;
    // Counts levels holding status 2, the value unlockLevel sets; 20 of the 30 trigger the second
    // milestone.
    for (int j = 0; j < 30; j++) {
      if (GameState.medalStatus[j] == 2) {
        count++;
      }
    }

    if (count >= 20) {
      GameState.secondUnlocked = true;
      Prefs.putBoolean("cs2", GameState.secondUnlocked);
      openCustomPage(2);
    }
  }

  /**
   * Fills the three picked slots in priority order: levels with status 1 ascending, then levels
   * with status 0, which are switched to 1 and saved, then levels with status 2 searched downward;
   * slots stay as they were if too few levels qualify.
   */
  public static void pickLevels()
  {
    int i = 0;

    // first take levels already in progress, then fresh ones, then completed ones
    for (int j = 0; j < AchievementManager.descriptions.length; j++) {
      if (GameState.medalStatus[j] == 1)
      {
        int[] picked = GameState.picked;
        int slot = i++;
        picked[slot] = j;
        if (i >= 3) {
          break;
        }
      }
    }
    int k;
    int[] picked;
    int slot;
    if (i < 3) {
      // This pass starts from the index already held in the next unfilled slot, so earlier
      // contents of picked shape the result.
      for (k = GameState.picked[i]; k < AchievementManager.descriptions.length; k++) {
        if (GameState.medalStatus[k] == 0)
        {
          picked = GameState.picked;
          slot = i++;
          picked[slot] = k;
          // Marked 1 so a later call takes it in the first pass.
          GameState.medalStatus[k] = 1;
          saveUnlocked(k);

          if (i >= 3) {
            break;
          }
        }
      }
    }
    if (i < 3) {
      // Searches downward from one below the index held in the next unfilled slot.
      k = GameState.picked[i] - 1;
      while (k >= 0) {
        if (GameState.medalStatus[k] == 2)
        {
          picked = GameState.picked;
          slot = i++;
          picked[slot] = k;
          if (i >= 3) {
            break;
          }
        }
        k--;
      }
    }
  }

  private static void openCustomPage(int page)
  {
    // Gbd.app is cast to Activity; when it is null nothing opens.
    Activity activity = (Activity)Gbd.app;
    if (activity == null) return;

    // The page number and the app's package name are appended to a fixed address.
    PageOpener.open(activity, "http://www.publisher.example/w/BasCount/cust" + page + "?pd=" + activity.getPackageName());
  }

  public static void unlockLevel(int level)
  {
    GameState.medalStatus[level] = 2;
    saveUnlocked(level);
  }

  /**
   * practiceStatus uses 1 here and 2 in markPerfect; calling this after markPerfect overwrites the
   * 2 with 1.
   */
  public static void markPassed(int level)
  {
    GameState.practiceStatus[level] = 1;
    saveProgress(level);
  }

  public static void markPerfect(int level) {
    GameState.practiceStatus[level] = 2;
    saveProgress(level);
  }

  public static void recordMinute() {
    Calendar calendar = Calendar.getInstance();

    // Only the minute of the hour is kept, which shouldPrompt compares against.
    GameState.startMinute = calendar.get(Calendar.MINUTE);
  }

  private static void loadUnlocked() {
    // Level 0 is forced to 2, levels 1 to 3 default to 1 and the rest to 0; each is written back
    // so every key mi0 to mi29 exists.
    for (int i = 0; i < 30; i++) {
      if (i > 3)
        GameState.medalStatus[i] = Prefs.getInt("mi" + i, 0);
      else if (i > 0)
        GameState.medalStatus[i] = Prefs.getInt("mi" + i, 1);
      else {
        GameState.medalStatus[i] = 2;
      }

      saveUnlocked(i);
    }
  }

  private static void saveProgress(int level) {
    Prefs.putInt("pr" + level, GameState.practiceStatus[level]);
  }

  private static void loadProgress() {
    // Level 0 is forced to 2 and the others default to 0, each written back under pr0 to pr29;
    // playerId is loaded and saved here too.
    for (int i = 0; i < 30; i++) {
      if (i > 0)
        GameState.practiceStatus[i] = Prefs.getInt("pr" + i, 0);
      else {
        GameState.practiceStatus[i] = 2;
      }
      saveProgress(i);
    }
    GameState.playerId = Prefs.getInt("prid", 0);

    setPlayerId(GameState.playerId);
  }

  public static void setPlayerId(int id) {
    GameState.playerId = id;

    Prefs.putInt("prid", GameState.playerId);
  }
}
