package org.me.demo.pallanuoto;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mostraIlMenu() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] pulsanti = { R.id.ImageButton01, R.id.button, R.id.button1, R.id.button2, R.id.button3, R.id.Arbitri };
		for (int id : pulsanti)
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
	}
}
