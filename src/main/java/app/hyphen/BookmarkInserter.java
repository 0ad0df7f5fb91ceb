/*
 * Saves a bookmark through WordDao, with busy raised and ready cleared until the call returns.
 */
package app.hyphen;

import model.Word;

// ---------------------
// Bookmark a word.
// ---------------------
public abstract class BookmarkInserter
{
    public static boolean busy = false;
    public static boolean ready = false;

    public static void insert( Word editedWord, int status )
    {
        busy = true;
        ready = false;
        WordDao.insertBookmark( editedWord, status );

        // Only status 1 also adds the word to the loaded bookmark list.
        if ( status == 1 )
        { WordLoader.addEntry( editedWord );}

        ready = true;
        busy = false;
    }
}
