// Stand-in for Umeng's UmengUpdateAgent: the update check finds no update, so nothing shows.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
