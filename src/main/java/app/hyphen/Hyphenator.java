/*
 * Splits a text into runs of letters, hyphenates each run of two or more letters, and builds a
 * marked-up copy of the text in output plus Word entries in allEntries and selectedEntries.
 * hyphenate scans the text, flushWord cuts out each word and hyphenWord splits it. A whole
 * dictionary match is used directly; otherwise the longest dictionary prefix whose rest is found
 * (directly or after a linking n or s) or has no vowel gives the split; failing that, pattern
 * breaks are used. applyRules merges each part's breaks, schwas, stress and language into shared
 * static state read by HyphenationUtils. Because all state is static, only one hyphenation may run
 * at a time.
 */
package app.hyphen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import model.Word;
import render.HyphenationUtils;

// -----------------------------------------------------------------------------------------------------------
// The "engine" that does the actual hyphenation, using the dictionary data.
// -----------------------------------------------------------------------------------------------------------
public abstract class Hyphenator
{
    /**
     * Number of &nbsp; entities written after every space copied to output; zero writes none.
     */
    private static int indent;
    /**
     * Lowest score an entry needs to enter selectedEntries; the score is the syllable count, or
     * the number of '·' marks when no count is known.
     */
    private static int minScore = 2;
    /**
     * When true, selectedEntries is ordered by syllable count, highest first, instead of
     * alphabetically.
     */
    private static boolean sortByScore = false;
    private static StringBuilder text = new StringBuilder( 3000 );         // The complete text to be hyphenated.
    private static StringBuilder word = new StringBuilder( 100 );          // The current word to hyphenate.
    private static StringBuilder result = new StringBuilder( 200 );        // The hyphenation result of the current word.
    /**
     * Lowercase form of word; prefix and suffix are cut from it while head and tail are cut from
     * word at the same indices.
     */
    private static StringBuilder lowerWord = new StringBuilder( 100 );     // Used to compare with the dictionary entries.
    private static StringBuilder prefix = new StringBuilder( 100 );        // Prefix part of the word.
    private static StringBuilder suffix = new StringBuilder( 100 );        // Suffix part of the word.
    private static StringBuilder head = new StringBuilder( 100 );          // Part of the original word with matching prefix.
    private static StringBuilder tail = new StringBuilder( 100 );          // Part of the original word with no matching prefix.
    /**
     * Break pattern from SyllablePatterns.markBreaks in which each '-' marks a break; only used
     * when no dictionary split was found.
     */
    private static StringBuilder hyphenChars = new StringBuilder( 200 );
    public static StringBuilder output = new StringBuilder( 5000 );
    public static StringBuilder placeholder = new StringBuilder( "dummy" );
    public static ArrayList allEntries = new ArrayList();
    /**
     * Holds the same Word objects as allEntries, so setting a flag through one list also sets it
     * in the other.
     */
    public static ArrayList selectedEntries = new ArrayList();
    private static boolean inLetter = false;
    private static boolean inWord = false;
    /**
     * Index of the first letter of the current word in text; applyRules also uses it to look past
     * the word for the een rule.
     */
    private static int wordStart = -1;
    private static boolean flushing = false;
    private static int wordEnd = -1;
    /**
     * Schwa flag per syllable of the first or only part; applyRules copies one flag per syllable,
     * so a part holds at most 13 syllables.
     */
    private static boolean [] schwas = new boolean [ 13 ];
    /**
     * Stressed syllable of the first part as given by the dictionary, or -1 for none.
     */
    private static int stressedSyllable = -1;
    /**
     * Syllable count of the first part; second-part syllables are stored from this index on.
     */
    private static int splitCount = 0;
    private static boolean [] secondSchwas = new boolean[ 13 ];            // Schwa flags of the second part, if present.
    private static int secondStressedSyllable = -1;
    private static int offset = 0;
    /**
     * Syllable break offsets across the whole word, the first part's as given and the second
     * part's shifted by hyphenPos; the 30 slots bound the combined count.
     */
    private static int [] positions = new int [ 30 ];
    private static boolean [] wordSchwas = new boolean [ 30 ];
    private static StringBuilder language = new StringBuilder( 10 );         // Source language of the current word (part).
    /**
     * Stress letters collected from non-Dutch parts only.
     */
    private static StringBuilder stressLetters = new StringBuilder( 50 );
    private static StringBuilder altStressLetters = new StringBuilder( 50 );
    private static int partLength = 0;
    /**
     * Character index in the lowercase word where the second part starts, or -1 when no '·'
     * separates the parts.
     */
    private static int hyphenPos = -1;
    /**
     * Set when a linking n or s sits between the parts, which moves the second part one character
     * to the right.
     */
    private static boolean hasInsertedDash = false;
    private static boolean hasHyphen = false;
    /**
     * busy is true while hyphenate runs; ready and done turn true only after output and both lists
     * are complete.
     */
    public static boolean busy = false;
    public static boolean ready = false;
    public static boolean done = false;
    private static final StringBuilder prefixDe = new StringBuilder( "de" );
    private static final StringBuilder prefixEen = new StringBuilder( "een" );
    private static final StringBuilder prefixZe = new StringBuilder( "ze" );
    private static final StringBuilder suffixIken = new StringBuilder( "iken" );
    private static final StringBuilder suffixIgen = new StringBuilder( "igen" );
    private static final StringBuilder suffixIsch = new StringBuilder( "isch" );
    private static final StringBuilder separator = new StringBuilder( " - " );
    /**
     * Language code of a Dutch part; Dutch parts never add stress letters.
     */
    private static final StringBuilder prefixNl = new StringBuilder( "nl" );
    private static final StringBuilder prefixGe = new StringBuilder( "ge" );
    private static final StringBuilder prefixBe = new StringBuilder( "be" );
    private static final StringBuilder prefixHer = new StringBuilder( "her" );
    private static final StringBuilder prefixVer = new StringBuilder( "ver" );
    private static final StringBuilder prefixOnt = new StringBuilder( "ont" );
    private static final StringBuilder emptyText = new StringBuilder( "" );
    private static final int [] zeroPositions = { 0 };

    // Reset all session variables.
    private static void resetState()
    {
        // Only per-run buffers and lists are cleared here; per-word buffers are reset in
        // hyphenWord and applyRules.
        text.setLength( 0 );
        word.setLength( 0 );
        result.setLength( 0 );
        lowerWord.setLength( 0 );
        prefix.setLength( 0 );
        suffix.setLength( 0 );
        output.setLength( 0 );
        inLetter = false;
        inWord = false;
        wordStart = 0;
        flushing = false;
        wordEnd = 0;
        allEntries.clear();
        selectedEntries.clear();
    }

    // Indicate which entries are known bookmarked words.
    private static void markValidEntries()
    {
        int i;
        // With an empty selection this returns before allEntries is visited, so allEntries is then
        // left unmarked.
        int j = selectedEntries.size();
        if ( j == 0 )
        {
            return;
        }

        for ( i = 0; i < j; i++ )
        {
            // The flag is recomputed as true or false from WordDao.hasBookmark and never kept from
            // before.
            if ( WordDao.hasBookmark( ( ( Word ) selectedEntries.get( i ) ).word ) )
                ( ( Word ) selectedEntries.get( i ) ).selected = true;
            else
                ( ( Word ) selectedEntries.get( i ) ).selected = false;
        }

        j = allEntries.size();
        if ( j == 0 )
        {
            return;
        }

        // allEntries repeats the selected objects and adds those below minScore, so this pass also
        // covers the rest.
        for ( i = 0; i < j; i++ )
        {
            if ( WordDao.hasBookmark( ( ( Word ) allEntries.get( i ) ).word ) )
                ( ( Word ) allEntries.get( i ) ).selected = true;
            else
                ( ( Word ) allEntries.get( i ) ).selected = false;
        }
    }

    // Clear the ready flag, unless a hyphenation is running.
    public static void clearReadyFlag()
    { if ( ! busy ) ready = false; }

    // Sort the simplified word list.
    private static void sortEntries( boolean sortByScore )
    {
        // Only the comparator depends on sortByScore.
        Collections.sort( selectedEntries, sortByScore ?
        new Comparator<Word>()
        {
            // Longest first: a word with 4 syllables sorts before one with 3, and equal counts
            // fall back to case-insensitive alphabetical order.
            @Override
            public int compare( Word left, Word right )
            {
                if ( left.getSyllableCount() == right.getSyllableCount() )
                {
                    return left.getWord().compareToIgnoreCase( right.getWord() );
                }
                else
                {
                    // right minus left is negative when left has more syllables, which puts left
                    // first.
                    return ( right.getSyllableCount() - left.getSyllableCount() );
                }
            }
        } :
        new Comparator<Word>()
        {
            @Override
            public int compare( Word left, Word right )
            {
                return left.getWord().compareToIgnoreCase( right.getWord() );
            }
        } );
    }

    // Start the hyphenation process.
    public static void hyphenate( String originalText, int indentSpaces, int minimum, boolean longestFirst )
    {
        // Flags go up first so pollers ignore the lists while they are rebuilt; clearReadyFlag
        // does nothing until busy drops again.
        busy = true;
        ready = false;
        done = false;
        resetState();
        indent = indentSpaces;
        minScore = minimum;
        sortByScore = longestFirst;
        // The text is normalized once, and all later indices, including wordStart, refer to this
        // normalized copy.
        text.append( SyllableUtils.normalizeWord( originalText ) );

        for ( int i = 0; i < text.length(); i++ )
        {
            // SyllableUtils.isLetter alone decides word boundaries; any other character ends the
            // current word and is copied to output unchanged.
            inLetter = SyllableUtils.isLetter( text.charAt( i ) );

            if ( inLetter )
            {
                if ( ! inWord )
                {
                    wordStart = i;
                    inWord = true;
                }
            }
            else
            {
                if ( inWord )
                {
                    wordEnd = i - 1;
                    flushWord();
                }

                output.append( text.charAt( i ) );

                if ( ( text.charAt( i ) == ' ' ) && ( indent > 0 ) )
                {
                    // Example: with indent 2, each space is followed by two &nbsp; entities.
                    for ( int j = 0; j < indent; j++ ) output.append( "&nbsp;" );
                }
            }
        }

        // A text ending in a letter has no separator to flush its last word, so it is flushed
        // here.
        if ( inWord )
        {
            wordEnd = text.length() - 1;
            flushWord();
        }

        // Sorting and bookmark marking wait until every word is flushed, and ready is raised last
        // so readers only see final lists.
        sortEntries( sortByScore );
        markValidEntries();
        done = true;
        ready = true;
        busy = false;
    }

    // Apply the dictionary data and the special prefix rules to a (part of a) word.
    private static void applyRules( StringBuilder word, int [] positions, boolean [] partSchwas, int stress, int syllables,
            String partLanguage, String partStressLetters, String partAltStressLetters, int part, boolean found )
    {
        if ( part == 1 )
        {
            // Part 1 starts a new split, so values from an earlier prefix attempt are cleared;
            // hyphenWord may call part 1 several times for one word.
            language.setLength( 0 );
            stressLetters.setLength( 0 );
            altStressLetters.setLength( 0 );
            partLength = 0;
            splitCount = 0;
            stressedSyllable = -1;
            offset = 0;
            secondStressedSyllable = -1;
            // A longer prefix tried before this one may have filled slots that this part does not.
            Arrays.fill( schwas, false );
            Arrays.fill( wordSchwas, false );
            Arrays.fill( Hyphenator.positions, 0 );
        }

        if ( part == 1 )
        {
            // Example: a first part of 2 syllables and a second of 3 give splitCount 2, offset 3
            // and partLength 5.
            splitCount = syllables;
            partLength = splitCount;
        }
        else
        {
            offset = syllables;
            partLength = splitCount + offset;
        }

        if ( part == 1 )
        {
            for ( int i = 0; i < syllables; i++ )
            {
                schwas[ i ] = partSchwas[ i ];
                wordSchwas[ i ] = partSchwas[ i ];
            }
        }
        else
        {
            // Second-part flags go into secondSchwas from 0 and into wordSchwas from splitCount,
            // which is slots 2 to 4 in the example above.
            for ( int i = splitCount; i < partLength; i++ )
            {
                secondSchwas[ i - splitCount ] = partSchwas[ i - splitCount ];
                wordSchwas[ i ] = partSchwas[ i - splitCount ];
            }
        }

        if ( SyllableUtils.sameText( word, prefixEen ) )
        {
            // For "een" as the first part, its vowel is no schwa (the numeral) when the next character
            // is punctuation or the word is followed by " of ", " van " or " en ".
            if ( ( ( text.length() - wordStart ) > 3 ) && ( part == 1 ) )
            {
                // wordStart+3 is the first character after een, and each indexOf test needs the
                // first ' of ', ' van ' or ' en ' from wordStart to begin exactly there.
                if ( SyllableUtils.isPunctuationAt( text, wordStart + 3 ) )
                {
                    schwas[ 0 ] = false;
                    wordSchwas[ 0 ] = false;
                }
                else if ( text.indexOf( " of ", wordStart ) == ( wordStart + 3 ) )
                {
                    schwas[ 0 ] = false;
                    wordSchwas[ 0 ] = false;
                }
                else if ( ( text.indexOf( " van ", wordStart ) == ( wordStart + 3 ) ) ||
                        ( text.indexOf( " en ", wordStart ) == ( wordStart + 3 ) ) )
                {
                    schwas[ 0 ] = false;
                    wordSchwas[ 0 ] = false;
                }
            }

            // An "een" that is only the first part of the word is never a schwa.
            if (( part == 1 ) && ! found)
            {
                schwas[ 0 ] = false;
                wordSchwas[ 0 ] = false;
            }
        }

        if ( ( part == 1 ) && ! found )
        {
            // A de or ze first part that is not a whole-word match loses the schwa on its first
            // syllable.
            if ( SyllableUtils.sameText( word, prefixDe ) || SyllableUtils.sameText( word, prefixZe ) )
            {
                schwas[ 0 ] = false;
                wordSchwas[ 0 ] = false;
            }
        }

        if ( ! found )
        {
            // These prefixes are never stressed, so stressedSyllable stays -1.
            if ( ( part == 1 ) && ( SyllableUtils.sameText( word, prefixGe ) || SyllableUtils.sameText( word, prefixBe ) ||
                    SyllableUtils.sameText( word, prefixHer ) || SyllableUtils.sameText( word, prefixVer ) ||
                    SyllableUtils.sameText( word, prefixOnt ) ) )
            { stressedSyllable = -1; }             // A prefix carries no stress.

            else if ( ( part == 1 ) && ( syllables == 1 ) && schwas[ 0 ] )
            { stressedSyllable = -1; }             // A one-syllable schwa carries no stress.

            else if ( part == 1 )
            { stressedSyllable = stress; }

            else
            {
                // A compound keeps one stress: the second part's stress is used only when the
                // first part has none.
                if ( stressedSyllable > -1 )
                { secondStressedSyllable = -1; }
                else
                { secondStressedSyllable = stress; }
            }
        }

        // A whole-word match always keeps the dictionary stress, since the stress rules above only
        // run when found is false.
        if ( ( part == 1 ) && found )
        { stressedSyllable = stress; }

        if ( part == 1 )
        {
            for ( int i = 0; i < syllables; i++ )
            {
                // First-part breaks are already relative to the word start, and hyphenPos becomes
                // the first part's length, for example 4 for a four-letter prefix.
                Hyphenator.positions[ i ] = positions[ i ];
            }

            hyphenPos = word.length();
        }
        else
        {
            if ( hasInsertedDash )
                hyphenPos = hyphenPos + 1;

            for ( int i = splitCount; i < partLength; i++ )
            {
                // Example: a 4-letter prefix plus a linking s gives hyphenPos 5, so a second-part
                // break at 2 is stored as 7.
                Hyphenator.positions[ i ] = positions[ i - splitCount ] + hyphenPos;
            }
        }

        if ( ! partLanguage.contentEquals( prefixNl ) )
        {
            if ( part == 1 )
            {
                language.append( partLanguage );
                if ( partStressLetters.length() > 0 ) stressLetters.append( partStressLetters );
                if ( partAltStressLetters.length() > 0 ) altStressLetters.append( partAltStressLetters );
            }
            else
            {
                if ( partLanguage.contentEquals( prefixNl ) )
                { }

                else
                {
                    // A Dutch first part gives way: its code is dropped and the second part's
                    // language and letters are taken as they are.
                    if ( SyllableUtils.sameText( language, prefixNl ) ) language.setLength( 0 );

                    if ( language.length() == 0 )
                    {
                        language.append( partLanguage );
                        if ( partStressLetters.length() > 0 ) stressLetters.append( partStressLetters );
                        if ( partAltStressLetters.length() > 0 ) altStressLetters.append( partAltStressLetters );
                    }

                    else
                    {
                        // After a non-Dutch first part, the second part's language replaces it and
                        // the letter groups are joined, so 'a' and 'o' give 'a - o'.
                        language.setLength( 0 );
                        language.append( partLanguage );
                        if ( partStressLetters.length() > 0 )
                        {
                            if ( stressLetters.length() > 0 ) stressLetters.append( separator );
                            stressLetters.append( partStressLetters );
                        }

                        if ( partAltStressLetters.length() > 0 )
                        {
                            if ( altStressLetters.length() > 0 ) altStressLetters.append( separator );
                            altStressLetters.append( partAltStressLetters );
                        }
                    }
                }
            }
        }

        else
        {
            // A Dutch part records its code only as first part; a Dutch second part leaves the
            // first part's language as it is.
            if ( part == 1 ) language.append( partLanguage );
        }
    }

    // Process a word, and create a hyphenated result string.
    private static void hyphenWord()
    {
        int wordLength = word.length();
        boolean found = false;
        // This local done shadows the static flag of the same name and only ends the prefix
        // search.
        boolean done = false;
        boolean hasNs = false;
        boolean asJoin = false;             // The linkage with two elements.
        lowerWord.setLength( 0 );
        lowerWord.append( word.toString().toLowerCase() );
        // Each successful findWord is followed by reads of WordDao.foundWordRecord, so no other
        // lookup may come between a find and the reads that use it.
        found = WordDao.findWord( lowerWord );
        result.setLength( 0 );
        hasInsertedDash = false;
        hasHyphen = false;

        // The per-word arrays are cleared in full so a shorter word does not inherit flags or
        // breaks from the word before it.
        for ( int i = 0; i < 13; i++ )
        {
            schwas[ i ] = false;
            secondSchwas[ i ] = false;
        }

        for ( int i = 0; i < 30; i++ )
        {
            wordSchwas[ i ] = false;
            positions[ i ] = 0;
        }

        stressedSyllable = -1;
        secondStressedSyllable = -1;
        language.setLength( 0 );
        stressLetters.setLength( 0 );
        altStressLetters.setLength( 0 );
        partLength = 0;

        if ( found )
        {
            applyRules( lowerWord, WordDao.foundWordRecord.syllableBreaks, WordDao.foundWordRecord.syllableFlags,
                    WordDao.foundWordRecord.stressPosition, WordDao.foundWordRecord.syllableCount, WordDao.foundWordRecord.sourceLanguage,
                    WordDao.foundWordRecord.stressLetters, WordDao.foundWordRecord.altStressLetters, 1, found );
            // Markup is built from the original-case word, so output keeps the capitals of the
            // text.
            result.append( HyphenationUtils.markupText( word.toString(), WordDao.foundWordRecord.syllableBreaks, schwas, stressedSyllable,
                    WordDao.foundWordRecord.bngklankFlag, WordDao.foundWordRecord.bnkklankFlag, WordDao.foundWordRecord.syllableCount, found ) );

            addEntry( result, HyphenationUtils.computeVowelCodes( lowerWord.toString(), positions, schwas, false, -1 ),
                    language, stressLetters, altStressLetters, partLength, stressedSyllable,true );
        }

        else
        {
            // Prefixes are tried from the full length down to two letters, longest first, in two
            // passes; only the second pass allows a linking n or s.
            int end = wordLength;

            while ( ! ( done || asJoin ) )
            {
                result.setLength( 0 );
                prefix.setLength( 0 );
                prefix.append( lowerWord.substring( 0, end ) );

                if ( WordDao.findWord( prefix ) )
                {
                    result.setLength( 0 );
                    suffix.setLength( 0 );
                    head.setLength( 0 );
                    tail.setLength( 0 );
                    tail.append( word.substring( end, lowerWord.length() ) );
                    head.append( word.substring( 0, end ) );
                    // The prefix is applied and marked up before the suffix lookup overwrites
                    // foundWordRecord; if the suffix then fails, the next shorter prefix repeats
                    // this work.
                    applyRules( prefix, WordDao.foundWordRecord.syllableBreaks, WordDao.foundWordRecord.syllableFlags,
                            WordDao.foundWordRecord.stressPosition, WordDao.foundWordRecord.syllableCount, WordDao.foundWordRecord.sourceLanguage,
                            WordDao.foundWordRecord.stressLetters, WordDao.foundWordRecord.altStressLetters, 1, false );
                    result.append( HyphenationUtils.markupText( head.toString(), WordDao.foundWordRecord.syllableBreaks, schwas, stressedSyllable,
                            WordDao.foundWordRecord.bngklankFlag, WordDao.foundWordRecord.bnkklankFlag, WordDao.foundWordRecord.syllableCount, found ) );
                    suffix.append( lowerWord.substring( end, lowerWord.length() ) );

                    // A vowel-less rest is appended unmarked to the prefix with no '·' and ends
                    // the search as a one-part join.
                    if ( SyllableUtils.hasNoVowel( suffix.toString() ) )
                    {
                        result.append( tail );
                        asJoin = true;
                    }

                    else
                    {
                        if ( WordDao.findWord( suffix ) )
                        {
                            hasHyphen = true;
                            result.append( "·" );
                            applyRules( suffix, WordDao.foundWordRecord.syllableBreaks, WordDao.foundWordRecord.syllableFlags,
                                    WordDao.foundWordRecord.stressPosition,
                                    WordDao.foundWordRecord.syllableCount, WordDao.foundWordRecord.sourceLanguage,
                                    WordDao.foundWordRecord.stressLetters,
                                    WordDao.foundWordRecord.altStressLetters, 2, false );
                            // The tail is marked with the second part's own flags and stress so
                            // they do not mix with the first part's.
                            result.append( HyphenationUtils.markupText( tail.toString(), WordDao.foundWordRecord.syllableBreaks, secondSchwas,
                                    secondStressedSyllable, WordDao.foundWordRecord.bngklankFlag, WordDao.foundWordRecord.bnkklankFlag, WordDao.foundWordRecord.syllableCount, found ) );
                            asJoin = true;
                        }

                        else
                        {
                            // Only in the second pass: a rest starting with n or s is retried
                            // without that letter, so prefix + s + a dictionary word can still
                            // split.
                            if ( hasNs && ( ( suffix.charAt( 0 ) == 'n' ) || ( suffix.charAt( 0 ) == 's' ) ) )
                            {
                                suffix.setLength( 0 );
                                suffix.append( lowerWord.substring( end + 1, lowerWord.length() ) );

                                if ( WordDao.findWord( suffix ) )
                                {
                                    hasInsertedDash = true;
                                    hasHyphen = true;
                                    // The linking letter is copied from the original word and
                                    // placed before the '·', so it shows with the first part.
                                    result.append( word.substring( end, end + 1 ) );
                                    result.append( "·" );
                                    tail.setLength( 0 );
                                    tail.append( word.substring( end + 1 ) );
                                    applyRules( suffix, WordDao.foundWordRecord.syllableBreaks, WordDao.foundWordRecord.syllableFlags,
                                            WordDao.foundWordRecord.stressPosition,
                                            WordDao.foundWordRecord.syllableCount, WordDao.foundWordRecord.sourceLanguage,
                                            WordDao.foundWordRecord.stressLetters,
                                            WordDao.foundWordRecord.altStressLetters, 2, false );
                                    result.append( HyphenationUtils.markupText( tail.toString(), WordDao.foundWordRecord.syllableBreaks, secondSchwas,
                                            secondStressedSyllable, WordDao.foundWordRecord.bngklankFlag, WordDao.foundWordRecord.bnkklankFlag, WordDao.foundWordRecord.syllableCount, found ) );
                                    asJoin = true;
                                }
                            }
                        }
                    }
                }

                end = end - 1;

                // Example: for a 5-letter word each pass tries prefixes of length 5, 4, 3 and 2;
                // the first pass restarts with hasNs set and the second sets done.
                if ( ( end == 0 ) || ( end < 2 ) )
                {
                    if ( hasNs ) done = true;
                    else
                    {
                        hasNs = true;
                        end = wordLength;
                    }
                }
            }

            if ( asJoin )
            {
                // Without a hyphen between the parts, a hyphen position of -1 tells
                // computeVowelCodes there is no join point.
                if ( ! hasHyphen ) hyphenPos = -1;
                addEntry( result, HyphenationUtils.computeVowelCodes( lowerWord.toString(), positions, wordSchwas,
                        hasHyphen, hyphenPos ), language, stressLetters, altStressLetters, partLength, stressedSyllable,true );
            }

            else
            {
                result.setLength( 0 );
                hyphenChars.setLength( 0 );
                hyphenChars.insert( 0, SyllablePatterns.markBreaks( lowerWord ) );

                // Each '-' becomes '·' and every other character takes the next character of the
                // original word, keeping its case; a pattern 'ka-mer' for 'Kamer' yields 'Ka·mer'.
                for ( int i = 0, j = 0; i < hyphenChars.length(); i++ )
                {
                    if ( hyphenChars.charAt( i ) == '-' )
                    { result.append( "·" ); }
                    else if ( j < word.length() )
                    {
                        result.append( word.charAt( j ) );
                        j = j + 1;
                    }
                }

                // Pattern entries have no syllable count, so addEntry scores them by their '·'
                // marks, and 'Ka·mer' scores 1.
                addEntry( result, zeroPositions, emptyText, emptyText, emptyText, -1, -1, false);
            }
        }
    }

    // For processing a complete word.
    private static void flushWord()
    {
        flushing = true;

        // A one-letter word is copied as it is and gets no entry.
        if ( wordEnd == wordStart )
        { output.append( text.charAt( wordEnd ) ); }

        else
        {
            word.setLength( 0 );
            word.append( text.substring( wordStart, wordEnd + 1 ) );
            hyphenWord();
            // result holds the marked-up word that hyphenWord left there.
            output.append( result );
        }

        // Word tracking is reset so the next letter seen by hyphenate starts a new word.
        inWord = false;
        wordStart = 0;
        flushing = false;
        wordEnd = 0;
    }

    // Add an entry to the simplified word list.
    private static void addEntry( StringBuilder word, int [] vowelCodes, StringBuilder language, StringBuilder stressLetters,
                                  StringBuilder altStressLetters, int syllables, int stressedSyllable, boolean found )
    {
        // Example: syllables 3 scores 3, while syllables -1 with 'Ka·mer' counts one '·' and
        // scores 1.
        int score = ( syllables > 0 ? syllables : SyllableUtils.countChar( word, "·" ) );
        // The entry's key is the marked-up text with tags stripped and lowercased, and the
        // marked-up text is kept alongside it.
        Word newEntry = new Word( SyllableUtils.stripTags( word, true ).toString().toLowerCase(), word.toString(),
                vowelCodes, language.toString(), stressLetters.toString(), altStressLetters.toString(), syllables, stressedSyllable, found );
        // Every entry goes to allEntries, even one scoring below minScore or with empty text.
        allEntries.add( newEntry );

        if ( ( score >= minScore ) && ( word.length() > 0 ) )
        {
            // contains relies on Word.equals, so whatever that method treats as equal is listed
            // only once.
            if ( ! selectedEntries.contains( newEntry ) )
            {
                selectedEntries.add( newEntry );
            }
        }
    }
}
