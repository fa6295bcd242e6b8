/*
 * Checks that ResultPanel moves the round score into the total over many frames in bounded steps,
 * and that its button afterwards posts code 12 to GameLogic.shotLog. engine installs a fresh
 * renderer and audio device and seeds MathUtils.random so the step sizes repeat from run to run.
 * end clears shotLog and ScreenManager.sceneTracker, which are static and shared by every test.
 */
package com.game.basketballshoot.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.AudioDevice;
import com.rabbit.gbd.graphics.Renderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultPanelTest
{
	@Before
	public void engine()
	{
		Gbd.renderer = new Renderer();
		Gbd.text = Gbd.renderer;
		Gbd.renderer.setActive(true);
		Gbd.audio = new AudioDevice();
		GameLogic.shotLog.clear();
		MathUtils.random.setSeed(5);
	}

	@After
	public void end()
	{
		GameLogic.shotLog.clear();
		ScreenManager.sceneTracker.clear();
	}

	/**
	 * A press and release handed to the registered buttons.
	 */
	static void tap(float x, float y)
	{
		// Both events carry the same point; one tracker update follows the release.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
		{
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
			ScreenManager.sceneTracker.onTouch(event);
			event.recycle();
		}
		ScreenManager.sceneTracker.update();
	}

	@Test
	public void theRoundsScoreMovesIntoTheTotalInStepsThenNextPostsTwelve()
	{
		ResultPanel panel = new ResultPanel();
		GameState.roundScore = 4567;
		GameState.totalScore = 1000;
		panel.reset();
		int frames = 0;
		// The 100-frame cap ends the loop if the count stalls, and the later check on frames
		// catches that.
		while (GameState.roundScore > 0 && frames < 100)
		{
			int left = GameState.roundScore;
			panel.update(1 / 60f);
			frames++;
			// The sum never changes, 4567 + 1000 = 5567, so points only move and are never lost or
			// added.
			assertEquals(5567, GameState.roundScore + GameState.totalScore);
			int step = left - GameState.roundScore;
			// step * 10 <= max(10, left * 6) allows at most 60% of what is left, or 1 point near
			// the end: with 4567 left, a step may be at most 2740.
			assertTrue(left + " less " + step, step > 0 && step * 10 <= Math.max(10, left * 6));
		}
		assertEquals(0, GameState.roundScore);
		assertTrue(frames >= 10);
		// After 40 more frames the button at (400, 375) is tapped, and 20 frames later its code
		// shows in shotLog.
		for (int i = 0; i < 40; i++)
			panel.update(1 / 60f);
		tap(400, 375);
		for (int i = 0; i < 20; i++)
			panel.update(1 / 60f);
		assertEquals(1, GameLogic.shotLog.size());
		assertEquals(12, GameLogic.shotLog.get(0).getTarget());
	}
}
