/*
 * Stand-in for the Presage ad SDK, which is an ad service and is not rebuilt here.
 * It serves no ad: every adToServe call answers onAdNotFound().
 */
package io.presage;

import android.content.Context;

import io.presage.utils.IADHandler;

public class Presage {
	private static final Presage instance = new Presage();

	public static Presage getInstance() {
		return instance;
	}

	public void setContext(Context context) {
	}

	public void start() {
	}

	public void adToServe(String type, IADHandler handler) {
		handler.onAdNotFound();
	}
}
