/*
 * Stand-in for the game's native engine, which implements the services' native methods and is
 * not in this repo: one Robolectric shadow per class whose natives a job calls, recording what
 * the engine is told, in order.
 */
package host;

import com.gallador.hockeyapp.HockeyAppService;
import com.gallador.netgameskit.external.adjust.AdjustTrackingService;
import com.gallador.netgameskit.social.facebook.FacebookDialog;
import com.gallador.netgameskit.social.facebook.FacebookService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeEngine
{
	/** What the engine was told, one entry a call, such as "nativeOnStateChanged 3". */
	public static final List<String> told = new CopyOnWriteArrayList<String>();

	/** The engine's custom log, handed to HockeyApp as a crash description. */
	public static String customLog = "engine log";

	@Implements(FacebookService.class)
	public static class ShadowFacebookService
	{
		@Implementation
		protected static void nativeOnStateChanged(int value)
		{
			told.add("nativeOnStateChanged " + value);
		}
	}

	@Implements(FacebookDialog.class)
	public static class ShadowFacebookDialog
	{
		@Implementation
		protected static void onDialogCompletes(int id, boolean error, int result)
		{
			told.add("onDialogCompletes " + id + " " + error + " " + result);
		}
	}

	@Implements(AdjustTrackingService.class)
	public static class ShadowAdjustTrackingService
	{
		@Implementation
		protected void reportTrackingResult(String[] adjustData, boolean restored)
		{
			told.add("reportTrackingResult " + Arrays.toString(adjustData) + " " + restored);
		}
	}

	@Implements(HockeyAppService.class)
	public static class ShadowHockeyAppService
	{
		@Implementation
		protected static String getCustomLog()
		{
			return customLog;
		}

		@Implementation
		protected static void setUpBreakpad(String path)
		{
			told.add("setUpBreakpad " + path);
		}
	}
}
