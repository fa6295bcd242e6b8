/*
 * Checks that ScorePanel.reset records the game's score, round plus total, in the top ten and in
 * the "config" preferences, that the panel then counts the shown number up to it, and that its two
 * buttons post their codes. number runs one panel update and reads the digit sprites drawn at a
 * given height, so each call both advances and inspects the panel. shotLog and sceneTracker are
 * static and are cleared after each test.
 */
package com.game.basketballshoot.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.math.MathUtils;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.game.basketballshoot.main;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Renderer;

import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScorePanelTest
{
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
	private final ScorePanel panel = new ScorePanel();

	@Before
	public void start()
	{
		Robolectric.buildActivity(main.class).setup();
		Gbd.renderer = new Renderer();
		Gbd.text = Gbd.renderer;
		Gbd.renderer.setActive(true);
		GameLogic.shotLog.clear();
		GameState.firstUnlocked = true;
		MathUtils.random.setSeed(5);
	}

	@After
	public void end()
	{
		GameLogic.shotLog.clear();
		ScreenManager.sceneTracker.clear();
	}

	/**
	 * Draws a frame; the number drawn with the score digits at this height, or -1.
	 */
	private int number(int y)
	{
		panel.update(1 / 60f);
		Gbd.renderer.endFrame(0f);
		// The TreeMap orders digits by x, so they read left to right; sprite ids 10 to 19 are
		// mapped to digits 0 to 9 by subtracting 10.
		Map<Float, Integer> digits = new TreeMap<Float, Integer>();
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			if (d.y == y && d.id >= 10 && d.id <= 19)
				digits.put(d.x, d.id - 10);
		String number = "";
		for (int digit : digits.values())
			number += digit;
		// -1 means no digit sprite was drawn at that height.
		return number.isEmpty() ? -1 : Integer.parseInt(number);
	}

	private boolean wroteNewRecord()
	{
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			if ("New record!".equals(d.text))
				return true;
		return false;
	}

	@Test
	public void theScoreIsRecordedAndCountedUpToExactlyItThenRestartAndMenuPost()
	{
		// 300 + 407 = 707 falls between 900 and 500, so it takes rank 1 and is stored as local1,
		// 500 moves down to local2, and the best score stays 900.
		GameState.topScores = new int[] { 900, 500, 0, 0, 0, 0, 0, 0, 0, 0 };
		GameState.roundScore = 300;
		GameState.totalScore = 407;
		panel.reset();
		assertEquals(1, GameState.newRank);
		assertEquals(707, prefs.getInt("local1", 0));
		assertEquals(500, prefs.getInt("local2", 0));
		assertEquals(900, GameState.bestScore);
		int shown = 0;
		// Tapping the button at (300, 375) every frame while counting posts nothing, since shotLog
		// is still empty after the count; the shown number rises each frame and never passes 707,
		// within 100 frames.
		for (int frame = 0; shown < 707; frame++)
		{
			ResultPanelTest.tap(300, 375);
			int now = number(195);
			assertTrue(shown + " then " + now, now > shown && now <= 707 && frame < 100);
			shown = now;
		}
		// The best score is drawn at height 280, and no record text appears because 707 < 900.
		assertEquals(900, number(280));
		assertFalse(wroteNewRecord());
		for (int i = 0; i < 40; i++)
			number(195);
		assertEquals(0, GameLogic.shotLog.size());
		// Once the count has finished, the two buttons post codes 15 and 11 in the order they were
		// tapped.
		ResultPanelTest.tap(300, 375);
		ResultPanelTest.tap(500, 375);
		for (int i = 0; i < 20; i++)
			number(195);
		assertEquals(2, GameLogic.shotLog.size());
		assertEquals(15, GameLogic.shotLog.get(0).getTarget());
		assertEquals(11, GameLogic.shotLog.get(1).getTarget());
	}

	@Test
	public void aNewBestBecomesTheBestScore()
	{
		// 707 beats the only entry, 500, so it takes rank 0, becomes the best score and brings up
		// "New record!".
		GameState.topScores = new int[] { 500, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		GameState.roundScore = 0;
		GameState.totalScore = 707;
		panel.reset();
		assertEquals(0, GameState.newRank);
		assertEquals(707, GameState.bestScore);
		for (int i = 0; i < 60; i++)
			number(195);
		assertEquals(707, number(280));
		assertTrue(wroteNewRecord());
	}
}
