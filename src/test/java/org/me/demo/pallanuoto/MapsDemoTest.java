/*
 * Opens the pools map from the first league's menu and checks that the first overlay has one
 * marker per pool, with its title and coordinates. It then taps one pool's marker on the drawn map
 * and checks the dialog that names its team and city.
 */
package org.me.demo.pallanuoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsDemoTest extends ConServer {

	@Test
	public void laMappaHaUnSegnoPerOgniPiscina() throws Exception {
		// From the main menu, the first button opens a league menu, and that menu's Arbitri button
		// opens the map.
		Activity mappa = apri(apri(avviaApp(), R.id.button), R.id.Arbitri);
		MapView mv = (MapView) mappa.findViewById(R.id.mapview);
		mv.setUseDataConnection(false); // no map tiles from the network
		@SuppressWarnings("unchecked")
		ItemizedIconOverlay<OverlayItem> segni = (ItemizedIconOverlay<OverlayItem>) mv.getOverlays().get(0);
		String[] piscine = { "Piscina Comunale di Recco", "Piscina Carlo Zanelli", "Piscina Felice Scandone", "Piscina Paolo Caldarella" };
		// Latitude and longitude in millionths of a degree, as getLatitudeE6 and getLongitudeE6
		// return them.
		int[][] punti = { { 44362000, 9144000 }, { 44303600, 8477600 }, { 40833600, 14195300 }, { 37075500, 15286600 } };
		assertEquals(4, segni.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(piscine[i], segni.getItem(i).getTitle());
			assertEquals(punti[i][0], segni.getItem(i).getPoint().getLatitudeE6());
			assertEquals(punti[i][1], segni.getItem(i).getPoint().getLongitudeE6());
		}

		// the screen is drawn, then a tap lands on the pool of Napoli
		OverlayItem napoli = segni.getItem(2);
		// The map is drawn once, into a bitmap of the view's own size, before its projection turns
		// the marker's point into screen pixels.
		mv.draw(new Canvas(Bitmap.createBitmap(mv.getWidth(), mv.getHeight(), Bitmap.Config.ARGB_8888)));
		Point p = mv.getProjection().toPixels(napoli.getPoint(), null);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same pixel, 50 ms apart, make one tap; its y is 5 pixels above
		// the projected point.
		mv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		// Idling the main looper for a second lets delayed tap handling on the main thread run
		// before the dialog is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's title is the pool; its message gives the team and the city on separate
		// lines after a fixed heading.
		assertEquals("Piscina Felice Scandone", shadowOf(d).getTitle());
		assertEquals("Piscina della squadra:\nC.N. Posillipo\nNapoli", shadowOf(d).getMessage());
	}
}
