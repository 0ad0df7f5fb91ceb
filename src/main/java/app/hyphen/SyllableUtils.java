package app.hyphen;

public abstract class SyllableUtils {


    /**
     * Compares character by character; the result matches
     * string1.toString().equals(string2.toString()).
     */
    public static boolean sameText(StringBuilder string1, StringBuilder string2) {
        // determine whether the contents of two strings are identical

        int len1 = string1.length();
        int len2 = string2.length();
        boolean res = false;

        if (len1 == len2) {
            res = true;
            len1 = string1.length();
            for (int i = 0; i < len1; i++) {
                if (string1.charAt(i) != string2.charAt(i)) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Searches the whole of string1 even when the prefix does not match; an empty string2 counts
     * as a match.
     */
    public static boolean startsWithText(String string1, StringBuilder string2) {
        // determine whether string1 starts with the contents of string2
        return string1.indexOf(string2.toString()) == 0;
    }


    public static boolean endsWithText(String string1, String string2) {
        // determine whether string1 ends with the contents of string2

        boolean result = false;
        // The last occurrence is enough: if string2 is a suffix, the last match sits exactly at
        // the end.
        int ind = string1.lastIndexOf(string2);
        if ((ind > -1) && (ind + string2.length() == string1.length())) {
            result = true;
        }
        return result;
    }

    public static boolean hasNoVowel(String string1) {
        // test whether a string has no vowel:
        boolean hasNoVowel = false;

        for (int i = 0; i < string1.length(); i++) {
            if (isVowelAt(string1, i))
                return hasNoVowel;
        }
        hasNoVowel = true;
        return hasNoVowel;
    }

    public static boolean isVowelAt(String string1, int index) {

        // test whether the specified index in string1 is a vowel
        boolean isVowel = false;

        // Any index outside the string gives false, so callers may probe index - 1 or index + 1 at
        // the edges.
        if ((index >= 0) && (index < string1.length())) {
            if ("AEIOUÉËÏÓÁÀÈÚaeiouéèäëïöüyôûâêáíóú".indexOf(
                    string1.substring(index, index + 1)) >= 0) {
                isVowel = true;

                // a 'y' that is not the last letter is a vowel only next to
                // another 'y', between consonants or before a dotlike hyphenation mark:
                if ((isCharAt(string1, index, 'y'))
                        && (index != string1.length() - 1)) {
                    if (isCharAt(string1, index - 1, 'y') || isCharAt(string1, index + 1, 'y')) {
                        isVowel = true;
                    } else if ((isConsonantAt(string1, index - 1))
                            && (isConsonantAt(string1, index + 1))) {
                        isVowel = true;
                    } else if ((index != string1.length() - 1)
                            && (string1.substring(index + 1, index + 2).equals("·"))) {
                        isVowel = true;
                    } else {
                        isVowel = false;
                    }
                }
            } else if ((isCharAt(string1, index, 'j'))
                    && (isCharAt(string1, index - 1, 'i'))) {
                // the 'j' of 'ij' counts as a vowel:
                isVowel = true;
            }
        }

        return isVowel;
    }

    public static boolean isPunctuationAt(StringBuilder string1, int index) {
        // test whether the specified index in string1 is a punctuation mark
        boolean isPunctuation = false;

        if ((index >= 0) && (index < string1.length())) {
            if (".,:;?!".indexOf(string1.substring(index, index + 1)) >= 0) {
                isPunctuation = true;
            }
        }

        return isPunctuation;
    }


    public static boolean isCharAt(String string1, int index, char char1) {
        // test whether at index, string1 has the character char1
        boolean isChar1 = false;

        if ((index >= 0) && (index < string1.length())) {
            if (string1.charAt(index) == char1) {
                isChar1 = true;
            }
        }

        return isChar1;
    }

    public static boolean isConsonantAt(String string1, int ind) {

        // test whether the specified index in string1 is a consonant,
        // which we here define as a character from the consonant list

        boolean isConsonant = false;

        // 'y', 'j' and the apostrophe are in this list; the checks below take back the 'j' of "ij"
        // and most 'y's.
        StringBuilder consonants = new StringBuilder("bcdfghjklmnpqrstvwxyz'BCDFGHJKLMNPQRSTVWXYZ");

        if ((ind >= 0) && (ind < string1.length())) {
            if (consonants.indexOf(string1.substring(ind, ind + 1)) >= 0) {
                isConsonant = true;

                // the 'j' of 'ij' is not a consonant; a 'y' after the first
                // letter is a consonant only between two vowels:
                if ((isCharAt(string1, ind, 'j')) && (isCharAt(string1, ind - 1, 'i'))) {
                    isConsonant = false;
                } else if ((isCharAt(string1, ind, 'y')) && (ind != 0)) {
                    // isVowelAt and isConsonantAt call each other for 'y'; this terminates because
                    // isVowelAt takes a 'y' next to a 'y' as a vowel without asking its neighbours.
                    if (!((isVowelAt(string1, ind - 1)) && (isVowelAt(string1, ind + 1)))) {
                        isConsonant = false;
                    }
                }
            }
        }
        return isConsonant;
    }

    public static boolean isUmlautAt(StringBuilder string1, int index) {
        // test whether the specified index in string1 is an umlaut.

        boolean isUmlaut = false;

        StringBuilder consonants = new StringBuilder("äëïöü");

        if ((index >= 0) && (index < string1.length())) {
            if (consonants.indexOf(string1.substring(index, index + 1))
                    >= 0) {
                isUmlaut = true;
            }
        }
        return isUmlaut;
    }

    public static boolean isLetter(char char1) {
        // test whether char is a letter, defined here as: vowel, consonant,
        // apostrophe, or accented letter:
        char char2;
        boolean isLetter = false;

        // The upper-case list has no accented vowels such as Á or Ï, so this set differs from the
        // vowel list in isVowelAt.
        StringBuilder letters = new StringBuilder(
                "aeiouéèäëïöüybcdfghjklmnpqrstvwxyz'ABCDEFGHIJKLMNOPQRSTUVWXYZÇÈÉÊËâêçÒÓÔÙÚÜßôûÄáíóú");

        for (int i = 0; i < letters.length(); i++) {
            char2 = letters.charAt(i);
            if (char2 == char1) {
                isLetter = true;
                break;
            }
        }

        return isLetter;
    }

    public static boolean sameCharAt(StringBuilder string1, int ind1, int ind2) {

        // test whether the characters at the two specified indices are identical:
        boolean isSameCharAt = false;

        if ((ind1 >= 0) && (ind1 < string1.length())
                && (ind2 >= 0) && (ind2 < string1.length())) {
            if (string1.charAt(ind1) == string1.charAt(ind2)) {
                isSameCharAt = true;
            }
        }
        return isSameCharAt;
    }

    /**
     * Always returns 30 entries; characters past 30, or other than '1' or '2', become 0. For
     * example "0201" gives 0,2,0,1 and then 26 zeros.
     */
    public static int[] parseVowelCodes(String vowelCodes) {
        // create an integer array that holds for each syllable its vowel code:
        // 0 schwa, 1 short, 2 long
        int[] nv = new int[30];

        // initialize:
        for (int i = 0; i < 30; i++) {
            if (i < vowelCodes.length()) {
                if (vowelCodes.charAt(i) == '2') {
                    nv[i] = 2;
                } else if (vowelCodes.charAt(i) == '1') {
                    nv[i] = 1;
                } else {
                    nv[i] = 0;
                }
            } else {
                nv[i] = 0;
            }
        }
        return nv;
    }

    /**
     * Always returns exactly 30 characters; entries past index 29 are dropped, and values of 10 or
     * more would add extra digits.
     */
    public static String formatVowelCodes(int[] sil) {
        // format the integer array that holds for each syllable its vowel
        // code into a string
        StringBuilder vowelCodes = new StringBuilder(30);

        // initialize:
        for (int i = 0; i < 30; i++) {
            if (i < sil.length) {
                if (sil[i] > 0) {
                    vowelCodes.append(Integer.toString(sil[i]));
                } else
                    vowelCodes.append("0");
            } else {
                vowelCodes.append("0");
            }
        }
        return vowelCodes.toString();
    }

    /**
     * Returns a fixed array of 30 whose unused entries are null; a word with more than 30 vowel
     * runs throws ArrayIndexOutOfBoundsException.
     */
    public static String[] splitSyllables(String string1) {
        // divide string1 into lowest-level syllables
        // marked by a dotlike bullet (·) for the time being
        // syllable = a run of consecutive vowels
        char dot = "·".charAt(0);
        String[] sil = new String[30];

        boolean currentSyllable = false;
        boolean foundEndOfSyllable = false;
        int syllableCount = 0;
        int startSound = 0;
        int endSound = 0;
        boolean isTag = false;
        // Positions returned in the syllables refer to this lowercased, trimmed copy and not to
        // the caller's string.
        string1 = string1.toLowerCase().trim();

        // index character; characters inside <...> tags are skipped:
        for (int i = 0; i < string1.length(); i++) {
            if (string1.charAt(i) == '<') {
                isTag = true;
            }
            if (!isTag) {
                if (isVowelAt(string1, i)) {
                    if (!currentSyllable) {
                        startSound = i;
                        endSound = startSound;
                        currentSyllable = true;
                    } else {
                        endSound = i;
                    }
                } else {
                    if (currentSyllable) {
                        foundEndOfSyllable = true;
                    }
                }
            }
            // A vowel run that reaches the last character is closed here, because no following
            // consonant would close it.
            if ((string1.length() - 1 == i) && currentSyllable) {
                foundEndOfSyllable = true;
            }
            if (foundEndOfSyllable) {
                sil[syllableCount] = string1.substring(startSound, endSound + 1);
                syllableCount++;
                currentSyllable = false;
                foundEndOfSyllable = false;
            }
            // The tag flag is cleared after the checks above, so the '>' itself is also skipped.
            if (string1.charAt(i) == '>') {
                isTag = false;
            }
        }

        return sil;
    }

    public static StringBuilder normalizeWord(String string1) {
        char chr1;
        char chr2;
        char chr3;
        boolean hasVowel;
        // Only leading and trailing whitespace is trimmed; inner spaces are then reduced to one.
        StringBuilder str1 = new StringBuilder(string1.trim());

        // eliminate double spaces:
        for (int i = 0; i < str1.length() - 1;) {
            if ((str1.charAt(i) == ' ') && (str1.charAt(i + 1) == ' ')) {
                str1.deleteCharAt(i + 1);
            } else {
                i++;
            }
        }

        // reduce any run of three or more identical characters to two:
        if (str1.length() > 4) {
            for (int i = 0; i < str1.length() - 2;) {
                chr1 = str1.charAt(i);
                chr2 = str1.charAt(i + 1);
                chr3 = str1.charAt(i + 2);
                if (chr1 == chr2 && chr2 == chr3) {
                    str1.deleteCharAt(i + 2);
                } else {
                    i++;
                }
            }
        }

        // test for presence of a vowel:
        hasVowel = false;
        for (int i = 0; i < str1.length(); i++) {
            // Uses the plain vowel list without the 'y' and "ij" rules of isVowelAt, so any 'y'
            // counts as a vowel here.
            if ("AEIOUÉËÏÓÁÀÈÚaeiouéèäëïöüyôûâêáíóú".indexOf(str1.charAt(i)) > -1) {
                hasVowel = true;
                break;
            }
        }

        // if there is no vowel, return an empty word:
        if (!hasVowel) {
            str1.setLength(0);
        }
        return str1;
    }

    /**
     * string2 must not be empty, or charAt(0) throws.
     */
    public static int countChar(StringBuilder string1, String string2) {
        char soughtChar = 0;
        int tally = 0;
        int len1 = string1.length();

        // get the character to tally:
        soughtChar = string2.charAt(0);

        // a non-empty string starts the tally at one:
        if (len1 > 0) {
            tally = 1;
        }
        for (int i = 0; i < len1; i++) {
            if (string1.charAt(i) == soughtChar) {
                tally++;
            }
        }
        return tally;
    }

    public static StringBuilder stripTags(StringBuilder string1, boolean stripDot) {
        // strip tag string1 from all XML-like tags;
        // if necessary, also strip
        // dotlike hyphenation marks:

        boolean isTag = false;
        StringBuilder str2 = new StringBuilder(200);

        for (int i = 0; i < string1.length(); i++) {
            if (string1.charAt(i) == '<') {
                isTag = true;
            }
            if (!isTag) {
                // Keeps the · mark when stripDot is false; an unclosed '<' drops the rest of the
                // string.
                if ((string1.charAt(i) != '·') || (!stripDot)) {
                    str2.append(string1.charAt(i));
                }
            }
            if (string1.charAt(i) == '>') {
                isTag = false;
            }
        }

        return str2;
    }

    /**
     * Returns the first vowel after refVow, or -1 when refVow is at or past the last index.
     */
    public static int nextVowelIndex(String string1, int refVow) {
        // determine the index of the next vowel in string1
        // current vowel specified by index = refVow
        // return -1 in case of failure
        int nextVowel = -1;

        if (refVow < string1.length() - 1) {
            for (int i = refVow + 1; i < string1.length(); i++) {
                if (isVowelAt(string1, i)) {
                    if (nextVowel == -1) {
                        nextVowel = i;
                    }
                }
            }
        }
        return nextVowel;
    }

    /**
     * Returns the nearest vowel before refVow, or -1 when refVow is 0 or less.
     */
    public static int previousVowelIndex(String string1, int refVow) {
        // determine the index of the previous vowel in string1
        // current vowel specified by index = refVow
        // return -1 in case of failure
        int previousVowel = -1;

        if (refVow > 0) {
            for (int i = refVow - 1; i >= 0; i--) {
                if (isVowelAt(string1, i)) {
                    if (previousVowel == -1) {
                        previousVowel = i;
                    }
                }
            }
        }

        return previousVowel;
    }

}
