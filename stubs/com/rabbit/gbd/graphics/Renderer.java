package com.rabbit.gbd.graphics;

import com.rabbit.gbd.graphics.g2d.FrameListener;
import com.rabbit.gbd.graphics.transition.Transition;
import com.rabbit.gbd.graphics.transition.TransitionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's renderer (nothing is painted): it records each frame's draws and
 * texts while active, keeps the last finished frame, and runs the screen transitions.
 */
public final class Renderer
{
	/**
	 * Seconds a transition runs.
	 */
	public static final float TRANSITION_TIME = 0.5f;

	/**
	 * One draw of a frame: a sprite id, or a text (id -1), at a position of the virtual screen.
	 */
	public static final class Drawn
	{
		public final int id;
		public final float x;
		public final float y;
		public final String text;

		Drawn(int id, float x, float y, String text)
		{
			this.id = id;
			this.x = x;
			this.y = y;
			this.text = text;
		}

		@Override
		public String toString()
		{
			return (text != null ? "\"" + text + "\"" : String.valueOf(id)) + "@" + (int) x + "," + (int) y;
		}
	}

	private List<Drawn> drawing = new ArrayList<Drawn>();
	private List<Drawn> frame = new ArrayList<Drawn>();
	private String frameBackground;
	private boolean active;
	private Image background;
	private TransitionListener transitionListener;
	private FrameListener frameListener;
	private Transition transition;
	private float transitionTime;

	public void draw(int id, float x, float y, int layer)
	{
		if (active)
			drawing.add(new Drawn(id, x, y, null));
	}

	public void draw(int id, float x, float y, int layer, float alpha, float scaleX, float scaleY, float rotation)
	{
		draw(id, x, y, layer);
	}

	public void drawTransformed(int id, float x, float y, int layer, float r, float g, float b, float scaleX,
			float scaleY, float rotation, boolean flip)
	{
		draw(id, x, y, layer);
	}

	public void drawText(CharSequence text, float x, float y, int layer, Font.Align align)
	{
		if (active)
			drawing.add(new Drawn(-1, x, y, text.toString()));
	}

	public void setTransitionListener(TransitionListener listener)
	{
		transitionListener = listener;
	}

	public void setFrameListener(FrameListener listener)
	{
		frameListener = listener;
	}

	public void startTransition(Transition next)
	{
		transition = next;
		transitionTime = 0f;
	}

	public void setActive(boolean value)
	{
		active = value;
	}

	public void setBackground(Image image)
	{
		background = image;
	}

	/**
	 * Drops the screen's listeners, transition, background and the frame being drawn.
	 */
	public void reset()
	{
		transitionListener = null;
		frameListener = null;
		transition = null;
		background = null;
		active = false;
		drawing.clear();
	}

	/**
	 * Ends the frame: the frame listener draws its part, the transition runs on (calling its
	 * listener when done), and the frame becomes the last finished one.
	 */
	public void endFrame(float delta)
	{
		if (frameListener != null)
			frameListener.onEvent(transition == null ? 100 : (int) (100 * transitionTime / TRANSITION_TIME));
		frameBackground = active && background != null && background.texture != null ? background.texture.path : null;
		frame = drawing;
		drawing = new ArrayList<Drawn>();
		if (transition != null)
		{
			transitionTime += delta;
			if (transitionTime >= TRANSITION_TIME)
			{
				Transition done = transition;
				transition = null;
				if (transitionListener != null)
				{
					if (done == Transition.FadeInFromBlack)
						transitionListener.disposeScreen();
					else
						transitionListener.pauseScreen();
				}
			}
		}
	}

	/**
	 * The draws of the last finished frame.
	 */
	public List<Drawn> getFrame()
	{
		return frame;
	}

	/**
	 * The background file of the last finished frame, or null.
	 */
	public String getBackground()
	{
		return frameBackground;
	}
}
