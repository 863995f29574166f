/*
 * Defines the app's local SQLite schema and creates or rebuilds it through SQLiteOpenHelper. The
 * Calendario, classifica, Albo, Atleti and Squadra families each get one table per code M, F,
 * A2MN, A2MS, A2FN and A2FS, alongside the Arbitri, versioni and data tables. onCreate runs every
 * schema constant on a new file, and onUpgrade drops every table and calls onCreate, so a version
 * change discards all stored data instead of migrating it.
 */
package org.me.demo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DB extends SQLiteOpenHelper {

  /**
   * File in the app's private database directory; renaming it starts an empty database and leaves
   * the old file in place.
   */
  private static final String DATABASE_NAME = "Pallanuoto.db";

  /**
   * Raising this makes the next open run onUpgrade, which wipes and recreates every table; a value
   * below the stored one makes the open fail, since SQLiteOpenHelper does not downgrade by
   * default.
   */
  private static final int DATABASE_VERSION = 4;

  /**
   * One row per match, keyed by id, so a second row with the same id is rejected. The six
   * Calendario tables share these columns and differ only in the suffix, which matches the codes
   * listed in Update's ArrayCamp.
   */
  private static final String CalendarioM = "CREATE TABLE IF NOT EXISTS CalendarioM (giornata text,id integer,casa text,risultato text,ospite text,giorn text,PRIMARY KEY (id))";
  
  private static final String CalendarioF = "CREATE TABLE IF NOT EXISTS CalendarioF (giornata text,id integer,casa text,risultato text,ospite text,giorn text,PRIMARY KEY (id))";

  private static final String CalendarioA2MN = "CREATE TABLE IF NOT EXISTS CalendarioA2MN (giornata text,id integer,casa text,risultato text,ospite text,giorn text,PRIMARY KEY (id))";

  private static final String CalendarioA2MS = "CREATE TABLE IF NOT EXISTS CalendarioA2MS (giornata text,id integer,casa text,risultato text,ospite text,giorn text,PRIMARY KEY (id))";

  private static final String CalendarioA2FN = "CREATE TABLE IF NOT EXISTS CalendarioA2FN (giornata text,id integer,casa text,risultato text,ospite text,giorn text,PRIMARY KEY (id))";

  private static final String CalendarioA2FS = "CREATE TABLE IF NOT EXISTS CalendarioA2FS (giornata text,id integer,casa text,risultato text,ospite text,giorn text,PRIMARY KEY (id))";

  /**
   * Keyed by squadra, so each team has at most one points row per table.
   */
  private static final String ClassM = "CREATE TABLE IF NOT EXISTS classificaM (squadra text,punti integer,PRIMARY KEY (squadra))";
  
  private static final String ClassF = "CREATE TABLE IF NOT EXISTS classificaF (squadra text,punti integer,PRIMARY KEY (squadra))";
  
  private static final String ClassA2MN = "CREATE TABLE IF NOT EXISTS classificaA2MN (squadra text,punti integer,PRIMARY KEY (squadra))";
  
  private static final String ClassA2MS = "CREATE TABLE IF NOT EXISTS classificaA2MS (squadra text,punti integer,PRIMARY KEY (squadra))";
  
  private static final String ClassA2FS = "CREATE TABLE IF NOT EXISTS classificaA2FS (squadra text,punti integer,PRIMARY KEY (squadra))";
  
  private static final String ClassA2FN = "CREATE TABLE IF NOT EXISTS classificaA2FN (squadra text,punti integer,PRIMARY KEY (squadra))";
  
  /**
   * Keyed by the pair (anno, squadra): a team may appear in several years and a year may list
   * several teams, but each pair only once.
   */
  private static final String AlboM = "CREATE TABLE IF NOT EXISTS AlboM (anno text,squadra text,PRIMARY KEY (anno,squadra))";
  
  private static final String AlboF = "CREATE TABLE IF NOT EXISTS AlboF (anno text,squadra text,PRIMARY KEY (anno,squadra))";
  
  private static final String AlboA2MN = "CREATE TABLE IF NOT EXISTS AlboA2MN (anno text,squadra text,PRIMARY KEY (anno,squadra))";
  
  private static final String AlboA2MS = "CREATE TABLE IF NOT EXISTS AlboA2MS (anno text,squadra text,PRIMARY KEY (anno,squadra))";
 
  private static final String AlboA2FS = "CREATE TABLE IF NOT EXISTS AlboA2FS (anno text,squadra text,PRIMARY KEY (anno,squadra))";
  
  private static final String AlboA2FN = "CREATE TABLE IF NOT EXISTS AlboA2FN (anno text,squadra text,PRIMARY KEY (anno,squadra))";
  
  /**
   * Only the generated id is a key, so two rows with the same nome are both kept.
   */
  private static final String Arbitri = "CREATE TABLE IF NOT EXISTS Arbitri (id integer primary key autoincrement,nome text,regione text,citta text,fascia text)";
  
  /**
   * Atleti tables declare no primary key, so identical rows can coexist; SQLite still gives each a
   * hidden rowid.
   */
  private static final String atletiM = "CREATE TABLE IF NOT EXISTS AtletiM (squadra text,nome text,dataN text,ruolo text)";
  
  private static final String atletiF = "CREATE TABLE IF NOT EXISTS AtletiF (squadra text,nome text,dataN text,ruolo text)";
  
  private static final String atletiA2MN = "CREATE TABLE IF NOT EXISTS AtletiA2MN (squadra text,nome text,dataN text,ruolo text)";
  
  private static final String atletiA2MS = "CREATE TABLE IF NOT EXISTS AtletiA2MS (squadra text,nome text,dataN text,ruolo text)";
  
  private static final String atletiA2FN = "CREATE TABLE IF NOT EXISTS AtletiA2FN (squadra text,nome text,dataN text,ruolo text)";
  
  private static final String atletiA2FS = "CREATE TABLE IF NOT EXISTS AtletiA2FS (squadra text,nome text,dataN text,ruolo text)";
  
  /**
   * Keyed by team name; lat and longi are text columns, so coordinates come back as strings.
   */
  private static final String SQUADRAM = "CREATE TABLE IF NOT EXISTS SquadraM (squadra text primary key,piscina text,lat text,longi text,citta text)";
  
  private static final String SQUADRAF = "CREATE TABLE IF NOT EXISTS SquadraF (squadra text primary key,piscina text,lat text,longi text,citta text)";

  private static final String SQUADRAA2MN = "CREATE TABLE IF NOT EXISTS SquadraA2MN (squadra text primary key,piscina text,lat text,longi text,citta text)";

  private static final String SQUADRAA2MS = "CREATE TABLE IF NOT EXISTS SquadraA2MS (squadra text primary key,piscina text,lat text,longi text,citta text)";

  private static final String SQUADRAA2FN = "CREATE TABLE IF NOT EXISTS SquadraA2FN (squadra text primary key,piscina text,lat text,longi text,citta text)";

  private static final String SQUADRAA2FS = "CREATE TABLE IF NOT EXISTS SquadraA2FS (squadra text primary key,piscina text,lat text,longi text,citta text)";
  
  /**
   * Holds nome_vers and valore pairs under a generated id; nome_vers has no unique constraint, so
   * one row per name relies on the code that inserts.
   */
  private static final String vers = "CREATE TABLE IF NOT EXISTS versioni (id integer primary key autoincrement,nome_vers text,valore integer)";

  /**
   * The integer primary key id is an alias for SQLite's rowid; data and ora are text, so they
   * compare as strings, not as times.
   */
  private static final String DATA = "CREATE TABLE IF NOT EXISTS data (id integer primary key,data text,ora text)";
  
  /**
   * Only records the name and version; the file is opened, and onCreate or onUpgrade run, on the
   * first getWritableDatabase or getReadableDatabase call.
   */
  public DB(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  
  /**
   * Called once, when the file has no schema yet, inside a transaction the helper opens, so an
   * exception leaves no partial schema and the next open tries again.
   */
  @Override
  public void onCreate(SQLiteDatabase database) {
    // Every statement uses IF NOT EXISTS, so rerunning this after onUpgrade's drops does not fail;
    // no foreign keys link the tables, so the order carries no dependency.
    database.execSQL(DATA);
    database.execSQL(CalendarioM);
    database.execSQL(CalendarioF);
    database.execSQL(CalendarioA2MN);
    database.execSQL(CalendarioA2MS);
    database.execSQL(CalendarioA2FN);
    database.execSQL(CalendarioA2FS);
    database.execSQL(ClassM);
    database.execSQL(ClassF);
    database.execSQL(ClassA2MN);
    database.execSQL(ClassA2MS);
    database.execSQL(ClassA2FS);
    database.execSQL(ClassA2FN);
    database.execSQL(AlboM);
    database.execSQL(AlboF);
    database.execSQL(AlboA2MN);
    database.execSQL(AlboA2MS);
    database.execSQL(AlboA2FS);
    database.execSQL(AlboA2FN);
    database.execSQL(Arbitri);
    database.execSQL(atletiM);
    database.execSQL(atletiF);
    database.execSQL(atletiA2MN);
    database.execSQL(atletiA2MS);
    database.execSQL(atletiA2FN);
    database.execSQL(atletiA2FS);
    database.execSQL(SQUADRAM);
    database.execSQL(SQUADRAF);
    database.execSQL(SQUADRAA2MN);
    database.execSQL(SQUADRAA2MS);
    database.execSQL(SQUADRAA2FN);
    database.execSQL(SQUADRAA2FS);
    // A new or rebuilt database starts with an empty versioni, holding no version rows.
    database.execSQL(vers);
  }

  /**
   * Runs whenever the stored version is below DATABASE_VERSION, whatever oldVersion is; there are
   * no per-version steps, so every path ends in the same empty schema. Example: a file at version
   * 3 opened with 4 loses all rows, and the helper then records 4.
   */
  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    Log.i("","on update db "+oldVersion+" "+newVersion);
    // Dropping versioni removes the stored versions along with the data, so no local version
    // record remains for any name.
    database.execSQL("DROP TABLE IF EXISTS versioni");
    database.execSQL("DROP TABLE IF EXISTS CalendarioF");
    database.execSQL("DROP TABLE IF EXISTS CalendarioM");
    database.execSQL("DROP TABLE IF EXISTS CalendarioA2MN");
    database.execSQL("DROP TABLE IF EXISTS CalendarioA2MS");
    database.execSQL("DROP TABLE IF EXISTS CalendarioA2FN");
    database.execSQL("DROP TABLE IF EXISTS CalendarioA2FS");
    database.execSQL("DROP TABLE IF EXISTS classificaM");
    database.execSQL("DROP TABLE IF EXISTS classificaF");
    database.execSQL("DROP TABLE IF EXISTS classificaA2FS");
    database.execSQL("DROP TABLE IF EXISTS classificaA2FN");
    database.execSQL("DROP TABLE IF EXISTS classificaA2MN");
    database.execSQL("DROP TABLE IF EXISTS classificaA2MS");
    database.execSQL("DROP TABLE IF EXISTS AlboM");
    database.execSQL("DROP TABLE IF EXISTS AlboF");
    database.execSQL("DROP TABLE IF EXISTS AlboA2MN");
    database.execSQL("DROP TABLE IF EXISTS AlboA2MS");
    database.execSQL("DROP TABLE IF EXISTS AlboA2FN");
    database.execSQL("DROP TABLE IF EXISTS AlboA2FS");
    database.execSQL("DROP TABLE IF EXISTS Arbitri");
    database.execSQL("DROP TABLE IF EXISTS AtletiM");
    database.execSQL("DROP TABLE IF EXISTS AtletiF");
    database.execSQL("DROP TABLE IF EXISTS AtletiA2MN");
    database.execSQL("DROP TABLE IF EXISTS AtletiA2MS");
    database.execSQL("DROP TABLE IF EXISTS AtletiA2FN");
    database.execSQL("DROP TABLE IF EXISTS AtletiA2FS");
    database.execSQL("DROP TABLE IF EXISTS SquadraM");
    database.execSQL("DROP TABLE IF EXISTS SquadraF");
    database.execSQL("DROP TABLE IF EXISTS SquadraA2MN");
    database.execSQL("DROP TABLE IF EXISTS SquadraA2MS");
    database.execSQL("DROP TABLE IF EXISTS SquadraA2FN");
    database.execSQL("DROP TABLE IF EXISTS SquadraA2FS");
    // Each table made in onCreate has a matching drop here; a table added there without a drop
    // here would survive an upgrade with its old columns and rows, because IF NOT EXISTS then
    // skips it.
    database.execSQL("DROP TABLE IF EXISTS data");
    // Runs within the same upgrade transaction, so a failure rolls back both the drops and the
    // creates.
    onCreate(database);
  }
  
}
