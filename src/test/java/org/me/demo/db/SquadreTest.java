/*
 * Plain JUnit checks, without Robolectric, that Squadre maps team names and player roles to
 * drawable resources.
 */
package org.me.demo.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.me.demo.pallanuoto.R;

public class SquadreTest {

	@Test
	public void ogniSquadraHaIlSuoLogo() {
		assertEquals(R.drawable.ferlaproreccom, Squadre.SquadraImage("Pro Recco"));
		// the exact name comes before the broader contains test on "Prato"
		assertEquals(R.drawable.npcaval, Squadre.SquadraImage("Nuoto Cavalieri Prato"));
		// An unknown team gets 0 instead of a drawable id.
		assertEquals(0, Squadre.SquadraImage("Squadra sconosciuta"));
	}

	@Test
	public void ogniRuoloHaLaSuaImmagine() {
		assertEquals(R.drawable.portiere, Squadre.RuoloImage("Portiere"));
		assertEquals(R.drawable.centrovasca, Squadre.RuoloImage("Centrovasca"));
		// Role names match case-sensitively: lower-case input does not get the goalkeeper image.
		assertEquals(R.drawable.universale, Squadre.RuoloImage("portiere"));
	}
}
