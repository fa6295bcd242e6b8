/*
 * Checks that SceneTracker queues Android touches and hands them to its handlers only on update,
 * and that clear drops both. The add helper registers a handler that logs its name, action and
 * position and returns the given result.
 */
package com.game.basketballshoot.scene;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneTrackerTest
{
	private final SceneTracker tracker = new SceneTracker();
	private final List<String> handled = new ArrayList<String>();

	private void touch(int action, float x, float y)
	{
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		tracker.onTouch(event);
		// The event is recycled before update, yet the log shows its values, so the tracker keeps
		// them at onTouch time.
		event.recycle();
	}

	private void add(String name, boolean result)
	{
		tracker.add(e -> handled.add(name + e.action + "@" + e.x + "," + e.y) && result);
	}

	@Test
	public void everyQueuedTouchGoesToEveryHandlerInOrder()
	{
		add("a", true);
		add("b", false);
		touch(MotionEvent.ACTION_DOWN, 10.5f, 20f);
		// The pointer-up for index 1 is logged as action 6, with the pointer-index bits stripped.
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30f, 40f);
		assertEquals(0, handled.size());
		tracker.update();
		// Handler a returns true and b false, yet both get every touch in the order they were
		// added.
		assertEquals("[a0@10.5,20.0, b0@10.5,20.0, a6@30.0,40.0, b6@30.0,40.0]", handled.toString());
		tracker.update();
		// A second update finds the queue empty.
		assertEquals(4, handled.size());
	}

	@Test
	public void clearDropsTheHandlersAndTheQueuedTouches()
	{
		add("old", false);
		touch(MotionEvent.ACTION_DOWN, 1f, 2f);
		tracker.clear();
		add("new", false);
		tracker.update();
		assertEquals(0, handled.size());
		touch(MotionEvent.ACTION_UP, 3f, 4f);
		tracker.update();
		// Action 1 is ACTION_UP.
		assertEquals("[new1@3.0,4.0]", handled.toString());
	}
}
