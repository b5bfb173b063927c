package com.dravenex.fwd.base;

import android.os.AsyncTask;

import com.dravenex.fwd.bean.Back;

/**
 * A request that answers with a Back: requestBack runs in the background, deliverResult on the
 * main thread.
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Back> {

	protected abstract Back requestBack(Void... params);

	/**
	 * This does nothing by default, so a subclass that does not override it ignores the result.
	 */
	protected void deliverResult(Back back) {
	}

	/**
	 * These are final so that subclasses go through requestBack and deliverResult.
	 */
	@Override
	protected final Back doInBackground(Void... params) {
		return requestBack(params);
	}

	@Override
	protected final void onPostExecute(Back back) {
		deliverResult(back);
	}
}
