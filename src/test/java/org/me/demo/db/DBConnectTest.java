/*
 * Checks how DBConnect orders the rounds of a league around today's date, and what it returns when
 * one stored round label can't be parsed.
 */
package org.me.demo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBConnectTest {

	/**
	 * The long literal keeps the day arithmetic in long; in int, 25 days (2,160,000,000 ms) would
	 * already overflow.
	 */
	private static String giorno(int daOggi) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + daOggi * 86400000L));
	}

	@Test
	public void leGiornateGiocatePrimaDallUltimaPoiQuelleDaGiocare() {
		DBConnect db = new DBConnect(RuntimeEnvironment.getApplication()).open();
		// Each round's label starts with its index, so the first character of getGiorno gives the
		// order. Played rounds come from today backwards (indices 2, 0, 1), then the coming ones
		// forwards (4, 3); a round dated today counts as played.
		int[] daOggi = { -7, -14, 0, 14, 7 };
		for (int i = 0; i < daOggi.length; i++)
			db.insertCalendario("M", giorno(daOggi[i]), i, "Pro Recco", "0-0", "R.N. Savona", "Giornata " + i + " - sabato 10 ottobre 2026");
		Vector<Giornate> g = db.SelectCalendarioGiornate("M");
		String ordine = "";
		for (Giornate x : g)
			ordine += x.getGiorno().charAt(0);
		assertEquals("20143", ordine);

		// a round label that Giornate can't read empties the whole list
		db.insertCalendario("M", giorno(1), 9, "Pro Recco", "0-0", "R.N. Savona", "Giornata 9");
		assertTrue(db.SelectCalendarioGiornate("M").isEmpty());
		db.close();
	}
}
