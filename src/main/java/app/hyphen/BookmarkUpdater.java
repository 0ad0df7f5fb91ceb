package app.hyphen;

import model.Word;

// ---------------------
// Save the star and notes of an edited bookmark.
// ---------------------
public abstract class BookmarkUpdater
{
    public static boolean busy = false;
    public static boolean ready = false;

    /**
     * Only the database row changes here; unlike BookmarkInserter, nothing is added to the
     * in-memory bookmark list.
     */
    public static void update( Word editedWord )
    {
        // busy and ready let a polling caller tell when the bookmark write has finished.
        busy = true;
        ready = false;
        WordDao.updateBookmark( editedWord );
        ready = true;
        busy = false;
    }
}
