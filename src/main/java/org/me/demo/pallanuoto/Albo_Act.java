/*
 * Shows the albo entries stored for the category in the "tipo" extra as team and year rows under a
 * category-specific header image. onCreate opens the database, picks the cursor and image by exact
 * match on tipo, and either fills the list or hides it behind a no-connection message when the
 * cursor is null or empty. The database is closed at the end of onCreate, while the cursor stays
 * in a field until onDestroy.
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

public class Albo_Act extends Activity {
	
	private DBConnect db;
	private ListView sq;
	private Cursor c;
	private String tipo;
	
		@Override
		protected void onDestroy() {
			Log.i("","destroy cal");
			// c stays null when tipo matched none of the six codes, hence the check.
			if(c!=null)
			c.close();
			
			
			db.close();
		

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

		db=new DBConnect(this);
		db.open();
		
		Bundle extras = getIntent().getExtras(); 
		tipo= extras.getString("tipo");
	
		ImageView image = (ImageView) findViewById(R.id.imageView2);
		
		
		// matches tests the whole string, so only exactly "M" enters here; a tipo outside the six
		// codes leaves c null and reaches the message branch below.
		if(tipo.matches("M")){
			c=db.SelectAlbo("M");
			image.setImageResource(R.drawable.alboa1m);
			
			
		}
		if(tipo.matches("F")){
			image.setImageResource(R.drawable.albosfa1f);
			c=db.SelectAlbo("F");
			
			
		}
		if(tipo.matches("A2MN")){
			 image.setImageResource(R.drawable.alboa2mn);
			c=db.SelectAlbo(tipo);
		}
		if(tipo.matches("A2MS")){
			image.setImageResource(R.drawable.alboa2ms);
			c=db.SelectAlbo(tipo);			
			
		}


		if(tipo.matches("A2FN")){
			
			image.setImageResource(R.drawable.albosfa2fn);
			c=db.SelectAlbo(tipo);
			
			
		}
		if(tipo.matches("A2FS")){
			image.setImageResource(R.drawable.albosfa2fs);
			c=db.SelectAlbo(tipo);
			
			
		}
	
	
		
		TextView tit=(TextView) findViewById(R.id.partita_M);
		tit.setVisibility(View.GONE);
		
		sq=(ListView) findViewById(R.id.LISTAPartitaM);
		sq.setClickable(false);
		// A null cursor and an empty one get the same message and both hide the list.
		if(c == null){
  		TextView tt=(TextView) findViewById(R.id.err);
	     tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
	     tt.setHeight(150);
	     sq.setVisibility(View.GONE);
			
		}else if(c.getCount()>0){
			
		      aggiorna_Lista(sq);
		      
		}else{
			
			TextView tt=(TextView) findViewById(R.id.err);
             tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
             tt.setHeight(150);
            sq.setVisibility(View.GONE);
			
		}
		db.close();
	}
	
	

	/**
	 * Walks the cursor from its first row and builds one map per row, always with the same badge
	 * drawable. The keys imagecasa, sqcasa and anno bind, in that order, to the three views of the
	 * row layout.
	 */
	private void aggiorna_Lista(ListView sq2) {
		
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		
		   
		if(c!=null)
		    if (c.moveToFirst()) {
		        do {
		        	HashMap<String, Object> articoloMap = new HashMap<String, Object>();
		        	
			    	articoloMap.put("imagecasa", R.drawable.scudetto);
			        articoloMap.put("sqcasa", c.getString(c.getColumnIndex("squadra")));
			        articoloMap.put("anno", c.getString(c.getColumnIndex("anno")));
		            data.add(articoloMap);
		        } while (c.moveToNext());
		    }
		    
		    String[] from = {"imagecasa","sqcasa","anno"};
		    SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),data,R.layout.text_classifica,from,
		            new int[] {R.id.imgsq_casa, R.id.SQCASA, R.id.SQPTI});
		    sq2.setAdapter(adapter);
		    sq2.setSelected(true);
		
	}
	

}
