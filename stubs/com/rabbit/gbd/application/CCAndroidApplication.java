package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.AudioDevice;
import com.rabbit.gbd.core.ApplicationListener;
import com.rabbit.gbd.graphics.Graphics;
import com.rabbit.gbd.graphics.Renderer;
import com.rabbit.gbd.graphics.Textures;
import com.rabbit.gbd.utils.Time;

/**
 * Stand-in for the engine's Android application (not the engine itself): it fills Gbd, runs the
 * frame loop on the main looper and hands the activity's life cycle to the listener. Nothing is
 * painted; the renderer records each frame.
 */
public class CCAndroidApplication extends Activity
{
	/**
	 * About 60 frames a second.
	 */
	private static final long FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private Handler handler;
	private long lastFrame;

	private final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			Time.setDelta((now - lastFrame) / 1000f);
			lastFrame = now;
			listener.update();
			Gbd.renderer.endFrame(Time.getDelta());
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public void initialize(Activity activity, ApplicationListener listener)
	{
		this.listener = listener;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		Gbd.app = this;
		Gbd.graphics = new Graphics(metrics.widthPixels, metrics.heightPixels);
		Gbd.renderer = new Renderer();
		Gbd.text = Gbd.renderer;
		Gbd.textures = new Textures();
		Gbd.audio = new AudioDevice();
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public Handler getHandler()
	{
		return handler;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		listener.resume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		listener.pause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus)
			listener.render();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacks(frame);
	}
}
