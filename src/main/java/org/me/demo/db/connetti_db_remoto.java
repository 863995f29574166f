/*
 * Pulls reference data from a remote web service over HTTP and copies it into the local database
 * held by the DBConnect given to the constructor. Carica is the entry point: it maps a section
 * name to one or two private loaders. Each loader issues a GET and reads the whole body of a 200
 * response as text. It parses that text as a JSON array and, when the array is non-empty,
 * truncates the matching local table before inserting one row per element. Loader exceptions
 * propagate to Carica, which turns any protocol, I/O or JSON failure into -1. Version and Aggiorna
 * are standalone calls that report their outcome only through their return values.
 */
package org.me.demo.db;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.me.demo.pallanuoto.MainActivity;

public class connetti_db_remoto {
  
	
    /**
     * Every loader writes through this instance, so all truncate and insert calls reach the same
     * database.
     */
    private DBConnect db;
    
    
	public connetti_db_remoto(DBConnect x){
	
		db=x;
	}
    
    /**
     * Reads the integer "version" field of the first object in the returned array. Returns -1 if
     * the request fails, the status is not 200, the body is not a JSON array, or the array is
     * empty, because every exception is caught below. That includes the IOException thrown for a
     * non-200 status and the JSONException from getJSONObject(0) on "[]".
     */
    public int Version(String tipo){

    	int versione=-1;
    String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/versione1.php?tipo="+tipo;
    try{
			HttpClient httpclient = new DefaultHttpClient();
		    HttpGet httpget = new HttpGet(nomeMetodo);
		    HttpResponse response = httpclient.execute(httpget);
		    StatusLine statusLine = response.getStatusLine();
		    int statusCode = statusLine.getStatusCode();
		    if(statusCode == 200){
		    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
		         response.getEntity().writeTo(out);
		         String result = out.toString();
		         out.close();
			       
				Log.i("result ", result);
		    	JSONArray  jArray = new JSONArray(result);
				Log.i("", ""+jArray.length());
				   
				    JSONObject json_data = jArray.getJSONObject(0);
			           
			           
			           versione=json_data.getInt("version");
		    	}else{
		    		// Closing the content stream releases the connection before the failure is
		    		// raised; the IOException is caught by the handler below, so the caller only
		    		// ever sees -1.
		    		response.getEntity().getContent().close();
		    		throw new IOException(statusLine.getReasonPhrase());
		    	}
		    
	        }catch(Exception e){}

			return versione;
    
    }
    
   /**
    * Sends a POST with no body and returns true once execute completes, whatever the status code,
    * since the response is never inspected. Any exception, such as a connect or read timeout,
    * yields false.
    */
   public boolean Aggiorna(){
	   
	   try{
			HttpPost httppost = new HttpPost("http://www.waterpolo-data.example/pallanuoto/agg.php");
		    
		  
		    final HttpParams httpParameters = new BasicHttpParams();
		    // Set the timeout in milliseconds until a connection is established.
		    // The default value is zero, that means the timeout is not used.
		    int timeoutConnection = 3000;
		    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		    // Set the default socket timeout (SO_TIMEOUT) 
		    // in milliseconds which is the timeout for waiting for data.
		    int timeoutSocket = 30000;
		    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			httpClient.execute(httppost);
			// closes the connection, whose reply is not read
			httpClient.getConnectionManager().shutdown();
	  
		return true;
		}catch (Exception e){
		
			Log.i("err", "");
		}
	  
	return false;   
		 
   }
	
	
	/**
	 * Replaces the local team list for the type with the server's copy; coordinates are stored as
	 * strings. A non-200 response leaves the table untouched and still returns 0, so the return
	 * value never signals success or failure; failures surface only as exceptions.
	 */
	private int Squadre(String tipo) throws ClientProtocolException, IOException, JSONException{
	    	
	    	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/lista_Squadra.php?tipo="+tipo;
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpGet httpget = new HttpGet(nomeMetodo);
		    HttpResponse response = httpclient.execute(httpget);
		    StatusLine statusLine = response.getStatusLine();
		    int statusCode = statusLine.getStatusCode();
		    if(statusCode == 200){
		    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
		         response.getEntity().writeTo(out);
		         String result = out.toString();
		        
		         out.close();
		
		    	JSONArray  jArray = new JSONArray(result);
				           
		    	// Truncating only for a non-empty array keeps the existing rows when the server
		    	// answers "[]". If an element lacks one of the fields, getString throws after the
		    	// truncate, so the table keeps only the rows inserted before that element.
		    	if(jArray.length()>0)
			    	db.truncateSquadra(tipo);
		    	
		    	for(int i=0; i<jArray.length(); i++){
			           
			    	JSONObject json_data = jArray.getJSONObject(i);
			           
			           db.insertSquadra(tipo,json_data.getString("squadra"), json_data.getString("piscina"), json_data.getString("lat"), json_data.getString("long"), json_data.getString("citta"));
		    	}
			       
		    	return 0;
	    	}
	    	return 0;
	    	
	    	
	}

	/**
	 * Same download, truncate and insert flow, but with no type parameter, so the whole referee
	 * table is replaced with nome, regione, citta and fascia per element.
	 */
	private int Arbitri() throws ClientProtocolException, IOException, JSONException{
    	
    	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/lista_Arbitri.php";
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpGet httpget = new HttpGet(nomeMetodo);
	    HttpResponse response = httpclient.execute(httpget);
	    StatusLine statusLine = response.getStatusLine();
	    int statusCode = statusLine.getStatusCode();
	    if(statusCode == 200){
	    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
	         response.getEntity().writeTo(out);
	         String result = out.toString();
	        
	         out.close();
	
	    	JSONArray  jArray = new JSONArray(result);
			           
	    	if(jArray.length()>0)
		    	db.truncateArbitri();
	    	
	    	for(int i=0; i<jArray.length(); i++){
		           
		    	JSONObject json_data = jArray.getJSONObject(i);
		           
		           db.insertArbitri(json_data.getString("nome"),json_data.getString("regione"), json_data.getString("citta"), json_data.getString("fascia"));
	    	}
		       
	    	return 0;
    	}
	    	return 0;
	
	}
	
	
	/**
	 * Same flow for the albo rows of the given type, each holding a squadra and an anno string.
	 */
	private int Albo(String tipo) throws ClientProtocolException, IOException, JSONException{
    	
    	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/lista_Albo.php?tipo="+tipo;
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpGet httpget = new HttpGet(nomeMetodo);
	    HttpResponse response = httpclient.execute(httpget);
	    StatusLine statusLine = response.getStatusLine();
	    int statusCode = statusLine.getStatusCode();
	    if(statusCode == 200){
	    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
	         response.getEntity().writeTo(out);
	         String result = out.toString();
	        
	         out.close();
	
	    	JSONArray  jArray = new JSONArray(result);
			           
	    	if(jArray.length()>0)
		    	db.truncateAlbo(tipo);
	    	
	    	for(int i=0; i<jArray.length(); i++){
		           
		    	JSONObject json_data = jArray.getJSONObject(i);
		           
		           db.insertAlbo(tipo,json_data.getString("squadra"), json_data.getString("anno"));
	    	}
		       
	    	return 0;
    	}
	    	return 0;
	
	}

	

	/**
	 * Same flow for athletes; only the name passes through replaceString before storage, the other
	 * fields are stored as received.
	 */
	private int Atleti(String tipo) throws ClientProtocolException, IOException, JSONException{
    	
    	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/lista_Atleti.php?tipo="+tipo;
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpGet httpget = new HttpGet(nomeMetodo);
	    HttpResponse response = httpclient.execute(httpget);
	    StatusLine statusLine = response.getStatusLine();
	    int statusCode = statusLine.getStatusCode();
	    if(statusCode == 200){
	    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
	         response.getEntity().writeTo(out);
	         String result = out.toString();
	        
	         out.close();
	         
	    	JSONArray  jArray = new JSONArray(result);
			           
	    	if(jArray.length()>0)
		    	db.truncateAtleti(tipo);
	    	
	    	for(int i=0; i<jArray.length(); i++){
		           
		    	JSONObject json_data = jArray.getJSONObject(i);
		           
		           db.insertAtleti(replaceString(json_data.getString("nome")),tipo,json_data.getString("squadra"), json_data.getString("ruolo"),json_data.getString("dataN"));
	    	}
		       
	    	return 0;
    	}
	    	return 0;
	
	}

	
/**
 * The loop overwrites max on every element, e.g. [{"id":3},{"id":9}] returns 9. A non-200 status
 * or an empty array returns the initial 550. Any exception, including a missing "id" field, is
 * logged and returns 500 instead.
 */
private int UltimaPartitaInDB(String tipo){

	int max=550;
    	
    	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/max.php?tipo="+tipo;
    	    try{
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpGet httpget = new HttpGet(nomeMetodo);
		    HttpResponse response = httpclient.execute(httpget);
		    StatusLine statusLine = response.getStatusLine();
		    int statusCode = statusLine.getStatusCode();
		    if(statusCode == 200){
		    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
		         response.getEntity().writeTo(out);
		         String result = out.toString();
		        
		         out.close();
		         
		    	JSONArray  jArray = new JSONArray(result);
				Log.i("", ""+jArray.length());
			           
		    	
		    	// the last entry's id wins
		    	for(int i=0; i<jArray.length(); i++){
			           
			    	JSONObject json_data = jArray.getJSONObject(i);
			           
			          max=json_data.getInt("id");
	
			     
		    	}
			       
		    	return max;
	    	}
		    return max;
		    }catch(Exception e) {
            	Log.e("log_tag", "Error converting json version "+e.toString());
                }
	    	return 500;
	    	
	
	}


/**
 * Same flow for the played calendar of the type; "id" must be an integer or getInt throws
 * JSONException after the truncate.
 */
private int Calendario_giocate(String d,String tipo) throws ClientProtocolException, IOException, JSONException{

	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/tutte_giornate_giocate.php?tipo="+tipo;
    HttpClient httpclient = new DefaultHttpClient();
    HttpGet httpget = new HttpGet(nomeMetodo);
    HttpResponse response = httpclient.execute(httpget);
    StatusLine statusLine = response.getStatusLine();
    int statusCode = statusLine.getStatusCode();
    if(statusCode == 200){
    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
         response.getEntity().writeTo(out);
         String result = out.toString();
        
         out.close();
         
    	JSONArray  jArray = new JSONArray(result);
		           
    	if(jArray.length()>0)
	    	db.truncateCalendario(tipo);
    	
    	for(int i=0; i<jArray.length(); i++){
	           
	    	JSONObject json_data = jArray.getJSONObject(i);
	           	          
	           
	           db.insertCalendario(tipo, json_data.getString("giornata"), json_data.getInt("id"), json_data.getString("casa"), json_data.getString("risultato"), json_data.getString("ospite"),json_data.getString("giorn"));
    	}
	       
    	return 0;
	}
    	return 0;
}

 
 
 /**
  * Same flow for the standings: each element stores its squadra with an integer punti, parsed with
  * getInt.
  */
 private int Classifica(String tipo) throws JSONException, ClientProtocolException, IOException{
 	
 	String nomeMetodo="http://www.waterpolo-data.example/pallanuoto/class.php?tipo="+tipo;
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpGet httpget = new HttpGet(nomeMetodo);
	    HttpResponse response = httpclient.execute(httpget);
	    StatusLine statusLine = response.getStatusLine();
	    int statusCode = statusLine.getStatusCode();
	    if(statusCode == 200){
		    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
		         
		         response.getEntity().writeTo(out);
			         String result = out.toString();
			        
			         out.close();
			         
		    	JSONArray  jArray = new JSONArray(result);	         
		    	
		    	if(jArray.length()>0)
			    	db.truncateClass(tipo);
		    	
		    
		    	for(int i=0; i<jArray.length(); i++){
			           
			    	JSONObject json_data = jArray.getJSONObject(i);
			     
			          
			           
			           db.insertClass(tipo,json_data.getString("squadra"), json_data.getInt("punti"));
			      
 	}
 	return 0;
    }
 	return 0;
	    }
 
 /**
  * Only these seven entities are replaced. The uppercase ones become a plain E, and the lowercase
  * ones become grave-accented vowels, so "&aacute;" turns into "à".
  */
 private String replaceString(String n){
	 
	 String t= n.replace("&Eacute;", "E");
	 t=t.replace("&Egrave;", "E") ;
	 t=t.replace("&aacute;", "à");
	 t=t.replace("&oacute;", "ò");
	 t=t.replace("&uacute;", "ù");
	 t=t.replace("&eacute;", "è");
	 t=t.replace("&iacute;", "ì");
	 
	 return t;
	 
 }
	
	/**
	 * Returns 0 when the chosen loaders finish without throwing and -1 after any protocol, I/O or
	 * JSON failure, also setting MainActivity.valErr to false. String.matches tests the whole
	 * string against each fixed literal, so at most one branch runs; an unknown name does nothing
	 * and returns 0. A null nome throws NullPointerException, which is not caught here.
	 */
	public int Carica(String nome, String campionato) {
		
		
		int val=0;
		 Calendar dataattuale = new GregorianCalendar();
		try {
			
			
			
			if(nome.matches("albo"))
				Albo(campionato);
					
			if(nome.matches("Arbitri"))
				Arbitri();
			

			// The calendar is loaded before the standings, so a failure in Calendario_giocate
			// skips Classifica. MONTH is zero-based, hence the +1; parts are not zero-padded, e.g.
			// MONTH 2 and DAY_OF_MONTH 5 give month "3" and day "5".
			if(nome.matches("campionatiA1") || nome.matches("campionatiA2")){
			int giorno=dataattuale.get(Calendar.DAY_OF_MONTH);
			int mese=(dataattuale.get(Calendar.MONTH)+1);
			int anno=dataattuale.get(Calendar.YEAR);
			
			String g=anno+"-"+mese+"-"+giorno;
				Calendario_giocate(g,campionato);
				Classifica(campionato);
			}
			
			if(nome.matches("squadre"))
				Squadre(campionato);

			// These two names load athletes through Atleti; only the exact name "squadre" reaches
			// Squadre.
			if(nome.matches("squadreA1") || nome.matches("squadreA2"))
				Atleti(campionato);
			
			
			
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so it has to be caught before
			// the multi-catch below for this to compile; both handlers have the same effect.
			val=-1;
			 MainActivity.valErr=false;
		} catch (IOException|JSONException e) {
			
			 MainActivity.valErr=false;
			val=-1;
			
		}
		
		return val;
		
	}
    
}
