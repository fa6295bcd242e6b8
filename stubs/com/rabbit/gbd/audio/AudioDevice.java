package com.rabbit.gbd.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's audio device (no sound is made): it records what plays, effects only
 * while sound is on and once the bank is loaded, music only while music is on.
 */
public final class AudioDevice
{
	private boolean musicEnabled = true;
	private boolean soundEnabled = true;
	private boolean loaded;
	private String music;
	private final List<String> played = new ArrayList<String>();

	/**
	 * Opens the device: nothing plays yet.
	 */
	public void init()
	{
		music = null;
		played.clear();
	}

	/**
	 * Loads the sound bank.
	 */
	public void load()
	{
		loaded = true;
	}

	public void setMusicEnabled(boolean enabled)
	{
		musicEnabled = enabled;
	}

	public boolean isMusicEnabled()
	{
		return musicEnabled;
	}

	public void setSoundEnabled(boolean enabled)
	{
		soundEnabled = enabled;
	}

	public boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public void playSound(String name, float volume)
	{
		if (loaded && soundEnabled)
			played.add(volume < 1f ? name + " " + Math.round(volume * 100) + "%" : name);
	}

	public void playMusic(String name)
	{
		if (musicEnabled)
		{
			music = name;
			played.add("music " + name);
		}
	}

	public void stopMusic()
	{
		music = null;
	}

	/**
	 * The music playing now, or null.
	 */
	public String getMusic()
	{
		return music;
	}

	/**
	 * What played since the call before.
	 */
	public List<String> takePlayed()
	{
		List<String> list = new ArrayList<String>(played);
		played.clear();
		return list;
	}
}
