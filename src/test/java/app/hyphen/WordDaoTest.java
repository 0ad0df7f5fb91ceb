/*
 * Checks bookmark storage in the app database under Robolectric. Words are first split by
 * Hyphenator, then stored, updated and deleted with WordDao, and read back with WordLoader. The
 * table is emptied first because the counts below assume no earlier rows. Each step relies on the
 * rows left by the steps before it.
 */
package app.hyphen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.Word;
import studio.talvatec.lettergrepen.nl.ui.LgNlApplication;

@RunWith(RobolectricTestRunner.class)
public class WordDaoTest {

    /**
     * Takes the first entry of Hyphenator's shared static list selectedEntries, so the result
     * holds only until the next hyphenate call. The arguments 0, 1 and false are passed as they
     * stand.
     */
    private static Word hyphenated(String text) {
        Hyphenator.hyphenate(text, 0, 1, false);
        return (Word) Hyphenator.selectedEntries.get(0);
    }

    @Test
    public void bookmarksAreInsertedUpdatedLoadedAndDeleted() {
        LgNlApplication.database.delete("bladwijzer", null, null);
        Word word = hyphenated("zingen");
        long rowId = WordDao.insertBookmark(word, 0);
        assertTrue(rowId > 0);
        // A second insert of the same word returns -1 instead of a row id, so a word is stored at
        // most once.
        assertEquals(-1, WordDao.insertBookmark(hyphenated("zingen"), 0));
        assertTrue(WordDao.hasBookmark("zingen"));

        WordLoader.load();
        assertEquals(1, WordLoader.entries.size());
        Word bookmark = (Word) WordLoader.entries.get(0);
        assertEquals(rowId, bookmark.rowId);
        assertEquals("z<u>i</u>n·g<b>e</b>n", bookmark.syllabified);
        assertEquals(2, bookmark.getSyllableCount());
        assertTrue(bookmark.isSelected());
        assertEquals("", bookmark.notes);

        bookmark.notes = "een werkwoord";
        assertEquals(1, WordDao.updateBookmark(bookmark));
        WordLoader.load();
        assertEquals("een werkwoord", ((Word) WordLoader.entries.get(0)).notes);
        assertTrue(WordLoader.containsWord("zingen"));

        // From the text and words screens (contexts 0 and 1) a bookmark goes by its word.
        assertEquals(1, WordDao.deleteBookmark(-1, "zingen", 0));
        assertFalse(WordDao.hasBookmark("zingen"));

        // From the bookmarks screen (context 2) it goes by its row id.
        long second = WordDao.insertBookmark(hyphenated("computer"), 0);
        // Row id second + 1 matches no row, so nothing is deleted even though the word matches. In
        // context 2 only the row id selects the row.
        assertEquals(0, WordDao.deleteBookmark(second + 1, "computer", 2));
        assertEquals(1, WordDao.deleteBookmark(second, "computer", 2));
        WordLoader.load();
        assertEquals(0, WordLoader.entries.size());
        // The loaded flag is set even when the load finds no rows.
        assertTrue(WordLoader.loaded);

        WordDao.insertBookmark(hyphenated("deur"), 0);
        WordLoader.load();
        assertEquals(1, ((Word) WordLoader.entries.get(0)).getSyllableCount());
    }
}
