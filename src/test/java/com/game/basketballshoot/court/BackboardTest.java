/*
 * Checks court.Backboard as a touch scroller whose positions and velocities are 16.16 fixed point,
 * hence the shifts by 16. onTouch takes actions 0 (down), 2 (move) and 1 (up) and moves by the
 * finger's steps; update glides with friction and pushes back past the limits; listener gets the
 * release point only when the touch still counts as a tap. axisMask selects which direction of
 * drag cancels that tap.
 */
package com.game.basketballshoot.court;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.input.InputEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class BackboardTest
{
	private Backboard board;
	private final List<String> released = new ArrayList<String>();

	@Before
	public void board()
	{
		board = new Backboard();
		board.axisMask = 2;
		board.setBounds(50, 800, 430);
		// A low limit of -1000 keeps the first drags clear of it.
		board.setMinY(-1000);
		board.listener = (x, y) -> released.add((int) x + "," + (int) y);
	}

	private boolean touch(int action, float x, float y)
	{
		InputEvent e = new InputEvent();
		e.action = action;
		e.x = x;
		e.y = y;
		return board.onTouch(e);
	}

	/**
	 * Down at (100, 200), a move by each step, up.
	 */
	private void drag(int dx, int dy, int steps)
	{
		touch(0, 100, 200);
		for (int i = 1; i <= steps; i++)
			touch(2, 100 + dx * i, 200 + dy * i);
		touch(1, 100 + dx * steps, 200 + dy * steps);
	}

	@Test
	public void aDragMovesByTheFingersStepsAndIsNoTap()
	{
		// A down at y 20 lies outside what setBounds allows and is refused; y 200 is accepted.
		assertFalse(touch(0, 100, 20));
		assertTrue(touch(0, 100, 200));
		assertTrue(touch(2, 100, 190));
		assertTrue(touch(2, 100, 175));
		assertEquals(-25 << 16, board.velY);
		touch(2, 100, 135);
		// posY follows the finger's total travel, 135 - 200 = -65 px.
		assertEquals(-65 << 16, board.posY);
		assertEquals(-30 << 16, board.velY);
		touch(1, 100, 135);
		assertFalse(board.touching);
		assertTrue(board.draggedY);
		assertTrue(released.isEmpty());
		// After the release, moves are refused and the position stays.
		assertFalse(touch(2, 100, 100));
		assertEquals(-65 << 16, board.posY);
		board.setMinY(-100);
		// Ten steps of -30 px are 300 px of finger travel, yet past the limit of -100 the board
		// reaches only -150.
		drag(0, -30, 10);
		assertEquals(-150 << 16, board.posY);
	}

	@Test
	public void stepsUnderThreePixelsMoveButStillTap()
	{
		// Steps of 2 px, under three, still move the board 3 × -2 = -6 px but leave no velocity
		// and no drag flag, so the release reports a tap at (100, 194).
		drag(0, -2, 3);
		assertEquals(-6 << 16, board.posY);
		assertEquals(0, board.velY);
		assertFalse(board.draggedY);
		assertEquals("[100,194]", released.toString());
	}

	/**
	 * Released at 20 px an update, friction takes half a pixel off each update of 1/60 s.
	 */
	@Test
	public void aFlingGlidesUntilFrictionStopsIt()
	{
		// Friction of 0.5 px a frame stops a 20 px glide on the 40th update, and the stop comes
		// before the move, so the glide adds 19.5 + 19 + ... + 0 = 390 px to the drag's 20, for
		// -410.
		drag(0, -10, 2);
		for (int i = 0; i < 39; i++)
			board.update(1 / 60f);
		assertTrue(board.velY < 0);
		board.update(1 / 60f);
		assertEquals(0, board.velY);
		assertEquals(-410 << 16, board.posY);
		board.update(1 / 60f);
		assertEquals(-410 << 16, board.posY);
	}

	@Test
	public void pastMinYItIsPushedBackToTheLimit()
	{
		board.setMinY(-100);
		// At -140, past the limit of -100, an update pushes back with positive velY; after 600
		// updates it rests at -100 with no velocity, and from 30 it returns to 0.
		board.posY = -140 << 16;
		board.update(1 / 60f);
		assertTrue(board.velY > 0);
		for (int i = 0; i < 600; i++)
			board.update(1 / 60f);
		assertEquals(-100, board.posY >> 16);
		assertEquals(0, board.velY);
		board.posY = 30 << 16;
		for (int i = 0; i < 600; i++)
			board.update(1 / 60f);
		assertEquals(0, board.posY >> 16);
		// X has its own low limit, -150, so -120 lies inside it.
		board.posX = -120 << 16;
		for (int i = 0; i < 600; i++)
			board.update(1 / 60f);
		assertEquals(-120, board.posX >> 16);
	}

	@Test
	public void theAxisMaskSelectsWhichDragCancelsTheTap()
	{
		// Each case is mask, step x, step y, taps expected: mask 2 cancels on vertical drags only,
		// 1 on horizontal ones, 3 on either, 1 px steps stay a tap, and mask 0 gives no tap even
		// without moving.
		int[][] cases = { { 2, 10, 0, 1 }, { 2, 0, 10, 0 }, { 1, 0, 10, 1 }, { 1, 10, 0, 0 }, { 3, 10, 0, 0 },
				{ 3, 0, 10, 0 }, { 3, 1, 1, 1 }, { 0, 0, 0, 0 } };
		for (int[] c : cases)
		{
			released.clear();
			board.axisMask = c[0];
			drag(c[1], c[2], 2);
			assertEquals("mask " + c[0] + " drag " + c[1] + "," + c[2], c[3], released.size());
		}
		board.axisMask = 1;
		// With mask 1 a 10 px upward move shows as velX +10; with mask 2 a 10 px leftward move
		// gives velX -10 and velY +10.
		touch(0, 100, 200);
		touch(2, 100, 190);
		assertEquals(10 << 16, board.velX);
		board.axisMask = 2;
		touch(0, 100, 200);
		touch(2, 90, 200);
		assertEquals(-10 << 16, board.velX);
		assertEquals(10 << 16, board.velY);
	}
}
