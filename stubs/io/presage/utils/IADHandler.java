/*
 * Part of the stand-in for the Presage ad SDK: the callbacks of an ad request.
 */
package io.presage.utils;

public interface IADHandler {
	void onAdNotFound();

	void onAdFound();

	void onAdError(int code);

	void onAdDisplayed();

	void onAdClosed();
}
