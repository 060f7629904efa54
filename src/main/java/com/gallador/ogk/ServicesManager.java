/*
 * Process-wide singleton whose lifecycle methods each loop over the same ArrayList that addService
 * appends to and getService searches.
 */
package com.gallador.ogk;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The one list of services. Each lifecycle call is handed to every registered service, in the
 * order they were added; adding a service calls none of its hooks.
 */
public class ServicesManager
{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final ServicesManager instance = new ServicesManager();

	private final List<Service> services = new ArrayList<Service>();

	public static ServicesManager getInstance()
	{
		return instance;
	}

	/**
	 * Nothing checks for duplicates: the same service, or two of one class, can be added and each
	 * copy then gets every hook, which is why ActivityExt checks getService first.
	 */
	public void addService(Service service)
	{
		services.add(service);
	}

	/**
	 * Returns the first registered service of that class, or null if there is none.
	 */
	public <T extends Service> T getService(Class<T> serviceClass)
	{
		for (Service service : services)
		{
			// isInstance also matches subclasses, so asking for a base class returns the first
			// subclass registered.
			if (serviceClass.isInstance(service))
				return serviceClass.cast(service);
		}
		return null;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		// A hook that throws ends the loop, and the services after it miss that call.
		for (Service service : services)
			service.onCreate(savedInstanceState);
	}

	public void onResume()
	{
		for (Service service : services)
			service.onResume();
	}

	public void onPause()
	{
		for (Service service : services)
			service.onPause();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (Service service : services)
			service.onActivityResult(requestCode, resultCode, data);
	}
}
