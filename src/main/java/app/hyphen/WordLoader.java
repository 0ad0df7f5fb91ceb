/*
 * Reads every bookmark row from WordDao into the static entries list as Word objects numbered from
 * zero, either by a direct call to load or off the main thread as an AsyncTask. loading and loaded
 * let callers poll, and containsWord refuses to answer while a load runs.
 */
package app.hyphen;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import model.Word;

// ---------------------
// Load all bookmarked words.
// ---------------------
public class WordLoader extends AsyncTask<Void, Void, Void>
{
    private static Cursor cursor;
    private static Word current;
    private static int index = 0;
    private static boolean pending = false;
    public static ArrayList entries = new ArrayList();
    public static boolean loading = false;
    public static boolean loaded = false;

    public static boolean containsWord( String needle )
    {
        int i;
        int j;
        // While loading, the list may be partial, so the answer is false; an empty list also gives
        // false.
        if ( loading || ( entries.size() == 0 ) ) return false;
        j = entries.size();

        for ( i = 0; i < j; i++ )
        {
            // Exact, case-sensitive match on the word field.
            if ( ( ( Word ) entries.get( i ) ).word.equals( needle ) ) return true;
        }

        return false;
    }

    public static void load()
    {
        loading = true;
        loaded = false;
        entries.clear();
        cursor = WordDao.getAllBookmarks();
        index = 0;

        // With a null cursor the list stays empty, but loaded is still set.
        if ( cursor!= null )
        {
            if ( cursor.getCount() > 0 )
            {
                cursor.moveToFirst();

                while ( ! cursor.isAfterLast() )
                {
                    current = WordDao.cursorToBookmark( cursor );
                    current.position = index;
                    entries.add( current );
                    index = index + 1;
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        loaded = true;
        loading = false;
    }

    /**
     * Leaves loaded set while a load runs, so that load's own result is not marked stale.
     */
    public static void markStale()
    { if ( ! loading ) loaded = false; }

    // Runs load off the main thread; the bookmarks screen polls loaded.
    @Override
    protected Void doInBackground( Void... params )
    {
        load();
        return null;
    }

    public static void addEntry( Word entry )
    {
        // Entries added here get no position.
        entries.add( entry );
    }
}
