/*
 * Game activity that publishes itself through ActivityLocator and forwards create, resume, pause
 * and activity results to every service in ServicesManager. onDestroy is not forwarded; it only
 * clears the locator.
 */
package com.gallador.ogk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gallador.netgameskit.social.facebook.FacebookService;

/**
 * The game's activity: it registers the Facebook service and hands its lifecycle to every
 * registered service.
 */
public class ActivityExt extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before any service is added or called, so a service's onCreate can already reach
		// this activity through ActivityLocator.
		ActivityLocator.activity = this;

		ServicesManager services = ServicesManager.getInstance();
		// The services list is static and outlives this activity, so a second ActivityExt finds
		// the existing FacebookService here instead of registering another.
		if (services.getService(FacebookService.class) == null)
		{
			services.addService(new FacebookService());
		}
		services.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ServicesManager.getInstance().onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ServicesManager.getInstance().onPause();
	}

	@Override
	protected void onDestroy()
	{
		// A newer ActivityExt may already have replaced the locator; clearing it only while it
		// still points here keeps an old instance's late destroy from nulling out the live one.
		if (ActivityLocator.activity == this)
		{
			ActivityLocator.activity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ServicesManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the application's meta-data; null when the key is absent or the lookup throws.
	 */
	public String getMetadata(String key)
	{
		try
		{
			// metaData is null when the manifest declares none; the NullPointerException that
			// follows is caught below and also gives null.
			return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
