/*
 * Checks how Giornate turns a round label of at least seven space-separated words into a short
 * form of number and numeric date, while keeping the full label unchanged.
 */
package org.me.demo.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiornateTest {

	@Test
	public void laGiornataDiventaNumeroEData() {
		// Word 1 gives the number, and words 4, 5 and 6 give the day, month and year, so 10
		// ottobre 2026 becomes 10/10/2026.
		Giornate g = new Giornate("Giornata 3 - sabato 10 ottobre 2026");
		assertEquals("3° - 10/10/2026", g.getGiorno());
		assertEquals("Giornata 3 - sabato 10 ottobre 2026", g.getGiornata());
		// eight words or more: the third piece between dashes follows
		assertEquals("12° - 6/02/2027- ore 15", new Giornate("Giornata 12 - sabato 6 febbraio 2027 - ore 15").getGiorno());
		// July and August have no number
		assertEquals("1° - 4//2026", new Giornate("Giornata 1 - sabato 4 luglio 2026").getGiorno());
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void menoDiSetteParoleNonBastano() {
		new Giornate("Giornata 3 - sabato 10 ottobre");
	}
}
