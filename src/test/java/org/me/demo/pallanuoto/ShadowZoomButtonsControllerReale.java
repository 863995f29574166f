/*
 * Robolectric shadow for ZoomButtonsController whose only override is the constructor, which it
 * passes back to the real class with the same View argument.
 */
package org.me.demo.pallanuoto;

import android.view.View;
import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A fix for the test host, not part of the app: Robolectric's own shadow of ZoomButtonsController
 * skips the real constructor, so osmdroid's MapView.setBuiltInZoomControls(true), which calls
 * setZoomInEnabled, throws a NullPointerException and the map screen never opens. This shadow runs
 * the real constructor. It is registered for every run in robolectric.properties.
 */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsControllerReale {
	/**
	 * Robolectric fills in the instance being shadowed, which the constructor call needs as its
	 * receiver.
	 */
	@RealObject
	private ZoomButtonsController reale;

	/**
	 * __constructor__ is the method name Robolectric looks for to replace a constructor; the
	 * ClassParameter selects the constructor that takes one View.
	 */
	@Implementation
	protected void __constructor__(View ownerView) {
		Shadow.invokeConstructor(ZoomButtonsController.class, reale, ClassParameter.from(View.class, ownerView));
	}
}
