/*
 * Plays each job of the game through the activity main on an 800 by 480 landscape screen, driving
 * it with Device taps, drags, keys and life-cycle calls. Results are read from three places: the
 * "config" preferences the game stores, the GameState statics, and the frame and sounds that
 * Gbd.renderer and Gbd.audio record. Tests that need stored values write them before the Device
 * starts, so the game loads them at start. The fixed random seed set before each test makes runs
 * repeat.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.MoreGames.API.MoreGames;
import com.badlogic.gdx.math.MathUtils;
import com.game.basketballshoot.core.GameState;
import com.rabbit.gbd.Gbd;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * Each job of the game played from the activity main, as a player does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class JobsTest
{
	/**
	 * Mode 0 is private to the app; tests both seed and read this file.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);

	@Before
	public void seed()
	{
		// Anything drawn from MathUtils.random repeats from run to run with this seed.
		MathUtils.random.setSeed(7);
	}

	/**
	 * From the menu into a round, past the tutorial.
	 */
	private Device round()
	{
		prefs.edit().putInt("tut", 0).commit();
		Device device = new Device();
		// The menu's play button; the tutorial test taps the same point.
		device.tap(408, 292);
		device.run(3);
		return device;
	}

	/**
	 * Misses until the game-over panel (the score panel's title 30, or the rate panel's 161) shows,
	 * going on to the next round when ten shots clear one.
	 */
	private void missUntil(Device device, int panel)
	{
		// At most 30 passes, so a game that never ends stops the loop and the caller's assertions
		// fail instead of hanging.
		for (int i = 0; i < 30 && !device.drew(panel); i++)
		{
			// Sprite 29 is the result panel's title, and (400, 375) is where its next button
			// slides to.
			if (device.drew(29))
				device.tap(400, 375);
			else
				device.miss();
			device.run(3);
		}
		// One more second lets the panel count up and bring its buttons in.
		device.run(1);
	}

	@Test
	public void startLoadsSettingsAndShowsTheMenu()
	{
		Device device = new Device();
		// The menu background, its button sprites, settings version 2 and the theme music all show
		// that the intro ran.
		assertEquals("bg/bg_mainmenu.tex", Gbd.renderer.getBackground());
		for (int frame : new int[] { 105, 179, 106, 162, 158, 156 })
			assertTrue("button " + frame, device.drew(frame));
		assertEquals(2, prefs.getInt("ver", 0));
		assertEquals("theme", Gbd.audio.getMusic());
	}

	@Test
	public void playShowsTheTutorialDemoAndItsButtonStartsTheRound()
	{
		Device device = new Device();
		device.tap(408, 292);
		device.run(3);
		// The tutorial demo's sprites are all on screen.
		assertTrue(device.drew(176) && device.drew(177) && device.drew(173));
		device.tap(727, 424);
		device.run(1);
		// Tapping the tutorial button stores tut as 4 and starts a round of 10 balls.
		assertEquals(4, prefs.getInt("tut", 0));
		assertFalse(device.drew(176));
		assertEquals(10, GameState.ballsLeft);
	}

	@Test
	public void aShotThroughTheHoopScoresAndAShortDragDoesNotShoot()
	{
		Device device = round();
		Gbd.audio.takePlayed();
		// A 50 px drag is too short to shoot: no sound plays and no ball is used.
		device.drag(300, 200, 250, 200);
		device.run(1);
		assertTrue(Gbd.audio.takePlayed().isEmpty());
		assertEquals(10, GameState.ballsLeft);
		device.shoot();
		device.run(3);
		assertTrue(Gbd.audio.takePlayed().contains("score"));
		assertEquals(1, GameState.shots);
		assertTrue(GameState.roundScore >= 300);
		assertTrue(device.drew(22) || device.drew(174));
	}

	/**
	 * Two perfect shots in flight at once: each gives its two balls back, and no more.
	 */
	@Test
	public void twoScoresInFlightCreditTheirOwnBalls()
	{
		Device device = round();
		// Worked example: two shots use 2 of the 4 balls and two perfect scores give 4 back, so 4
		// - 2 + 4 = 6; any other count means a refund was lost or doubled.
		GameState.ballsLeft = 4;
		device.shoot();
		// 0.3 s keeps the first ball still in flight when the second is shot.
		device.run(0.3f);
		device.shoot();
		device.run(3);
		assertEquals(6, GameState.ballsLeft);
	}

	@Test
	public void tenShotsClearTheRoundAndNextRaisesIt()
	{
		Device device = round();
		for (int i = 0; i < 10; i++)
		{
			device.shoot();
			device.run(3);
		}
		// Extra time for the last ball to land and the result panel to count.
		device.run(3);
		assertTrue(device.drew(29));
		int total = GameState.roundScore + GameState.totalScore;
		// The result panel has moved the whole round score into the total by now.
		assertEquals(0, GameState.roundScore);
		assertTrue(total > 0);
		device.tap(400, 375);
		device.run(1);
		assertEquals(1, GameState.rating);
		assertEquals("bg/bg_background1.tex", Gbd.renderer.getBackground());
		// Going to the next round keeps the sum the HUD shows.
		assertEquals(total, GameState.roundScore + GameState.totalScore);
	}

	@Test
	public void noBallsLeftEndsTheGameAndRecordsTheScore()
	{
		Device device = round();
		// One score first, so the final score is above zero, becomes the best (rank 0) and is
		// stored under local0.
		device.shoot();
		device.run(3);
		missUntil(device, 30);
		int score = GameState.roundScore + GameState.totalScore;
		assertTrue(score > 0);
		assertEquals(score, prefs.getInt("local0", 0));
		assertEquals(score, GameState.bestScore);
		assertEquals(0, GameState.newRank);
		// Where the restart button slides to; a restart zeroes the score and refills the balls.
		device.tap(300, 375);
		device.run(2);
		assertEquals(0, GameState.roundScore + GameState.totalScore);
		assertEquals(10, GameState.ballsLeft);
		assertEquals("bg/bg_background0.tex", Gbd.renderer.getBackground());
	}

	@Test
	public void backPausesWithTheAchievementsAndTheTogglesAreStored()
	{
		// Music is stored off before start, so the pause panel must show its off sprite, 159.
		prefs.edit().putBoolean("music", false).commit();
		Device device = round();
		device.back();
		device.run(1);
		assertTrue(device.drew(151));
		// music off (159), sound on (156)
		assertTrue(device.drew(159) && device.drew(156));
		assertTrue(device.wrote("Run the game.") || device.wrote("Reach the 5th round."));
		// The sound toggle in the pause panel's corner; 1091 then taps its resume button.
		device.tap(772, 452);
		device.run(0.5f);
		assertFalse(prefs.getBoolean("sound", true));
		device.tap(176, 359);
		device.run(0.5f);
		assertFalse(device.drew(151));
	}

	@Test
	public void anAchievementIsStoredAndTheTwentiethOpensItsPage()
	{
		// cbc at 29 and levels 4 to 22 preset as done leave level 1 one clean shot short, and
		// earning it brings the done count that opens the page.
		SharedPreferences.Editor editor = prefs.edit().putInt("cbc", 29);
		for (int level = 4; level < 23; level++)
			editor.putInt("mi" + level, 2);
		editor.commit();
		Device device = round();
		// Up to five shots, stopping as soon as level 1 is stored as done.
		for (int i = 0; i < 5 && prefs.getInt("mi1", 0) != 2; i++)
		{
			device.shoot();
			device.run(1);
		}
		assertEquals(2, prefs.getInt("mi1", 0));
		assertEquals(1, prefs.getInt("pr1", 0));
		assertTrue(device.drew(188) && device.wrote("Complete 30 CLEAN Shoot."));
		assertTrue(prefs.getBoolean("cs2", false));
		Intent page = shadowOf(device.activity).getNextStartedActivity();
		assertTrue(page.getDataString().contains("cust2"));
	}

	@Test
	public void theBallPickerSelectsOnlyUnlockedBalls()
	{
		prefs.edit().putInt("pr5", 1).commit();
		Device device = new Device();
		device.tap(727, 248);
		device.run(1.5f);
		device.tap(212, 116);
		device.tap(336, 116);
		device.back();
		device.run(1.5f);
		assertEquals(5, prefs.getInt("prid", 0));
		assertEquals("bg/bg_mainmenu.tex", Gbd.renderer.getBackground());
	}

	@Test
	public void theAchievementsListOpensAndBackCloses()
	{
		Device device = new Device();
		device.tap(727, 316);
		device.run(1);
		assertTrue(device.wrote("Run the game."));
		assertFalse(device.drew(105));
		device.back();
		device.run(1);
		assertFalse(device.wrote("Run the game."));
		assertTrue(device.drew(105));
	}

	@Test
	public void moreGamesOpensItsPageAndReturnsOnce()
	{
		Device device = new Device();
		device.tap(727, 384);
		device.run(1);
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(MoreGames.class.getName(), intent.getComponent().getClassName());
		assertTrue(GameController.isMoreGamesShown());
		// Pausing the activity clears the more-games state.
		device.pause();
		assertFalse(GameController.isMoreGamesShown());
		assertFalse(GameController.moreGamesOpen);
	}

	@Test
	public void theRatePanelOpensTheMarketPage()
	{
		Device device = round();
		// The round and start minute are forced to the values this test uses to bring up the rate
		// panel (161) instead of the score panel. Worked example: at minute 20, startMinute
		// becomes 10.
		GameState.rating = 5;
		GameState.startMinute = (Calendar.getInstance().get(Calendar.MINUTE) + 50) % 60;
		missUntil(device, 161);
		device.tap(256, 364);
		device.run(1);
		Intent market = shadowOf(device.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.game.basketballshoot", market.getDataString());
		assertTrue(prefs.getBoolean("rate", false));
		assertTrue(device.drew(30) && !device.drew(161));
	}

	@Test
	public void musicAndSoundTogglesAreStoredAndAppliedAtStart()
	{
		Device device = new Device();
		device.tap(687, 451);
		device.tap(768, 451);
		device.run(0.5f);
		assertFalse(prefs.getBoolean("music", true));
		assertFalse(prefs.getBoolean("sound", true));
		assertNull(Gbd.audio.getMusic());
		device.pause();
		device.resume();
		device.run(1);
		assertNull(Gbd.audio.getMusic());
		assertFalse(Gbd.audio.isSoundEnabled());
	}

	@Test
	public void focusLossPausesTheRoundResumeRestartsAndBackInTheMenuEnds()
	{
		Device device = round();
		// Focus loss alone, without a pause, already shows the pause panel.
		device.controller.windowFocusChanged(false);
		device.run(1);
		assertTrue(device.drew(151));
		device.pause();
		device.resume();
		device.run(1.2f);
		assertEquals("bg/bg_mainmenu.tex", Gbd.renderer.getBackground());
		// Back in the main menu ends the process.
		device.back();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
