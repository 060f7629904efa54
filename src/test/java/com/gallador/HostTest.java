/*
 * Base of the Robolectric tests: before each test it clears the engine's record and the Facebook
 * app id and builds ActivityExt, and after it empties ServicesManager's list. Native callbacks are
 * posted to the GL thread, so tests read the engine's record through told() and not the list
 * itself.
 */
package com.gallador;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertTrue;

import com.gallador.netgameskit.social.facebook.FacebookService;
import com.gallador.ogk.ActivityExt;
import com.gallador.ogk.ServicesManager;
import com.gallador.ogk.ThreadHelper;

import host.NativeEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Each test starts as the app does: the manifest's application, then ActivityExt. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest
{
	protected ActivityController<ActivityExt> controller;
	protected ActivityExt activity;

	@Before
	public void startApp()
	{
		NativeEngine.told.clear();
		// A static that survives between tests; reset so an id one test set does not carry into
		// the next.
		FacebookService.facebookAppId = null;
		// setup() runs create, start, postCreate, resume and visible, so the activity is resumed
		// and its services have had onCreate and onResume.
		controller = Robolectric.buildActivity(ActivityExt.class).setup();
		activity = controller.get();
	}

	/** Each test is a process of its own, but statics outlive it in Robolectric's sandbox. */
	@After
	public void endProcess()
	{
		// The list is private and has no remove method, so it is cleared through reflection;
		// otherwise services would pile up across tests and receive the next test's lifecycle
		// calls.
		ReflectionHelpers.<List<?>>getField(ServicesManager.getInstance(), "services").clear();
	}

	/** What the engine was told, once the GL thread has run all it was given. */
	protected static List<String> told() throws InterruptedException
	{
		// Queued behind every earlier GL task, so when it runs all reports given before this call
		// are in the list; fails after 5 s.
		CountDownLatch done = new CountDownLatch(1);
		ThreadHelper.callOnGLThread(done::countDown);
		assertTrue(done.await(5, SECONDS));
		return NativeEngine.told;
	}
}
