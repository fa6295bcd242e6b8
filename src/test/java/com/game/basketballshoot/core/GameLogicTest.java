/*
 * Checks GameLogic's static helpers against GameState and the "config" preferences: the top-ten
 * list, level picking, ball and tutorial counts, the rate prompt timing, loading and upgrading
 * settings, random score steps, and the two unlock pages opened through ACTION_VIEW intents. start
 * builds the activity, clears the preferences, then drains any activities started during setup, so
 * openedPage sees only what the test itself opened.
 */
package com.game.basketballshoot.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.MathUtils;
import com.game.basketballshoot.main;
import com.rabbit.gbd.Gbd;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest
{
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
	private Activity activity;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(main.class).setup().get();
		prefs.edit().clear().commit();
		// The empty loop body pops started intents until none is left.
		while (shadowOf(activity).getNextStartedActivity() != null)
			;
	}

	/**
	 * The page that the last call opened, or null.
	 */
	private String openedPage()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null)
			return null;
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void recordScoreInsertsBelowTiesAndDropsTheLast()
	{
		GameState.topScores = new int[] { 100, 90, 80, 70, 60, 50, 40, 30, 20, 10 };
		// 55 goes after 60 at index 5, 10 drops off the end, and all ten entries are written to
		// local0 to local9.
		GameLogic.recordScore(55);
		assertEquals(5, GameState.newRank);
		assertArrayEquals(new int[] { 100, 90, 80, 70, 60, 55, 50, 40, 30, 20 }, GameState.topScores);
		for (int k = 0; k < 10; k++)
			assertEquals(GameState.topScores[k], prefs.getInt("local" + k, -1));
		// 90 ties the existing 90 and goes below it at index 2; the last entry, 20, drops, so
		// local9 becomes 30.
		GameLogic.recordScore(90);
		assertEquals(2, GameState.newRank);
		assertEquals(90, prefs.getInt("local2", 0));
		assertEquals(30, prefs.getInt("local9", 0));
		int[] before = GameState.topScores.clone();
		// 30 ties the last entry; below it would be rank 10, outside the list, so newRank is -1
		// and the list is unchanged.
		GameLogic.recordScore(30);
		assertEquals(-1, GameState.newRank);
		assertArrayEquals(before, GameState.topScores);
	}

	@Test
	public void pickLevelsTakesInProgressThenFreshLevelsAndStoresThem()
	{
		// Level 2, in progress, is taken first, then fresh levels 1 and 3 from the lowest,
		// skipping the completed level 0; fresh picks are set to 1 and stored, and level 4 stays
		// 0.
		Arrays.fill(GameState.medalStatus, 0);
		GameState.medalStatus[0] = 2;
		GameState.medalStatus[2] = 1;
		GameState.picked = new int[3];
		GameLogic.pickLevels();
		assertArrayEquals(new int[] { 2, 1, 3 }, GameState.picked);
		assertEquals(1, GameState.medalStatus[1]);
		assertEquals(1, prefs.getInt("mi1", 0));
		assertEquals(1, prefs.getInt("mi3", 0));
		assertEquals(0, GameState.medalStatus[4]);
		// Two in progress and none fresh: the last slot takes a completed level below its old pick.
		Arrays.fill(GameState.medalStatus, 2);
		GameState.medalStatus[3] = 1;
		GameState.medalStatus[5] = 1;
		GameState.picked = new int[] { 0, 0, 9 };
		GameLogic.pickLevels();
		assertArrayEquals(new int[] { 3, 5, 8 }, GameState.picked);
	}

	@Test
	public void ballsLeftClampAndTheTutorialCountFloorsAtZero()
	{
		GameState.ballsLeft = 8;
		// 8 + 5 clamps to 10 and 10 - 20 floors at 0.
		GameLogic.addBalls(5);
		assertEquals(10, GameState.ballsLeft);
		GameLogic.addBalls(-20);
		assertEquals(0, GameState.ballsLeft);
		GameLogic.addBalls(3);
		assertEquals(3, GameState.ballsLeft);
		GameState.tutorialStep = 1;
		// 1 - 2 floors at 0, and the step is stored as "tut".
		GameLogic.addTutorial(-2);
		assertEquals(0, GameState.tutorialStep);
		assertEquals(0, prefs.getInt("tut", -1));
		GameLogic.addTutorial(2);
		assertEquals(2, prefs.getInt("tut", -1));
	}

	/**
	 * shouldPrompt with the game started this many minutes after the present minute (so the
	 * elapsed time wraps across the hour), retried if the minute turns meanwhile.
	 */
	private boolean promptStartedAhead(int minutes)
	{
		// The minute is read again after the call, so a turn of the minute in between cannot skew
		// the elapsed time.
		while (true)
		{
			int now = Calendar.getInstance().get(Calendar.MINUTE);
			GameState.startMinute = now + minutes;
			boolean prompt = GameLogic.shouldPrompt();
			if (now == Calendar.getInstance().get(Calendar.MINUTE))
				return prompt;
		}
	}

	@Test
	public void theRatePromptNeedsEightMinutesTheSixthRoundAndNoRatingYet()
	{
		GameState.rateDone = false;
		GameState.rating = 5;
		// Starting 52 minutes ahead wraps to 60 - 52 = 8 elapsed minutes and prompts, 53 ahead
		// gives 7 and does not; -8 is 8 minutes directly.
		assertTrue(promptStartedAhead(52));
		assertFalse(promptStartedAhead(53));
		assertTrue(promptStartedAhead(-8));
		assertFalse(promptStartedAhead(-7));
		// Rating 4 blocks the prompt even at 8 minutes, and so does a rating already given.
		GameState.rating = 4;
		assertFalse(promptStartedAhead(52));
		GameState.rating = 5;
		GameState.rateDone = true;
		assertFalse(promptStartedAhead(52));
	}

	@Test
	public void loadSettingsWritesTheDefaultsOfAnEmptyConfig()
	{
		Gbd.audio.setMusicEnabled(false);
		Gbd.audio.setSoundEnabled(false);
		// A config with no "ver": loadSettings turns music and sound on, sets tutorial step 5,
		// keeps ghtip 3 and takes the best score from local0; level 0 ends completed even though
		// mi0 was 0, levels 1 to 3 in progress, the rest fresh.
		prefs.edit().putInt("mi0", 0).putInt("pr0", 0).putInt("ghtip", 3).putInt("local0", 70).commit();
		GameLogic.loadSettings();
		assertTrue(Gbd.audio.isMusicEnabled() && Gbd.audio.isSoundEnabled());
		assertEquals(5, GameState.tutorialStep);
		assertEquals(3, GameState.tipCount);
		assertEquals(70, GameState.bestScore);
		assertEquals(2, prefs.getInt("ver", 0));
		for (int level = 0; level < 30; level++)
		{
			int medal = level == 0 ? 2 : level <= 3 ? 1 : 0;
			assertEquals("mi" + level, medal, GameState.medalStatus[level]);
			assertEquals("mi" + level, medal, prefs.getInt("mi" + level, -1));
			assertEquals("pr" + level, level == 0 ? 2 : 0, GameState.practiceStatus[level]);
		}
		// Stored "ver" 0 makes the load reset the tip count and ghtip to 0 and write "ver" 2
		// again.
		prefs.edit().putInt("ver", 0).commit();
		GameLogic.loadSettings();
		assertEquals(0, GameState.tipCount);
		assertEquals(0, prefs.getInt("ghtip", -1));
		assertEquals(2, prefs.getInt("ver", 0));
	}

	@Test
	public void randomForScoreStepsByATenthOfTheScoresDecade()
	{
		// Scores under 10, negatives included, step by 1; otherwise a step lies from 2 to 6 times
		// a tenth of the score's power of ten, for 999 that is 10, giving 20 to 60.
		MathUtils.random.setSeed(3);
		assertEquals(1, GameLogic.randomForScore(9));
		assertEquals(1, GameLogic.randomForScore(-40));
		int[][] bands = { { 10, 2, 6 }, { 99, 2, 6 }, { 999, 20, 60 }, { 1000, 200, 600 }, { 99999, 2000, 6000 },
				{ 100000, 20000, 60000 }, { 9999999, 200000, 600000 }, { 10000000, 2000000, 6000000 } };
		for (int[] band : bands)
		{
			int min = Integer.MAX_VALUE;
			int max = Integer.MIN_VALUE;
			for (int i = 0; i < 300; i++)
			{
				int step = GameLogic.randomForScore(band[0]);
				min = Math.min(min, step);
				max = Math.max(max, step);
			}
			// The 300 draws must come within a twentieth of the span of each end, for 999 within 2
			// of 20 and of 60.
			int near = (band[2] - band[1]) / 20;
			assertTrue("score " + band[0] + ": " + min, min >= band[1] && min <= band[1] + near);
			assertTrue("score " + band[0] + ": " + max, max <= band[2] && max >= band[2] - near);
		}
	}

	@Test
	public void theFirstUnlockOpensItsPageOnceFromTheEighthRound()
	{
		// Rating 6 opens nothing; 7 sets cs1, opens a page containing "cust1", and a second call
		// opens nothing.
		GameState.firstUnlocked = false;
		GameState.rating = 6;
		GameLogic.checkFirstUnlock();
		assertNull(openedPage());
		GameState.rating = 7;
		GameLogic.checkFirstUnlock();
		assertTrue(GameState.firstUnlocked);
		assertTrue(prefs.getBoolean("cs1", false));
		assertTrue(openedPage().contains("cust1"));
		GameLogic.checkFirstUnlock();
		assertNull(openedPage());
	}

	@Test
	public void theSecondUnlockOpensItsPageOnceAtTwentyCompletedLevels()
	{
		GameState.secondUnlocked = false;
		// Levels 0 to 18 completed make 19; completing level 29 reaches 20, which stores cs2 and
		// opens the "cust2" page once.
		Arrays.fill(GameState.medalStatus, 1);
		Arrays.fill(GameState.medalStatus, 0, 19, 2);
		GameLogic.checkSecondUnlock();
		assertNull(openedPage());
		GameState.medalStatus[29] = 2;
		GameLogic.checkSecondUnlock();
		assertTrue(prefs.getBoolean("cs2", false));
		assertTrue(openedPage().contains("cust2"));
		GameLogic.checkSecondUnlock();
		assertNull(openedPage());
	}
}
