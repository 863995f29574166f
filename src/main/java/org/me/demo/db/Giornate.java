package org.me.demo.db;

import android.util.Log;

public class Giornate {
	String g;
	String giorno;
	public String getGiorno(){
		return giorno;
	}
	public String getGiornata(){
		return g;
	}
	/**
	 * Expects giornata split on single spaces into at least 7 words: word 1 is the round number,
	 * word 4 the day, word 5 an Italian month name, word 6 the year. With fewer words the
	 * constructor throws. Example: "a 3 b c 12 ottobre 2013" gives "3° - 12/10/2013".
	 */
	Giornate(String  giornata){
		g=giornata;
		
		String[] temp=giornata.split(" ");
		String[] temp1=giornata.split("-");
		String t="";
		// Only September through June are mapped; any other month name leaves the month part
		// empty.
		if(temp[5].matches("novembre"))
			t="11";
		if(temp[5].matches("ottobre"))
			t="10";
		if(temp[5].matches("settembre"))
			t="09";
		if(temp[5].matches("dicembre"))
			t="12";
		if(temp[5].matches("gennaio"))
			t="01";
		if(temp[5].matches("febbraio"))
			t="02";
		if(temp[5].matches("marzo"))
			t="03";
		if(temp[5].matches("aprile"))
			t="04";
		if(temp[5].matches("maggio"))
			t="05";
		if(temp[5].matches("giugno"))
			t="06";
		// With 8 or more words, the third dash-separated piece of the whole string is appended as
		// well.
		if(temp.length<8)
			giorno=temp[1]+"°"+" - "+temp[4]+"/"+t+"/"+temp[6];
		else
			giorno=temp[1]+"°"+" - "+temp[4]+"/"+t+"/"+temp[6]+"-"+temp1[2];
		Log.e(giorno, giornata);
	}
}
