package org.demo.me.pallanuoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.me.demo.db.DBConnect;
import org.me.demo.pallanuoto.ConServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AggiornamentoTest extends ConServer {

	private static Context contesto() {
		return RuntimeEnvironment.getApplication();
	}

	private static ScheduledAlarm allarme() {
		return shadowOf((AlarmManager) contesto().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	@Test
	public void allAvvioDelTelefonoProgrammaLAggiornamento() {
		contesto().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm a = allarme();
		assertEquals(30 * 60 * 1000, a.getIntervalMs());
		assertEquals(Update.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void lAllarmeAvviaLAggiornamentoDeiCampionatiEDegliArbitri() throws Exception {
		avviaApp();
		ScheduledAlarm a = allarme();
		modificaDati("versione\tcampionatiA1\t1", "versione\tcampionatiA1\t2");
		modificaDati("2027-02-06\t5\tPro Recco\t0-0", "2027-02-06\t5\tPro Recco\t10-9");
		modificaDati("versione\tArbitri\t1", "versione\tArbitri\t2");
		modificaDati("arbitro\tRoberto Serra", "arbitro\tLuigi Neri\tSicilia\tPalermo\tNazionale A2\narbitro\tRoberto Serra");
		DBConnect db = db();
		db.updateData("01-01-2020", "10:0");
		db.close();

		Robolectric.buildService(Update.class, shadowOf(a.operation).getSavedIntent()).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) contesto().getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 200 && (shadowOf(nm).size() == 0 || db().getData().get(0).equals("01-01-2020")); i++)
			Thread.sleep(50);

		assertEquals("Aggiornamento Completato", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), db().getData().get(0));
		assertEquals(4, righe(db().SelectArbitri()));
		android.database.Cursor c = db().SelectGiornataGare("M", "Giornata 3 - sabato 6 febbraio 2027");
		c.moveToFirst();
		assertEquals("10-9", c.getString(c.getColumnIndex("risultato")));
		c.close();
	}
}
