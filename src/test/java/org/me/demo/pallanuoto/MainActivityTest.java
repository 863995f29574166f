/*
 * Checks MainActivity's download at start. The first start loads every section and shows a
 * progress dialog. Later starts download only when the saved date is old enough, and only the
 * sections whose server version went up. A league that fails to load leaves its section's version
 * for the next start to retry. With no network or no server, the app warns and keeps its local
 * data. Each test edits the served file and the saved date between starts made with avviaApp.
 */
package org.me.demo.pallanuoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.me.demo.db.DBConnect;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ConServer {

	/**
	 * The six league codes that each section holds data for.
	 */
	static final String[] TIPI = { "M", "F", "A2MN", "A2MS", "A2FN", "A2FS" };
	/**
	 * The seven sections that carry their own version number in the database.
	 */
	static final String[] SEZIONI = { "albo", "squadre", "squadreA1", "squadreA2", "campionatiA1", "campionatiA2", "Arbitri" };
	/**
	 * Today's date in the format the app saves, computed once when the class loads.
	 */
	static final String OGGI = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

	@Test
	public void primoAvvioMostraIlMenuEScaricaOgniSezione() {
		MainActivity a = avviaApp();
		int[] pulsanti = { R.id.ImageButton01, R.id.button, R.id.button1, R.id.button2, R.id.button3, R.id.Arbitri };
		for (int id : pulsanti)
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		// the progress dialog was shown during the download and closed after it
		assertEquals("Caricamento", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		DBConnect db = db();
		for (String s : SEZIONI)
			assertEquals(s, 1, db.SelectVersion(s));
		for (String t : TIPI) {
			assertEquals(t, 4, righe(db.SelectSquadra(t)));
			assertEquals(t, 4, righe(db.SelectClass(t)));
			assertEquals(t, 2, righe(db.SelectAlbo(t)));
			assertEquals(t, 4, db.SelectCalendarioGiornate(t).size());
		}
		assertEquals(2, righe(db.SelectAtleti("A2FS", "SIS Roma")));
		// Three referees, the count the other tests start from.
		assertEquals(3, righe(db.SelectArbitri()));
		assertEquals(OGGI, db.getData().get(0));
		db.close();
	}

	/** The score of the first match of round 3 of A1 men, as stored. */
	private static String risultato() {
		// The round label must match the stored one exactly.
		android.database.Cursor c = db().SelectGiornataGare("M", "Giornata 3 - sabato 6 febbraio 2027");
		c.moveToFirst();
		String r = c.getString(c.getColumnIndex("risultato"));
		c.close();
		return r;
	}

	/**
	 * Writes the date and time that MainActivity compares with now to decide whether to download;
	 * the time uses H:m, so 10:0 is ten o'clock.
	 */
	private static void salvaData(String data, String ora) {
		DBConnect db = db();
		db.updateData(data, ora);
		db.close();
	}

	@Test
	public void avviiSuccessiviScaricanoSoloDopoUnGiornoEISoloLeSezioniNuove() throws Exception {
		avviaApp();
		modificaDati("versione\tcampionatiA1\t1", "versione\tcampionatiA1\t2");
		modificaDati("2027-02-06\t5\tPro Recco\t0-0", "2027-02-06\t5\tPro Recco\t10-9");

		// same day, less than five hours later: nothing is downloaded
		salvaData(OGGI, new SimpleDateFormat("H:m").format(new Date()));
		avviaApp();
		assertEquals("0-0", risultato());

		// an earlier date: only the sections with a newer server version are loaded again
		DBConnect db = db();
		// Emptying the referees locally shows which sections reload: Arbitri's version hasn't
		// changed, so it stays empty after the download.
		db.truncateArbitri();
		db.close();
		// A date years back forces a download on the next start.
		salvaData("01-01-2020", "10:0");
		avviaApp();
		assertEquals("10-9", risultato());
		assertEquals(2, db().SelectVersion("campionatiA1"));
		assertEquals(0, righe(db().SelectArbitri()));
		assertEquals(OGGI, db().getData().get(0));

		// one league of the section fails to load: its version stays, and the next start loads it
		modificaDati("versione\tcampionatiA1\t2", "versione\tcampionatiA1\t3");
		// ServerDati writes points unquoted, so a word in place of the number makes that league's
		// standings page invalid JSON and its load fail.
		modificaDati("Orizzonte Catania\t6", "Orizzonte Catania\tsei");
		salvaData("01-01-2020", "10:0");
		avviaApp();
		// The version stays at 2 although the server says 3, so the section is tried again on the
		// next start.
		assertEquals(2, db().SelectVersion("campionatiA1"));
		modificaDati("Orizzonte Catania\tsei", "Orizzonte Catania\t6");
		salvaData("01-01-2020", "10:0");
		avviaApp();
		// Once the row is restored, the retried section reaches version 3.
		assertEquals(3, db().SelectVersion("campionatiA1"));
	}

	@Test
	public void senzaReteOServerSpentoAvvisaETieneIDatiLocali() {
		avviaApp();
		String avviso = "Non risulti connesso ad internet quindi i dati che visualizzerai saranno quelli salvati nella memoria locale";

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int tipo : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, tipo, 0, true, NetworkInfo.State.DISCONNECTED));
		salvaData("01-01-2020", "10:0");
		avviaApp();
		assertEquals(avviso, ShadowToast.getTextOfLatestToast());
		assertEquals(4, righe(db().SelectSquadra("M")));
		assertEquals("01-01-2020", db().getData().get(0));

		// Clearing the toast record makes the next assert see a new warning, not the one from the
		// offline start.
		ShadowToast.reset();
		for (int tipo : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, tipo, 0, true, NetworkInfo.State.CONNECTED));
		// The network now looks connected but nothing answers on the port, which must give the
		// same warning.
		server.stop(0);
		avviaApp();
		assertEquals(avviso, ShadowToast.getTextOfLatestToast());
		assertEquals(3, righe(db().SelectArbitri()));
		assertFalse(MainActivity.valErr);
		assertTrue(MainActivity.valAsync);
	}
}
