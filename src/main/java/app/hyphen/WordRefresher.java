package app.hyphen;

import model.Word;

// ---------------------
// Remove a word from the bookmarks.
// ---------------------
public abstract class WordRefresher
{
    public static boolean busy = false;
    public static boolean ready = false;

    public static void refresh( Word editedWord, int update )
    {
        // Flags bracket the delete so callers can poll for its completion.
        busy = true;
        ready = false;
        WordDao.deleteBookmark( editedWord.rowId, editedWord.word, update );
        ready = true;
        busy = false;
    }
}
