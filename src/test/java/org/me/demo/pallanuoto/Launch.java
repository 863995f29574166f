/*
 * Starts the app once against the served data with native graphics, so real pixels are drawn. It
 * writes the main screen to a PNG file and then prints the saved update date.
 */
package org.me.demo.pallanuoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: serves the shipped data, starts the app as the launcher does, lets its first
 * download finish and saves the main menu to target/MainActivity.png. Run it with
 * "mvn -q test -Dtest=Launch".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends ConServer {

	@Test
	public void avvia() throws Exception {
		View schermo = avviaApp().getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full color and alpha.
		Bitmap b = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
		schermo.draw(new Canvas(b));
		// The file goes under target, which must already exist, or FileOutputStream throws.
		File png = new File("target/MainActivity.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		org.me.demo.db.DBConnect db = db();
		System.out.println("Dati scaricati, aggiornamento del " + db.getData());
		db.close();
		System.out.println("Schermata salvata in " + png.getAbsolutePath());
	}
}
