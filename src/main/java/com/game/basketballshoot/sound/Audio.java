package com.game.basketballshoot.sound;

import com.rabbit.gbd.Gbd;

import java.util.HashSet;

/**
 * The game's music and effects, played through the engine's audio device. An effect asked for more
 * than once in a frame (two rim fixtures touched in one step) plays once.
 */
public final class Audio
{
	private static HashSet<String> playedThisFrame = new HashSet<String>();

	/**
	 * Starts a new frame.
	 */
	public static void update()
	{
		playedThisFrame.clear();
	}

	private static void play(String name, float volume)
	{
		if (playedThisFrame.add(name))
			Gbd.audio.playSound(name, volume);
	}

	public static void playMusic()
	{
		Gbd.audio.playMusic("theme");
	}

	public static void stopMusic()
	{
		Gbd.audio.stopMusic();
	}

	/**
	 * A button's click.
	 */
	public static void playSound()
	{
		play("click", 1f);
	}

	public static void playShoot()
	{
		play("shoot", 1f);
	}

	public static void playScore()
	{
		play("score", 1f);
	}

	public static void playPerfect()
	{
		play("perfect", 1f);
	}

	public static void playCombo()
	{
		play("combo", 1f);
	}

	public static void playRimHit()
	{
		play("rim", 1f);
	}

	public static void playBoardHit()
	{
		play("board", 1f);
	}

	public static void playFloorBounce(float volume)
	{
		play("floor", volume);
	}

	public static void playBanner()
	{
		play("banner", 1f);
	}

	public static void playAchievementSound()
	{
		play("achievement", 1f);
	}

	public static void playLevelComplete()
	{
		play("level complete", 1f);
	}

	public static void playGreatFinish()
	{
		play("great finish", 1f);
	}

	public static void playPoorFinish()
	{
		play("poor finish", 1f);
	}
}
