/*
 * Checks that WallFrame draws a frame sprite and a marker at the last outside touch point after
 * start, hides both on finishTouch, and hides them once 2 s pass since the last start. The second
 * start resets the timer: after 1.5 + 1.5 s the frame still shows, and 0.5 s later it is gone.
 */
package com.game.basketballshoot.achievement;

import static org.junit.Assert.assertEquals;

import com.game.basketballshoot.input.InputEvent;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Renderer;

import org.junit.Before;
import org.junit.Test;

public class WallFrameTest
{
	private final WallFrame frame = new WallFrame();

	@Before
	public void renderer()
	{
		Gbd.renderer = new Renderer();
		Gbd.renderer.setActive(true);
	}

	private String drawn()
	{
		frame.draw(100);
		Gbd.renderer.endFrame(0f);
		return Gbd.renderer.getFrame().toString();
	}

	@Test
	public void aTouchOutsideShowsTheFrameUntilOneInsideOrTwoSeconds()
	{
		assertEquals("[]", drawn());
		InputEvent e = new InputEvent();
		e.x = 10;
		e.y = 460;
		frame.onTouch(e);
		frame.start();
		// The marker is drawn at the touch point, (10, 460).
		assertEquals("[28@400,240, 22@10,460]", drawn());
		frame.finishTouch();
		assertEquals("[]", drawn());
		frame.start();
		frame.update(1.5f);
		frame.start();
		frame.update(1.5f);
		assertEquals("[28@400,240, 22@10,460]", drawn());
		frame.update(0.5f);
		assertEquals("[]", drawn());
	}
}
