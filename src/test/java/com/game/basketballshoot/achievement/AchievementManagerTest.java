/*
 * Checks that AchievementManager fires level achievements from score events and round progress,
 * and that it stores each medal and practice ball in the "config" preferences and queues the
 * notifications one at a time. Each test marks three levels in progress with track, feeds onScore
 * calls or changes GameState.rating, then calls fired, which runs one short update and reads
 * medalStatus. The manager's slots and counters are static and shared by every test, so start and
 * end reset them around each one.
 */
package com.game.basketballshoot.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.main;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Renderer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementManagerTest
{
	/**
	 * The preferences file the game writes to, read back here to confirm what fired achievements
	 * stored.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);

	@Before
	public void start()
	{
		// The activity is built first, so the renderer and state set below replace whatever its
		// setup left in Gbd and GameState.
		Robolectric.buildActivity(main.class).setup();
		Gbd.renderer = new Renderer();
		Gbd.text = Gbd.renderer;
		Gbd.renderer.setActive(true);
		GameState.lastLevel = 0;
		GameState.secondUnlocked = true;
		GameState.rating = 0;
		// Calling end here as well clears anything an earlier test class left in the static slots
		// and counters.
		AchievementManager.initSlots();
		end();
	}

	/**
	 * Frees the notification slots and the counters, which are static, for the next test.
	 */
	@After
	public void end()
	{
		GameState.lastLevel = 0;
		// Completing every level (medal 2) leaves nothing that can fire, and five 10 s updates
		// give any shown or queued notification time to run out; a notification still shows after
		// 3 s, as the last test proves.
		Arrays.fill(GameState.medalStatus, 2);
		for (int i = 0; i < 5; i++)
			AchievementManager.update(10f);
		AchievementManager.resetRound();
	}

	/**
	 * Picks these three levels, in progress; every other level is completed.
	 */
	private static void track(int... levels)
	{
		for (int i = 0; i < 3; i++)
		{
			// Medal 1 marks a level in progress; GameState.picked must hold exactly these three,
			// so track needs at least three arguments.
			GameState.medalStatus[levels[i]] = 1;
			GameState.picked[i] = levels[i];
		}
	}

	/**
	 * Whether the level fired after one more update; if it did, its medal and practice ball are
	 * stored.
	 */
	private boolean fired(int level)
	{
		// The check runs inside update rather than in onScore, so each call gives the manager one
		// chance to fire; while the medal is still 1 the level has not fired.
		AchievementManager.update(0.01f);
		if (GameState.medalStatus[level] != 2)
			return false;
		// "mi" + level holds the stored medal and "pr" + level the practice ball.
		assertEquals(2, prefs.getInt("mi" + level, 0));
		assertEquals(1, GameState.practiceStatus[level]);
		assertEquals(1, prefs.getInt("pr" + level, 0));
		return true;
	}

	@Test
	public void aScoreWithoutCombosBreaksTheComboStreakAndOneWithoutCleanShotsTheCleanRun()
	{
		// The second onScore argument feeds the combo counters: savedCombo sums 3 + 3 + 1 = 7,
		// while longestCombo is 2 because the score with 0 combos broke the run and only the final
		// 3 then 1 stayed unbroken.
		track(11, 16, 1);
		GameState.medalStatus[9] = 1;
		GameState.savedCombo = 0;
		GameState.longestCombo = 0;
		AchievementManager.onScore(100, 0, 10, 0);
		AchievementManager.onScore(0, 0, 0, 0);
		AchievementManager.onScore(100, 0, 10, 2);
		assertFalse(fired(11));
		AchievementManager.onScore(100, 0, 5, 0);
		assertTrue(fired(11));
		AchievementManager.onScore(100, 3, 1, 0);
		AchievementManager.onScore(100, 0, 1, 0);
		AchievementManager.onScore(100, 3, 1, 0);
		assertFalse(fired(16));
		AchievementManager.onScore(100, 1, 1, 0);
		assertTrue(fired(16));
		assertEquals(7, GameState.savedCombo);
		assertEquals(7, prefs.getInt("cbc", 0));
		assertEquals(2, GameState.longestCombo);
		assertEquals(2, prefs.getInt("lbc", 0));
		// With levels 1 and 9 completed, a further score with 5 combos leaves both counters
		// untouched, so they are kept only while those levels are in progress.
		GameState.medalStatus[1] = 2;
		GameState.medalStatus[9] = 2;
		AchievementManager.onScore(100, 5, 1, 5);
		assertEquals(7, GameState.savedCombo);
		assertEquals(2, GameState.longestCombo);
	}

	@Test
	public void roundCountersResetEachRoundAndGameCountersEachGame()
	{
		// resetSession clears the points toward level 12, which needs the 1000 added to the later
		// 5000, but not the count toward level 4, which fires from the two scores taken together.
		track(12, 4, 14);
		GameState.rating = 5;
		AchievementManager.onScore(5000, 3, 1, 0);
		AchievementManager.resetSession();
		AchievementManager.onScore(5000, 2, 1, 0);
		assertFalse(fired(12));
		assertTrue(fired(4));
		AchievementManager.onScore(1000, 0, 1, 0);
		assertTrue(fired(12));
		// resetRound drops the 11000 round points; had they stayed, 79000 more would already have
		// fired level 14, which here needs the extra 1000 to reach 80000.
		AchievementManager.resetRound();
		AchievementManager.onScore(79000, 0, 1, 0);
		assertFalse(fired(14));
		AchievementManager.onScore(1000, 0, 1, 0);
		assertTrue(fired(14));
	}

	@Test
	public void conditionsOnRoundsPointsAndCleanShotsFire()
	{
		track(3, 7, 8);
		GameState.rating = 4;
		AchievementManager.onScore(30000, 1, 1, 0);
		assertTrue(fired(3));
		// fired adds no score, so levels 7 and 8 react here only to the change of rating and to
		// resetRound.
		assertFalse(fired(7));
		assertFalse(fired(8));
		GameState.rating = 3;
		assertTrue(fired(7));
		AchievementManager.resetRound();
		GameState.rating = 1;
		assertFalse(fired(8));
		GameState.rating = 2;
		assertTrue(fired(8));
	}

	@Test
	public void nothingIsTrackedOutsideLevelZero()
	{
		track(3, 5, 10);
		GameState.rating = 4;
		// While lastLevel is 1 neither the score nor the update fires anything; back at level
		// zero, 3 fires but 5 and 10 stay unfired.
		GameState.lastLevel = 1;
		AchievementManager.onScore(50000, 10, 1, 0);
		assertFalse(fired(3));
		GameState.lastLevel = 0;
		assertTrue(fired(3));
		assertFalse(fired(5));
		assertFalse(fired(10));
	}

	/**
	 * The texts of the frame the last update drew.
	 */
	private String texts()
	{
		// endFrame closes the frame so getFrame lists what the last update drew; each text is
		// followed by '|'.
		Gbd.renderer.endFrame(0f);
		StringBuilder out = new StringBuilder();
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			if (d.text != null)
				out.append(d.text).append('|');
		return out.toString();
	}

	@Test
	public void aSecondUnlockWaitsUntilTheFirstNotificationHasShown()
	{
		track(3, 13, 19);
		// Rating 7 fires levels 3 and 13 in one update, and both medals are stored at once, but
		// only the first notification is drawn.
		GameState.rating = 7;
		AchievementManager.update(0.1f);
		assertEquals(2, GameState.medalStatus[3]);
		assertEquals(2, GameState.medalStatus[13]);
		assertEquals("Reach the 5th round.|", texts());
		// At 0.1 + 2.9 = 3.0 s only the first text is still drawn; 0.2 s more brings in the
		// second.
		AchievementManager.update(2.9f);
		assertEquals("Reach the 5th round.|", texts());
		// Draining the sounds played so far leaves only the one the second notification plays to
		// be checked.
		Audio.update();
		Gbd.audio.takePlayed();
		AchievementManager.update(0.2f);
		assertEquals("Reach the 5th round.|Reach the 8th round.|", texts());
		assertEquals("[achievement]", Gbd.audio.takePlayed().toString());
	}
}
