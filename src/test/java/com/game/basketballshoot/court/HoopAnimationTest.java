/*
 * Drives a HoopAnimation through init, onTouch, update and reset, and checks its state values and
 * the codes it posts to GameLogic.shotLog. The press helper builds an InputEvent at a point and
 * returns whether onTouch took it. The flip helper steps frames until one code is posted.
 */
package com.game.basketballshoot.court;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.input.InputEvent;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.AudioDevice;
import com.rabbit.gbd.graphics.Renderer;

import org.junit.Before;
import org.junit.Test;

public class HoopAnimationTest
{
	private final HoopAnimation hoop = new HoopAnimation();

	@Before
	public void engine()
	{
		// The renderer, audio device and shot log are statics shared by every test, so each test
		// starts with new active ones and an empty log.
		Gbd.renderer = new Renderer();
		Gbd.renderer.setActive(true);
		Gbd.audio = new AudioDevice();
		GameLogic.shotLog.clear();
	}

	private boolean press(float x, float y)
	{
		InputEvent e = new InputEvent();
		e.x = x;
		e.y = y;
		return hoop.onTouch(e);
	}

	/**
	 * Five flips of 0.05 s: the code is posted on the fifth frame of 0.06 s, not before.
	 */
	private void flip(int code)
	{
		// Four frames of 0.06 s make 0.24 s, still short of five flips of 0.05 s (0.25 s). The
		// fifth frame reaches 0.30 s.
		for (int i = 0; i < 4; i++)
			hoop.update(0.06f);
		assertEquals(2, hoop.getState());
		assertEquals(0, GameLogic.shotLog.size());
		hoop.update(0.06f);
		assertEquals(1, hoop.getState());
		assertEquals(1, GameLogic.shotLog.size());
		assertEquals(code, GameLogic.shotLog.get(0).getTarget());
		// Clearing lets the next flip expect exactly one entry at index 0 again.
		GameLogic.shotLog.clear();
	}

	@Test
	public void aTapPostsTheTypesCodeAfterItsFlipsAndMusicSwapsItsType()
	{
		hoop.init(7, 200, 100, 200, 100, 0f, 0.05f, 1, true);
		assertEquals(1, hoop.getState());
		// A tap 60 px right of the hoop's x is refused, while one 10 px right and 20 px down is
		// taken.
		assertFalse(press(260, 100));
		assertEquals(1, hoop.getState());
		assertTrue(press(210, 120));
		assertEquals(2, hoop.getState());
		// For type 7, successive taps post 16, then 18, then 16 again.
		flip(16);
		assertTrue(press(200, 100));
		flip(18);
		assertTrue(press(200, 100));
		flip(16);
		hoop.init(8, 200, 100, 200, 100, 0f, 0.05f, 1, true);
		press(200, 100);
		// For type 8 the codes are 17, then 19.
		flip(17);
		press(200, 100);
		flip(19);
	}

	@Test
	public void aSlidingHiddenOrDisabledSpriteIgnoresTaps()
	{
		hoop.init(3, 400, 615, 400, 375, 0.55f, 0.05f, 7, true);
		// Starting at y 615, the sprite is still moving (state 0) after 0.3 s and settled at y 375
		// (state 1) after 0.6 s.
		hoop.update(0.3f);
		assertEquals(0, hoop.getState());
		assertFalse(press(hoop.getX(), hoop.getY()));
		hoop.update(0.3f);
		assertEquals(1, hoop.getState());
		assertEquals(375, hoop.getY());
		hoop.reset();
		assertFalse(press(400, 375));
		// Ending a frame before and after the update flushes earlier draws, so the empty frame
		// shows that the reset sprite drew nothing.
		Gbd.renderer.endFrame(0f);
		hoop.update(1f);
		Gbd.renderer.endFrame(0f);
		assertEquals(-1, hoop.getState());
		assertTrue(Gbd.renderer.getFrame().isEmpty());
		// With the last argument false, the sprite settles at state 1 but refuses taps.
		hoop.init(3, 400, 375, 400, 375, 0f, 0.05f, 7, false);
		assertFalse(press(400, 375));
		assertEquals(1, hoop.getState());
	}
}
