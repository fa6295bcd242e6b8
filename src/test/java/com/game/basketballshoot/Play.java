package com.game.basketballshoot;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The host: starts the game and plays the commands of the file -Dplay names, one a line (tap X Y,
 * drag X1 Y1 X2 Y2, back, wait SECONDS, pause, resume), printing after each what the game showed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play
{
	@Test
	public void play() throws Exception
	{
		Device device = new Device();
		System.out.println("> start\n" + device.report());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play"))))
		{
			String[] w = line.trim().split("\\s+");
			switch (w[0])
			{
				case "tap":
					device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "drag":
					device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
							Float.parseFloat(w[4]));
					break;
				case "back":
					device.back();
					break;
				case "wait":
					device.run(Float.parseFloat(w[1]));
					break;
				case "pause":
					device.pause();
					break;
				case "resume":
					device.resume();
					break;
				default:
					continue;
			}
			System.out.println("> " + line.trim() + "\n" + device.report());
		}
	}
}
