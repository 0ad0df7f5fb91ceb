/*
 * Checks Hyphenator end to end and the pattern rules of SyllablePatterns, reading the results from
 * Hyphenator's static fields after each call.
 */
package app.hyphen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.Word;

/** The hyphenation engine on the shipped dictionary, opened by LgNlApplication as at a start. */
@RunWith(RobolectricTestRunner.class)
public class HyphenatorTest {

    private static List<String> words(List<?> entries) {
        List<String> result = new ArrayList<>();
        // Every entry is cast to Word, so a list holding anything else fails the test with a
        // ClassCastException.
        for (Object entry : entries) result.add(((Word) entry).word);
        return result;
    }

    @Test
    public void hyphenatesDictionaryWordsCompoundsPatternsAndShortWords() {
        // Indent 1 turns each gap between words into a space plus &nbsp;, as the expected output
        // shows. Minimum 2 keeps words of two or more syllables.
        Hyphenator.hyphenate("Lettergrepen huisdeur, dorpshuis ladenkast tafel a zingen denken", 1, 2, true);

        assertEquals("L<u>e</u>t·t<b>e</b>r·gre·p<b>e</b>n &nbsp;h<u>ui</u>s·deur, &nbsp;d<u>o</u>rps·huis &nbsp;"
                + "l<u>a</u>·d<b>e</b>n·kast &nbsp;ta·fel &nbsp;a &nbsp;z<u>i</u><i>n·g</i><b>e</b>n &nbsp;"
                + "d<u>e</u><i>n·k</i><b>e</b>n", Hyphenator.output.toString());
        // Longest first by dictionary syllable count; a pattern word has no count and comes last.
        assertEquals(List.of("lettergrepen", "ladenkast", "denken", "dorpshuis", "huisdeur", "zingen", "tafel"),
                words(Hyphenator.selectedEntries));
        assertEquals(7, Hyphenator.allEntries.size());
        assertEquals(true, Hyphenator.ready);

        // Minimum 3 drops the two-syllable tafel and the one-syllable words. With longestFirst
        // false, the selection comes back in alphabetical order.
        Hyphenator.hyphenate("lettergrepen tafel ladenkast kabouter huis huis ik", 0, 3, false);
        assertEquals(List.of("kabouter", "ladenkast", "lettergrepen"), words(Hyphenator.selectedEntries));
        assertEquals(7, Hyphenator.allEntries.size());
        // A short word outside the dictionary is kept whole.
        assertTrue(Hyphenator.output.toString().endsWith("huis huis ik"));
    }

    @Test
    public void keepsTheSourceLanguageAndStressLettersOfForeignWords() {
        Hyphenator.hyphenate("restaurant computer", 0, 1, false);
        // With longestFirst false the entries are alphabetical, so computer comes before
        // restaurant.
        Word computer = (Word) Hyphenator.selectedEntries.get(0);
        Word restaurant = (Word) Hyphenator.selectedEntries.get(1);
        assertEquals("com·p<u>u</u>·t<b>e</b>r", computer.syllabified);
        assertEquals("en", computer.sourceLanguage);
        assertEquals("u", computer.stressLetters);
        assertEquals("res·tau·r<u>a</u>nt", restaurant.syllabified);
        assertEquals("fr", restaurant.sourceLanguage);
        assertEquals("ant", restaurant.stressLetters);
        assertEquals("au", restaurant.altStressLetters);
    }

    @Test
    public void patternRulesSplitWordsOutsideTheDictionary() {
        // Each case hits one RegionFinder rule. In dorpsstraat the infix sst is found at index 4,
        // and offset 1 puts the split at 5, giving dorps-straat. In logische the ending ische
        // starts at 3, and offset 1 splits at 4.
        assertEquals("ver-haal", SyllablePatterns.markBreaks(new StringBuilder("verhaal")).toString());
        assertEquals("waar-heid", SyllablePatterns.markBreaks(new StringBuilder("waarheid")).toString());
        assertEquals("slaap-ka-mer", SyllablePatterns.markBreaks(new StringBuilder("slaapkamer")).toString());
        assertEquals("licht-je", SyllablePatterns.markBreaks(new StringBuilder("lichtje")).toString());
        // theater is an exception word matched at the start. Offset 3 places the split at the a,
        // between the two vowels.
        assertEquals("the-a-ter", SyllablePatterns.markBreaks(new StringBuilder("theater")).toString());
        assertEquals("lo-gi-sche", SyllablePatterns.markBreaks(new StringBuilder("logische")).toString());
        assertEquals("dorps-straat", SyllablePatterns.markBreaks(new StringBuilder("dorpsstraat")).toString());
        assertEquals("me-tho-de", SyllablePatterns.markBreaks(new StringBuilder("methode")).toString());
        // The stem ijs starts at index 4 with offset 0, and a vowel lies before it, so room and
        // ijs separate.
        assertEquals("room-ijs", SyllablePatterns.markBreaks(new StringBuilder("roomijs")).toString());
        // A 'y' next to a 'y', and a run of twelve consonants.
        assertEquals("nyys-so-nen", SyllablePatterns.markBreaks(new StringBuilder("nyyssonen")).toString());
        assertEquals("a-brrrrrrrrrrra", SyllablePatterns.markBreaks(new StringBuilder("abrrrrrrrrrrra")).toString());
        // A lone consonant that may neither close nor open a syllable opens the next one.
        assertEquals(4, DutchHyphenRules.computeHyphenation(new StringBuilder("taka'a"), 4, 4)[2]);
    }
}
