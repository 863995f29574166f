/*
 * Checks the background update path with Robolectric. A boot broadcast must schedule a half-hourly
 * alarm that targets the Update service. Starting that service with the alarm's intent must
 * download the sections whose server version went up, save the date and time, and post a
 * notification. The tests reuse ConServer's per-test data server and edit its file before each
 * update. The service finishes later than startCommand returns, so aggiorna resets the saved date
 * and polls the database until that date changes. One test keeps a single service instance across
 * two starts, to show that a section that failed is retried and that each start records its own
 * time.
 */
package org.demo.me.pallanuoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.me.demo.db.DBConnect;
import org.me.demo.pallanuoto.ConServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AggiornamentoTest extends ConServer {

	private static Context contesto() {
		return RuntimeEnvironment.getApplication();
	}

	private static ScheduledAlarm allarme() {
		return shadowOf((AlarmManager) contesto().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	private static NotificationManager notifiche() {
		return (NotificationManager) contesto().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** One start of the service by the alarm, waiting until it has saved its time. */
	private static void aggiorna(ServiceController<Update> servizio) throws InterruptedException {
		DBConnect db = db();
		// The old date is both a value a finished update overwrites and the marker the loop below
		// watches; left at today, a finished update could not be told from one that never ran.
		db.updateData("01-01-2020", "10:0");
		db.close();
		servizio.startCommand(0, 1);
		// At most 200 checks 50 ms apart, about 10 seconds; if the date is still the old one by
		// then, the method returns anyway and the caller's asserts fail.
		for (int i = 0; i < 200 && db().getData().get(0).equals("01-01-2020"); i++)
			Thread.sleep(50);
	}

	@Test
	public void allAvvioDelTelefonoProgrammaLAggiornamento() {
		contesto().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Running the main looper's pending work delivers the broadcast, so the alarm is already
		// scheduled when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm a = allarme();
		// 30 * 60 * 1000 = 1,800,000 ms between repeats.
		assertEquals(30 * 60 * 1000, a.getIntervalMs());
		// The alarm's PendingIntent must start the Update service, so the intent saved in its
		// shadow names that class.
		assertEquals(Update.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void lAllarmeAvviaLAggiornamentoDeiCampionatiEDegliArbitri() throws Exception {
		avviaApp();
		ScheduledAlarm a = allarme();
		// a wifi-only tablet: no mobile radio
		ConnectivityManager cm = (ConnectivityManager) contesto().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The update must still find a network when there is no mobile entry at all, only a
		// connected Wi-Fi one.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Raising the server versions of two sections is what makes the update load them again;
		// the other two edits change their content, so the asserts can see the new rows.
		modificaDati("versione\tcampionatiA1\t1", "versione\tcampionatiA1\t2");
		modificaDati("2027-02-06\t5\tPro Recco\t0-0", "2027-02-06\t5\tPro Recco\t10-9");
		modificaDati("versione\tArbitri\t1", "versione\tArbitri\t2");
		modificaDati("arbitro\tRoberto Serra", "arbitro\tLuigi Neri\tSicilia\tPalermo\tNazionale A2\narbitro\tRoberto Serra");
		aggiorna(Robolectric.buildService(Update.class, shadowOf(a.operation).getSavedIntent()).create());

		// The completion notification is posted with id 1.
		assertEquals("Aggiornamento Completato", shadowOf(notifiche()).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), db().getData().get(0));
		// Three referees from the first download plus the one inserted above.
		assertEquals(4, righe(db().SelectArbitri()));
		android.database.Cursor c = db().SelectGiornataGare("M", "Giornata 3 - sabato 6 febbraio 2027");
		c.moveToFirst();
		assertEquals("10-9", c.getString(c.getColumnIndex("risultato")));
		c.close();
	}

	@Test
	public void unaSezioneNonScaricataSiRiprendeAlProssimoAllarme() throws Exception {
		avviaApp();
		modificaDati("versione\tArbitri\t1", "versione\tArbitri\t2");
		// Dropping the last field of one referee row must make that section fail to load, so its
		// version stays at 1 and no notification is posted.
		modificaDati("Liguria\tGenova\tNazionale A2", "Liguria\tGenova");
		ServiceController<Update> servizio = Robolectric.buildService(Update.class).create();
		aggiorna(servizio);
		assertEquals(1, db().SelectVersion("Arbitri"));
		assertEquals(0, shadowOf(notifiche()).size());

		// the service stays alive: the next alarm records its own time, here in another time zone
		modificaDati("Liguria\tGenova", "Liguria\tGenova\tNazionale A2");
		TimeZone zona = TimeZone.getDefault();
		// Picks a zone whose current offset differs from the machine's: GMT+6 normally, or GMT
		// when the machine is already six hours ahead. The hour saved by the second start is then
		// checked against a zone other than the one the first start used.
		TimeZone.setDefault(TimeZone.getTimeZone(zona.getOffset(System.currentTimeMillis()) == 6 * 3600000 ? "GMT" : "GMT+6"));
		try {
			String ora = new SimpleDateFormat("H").format(new Date());
			aggiorna(servizio);
			assertEquals(ora, db().getData().get(1).split(":")[0]);
		} finally {
			// The default zone is shared by the whole JVM, so it is restored even when an assert
			// fails; otherwise later tests would run in the wrong zone.
			TimeZone.setDefault(zona);
		}
		// With the row restored, the retried section loads and the single notification appears.
		assertEquals(2, db().SelectVersion("Arbitri"));
		assertEquals(1, shadowOf(notifiche()).size());
	}
}
