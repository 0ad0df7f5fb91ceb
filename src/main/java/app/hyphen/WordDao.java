/*
 * Looks up words and manages bookmarks in the app's database through LgNlApplication.database,
 * using the "woorden" table for words and the "bladwijzer" table for bookmarks. Each lookup both
 * returns its answer and publishes it in the static fields foundWord, foundBookmark and
 * foundWordRecord, so callers may read either. All methods share one selection buffer, one orderBy
 * buffer and one cursor field, each reset and overwritten per call. Rows become Word objects
 * through cursorToWord and cursorToBookmark, and bookmark rows are written through bookmarkValues,
 * whose column names match those read back.
 */
package app.hyphen;

import android.content.ContentValues;
import android.database.Cursor;

import model.TableColumns;
import model.Word;
import studio.talvatec.lettergrepen.nl.ui.LgNlApplication;

public abstract class WordDao {

	/**
	 * Set by findWord; false until a call finds a row.
	 */
	public static boolean foundWord = false;
	public static boolean foundBookmark = false;
	/**
	 * The first matching row of the last findWord call, or null if it found none.
	 */
	public static Word foundWordRecord = null;
	private static StringBuilder selection = new StringBuilder(100);
	private static StringBuilder orderBy = new StringBuilder(100);
	/**
	 * Holds the most recent query's cursor; each query replaces the reference.
	 */
	private static Cursor cursor;
	/**
	 * Kept as a string because the query limit argument is passed as text; caps searchWords at
	 * 2000 rows.
	 */
	private static String queryLimit = "2000";

	/**
	 * An empty word returns false without querying; otherwise true when any bookmark row has
	 * exactly this word.
	 */
	public static boolean hasBookmark(String word) {
		foundBookmark = false;
		selection.setLength(0);

		if (word.length() > 0) {
			selection.append("woord = ?");
			String[] selectionArgs = { word };
			cursor = LgNlApplication.database.query("bladwijzer",
					TableColumns.bladwijzerColumns(), selection.toString(),
					selectionArgs, null, null, null);

			if (cursor.getCount() > 0)
				foundBookmark = true;
			cursor.close();
		}
		return foundBookmark;
	}

	/**
	 * Exact match on the word; when several rows match, only the first becomes foundWordRecord,
	 * which is cleared first so a failed search never leaves a stale record.
	 */
	public static boolean findWord(StringBuilder word) {
		foundWord = false;
		foundWordRecord = null;
		selection.setLength(0);

		if (word.length() > 0) {
			selection.append("woord = ?");
			String[] selectionArgs = { word.toString() };
			cursor = LgNlApplication.database.query("woorden",
					TableColumns.wordColumns(), selection.toString(),
					selectionArgs, null, null, null);

			if (cursor.getCount() > 0) {
				foundWord = true;
				cursor.moveToFirst();
				foundWordRecord = cursorToWord(cursor);
			}
			cursor.close();
		}
		return foundWord;
	}

	/**
	 * Reads bookmark columns by name in the order the Word constructor expects; the column names
	 * mirror those written by bookmarkValues.
	 */
	public static Word cursorToBookmark(Cursor cursor) {
		return new Word(cursor.getLong(cursor.getColumnIndex("_id")),
				cursor.getString(cursor.getColumnIndex("woord")), cursor
						.getString(cursor.getColumnIndex("startlg")), cursor
						.getString(cursor.getColumnIndex("klinkeruitspr")),
				cursor.getInt(cursor.getColumnIndex("bklemtoonlg")), cursor
						.getString(cursor.getColumnIndex("bngklank")), cursor
						.getString(cursor.getColumnIndex("bnkklank")), cursor
						.getString(cursor.getColumnIndex("kltoon")), cursor
						.getString(cursor.getColumnIndex("altkltoon")), cursor
						.getString(cursor.getColumnIndex("brontaal")), cursor
						.getString(cursor.getColumnIndex("ster")), cursor
						.getString(cursor.getColumnIndex("opmerking")));
	}

	/**
	 * Reads word columns by name: twelve lgstart ints numbered 2 to 13, then thirteen sjwalg
	 * strings numbered 1 to 13, then stress, sound and language fields.
	 */
	public static Word cursorToWord(Cursor cursor) {
		return new Word(cursor.getLong(cursor.getColumnIndex("_id")),
				cursor.getString(cursor.getColumnIndex("woord")), cursor
						.getInt(cursor.getColumnIndex("lgstart2")), cursor
						.getInt(cursor.getColumnIndex("lgstart3")), cursor
						.getInt(cursor.getColumnIndex("lgstart4")), cursor
						.getInt(cursor.getColumnIndex("lgstart5")), cursor
						.getInt(cursor.getColumnIndex("lgstart6")), cursor
						.getInt(cursor.getColumnIndex("lgstart7")), cursor
						.getInt(cursor.getColumnIndex("lgstart8")), cursor
						.getInt(cursor.getColumnIndex("lgstart9")), cursor
						.getInt(cursor.getColumnIndex("lgstart10")), cursor
						.getInt(cursor.getColumnIndex("lgstart11")), cursor
						.getInt(cursor.getColumnIndex("lgstart12")), cursor
						.getInt(cursor.getColumnIndex("lgstart13")), cursor
						.getString(cursor.getColumnIndex("sjwalg1")), cursor
						.getString(cursor.getColumnIndex("sjwalg2")), cursor
						.getString(cursor.getColumnIndex("sjwalg3")), cursor
						.getString(cursor.getColumnIndex("sjwalg4")), cursor
						.getString(cursor.getColumnIndex("sjwalg5")), cursor
						.getString(cursor.getColumnIndex("sjwalg6")), cursor
						.getString(cursor.getColumnIndex("sjwalg7")), cursor
						.getString(cursor.getColumnIndex("sjwalg8")), cursor
						.getString(cursor.getColumnIndex("sjwalg9")), cursor
						.getString(cursor.getColumnIndex("sjwalg10")), cursor
						.getString(cursor.getColumnIndex("sjwalg11")), cursor
						.getString(cursor.getColumnIndex("sjwalg12")), cursor
						.getString(cursor.getColumnIndex("sjwalg13")), cursor
						.getInt(cursor.getColumnIndex("klemtoonlg")), cursor
						.getString(cursor.getColumnIndex("ngklank")), cursor
						.getString(cursor.getColumnIndex("nkklank")), cursor
						.getString(cursor.getColumnIndex("kltoon")), cursor
						.getString(cursor.getColumnIndex("altkltoon")), cursor
						.getString(cursor.getColumnIndex("brontaal")), cursor
						.getInt(cursor.getColumnIndex("aantallg")));
	}

	/**
	 * Builds one bookmark row; the keys are the same column names cursorToBookmark reads, so a
	 * saved bookmark can be rebuilt.
	 */
	private static ContentValues bookmarkValues(String word, String startLg,
			String klinkerUitspraak, int klemtoonLg, String bngklank,
			String bnkklank, String kltoon, String altKltoon, String brontaal,
			String ster, String opmerking) {
		ContentValues values = new ContentValues();

		values.put("woord", word);
		values.put("startlg", startLg);
		values.put("klinkeruitspr", klinkerUitspraak);
		values.put("bklemtoonlg", klemtoonLg);
		values.put("bngklank", bngklank);
		values.put("bnkklank", bnkklank);
		values.put("kltoon", kltoon);
		values.put("altkltoon", altKltoon);
		values.put("brontaal", brontaal);
		values.put("ster", ster);
		values.put("opmerking", opmerking);
		return values;
	}

	/**
	 * Returns an open cursor over all bookmarks sorted by word; the caller owns it and must close
	 * it.
	 */
	public static Cursor getAllBookmarks() {

		orderBy.setLength(0);
		orderBy.append("woord");

		// execute:
		cursor = LgNlApplication.database.query("bladwijzer",
				TableColumns.bladwijzerColumns(), null, null, null, null,
				orderBy.toString());

		return cursor;
	}

	/**
	 * A null or empty word lists all words; otherwise a substring match, e.g. "hui" becomes
	 * "%hui%" and matches "thuis". Both branches sort case-insensitively, cap at 2000 rows and
	 * return an open cursor.
	 */
	public static Cursor searchWords(String word) {
		orderBy.setLength(0);
		orderBy.append("woord");
		orderBy.append(" COLLATE NOCASE");

		if (word == null || word.length() == 0) {
			cursor = LgNlApplication.database.query("woorden",
					TableColumns.wordColumns(), null, null, null, null,
					orderBy.toString(), queryLimit);
		} else {
			selection.setLength(0);
			selection.append("woord LIKE ?");
			// A % or _ inside word also acts as a LIKE wildcard.
			String likeCondition = "%" + word + "%";
			String[] selectionArgs = { likeCondition };

			cursor = LgNlApplication.database.query("woorden",
					TableColumns.wordColumns(), selection.toString(),
					selectionArgs, null, null, orderBy.toString(), queryLimit);
		}
		return cursor;
	}

	/**
	 * Returns -1 when the word is already bookmarked, so each word is stored at most once;
	 * otherwise the insert's result.
	 */
	public static long insertBookmark(Word bookmark, int startLgType) {

		if (!hasBookmark(bookmark.word)) {

			// set some derived parameters:
			bookmark.updateDerivedStrings(startLgType);

			ContentValues values = bookmarkValues(bookmark.word,
					bookmark.breakString, bookmark.codeString,
					bookmark.stressPosition, bookmark.bngklankText,
					bookmark.bnkklankText, bookmark.stressLetters,
					bookmark.altStressLetters, bookmark.sourceLanguage,
					bookmark.starredText, bookmark.notes);

			return LgNlApplication.database.insert("bladwijzer", null, values);
		} else
			return -1;
	}

	/**
	 * Returns the number of deleted rows; by default the row is matched by its id.
	 */
	public static int deleteBookmark(long rowId, String word, int dialogContext) {
		selection.setLength(0);
		selection.append("_id = ?");
		String[] selectionArgs = { Long.toString(rowId) };

		// in contexts 0 and 1 the bookmark is identified by its word:
		if (dialogContext == 0 || dialogContext == 1) {
			selection.setLength(0);
			selection.append("woord = ?");
			// Reuses the single placeholder so both branches bind exactly one argument.
			selectionArgs[0] = word;
		}
		return LgNlApplication.database.delete("bladwijzer",
				selection.toString(), selectionArgs);
	}

	/**
	 * Only the starred text and notes are written, matched by rowId; returns the number of rows
	 * updated.
	 */
	public static int updateBookmark(Word bookmark) {
		// set some derived parameters:
		bookmark.updateDerivedStrings(2);

		selection.setLength(0);
		selection.append("_id = ?");
		String[] selectionArgs = { Long.toString(bookmark.rowId) };

		ContentValues values = new ContentValues();
		values.put("ster", bookmark.starredText);
		values.put("opmerking", bookmark.notes);

		return LgNlApplication.database.update("bladwijzer", values,
				selection.toString(), selectionArgs);
	}
}
