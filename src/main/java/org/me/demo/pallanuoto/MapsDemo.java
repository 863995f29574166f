/*
 * Shows an osmdroid map with one marker for each pool of the teams that DBConnect.SelectSquadra
 * returns for the "tipo" extra. Tapping a marker opens a dialog with the pool name, the team and
 * the city. The query cursor is kept in a field and closed in onDestroy.
 */
package org.me.demo.pallanuoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.me.demo.db.DBConnect;
import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class MapsDemo extends Activity {
	private ItemizedOverlay<OverlayItem> mPiscineOverlay;
	private Cursor c;

	@Override
	protected void onDestroy() {
		
		// c is null if onCreate did not reach the query or SelectSquadra returned null.
		if (c != null)
			c.close();
		super.onDestroy();
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	 public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);

	 setContentView(R.layout.map);
	 MapView mapView = (MapView) findViewById(R.id.mapview);
	 // The "tipo" extra selects which teams SelectSquadra returns.
	 String tipo=getIntent().getExtras().getString("tipo"); 
	 Log.i("mapsdemo", tipo);

	 mapView.setBuiltInZoomControls(true);

	 mapView.getController().setZoom(6);
	 DBConnect db= new DBConnect(MapsDemo.this);
	 db.open();
	 c= db.SelectSquadra(tipo);

	 Drawable marker = getResources().getDrawable(R.drawable.androidmarker);

	 int markerWidth = marker.getIntrinsicWidth();

	 int markerHeight = marker.getIntrinsicHeight();

	 marker.setBounds(0, markerHeight, markerWidth, 0);

	 mapView.setClickable(true);

	 //Creates the proxy, which defaults to using the Android application
	 //context to retrieve resources
	 ResourceProxy proxy = new DefaultResourceProxyImpl(getApplicationContext());

	 ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
	 GeoPoint punto;
	 // moveToFirst is false on an empty cursor, so no markers are added and the overlay gets an
	 // empty list.
	 if(c!=null && c.moveToFirst()){
		 do{ 
			 // lat and longi are stored as decimal strings and converted to integer microdegrees;
			 // for example, "45.5" becomes 45500000. A non-numeric value throws
			 // NumberFormatException.
			 punto = new GeoPoint(((int)(Double.parseDouble(c.getString(c.getColumnIndex("lat")))*1E6)), 
					 ((int)(Double.parseDouble(c.getString(c.getColumnIndex("longi")))*1E6)));


			 // The title is the pool name, and the snippet lists the team and the city on separate
			 // lines; the tap handler shows both.
			 items.add(new OverlayItem(c.getString(c.getColumnIndex("piscina")), "Piscina della squadra:\n" +
					 (c.getString(c.getColumnIndex("squadra")))+"\n"+(c.getString(c.getColumnIndex("citta"))), punto));
		 }while(c.moveToNext());

	 }
	 this.mPiscineOverlay = new ItemizedIconOverlay<OverlayItem>(
			 items,marker,
			 new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
				 @Override
				 public boolean onItemSingleTapUp(final int index,
						 final OverlayItem item) {
					 AlertDialog.Builder dialog = new AlertDialog.Builder(MapsDemo.this);
					 dialog.setTitle(item.getTitle());
					 dialog.setMessage(item.getSnippet());
					 dialog.show();
					 Log.i("qqq", "msg");

					 return true; // We 'handled' this event.
				 }

				 @Override
				 public boolean onItemLongPress(final int index,
						 final OverlayItem item) {
					 return false;
				 }
			 }, proxy);
	 mapView.getOverlays().add(this.mPiscineOverlay);
	 // set center
	 //
	 mapView.getController().animateTo(new GeoPoint(41902788, 12457695));
	 // The cursor's rows were already read into items above; the cursor itself stays open until
	 // onDestroy.
	 db.close();

	}

}
