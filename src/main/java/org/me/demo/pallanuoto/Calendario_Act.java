package org.me.demo.pallanuoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.me.demo.db.DBConnect;
import org.me.demo.db.Giornate;

//attività che mostra una ListView con le giornate di campionato

public class Calendario_Act extends Activity {

	/**
	 * Filled once in onCreate. List positions index straight into it, so it must keep the order
	 * the rows were built from.
	 */
	private Vector<Giornate> giornate;
	private ListView lista;
	private String tipo;//tipo attuale
	
	@Override
	protected void onDestroy() {
		Log.i("","destroy cal");
		giornate=null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {  //dummy
		super.onResume();
		
	}
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.arbitri);
	        
            
	        
	        
	        Bundle extras = getIntent().getExtras();//ricevo tipo
	        // The intent must carry "tipo"; it is also forwarded to Giornata_Act.
	        tipo=extras.getString("tipo");	
	        Log.i("cal",""+tipo);
	        
	        ImageView image=(ImageView) findViewById(R.id.imageView2);
	        DBConnect db=new DBConnect(this);
	        db.open();
	          
	          
	        	 
	        	  // Exact string comparisons, since the codes hold no regex metacharacters. An
	        	  // unknown tipo leaves the layout's default banner.
	        	  if (tipo.matches("M"))
	        		  image.setImageResource(R.drawable.cala1m);
	        	  if (tipo.matches("F"))
	        		  image.setImageResource(R.drawable.cala1f);
	        	  if(tipo.matches("A2MN"))
	        		  image.setImageResource(R.drawable.cala2mn);
	        	  if(tipo.matches("A2MS"))
	        		  image.setImageResource(R.drawable.cala2ms);
	        	  if(tipo.matches("A2FN"))
	        		  image.setImageResource(R.drawable.calsfa2fn);
	        	  if(tipo.matches("A2FS"))
	        		  image.setImageResource(R.drawable.cala2fs);
	        	  	        	  

	        	  // Null means database access failed and an empty vector means nothing is stored;
	        	  // both show the offline message.
	        	  giornate=db.SelectCalendarioGiornate(tipo); //reperisco il calendario
	        	  	        	  
	        	 
	     	    	
	        	  
	    	    	
	    	    	lista=(ListView) findViewById(R.id.LISTAPartitaM);
	    	    	if (giornate==null)//errore accesso al database,primo caricamento dati
	    	        {
	    		    	TextView tt = (TextView) findViewById(R.id.err);
	    		    	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
	    		    	tt.setHeight(150);
	    		    	lista.setVisibility(View.GONE);
	    	        	
	    	        }
	    	    	else if (giornate.size()>0)//caricamento dati dal file
	    	    		aggiorna_lista();
	    	    	else//connessione internet assente, tabella vuota
	    	    	{
	    	    		
	    		    	TextView tt = (TextView) findViewById(R.id.err);
	    		    	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
	    		    	tt.setHeight(150);
	    		    	lista.setVisibility(View.GONE);
	    	    	}
	

	    	    	// The rounds are already held in the vector, so the database can be closed
	    	    	// here.
	    	    	db.close();
	    	    	
	        
	        
	        
	    }
	    
	    /**
	     * One row per round, in vector order, so row i shows giornate.get(i).
	     */
	    private void aggiorna_lista() {//mostra il contenuto del vector
	    	ArrayList<HashMap<String, Object>> datas = new ArrayList<HashMap<String,Object>>();
	    	for (int i=0;i<giornate.size();i++)
	        {

	        	HashMap<String, Object> articoloMap = new HashMap<String, Object>();
	        	Log.d("ss",giornate.get(i).getGiorno());
	        	articoloMap.put("surname", giornate.get(i).getGiorno());
	        		datas.add(articoloMap);
	        	
	        }
	        String[] from = { "surname" };
	        int[] to = { R.id.partita };
	        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), datas, R.layout.text_calendario,from, to);
	    			lista.setAdapter(adapter);
	    			
	    		
	    			lista.setOnItemClickListener(new scelta_partita());

	    			
	    }



	    /**
	     * position indexes giornate, which holds because rows were added in vector order. It passes
	     * the round's getGiornata() as "data" and the same tipo; Giornata_Act reads both.
	     */
	    private class scelta_partita implements AdapterView.OnItemClickListener{//su click su una riga faccio partire la nuova activity mostrando i risultati di quella giornata
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				
				//intent chiamata attività
			Intent io=new Intent(getApplicationContext(),Giornata_Act.class);
			//inserisco i dati da passare
			io.putExtra("data", giornate.get(position).getGiornata());
			io.putExtra("tipo",tipo);
			
			// The calendar stays on the back stack, so Back returns here.
			startActivity(io);

			}
		
		
		
		}

}
