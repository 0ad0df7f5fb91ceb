/*
 * Checks the dictionary search in WordSearcher. The helper runs a search and maps the shared
 * static results list to plain words. The start and end flags each narrow the matches, and a key
 * with no match gives an empty list.
 */
package app.hyphen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.Word;

@RunWith(RobolectricTestRunner.class)
public class WordSearcherTest {

    private static List<String> search(String key, boolean startsWith, boolean endsWith) {
        WordSearcher.search(key, startsWith, endsWith);
        List<String> result = new ArrayList<>();
        for (Object entry : WordSearcher.results) result.add(((Word) entry).word);
        return result;
    }

    @Test
    public void findsDictionaryWordsNarrowedByStartAndEnd() {
        // The key " (Deur)", with a space, brackets and a capital, still finds "deur" and the
        // words that contain it.
        assertEquals(List.of("deur", "deurbel", "voordeur"), search(" (Deur)", false, false));
        assertEquals(List.of("deur", "deurbel"), search("deur", true, false));
        assertEquals(List.of("deur", "voordeur"), search("deur", false, true));
        assertEquals(List.of("deur"), search("deur", true, true));
        assertEquals(List.of(), search("xyz", false, false));
        assertEquals(true, WordSearcher.searched);
    }
}
