/*
 * Checks the state after HostTest's start: the application registered the Adjust service and
 * enabled Adjust, ActivityExt added FacebookService and published itself through ActivityLocator,
 * and the Facebook app id reads as the manifest's.
 */
package com.gallador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.gallador.netgameskit.external.adjust.AdjustTrackingService;
import com.gallador.netgameskit.social.facebook.FacebookService;
import com.gallador.ogk.ActivityLocator;
import com.gallador.ogk.ServicesManager;

import org.junit.Test;

/** The start: Android creates the manifest's AdjustApplication, then ActivityExt. */
public class StartTest extends HostTest
{
	@Test
	public void startRegistersTheServicesAndHandsThemTheActivityLifecycle()
	{
		ServicesManager services = ServicesManager.getInstance();
		assertNotNull(services.getService(AdjustTrackingService.class));
		assertNotNull(services.getService(FacebookService.class));
		assertTrue(Adjust.isEnabled());
		assertEquals(activity, ActivityLocator.getActivity());
		assertEquals("1234567890", FacebookService.getFacebookAppID());
	}
}
