/*
 * Stand-in for the save-restoring library that no package registry serves. DoSmth restores a
 * portable save: the files of a "saves" folder in the app's external files dir are copied into
 * its internal files dir, leaving files that already exist there. With no such folder, nothing
 * is done.
 */
package com.savegame;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SavesRestoringPortable
{
	public static void DoSmth(Context context)
	{
		File external = context.getExternalFilesDir(null);
		if (external != null)
			restore(new File(external, "saves"), context.getFilesDir());
	}

	private static void restore(File from, File to)
	{
		File[] files = from.listFiles();
		if (files == null)
			return;
		to.mkdirs();
		for (File file : files)
		{
			File target = new File(to, file.getName());
			if (file.isDirectory())
				restore(file, target);
			else if (!target.exists())
			{
				try
				{
					Files.copy(file.toPath(), target.toPath());
				}
				catch (IOException e)
				{
					// The save is left for the next start.
				}
			}
		}
	}
}
