/*
 * Wraps the Adjust SDK as a Service. The constructor configures the default Adjust instance, the
 * lifecycle hooks forward resume and pause, and static entry points track events and check the
 * native side's token and environment against manifest metadata. Attribution arrives through
 * onAttributionChanged, is saved to a private SharedPreferences file and is passed to native code
 * on the GL thread. setTokenAndEnvironment later replays any saved attribution with restored set
 * to true. The save, load and replay paths need a current activity from ActivityLocator.
 */
package com.gallador.netgameskit.external.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.gallador.ogk.ActivityLocator;
import com.gallador.ogk.Service;
import com.gallador.ogk.ServicesManager;
import com.gallador.ogk.ThreadHelper;

public class AdjustTrackingService extends Service implements OnAttributionChangedListener
{
	private static final String LOG_TAG = "AdjustTrackingService";

	/**
	 * Integer codes for the environment argument of setTokenAndEnvironment: 0 maps to the string
	 * "sandbox" and 1 to "production".
	 */
	final static int ADJUST_ENVIRONMENT_SANDBOX = 0;
	final static int ADJUST_ENVIRONMENT_PRODUCTION = 1;
	boolean firstResume = true;
	
	/**
	 * Name of the SharedPreferences file that holds the last attribution, with one string key per
	 * attribution field.
	 */
	final String PREFS_FILE = "AdjustInfo";

	AdjustTrackingService(Application application, String adjustToken, String environment)
	{	
		AdjustConfig config = new AdjustConfig(application, adjustToken, environment);
		// Registering the listener before the config reaches Adjust routes attribution callbacks
		// to onAttributionChanged.
		config.setOnAttributionChangedListener(this);
		config.setLogLevel(LogLevel.VERBOSE);

		// Set up the default Adjust instance with this config. If it already has a handler, this
		// config is discarded and the existing handler is kept.
		Adjust.getDefaultInstance().onCreate(config);
	}

	// Forward activity resume/pause from this Service to the Adjust activity handler.
	@Override
	public void onResume() 
	{
		super.onResume();
		Adjust.getDefaultInstance().onResume();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		Adjust.getDefaultInstance().onPause();
	}

	/**
	 * Throws IllegalStateException when the AdjustAppToken or AdjustEnvironment metadata is
	 * missing or differs from the arguments. For example, environment 1 with metadata "sandbox"
	 * throws. On success it loads the saved attribution and reports it as restored if a tracker
	 * token was stored.
	 */
	public static void setTokenAndEnvironment(String token, int environment)
	{
		String tokenFromManifest = ActivityLocator.getActivityExt().getMetadata("AdjustAppToken");
		if (tokenFromManifest == null || !tokenFromManifest.equals(token))
		{
			Log.e(LOG_TAG, "AdjustAppToken metadata does not match expected value for C++ token");
			throw new IllegalStateException();
		}


		// Stays null for any code other than 0 or 1, which makes the check below reject it.
		String expectedEnvironmentString = null;
		if (environment == ADJUST_ENVIRONMENT_SANDBOX)
			expectedEnvironmentString = "sandbox";
		else if (environment == ADJUST_ENVIRONMENT_PRODUCTION)
			expectedEnvironmentString = "production";

		String environmentFromManifest = ActivityLocator.getActivityExt().getMetadata("AdjustEnvironment");
		if (environmentFromManifest == null || expectedEnvironmentString == null || !expectedEnvironmentString.equals(environmentFromManifest))
		{
			Log.e(LOG_TAG, "AdjustEnvironment metadata does not match expected value for C++ environment");
			throw new IllegalStateException();
		}

		// Precondition: an AdjustTrackingService must already be registered with ServicesManager,
		// as AdjustApplication.onCreate does.
		AdjustTrackingService service = ServicesManager.getInstance().getService(AdjustTrackingService.class);
		final AdjustAttribution adjustAttribution = new AdjustAttribution();
		service.loadAttributionData(adjustAttribution);

		// A null tracker token means nothing was saved, because loadAttributionData defaults each
		// missing key to null.
		if (adjustAttribution.trackerToken != null)
		{
			service.reportAttributionData(adjustAttribution, true);
		}
	}

	public static void trackEvent(String eventToken)
	{
		Adjust.trackEvent(new AdjustEvent(eventToken));
	}

	/**
	 * Revenue is attached only when amount is not negative and currency is non-null and non-empty.
	 * Otherwise the problem is logged through the Adjust logger and the event is still tracked,
	 * without revenue. For example, amount 1.99 with currency "" logs "Currency is empty" and
	 * sends a plain event.
	 */
	public static void trackRevenueEvent(String eventToken, String transactionId, double amount, String currency)
	{
		AdjustEvent event = new AdjustEvent(eventToken);

		boolean valid = true;
		Double revenue = amount;

		// revenue must be positive
		// and currency set too
		if (revenue != null) {
			if (revenue < 0.0) {
				AdjustFactory.getLogger().error("Invalid amount %.5f", revenue);
				valid = false;
			} else if (currency == null) {
				AdjustFactory.getLogger().error("Currency must be set with revenue");
				valid = false;
			} else if (currency.equals("")) {
				AdjustFactory.getLogger().error("Currency is empty");
				valid = false;
			}
		} else if (currency != null) {
			AdjustFactory.getLogger().error("Revenue must be set with currency");
			valid = false;
		}

		if (valid) {
			event.setRevenue(amount, currency);
		}

		Adjust.trackEvent(event);
	}


	/**
	 * Saving opens SharedPreferences through the current activity, so an update that arrives with
	 * no current activity is neither saved nor reported.
	 */
	@Override
	public void onAttributionChanged(AdjustAttribution adjustAttribution)
	{
		Log.d(LOG_TAG, "Adjust attribution received");
		Activity currentActivity = ActivityLocator.getActivity();
		if (currentActivity != null)
		{
			saveAttributionData(adjustAttribution);
			reportAttributionData(adjustAttribution, false);
		}
	}

	/**
	 * Native callback that receives the six attribution strings in the order built by
	 * reportAttributionData, plus whether they came from storage.
	 */
	private native void reportTrackingResult(String[] adjustData, boolean restored);

	void reportAttributionData(final AdjustAttribution adjustAttribution, final boolean restored)
	{
		// Fixed order, index 0 to 5: tracker token, tracker name, network, campaign, ad group,
		// creative.
		final String[] trackingData = new String[] {
				adjustAttribution.trackerToken,
				adjustAttribution.trackerName,
				adjustAttribution.network,
				adjustAttribution.campaign,
				adjustAttribution.adgroup,
				adjustAttribution.creative,
		};

		// The strings are captured in the array at call time, so later changes to
		// adjustAttribution do not reach the GL-thread callback.
		ThreadHelper.callOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				reportTrackingResult(trackingData, restored);
			}
		});
	}

	void saveAttributionData(AdjustAttribution adjustAttribution)
	{
		Activity currentActivity = ActivityLocator.getActivity();

		SharedPreferences.Editor editor = currentActivity.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
		editor.putString("trackerToken", adjustAttribution.trackerToken);
		editor.putString("trackerName", adjustAttribution.trackerName);
		editor.putString("network", adjustAttribution.network);
		editor.putString("campaign", adjustAttribution.campaign);
		editor.putString("adgroup", adjustAttribution.adgroup);
		editor.putString("creative", adjustAttribution.creative);

		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();
	}

	/**
	 * Fills the given attribution from the preferences file. Each missing key becomes null, so
	 * before any save every field is null.
	 */
	void loadAttributionData(AdjustAttribution adjustAttribution)
	{
		Activity currentActivity = ActivityLocator.getActivity();
		SharedPreferences preferences = currentActivity.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

		adjustAttribution.trackerToken = preferences.getString("trackerToken", null);
		adjustAttribution.trackerName = preferences.getString("trackerName", null);
		adjustAttribution.network = preferences.getString("network", null);
		adjustAttribution.campaign = preferences.getString("campaign", null);
		adjustAttribution.adgroup = preferences.getString("adgroup", null);
		adjustAttribution.creative = preferences.getString("creative", null);
	}

}
