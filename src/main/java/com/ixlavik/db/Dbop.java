/*
 * Keeps a string cache in a local SQLite table, one content row per wherename label. Constructing
 * a Dbop opens a writable database through a helper shared by all instances, and each read or
 * write first reopens it through the remembered Context if close() ran. MyUpdateData chooses
 * insert or update from the content already read with GetCatch, so callers read first.
 */
package com.ixlavik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @类用途 数据库操作
 * 
 * 
 */
public class Dbop {
	/**
	 * Per instance, while the helper and Context are static and shared; the synchronized methods
	 * lock only this instance.
	 */
	private SQLiteDatabase mDb;
	public SQLiteDatabase getmDb(){
		return mDb;
	}
	public Dbop(Context c) {
		mContext = c;
		open(c);
	}

	/**
	 * Static, so the Context of the last constructed Dbop is the one used for reopening.
	 */
	private static Context mContext;

	/**
	 * 数据库名字
	 */
	private static String DATABASENAME = "Yasion_DB";
	/**
	 * 数据库版本号
	 */
	private static int DATABASEVERSION = 4;
	/**
	 * 数据库里的表名
	 */
	private static String TABLE_NAME = "Cache_Table";
	/**
	 * 建表语句
	 */
	private static String CREATE_CATCH_TABLE = "create table if not exists "
			+ TABLE_NAME
			+ " (id integer NOT NULL PRIMARY KEY autoincrement,wherename text,content text)";
	private static DataBaseHelper mDbHelper;

	public synchronized void open(Context c) {
		if (mDbHelper == null) {
			mDbHelper = new DataBaseHelper(c);
		}
		// Reuses an open handle; otherwise the helper opens the file, running onCreate when it is
		// first created.
		if (mDb == null || !mDb.isOpen()) {
			mDb = mDbHelper.getWritableDatabase();
		}
	}

	public synchronized void close() {
		if (mDb != null && mDb.isOpen()) {
			mDb.close();
		}
	}

	public synchronized void closeCursor(Cursor cu) {
		if (cu != null && !cu.isClosed()) {
			cu.close();
		}
	}

	/**
	 * 插入*
	 * 
	 * @param content
	 * @param wherename
	 * @return
	 */
	public synchronized long insertDwData(String content, String wherename) {
		ContentValues cv = new ContentValues();
		cv.put("content", content);
		cv.put("wherename", wherename);
		reOpenWhenClose();
		long row = -1;
		if (mDb != null && mDb.isOpen()) {
			// Returns the new row id, or -1 when the insert fails or no database could be opened.
			row = mDb.insert(TABLE_NAME, "null", cv);
		}
		return row;
	}

	/**
	 * 刷新*
	 * 
	 * @param AName
	 * @param content
	 * @return
	 */
	public synchronized long updateInstallInfo(String AName, String content) {
		ContentValues cv = new ContentValues();
		cv.put("content", content);
		String where = "wherename=?";
		String[] args = { String.valueOf(AName) };
		reOpenWhenClose();
		int rows = -1;
		if (mDb != null && mDb.isOpen()) {
			// Returns how many rows with this wherename changed: 0 when none match, -1 when no
			// database is open.
			rows = mDb.update(TABLE_NAME, cv, where, args);
		}
		return rows;
	}

	/**
	 * @param Oldcontent
	 *            原来的缓存内容
	 * @param content
	 *            修改后的缓存内容
	 */
	public synchronized void MyUpdateData(String Oldcontent, String content,
			String flag) {
		// An empty old value means nothing is cached yet: GetCatch returning "" leads to an
		// insert, any other value to an update of every row with that flag.
		if (Oldcontent == null || Oldcontent.equals("")) {
			insertDwData(content, flag);
		} else {
			updateInstallInfo(flag, content);
		}
	}

	/**
	 * 获取数据库缓存内容
	 * 
	 * @param AName
	 *            APP名称
	 * @return
	 */
	public synchronized String GetCatch(String AName) {
		String catch_str = "";
		Cursor cursor = null;
		reOpenWhenClose();
		if (mDb != null && mDb.isOpen()) {
			cursor = mDb.rawQuery("select * from Cache_Table where wherename=?",
					new String[] { AName });
		}

		// Takes the first matching row; no row, no open database or no content column all give "".
		if ((cursor != null) && (cursor.moveToFirst())) {
			int ss = cursor.getColumnIndex("content");
			if (ss != -1) {
				catch_str = cursor.getString(ss);
				closeCursor(cursor);
			}
		} else {
			catch_str = "";
		}
		closeCursor(cursor);
		return catch_str;
	}

	private synchronized boolean dbIsClosed() {
		return mDb == null || !mDb.isOpen();
	}

	private synchronized void reOpenWhenClose() {
		if (dbIsClosed() && mContext != null) {
			open(mContext);
		}
	}

	public static class DataBaseHelper extends SQLiteOpenHelper {
		public DataBaseHelper(Context context) {
			super(context, DATABASENAME, null, DATABASEVERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_CATCH_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			return;
		}
	}

}
