/*
 * Lists the teams for the category code passed in the "tipo" extra and opens a detail dialog for
 * the team tapped. onCreate queries the teams through DBConnect, keeps the returned cursor in a
 * field and, when it has rows, turns them into adapter maps for the list. The item listener and
 * the dialog buttons share the cursor, the dialog and the last tapped position. A tap moves the
 * cursor to fill the dialog, and the athletes button moves it back to that position before reading
 * the team name. The cursor stays open until onDestroy closes it.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.me.demo.db.Squadre;

public class Squadra_Act  extends Activity {
	
	//Variabili provenienti dall'intent
	private String tipoSelezione;
	
	//Cursore necessario per poter ridisegnare la lista all'occorrenza
	private Cursor cursor;
	
	//Dialog di Squadra
	private Dialog info;
	
	//Posizione della squadra selezionata, usata dai pulsanti della dialog
	int selectedPosition;
	
	
	
	/**
	 * Closes the cursor kept since onCreate and dismisses the dialog before the activity is torn
	 * down. The null check covers a query that returned no cursor.
	 */
	protected void onDestroy(){
		Log.i("", "destroy squadra");
		if(cursor!=null)
			cursor.close();
		info.dismiss();
		
		super.onDestroy();
		
	}
	
	
	public void onResume(){
		super.onResume();

	}
	
	@Override
    public void onCreate(final Bundle icicle){
        super.onCreate(icicle);
        
        setContentView(R.layout.arbitri);
        
        //Recupero dati dall'intent
        tipoSelezione=getIntent().getExtras().getString("tipo");
        
        Log.i("tip", tipoSelezione+"");
        
        //Carico immagine
        ImageView image=(ImageView)findViewById(R.id.imageView2);
        
        //Nascondo la label scritta
        TextView tit = (TextView)findViewById(R.id.partita_M);
		tit.setVisibility(View.GONE);
	   
        // The connection is opened before the query and closed at the end of onCreate, after the
        // returned cursor has been stored in the field.
        DBConnect db=new DBConnect(this);
        db.open();
        
        //In funzione della categoria mostro opportuno sfondo
        if(tipoSelezione.matches("M"))
        	image.setImageResource(R.drawable.sqsfa1m);
        // Each code must match whole. The six known codes each pick their own image, and any other
        // code leaves the image set by the layout.
        if(tipoSelezione.matches("F"))
        	image.setImageResource(R.drawable.sqsfa1f);
        if(tipoSelezione.matches("A2MN"))
        	image.setImageResource(R.drawable.sqsfa2mn);
        if(tipoSelezione.matches("A2MS"))
        	image.setImageResource(R.drawable.sqsfa2ms);
        if(tipoSelezione.matches("A2FN"))
        	image.setImageResource(R.drawable.sqsfa2fn);
        if(tipoSelezione.matches("A2FS"))
        	image.setImageResource(R.drawable.sqsfa2fs);
        
        //Effettuo la query
        cursor=db.SelectSquadra(tipoSelezione);
        // The dialog is built once here and reused for every team tapped, so scelta_squadra only
        // refills its texts and buttons.
        info=new Dialog(Squadra_Act.this);
		info.setCancelable(true);
		info.setContentView(R.layout.dialog_squadre);
        
       
	    //Lista
	    ListView sq = (ListView)findViewById(R.id.LISTAPartitaM);
	    
	    // A null cursor and an empty one end the same way. The err text shows the connection
	    // message and gets a height of 150 pixels, and the list is hidden. As a result,
	    // aggiorna_Lista runs only when at least one row exists.
	    if(cursor==null){
	    	TextView tt = (TextView)findViewById(R.id.err);
	    	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
	    	tt.setHeight(150);
	    	sq.setVisibility(View.GONE);

        }else if (cursor.getCount() >0){
	        
	        this.aggiorna_Lista(sq);
        }	else{
        	TextView tt = (TextView)findViewById(R.id.err);
        	tt.setText("Non è stato possibile scaricare i dati a causa di mancata connessione ad internet");
        	tt.setHeight(150);
        	sq.setVisibility(View.GONE);
        }
        
        db.close();
        
    
        
    }

	
	/**
	 * Reads every cursor row into one map, storing the team name under "sqcasa" and the value
	 * Squadre.SquadraImage returns for that name under "imagecasa". For example, three rows give
	 * three list items. The from and to arrays pair up by index, so "imagecasa" fills imgsq_casa
	 * and "sqcasa" fills SQCASA in each text_squadre row. A new key needs its view id at the same
	 * index.
	 */
	private void aggiorna_Lista(ListView sq){
		//Lista contenente tutte le squadre
	    ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

        if (cursor != null && cursor.moveToFirst()){
        do{
             // Squadra
                   HashMap<String, Object> articoloMap = new HashMap<String, Object>();
                   //iCASA
                   articoloMap.put("imagecasa", Squadre.SquadraImage(cursor.getString(cursor.getColumnIndex("squadra"))));
                   //sqCASA
                   articoloMap.put("sqcasa", cursor.getString(cursor.getColumnIndex("squadra")));
                 
                   
                   data.add(articoloMap);



        } while (cursor.moveToNext());
        }

        //Keys used in Hashmap
        String[] from = { "imagecasa","sqcasa"};  
        //Ids of views in listview_layout
        int[] to = {R.id.imgsq_casa,R.id.SQCASA};    

        //Instantiating an adapter to store each items
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.text_squadre, from, to);  
        
        sq.setAdapter(adapter);
        
        sq.setOnItemClickListener(new scelta_squadra());
	}
    
    
    
    
    /**
     * Handles both dialog buttons. The button_arbitri view closes the dialog, and any other view
     * starts Atleti_Act for the team at selectedPosition. The cursor's current row is shared with
     * the list listener, so the row is re-selected from selectedPosition rather than assumed. If
     * that move fails, nothing happens and the dialog stays open.
     */
    public class ret implements View.OnClickListener {	 
		 public void onClick(final View v) {
	           
	            if(v.getId()==R.id.button_arbitri){//pulsante ok
	            	info.cancel();
	            }else{
	            	if (cursor != null && cursor.moveToPosition(selectedPosition)) {
	            	
	                   Intent atleti=new Intent(getApplicationContext(), Atleti_Act.class);//set the class
	                   atleti.putExtra("tipo",tipoSelezione);
	                   atleti.putExtra("Squadra",cursor.getString(cursor.getColumnIndex("squadra")));
	                   
	                   startActivity(atleti);
	                   info.cancel();
	            	}
	            }
		 }
	}
    
    
    
    /**
   	 * Selezione di una squadra
   	 * 
   	 *
   	 */
   	private class scelta_squadra implements AdapterView.OnItemClickListener{   
           /**
            * The list position is used as the cursor row because the adapter holds one item per
            * row, in cursor order. After moving there, the listener records the position for ret
            * and fills the dialog texts from the "squadra" and "piscina" columns. It then binds
            * new ret listeners to both buttons before showing the dialog.
            */
           public void onItemClick(AdapterView<?> parent,
      		     View view, int position, long id) {

        	   if (cursor != null && cursor.moveToPosition(position)) {
                   selectedPosition=position;
                   
                 //SQUADRA
                   TextView nome=(TextView) info.findViewById(R.id.nomeSQ);
                 
                   nome.setText(""+cursor.getString(cursor.getColumnIndex("squadra")));
               
                 //Piscina
                   TextView piscina=(TextView) info.findViewById(R.id.piscinaSQ);
                   piscina.setText(""+cursor.getString(cursor.getColumnIndex("piscina")));
                   
                   Button retur=(Button)info.findViewById(R.id.button_arbitri);
					retur.setOnClickListener(new ret());
					Button atleti=(Button)info.findViewById(R.id.button_Atleti);
					atleti.setOnClickListener(new ret());
                   
                   info.setTitle("Squadra:");
					info.show();
        	   }
           }
   	 }
    
    
    

}
