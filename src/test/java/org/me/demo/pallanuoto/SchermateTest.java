/*
 * Walks the app's screens as a user does, on data downloaded from the served file at start. It
 * follows the main menu to the league menus, and the league menus to the calendar, standings,
 * teams, roll of honour and map. Along the way it checks list rows, their images and the cards
 * that clicks open. Screens are reached with ConServer's apri and segui, so every step goes
 * through the real click handler and the intent it starts. The last test stops the server first,
 * to check the no-data message on each list.
 */
package org.me.demo.pallanuoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.me.demo.db.Giornate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Every screen reached as a user reaches it, on the data that the app downloaded. */
@RunWith(RobolectricTestRunner.class)
public class SchermateTest extends ConServer {

	/**
	 * Every league screen carries its league code in the tipo extra.
	 */
	private static String tipo(Activity a) {
		return a.getIntent().getStringExtra("tipo");
	}

	/**
	 * Reads a text view inside a dialog's own layout.
	 */
	private static String testo(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The four values of the card that the referees and the athletes share. */
	private static void scheda(Dialog d, String nome, String regione, String citta, String fascia) {
		assertEquals(nome, testo(d, R.id.nomeArbitro));
		assertEquals(regione, testo(d, R.id.regioneArbitro));
		assertEquals(citta, testo(d, R.id.cittaArbitro));
		assertEquals(fascia, testo(d, R.id.fasciaArbitro));
	}

	@Test
	public void ilMenuPrincipaleApreCampionatiArbitriEInfo() throws Exception {
		MainActivity m = avviaApp();
		int[] pulsanti = { R.id.button, R.id.button1, R.id.button2, R.id.button3 };
		String[] tipi = { "M", "F", "A2M", "A2F" };
		// The four main buttons open the same Session_Act screen, told apart only by the code in
		// tipo; the second-division codes here have no north or south suffix yet.
		for (int i = 0; i < 4; i++) {
			Activity s = apri(m, pulsanti[i]);
			assertTrue(s instanceof Session_Act);
			assertEquals(tipi[i], tipo(s));
		}
		assertTrue(apri(m, R.id.Arbitri) instanceof Arbitri_Act);
		// The info button shows a dialog rather than starting an activity.
		m.findViewById(R.id.ImageButton01).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(testo(ShadowDialog.getLatestDialog(), R.id.mailmod_psw).startsWith("Pallanuoto"));
	}

	@Test
	public void iMenuDeiCampionatiApronoLeCinqueSezioni() throws Exception {
		MainActivity m = avviaApp();
		int[] sezioni = { R.id.button, R.id.button1, R.id.button2, R.id.button3, R.id.Arbitri };
		int[] immagini = { R.drawable.calend, R.drawable.clas, R.drawable.squadre, R.drawable.alboo, R.drawable.impianti };
		Class<?>[] schermate = { Calendario_Act.class, Classifica_Act.class, Squadra_Act.class, Albo_Act.class, MapsDemo.class };

		Activity a1 = apri(m, R.id.button1);
		Activity a2 = apri(m, R.id.button3);
		// In the A2F menu the north button shows a2fn, so the image follows the menu's tipo while
		// the button ids are the same ones the A2M menu uses.
		assertEquals(R.drawable.a2fn, shadowOf(((ImageView) a2.findViewById(R.id.buttona2mn)).getDrawable()).getCreatedFromResId());
		Activity nord = apri(a2, R.id.buttona2mn);
		// Choosing north or south appends N or S to the menu's code.
		assertEquals("A2FN", tipo(nord));
		assertEquals("A2FS", tipo(apri(a2, R.id.button1a2ms)));
		for (Activity menu : new Activity[] { a1, nord }) {
			// League menus have the info button too, but hidden.
			assertEquals(View.GONE, menu.findViewById(R.id.ImageButton01).getVisibility());
			for (int i = 0; i < 5; i++) {
				assertEquals(immagini[i], shadowOf(((ImageView) menu.findViewById(sezioni[i])).getDrawable()).getCreatedFromResId());
				menu.findViewById(sezioni[i]).performClick();
				// Each click is read off the shadow without building the next screen; reading
				// consumes the intent, so each loop step sees only its own click.
				android.content.Intent intent = shadowOf(menu).getNextStartedActivity();
				assertEquals(schermate[i].getName(), intent.getComponent().getClassName());
				// Sections get the menu's code unchanged, so A2FN stays A2FN down to the lists.
				assertEquals(tipo(menu), intent.getStringExtra("tipo"));
			}
		}
	}

	@Test
	public void ilCalendarioMostraLeGiornateEOgniGiornataLeSuePartite() throws Exception {
		Activity cal = apri(apri(avviaApp(), R.id.button), R.id.button);
		ListView l = lista(cal);
		// The expected row order comes from DBConnect, which orders rounds around today's date;
		// that is why the rows for rounds 1 and 3 are found by label below rather than by
		// position.
		Vector<Giornate> giornate = db().SelectCalendarioGiornate("M");
		assertEquals(4, l.getAdapter().getCount());
		int prima = -1, terza = -1;
		for (int i = 0; i < 4; i++) {
			String g = testo(l, i, R.id.partita);
			assertEquals(giornate.get(i).getGiorno(), g);
			if (g.equals("1° - 10/10/2026"))
				prima = i;
			if (g.equals("3° - 6/02/2027"))
				terza = i;
		}

		shadowOf(l).performItemClick(prima);
		Activity g = segui(cal);
		// The match screen shows the full round label, while the calendar row shows the short
		// form.
		assertEquals("Giornata 1 - sabato 10 ottobre 2026", ((TextView) g.findViewById(R.id.partita_M)).getText().toString());
		ListView partite = lista(g);
		assertEquals(2, partite.getAdapter().getCount());
		assertEquals("Pro Recco", testo(partite, 0, R.id.SQCASA));
		assertEquals("11-7", testo(partite, 0, R.id.VERSUS));
		assertEquals("R.N. Savona", testo(partite, 0, R.id.SQospite));
		assertEquals(R.drawable.ferlaproreccom, immagine(partite, 0, R.id.imgsq_casa));
		assertEquals(R.drawable.carisasavonam, immagine(partite, 0, R.id.imgsq_osp));

		shadowOf(l).performItemClick(terza);
		// Round 3's first match, stored as 0-0 in the served data, shows VS instead of a score.
		assertEquals("VS", testo(lista(segui(cal)), 0, R.id.VERSUS));
	}

	@Test
	public void laClassificaMostraSquadreLoghiEPunti() throws Exception {
		ListView l = lista(apri(apri(avviaApp(), R.id.button1), R.id.button1));
		String[] squadre = { "Orizzonte Catania", "Mediterranea Imperia", "Plebiscito Padova", "Rari Nantes Bologna" };
		// The adapter adds " pti" after the stored number of points.
		String[] punti = { "6 pti", "3 pti", "1 pti", "1 pti" };
		assertEquals(4, l.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(squadre[i], testo(l, i, R.id.SQCASA));
			assertEquals(punti[i], testo(l, i, R.id.SQPTI));
		}
		assertEquals(R.drawable.orizzontef, immagine(l, 0, R.id.imgsq_casa));
	}

	@Test
	public void leSquadreApronoLaSchedaEGliAtleti() throws Exception {
		// Main menu, then the A2M menu, its north button (A2MN), then the teams section.
		Activity sq = apri(apri(apri(avviaApp(), R.id.button2), R.id.buttona2mn), R.id.button2);
		ListView l = lista(sq);
		assertEquals(4, l.getAdapter().getCount());
		assertEquals("Como Nuoto", testo(l, 1, R.id.SQCASA));
		assertEquals(R.drawable.logocomonuoto, immagine(l, 1, R.id.imgsq_casa));

		// A team row opens a card dialog, not a new screen.
		shadowOf(l).performItemClick(1);
		Dialog scheda = ShadowDialog.getLatestDialog();
		assertEquals("Como Nuoto", testo(scheda, R.id.nomeSQ));
		assertEquals("Piscina Sinigaglia", testo(scheda, R.id.piscinaSQ));
		// The athletes button closes the card and starts the athletes screen, passing the team
		// name in the Squadra extra.
		scheda.findViewById(R.id.button_Atleti).performClick();
		assertFalse(scheda.isShowing());
		Activity atleti = segui(sq);
		assertEquals("Como Nuoto", atleti.getIntent().getStringExtra("Squadra"));
		ListView la = lista(atleti);
		assertEquals(2, la.getAdapter().getCount());
		assertEquals("Luca Leone", testo(la, 1, R.id.arbitroSurname));

		shadowOf(la).performItemClick(1);
		Dialog atleta = ShadowDialog.getLatestDialog();
		// Athletes reuse the referees' card: the region field holds the team, the city field the
		// birth date and the rank field the role.
		scheda(atleta, "Luca Leone", "Como Nuoto", "22/09/1998", "Centrovasca");
		// The card's image follows the athlete's role.
		assertEquals(R.drawable.centrovasca, shadowOf(((ImageView) atleta.findViewById(R.id.imgsq_casa)).getDrawable()).getCreatedFromResId());
		atleta.findViewById(R.id.button_arbitri).performClick();
		assertFalse(atleta.isShowing());

		// Clicking another row refills the same dialog object, which the next line reads through
		// the old reference.
		shadowOf(l).performItemClick(0);
		assertEquals("Lavagna 90", testo(scheda, R.id.nomeSQ));
		// On the team card this button only closes it; no activity is started.
		scheda.findViewById(R.id.button_arbitri).performClick();
		assertFalse(scheda.isShowing());
		assertEquals(null, shadowOf(sq).getNextStartedActivity());
	}

	@Test
	public void lAlboMostraSquadreEAnniConLoScudetto() throws Exception {
		ListView l = lista(apri(apri(apri(avviaApp(), R.id.button3), R.id.button1a2ms), R.id.button3));
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("SIS Roma", testo(l, 0, R.id.SQCASA));
		// The year goes in the field that the standings use for points.
		assertEquals("2025", testo(l, 0, R.id.SQPTI));
		assertEquals(R.drawable.scudetto, immagine(l, 1, R.id.imgsq_casa));
	}

	@Test
	public void gliArbitriMostranoLaScheda() throws Exception {
		// The referees list opens straight from the main menu.
		ListView l = lista(apri(avviaApp(), R.id.Arbitri));
		assertEquals(3, l.getAdapter().getCount());
		assertEquals("Stefano Colombo", testo(l, 1, R.id.arbitroSurname));
		shadowOf(l).performItemClick(1);
		scheda(ShadowDialog.getLatestDialog(), "Stefano Colombo", "Lombardia", "Milano", "Nazionale A1");
	}

	@Test
	public void senzaDatiOgniElencoLoDice() throws Exception {
		// Stopping the server before the first start leaves the database with no downloaded data
		// at all.
		server.stop(0);
		MainActivity m = avviaApp();
		Activity a1 = apri(m, R.id.button);
		// Calendar, standings, teams and roll of honour of the first league, then the referees;
		// the map is not among them.
		Activity[] elenchi = { apri(a1, R.id.button), apri(a1, R.id.button1), apri(a1, R.id.button2), apri(a1, R.id.button3), apri(m, R.id.Arbitri) };
		for (Activity a : elenchi) {
			assertEquals(a.getClass().getName(), "Non è stato possibile scaricare i dati a causa di mancata connessione ad internet",
					((TextView) a.findViewById(R.id.err)).getText().toString());
			// The list is hidden, not just left empty, and the error text takes its place.
			assertEquals(View.GONE, lista(a).getVisibility());
		}
	}
}
