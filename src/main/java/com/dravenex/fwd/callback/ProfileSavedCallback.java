package com.dravenex.fwd.callback;

/**
 * No data is passed, so the listener must already hold what it needs.
 */
public interface ProfileSavedCallback {
	/**
	 * Called with no arguments when the profile has been saved.
	 */
	public void onProfileSaved();
}
