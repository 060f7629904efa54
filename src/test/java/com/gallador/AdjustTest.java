/*
 * Tests AdjustTrackingService as registered by the app's start in HostTest. The Adjust SDK works
 * on its own thread, so its effects are awaited in the log lines Robolectric's ShadowLog captures
 * under the "Adjust" tag. Reports to the engine are read through told(), and the saved attribution
 * is read from or written to the "AdjustInfo" SharedPreferences directly.
 */
package com.gallador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.adjust.sdk.AdjustAttribution;
import com.gallador.netgameskit.external.adjust.AdjustTrackingService;
import com.gallador.ogk.ServicesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The Adjust tracking service, from the app's start, through the real Adjust SDK. */
public class AdjustTest extends HostTest
{
	/**
	 * The token setTokenAndEnvironment accepts together with environment 0, as the refusal and
	 * restore tests show.
	 */
	static final String TOKEN = "abcdef123456";

	/** Waits for Adjust's own thread to log this. */
	static void awaitAdjustLog(String text) throws InterruptedException
	{
		// Polls up to 100 times at 50 ms, about 5 s, then fails; a test clears ShadowLog first
		// when an older line could match.
		for (int i = 0; i < 100; i++)
		{
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust"))
			{
				if (item.msg.contains(text))
					return;
			}
			Thread.sleep(50);
		}
		fail("Adjust did not log " + text);
	}

	static AdjustTrackingService service()
	{
		return ServicesManager.getInstance().getService(AdjustTrackingService.class);
	}

	SharedPreferences adjustInfo()
	{
		return activity.getSharedPreferences("AdjustInfo", Context.MODE_PRIVATE);
	}

	static AdjustAttribution attribution()
	{
		// Every field has a distinct value, so the reported array shows the slot order: tracker
		// token, name, network, campaign, adgroup, creative.
		AdjustAttribution attribution = new AdjustAttribution();
		attribution.trackerToken = "tracker";
		attribution.trackerName = "name";
		attribution.network = "network";
		attribution.campaign = "campaign";
		attribution.adgroup = "adgroup";
		attribution.creative = "creative";
		return attribution;
	}

	@Test
	public void appStartRestoresSavesAndRegistersTheTrackingService() throws Exception
	{
		// Seeds the external saves folder: slot1 exists only there, while slot2 also exists
		// internally with other content.
		Context app = RuntimeEnvironment.getApplication();
		File saves = new File(app.getExternalFilesDir(null), "saves");
		saves.mkdirs();
		Files.write(new File(saves, "slot1.sav").toPath(), "portable".getBytes());
		Files.write(new File(saves, "slot2.sav").toPath(), "portable".getBytes());
		Files.write(new File(app.getFilesDir(), "slot2.sav").toPath(), "local".getBytes());

		// The restore happens in the application's onCreate, which HostTest's start ran before
		// these files existed, so it is run again here.
		RuntimeEnvironment.getApplication().onCreate();

		// slot1 was copied in, but slot2 kept its local content because an existing file is not
		// overwritten.
		assertEquals("portable", new String(Files.readAllBytes(new File(app.getFilesDir(), "slot1.sav").toPath())));
		assertEquals("local", new String(Files.readAllBytes(new File(app.getFilesDir(), "slot2.sav").toPath())));
		assertTrue(service() != null);
	}

	@Test
	public void activityPauseAndResumeEndAndStartAdjustSubsessions() throws Exception
	{
		ShadowLog.clear();
		// Pausing makes Adjust write its activity state; the 1.1 s sleep puts a gap of over a
		// second between that pause and the resume that must start a new subsession.
		controller.pause();
		awaitAdjustLog("Wrote Activity state");
		Thread.sleep(1100);
		controller.resume();
		awaitAdjustLog("Started subsession");
	}

	@Test
	public void tokenOrEnvironmentOtherThanTheManifestsIsRefused()
	{
		// Each pair differs from the accepted TOKEN and 0 in one value: a wrong token, or
		// environment 1 or 2.
		for (Object[] values : new Object[][] {{"other0000000", 0}, {TOKEN, 1}, {TOKEN, 2}})
		{
			try
			{
				AdjustTrackingService.setTokenAndEnvironment((String) values[0], (Integer) values[1]);
				fail(Arrays.toString(values));
			}
			catch (IllegalStateException expected)
			{
			}
		}
	}

	@Test
	public void matchingTokenReportsAttributionSavedOnAnEarlierRun() throws Exception
	{
		AdjustTrackingService.setTokenAndEnvironment(TOKEN, 0);
		// With nothing saved yet, a matching token reports nothing to the engine.
		assertEquals(Collections.emptyList(), told());

		// Only two of the six keys are saved, so the other slots report null, and the trailing
		// true marks the result as restored from an earlier run.
		adjustInfo().edit().putString("trackerToken", "tracker").putString("network", "network").commit();
		AdjustTrackingService.setTokenAndEnvironment(TOKEN, 0);
		assertEquals(Arrays.asList("reportTrackingResult [tracker, null, network, null, null, null] true"), told());
	}

	@Test
	public void trackEventHandsTheEventToAdjust() throws Exception
	{
		AdjustTrackingService.trackEvent("evt001");
		// Adjust logs the event asynchronously, hence the wait on its log rather than an immediate
		// check.
		awaitAdjustLog("(event'evt001')");
	}

	@Test
	public void invalidRevenueIsDroppedButTheEventStillTracked() throws Exception
	{
		// Negative amount, null currency and empty currency each make Adjust log an error and drop
		// the revenue while still tracking the event; zero with a currency is valid, so zer001
		// logs with its revenue of 0.00000 EUR.
		AdjustTrackingService.trackRevenueEvent("neg001", "t1", -1, "EUR");
		AdjustTrackingService.trackRevenueEvent("nul001", "t2", 1.5, null);
		AdjustTrackingService.trackRevenueEvent("emp001", "t3", 1.5, "");
		AdjustTrackingService.trackRevenueEvent("zer001", "t4", 0, "EUR");

		awaitAdjustLog("Invalid amount -1.00000");
		awaitAdjustLog("Currency must be set with revenue");
		awaitAdjustLog("Currency is empty");
		awaitAdjustLog("(event'neg001')");
		awaitAdjustLog("(event'nul001')");
		awaitAdjustLog("(event'emp001')");
		awaitAdjustLog("(event(0.00000 EUR, 'zer001'))");
	}

	@Test
	public void attributionIsSavedAndReportedOnlyWithAnActivity() throws Exception
	{
		// While the activity lives, a new attribution is reported at once with restored false and
		// also saved.
		service().onAttributionChanged(attribution());
		assertEquals(Arrays.asList("reportTrackingResult [tracker, name, network, campaign, adgroup, creative] false"), told());
		assertEquals("creative", adjustInfo().getString("creative", null));

		adjustInfo().edit().clear().commit();
		// Destroy clears ActivityLocator, so the second attribution is neither reported (still one
		// entry) nor saved.
		controller.pause().stop().destroy();
		service().onAttributionChanged(attribution());
		assertEquals(1, told().size());
		assertEquals(null, adjustInfo().getString("trackerToken", null));
	}
}
