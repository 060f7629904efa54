/*
 * Tests FacebookService's static calls from the engine through the Facebook SDK, with the current
 * token set directly through AccessToken and a login result forged as the Parcel FacebookActivity
 * would return. Each state change reaches the engine as nativeOnStateChanged with a code, read
 * through told(): in these tests 1 for a cached token at start, 3 for logged in, 4 when the login
 * flow ends without a token, and 5 after logout.
 */
package com.gallador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.gallador.netgameskit.social.facebook.FacebookService;
import com.gallador.ogk.ActivityExt;
import com.gallador.ogk.ThreadHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

/** The engine's calls to FacebookService, through the real Facebook SDK. */
public class FacebookTest extends HostTest
{
	/**
	 * The same id the manifest gives, as the app-id test asserts.
	 */
	static final String APP_ID = "1234567890";
	/**
	 * The request code a login must start FacebookActivity with.
	 */
	static final int LOGIN_REQUEST = 64206;

	@Before
	public void loggedOut()
	{
		// The SDK's current token is static and outlives a test, so each test starts logged out;
		// this runs after HostTest's start, which therefore may still have seen an older token.
		AccessToken.setCurrentAccessToken(null);
	}

	static AccessToken token(String... permissions)
	{
		// Valid for an hour from now, so it counts as unexpired.
		return new AccessToken("token-1", APP_ID, "user-1", Arrays.asList(permissions), null,
				AccessTokenSource.TEST_USER, new Date(System.currentTimeMillis() + 3600000), null);
	}

	/** The result FacebookActivity hands back for the login it was started with, giving this token. */
	static Intent loginResult(Intent started, AccessToken token)
	{
		// writeParcelable starts with the class name, so readParcelable below rebuilds a
		// LoginClient.Result; the fields follow in the order that class reads them, ending in a
		// final int, and the request is copied from the started intent so the result answers it.
		Parcel parcel = Parcel.obtain();
		parcel.writeString("com.facebook.login.LoginClient$Result");
		parcel.writeString("SUCCESS");
		parcel.writeParcelable(token, 0);
		parcel.writeString(null);
		parcel.writeString(null);
		parcel.writeParcelable(started.getParcelableExtra("request"), 0);
		parcel.writeInt(-1);
		// Rewinds the parcel before it is read back.
		parcel.setDataPosition(0);
		return new Intent().putExtra("com.facebook.LoginFragment:Result", parcel.<Parcelable>readParcelable(FacebookTest.class.getClassLoader()));
	}

	IntentForResult startedLogin()
	{
		// Null, and a NullPointerException on the next line, when no login was started.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(LOGIN_REQUEST, started.requestCode);
		return started;
	}

	@Test
	public void startWithASavedTokenReportsACachedToken()
	{
		AccessToken.setCurrentAccessToken(token("email"));
		// A second activity is built so its onCreate sees the token set just before; it finds the
		// existing FacebookService, whose onCreate runs again.
		Robolectric.buildActivity(ActivityExt.class).setup();
		assertEquals(1, FacebookService.getActiveSessionState());
	}

	@Test
	public void appIdComesFromTheManifestAndTheEngineMustMatchIt()
	{
		assertEquals(APP_ID, FacebookService.getFacebookAppID());

		// The manifest's own id is accepted; any other throws IllegalStateException, yet the catch
		// shows the new id is still stored.
		FacebookService.setFacebookAppId(APP_ID);
		try
		{
			FacebookService.setFacebookAppId("42");
			fail();
		}
		catch (IllegalStateException expected)
		{
			assertEquals("42", FacebookService.getFacebookAppID());
		}
	}

	@Test
	public void loginWithNothingMissingReportsLoggedInWithoutTheFlow() throws Exception
	{
		AccessToken.setCurrentAccessToken(token("email", "user_friends"));
		// The granted permissions cover both requests, the second one empty, so no
		// FacebookActivity is started and each call reports 3 at once.
		FacebookService.startLoginWithPermissions(new String[] {"email"}, 1);
		FacebookService.startLoginWithPermissions(new String[0], 0);

		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(Arrays.asList("nativeOnStateChanged 3", "nativeOnStateChanged 3"), told());
	}

	@Test
	public void loginFlowResultReachesTheEngine() throws Exception
	{
		FacebookService.startLoginWithPermissions(new String[] {"email"}, 1);
		// A cancel and an OK without data both report 4; only the forged result carrying a token
		// reports 3 and makes that token current.
		shadowOf(activity).receiveResult(startedLogin().intent, Activity.RESULT_CANCELED, null);
		FacebookService.startLoginWithPermissions(new String[] {"email"}, 1);
		shadowOf(activity).receiveResult(startedLogin().intent, Activity.RESULT_OK, null);
		FacebookService.startLoginWithPermissions(new String[] {"email"}, 1);
		Intent started = startedLogin().intent;
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, loginResult(started, token("email")));

		assertEquals(Arrays.asList("nativeOnStateChanged 4", "nativeOnStateChanged 4", "nativeOnStateChanged 3"), told());
		assertEquals("token-1", FacebookService.getAccessToken());
		assertTrue(FacebookService.hasPermission("email"));
		assertFalse(FacebookService.hasPermission("user_friends"));
	}

	@Test
	public void publishPermissionsAreAllRequestedEvenWhenGranted()
	{
		AccessToken.setCurrentAccessToken(token("publish_actions"));
		// publish_actions is already granted, yet the login request still asks for both
		// permissions.
		FacebookService.requestPublishPermissions(new String[] {"publish_actions", "manage_pages"}, 2);

		// The request is parceled to read its permissions: one leading string, then the permission
		// list, sorted so the check does not depend on set order.
		Parcel parcel = Parcel.obtain();
		startedLogin().intent.<Parcelable>getParcelableExtra("request").writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		parcel.readString();
		List<String> permissions = parcel.createStringArrayList();
		Collections.sort(permissions);
		assertEquals(Arrays.asList("manage_pages", "publish_actions"), permissions);
	}

	@Test
	public void logoutReportsLoggedOutAndDropsTheToken() throws Exception
	{
		AccessToken.setCurrentAccessToken(token("email"));
		assertEquals("token-1", FacebookService.getAccessToken());

		// Afterwards the token reads as an empty string, not null, and no permission is held.
		FacebookService.logout(true);
		assertEquals(Arrays.asList("nativeOnStateChanged 5"), told());
		assertEquals(5, FacebookService.getActiveSessionState());
		assertEquals("", FacebookService.getAccessToken());
		assertFalse(FacebookService.hasPermission("email"));
	}

	@Test
	public void stateChangesMadeWhileTheEngineIsBusyEachReachIt() throws Exception
	{
		Semaphore frame = new Semaphore(0);
		// The GL thread stays blocked inside this task until release, so both state changes queue
		// behind it and each must still arrive, in order.
		ThreadHelper.callOnGLThread(frame::acquireUninterruptibly);
		FacebookService.logout(false);
		FacebookService.startLoginWithPermissions(new String[0], 0);
		frame.release();

		assertEquals(Arrays.asList("nativeOnStateChanged 5", "nativeOnStateChanged 3"), told());
	}
}
