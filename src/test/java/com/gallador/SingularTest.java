/*
 * Tests SingularService against the Singular class in this build, whose public statics context,
 * sessionResumed and recorded show what the service handed the SDK; recorded is static, so it is
 * cleared before each test. Event properties are parsed from a JSON string, and revenue is passed
 * on with quantity 1.
 */
package com.gallador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gallador.ogk.ServicesManager;
import com.gallador.singular.SingularService;

import net.singular.sdk.Singular;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Singular's session, events and revenue, through SingularService and the SDK's stand-in. */
public class SingularTest extends HostTest
{
	@Before
	public void nothingRecorded()
	{
		Singular.recorded.clear();
	}

	@Test
	public void initStartsTheSessionAndTheActivityLifecycleReachesIt()
	{
		// With true, the SDK logs under its tag, which the third assertion checks.
		SingularService.init(true);
		assertSame(activity, Singular.context);
		assertTrue(Singular.sessionResumed);
		assertFalse(ShadowLog.getLogsForTag("Singular").isEmpty());
		assertTrue(ServicesManager.getInstance().getService(SingularService.class) != null);

		// Activity pause and resume reach the SDK only through the service init registered.
		controller.pause();
		assertFalse(Singular.sessionResumed);
		controller.resume();
		assertTrue(Singular.sessionResumed);
	}

	@Test
	public void eventReachesTheSdkWithItsPropertiesAndMalformedJsonDropsIt()
	{
		SingularService.trackEvent("level_up", "{\"level\":3}");
		// Malformed JSON and null properties are both dropped with the same error log, so only
		// level_up is recorded and two errors are counted.
		SingularService.trackEvent("broken", "{level");
		SingularService.trackEvent("none", null);

		assertEquals(Arrays.asList("event level_up {\"level\":3}"), Singular.recorded);
		long errors = ShadowLog.getLogsForTag("com.gallador.singular.SingularService").stream()
				.filter(item -> item.msg.equals("Malformed JSON String in Singular properties")).count();
		assertEquals(2, errors);
	}

	@Test
	public void revenueReachesTheSdk()
	{
		SingularService.trackRevenue("gems", 2.5f, "USD");
		// 2.5 is exact as a float, so widening it to the double amount still prints 2.5; a value
		// such as 0.1f would not.
		assertEquals(Arrays.asList("revenue gems 1 2.5 USD"), Singular.recorded);
	}
}
