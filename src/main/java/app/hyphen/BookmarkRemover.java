/*
 * Deletes a bookmark by row id and word through WordDao, passing the caller's dialog context, with
 * busy raised and ready cleared until the call returns.
 */
package app.hyphen;

import model.Word;

// ---------------------
// Remove a word from the bookmarks.
// ---------------------
public abstract class BookmarkRemover
{
    public static boolean busy = false;
    public static boolean ready = false;

    public static void remove( Word editedWord, int dialogContext )
    {
        busy = true;
        ready = false;
        WordDao.deleteBookmark( editedWord.rowId, editedWord.word, dialogContext );
        ready = true;
        busy = false;
    }
}
