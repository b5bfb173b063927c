package com.dravenex.fwd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * There is one shared instance, built from the first Context passed in; later Context arguments
 * are ignored.
 */
public class DbManager {
	private static DbManager instance;
	private DbHelper dbHelper;
	private DbManager(Context context) {
		dbHelper = new DbHelper(context);
	}
	/**
	 * Not synchronized, so two threads calling this at the same time can create two instances.
	 */
	public static DbManager getInstance(Context context) {
		if (instance == null) {
            instance = new DbManager(context);
        }
		return instance;
	}
	/**
	 * Returns null if the query throws, so callers must check for null. The caller owns the cursor
	 * and must close it.
	 */
	public Cursor query(String sql,String[] selectionArgs ){
		Cursor cursor=null;
		try{
			cursor=dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
		}catch(Exception e){
			e.printStackTrace();
		}
		return cursor;
	}
	/**
	 * Runs one statement on the writable database. The helper shares that database with query's
	 * cursors, so it stays open. Returns false on any exception, so the cause is only in the log.
	 */
	public boolean execute(String sql, Object[] bindArgs) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.execSQL(sql, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
