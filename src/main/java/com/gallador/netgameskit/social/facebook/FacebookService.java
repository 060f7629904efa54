/*
 * Tracks Facebook login state for native code. onCreate initialises the SDK and the shared
 * CallbackManager and registers a login callback. onActivityResult feeds activity results into
 * that manager so login and dialog callbacks fire. Each state change after startup goes through
 * setActiveSessionState, which stores the value in a static field and posts nativeOnStateChanged
 * to the GL thread. Static methods let native code verify the app id, start logins and read the
 * current token and its permissions. onCreate must run before any dialog is shown, since
 * FacebookDialog registers on callbackManager.
 */
package com.gallador.netgameskit.social.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gallador.ogk.ActivityExt;
import com.gallador.ogk.ActivityLocator;
import com.gallador.ogk.Service;
import com.gallador.ogk.ThreadHelper;

import java.util.LinkedList;
import java.util.List;

public class FacebookService extends Service 
{
	private static final String LOG_TAG = "FacebookManager_java";
	

	public static String facebookAppId;
	
	public static final String FacebookPrefs = "FacebookPrefs";

	/**
	 * onCreate sets 1 when the SDK already holds an access token. The login callbacks,
	 * startLoginWithPermissions and logout move the state further.
	 */
	static final int STATE_NOT_LOGGED_IN = 0;
	static final int STATE_NOT_LOGGED_IN_HAS_CACHED_TOKEN = 1;
	static final int STATE_LOGGING_IN = 2;
	static final int STATE_LOGGED_IN = 3;
	static final int STATE_LOG_IN_FAILED = 4;
	static final int STATE_LOGGED_OUT = 5;

	/**
	 * Created in onCreate and shared with FacebookDialog; it is null until then.
	 */
	static CallbackManager callbackManager;

	/**
	 * Static, so it outlives any single service instance. onCreate writes it directly without
	 * notifying native code.
	 */
	static int state = STATE_NOT_LOGGED_IN;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		FacebookSdk.sdkInitialize(ActivityLocator.getAppContext());
		callbackManager = CallbackManager.Factory.create();

		if(AccessToken.getCurrentAccessToken() != null)
		{
			state = STATE_NOT_LOGGED_IN_HAS_CACHED_TOKEN;
		}
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
		{
			@Override
			public void onSuccess(LoginResult loginResult)
			{
				if(loginResult.getAccessToken() != null)
				{
					setActiveSessionState(STATE_LOGGED_IN);
				}
				else
				{
					// a success without an access token is treated as a failure
					setActiveSessionState(STATE_LOG_IN_FAILED);
				}
			}

			@Override
			public void onCancel()
			{
				setActiveSessionState(STATE_LOG_IN_FAILED);
			}

			@Override
			public void onError(FacebookException e)
			{
				setActiveSessionState(STATE_LOG_IN_FAILED);
			}

		});
	}

	@Override
	public void onResume()
	{
		Activity activity = ActivityLocator.getActivity();
		// The current activity must be an ActivityExt or this cast throws.
		ActivityExt activityExt = (ActivityExt)activity;
		// The id is read from metadata once and then cached. activateApp is skipped when neither
		// setFacebookAppId nor the metadata supplied one.
		if (facebookAppId == null)
		{
			facebookAppId = activityExt.getMetadata("com.facebook.sdk.ApplicationId");
		}
		if (facebookAppId != null)
		{
			AppEventsLogger.activateApp(activity, facebookAppId);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Without this forwarding, callbacks registered on callbackManager never fire.
		FacebookService.callbackManager.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * Stores inID first, then throws IllegalStateException if the manifest app id is missing or
	 * differs. inID must be non-null, since equals is called on it.
	 */
	public static void setFacebookAppId(String inID)
	{
		facebookAppId = inID;

		String appID = ActivityLocator.getActivityExt().getMetadata("com.facebook.sdk.ApplicationId");
		if (appID == null || !inID.equals(appID))
		{
			Log.e("FacebookService", String.format("Mismatch between bundle Facebook ID=%s and C++ Facebook ID=%s", appID, inID));
			throw new IllegalStateException();
		}
	}
	public static String getFacebookAppID()
	{
		return facebookAppId;
	}

	public static String getGraphAPIVersion()
	{
		return "v2.5";
	}

	/**
	 * Drops permissions the current token already grants. If none remain, it reports logged in
	 * without contacting Facebook; otherwise the login callback from onCreate reports the result.
	 * For example, requesting {"email"} from a token that has email sets state 3 at once.
	 */
	public static void startLoginWithPermissions(String[] inPermissions, int numElements)
	{
		// Only login if we need to request extra permissions, otherwise just say we've actually just Logged In (Since it was cached)
		List<String> permissionsList = new LinkedList<String>();
		for(String p : inPermissions)
		{
			if(!hasPermission(p))
				permissionsList.add(p);
		}

		if(permissionsList.isEmpty())
		{
			setActiveSessionState(STATE_LOGGED_IN);
		}
		else
		{
			LoginManager.getInstance().logInWithReadPermissions(ActivityLocator.getActivity(), permissionsList);
		}
	}

	public static int getActiveSessionState()
	{
		return state;
	}

	/**
	 * The field changes at once on the calling thread, but native code hears of it later on the GL
	 * thread.
	 */
	public static void setActiveSessionState(final int value)
	{
		state = value;

		ThreadHelper.callOnGLThread(new Runnable()
		{
			@Override
			public final void run()
			{
				nativeOnStateChanged(value);
			}
		});
	}

	/**
	 * Returns an empty string, not null, when there is no current token.
	 */
	public static String getAccessToken()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null)
		{
			return accessToken.getToken();
		}
		else
		{
			return "";
		}

	}

	/**
	 * False when there is no current token; otherwise an exact, case-sensitive match against the
	 * token's granted permissions.
	 */
	public static boolean hasPermission(String inPermission)
	{
		boolean hasIt = false;
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null)
		{
			hasIt = accessToken.getPermissions().contains(inPermission);
		}
		return hasIt;
	}

	/**
	 * Requests every listed permission without checking which are already granted. The outcome
	 * arrives through the login callback registered in onCreate.
	 */
	public static void requestPublishPermissions(String[] inPermissions, int numElements)
	{
		Activity currentActivity = ActivityLocator.getActivity();
		List<String> permissionsList = new LinkedList<String>();
		for(String s : inPermissions) {
			permissionsList.add(s);
		}
		LoginManager.getInstance().logInWithPublishPermissions(currentActivity, permissionsList);
	}
	/**
	 * Reports state 5 whatever the previous state was.
	 */
	public static void logout(boolean clearCache)
	{
		LoginManager.getInstance().logOut();
		setActiveSessionState(STATE_LOGGED_OUT);
	}

	/**
	 * Native callback that setActiveSessionState posts to the GL thread with the new state code.
	 */
	public static native void nativeOnStateChanged(int inValue);
	public static native void nativeOnReadPermissionsChanged();
	public static native void nativeOnPublishPermissionsChanged();
	
	enum LastAction
	{
	    NONE,
		LOGIN,
		REQUEST_READ,
		REQUEST_PUBLISH,
	}
	private static LastAction action = LastAction.NONE;
}
