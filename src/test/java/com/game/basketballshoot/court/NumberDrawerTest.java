/*
 * Checks that NumberDrawer's drawing methods lay out a number as digit sprites for each alignment.
 * Each call records draws in the renderer, and drawn lists that frame as id@x.
 */
package com.game.basketballshoot.court;

import static org.junit.Assert.assertEquals;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Renderer;

import org.junit.Before;
import org.junit.Test;

public class NumberDrawerTest
{
	/**
	 * Digit d maps to sprite id 10 + d, so 305 draws 13, 10, 15.
	 */
	private static final int[] DIGITS = { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };

	private interface Drawer
	{
		void draw(int number, int x, int align);
	}

	@Before
	public void renderer()
	{
		Gbd.renderer = new Renderer();
		Gbd.renderer.setActive(true);
	}

	/**
	 * The drawn frame as "id@x" items, all at y 50.
	 */
	private String drawn()
	{
		// Ending the frame moves the recorded draws into getFrame and starts an empty list, so
		// each check sees only its own call.
		Gbd.renderer.endFrame(0f);
		StringBuilder out = new StringBuilder();
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
		{
			assertEquals(50f, d.y, 0f);
			out.append(d.id).append('@').append((int) d.x).append(' ');
		}
		return out.toString().trim();
	}

	/**
	 * Digits 20 px apart: left from x, right to left from x, centred on x; nothing when negative.
	 */
	private void assertLayouts(Drawer drawer)
	{
		drawer.draw(305, 100, 0);
		assertEquals("13@100 10@120 15@140", drawn());
		drawer.draw(305, 100, 1);
		assertEquals("15@100 10@80 13@60", drawn());
		drawer.draw(305, 100, 2);
		// Centred on 100, the digits' centres span 40 px for 305 (80 to 120) and 60 px for 4096
		// (70 to 130).
		assertEquals("13@80 10@100 15@120", drawn());
		drawer.draw(4096, 100, 2);
		assertEquals("14@70 10@90 19@110 16@130", drawn());
		// Zero still draws one digit.
		drawer.draw(0, 100, 1);
		assertEquals("10@100", drawn());
		drawer.draw(-5, 100, 0);
		assertEquals("", drawn());
	}

	@Test
	public void simpleNumbersAlignLeftRightAndCentre()
	{
		assertLayouts((n, x, align) -> NumberDrawer.drawNumberSimple(n, x, 50, 1, 20, align, DIGITS));
	}

	@Test
	public void scaledAndTintedNumbersScaleTheirSpacing()
	{
		// A spacing of 40 with these scale arguments must still give 20 px steps.
		assertLayouts((n, x, align) -> NumberDrawer.drawScaledNumber(n, x, 50, 1, 40, align, 0.5f, 2f, 1f, 1f, DIGITS));
		assertLayouts((n, x, align) -> NumberDrawer.drawTintedNumber(n, x, 50, 1, 40, align, 0.5f, 2f, 1f, DIGITS));
		NumberDrawer.drawNumber(42, 100, 50, 3f, DIGITS);
		assertEquals("14@100 12@150", drawn());
	}
}
