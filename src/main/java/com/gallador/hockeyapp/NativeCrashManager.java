/*
 * Finds native crash dumps (.dmp) in the dumps folder and uploads each one to the HockeyApp crash
 * API. For each dump, a .faketrace log file is written holding package, version and device
 * details, plus the dump's last-modified time as the crash date. An AsyncTask then posts the dump
 * and the log as one multipart request. The log file is deleted after every attempt, but the dump
 * is deleted only when the server answers 200 or 201, so failed dumps are found and sent again on
 * a later call. All paths derive from Constants.FILES_PATH.
 */
package com.gallador.hockeyapp;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.gallador.ogk.ActivityLocator;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.utils.SimpleMultipartEntity;

public class NativeCrashManager {
	
	private static final String LOG_TAG = "HockeyAppNativeCrash";
	
	/**
	 * Looks for native dump files and starts uploading each of them
	 * together with a generated log file
	 *
	 * @param identifier
	 *          The HockeyApp app identifier
	 */
	public static void handleDumpFiles(String identifier) {
		// A dump whose log could not be written is skipped and stays on disk for a later call.
		for (File dump : searchForDumpFiles()) {
			String log = createLogFile(dump);
			if (log != null) {
				uploadDumpFile(ActivityLocator.getActivity(), identifier, dump.getAbsolutePath(), log);
			}
		}
	}
	
    private static String createLogFile(File dump) {
    	// The crash time is approximated by the dump file's modification time.
    	Date dateOfCrash = new Date(dump.lastModified());
    	String log = null;
    	BufferedWriter write = null;
    	try {
			// A random UUID gives each dump its own log file, so several uploads in flight never
			// share one.
			String filename = UUID.randomUUID().toString();
			String path = Constants.FILES_PATH + "/" + filename + ".faketrace";
			Log.d(LOG_TAG, "Writing unhandled exception to: " + path);

			// Write the crash details to a faketrace file
			write = new BufferedWriter(new FileWriter(path));
			write.write("Package: " + Constants.APP_PACKAGE + "\n");
			write.write("Version Code: " + Constants.APP_VERSION + "\n");
			write.write("Android: " + Constants.ANDROID_VERSION + "\n");
			write.write("Manufacturer: " + Constants.PHONE_MANUFACTURER + "\n");
			write.write("Model: " + Constants.PHONE_MODEL + "\n");
			write.write("Date: " + dateOfCrash + "\n");
			write.write("\n");
			write.write(
					"MinidumpContainer"
			);
			write.flush();
			write.close();

			// Set only after every write and the close succeed; any exception leaves it null, so
			// the caller skips the upload.
			log = Constants.FILES_PATH + "/" + filename + ".faketrace";
		} catch (Exception another) {
			try {
				if (write != null) write.close();
			} catch (Exception e) {
			}
		}
    	return log;
    }
	
	private static void uploadDumpFile(Activity activity, String identifier, String dumpFilename, String logFilename) {
		// AsyncTask takes a single parameter type, so the four values travel in one map; the keys
		// must match those read in doInBackground.
		Map<String, Object> args = new TreeMap<String, Object>();
		args.put("activity", activity);
		args.put("identifier", identifier);
		args.put("dumpFilename", dumpFilename);
		args.put("logFilename", logFilename);
				
		// Runs doInBackground off the calling thread; handleDumpFiles returns without waiting for
		// any upload.
		new UploadDump().execute(args);
	}
	
	
	/***********************************************************************
	 * Task to upload dump files
	 ***********************************************************************/
	private static class UploadDump extends AsyncTask<Map<String, Object>, Void, Boolean> {
		private Activity activity = null;
		private String identifier = "";
		private String dumpFilename = "";
		private String logFilename = "";

		@Override
		protected Boolean doInBackground(Map<String, Object>... args) {
			// Only the first map is read; each task handles exactly one dump.
			this.activity = (Activity)args[0].get("activity");
			this.identifier = (String)args[0].get("identifier");
			this.dumpFilename = (String)args[0].get("dumpFilename");
			this.logFilename = (String)args[0].get("logFilename");
			
			boolean successful = false;
			
			try {
				File dumpFile = new File(this.dumpFilename);
				File logFile = new File(this.logFilename);
				HockeyAppService.getCustomLog();
	            		
				SimpleMultipartEntity entity = new SimpleMultipartEntity();
				// The body is the opening boundary, the dump as attachment0, the log, then the
				// closing boundary; the final addPart flag is false for the dump and true for the
				// log, which comes last.
				entity.writeFirstBoundaryIfNeeds();
	            		
				int index = 0;
	            		
				Uri dumpFileURI = Uri.fromFile(dumpFile);
				InputStream dumpInputStream = this.activity.getContentResolver().openInputStream(dumpFileURI);
	            String dumpFilename = dumpFileURI.getLastPathSegment();
	            		
	            entity.addPart("attachment" + index, dumpFilename, dumpInputStream, false);

				Uri logFileURI = Uri.fromFile(logFile);
				InputStream logInputStream = this.activity.getContentResolver().openInputStream(logFileURI);
	            String logFilename		   = logFileURI.getLastPathSegment();
				entity.addPart("log", logFilename, logInputStream, true);

				entity.writeLastBoundaryIfNeeds();
	            		
				// The server can be overridden with the hockeyapp.serverUrl system property;
				// otherwise the default host is used with /api/2/apps/<identifier>/crashes/upload.
				HttpURLConnection connection = (HttpURLConnection) new URL(
						System.getProperty("hockeyapp.serverUrl", "https://rink.hockeyapp.net") + "/api/2/apps/" + this.identifier + "/crashes/upload").openConnection();
				connection.setConnectTimeout(60000);
				connection.setReadTimeout(60000);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + entity.getBoundary());
				// The whole body is already buffered in the entity, so its exact length is known
				// before sending.
				connection.setRequestProperty("Content-Length", String.valueOf(entity.getContentLength()));

				BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
				outputStream.write(entity.getOutputStream().toByteArray());
				outputStream.flush();
				outputStream.close();
	            		
				connection.connect();
				int status = connection.getResponseCode();
				// For example, 201 counts as success, but 500 gives false and the dump is kept for
				// a retry.
				successful = status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_CREATED;
				
				// The log is removed whatever the status, because a new one is written for the
				// dump on the next pass.
				logFile.delete();
				// Remove dump
				if (successful) {
					dumpFile.delete();
				}
			} catch(Exception e) {
				// Any failure, such as a missing file or a network error, is logged, the log file
				// is removed, the dump is kept, and false is returned.
				Log.d(LOG_TAG, e.toString());
				new File(this.logFilename).delete();
			}
			
			return successful;
		}
	}
	
	
	private static File[] searchForDumpFiles() {
		File[] files;
		if (Constants.FILES_PATH != null) {
			File dir = new File(Constants.FILES_PATH + "/dumps");			
			// mkdir returns false when the folder already exists, so exists() covers that case; if
			// both are false, no dumps are reported.
			if (dir.mkdir() || dir.exists()) {			
				FilenameFilter filter = new FilenameFilter() {
					@Override
					public final boolean accept(File dir, String name)	{
						return name.endsWith(".dmp");
					}
				};
				files = dir.listFiles(filter);
			} else {
				files = new File[0];
			}
		} else {
			// FILES_PATH is null when the constants were not loaded, so an empty array is returned
			// instead.
			Log.d(LOG_TAG, "Can't search for exception as file path is null.");
			files = new File[0];
		}
		return files;
	}
	
	
}
