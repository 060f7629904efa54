/*
 * Static holder of the current ActivityExt; every getter gives null before its onCreate and after
 * its onDestroy.
 */
package com.gallador.ogk;

import android.app.Activity;
import android.content.Context;

/**
 * The game's current activity, set by ActivityExt while it exists.
 */
public class ActivityLocator
{
	/**
	 * Package-private, so only classes in com.gallador.ogk can set it.
	 */
	static ActivityExt activity;

	public static Activity getActivity()
	{
		return activity;
	}

	public static ActivityExt getActivityExt()
	{
		return activity;
	}

	public static Context getAppContext()
	{
		return activity == null ? null : activity.getApplicationContext();
	}
}
