/*
 * Runs a dictionary search through WordDao with a cleaned key, keeps the rows that pass the
 * optional starts-with and ends-with filters, and stores them in results numbered from zero with
 * their bookmark state. searching and searched let callers poll, and markStale clears searched
 * only when no search is running. Every search ends by reloading the bookmark list with
 * WordLoader.load on the same thread.
 */
package app.hyphen;

import android.database.Cursor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.Word;

// ---------------------
// Search for a specific word.
// ---------------------
public abstract class WordSearcher
{
    private static Cursor cursor;
    private static Word current;
    private static int index = 0;
    private static boolean matches = false;
    public static ArrayList results = new ArrayList();
    public static boolean searching = false;
    public static boolean searched = false;

    public static void search( String searchKey, boolean startsWith, boolean endsWith )
    {
        searching = true;
        searched = false;
        String key = normalizeQuery( searchKey );
        results.clear();
        cursor = WordDao.searchWords( key );
        index = 0;

        if ( cursor.getCount() > 0 )
        {
            cursor.moveToFirst();

            while ( ! cursor.isAfterLast() )
            {
                current = WordDao.cursorToWord( cursor );
                matches = false;

                // With both flags the word must start and end with the key; with one flag only
                // that end is checked; with neither, every row from searchWords is kept.
                if ( startsWith )
                {
                    if ( current.word.toLowerCase().startsWith( key ) )
                    {
                        if (! endsWith)
                        { matches = true; }

                        else
                        {
                            if ( current.word.toLowerCase().endsWith( key ) )
                            { matches = true; }
                        }
                    }
                }

                else
                {
                    if ( endsWith )
                    {
                        if ( current.word.toLowerCase().endsWith( key ) )
                        { matches = true; }
                    }

                    else
                    { matches = true; }
                }

                if ( matches )
                {
                    // position counts matching rows only, so it runs from 0 without gaps.
                    current.position = index;
                    current.selected = WordDao.hasBookmark( current.word );
                    results.add( current );
                    index = index + 1;
                }

                cursor.moveToNext();
            }
        }

        cursor.close();
        searched = true;
        searching = false;
        // searched is already true here, so results may be read while this bookmark reload still
        // runs.
        WordLoader.load();
    }

    public static void markStale()
    { if ( ! searching ) searched = false; }

    private static String normalizeQuery( String source )
    {
        StringBuilder result = new StringBuilder( 100 );
        // Encoding to UTF-8 and decoding back leaves well-formed text unchanged.
        byte[] buffer = source.getBytes( StandardCharsets.UTF_8 );
        String encoded = new String( buffer, StandardCharsets.UTF_8 );
        result.append( encoded.trim() );

        for ( int i = 0; i < result.length(); i++ )
        {
            final char c = result.charAt( i );

            // Listed symbols and spaces are removed, so ' (Zee) huis ' becomes 'zeehuis' after
            // trimming, removal and lowercasing.
            if ( ( "!?:;|#%()[]/{}<>@^*~\\".indexOf( c ) > -1 ) || ( c == ' ' ) )
            {
                result.replace( i, i + 1, "" );
                i--;                // Recheck the character that moved into this position.
            }
        }

        return result.toString().trim().toLowerCase();
    }
}
