/*
 * Shows the matches of one round, for the league code and round label received as intent extras,
 * with each match's home and away team icons, team names and score. onCreate hides the header
 * image, puts the round label in the title view, runs the round query and builds the list.
 * onDestroy closes the cursor, which is kept in a field. Unlike the other screens, this one shows
 * no error message: a null or empty cursor yields an empty list.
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

//attività che mostra una ListView con le partite della giornata passata con l'intent
public class Giornata_Act extends Activity {

	private Cursor cursor;
	private String tipo;

	
	@Override
	public void onResume() {
		super.onResume();
		
		
	}
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.arbitri);
	        Bundle extras = getIntent().getExtras();//ricevo i dati
	        tipo=extras.getString("tipo");
	        // Round label sent by the calendar screen; it is both the query key and the title
	        // text.
	        String data=extras.getString("data");	
	        	Log.i("tipo t",tipo+data);
	        
	        ImageView image=(ImageView) findViewById(R.id.imageView2);
   	        image.setVisibility(View.GONE);	        
	        DBConnect db=new DBConnect(this);
	        db.open();
	          
	        cursor=db.SelectGiornataGare(tipo,data);//recupero la lista
	        		  
	        TextView alto = (TextView) findViewById(R.id.partita_M);
	        alto.setText(data);
	        Log.i("dati ",""+data+" ");
	        	  
	        	 
	        	  ListView lista=(ListView) findViewById(R.id.LISTAPartitaM);
	            // Called without checking the cursor, because aggiorna_Lista handles null by
	            // binding an empty list.
	            aggiorna_Lista(lista);
	    	    	db.close();
	    	    	
	        
	        
	        
	    }
	   
	   @Override
		protected void onDestroy() {
			Log.i("","destroy cal");
			if (cursor!=null)
				cursor.close();
			super.onDestroy();
		}
	   @Override
	   protected void onStop() {


	   super.onStop();

	   }
	   
	    /**
	     * Builds one map per match, with five keys bound in order to the home icon, home name,
	     * score, away name and away icon.
	     */
	    private void aggiorna_Lista(ListView lista){
	    	ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();

	    	if (cursor!=null)
	    	{
	    	if (cursor.moveToFirst())//scorro il cursore, e inserisco i dati all'interno di una riga della ListView tramite un adapter
	    	{
	    		do
	    		{

	        		
		        	HashMap<String, Object> articoloMap = new HashMap<String, Object>();

		        	articoloMap.put("imagecasa",Squadre.SquadraImage(cursor.getString(cursor.getColumnIndex("casa"))));//imposto icona casa
		        	articoloMap.put("sqcasa", cursor.getString(cursor.getColumnIndex("casa")));
		        	
		        		// A score of exactly "0-0" is shown as "VS"; any other score, such as
		        		// "10-8", is shown as stored.
		        		if (cursor.getString(cursor.getColumnIndex("risultato")).matches("0-0"))
			        		articoloMap.put("risultato","VS" );
			        	else
		        	articoloMap.put("risultato", cursor.getString(cursor.getColumnIndex("risultato")));
		        	articoloMap.put("sq_osp", cursor.getString(cursor.getColumnIndex("ospite")));
		        	// The away icon comes from the same team-name lookup as the home icon.
		        	articoloMap.put("imageosp",Squadre.SquadraImage( cursor.getString(cursor.getColumnIndex("ospite"))));

		        		data.add(articoloMap);
	    		}
	    		while (cursor.moveToNext());
	    	}
	    	}
	    	String[] from = { "imagecasa","sqcasa","risultato","sq_osp","imageosp"};
	    	int[] to = { R.id.imgsq_casa,R.id.SQCASA,R.id.VERSUS,R.id.SQospite,R.id.imgsq_osp };

	    	// create the adapter
	    	SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.text_partite,from, to);
	    			lista.setAdapter(adapter);

	    }

	   
	    
    
}
