/*
 * Opens Facebook share, app invite and game request dialogs for native callers and routes their
 * outcomes back to native code through onDialogCompletes. Each show method takes the next id from
 * a static counter, returns it at once, and builds and shows the dialog later on the UI thread.
 * The caller matches the eventual completion to the returned id. Each dialog registers a result
 * handler with FacebookService.callbackManager, which must already exist. The handlers map success
 * to (false, 0), cancel to (true, 1) and error to (true, -1).
 */
package com.gallador.netgameskit.social.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.gallador.ogk.ActivityLocator;
import com.gallador.ogk.ThreadHelper;

import java.util.Arrays;

public class FacebookDialog
{
	private static final String LOG_TAG = "FacebookDialog_java";
	
	/**
	 * Starts at 1 and is pre-incremented, so the first id returned is 2.
	 */
	static int idSeed = 1;
	
	/**
	 * Holds the id of the dialog it was registered for and calls the native onDialogCompletes
	 * directly, without posting to the GL thread.
	 */
	static class ShareResultHandler implements FacebookCallback<Sharer.Result> 
	{
        public int id;
		
		ShareResultHandler(int id)
		{
			this.id = id;
		}
		
        @Override
        public void onSuccess(Sharer.Result result) 
		{
			onDialogCompletes(id, false, 0);
        }

        @Override
        public void onCancel() 
		{
			onDialogCompletes(id, true, 1);
        }

        @Override
        public void onError(FacebookException error) 
		{
            onDialogCompletes(id, true, -1);
        }
	}
	
	/**
	 * Puts title, description, URL and image into an Open Graph object and stores it under the key
	 * objectType in an action of type actionType. The content uses objectType as its preview
	 * property and is shown in web mode.
	 */
	public static int showShare(final String contentTitle, final String contentDescription, final String contentUrl, final String imageUrl, final String actionType, final String objectType)
	{
		// The id is taken on the caller's thread before posting, so it can be returned before the
		// dialog exists.
		final int id = ++idSeed;
		ThreadHelper.callOnUIThread(new Runnable() 
		{
			@Override
			public final void run() 
                            {
					ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
										.putString("og:title", contentTitle)
										.putString("og:description", contentDescription)
										.putString("og:url", contentUrl)
										.putString("og:image", imageUrl)
										.build();

					ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
										.setActionType(actionType)
										.putObject(objectType, object)
										.build();

					ShareOpenGraphContent content =
										new ShareOpenGraphContent.Builder()
										.setPreviewPropertyName(objectType)
										.setAction(action)
										.build();

					// A current activity is needed when this runnable runs, not when showShare is
					// called.
					ShareDialog shareDialog = new ShareDialog(ActivityLocator.getActivity());
					shareDialog.registerCallback(FacebookService.callbackManager, new ShareResultHandler(id));
					shareDialog.show(content, ShareDialog.Mode.WEB);
				}
			});
		
		return id;
	}
	
	/**
	 * Same result mapping as ShareResultHandler, for app invite results.
	 */
	static class AppInviteResultHandler implements FacebookCallback<AppInviteDialog.Result> 
	{
        public int id;
		
		AppInviteResultHandler(int id)
		{
			this.id = id;
		}
		
        @Override
        public void onSuccess(AppInviteDialog.Result result) 
		{
			onDialogCompletes(id, false, 0);
        }

        @Override
        public void onCancel() 
		{
			onDialogCompletes(id, true, 1);
        }

        @Override
        public void onError(FacebookException error) 
		{
            onDialogCompletes(id, true, -1);
        }
	}

	/**
	 * Shows an app invite for the given app link and preview image and returns its id immediately.
	 */
	public static int showAppInvite(final String appLinkUrl, final String previewImageUrl)
	{
		final int id = ++idSeed;
		ThreadHelper.callOnUIThread(new Runnable() 
		{
			@Override
			public final void run() 
			{
				AppInviteContent.Builder builder = new AppInviteContent.Builder();
				builder.setApplinkUrl(appLinkUrl);
				builder.setPreviewImageUrl(previewImageUrl);
				
				AppInviteContent content = builder.build();
				AppInviteDialog dialog = new AppInviteDialog(ActivityLocator.getActivity());
				dialog.registerCallback(FacebookService.callbackManager, new AppInviteResultHandler(id));
				dialog.show(content);
			}
		});
		
		return id;
	}
	
	/**
	 * Puts the delimiter only between elements. For example, {"a","b","c"} with "," gives "a,b,c".
	 * An empty array gives an empty string, and a null element appends "null".
	 */
	public static String join(String[] r, String delimiter)
	{
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for(String s : r)
		{
			if(first)
			{
				first = false;
			}
			else
			{
				sb.append(delimiter);
			}
			sb.append(s);
		}
		return sb.toString();
	}
	
	/**
	 * Same result mapping as ShareResultHandler, for game request results.
	 */
	static class GameRequestResultHandler implements FacebookCallback<GameRequestDialog.Result> 
	{
        public int id;
		
		GameRequestResultHandler(int id)
		{
			this.id = id;
		}
		
        @Override
        public void onSuccess(GameRequestDialog.Result result) 
		{
		    onDialogCompletes(id, false, 0);
		}

        @Override
        public void onCancel() 
		{
            onDialogCompletes(id, true, 1);
        }

        @Override
        public void onError(FacebookException error) 
		{
            onDialogCompletes(id, true, -1);
        }
	}	

	/**
	 * actionType 1 maps to SEND and 2 to ASKFOR; any other value leaves the action type unset. A
	 * non-null selectedUsers array becomes the recipient list, and null sets no recipients.
	 */
	public static int showGameRequest(final String title, final String message, final String data, final String[] selectedUsers, final int actionType)
	{
		final int id = ++idSeed;
		ThreadHelper.callOnUIThread(new Runnable() 
		{
			@Override
			public final void run() 
			{
				GameRequestContent.Builder builder = new GameRequestContent.Builder();
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setData(data);
				
				GameRequestContent.ActionType action = null;
				switch(actionType)
				{
				case 1:
					action = GameRequestContent.ActionType.SEND; break;
				case 2:
					action = GameRequestContent.ActionType.ASKFOR; break;
				}
				
				if(action != null) builder.setActionType(action);
				if(selectedUsers != null) builder.setRecipients(Arrays.asList(selectedUsers));
				
				GameRequestContent content = builder.build();
				GameRequestDialog dialog = new GameRequestDialog(ActivityLocator.getActivity());
				dialog.registerCallback(FacebookService.callbackManager, new GameRequestResultHandler(id));
				dialog.show(content);
			}
		});
	
		return id;
	}
	
	/**
	 * Posts a completion with result code 2 to the GL thread, a code distinct from the 0, 1 and -1
	 * the handlers send.
	 */
	static void reportDialogResult(final int id, final boolean error)
	{
		ThreadHelper.callOnGLThread(new Runnable() 
		{
			@Override
			public final void run() {onDialogCompletes(id, error, 2);}
		});
	}
	
	/**
	 * error is false only for success. result is 0 for success, 1 for cancel, -1 for error, or 2
	 * from reportDialogResult.
	 */
	public static native void onDialogCompletes(int id, boolean error, int result);
}
