package app.hyphen;

import model.Word;

// ---------------------
// Insert a new word.
// ---------------------
public abstract class WordInserter
{
    public static boolean busy = false;
    public static boolean ready = false;

    public static void insert( Word newWord )
    {
        // busy and ready let a polling caller tell when the bookmark write has finished.
        busy = true;
        ready = false;
        WordDao.updateBookmark( newWord );
        ready = true;
        busy = false;
    }
}
