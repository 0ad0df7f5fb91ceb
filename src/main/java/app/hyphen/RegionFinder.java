package app.hyphen;

/**
 * Dutch syllable rules for SyllablePatterns.markBreaks. Each finder returns {from, to, identifier,
 * mark} for markRange: the letter at identifier starts a syllable and the other letters of the
 * range don't. The first listed part that applies wins; identifier -1 means that no rule applies.
 */
public abstract class RegionFinder {
    /**
     * Where find looks for a part: at the word start, at the word end, or anywhere after the first
     * letter.
     */
    private static final int AT_START = 0, AT_END = 1, INSIDE = 2;

    /**
     * Prefixes at the word start, split off when a consonant follows: "ver-haal", "be-richt".
     */
    public static int[] prefixRegion(StringBuilder word) {
        String[] prefixes = new String[]{"ver", "ont", "her", "mis", "be", "ge"};
        // Each offset is its prefix's length, so the split falls on the letter right after the
        // prefix: "verhaal" gives split 3, the h.
        int[] offsets = new int[]{3, 3, 3, 3, 2, 2};
        int[] region = find(word, prefixes, offsets, AT_START);
        // Before a vowel the prefix isn't split off: "beamen" gives no region, because the letter
        // after "be" is an a.
        if (region[2] > -1 && !SyllableUtils.isConsonantAt(word.toString(), region[2])) region[2] = -1;
        return region;
    }

    /**
     * Suffixes at the word end that open their own syllable: "waar-heid", "dank-baar", "leer-ling".
     */
    public static int[] suffixRegion(StringBuilder word) {
        String[] suffixes = new String[]{"schap", "heid", "lijk", "baar", "loos", "zaam", "ling", "nis"};
        // Offset 0 puts the split on the suffix's first letter: "waarheid" splits at index 4, the
        // h.
        int[] offsets = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        return find(word, suffixes, offsets, AT_END);
    }

    /**
     * Second parts of frequent compounds: "slaap-kamer", "stad-huis", "school-boek".
     */
    public static int[] compoundRegion(StringBuilder word) {
        String[] parts = new String[]{"kamer", "straat", "school", "huis", "boek", "werk", "land", "deur"};
        int[] offsets = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        return find(word, parts, offsets, INSIDE);
    }

    /**
     * Consonant clusters before a diminutive "je", split before the j: "bank-je", "licht-je".
     */
    public static int[] clusterRegion(StringBuilder word) {
        String[] clusters = new String[]{"chtje", "nkje", "ngje", "mpje", "ntje", "rtje"};
        // The offset lands on the j: "chtje" has its j at 3, "nkje" at 2.
        int[] offsets = new int[]{3, 2, 2, 2, 2, 2};
        return find(word, clusters, offsets, INSIDE);
    }

    /**
     * Words whose two vowels belong to different syllables: "the-a-ter", "mu-se-um", "cha-os".
     */
    public static int[] exceptionRegion(StringBuilder word) {
        String[] words = new String[]{"theater", "ideaal", "museum", "chaos", "oase"};
        // These match only at the word start; "museum" splits at 4, before the second u: mu-se-um.
        int[] offsets = new int[]{3, 3, 4, 3, 1};
        return find(word, words, offsets, AT_START);
    }

    /**
     * Word endings with a fixed split: "lo-gi-sche", "twij-fel-ach-tig", "na-tie".
     */
    public static int[] endingRegion(StringBuilder word) {
        String[] endings = new String[]{"ische", "achtig", "tie", "sie"};
        // "ische" splits before the s, giving "logi-sche"; "achtig" splits before the t, giving
        // "ach-tig".
        int[] offsets = new int[]{1, 3, 0, 0};
        return find(word, endings, offsets, AT_END);
    }

    /**
     * A linking s between compound parts stays with the first part: "dorps-straat", "dorps-school".
     */
    public static int[] infixRegion(StringBuilder word) {
        String[] infixes = new String[]{"ssch", "sst", "ssp", "ssl"};
        // Offset 1 splits after the first s, so the linking s ends the first part: "dorps-school".
        int[] offsets = new int[]{1, 1, 1, 1};
        return find(word, infixes, offsets, INSIDE);
    }

    /**
     * Letter pairs of foreign words that open a syllable together: "me-tho-de", "ma-chi-ne".
     */
    public static int[] foreignRegion(StringBuilder word) {
        String[] groups = new String[]{"pha", "phi", "pho", "the", "thi", "tho", "chi", "sha", "sho"};
        int[] offsets = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        return find(word, groups, offsets, INSIDE);
    }

    /**
     * Stems that begin with a vowel and open their own syllable in a compound: "voor-uit",
     * "room-ijs", "huis-eigenaar".
     */
    public static int[] stemRegion(StringBuilder word) {
        String[] stems = new String[]{"eigen", "achter", "avond", "uit", "ijs"};
        int[] offsets = new int[]{0, 0, 0, 0, 0};
        return find(word, stems, offsets, INSIDE);
    }

    /**
     * The first listed part found at its place whose split leaves a vowel on both sides gives the
     * region: the letter before the split and the split letter itself.
     */
    private static int[] find(StringBuilder word, String[] parts, int[] offsets, int place) {
        String letters = word.toString();
        for (int j = 0; j < parts.length; j++) {
            // indexOf starts at 1, so an inside part never matches at the word start. Only its
            // first occurrence is tried.
            int found = place == AT_START ? (letters.startsWith(parts[j]) ? 0 : -1)
                    : place == AT_END ? (letters.endsWith(parts[j]) ? letters.length() - parts[j].length() : -1)
                    : letters.indexOf(parts[j], 1);
            int split = found + offsets[j];
            if (found > -1 && split > 0 && split < letters.length()
                    && SyllableUtils.previousVowelIndex(letters, split) > -1
                    && (SyllableUtils.isVowelAt(letters, split) || SyllableUtils.nextVowelIndex(letters, split) > -1)) {
                // Example "verhaal": found 0, offset 3, region {2, 3, 3, 100}, so the h opens
                // "haal".
                return new int[]{split - 1, split, split, 100};
            }
        }
        // When nothing matches, the identifier is -1 but the mark stays 100.
        return new int[]{-1, -1, -1, 100};
    }
}
