/*
 * Tests HockeyAppService through the HockeySDK against a local HttpServer on a free port, whose
 * address is passed through the hockeyapp.serverUrl system property. Minidumps are files in the
 * files dir's "dumps" folder, which init hands to the engine through setUpBreakpad; a startup
 * upload sends each dump with a fresh .faketrace log that is deleted when the upload ends. The
 * JVM's default uncaught-exception handler is saved and restored around each test, since the crash
 * manager replaces it.
 */
package com.gallador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallador.hockeyapp.HockeyAppService;
import com.gallador.ogk.ServicesManager;
import com.sun.net.httpserver.HttpServer;

import host.NativeEngine;

import net.hockeyapp.android.ExceptionHandler;
import net.hockeyapp.android.metrics.MetricsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** HockeyApp's crash reporting, through the real HockeySDK and a stand-in upload server on this machine. */
public class HockeyAppTest extends HostTest
{
	/**
	 * A 32-hex-digit app key; it appears in the upload path.
	 */
	static final String KEY = "0123456789abcdef0123456789abcdef";

	/**
	 * Captured when the test object is built, before any test changes it, and put back after each
	 * test.
	 */
	final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
	HttpServer server;
	/**
	 * The status every request is answered with; a test sets 500 to make uploads fail.
	 */
	int status = 201;
	/** Each request the upload server received: its path, then its body. */
	final List<String> received = new CopyOnWriteArrayList<String>();
	File dumps;

	@Before
	public void startUploadServer() throws Exception
	{
		// Port 0 picks a free port; getAddress below gives the one chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// ISO-8859-1 maps every byte to one char, so the binary multipart body survives intact
			// for the contains and matches checks.
			received.add(exchange.getRequestURI().getPath() + "\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("hockeyapp.serverUrl", "http://127.0.0.1:" + server.getAddress().getPort());
		// The folder init is expected to create and hand to setUpBreakpad.
		dumps = new File(activity.getFilesDir(), "dumps");
	}

	@After
	public void stopUploadServer()
	{
		server.stop(0);
		System.clearProperty("hockeyapp.serverUrl");
		Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
	}

	File dump(String name) throws Exception
	{
		dumps.mkdirs();
		File dump = new File(dumps, name);
		// The content only needs to be recognizable in the upload body.
		Files.write(dump.toPath(), "MDMP".getBytes());
		return dump;
	}

	int logsLeft()
	{
		return activity.getFilesDir().list((dir, name) -> name.endsWith(".faketrace")).length;
	}

	/** Waits for the upload to end, when its log is deleted. */
	void awaitUpload() throws InterruptedException
	{
		// Polls up to about 5 s until a request has arrived and no .faketrace log is left in the
		// files dir.
		for (int i = 0; i < 100 && (received.isEmpty() || logsLeft() > 0); i++)
			Thread.sleep(50);
		assertEquals(1, received.size());
		assertEquals(0, logsLeft());
	}

	@Test
	public void initUploadsEachDumpWithAFreshLogAndRegistersTheCrashManager() throws Exception
	{
		File dump = dump("crash.dmp");
		// Installed first so that, whatever the crash manager does with the previous default
		// handler, the crash raised below ends in a no-op.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {});
		HockeyAppService.init(KEY);

		assertTrue(NativeEngine.told.contains("setUpBreakpad " + dumps.getAbsolutePath()));
		assertTrue(ServicesManager.getInstance().getService(HockeyAppService.class) != null);
		awaitUpload();
		String request = received.get(0);
		// The upload goes to the app's crash-upload path with the dump as attachment0 under its
		// own file name and a hex-named .faketrace log carrying the package line.
		assertTrue(request.startsWith("/api/2/apps/" + KEY + "/crashes/upload\n"));
		assertTrue(request.contains("name=\"attachment0\"; filename=\"crash.dmp\""));
		assertTrue(request.contains("MDMP"));
		assertTrue(request.matches("(?s).*name=\"log\"; filename=\"[-0-9a-f]+\\.faketrace\".*Package: com.gallador.backend\n.*"));
		// A delivered dump is deleted.
		assertFalse(dump.exists());

		// A crash now is saved by the registered crash manager, with the engine's log as its description.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
		File[] descriptions = activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".description"));
		assertEquals(NativeEngine.customLog, new String(Files.readAllBytes(descriptions[0].toPath())));
	}

	@Test
	public void failedUploadKeepsTheDumpForALaterStart() throws Exception
	{
		// With status 500 one request is still made and its log removed, but the dump stays for
		// the next start.
		status = 500;
		File dump = dump("crash.dmp");
		HockeyAppService.init(KEY);

		awaitUpload();
		assertTrue(dump.exists());
	}

	@Test
	public void resumeRegistersMetricsAndChecksForCrashesEachTime() throws Exception
	{
		HockeyAppService.init(KEY);
		// init creates the dumps folder even with no dump to upload.
		assertTrue(dumps.isDirectory());

		for (int i = 0; i < 2; i++)
		{
			// Cleared each round, so an ExceptionHandler found after resume proves that this
			// resume registered it again.
			Thread.setDefaultUncaughtExceptionHandler(null);
			controller.pause().resume();
			assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
		}
		assertTrue(MetricsManager.sessionTrackingEnabled());
		// Gives a stray upload time to arrive; with no dumps nothing may be sent.
		Thread.sleep(200);
		assertTrue(received.isEmpty());
	}
}
