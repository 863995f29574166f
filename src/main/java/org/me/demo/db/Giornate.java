/*
 * Turns a match-day label read from the calendar table into a short display form, made from its
 * number, the day, a two-digit month taken from an Italian month name and the year.
 */
package org.me.demo.db;

import android.util.Log;

public class Giornate {
	String giornata;
	String giorno;
	public String getGiorno(){
		return giorno;
	}
	public String getGiornata(){
		return giornata;
	}
	Giornate(String  giornata){
		this.giornata=giornata;
		
		// Words are split on single spaces: word 1 is the number, word 4 the day, word 5 the month
		// name and word 6 the year. Fewer than seven words throws ArrayIndexOutOfBoundsException.
		String[] parole=giornata.split(" ");
		String[] pezzi=giornata.split("-");
		String mese="";
		if(parole[5].matches("novembre"))
			mese="11";
		if(parole[5].matches("ottobre"))
			mese="10";
		if(parole[5].matches("settembre"))
			mese="09";
		if(parole[5].matches("dicembre"))
			mese="12";
		if(parole[5].matches("gennaio"))
			mese="01";
		if(parole[5].matches("febbraio"))
			mese="02";
		if(parole[5].matches("marzo"))
			mese="03";
		if(parole[5].matches("aprile"))
			mese="04";
		if(parole[5].matches("maggio"))
			mese="05";
		if(parole[5].matches("giugno"))
			mese="06";
		// A month name not in the list leaves mese empty. A label of eight or more words also
		// appends the third part split on dashes, which needs at least two dashes in the label.
		if(parole.length<8)
			giorno=parole[1]+"°"+" - "+parole[4]+"/"+mese+"/"+parole[6];
		else
			giorno=parole[1]+"°"+" - "+parole[4]+"/"+mese+"/"+parole[6]+"-"+pezzi[2];
		Log.e(giorno, giornata);
	}
}
