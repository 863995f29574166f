/*
 * Shows a league table for the league code received in the intent, with one row per team giving
 * its icon, name and points read from a database cursor. onCreate picks the header image for the
 * code and runs the standings query. It then either builds the list or, when the cursor is null or
 * has no rows, replaces the list with an error message. The cursor is a field so that onDestroy
 * can close it, and the rows are not clickable.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.me.demo.db.DBConnect;
import org.me.demo.db.Squadre;

//activity che mostra una ListView con la classifica (di che tipo dipende tipo ricevuto)
public class Classifica_Act extends Activity {

	private String tipo;
	/**
	 * Standings result, kept open until onDestroy.
	 */
	private Cursor cursor;
	private ListView sq;
	
	@Override
	protected void onDestroy() {
		Log.i("","destroy class");
		if (cursor!=null)
			cursor.close();
		super.onDestroy();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		
	}
	   public void onCreate(Bundle savedInstanceState) {
		   
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.arbitri);
	        
	        DBConnect db=new DBConnect(this);
	        db.open();
	        
	        Bundle extras = getIntent().getExtras();
	        tipo=extras.getString("tipo");
	        
            
	        ImageView image=(ImageView) findViewById(R.id.imageView2);	        

	        // These are whole-string comparisons in practice, because the codes hold no regex
	        // metacharacters. When no code matches, the layout's default image stays.
	        if (tipo.matches("M"))
	        	image.setImageResource(R.drawable.clasa1m);
	        if (tipo.matches("F"))
	        	image.setImageResource(R.drawable.clasa1f);
	        if(tipo.matches("A2MN"))
	        	image.setImageResource(R.drawable.clasa2mn);
	        if(tipo.matches("A2MS"))
	        	image.setImageResource(R.drawable.clasa2ms);
	        if(tipo.matches("A2FN"))
	        	image.setImageResource(R.drawable.clasa2fn);
	        if(tipo.matches("A2FS"))
	        	image.setImageResource(R.drawable.clasa2fs);
	     

	        cursor=db.SelectClass(tipo);
	        sq=(ListView) findViewById(R.id.LISTAPartitaM);
	        // The table is display only, and no item listener is set.
	        sq.setClickable(false);
	        // The null case and the empty case show the same text and hide the list.
	        if (cursor==null)//errore accesso al database,primo caricamento dati
	        {
		    	TextView tt = (TextView) findViewById(R.id.err);
		    	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
		    	tt.setHeight(150);
		    	sq.setVisibility(View.GONE);
	        	
	        }
	        else if (cursor.getCount()>0)//caricamento dati dal file
	        	aggiorna_Lista();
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
	     * Walks the cursor from its first row and maps each team to three keys, which the adapter
	     * binds in order to the icon, name and points views.
	     */
	    private void aggiorna_Lista(){
	    			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();

	    	if (cursor!=null)
	        {
	    	if (cursor.moveToFirst())//aggiungo ogni riga alla ListView tramite un adapter
	    	{
	    		do
	    		{

	        		
		        	HashMap<String, Object> articoloMap = new HashMap<String, Object>();
		        	
		        	// The team name column feeds both the icon lookup and the label.
		        	articoloMap.put("imagecasa",Squadre.SquadraImage(cursor.getString(cursor.getColumnIndex("squadra"))));//imposto icona casa
		        	articoloMap.put("sqcasa", cursor.getString(cursor.getColumnIndex("squadra")));
		        	// Points get a suffix, so a stored value of 12 shows as "12 pti".
		        	articoloMap.put("punti", cursor.getString(cursor.getColumnIndex("punti"))+" pti");
		    		data.add(articoloMap);
	    		}
	    		while (cursor.moveToNext());//finchè non ho guardato tutta la tabella	
	    	}
	        }
	    	
	    	String[] from = { "imagecasa","sqcasa","punti"};
	    	int[] to = { R.id.imgsq_casa,R.id.SQCASA,R.id.SQPTI};

	    	// create the adapter
	    	SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.text_classifica,from, to);
	    			sq.setAdapter(adapter);

	    }

	   
	    
    
}
