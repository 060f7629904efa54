/*
 * Every hook is an empty default, and there is no stop or destroy hook, so a service is never told
 * the activity is going away.
 */
package com.gallador.ogk;

import android.content.Intent;
import android.os.Bundle;

/**
 * A part of the game's services layer. ServicesManager hands each registered service the
 * activity's lifecycle; a service overrides the hooks it needs.
 */
public abstract class Service
{
	public void onCreate(Bundle savedInstanceState)
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
