package com.game.basketballshoot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.core.GameState;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Renderer;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's device: starts the activity main, lets its frame loop run and plays touches, keys
 * and the life cycle into it. It supplies no class of the game.
 */
final class Device
{
	final ActivityController<main> controller;
	final main activity;

	Device()
	{
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		// The intro opens the menu, which fades in and slides its buttons in.
		run(1.2f);
	}

	/**
	 * Lets the frame loop run for this many seconds.
	 */
	void run(float seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		run(0.02f);
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Down, eight moves, up.
	 */
	void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 8; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/**
	 * Drags so that the waiting ball flies through the hoop (106, 172) from above: up to y -60,
	 * then down. Gravity is 16 m/s, 1280 px/s, and a drag of d px gives d / 420 * 1500 px/s.
	 */
	void shoot()
	{
		// The waiting ball pulses (174); a flying one does not.
		Renderer.Drawn ball = null;
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			if (d.id == 174)
				ball = d;
		double up = Math.sqrt(2 * 1280 * (ball.y + 60));
		double time = up / 1280 + Math.sqrt(2 * (172 + 60) / 1280.0);
		double vx = (106 - ball.x) / time;
		double scale = 420 / 1500.0;
		// The drag's direction and length give the shot, wherever it starts in the touch area.
		drag(300, 35, (float) (300 - vx * scale), (float) (35 + up * scale));
	}

	/**
	 * A throw to the right, away from the hoop.
	 */
	void miss()
	{
		drag(300, 200, 150, 200);
	}

	void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.02f);
	}

	void pause()
	{
		controller.windowFocusChanged(false).pause();
		run(0.02f);
	}

	void resume()
	{
		controller.resume().windowFocusChanged(true);
		run(0.02f);
	}

	/**
	 * Whether the last frame drew this text.
	 */
	boolean wrote(String text)
	{
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			if (text.equals(d.text))
				return true;
		return false;
	}

	/**
	 * Whether the last frame drew this sprite.
	 */
	boolean drew(int id)
	{
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			if (d.id == id)
				return true;
		return false;
	}

	/**
	 * What the last frame showed, what played since the call before, and the game's figures.
	 */
	String report()
	{
		StringBuilder out = new StringBuilder("background: " + Gbd.renderer.getBackground() + "\ndrawn:");
		for (Renderer.Drawn d : Gbd.renderer.getFrame())
			out.append(' ').append(d);
		out.append("\nsounds: ").append(Gbd.audio.takePlayed());
		out.append("\nround ").append(GameState.rating + 1).append(", balls ").append(GameState.ballsLeft)
				.append(", score ").append(GameState.roundScore + GameState.totalScore).append(", best ")
				.append(GameState.bestScore);
		return out.toString();
	}
}
