/*
 * Splits a word into syllables and returns it with '-' between them. markBreaks gives each letter
 * a mark in the shared marks array by running fixed word lists, RegionFinder ranges, prefix, stem
 * and cluster tables, then per-letter vowel and consonant rules, in a set order. setMark never
 * overwrites a mark already at 100 or -100, so the first rule to fix a letter wins. Tentative
 * marks are then rounded to start or non-start, the starts are collected, and the letters between
 * them are joined with the separator. Every helper reads and writes the static letters, marks and
 * vowel-bound fields that markBreaks resets.
 */
package app.hyphen;

/**
 * All state is static and reset at each markBreaks call, so calls must not overlap. markBreaks
 * returns the shared result builder, which the next call clears.
 */
public abstract class SyllablePatterns {
    private static StringBuilder workBuffer = new StringBuilder(200);
    private static StringBuilder tempBuffer = new StringBuilder(100);
    private static StringBuilder extraBuffer = new StringBuilder(200);
    private static StringBuilder[] partBuffers = new StringBuilder[100];
    private static StringBuilder result = new StringBuilder(100);
    private static StringBuilder shortWordText = new StringBuilder(100);
    private static StringBuilder letters = new StringBuilder(100);
    private static StringBuilder letterTypes = new StringBuilder(100);
    /**
     * Syllable start positions in word order, filled from marks and read back to build the result;
     * syllableCount is the number of entries in use.
     */
    private static int[] syllableStarts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // per letter: 100 starts a syllable, -100 never does, other values are tentative
    private static int[] marks = new int[300];
    /**
     * firstVowel and lastVowel bound the vowel span that markBreaks finds; wordLength is the
     * letter count of the current word.
     */
    private static int firstVowel = -1, wordLength;
    /**
     * matchIndex and matchLength are scratch values shared by the table-matching helpers and
     * overwritten on each lookup.
     */
    private static int lastVowel = -1, spareIndex = -1, matchIndex, matchLength;
    private static boolean foundFirstVowel, foundLastVowel;
    /**
     * Written between syllables in the result, and also the character the cleanup loops compare
     * against.
     */
    private static char separator = '-';
    private static int defaultLeft = 2, defaultRight = 2;
    private static int defaultOffset = 0;
    private static int syllableCount;

    /**
     * For each vowel in the first-to-last vowel span whose next vowel is not adjacent, passes the
     * consonant run from i+1 to the letter before that next vowel to
     * DutchHyphenRules.computeHyphenation, then applies the returned from, to, identifier and mark
     * as a range.
     */
    private static void splitVowelGaps() {
        int i;
        for (i = firstVowel; i <= lastVowel; i++)
            if (SyllableUtils.isVowelAt(letters.toString(), i)) {
                int next = SyllableUtils.nextVowelIndex(letters.toString(), i);
                if (next > i + 1) {
                    int end = SyllableUtils.nextVowelIndex(letters.toString(), i) - 1;
                    int[] region = DutchHyphenRules.computeHyphenation(letters, i + 1, end);
                    markRange(region[0], region[1], region[2], region[3]);
                }
            }
    }

    /**
     * True for vowel, three consonants, vowel, with index at the first consonant.
     */
    private static boolean hasThreeConsonantGap(int index) {
        return SyllableUtils.isVowelAt(letters.toString(), index - 1)
                && SyllableUtils.isConsonantAt(letters.toString(), index)
                && SyllableUtils.isConsonantAt(letters.toString(), index + 1)
                && SyllableUtils.isConsonantAt(letters.toString(), index + 2)
                && SyllableUtils.isVowelAt(letters.toString(), index + 3);
    }

    /**
     * Returns -1 for indexes outside the word, so the split helpers' below-50 checks pass at the
     * word edges.
     */
    private static int markAt(int index) {
        return (index > -1) && (index < letters.length())
                ? marks[index]
                : -1;
    }

    /**
     * True when the two letters at index are ei or ij; false at the last letter, where no pair
     * fits.
     */
    private static boolean isEiOrIj(int index) {
        if (index + 1 >= letters.length()) return false;
        boolean found = letters.substring(index, index + 2).equals("ei")
                || letters.substring(index, index + 2).equals("ij");
        return found;
    }

    /**
     * Holds the onset position last tested by a three- or four-consonant split.
     */
    private static int onsetIndex = -1;

    /**
     * Bounds-checked test for an exact mark value; false outside the word.
     */
    private static boolean hasMark(int index, int value) {
        return (index > -1)
                && (index < letters.length())
                && (marks[index] == value);
    }

    /**
     * For words of exactly four letters, a listed word fixes a start two letters after where it is
     * found and fixes both neighbours as non-starts. For erop: found 0, split 2, so 1:-100, 2:100,
     * 3:-100, giving er-op because index 0 is already a start.
     */
    private static void markFourLetterWords(StringBuilder input) {
        int j, found, split;
        String[] words = new String[]{"onaf", "erop", "eraf", "erin", "alom"};
        int[] offsets = new int[]{2, 2, 2, 2, 2};
        int[] region = new int[]{0, 0, 0, 0};
        if (input.length() == 4) {
            for (j = 0; j < 5; j++) {
                found = input.indexOf(words[j]);
                if (found > -1) {
                    split = found + offsets[j];
                    region[2] = split;
                    region[3] = 100;
                    region[0] = split - 1;
                    region[1] = split + 1;
                    markRange(region[0], region[1], region[2], region[3]);
                }
            }
        }
    }

    /**
     * "vanaf" with offset 3 fixes index 3 as the only start among 0–4, giving "van-af". Index 0
     * was already fixed as a start by markBreaks.
     */
    private static void markFiveLetterWords(StringBuilder input) {
        // With length 5, found == 0 means the whole word equals the entry; the entries are
        // distinct, so at most one range is applied.
        int j, found, split;
        String[] words = new String[]{"vanaf", "alsof", "engel", "micro", "macro", "bonje", "natje", "patje", "rotje", "dutje", "nogal", "ineen", "opeen", "zodra", "eraan", "eruit", "volop"};
        int[] offsets = new int[]{3, 3, 2, 2, 2, 3, 3, 2, 3, 3, 3, 2, 2, 2, 2, 2, 3};
        int[] region = new int[]{0, 0, 0, 0};
        if (input.length() == 5) {
            for (j = 0; j < 17; j++) {
                found = input.indexOf(words[j]);
                if (found == 0) {
                    split = found + offsets[j];
                    region[2] = split;
                    region[3] = 100;
                    region[0] = 0;
                    region[1] = 4;
                    markRange(region[0], region[1], region[2], region[3]);
                }
            }
        }
    }

    /**
     * A stem found anywhere and followed by a consonant gets fixed marks over its letters. Its
     * first letter and the letter at its starts entry become starts, the rest become non-starts,
     * and the letter after the stem starts. For kerst at 0 with a consonant at 5: 0:100, 1 to
     * 4:-100, 5:100.
     */
    private static void markStemPrefixes(StringBuilder input) {
        int j, mark, i;
        String[] stems = new String[]{"begro", "gebrui", "begrij", "kerst"};
        int[] starts = new int[]{2, 2, 2, 0};
        for (j = 0; j < 4; j++) {
            matchIndex = input.indexOf(stems[j]);
            matchLength = stems[j].length();
            if (matchIndex > -1)
                if (SyllableUtils.isConsonantAt(input.toString(), matchIndex + matchLength)) {
                    for (i = 0; i < matchLength; i++) {
                        mark = (i == starts[j]) || (i == 0) ? 100 : (-100);
                        setMark(matchIndex + i, mark);
                    }
                    setMark(matchIndex + matchLength, 100);
                }
        }
    }

    /**
     * A cluster found after the first letter and ending before the last letter fixes the letter at
     * its splits entry as its only start, so ngstschr splits as ngst plus schr.
     */
    private static void markConsonantClusters(StringBuilder input) {
        int j;
        String[] clusters = new String[]{"ngstschr", "rnstchr", "chtstschr", "chtstb"};
        int[] splits = new int[]{4, 4, 5, 5};
        for (j = 0; j < 4; j++) {
            matchIndex = input.indexOf(clusters[j]);
            if (matchIndex > 0) {
                matchLength = clusters[j].length();
                if (matchIndex + matchLength < wordLength)
                    for (int i = 0; i < matchLength; i++)
                        setMark(matchIndex + i, i == splits[j] ? 100 : -100);
            }
        }
    }

    /**
     * A prefix at the word start makes the letter after it a start and its last letter a
     * non-start. When its last two letters are consonants, the second-last also becomes a
     * non-start. For ont: 3:100, 2:-100, and since n and t are consonants, 1:-100.
     */
    private static void markPrefixes(StringBuilder input) {
        int j;
        String[] prefixes = new String[]{"ont", "euro", "tegen", "vice", "ex"};
        for (j = 0; j < 5; j++) {
            matchIndex = input.indexOf(prefixes[j]);
            if (matchIndex == 0) {
                setMark(prefixes[j].length(), 100);
                setMark(prefixes[j].length() - 1, -100);
                if (SyllableUtils.isConsonantAt(input.toString(), prefixes[j].length() - 1))
                    if (SyllableUtils.isConsonantAt(input.toString(), prefixes[j].length() - 2))
                    { setMark(prefixes[j].length() - 2, -100); }
            }
        }
    }

    /**
     * Applies only when the prefix begins the word and is followed by a consonant. The letter
     * after the prefix is fixed as a start. The range from the last prefix letter (or the
     * second-last, when both are consonants) up to the next vowel gets non-start marks. If
     * nextVowelIndex gives -1 or less, the range ends at the prefix length. For con with the next
     * vowel at 5: from 2, giving 2:-100, 3:100, 4:-100, 5:-100.
     */
    private static void markLongPrefixes(StringBuilder input) {
        int j, length, nextVowel, from;
        String[] prefixes = new String[]{"maand", "pro", "staats", "con"};
        for (j = 0; j < 4; j++) {
            matchIndex = input.indexOf(prefixes[j]);
            length = prefixes[j].length();
            if (matchIndex == 0) if (SyllableUtils.isConsonantAt(input.toString(), length)) {
                nextVowel = SyllableUtils.nextVowelIndex(input.toString(), length);
                if (nextVowel <= -1) nextVowel = length;
                setMark(length, 100);
                from = length - 1;
                if (SyllableUtils.isConsonantAt(input.toString(), from))
                    if (SyllableUtils.isConsonantAt(input.toString(), length - 2)) from--;
                markRange(from, nextVowel, length, 100);
            }
        }
    }

    /**
     * Steps run in a fixed order and setMark keeps the first ±100 written, so an earlier rule
     * overrides any later one for the same letter.
     */
    public static StringBuilder markBreaks(StringBuilder input) {
        int i;
        foundFirstVowel = false;
        firstVowel = -1;
        foundLastVowel = false;
        lastVowel = -1;
        spareIndex = -1;
        onsetIndex = -1;
        matchIndex = 0;
        matchLength = 0;
        syllableCount = 0;
        for (i = 0; i < 20; i++) syllableStarts[i] = 0;
        result.setLength(0);
        letters.setLength(0);
        letters.insert(0, input);
        letterTypes.setLength(0);
        wordLength = letters.length();
        int j, index, mark;
        // Words of up to two letters skip every rule and are returned whole.
        if (wordLength > 2) {
            // 0 means undecided; a letter still at 0 or below after every rule is rounded to a
            // non-start.
            for (i = 0; i < wordLength; i++) marks[i] = 0;
            for (i = 0; i < wordLength; i++) {
                // Index 0 is fixed before the first-vowel loop runs, so that loop's -100 cannot
                // undo it and the result always starts with a syllable at 0.
                if (i == 0) setMark(i, 100);
                if (SyllableUtils.isVowelAt(letters.toString(), i)) if (!foundFirstVowel) {
                    // Letters up to and including the first vowel become non-starts, so no break
                    // falls before the first vowel.
                    for (j = 0; j <= i; j++) setMark(j, -100);
                    foundFirstVowel = true;
                    firstVowel = i;
                }
                if (SyllableUtils.isVowelAt(letters.toString(), i)) letterTypes.append('k');
                else
                    if (SyllableUtils.isConsonantAt(letters.toString(), i)) letterTypes.append('m');
                    else letterTypes.append('x');
            }
            // The fixed word lists run before the vowel-bound and region rules, so their marks
            // take precedence.
            markFourLetterWords(input);
            markFiveLetterWords(input);
            for (i = wordLength - 1; i >= 0; i--)
                if (SyllableUtils.isVowelAt(letters.toString(), i)) if (!foundLastVowel) {
                    // No letter after the last vowel can start a syllable; setMark ignores index
                    // wordLength.
                    for (j = i + 1; j <= wordLength; j++)
                    { setMark(j, -100); }
                    foundLastVowel = true;
                    lastVowel = i;
                }
            // move back to the first vowel of the last vowel group
            for (i = lastVowel; i > firstVowel; i--)
                if (SyllableUtils.isVowelAt(letters.toString(), i))
                    if (SyllableUtils.isConsonantAt(letters.toString(), i - 1)) {
                        lastVowel = i;
                        break;
                    }
            // Each RegionFinder call returns from, to, identifier and mark for markRange, and an
            // identifier of -1 applies nothing. Their order sets which region wins on overlap.
            int[] region = RegionFinder.prefixRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            // Runs only when the last vowel group begins more than one letter after the first
            // vowel.
            if (lastVowel - firstVowel > 1) splitVowelGaps();
            region = RegionFinder.suffixRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.compoundRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.clusterRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.exceptionRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.endingRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.infixRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.foreignRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            region = RegionFinder.stemRegion(input);
            markRange(region[0], region[1], region[2], region[3]);
            // The prefix, stem and cluster tables come after the regions, so they fill only
            // letters the regions left unfixed.
            markPrefixes(input);
            markLongPrefixes(input);
            markStemPrefixes(input);
            markConsonantClusters(input);
            for (i = 0; i < wordLength; i++) {
                // An umlaut right after a vowel starts a new syllable, splitting the two vowels.
                if (SyllableUtils.isUmlautAt(letters, i))
                    if (SyllableUtils.isVowelAt(letters.toString(), i - 1)) {
                        setMark(i, 100);
                        setMark(i - 1, -100);
                    }
                // A doubled vowel other than ee keeps the two letters and the one after them
                // together, and starts the next syllable at i+3.
                if (SyllableUtils.isVowelAt(letters.toString(), i))
                    if (SyllableUtils.isVowelAt(letters.toString(), i + 1))
                        if (SyllableUtils.sameCharAt(letters, i, i + 1))
                            if (input.charAt(i) != 'e') {
                                setMark(i + 1, -100);
                                setMark(i + 2, -100);
                                setMark(i + 3, 100);
                            }

                // In ia, the a starts a new syllable.
                if (SyllableUtils.isVowelAt(letters.toString(), i))
                    if (SyllableUtils.isVowelAt(letters.toString(), i + 1))
                        if (input.charAt(i) == 'i')
                            if (input.charAt(i + 1) == 'a')
                            { setMark(i + 1, 100); }

                if (isDoubleVowel(i)) setMark(i + 1, -100);
                // A hyphen or apostrophe ends its syllable, and the letter after it starts the
                // next one.
                if (SyllableUtils.isCharAt(input.toString(), i, '-'))
                { setMark(i, -100); setMark(i + 1, 100); }
                if (SyllableUtils.isCharAt(input.toString(), i, '\''))
                { setMark(i, -100); setMark(i + 1, 100); }

                // ei and ij stay together; a vowel right after the pair starts a new syllable.
                if (isEiOrIj(i)) {
                    setMark(i + 1, -100);
                    if (SyllableUtils.isVowelAt(letters.toString(), i + 2)) setMark(i + 2, 100);
                }
            }
            // Consonant splits run last, so they only fill letters no earlier rule fixed. A single
            // consonant between vowels becomes a start.
            for (i = 0; i < wordLength; i++) {
                if (SyllableUtils.isConsonantAt(letters.toString(), i))
                    if (SyllableUtils.isVowelAt(letters.toString(), i - 1))
                        if (SyllableUtils.isVowelAt(letters.toString(), i + 1)) splitSingleConsonant(i);
                // splitTwoConsonants may leave tentative ±90 marks, which a later split in this
                // loop can still overwrite.
                if (SyllableUtils.isConsonantAt(letters.toString(), i))
                    if (SyllableUtils.isConsonantAt(letters.toString(), i + 1))
                        if (SyllableUtils.isVowelAt(letters.toString(), i - 1))
                            if (SyllableUtils.isVowelAt(letters.toString(), i + 2)) splitTwoConsonants(i);
                if (hasThreeConsonantGap(i)) splitThreeConsonants(i);
                if (hasFourConsonantGap(i)) splitFourConsonants(i);
            }
            // Rounds tentative marks: 90 becomes 100, while -90 and 0 become -100.
            for (i = 0; i < wordLength; i++) {
                mark = marks[i];
                if ((mark != 100) && (mark != -100))
                    if (mark > 0) marks[i] = 100;
                    else marks[i] = -100;
            }
            // Starts are collected in word order, with index 0 first.
            for (i = 0; i < wordLength; i++)
                if (marks[i] == 100) syllableStarts[syllableCount++] = i;
            // Each syllable runs from its start to the letter before the next start; the last one
            // runs to the word end.
            for (i = 0; i < syllableCount; i++) {
                int start = syllableStarts[i];
                if (i < (syllableCount - 1)) {
                    mark = syllableStarts[i + 1] - 1;
                    // A hyphen is fixed as the last letter of its syllable, so it is dropped here
                    // rather than printed beside the separator.
                    if (letters.charAt(mark) == '-') mark--;
                    if (i == 0) result.insert(0, letters.substring(start, mark + 1));
                    else result.append(letters.substring(start, mark + 1));
                    result.append(separator);
                }
                else {
                    index = wordLength - 1;
                    result.append(letters.substring(start, index + 1));
                }
            }
            i = 0;
            // Removes any '-' right before a separator; not advancing after a delete also
            // collapses longer runs.
            while (i < (result.length() - 1)) {
                if (result.charAt(i) == '-' && result.charAt(i + 1) == separator) result.deleteCharAt(i);
                else i++;
            }
            // An umlaut right after a separator is replaced by the plain vowel at the same index
            // in vowels, so ë becomes e. The loop starts at 2 because a separator cannot come
            // before index 1.
            String umlauts = "äëïöü";
            String vowels = "aeiou";
            for (i = 2; i < result.length(); i++) {
                index = umlauts.indexOf(result.charAt(i));
                if (index > -1)
                    if (result.charAt(i - 1) == separator) result.replace(i, i + 1, vowels.substring(index, index + 1));
            }
        }
        else result.insert(0, letters.toString());
        return result;
    }

    /**
     * Marks of 100 and -100 are final; only undecided or tentative values are overwritten, and
     * indexes outside the word are ignored.
     */
    private static void setMark(int i, int mark) {
        if ((i > -1) && (i < letters.length()))
            if ((marks[i] != 100) && (marks[i] != -100)) { marks[i] = mark; }
    }

    /**
     * Inclusive range. identifier gets identifierMark and every other letter its negation.
     * markRange(2, 5, 3, 100) gives 2:-100, 3:100, 4:-100, 5:-100.
     */
    private static void markRange(int from, int to, int identifier, int identifierMark) {
        // An identifier of -1 means the rule found nothing, so no mark is written.
        if (identifier > -1)
            for (; from <= to; from++) {
                if (from == identifier) setMark(from, identifierMark);
                else setMark(from, identifierMark * (-1));
            }
    }

    // two-letter vowel sounds, except where the next letter forms "iee", "ieu" or "eee"
    private static boolean isDoubleVowel(int i) {
        String[] pairs = new String[]{"oe", "ui", "ie", "oo", "uu", "ee", "aa"};
        if (i + 1 >= letters.length()) return false;
        for (int k = 0; k < 7; k++) {
            // Each pair is two letters long, so finding the two-letter substring in it means an
            // exact match.
            if (pairs[k].indexOf(letters.substring(i, i + 2)) > -1) {
                if (SyllableUtils.isCharAt(letters.toString(), i + 1, 'e')) {
                    if (SyllableUtils.isCharAt(letters.toString(), i, 'i'))
                        if (SyllableUtils.isCharAt(letters.toString(), i + 2, 'e')
                                || SyllableUtils.isCharAt(letters.toString(), i + 2, 'u')) return false;
                    if (SyllableUtils.isCharAt(letters.toString(), i, 'e'))
                        if (SyllableUtils.isCharAt(letters.toString(), i + 2, 'e')) return false;
                }
                return true;
            }
        }
        return false;
    }

    private static void splitThreeConsonants(int i) {
        if (markAt(i) < 50) // only where no syllable start is fixed yet
            if (markAt(i + 1) < 50)
                if (markAt(i + 2) < 50) {
                    if (markAt(i + 3) < 50) {
                        // If isValidOnset accepts position i+2 with length 2, the start goes to
                        // i+1; otherwise it goes to i+2. The rest of i to i+3 becomes non-starts.
                        onsetIndex = i + 2;
                        if (DutchHyphenRules.isValidOnset(letters, i + 2, 2)) markRange(i, i + 3, i + 1, 100);
                        else { markRange(i, i + 3, i + 2, 100); }
                    }
                }
    }

    private static void splitTwoConsonants(int i) {
        // A consonant already fixed as a start keeps the next consonant in its syllable.
        if (hasMark(i, 100)) setMark(i + 1, -100);

        if (markAt(i) < 50)
            if (markAt(i + 1) < 50)
                if (markAt(i + 2) < 50) {
                    // A doubled consonant splits between its two letters, so the second one
                    // starts.
                    if (SyllableUtils.sameCharAt(letters, i, i + 1)) {
                        setMark(i, -100);
                        setMark(i + 1, 100);
                        setMark(i + 2, -100);
                    }
                    else { // not the same char
                        // Different consonants get only tentative marks: a start at i+1, or at i
                        // when i+1 is already a non-start, with the vowel at i+2 set to -90.
                        if (hasMark(i + 1, -100)) setMark(i, 90);
                        else { setMark(i, -90); setMark(i + 1, 90); }
                        setMark(i + 2, -90);
                    }
                }
    }

    private static void splitSingleConsonant(int i) {
        if (markAt(i) < 50)
            if (markAt(i + 1) < 50) {
                // The consonant goes with the following vowel, becoming the start of the next
                // syllable.
                setMark(i, 100);
                setMark(i + 1, -100);
            }
    }

    private static void splitFourConsonants(int i) {
        if (markAt(i) < 50)
            if (markAt(i + 1) < 50)
                if (markAt(i + 2) < 50)
                    if (markAt(i + 3) < 50)
                        if (markAt(i + 4) < 50) {
                            // Tests the onset from i+3 with length 3, then length 2, placing the
                            // start at i+1, then i+2, or else i+3.
                            onsetIndex = i + 3;
                            if (DutchHyphenRules.isValidOnset(letters, onsetIndex, 3)) markRange(i, i + 4, i + 1, 100);
                            else if (DutchHyphenRules.isValidOnset(letters, onsetIndex, 2)) markRange(i, i + 4, i + 2, 100);
                            else { markRange(i, i + 4, i + 3, 100); }
                        }
    }

    /**
     * True for vowel, four consonants, vowel, with i at the first consonant.
     */
    private static boolean hasFourConsonantGap(int i) {
        return SyllableUtils.isVowelAt(letters.toString(), i - 1)
                && SyllableUtils.isConsonantAt(letters.toString(), i)
                && SyllableUtils.isConsonantAt(letters.toString(), i + 1)
                && SyllableUtils.isConsonantAt(letters.toString(), i + 2)
                && SyllableUtils.isConsonantAt(letters.toString(), i + 3)
                && SyllableUtils.isVowelAt(letters.toString(), i + 4);
    }
}
