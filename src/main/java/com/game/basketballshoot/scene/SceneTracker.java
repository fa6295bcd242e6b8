package com.game.basketballshoot.scene;

import android.view.MotionEvent;

import com.game.basketballshoot.input.InputEvent;
import com.game.basketballshoot.input.InputHandler;

import java.util.ArrayList;

/**
 * Queues the view's touches and hands them on, once a frame, to the registered handlers.
 */
public final class SceneTracker
{
	private ArrayList<InputHandler> handlers = new ArrayList<InputHandler>();
	private ArrayList<InputEvent> events = new ArrayList<InputEvent>();

	public final void add(InputHandler handler)
	{
		handlers.add(handler);
	}

	/**
	 * Drops the handlers and the touches not yet handed on.
	 */
	public final void clear()
	{
		handlers.clear();
		events.clear();
	}

	/**
	 * The event is already in virtual coordinates.
	 */
	public final void onTouch(MotionEvent event)
	{
		InputEvent e = new InputEvent();
		e.x = event.getX();
		e.y = event.getY();
		e.action = event.getActionMasked();
		events.add(e);
	}

	/**
	 * Every event goes to every handler in the order they were added: a handler's true does not
	 * stop the others (the pause button comes before the balls, and a ball needs the moves). A
	 * handler that clears the tracker ends the pass.
	 */
	public final void update()
	{
		for (int i = 0; i < events.size(); i++)
		{
			for (int j = 0; j < handlers.size(); j++)
			{
				handlers.get(j).onTouch(events.get(i));
			}
		}
		events.clear();
	}
}
