/*
 * Gives every test a private copy of the data file, served on port 80 by ServerDati. It also
 * installs a paused executor for AsyncTask, so background downloads run only when avviaApp
 * releases them. Between app starts, tests change what the server answers by editing the copy with
 * modificaDati. The helpers follow clicks from screen to screen and read list rows. Setup runs
 * before each test and teardown after it, so no test sees another test's edits.
 */
package org.me.demo.pallanuoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.me.demo.db.DBConnect;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ServerDati;

/**
 * Base of the tests that need the league-data server: each test serves its own copy of the
 * shipped data on port 80, where stubs/hosts points the app's host name.
 */
public abstract class ConServer {
	/**
	 * Protected so that subclasses can stop it and test an unreachable server.
	 */
	protected HttpServer server;
	protected Path dati;
	/**
	 * Holds every task the app hands to AsyncTask until runAll is called.
	 */
	private PausedExecutorService esecutore;

	@Before
	public void avviaServer() throws IOException {
		dati = Files.createTempFile("dati", ".tsv");
		// REPLACE_EXISTING is needed because createTempFile has already made the file; without it,
		// copy throws FileAlreadyExistsException.
		Files.copy(Paths.get("stubs/dati.tsv"), dati, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		server = ServerDati.avvia(dati.toString(), 80);
		esecutore = new PausedExecutorService();
		// The override must be in place before any activity starts; otherwise AsyncTasks would not
		// go through this paused executor.
		ShadowPausedAsyncTask.overrideExecutor(esecutore);
	}

	@After
	public void fermaServer() throws IOException {
		// A delay of 0 stops the server at once; tests that already stopped it reach this line
		// too.
		server.stop(0);
		Files.delete(dati);
	}

	/** Starts MainActivity as the launcher does and lets its download, if any, finish. */
	protected MainActivity avviaApp() {
		Intent lancio = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume and makes it visible.
		MainActivity a = Robolectric.buildActivity(MainActivity.class, lancio).setup().get();
		// Background tasks run first and then the main looper, so the results they post back to
		// the UI thread are handled before the test reads anything.
		esecutore.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Edits the served data file, as its keeper would. */
	protected void modificaDati(String da, String a) throws IOException {
		String testo = new String(Files.readAllBytes(dati), StandardCharsets.UTF_8);
		// Every occurrence is replaced; a string that isn't in the file leaves it unchanged and
		// raises no error.
		Files.write(dati, testo.replace(da, a).getBytes(StandardCharsets.UTF_8));
	}

	/** Clicks the view and starts the activity that the click asked for, as Android would. */
	protected static Activity apri(Activity da, int id) throws ClassNotFoundException {
		da.findViewById(id).performClick();
		return segui(da);
	}

	@SuppressWarnings("unchecked")
	protected static Activity segui(Activity da) throws ClassNotFoundException {
		// The shadow returns and consumes the next intent the activity asked to start, or null if
		// there is none, which makes the next line throw.
		Intent i = shadowOf(da).getNextStartedActivity();
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The list of a list screen. */
	protected static ListView lista(Activity a) {
		// Every list screen uses this same view id for its list.
		return (ListView) a.findViewById(R.id.LISTAPartitaM);
	}

	/** The text of a view in one row of a list, as its adapter shows it. */
	protected static String testo(ListView l, int riga, int id) {
		// Passing no view to reuse makes the adapter build a fresh row on each call, showing what
		// it would bind now.
		return ((TextView) l.getAdapter().getView(riga, null, l).findViewById(id)).getText().toString();
	}

	/** The drawable shown by an image view in one row of a list. */
	protected static int immagine(ListView l, int riga, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which can be
		// compared with R.drawable values.
		return shadowOf(((ImageView) l.getAdapter().getView(riga, null, l).findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	protected static DBConnect db() {
		// Each call opens a new connection.
		return new DBConnect(RuntimeEnvironment.getApplication()).open();
	}

	protected static int righe(android.database.Cursor c) {
		int n = c.getCount();
		// The cursor is closed here, so callers can't use it after counting.
		c.close();
		return n;
	}
}
