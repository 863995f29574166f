/*
 * Shows the section menu for the category code received in the "tipo" extra and sends each button
 * press to the screen for that section. onCreate picks one of two layouts. Codes "M" and "F" get
 * five section buttons, and any other code gets two buttons that lead to a further menu. One click
 * listener class is attached to every button. It reads the activity's tipo field and dispatches on
 * the pressed view's id, so tipo must be set in onCreate before any click arrives.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class Session_Act extends Activity {
	 
	/**
	 * Category code taken from the launching intent. Every click in scelta_sezione reads it and
	 * forwards it in the outgoing intent, for the Nord and Sud buttons with a one-letter suffix
	 * added.
	 */
	private String tipo;
	
	
	@Override
    public void onCreate(final Bundle icicle){
        super.onCreate(icicle);
        
        //Provo a recuperare la categoria
        tipo=getIntent().getExtras().getString("tipo");
        
        Log.i("tip", ""+tipo);
        
        // String.matches tests the whole string against the pattern. Only the exact codes "M" and
        // "F" take this branch, while "A2M" or any other value falls to the else branch.
        if (tipo.matches("M")||tipo.matches("F")){//SERIE A1
	        setContentView(R.layout.main);
	        
	        //Settaggio sfondo
	        RelativeLayout sf=(RelativeLayout)findViewById(R.id.sfondo);
	        if(tipo.matches("M"))
	        	sf.setBackgroundResource(R.drawable.sfa1m);
	        if(tipo.matches("F"))
	        	sf.setBackgroundResource(R.drawable.sfa1f);
	      //Cinque pulsanti
	        //Calendario
	        ImageButton Cal=(ImageButton)findViewById(R.id.button);
	  		Cal.setOnClickListener(new scelta_sezione());
	  		Cal.setImageResource(R.drawable.calend);
	  		//Classifica
	  		ImageButton Class=(ImageButton)findViewById(R.id.button1);
	  		Class.setOnClickListener(new scelta_sezione());
	  		Class.setImageResource(R.drawable.clas);
		  	  //Squadra
		    ImageButton Squadra=(ImageButton)findViewById(R.id.button2);
		    Squadra.setOnClickListener(new scelta_sezione());
		    Squadra.setImageResource(R.drawable.squadre);
		    //Albo
		    ImageButton Albo=(ImageButton)findViewById(R.id.button3);
		    Albo.setOnClickListener(new scelta_sezione());
		    Albo.setImageResource(R.drawable.alboo);
		    //Impianti
		    ImageButton Impianti=(ImageButton)findViewById(R.id.Arbitri);
		    Impianti.setOnClickListener(new scelta_sezione());
		    Impianti.setImageResource(R.drawable.impianti);
		    
		    //Scritta aggiornamento
		    ImageButton no_c=(ImageButton)findViewById(R.id.ImageButton01);
		    // The ImageButton01 view is hidden in this layout, leaving only the five section
		    // buttons visible.
		    no_c.setVisibility(View.GONE);
        }else {
	        // Any code other than "M" or "F" lands here, including unexpected ones. Background and
	        // button images are set only for "A2M" and "A2F", so any other code keeps the layout's
	        // own defaults.
	        setContentView(R.layout.maina2);
	        
	     //Settaggio sfondo
	        RelativeLayout sf=(RelativeLayout)findViewById(R.id.sfondo);
	        Log.i("", "msg "+tipo);
	        if(tipo.matches("A2M"))
	        	sf.setBackgroundResource(R.drawable.sfa2n);
	        if(tipo.matches("A2F"))
	        	sf.setBackgroundResource(R.drawable.sfa2f);
	      //Due pulsanti
	      //Nord
	        ImageButton Nord=(ImageButton)findViewById(R.id.buttona2mn);
	  		Nord.setOnClickListener(new scelta_sezione());
	  		//Sud
	  		ImageButton Sud=(ImageButton)findViewById(R.id.button1a2ms);
	  		Sud.setOnClickListener(new scelta_sezione());
	  		
	  	  if(tipo.matches("A2M")){
		  	        Nord.setImageResource(R.drawable.a2mn);
		  	  	  	Sud.setImageResource(R.drawable.a2ms);
	  	  }
	  	  if(tipo.matches("A2F")){
		  	        Nord.setImageResource(R.drawable.a2fn);
		  	  	  	Sud.setImageResource(R.drawable.a2fs);
	  	  }
	  		
        }
    
    }

    
    
    /**
	 * scelta della sezione tipo calendario...
	 * 
	 *
	 */
	private class scelta_sezione implements View.OnClickListener{   
        /**
         * Each button gets its own instance, but the listener keeps no state of its own. It
         * compares the pressed view's id against every known button id and starts the matching
         * activity with tipo in the "tipo" extra. The checks are independent ifs, so an id that
         * matches none of them does nothing.
         */
        public void onClick(View view) {

               if(view.getId()==R.id.button){
                   Intent cal=new Intent(getApplicationContext(), Calendario_Act.class);//set the class
                   cal.putExtra("tipo",tipo);
                   startActivity(cal);
            }
               if(view.getId()==R.id.button1){
                  Intent cal=new Intent(getApplicationContext(), Classifica_Act.class);//set the class
                  cal.putExtra("tipo",tipo);
                  startActivity(cal);
               }
               if(view.getId()==R.id.button2){
                 Intent cal=new Intent(getApplicationContext(), Squadra_Act.class);//set the class
                 cal.putExtra("tipo",tipo);
                 startActivity(cal);
               }
               if(view.getId()==R.id.button3){
                 Intent cal=new Intent(getApplicationContext(), Albo_Act.class);//set the class
                 cal.putExtra("tipo",tipo);
                 startActivity(cal);
               }
               if(view.getId()==R.id.Arbitri){
                 Intent cal=new Intent(getApplicationContext(), MapsDemo.class);//set the class
                 cal.putExtra("tipo",tipo);
                 startActivity(cal);
               }
               if(view.getId()==R.id.buttona2mn){
                   Intent cal=new Intent(getApplicationContext(), Session_ActA2.class);//set the class
                   // The Nord button appends "N" to the code. For example, tipo "A2F" becomes
                   // "A2FN", one of the four codes Session_ActA2 checks when choosing its
                   // background.
                   cal.putExtra("tipo",tipo+"N");
                   
                   startActivity(cal);
                }
                  if(view.getId()==R.id.button1a2ms){
                     Intent cal=new Intent(getApplicationContext(), Session_ActA2.class);//set the class
                     // The Sud button appends "S" the same way, so "A2M" becomes "A2MS".
                     cal.putExtra("tipo",tipo+"S");
                     startActivity(cal);
                  }

           }
       }
   }
