/*
 * Two static dispatchers: one posts to the activity found through ActivityLocator, the other feeds
 * one shared executor thread.
 */
package com.gallador.ogk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs code on the activity's UI thread, or on the GL thread: one long-lived thread that stands
 * for the native engine's, running its tasks in the order they were given.
 */
public class ThreadHelper
{
	/**
	 * A single-thread executor is what gives tasks their order; the thread is a daemon, so this
	 * executor, never shut down, does not keep the JVM alive.
	 */
	private static final ExecutorService glThread = Executors.newSingleThreadExecutor(new ThreadFactory()
	{
		@Override
		public Thread newThread(Runnable runnable)
		{
			Thread thread = new Thread(runnable, "GLThread");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static void callOnUIThread(Runnable runnable)
	{
		// Throws NullPointerException when no activity is registered, that is before
		// ActivityExt.onCreate or after its onDestroy.
		ActivityLocator.getActivity().runOnUiThread(runnable);
	}

	public static void callOnGLThread(Runnable runnable)
	{
		glThread.execute(runnable);
	}
}
