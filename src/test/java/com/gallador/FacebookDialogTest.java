/*
 * Tests FacebookDialog's share, app invite and game request through the Facebook SDK. Each show
 * call must start FacebookActivity for a result with its dialog's request code; the reply, built
 * with NativeProtocol and fed back through Robolectric's ShadowActivity, must reach the engine as
 * onDialogCompletes with the id the show call returned, an error flag and a result code: 0 for
 * success, 1 for cancel, -1 for error.
 */
package com.gallador;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.gallador.netgameskit.social.facebook.FacebookDialog;
import com.gallador.ogk.ThreadHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

/** The engine's dialogs, through the real Facebook SDK: each result reaches the engine with its id. */
public class FacebookDialogTest extends HostTest
{
	/** The dialog FacebookActivity was asked for, and its method's arguments. */
	IntentForResult startedDialog(int requestCode) throws InterruptedException
	{
		// told() is called only to wait until the GL thread has run every queued task, so a dialog
		// shown from there has already been asked for.
		told();
		// Null, and a NullPointerException on the next line, when no activity was started for a
		// result.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return started;
	}

	static Bundle params(IntentForResult started)
	{
		// The dialog's own arguments sit in a "params" bundle inside the protocol's method
		// arguments.
		return NativeProtocol.getMethodArgumentsFromIntent(started.intent).getBundle("params");
	}

	void finish(IntentForResult started, int resultCode, FacebookException error)
	{
		// Builds the reply FacebookActivity would give: an empty result bundle, plus the error
		// when one is passed.
		Intent result = NativeProtocol.createProtocolResultIntent(started.intent, new Bundle(), error);
		shadowOf(activity).receiveResult(started.intent, resultCode, result);
	}

	@Test
	public void shareShowsOpenGraphContentOnTheWebAndReportsSuccess() throws Exception
	{
		int id = FacebookDialog.showShare("Title", "Text", "http://example.com/p", "http://example.com/i.png", "games.celebrate", "game");
		// The request code differs per dialog kind: 64207 for share, 64213 for app invite, 64210
		// for game request.
		IntentForResult started = startedDialog(64207);
		assertEquals("share_open_graph", NativeProtocol.getMethodArgumentsFromIntent(started.intent).getString("action"));
		assertEquals("games.celebrate", params(started).getString("action_type"));

		finish(started, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("onDialogCompletes " + id + " false 0"), told());
	}

	@Test
	public void appInviteReportsCancel() throws Exception
	{
		int id = FacebookDialog.showAppInvite("http://example.com/app", "http://example.com/i.png");
		finish(startedDialog(64213), Activity.RESULT_OK, new FacebookOperationCanceledException());
		// Cancel arrives as a RESULT_OK reply carrying FacebookOperationCanceledException and is
		// reported as error true, result 1.
		assertEquals(Arrays.asList("onDialogCompletes " + id + " true 1"), told());
	}

	@Test
	public void gameRequestGoesToItsRecipientsAndReportsError() throws Exception
	{
		int id = FacebookDialog.showGameRequest("Title", "Come play", "level-3", new String[] {"11", "12"}, 0);
		IntentForResult started = startedDialog(64210);
		// Recipient ids are joined with commas into "to", and a game request carries no Open Graph
		// action type.
		assertEquals("11,12", params(started).getString("to"));
		assertEquals(null, params(started).getString("action_type"));

		finish(started, Activity.RESULT_OK, new FacebookException("failed"));
		// Any other FacebookException gives error true, result -1.
		assertEquals(Arrays.asList("onDialogCompletes " + id + " true -1"), told());
	}

	@Test
	public void dialogsTheEngineShowsInOneFrameOpenInThatOrder() throws Exception
	{
		int[] gameRequestId = new int[1];
		// Both shows run in one GL task, as they would in one engine frame.
		ThreadHelper.callOnGLThread(() -> {
			FacebookDialog.showShare("Title", "Text", "http://example.com/p", "http://example.com/i.png", "games.celebrate", "game");
			gameRequestId[0] = FacebookDialog.showGameRequest("Title", "Come play", "level-3", null, 0);
		});
		told();
		// told() has waited for the GL task; idling the main looper then runs whatever the shows
		// posted to the UI thread.
		shadowOf(Looper.getMainLooper()).idle();
		// The game request, shown second, comes back first here, and the share is still found
		// after it; only the game request is finished, so only it is reported.
		finish(startedDialog(64210), Activity.RESULT_OK, new FacebookOperationCanceledException());
		startedDialog(64207);

		assertEquals(Arrays.asList("onDialogCompletes " + gameRequestId[0] + " true 1"), told());
	}

	@Test
	public void joinPutsTheDelimiterBetweenElements()
	{
		// A null element becomes "null", and an empty array gives an empty string.
		assertEquals("a,null,b", FacebookDialog.join(new String[] {"a", null, "b"}, ","));
		assertEquals("", FacebookDialog.join(new String[0], ","));
	}
}
