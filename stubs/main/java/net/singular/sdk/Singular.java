/*
 * Stand-in for the Singular analytics SDK, which no package registry serves. It keeps the
 * session (resumed or paused) and records each event and revenue it is given, logging them when
 * logging is enabled; the real SDK would send them to Singular's servers. Only the members that
 * SingularService calls, and what a test reads of them.
 */
package net.singular.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Singular
{
	private static final String LOG_TAG = "Singular";

	static boolean logEnabled;

	public static Context context;
	public static boolean sessionResumed;
	public static final List<String> recorded = new CopyOnWriteArrayList<String>();

	public static void initialize(Context context, boolean enableLog)
	{
		Singular.context = context;
		logEnabled = enableLog;
	}

	public static void onResume()
	{
		sessionResumed = true;
		log("session resumed");
	}

	public static void onPause()
	{
		sessionResumed = false;
		log("session paused");
	}

	public static void trackEvent(String name, JSONObject properties)
	{
		record("event " + name + " " + properties);
	}

	public static void trackRevenue(String name, int quantity, double amount, String currency)
	{
		record("revenue " + name + " " + quantity + " " + amount + " " + currency);
	}

	private static void record(String entry)
	{
		recorded.add(entry);
		log(entry);
	}

	private static void log(String message)
	{
		if (logEnabled)
			Log.i(LOG_TAG, message);
	}
}
