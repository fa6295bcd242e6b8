package com.game.basketballshoot;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesManager;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.google.ads.am;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.core.ApplicationListener;
import com.rabbit.gbd.utils.Lifecycle;
import com.rabbit.gbd.utils.Time;

/**
 * Gestiona los eventos disparados por la vista y dirige el control al
 * manajador de pantallas para su tratamiento.
 */
public final class GameController implements ApplicationListener
{
	/**
	 * Objeto que dirige la lógica del juego de acuerdo a la pantalla actual.
	 */
	public static ScreenManager screenManager;

	/**
	 * Objeto que gestiona MoreGames.
	 */
	public static MoreGamesManager moreGames = null;
	/**
	 * Set when the MoreGames activity is launched; pause() clears it after calling onReturn once.
	 */
	public static boolean moreGamesOpen = false;

	/**
	 * Se crea el gestor de pantallas para la lógica del juego y los eventos.
	 */
	public GameController()
	{
		// Static field: building another controller replaces the manager every caller shares.
		screenManager = new ScreenManager();
	}

	/**
	 * Crea el gestor de MoreGames con la actividad y el listener de anuncios.
	 */
	public static void initAds(Activity activity, am listener)
	{
		moreGames = new MoreGamesManager(activity, listener);
	}

	/**
	 * Transfiere un evento de presionar la tecla a la pantalla actual.
	 */
	public static boolean keyDown(int keyCode, KeyEvent event)
	{
		return screenManager.onKeyDown(keyCode, event);
	}

	/**
	 * Transfiere un evento de presionar el lienzo a la pantalla actual
	 */
	public static boolean touchDown(MotionEvent event)
	{
		// Hace referencia a un punto dentro del eje cartesiano real en vez de
		// la pantalla
		event.setLocation(Gbd.graphics.toVirtualX(event.getX()),
				Gbd.graphics.toVirtualY(event.getY()));
		return screenManager.onTouch(event);
	}

	public static boolean keyUp(int keyCode, KeyEvent event)
	{
		return screenManager.onKeyUp(keyCode, event);
	}

	public static void closeMoreGames()
	{
		if (moreGames != null)
			moreGames.close();
	}

	public static boolean isMoreGamesShown()
	{
		// Reports false until initAds has run.
		return moreGames == null ? false : moreGames.isShown();
	}

	public static void showMoreGames()
	{
		// With no handler the request is dropped; otherwise the launch runs on the handler's
		// thread.
		Handler h = Gbd.app.getHandler();
		if (h != null)
		{
			h.post(new OpenMoreGamesTask());
		}
	}

	public static void rateApp()
	{
		Handler h = Gbd.app.getHandler();
		if (h != null)
		{
			h.post(new OpenMarketTask());
		}
	}

	@Override
	public final void update()
	{
		// Caps the frame delta at 1/30 s (about 33 ms), so a long stall advances one step by no
		// more than that.
		Time.setDelta(Math.min(Time.getDelta(),
				1.0f / 30.0f));

		screenManager.update();
	}

	/**
	 * Reenvía el evento de reinicio a la pantalla actual.
	 */
	@Override
	public final void render()
	{
		// render() draws nothing here; it only forwards onReset to the current screen.
		screenManager.onReset();
	}

	@Override
	public final void pause()
	{
		// Only the first pause after MoreGames opens calls onReturn, because the flag is cleared
		// here.
		if (moreGamesOpen)
		{
			if (moreGames != null)
			{
				moreGames.onReturn();
			}
			moreGamesOpen = false;
		}
	}

	@Override
	public final void resume()
	{
		// Every resume restarts from the intro screen before the lifecycle hook runs.
		screenManager.reset();
		Lifecycle.onResume();
	}

}
