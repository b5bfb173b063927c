/*
 * SQLiteOpenHelper for fwd.db at version 1, where onCreate builds one key/value table, product,
 * with key as primary key. A plain insert of a duplicate key therefore fails. onUpgrade does
 * nothing.
 */
package com.dravenex.fwd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	public DbHelper(Context context) {
		super(context, "fwd.db", null,1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table product("+
				"key varchar(64) primary key,"+
				"value varchar(64)"+
				")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
