/*
 * Runs one data refresh each time the service is started. For campionatiA1, campionatiA2 and
 * Arbitri, in that order, it compares the locally stored version with the server's, loads every
 * part when the server's is newer, and writes the new version only after all parts loaded. The
 * work runs on a background thread that shares the DBConnect made in onCreate, plus the
 * notification and start time set in onStart. When anything loaded, a notification opening
 * MainActivity is posted, and on each online run the run's date and time are stored.
 */
package org.demo.me.pallanuoto;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import org.me.demo.db.DBConnect;
import org.me.demo.db.connetti_db_remoto;
import org.me.demo.pallanuoto.MainActivity;
import org.me.demo.pallanuoto.R;

public class Update extends Service {

	/**
	 * Created once in onCreate and shared by every start; each run opens it on its thread and
	 * closes it before that thread ends.
	 */
	private DBConnect DB;

	private PendingIntent intento;

	private Calendar dataAtt;

	private Notification note;

	private NotificationManager mNotificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.d("", "onCreate");
		DB = new DBConnect(this);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("", "onStart");
		// Taken at each start, so the recorded time is when this update ran.
		dataAtt = new GregorianCalendar();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
		wl.acquire();
		// Built fresh on each start, but its text and target are set only if a part loads;
		// FLAG_AUTO_CANCEL removes it once tapped.
		note = new Notification(R.drawable.icon,"DroidPallanuoto aggiornamento!", System.currentTimeMillis());
		intento = PendingIntent.getActivity(this, 0, new Intent(this,MainActivity.class), 0);
		note.number = 0;
		note.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		note.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Network and database work runs on its own thread, which holds the wake lock until it ends.
		Thread T = new Thread(
			new Runnable() {
				@Override
				public void run() {
					// Gets one "si" per loaded part; only its size is read, to decide whether to
					// notify.
					LinkedList<String> caricati = new LinkedList<String>();
					int versWeb;
					int vers;
					LinkedList<String> ArrayCamp = new LinkedList<String>();
					// Handled in this order, so a server error on an earlier name stops the later
					// ones.
					String[] valoriCamp = new String[] { "campionatiA1",
							"campionatiA2", "Arbitri" };
					// Stays false while the update runs; it is set true at the end of the online
					// branch, or when the server gives no version.
					MainActivity.valAsync = false;
					// Opened before the remote helper is built, which receives this same
					// DBConnect.
					DB.open();
					connetti_db_remoto db = new connetti_db_remoto(DB);
					if (isOnline()) {
						for (int i = 0; i < valoriCamp.length; i++) {
							// prendo versione mobile
							if (isOnline()) {
								vers = DB.SelectVersion(valoriCamp[i]);
								// On -3 a version row holding -3 is inserted for this name; vers
								// keeps -3, so any higher server version causes a load.
								if (vers == -3)
									DB.insertVersion(vers, valoriCamp[i]);
								// prendo versione web
								versWeb = db.Version(valoriCamp[i]);
								// A -1 ends the whole run: later names are skipped, while versions
								// already written for earlier names stay. This return skips the
								// close and release at the thread's end, so both are done here.
								if (versWeb == -1) {
									MainActivity.valAsync = true;
									DB.close();
									wl.release();
									return;// sono disconesso
								}
								// ArrayCamp is reused for each name, so it is cleared first;
								// matches tests the whole string, and these names hold no pattern
								// characters, so each test is an exact comparison. campionatiA1
								// gives M and F, campionatiA2 the four A2 codes, and Arbitri one
								// empty code.
								ArrayCamp.clear();
								if (valoriCamp[i].matches("squadreA1")) {
									ArrayCamp.add("M");
									ArrayCamp.add("F");
								}
								if (valoriCamp[i].matches("Arbitri"))
									ArrayCamp.add("");
								if (valoriCamp[i].matches("albo")) {
									ArrayCamp.add("M");
									ArrayCamp.add("F");
									ArrayCamp.add("A2MN");
									ArrayCamp.add("A2MS");
									ArrayCamp.add("A2FN");
									ArrayCamp.add("A2FS");
								}	
								if (valoriCamp[i].matches("squadreA2")) {
									ArrayCamp.add("A2MN");
									ArrayCamp.add("A2MS");
									ArrayCamp.add("A2FN");
									ArrayCamp.add("A2FS");
								}
								if (valoriCamp[i].matches("squadre")) {
									ArrayCamp.add("M");
									ArrayCamp.add("F");
									ArrayCamp.add("A2MN");
									ArrayCamp.add("A2MS");
									ArrayCamp.add("A2FN");
									ArrayCamp.add("A2FS");
								}
								if (valoriCamp[i]
										.matches("campionatiA1")) {
									ArrayCamp.add("M");
									ArrayCamp.add("F");
								}
								if (valoriCamp[i]
										.matches("campionatiA2")) {
									ArrayCamp.add("A2MN");
									ArrayCamp.add("A2MS");
									ArrayCamp.add("A2FN");
									ArrayCamp.add("A2FS");
								}
								// Each code loads one part; the new version is written only when
								// every code has loaded, so a missed one is tried again at the next
								// update. caricati only records that at least one load succeeded.
								if ((versWeb > vers) && (ArrayCamp.size() > 0)) {
									boolean caricato = true;
									for (int j = 0; j < ArrayCamp.size(); j++) {
										if (isOnline()) {
											if (db.Carica(
													valoriCamp[i],
													ArrayCamp.get(j)) == -1)
												caricato = false;
											else
												caricati.add("si");
											Log.i(valoriCamp[i],ArrayCamp.get(j));
										} else
											caricato = false;
									}
									// Example: campionatiA2 at local version 3 and server version
									// 5; if A2MS fails, caricato is false, the version stays 3,
									// and all four codes load again next run.
									if (caricato)
										DB.updateVers(versWeb, valoriCamp[i]);
								}
							}
						}
						// Notification id 1 is reused, so a new one replaces any still shown.
						if(caricati.size() > 0) {
							note.setLatestEventInfo(Update.this, "Aggiornamento Completato", " Nuovi dati disponibili!", intento);
							mNotificationManager.notify(1,note);
						}
						// MONTH is zero-based, so index 2 becomes 3 and is padded to "03"; day 5
						// becomes "05", giving "05-03-" followed by the year.
						int mese = dataAtt.get(Calendar.MONTH)+1;
						int dat = dataAtt.get(Calendar.DAY_OF_MONTH);
						String M;
						String D;
						if(mese<10)
							M= "0"+mese;
						else
							M=""+mese;
						if(dat<10)
							D="0"+dat;
						else
							D=""+dat;
						String data = D+"-"+M+"-"+dataAtt.get(Calendar.YEAR);
						int ore = dataAtt.get(Calendar.HOUR_OF_DAY);
						// Neither hour nor minute is zero-padded: 9 h 5 min is stored as "9:5".
						String ora1 = ore+":"+dataAtt.get(Calendar.MINUTE);
						// Written on every online run whether or not anything loaded, so it marks
						// the last check rather than the last change.
						DB.updateData(data, ora1);
						MainActivity.valAsync = true;
						intento=null;
				}
					// Reached on the offline path too, so the database and wake lock are let go
					// either way.
					DB.close();
					wl.release();
				}
			}
		);
		T.start();
	}

	@Override
	public void onDestroy() {
		Log.d("", "onDestroy");
	}

	/**
	 * True if either Wi-Fi or mobile is connected. A radio the device lacks (null NetworkInfo)
	 * counts as not connected.
	 */
	public boolean isOnline() {
		boolean online = false;
		ConnectivityManager conn_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any exception from the lookups is swallowed and reported as offline.
		try {
			NetworkInfo cellularInfo = conn_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = conn_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean is_wifi_connected = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
			boolean is_mobile_connected = cellularInfo != null && cellularInfo.getState() == NetworkInfo.State.CONNECTED;
			if (is_wifi_connected || is_mobile_connected) {
				online = true;
			}
		} catch (Exception e) {
		}
		return online;
	}
}
