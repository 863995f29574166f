/*
 * Shows the athletes of one team as a list of names read from a database cursor, for the league
 * code and team name received as intent extras, and opens one reusable dialog with an athlete's
 * details when a row is tapped. onCreate picks a header image for the league code, builds the
 * dialog, runs the query and either fills the list or shows an error text in its place. The cursor
 * and the dialog are fields shared by onCreate, the list builder and the click listeners, so taps
 * can reread rows after onCreate ends. onDestroy closes the cursor and dismisses the dialog.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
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
import org.me.demo.db.Squadre;

//attività che mostra una ListView gli atleti della squadra o i dettaglio di ogni atleta

public class Atleti_Act extends Activity {

	/**
	 * League code and team name from the intent extras; both go to the athlete query.
	 */
	private String tipo,nomeSQ;
	/**
	 * Query result kept open for the life of the activity; its row order defines the list
	 * positions.
	 */
	private Cursor cursor;
	/**
	 * One detail dialog, built once in onCreate and refilled on each tap.
	 */
	private Dialog info;


	@Override
	protected void onDestroy() {//chiudo il cursore se l'attività viene uccisa!
		if (cursor!=null)
			cursor.close();
		info.dismiss();
		
		super.onDestroy();
	}

	
	/**
	 * Replaces HTML entities in a name before display: the two capital E entities become a plain
	 * E, and the lowercase accented-vowel entities become U+FFFD. Any other text passes through
	 * unchanged.
	 */
	private String replaceString(String parti){
		String app2=parti.replace("&Eacute;", "E");
		app2=app2.replace("&Egrave;", "E");
		app2=app2.replace("&aacute;", "\ufffd");
		app2=app2.replace("&oacute;", "\ufffd");
		app2=app2.replace("&uacute;", "\ufffd");
		app2=app2.replace("&eacute;", "\ufffd");
		app2=app2.replace("&iacute;", "\ufffd");
		return app2;	
		
	}
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.arbitri);
	        

	        DBConnect db=new DBConnect(this);
	        db.open();
	       
	        Bundle extras = getIntent().getExtras(); //ricevo i dati!
	        tipo=extras.getString("tipo");
	        nomeSQ=extras.getString("Squadra");
	    	
	        ImageView image=(ImageView) findViewById(R.id.imageView2);
	        TextView tit=(TextView) findViewById(R.id.partita_M);
	        tit.setVisibility(View.GONE); //titolo nascosto

	        // matches takes a regular expression, but these codes have no special characters, so
	        // each test is a whole-string equality. An unknown code leaves the layout's default
	        // image.
	        if (tipo.matches("M"))
	        	image.setImageResource(R.drawable.sqsfa1m);
	        if (tipo.matches("F"))
	        	image.setImageResource(R.drawable.sqsfa1f);
	        if(tipo.matches("A2MN"))
	        	image.setImageResource(R.drawable.sqsfa2mn);
	        if(tipo.matches("A2FN"))
	        	image.setImageResource(R.drawable.sqsfa2fn);
	        if(tipo.matches("A2MS"))
	        	image.setImageResource(R.drawable.sqsfa2ms);
	        if(tipo.matches("A2FS"))
	        	image.setImageResource(R.drawable.sqsfa2fs);

	        // Built before any list row exists, so the click listener can fill it without a null
	        // check.
	        info=new Dialog(this);
	        info.setCancelable(true);
	        info.setContentView(R.layout.dialog_atleti);
	        
	        ListView sq=(ListView) findViewById(R.id.LISTAPartitaM);
	        
	        
	        cursor=db.SelectAtleti(tipo,nomeSQ);
	        
	        // A null cursor and an empty cursor lead to the same message, and the list is hidden
	        // in both cases.
	        if (cursor==null)//errore accesso al database,primo caricamento dati
	        {
		    	TextView tt = (TextView) findViewById(R.id.err);
		    	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
		    	tt.setHeight(150);
		    	sq.setVisibility(View.GONE);
	        	
	        }
	        else if (cursor.getCount()>0)//caricamento dati dal file
	        	aggiorna_Lista(sq);
	        else //connessione internet assente, tabella vuota
	        {

		    	TextView tt = (TextView) findViewById(R.id.err);
		    	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
		    	tt.setHeight(150);
		    	sq.setVisibility(View.GONE);
	        	
	        }
	        db.close();

	    }

	    /**
	     * Copies each cursor row's cleaned name into a map under the key that the SimpleAdapter
	     * binds to the row's text view, so list row i matches cursor row i.
	     */
	    private void aggiorna_Lista(ListView sq){
			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();
	    	
	    	if (cursor!=null)
	        {
	    	if (cursor.moveToFirst())
	    	{
	    		do
	    		{

		        	HashMap<String, Object> articoloMap = new HashMap<String, Object>();
		        	
		        	articoloMap.put("sqcasa", replaceString(cursor.getString(cursor.getColumnIndex("nome"))));
		
		        		data.add(articoloMap);
	    			
	    		}
	    		while (cursor.moveToNext());
	    	}
	        }

	    	
	    	String[] from = { "sqcasa"};
	    	int[] to = { R.id.arbitroSurname };

	    	// create the adapter
	    	SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.text_arbitri,from, to);
	    			sq.setAdapter(adapter);
	    			
	    			sq.setOnItemClickListener(new scelta_atleta());

	    }

	    private class scelta_atleta implements AdapterView.OnItemClickListener{

			/**
			 * The list position is used directly as the cursor row index.
			 */
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				

				// The position lookup holds because aggiorna_Lista added one list row per cursor
				// row, in cursor order. All dialog views are overwritten on each tap, so nothing
				// from the previous athlete remains.
				if (cursor!=null)
					if (cursor.moveToPosition(position))
					{
		                TextView nome =  (TextView) info.findViewById(R.id.nomeArbitro);   
		                nome.setText("" + replaceString(cursor.getString(cursor.getColumnIndex("nome"))));
		 
		                TextView squadra =  (TextView) info.findViewById(R.id.regioneArbitro);
		                squadra.setText("" + cursor.getString(cursor.getColumnIndex("squadra")));
		 
		                TextView dataN =  (TextView) info.findViewById(R.id.cittaArbitro);
		                dataN.setText("" + cursor.getString(cursor.getColumnIndex("dataN")));
		                
		                
		                TextView ruolo =  (TextView) info.findViewById(R.id.fasciaArbitro);
		                ruolo.setText("" + cursor.getString(cursor.getColumnIndex("ruolo")));
		                
		                
		                ImageView ruoloImage =  (ImageView) info.findViewById(R.id.imgsq_casa);
		                // Squadre turns the role text into an image resource, so the same column
		                // drives both the text and the icon.
		                ruoloImage.setImageResource(Squadre.RuoloImage(cursor.getString(cursor.getColumnIndex("ruolo"))));
		                
		                Button retur =  (Button) info.findViewById(R.id.button_arbitri);
		                // A new listener is attached on every tap; it only cancels the shared
		                // dialog.
		                retur.setOnClickListener(new ret());
		 
		               info.setTitle("Atleta:");
		               info.show();
					}

	    }




}
	    /**
	     * Closes the detail dialog; cancelling it lets the same Dialog be shown again on the next
	     * tap.
	     */
	    private class ret implements View.OnClickListener	    
		{

			public void onClick(View v) {
				info.cancel();
				
			}

	    }

	   
	    
    
}
