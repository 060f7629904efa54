/*
 * Connects the Singular SDK to the app's service framework. init starts the SDK with the current
 * activity, registers a new service with ServicesManager and resumes it at once; after that,
 * onResume and onPause pass lifecycle events on to the SDK. trackEvent parses a JSON property
 * string before sending the event, and trackRevenue forwards revenue with a fixed 1.
 */
package com.gallador.singular;

import android.util.Log;

import com.gallador.ogk.ActivityLocator;
import com.gallador.ogk.Service;
import com.gallador.ogk.ServicesManager;

import net.singular.sdk.Singular;

import org.json.JSONObject;

public class SingularService extends Service {
    private static String LOG_TAG = "com.gallador.singular.SingularService";

    public SingularService() {
        super();
    }


    @Override
    public void onResume() {
        super.onResume();
        Singular.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Singular.onPause();
    }

    public static void init(boolean enableLog)
    {
        Singular.initialize(ActivityLocator.getActivity(), enableLog);

        final SingularService singular = new SingularService();
        ServicesManager.getInstance().addService(singular);
        // Resumes the new service right away instead of waiting for the next lifecycle callback.
        singular.onResume();
    }

    public static void trackEvent(String event, String propertyJSON)
    {
        try
        {
            // Malformed or null JSON throws here, and the catch below logs it so the event is
            // dropped rather than sent.
            JSONObject jProperties = new JSONObject(propertyJSON);
            Singular.trackEvent(event, jProperties);
        }catch(Exception ex)
        {
            Log.e(LOG_TAG, "Malformed JSON String in Singular properties");
        }

    }

    public static void trackRevenue(String eventName,float currentAmount,String currency)
    {
        // The second argument is always 1, and currentAmount and currency pass through unchanged.
        Singular.trackRevenue(eventName, 1, currentAmount, currency);
    }
}
