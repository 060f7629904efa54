/*
 * Application subclass that, at process start, registers an Adjust tracking service with the
 * shared services manager, using the app token and environment read from manifest metadata.
 */
package com.gallador.netgameskit.external.adjust;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.gallador.ogk.ServicesManager;
import com.savegame.SavesRestoringPortable;

public class AdjustApplication extends MultiDexApplication
{
    static AdjustApplication instance;

	@Override
    public void onCreate() 
    {
        SavesRestoringPortable.DoSmth(this);

        super.onCreate();
		instance = this;
		
		String adjustToken = getMetadata("AdjustAppToken");
		String adjustEnvironment = getMetadata("AdjustEnvironment");
		ServicesManager.getInstance().addService(new AdjustTrackingService(this, adjustToken, adjustEnvironment));
    }	
	
	
	/**
	 * Returns the named string from this package's manifest meta-data, or null when the key is
	 * absent or any step throws, including when there is no meta-data bundle.
	 */
	public String getMetadata(String key)
	{
		try
		{
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			return ai.metaData.getString(key);
		}
		catch(Exception e)
		{
			return null;
		}
	}
}
