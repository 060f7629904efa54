/*
 * Stand-in for the parts of an Android device that Robolectric lacks, as the manifest's
 * AdjustApplication: the manifest's INTERNET permission granted, and no Play Services, so their
 * advertising-id service can't be bound.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.gallador.netgameskit.external.adjust.AdjustApplication;

public class HostApplication extends AdjustApplication
{
	@Override
	public void onCreate()
	{
		shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
		shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		super.onCreate();
	}
}
