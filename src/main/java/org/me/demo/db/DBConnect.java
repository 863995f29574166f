/*
 * Wraps one SQLite database for a water-polo data app: it stores and reads fixtures, standings,
 * honour rolls, referees, players, teams, version counters and a last-update date and time. open()
 * must run before any other method, because it creates the DB helper and the writable handle that
 * every query uses. Most table names are a base name plus the tipo suffix, so one set of methods
 * serves several competitions, for example tipo "MX1" selects CalendarioMX1. The insert methods
 * replace a clashing row instead of failing, the truncate methods empty a table, and the select
 * methods either return an open Cursor or copy values out with a fallback.
 */
package org.me.demo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

public class DBConnect {
	/**
	 * Null until open() runs, so any query before then throws NullPointerException.
	 */
	private SQLiteDatabase database;
	private DB dbHelper;
	private Context context;


	public DBConnect(Context context){
		this.context=context;
	}
	/**
	 * Returns this so a caller can chain, as in new DBConnect(ctx).open().
	 */
	public DBConnect open() throws SQLException{
		dbHelper=new DB(context);
		database=dbHelper.getWritableDatabase();

		return this;
	}

	/**
	 * Closes through the helper, which releases the handle open() got; it needs open() to have run
	 * first.
	 */
	public void close() {
		dbHelper.close();
	}
	public Context getContext(){
		return context;
	}

	/**
	 * giornata is kept as text that SelectCalendarioGiornate compares as a string with a
	 * yyyy-MM-dd date; giorn is the label that SelectGiornataGare filters on and Giornate parses.
	 * With CONFLICT_REPLACE, a row that breaks a uniqueness constraint of the table deletes the
	 * old row and is stored in its place.
	 */
	public void insertCalendario(String tipo,String giornata,int id,String casa,String ris, String ospite,String giorn){
		ContentValues cv = new ContentValues();
		cv.put("giornata",giornata);
		cv.put("casa",casa);
		cv.put("risultato",ris);
		cv.put("ospite",ospite);
		cv.put("giorn",giorn);
		cv.put("id",id);
		
		database.insertWithOnConflict("Calendario"+tipo, null, cv,SQLiteDatabase.CONFLICT_REPLACE);

	}
	public void insertClass(String tipo,String sq,int Punti){
		ContentValues cv = new ContentValues();
		cv.put("squadra",sq);
		cv.put("punti",Punti);

		database.insertWithOnConflict("classifica"+tipo, null, cv,SQLiteDatabase.CONFLICT_REPLACE);

	}
	public void insertAlbo(String tipo,String nome, String anno){
		ContentValues cv = new ContentValues();
		cv.put("anno",anno);
		cv.put("squadra",nome);
		database.insertWithOnConflict("Albo"+tipo, null, cv,SQLiteDatabase.CONFLICT_REPLACE);

	}

	public void insertArbitri(String nome, String regione, String citta,String fascia){
		ContentValues cv=new ContentValues();
		cv.put("nome",nome);
		cv.put("regione", regione);
		cv.put("citta", citta);
		cv.put("fascia", fascia);
		database.insertWithOnConflict("Arbitri", null, cv,SQLiteDatabase.CONFLICT_REPLACE);

	}

	/**
	 * tipo only picks the table and is not stored as a column.
	 */
	public void insertAtleti(String nome,String tipo,String sq, String ruolo, String datan){
		ContentValues cv=new ContentValues();
		cv.put("nome",nome);
		cv.put("squadra",sq);
		cv.put("ruolo",ruolo);
		cv.put("dataN",datan);
		database.insertWithOnConflict("Atleti"+tipo, null, cv,SQLiteDatabase.CONFLICT_REPLACE);

	}
	/**
	 * Coordinates are stored as strings in the columns lat and longi.
	 */
	public void insertSquadra(String tipo,String sq,String  pisc, String lat, String lon, String ci){
		ContentValues cv=new ContentValues();
		cv.put("squadra",sq);
		cv.put("piscina",pisc);
		cv.put("lat",lat);
		cv.put("longi",lon);
		cv.put("citta",ci);
		
		database.insertWithOnConflict("Squadra"+tipo, null, cv, SQLiteDatabase.CONFLICT_REPLACE);

	}

	/**
	 * A failure while inserting is logged and not reported to the caller.
	 */
	public void insertVersion(int valore,String nome){
		ContentValues cv=new ContentValues();
		cv.put("nome_vers",nome);
		cv.put("valore",valore);
		try {
			database.insert("versioni", null, cv);
		}catch (Exception e){
			Log.i("ee",e.getMessage().toString());
		}
	}
	
	/**
	 * Changes only rows whose nome_vers equals nome; if none exists nothing is written, so the row
	 * must come from insertVersion first.
	 */
	public void updateVers(int valore,String nome){
		ContentValues cv=new ContentValues();
		
		cv.put("valore",valore);
		try {
			database.update("versioni", cv,"nome_vers=?",new String[] { String.valueOf(nome) });
		}catch (Exception e){
			Log.i("",e.getMessage().toString());
		}
	}
	
	/**
	 * Always targets the row with id 1, the same row getData() reads back.
	 */
	public void updateData(String data, String ora){
		ContentValues cv=new ContentValues();
		cv.put("data",data);
		cv.put("ora", ora);
		try {
			database.update("data", cv, "id=1",null);
		}catch (Exception e){
			Log.i("",e.toString());
		}
	}
	
	public void insertData(String data,String ora){
		ContentValues cv=new ContentValues();
		cv.put("data",data);
		cv.put("ora", ora);
		Log.i("insert data",data);
		database.insert("data", null, cv);
	}
	/**
	 * Reads the datas column of CalendarioMX1 whatever the tipo in use, keeping the last matching
	 * value. The final check uses String.matches, so the argument is read as a regular expression
	 * that must match the whole stored value. Any exception, such as a missing table or column, is
	 * logged and gives false.
	 */
	public boolean getData(String data){
		String dat = "";
		boolean check=false;
		try {
			Cursor c = database.query("CalendarioMX1", new String[] { "datas" },
					"datas=?", new String[] { String.valueOf(data) }, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {

					dat = c.getString(c.getColumnIndex("datas"));


					Log.i(data, dat);
				} while (c.moveToNext());
			}
			c.close();
			check = dat.matches(data);
		} catch (Exception e) {
			Log.i("", e.getMessage());
		}
		return check;
	}
	
	/**
	 * Returns -3 when no row has that name or the query fails; if several rows share the name, the
	 * last one read wins.
	 */
	public int SelectVersion(String nome){
		int versione=-3;
		try {
			Cursor c = database.query("versioni", new String[] { "valore" },
					"nome_vers=?", new String[] { String.valueOf(nome) }, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					
					versione = c.getInt(c.getColumnIndex("valore")); 
				} while (c.moveToNext());
			}
			c.close();
		} catch (Exception e) {
			
			Log.i("", e.getMessage().toString());
			versione=-3;
		}
		return versione;
	}
	 /**
	  * Returns the id of the last row the cursor yields whose risultato is 0-0; with no ORDER BY
	  * that order is up to SQLite. It gives 1 when no row matches or the query throws.
	  */
	 public int selectPrimaPartitanonAgg(String tipo){
	    	int n=1;
	   
	    	
	    	try {
	    		
	    		Cursor c = database.query("Calendario"+tipo, new String[] {"id"},
	                    "risultato LIKE '0-0'", null, null, null, null);
	    		if (c != null && c.moveToFirst()) {
	    			do {
	    				
	    				n=c.getInt(0) ;	   			
	    				Log.i("ultimo RG "+tipo,""+n);
	    				} while (c.moveToNext());
	    				}
	    				 c.close();
	    				}catch (Exception e) {
	    					Log.i("",e.toString());
	    					n=1;
	    					
	    				}
	    		
	    		
	    		return n;
	    		
	   	
	   	
	    }

	/**
	 * Uses the SQL aggregate MAX(id), so the cursor has a single row; 1 is returned only when the
	 * query throws.
	 */
	public int selectUltimaPartita(String tipo){
		int n=1;

		
		try {
			Cursor c = database.query("Calendario"+tipo, new String[]{"MAX(id)"}, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {

					n=c.getInt(0) ;
					Log.i("ultimo RG "+tipo,""+n);
				} while (c.moveToNext());
			}
			 c.close();
		}catch (Exception e) {
			Log.i("",e.toString());
			n=1;

		}


		return n;
	}
	/**
	 * Gives [data, ora] from row id 1, or an empty list when that row is missing or the read
	 * fails.
	 */
	public ArrayList<String> getData(){
		ArrayList<String> d=new ArrayList<String>();
		try {
			Cursor c = database.query("data", new String[] { "data","ora" },
					"id=1", null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {

					d.add(c.getString(c.getColumnIndex("data"))); 
					d.add(c.getString(c.getColumnIndex("ora"))); 
				} while (c.moveToNext());
			}
			c.close();
		} catch (Exception e) {
			
			Log.i("", e.toString());
			d=new ArrayList<String>();
		}
		return d;
	}
	
	
	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor SelectGiornataGare(String tipo, String giornata){
		
		Cursor cursor = database.query("Calendario"+tipo, new String[] { "casa", "risultato","ospite"},
				"giorn=?",
				new String[] { String.valueOf(giornata) }, null, null,null);
		
		return cursor;
	}
	/**
	 * Returns null if the query throws, so callers must check before using it.
	 */
	public Cursor SelectArbitri(){
		Cursor cursor=null;
		try{
			cursor = database.query("Arbitri", new String[] { "nome", "regione","citta","fascia"}, 
					null,
					null, null, null,null);
		}catch (Exception e){
			Log.i("aa", e.getMessage().toString());
		}
		return cursor;
	}
	public Cursor SelectAlbo(String tipo){
		Cursor cursor = database.query("Albo"+tipo, new String[] { "squadra", "anno"},
				null,
				null, null, null,null);
		return cursor;
	}
	public Cursor SelectSquadra(String tipo){
		
		Cursor cursor = database.query("Squadra"+tipo, new String[] { "squadra","piscina" ,"lat","longi","citta" },
				null, null, null, null,null);
		
		return cursor;
	}
	/**
	 * Builds the list of match days for the spinner: first days on or before today, newest first,
	 * then later days, oldest first. Today is written as zero-padded yyyy-MM-dd so that string
	 * comparison with giornata follows calendar order. DISTINCT works on the giornata and giorn
	 * pair, and each giorn becomes a Giornate. If any label fails to parse, the catch replaces the
	 * whole result with an empty vector.
	 */
	public Vector<Giornate> SelectCalendarioGiornate(String tipo) {

		Vector<Giornate> v = null;
		
		try {
			//legge la data di sistema
			Calendar dataAtt = new GregorianCalendar();
			// Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
			int M_int = dataAtt.get(Calendar.MONTH)+1;
			int D_int = dataAtt.get(Calendar.DAY_OF_MONTH);
			String M = "";
			if (M_int < 10) {
				M = "0" + M_int;
			} else
				M = M_int + "";

			String D = "";
			if (D_int < 10) {
				D = "0" + D_int;
			} else
				D = D_int + "";
			// With month 3 and day 7 the padding gives "03" and "07", so the string sorts
			// correctly against stored dates.
			String data = dataAtt.get(Calendar.YEAR) + "-" + M + "-" + D;
			Log.e("data", "" + data);

			v = new Vector<Giornate>();
			//query delle partite giocate
			Cursor c = database.query("Calendario"+tipo, new String[] { "DISTINCT giornata","giorn" },
					"giornata<='"+data+"'",
					null, null, null,"giornata DESC");
			if (c != null && c.moveToFirst()) {
				do{
					v.add(
							new Giornate(
									c.getString(c.getColumnIndex("giorn")))
					);

				}while(c.moveToNext());
			}
			c.close();

			//query delle partite da giocare
			c = database.query("Calendario"+tipo, new String[] { "DISTINCT giornata","giorn" },
					"giornata>'"+data+"'",
					null, null, null,"giornata ASC");
			if (c != null && c.moveToFirst()) {
				do{
					v.add(
							new Giornate(
									c.getString(c.getColumnIndex("giorn")))
					);

				}while(c.moveToNext());
			}
			c.close();
		}catch (Exception e){
			Log.i("aa", e.getMessage().toString());
			v =new Vector<Giornate>();
		}

		return v;
	}

	/**
	 * The caller closes the cursor; rows come back in no set order, because no ORDER BY is given.
	 */
	public Cursor SelectClass(String tipo){
		Cursor cursor = database.query("classifica"+tipo, new String[] { "squadra", "punti"},
				null,
				null, null, null,null);
		return cursor;
	}
	
	/**
	 * Filters by the exact team name given in sq.
	 */
	public Cursor SelectAtleti(String tipo, String  sq){
		
		Cursor cursor = database.query("Atleti"+tipo, new String[] { "squadra","nome" ,"ruolo","dataN" },
				"squadra=?", 
				new String[] { String.valueOf(sq) }, null, null,null);
		
		return cursor;
	}


	/**
	 * The truncate methods delete every row but keep the table and its schema.
	 */
	public void truncateCalendario(String tipo){
		database.delete("Calendario"+tipo, null, null);
	}
	public void truncateClass(String tipo){
		database.delete("classifica"+tipo, null, null);
	}
	public void truncateAlbo(String tipo){
		database.delete("Albo"+tipo, null, null);
	}
	public void truncateArbitri(){
		database.delete("Arbitri", null, null);
	}
	public void truncateAtleti(String tipo){
		database.delete("Atleti"+tipo, null, null);
	}
	public void truncateSquadra(String tipo){
		database.delete("Squadra"+tipo,null, null);
		}
}
