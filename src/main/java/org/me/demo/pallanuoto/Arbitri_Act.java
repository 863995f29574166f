/*
 * Lists referee names from the local database and opens a dialog with one referee's details when a
 * row is tapped. onCreate loads all referees into the cursor field, builds one reusable dialog,
 * fills the list only when the cursor has rows, and closes the database. The click listener treats
 * the tapped position as a cursor row, so it relies on the list having been built from the cursor
 * in the same order. The dialog's button cancels it, and onDestroy closes the cursor and dismisses
 * the dialog.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.me.demo.db.DBConnect;

public class Arbitri_Act extends Activity {
	
	private Cursor c;
	private ListView lw;
	/**
	 * Created once in onCreate and refilled with each tapped referee's fields instead of being
	 * rebuilt.
	 */
	Dialog info;
	
		
		@Override
		protected void onDestroy() {
		
			Log.i("","destroy arbitri");
			if(c!=null)
			c.close();
			info.dismiss();
	


			super.onDestroy();
		}

	@Override
	public void onResume(){
		super.onResume();
	

	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.arbitri);
		setTitle("Arbitri");

		DBConnect db=new DBConnect(this);
		db.open();
		
		ImageView image = (ImageView) findViewById(R.id.imageView2);
		image.setImageResource(R.drawable.arbitrisf);
		lw=(ListView) findViewById(R.id.LISTAPartitaM);
		lw.setClickable(false);
		c=db.SelectArbitri();
	
		info=new Dialog(this);
		info.setContentView(R.layout.dialog_arbitri);
		info.setCancelable(true);
	
		
		 // A null cursor and an empty one get the same message; aggiorna_lista, and with it the
		 // click listener, is only set up when there are rows.
		 if(c == null){
	      		TextView tt=(TextView) findViewById(R.id.err);
			     tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
			     tt.setHeight(150);
			     lw.setVisibility(View.GONE);
					
				}else if(c.getCount()>0){
					
				      aggiorna_lista();
				      
				}else{
					
					TextView tt=(TextView) findViewById(R.id.err);
		             tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
		             tt.setHeight(150);
		            lw.setVisibility(View.GONE);
					
				}
		
		db.close();
		
		
	}
	
	
	/**
	 * Uses the tapped list position directly as a cursor row, which holds because aggiorna_lista
	 * added one entry per cursor row in cursor order. moveToPosition returns false for an
	 * out-of-range position, and then no dialog is shown.
	 */
	private class scelta_Arbitro implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			if(c==null)
				return;
			
		
			if(c.moveToPosition(position)){
	
				TextView nome=(TextView) info.findViewById(R.id.nomeArbitro);
				nome.setText(""+c.getString(c.getColumnIndex("nome")));
				
				TextView regione=(TextView) info.findViewById(R.id.regioneArbitro);
				regione.setText(""+c.getString(c.getColumnIndex("regione")));
				
				TextView citta=(TextView) info.findViewById(R.id.cittaArbitro);
				citta.setText(""+c.getString(c.getColumnIndex("citta")));
				
				TextView fascia=(TextView) info.findViewById(R.id.fasciaArbitro);
				fascia.setText(""+c.getString(c.getColumnIndex("fascia")));
				Button retur=(Button) info.findViewById(R.id.button_arbitri);
				// A new listener is attached on every tap; setOnClickListener replaces the
				// previous one on the same button.
				retur.setOnClickListener(new ret());
				
				info.setTitle("Arbitro:");
				info.show();
				
				
				
			}
		
	
		}
			
	
	}
	public class ret implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			info.cancel();
		}
		
	}
	
	/**
	 * Only the nome column is shown in the list; the other fields are read from the cursor when a
	 * row is clicked.
	 */
	private void aggiorna_lista(){
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		
		   
		if(c!=null)
		    if (c.moveToFirst()) {
		        do {
		        	HashMap<String, Object> articoloMap = new HashMap<String, Object>();
		        	
			   
			        articoloMap.put("surname", c.getString(c.getColumnIndex("nome")));
		            data.add(articoloMap);
		        } while (c.moveToNext());
		    }
		    
		    String[] from = {"surname"};
		    int[] to={R.id.arbitroSurname};
		    
		    SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),data,R.layout.text_arbitri,from,
		           to);
		    lw.setAdapter(adapter);
		    // The item listener is attached only here, so a list that was never filled has no
		    // click handling.
		    lw.setOnItemClickListener(new scelta_Arbitro());
		    
		
		
	}

}
