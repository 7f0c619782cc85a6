package com.evvitra.english.bangla.dictionary;

import android.content.Context;
import android.database.Cursor;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * The bundled word list, copied out of assets/databases on the first getWritableDatabase().
 * Both cursors hold we (English) at column 0 and nb (Bangla) at column 1, plus _id.
 */
public class MyDatabase extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "dictionary.db";
	private static final int DATABASE_VERSION = 1;

	public MyDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public Cursor getWords() {
		return fetchSearchWord("");
	}

	// The words whose English word starts with text; an empty text gives every word.
	public Cursor fetchSearchWord(String text) {
		return getReadableDatabase().rawQuery(
				"SELECT we, nb, _id FROM words WHERE we LIKE ? ORDER BY we",
				new String[] { text + "%" });
	}
}
