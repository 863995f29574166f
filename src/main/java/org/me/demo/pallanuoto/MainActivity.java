/*
 * Shows the home screen of section buttons and keeps the local database in step with a remote
 * server. onCreate reads the saved date and time of the last update and starts the background task
 * Carica when none is saved, when the saved date is earlier than today, or when more than 5 hours
 * have passed on the same day. Carica downloads each section whose server version is newer than
 * the local one and saves a new timestamp only on success. The shared static flags valErr and
 * valAsync report the outcome and whether a download is running. onCreate also schedules a
 * repeating alarm that starts the Update service.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import io.presage.Presage;
import io.presage.utils.IADHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import org.demo.me.pallanuoto.Update;
import org.me.demo.db.DBConnect;
import org.me.demo.db.connetti_db_remoto;

public class MainActivity extends Activity {

	private Carica cx;
	private Dialog info;
	private ProgressDialog dialog;
	/**
	 * False after a failed or cancelled download and true after a completed one; public and
	 * static, so it can be read without an instance.
	 */
	public static  boolean valErr=true;
	/**
	 * Set false when doInBackground starts and back to true in onPostExecute, so it is false while
	 * a download is running.
	 */
	public static boolean valAsync=true;
	private DBConnect DB;
	/**
	 * Captured once in onCreate, so both the startup check and the timestamp saved in
	 * onPostExecute use the moment the activity was created, not when the download finished.
	 */
	private  Calendar dataAtt;

	


	@Override
	protected void onResume() {
		super.onResume();
		// Requests an interstitial ad on every resume; the callbacks only log or do nothing.
		Presage.getInstance().adToServe("interstitial", new IADHandler() { 

			@Override
			public void onAdNotFound() {
				Log.i("PRESAGE", "ad not found");
			}

			@Override
			public void onAdFound() {
				Log.i("PRESAGE", "ad found");
			}

			@Override
			public void onAdError(int code) {

			}

			@Override
			public void onAdDisplayed() {

			}

			@Override
			public void onAdClosed() {
				Log.i("PRESAGE", "ad closed");
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are created in onCreate, so they exist here.
		info.dismiss();
		dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The ad SDK gets its context before start is called.
		Presage.getInstance().setContext(getBaseContext());
		Presage.getInstance().start();
		dataAtt=new GregorianCalendar();



		DB=new DBConnect(this);
		 // An AsyncTask can be executed only once, and the branches below call execute at most
		 // once per onCreate.
		 cx=new Carica();


		 dialog= new ProgressDialog(MainActivity.this);
		 dialog.setTitle("Caricamento");
		 dialog.setMessage("Caricamento delle informazioni dal Server.Attendere Prego...");
		 dialog.setIndeterminate(true );
		 dialog.setCancelable(true);



		 
		 
			// se non c'e una data salvata dell'ultimo aggiornamento la si salva e si scaricano i dati,
			// altrimenti si scarica solo se la data salvata e precedente o se sono passate piu di 5 ore
					DB.open();

					// An empty result means no update timestamp has been saved yet. The date is
					// built as dd-MM-yyyy with zero padding, and the time as H:m without padding;
					// for example, 9:05 on day 7 of month 3 gives "07-03-" plus the year and
					// "9:5".
					if(DB.getData().size()==0){
						
						Log.i("", DB.getData().size()+"");
						

							
							int mese= dataAtt.get(Calendar.MONTH)+1;
							int dat= dataAtt.get(Calendar.DATE);
							String M, D, data, ora;
							if(mese<10){
								M="0"+mese;
							}
							else
								M=""+mese;
							
							if(dat<10){
								D="0"+dat;
							}
							else
								D=""+dat;
							data=""+D+"-"+M+"-"+dataAtt.get(Calendar.YEAR);
							ora=""+dataAtt.get(Calendar.HOUR_OF_DAY)+":"+dataAtt.get(Calendar.MINUTE);
							Log.i("g", data);
							
						// The database is closed before execute because doInBackground opens it
						// again on its own thread.
						DB.insertData(data, ora); 
						DB.updateData(data, ora);
						DB.close();
							

								cx.execute(this);
								
							
						
						
					}
							else { 
								
								// getData returns the saved date at index 0 and the saved time at
								// index 1.
								String data= DB.getData().get(0);
								String ora= DB.getData().get(1);
						DB.close();
									Log.i("ddd ", data +" "+ora);
						
										
										
										
										int mese= dataAtt.get(Calendar.MONTH)+1;
										int dat= dataAtt.get(Calendar.DATE);
										String M, D,data1, ora1;
										if(mese<10){
											M="0"+mese;
										}
										else
											M=""+mese;
										
										if(dat<10){
											D="0"+dat;
										}
										else
											D=""+dat;
										data1=""+D+"-"+M+"-"+dataAtt.get(Calendar.YEAR);
										
										Log.i("ors", data1);
										ora1=""+dataAtt.get(Calendar.HOUR_OF_DAY)+":"+dataAtt.get(Calendar.MINUTE);
										// The parses run in order and datepass is last, so a
										// non-null datepass means all four values parsed; if any
										// parse throws, the check below skips the download.
										Date oraatt = null, orapass = null, dateatt=null, datepass=null;
										try {
											SimpleDateFormat sdf= new SimpleDateFormat("dd-MM-yyyy");
											SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
											orapass = parser.parse(ora);
											Log.i("", orapass.getHours()+"");
											oraatt= parser.parse(ora1);
											dateatt=sdf.parse(data);
											datepass=sdf.parse(data1);

										} catch (ParseException e) {

											e.printStackTrace();
										}
										if(datepass!=null){
											// Only the hour fields are compared and minutes are
											// ignored: saved 10:50 and now 16:05 gives h=6, which
											// downloads, while saved 10:00 and now 15:59 gives
											// h=5, which does not.
											int h=oraatt.getHours()-orapass.getHours();
										// dateatt holds the saved date and datepass holds today.
										// On the same day the hour test decides; an earlier saved
										// date always downloads; a saved date later than today
										// downloads nothing.
										if(dateatt.compareTo(datepass)==0){
											
										
											if(h>5){
												Log.i("", "un ora dopo");
												cx.execute(this);
												
										}
											
									}
										else if(dateatt.compareTo(datepass)<0)
											cx.execute(this);
										}
							}
			



		//Scelta SEzioni
		{

			// Each button gets its own scelta_sezione instance, which dispatches on the clicked
			// view's id.
			ImageButton A1M = (ImageButton) findViewById(R.id.button);
			A1M.setOnClickListener(new scelta_sezione());

			ImageButton A1F = (ImageButton) findViewById(R.id.button1);
			A1F.setOnClickListener(new scelta_sezione());

			ImageButton A2M = (ImageButton) findViewById(R.id.button2);
			A2M.setOnClickListener(new scelta_sezione());

			ImageButton A2F = (ImageButton) findViewById(R.id.button3);
			A2F.setOnClickListener(new scelta_sezione());

			ImageButton Arbitri = (ImageButton) findViewById(R.id.Arbitri);
			Arbitri.setOnClickListener(new scelta_sezione());

			ImageButton infor = (ImageButton) findViewById(R.id.ImageButton01);
			infor.setOnClickListener(new scelta_sezione());
			
			// Built here and shown later when ImageButton01 is clicked.
			info=new Dialog(this);
			info.setCancelable(true);
			info.setContentView(R.layout.dialog_info);
			



		}
		setAlarmAggiornamento();
	}

	//alarm manager for check automatic update data
	private void setAlarmAggiornamento() {
		AlarmManager al = (AlarmManager)getSystemService(ALARM_SERVICE);	
		Calendar cal = Calendar.getInstance();
		// The first trigger is 200000 ms (200 s) from now and then repeats every half hour.
		// RTC_WAKEUP wakes the device. Because the PendingIntent uses the same intent and request
		// code each time, setRepeating replaces the alarm set by any earlier onCreate.
		long time = cal.getTimeInMillis() + 200000;
		Intent i = new Intent(this, Update.class);
		Log.i(AlarmManager.INTERVAL_HALF_HOUR+"", "setto allarme");
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		al.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_HALF_HOUR, pi);		

	}


	//Controllo di stato rete se connesso ad internet
	public boolean isOnline() {
		// Returns true if either Wi-Fi or mobile data is connected; other network types are not
		// checked.
		ConnectivityManager conn_manager=(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileDataInfo=conn_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo=conn_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean is_wifi_connected=wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
		boolean is_mobile_connected=mobileDataInfo != null && mobileDataInfo.getState() == NetworkInfo.State.CONNECTED;
		if(is_wifi_connected || is_mobile_connected) 
			return true;
		return false;
	}



	//permette di avviare una nuova activity con il pulsante A1M/F o A2M/F
	private class scelta_sezione implements View.OnClickListener  {

		@Override
		public void onClick(View v) {
			// The ids map to the "tipo" extra passed to Session_Act: button to M, button1 to F,
			// button2 to A2M, button3 to A2F.
			if(v.getId()==R.id.button)
			{
				Intent cal = new Intent(getApplicationContext(),Session_Act.class);
				cal.putExtra("tipo", "M"); 
				startActivity(cal);
			}
			if(v.getId()==R.id.button1){
				Intent cal = new Intent(getApplicationContext(),Session_Act.class);
				cal.putExtra("tipo", "F"); 
				startActivity(cal);
			}
			if(v.getId()==R.id.button2){
				Intent cal = new Intent(getApplicationContext(),Session_Act.class);
				cal.putExtra("tipo", "A2M"); 
				startActivity(cal);
			}
			if(v.getId()==R.id.button3){
				Intent cal = new Intent(getApplicationContext(),Session_Act.class);
				cal.putExtra("tipo", "A2F"); 
				startActivity(cal);
			}
			if(v.getId()==R.id.Arbitri){
				Intent io = new Intent(getApplicationContext(),Arbitri_Act.class);
				startActivity(io);

			}
			if(v.getId()==R.id.ImageButton01){
				info.show();
			}
		}



	}



	//classi per il download di tutti gli albi all'interno del database	
	private class Carica extends AsyncTask<Context, Integer, String>{


		/**
		 * Holds the sub-keys of the current section; it is cleared and refilled for each section.
		 */
		LinkedList<String> ArrayCamp;


		@Override
		protected String doInBackground(Context... params) {
			ArrayCamp=new LinkedList<String>();
			int versWeb; //versione server
			// Sections are processed in this order, and each one has its own stored version.
			String[] valoriCamp={"albo","squadre","squadreA1","squadreA2", "campionatiA1","campionatiA2", "Arbitri"};
			valAsync=false;
			DB.open();

			
			//db remoto
			connetti_db_remoto db= new connetti_db_remoto(DB);
			Log.i("", "NN locale"+isOnline());

			// When offline at the start, the task returns "error" without touching any section.
			// Connectivity is checked again before each section and before each sub-key.
			if(isOnline())
			for(int i=0; i<valoriCamp.length;i++){
				//controllo sull'accesso a internet prima di ogni sezione
				if(isOnline())
				{
					// When SelectVersion returns -3, a row is inserted with that value, so any
					// server version above -3 triggers the download below.
					int vers=DB.SelectVersion(valoriCamp[i]);
					if(vers==-3){
						DB.insertVersion(vers, valoriCamp[i]);
					}
					versWeb=db.Version(valoriCamp[i]);
					// A failed server version lookup ends the whole task. Sections processed
					// earlier keep their updated versions.
					if(versWeb==-1)
						return "error";
					ArrayCamp.clear();
					// matches with these literal strings acts as an exact comparison. Arbitri gets
					// a single empty sub-key so its download loop runs once.
					if(valoriCamp[i].matches("squadreA1")){
						ArrayCamp.add("M");
						ArrayCamp.add("F");
					}
					if(valoriCamp[i].matches("Arbitri")){
						ArrayCamp.add("");
					}
					if(valoriCamp[i].matches("albo")){
						ArrayCamp.add("M");
						ArrayCamp.add("F");
						ArrayCamp.add("A2MN");
						ArrayCamp.add("A2MS");
						ArrayCamp.add("A2FN");
						ArrayCamp.add("A2FS");
					}
					if(valoriCamp[i].matches("squadreA2")){
						ArrayCamp.add("A2MN");
						ArrayCamp.add("A2MS");
						ArrayCamp.add("A2FN");
						ArrayCamp.add("A2FS");
					}
					if(valoriCamp[i].matches("squadre")){
						ArrayCamp.add("M");
						ArrayCamp.add("F");
						ArrayCamp.add("A2MN");
						ArrayCamp.add("A2MS");
						ArrayCamp.add("A2FN");
						ArrayCamp.add("A2FS");
					}
					if(valoriCamp[i].matches("campionatiA1")){
						ArrayCamp.add("M");
						ArrayCamp.add("F");
					}
					if(valoriCamp[i].matches("campionatiA2")){
						ArrayCamp.add("A2MN");
						ArrayCamp.add("A2MS");
						ArrayCamp.add("A2FN");
						ArrayCamp.add("A2FS");
					}



					// Data is downloaded only when the server version is newer than the local one.
					// The new version is stored only once every sub-key has loaded.
					if(versWeb>vers){
						// If any sub-key returns -1, the local version is not raised, so the
						// section is tried again on the next run. For example, with server 4 and
						// local 3, if M loads but F fails, the local version stays 3.
						boolean caricato=true;
						if(ArrayCamp.size()>0)
						for(int j=0; j<ArrayCamp.size();j++){						
							if(!isOnline()){
								// -1 tells onProgressUpdate on the UI thread to clear valErr and
								// dismiss the dialog before the task returns.
								publishProgress(-1);
								return "error";
							}
							else{

								int esito=db.Carica(valoriCamp[i], ArrayCamp.get(j));
								if(esito==-1)
									caricato=false;
								publishProgress(esito);
								Log.i(valoriCamp[i], ArrayCamp.get(j)+"vers db "+vers+" ora "+versWeb);
							}
						}
						if(caricato)
							DB.updateVers(versWeb,valoriCamp[i]);
					}
				}
			}
			else{
				Log.i("", "NN locale"+isOnline());
				return "error";
			}


			return "COMPLETE!";
		}

		@Override
		protected void onPreExecute (){
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the progress dialog is visible
			// during the download.
			dialog.show();

		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			Log.i("qui", "msg2");
			dialog.incrementProgressBy(values[0]);
			if( values[0]==-1){
				valErr=false;
				dialog.dismiss();
			}

		}
		@Override 
		protected void onCancelled(){
			super.onCancelled();
			valErr=false;
			Toast.makeText(MainActivity.this, "cancellato", Toast.LENGTH_LONG).show();
		}
		@Override
		protected void onPostExecute (String res){
			super.onPostExecute(res);
			dialog.cancel();
			valAsync=true;
			
			// Both the offline case and a failed version lookup return "error", and both show the
			// same offline message and keep the old local data.
			if(res.matches("error")){
				Toast.makeText(MainActivity.this, "Non risulti connesso ad internet quindi i dati che visualizzerai saranno quelli salvati nella memoria locale",
						Toast.LENGTH_LONG).show();
				valErr=false;
			}
			else {
				valErr=true;
				// The saved timestamp is built from dataAtt, which was captured in onCreate, in
				// the same format as in onCreate so the next startup can parse it.
				int mese= dataAtt.get(Calendar.MONTH)+1;
				int dat= dataAtt.get(Calendar.DATE);
				String M, D, data1, ora;
				if(mese<10){
					M="0"+mese;
				}
				else
					M=""+mese;
				
				if(dat<10){
					D="0"+dat;
				}
				else
					D=""+dat;
				data1=""+D+"-"+M+"-"+dataAtt.get(Calendar.YEAR);
				ora=""+dataAtt.get(Calendar.HOUR_OF_DAY)+":"+dataAtt.get(Calendar.MINUTE);
				Log.i("carica data", data1);
				DB.updateData(data1, ora);
			}
			
				
			
			Log.i("www", "msg");
			// Closes the connection opened in doInBackground.
			DB.close();

		}
	}


}
