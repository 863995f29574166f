/*
 * Shows the five-button section menu for a code that carries a one-letter suffix, such as "A2MN",
 * and starts the section screen chosen. onCreate sets one of four backgrounds from the code and
 * wires every button to a shared listener class that dispatches on view id. The listener passes
 * the code on unchanged in the "tipo" extra.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class Session_ActA2 extends Activity {
	 
	/**
	 * Suffixed code from the launching intent, for example "A2FS". It is set once in onCreate and
	 * read by every click.
	 */
	private String tipo;
	
	
	@Override
    public void onCreate(final Bundle icicle){
        super.onCreate(icicle);
        
        //Provo a recuperare la categoria
        tipo=getIntent().getExtras().getString("tipo");
        
        Log.i("tip", ""+tipo);
        
        
        setContentView(R.layout.main);
        
        //Settaggio sfondo
        RelativeLayout sf=(RelativeLayout)findViewById(R.id.sfondo);
        Log.i("", "msg");
        // Each check needs an exact whole-string match. A code outside these four leaves the
        // background the layout defines.
        if(tipo.matches("A2MN"))
        	sf.setBackgroundResource(R.drawable.sfa2mn);
        if(tipo.matches("A2MS"))
        	sf.setBackgroundResource(R.drawable.sfa2ms);
        if(tipo.matches("A2FN"))
        	sf.setBackgroundResource(R.drawable.sfa2fn);
        if(tipo.matches("A2FS"))
        	sf.setBackgroundResource(R.drawable.sfa2fs);
        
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
	    // Hides the ImageButton01 view so only the five section buttons remain, as Session_Act
	    // does with this same layout.
	    no_c.setVisibility(View.GONE);
	        
        
    
    }

    
    
    /**
	 * scelta della sezione tipo calendario...
	 * 
	 *
	 */
	private class scelta_sezione implements View.OnClickListener{   
        /**
         * No suffix is added here. The section activities receive the full code, for example
         * "A2MN", where Session_Act passes "M" or "F".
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

           }
       }
   }
