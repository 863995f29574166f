/*
 * Receives broadcasts and, when the action is the boot-completed one, schedules the Update service
 * to run at once and then every half hour, since AlarmManager alarms do not survive a reboot and
 * must be set again after each boot.
 */
package org.demo.me.pallanuoto;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public class Broadcast extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
		wl.acquire();
		if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
			setAlarmAggiornamento(context);
		}
		wl.release();
	}

	private void setAlarmAggiornamento(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		long t = cal.getTimeInMillis();	
		Intent intent = new Intent(context, Update.class);
		Log.i("" + AlarmManager.INTERVAL_HALF_HOUR,"setto allarme");
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
		// RTC_WAKEUP wakes the device at each trigger, and a PendingIntent rebuilt from the same
		// intent and request code matches the earlier one, so setting it again replaces that
		// alarm.
		am.setRepeating(AlarmManager.RTC_WAKEUP,t,AlarmManager.INTERVAL_HALF_HOUR,pendingIntent); //chiama il servizio ogni tot min/ore
	}
}
