/*
 * Wires HockeyApp crash reporting into the app's service system for both native and Java crashes.
 * The constructor loads device and app constants from the current activity, points the native
 * Breakpad handler at the dumps folder, uploads pending native dumps, and registers the Java crash
 * manager. The crash manager uses the string supplied by native code as each crash's description.
 * Each resume re-checks for waiting crashes, and metrics are registered on the first resume that
 * has a non-null key.
 */
package com.gallador.hockeyapp;

import com.gallador.ogk.ActivityLocator;
import com.gallador.ogk.Service;
import com.gallador.ogk.ServicesManager;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.metrics.MetricsManager;

public class HockeyAppService extends Service {
	private String crashApiKey = null;
	
	/**
	 * Starts true and is cleared after metrics registration, so MetricsManager.register runs at
	 * most once per instance.
	 */
	boolean once = true;
	
	HockeyAppService(String apiKey) {
		this.crashApiKey = apiKey;
		
		// Must run first: the dump path and the crash log fields below are read from Constants.
		Constants.loadFromContext(ActivityLocator.getActivity());
		
		setUpBreakpad(Constants.FILES_PATH + "/dumps");
		
		checkForNDKCrashes();
		
		checkForCrashes();
	}
	
	public static void init(String apiKey) {
		// The instance is handed to ServicesManager, which is expected to deliver lifecycle calls
		// such as onResume.
		ServicesManager.getInstance().addService(new HockeyAppService(apiKey));
		
	}
	
	private void checkForNDKCrashes() {
		NativeCrashManager.handleDumpFiles(this.crashApiKey);
	}
	
	private void checkForCrashes() {
        CrashManager.register(
        		ActivityLocator.getAppContext(),
        		this.crashApiKey,
        		new CrashManagerListener() {
		            @Override
		            public String getDescription() {
		                return HockeyAppService.getCustomLog();
		            }
        });
    }
	
	@Override
	public void onResume() {
		super.onResume();
		
        if (once && crashApiKey != null) {
            MetricsManager.register(ActivityLocator.getActivity().getApplication(), crashApiKey);
            
            once= false;
        }
        
        // Send waiting crashes
        checkForCrashes();
	}
	
	/**
	 * Get the custom log provided by native code
	 *
	 * @return
	 *         String used as the crash description
	 */
	public native static String getCustomLog();
	
	private static native void setUpBreakpad(String path);
}
