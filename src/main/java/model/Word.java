/*
 * Holds one word with its syllable data and keeps two forms of that data in step. The stored form
 * is a semicolon list of break offsets, a string of digit vowel codes and "t"/"f" texts. The
 * working form is int arrays, boolean flags and a marked-up syllabified string. The row
 * constructors call parseSyllables to build the working form from the stored one.
 * updateDerivedStrings goes the other way, rebuilding the texts and, for type 0, the break list
 * and the stress from the markup. Equality and hashing use only the word text.
 */
package model;

import app.hyphen.SyllableUtils;
import render.HyphenationUtils;

public class Word {
    /**
     * Stays -1 for a word built from computed values; the row constructors copy the row id.
     */
    public long rowId;
    public String word;
    /**
     * Semicolon-separated character offsets where syllables from the second onward start, with 99
     * for an unused slot, as in "3;99;99".
     */
    public String breakString;
    /**
     * Entry 0 is always 0, the start of the word; later entries are break offsets, with 99 meaning
     * no break.
     */
    public int[] syllableBreaks;
    /**
     * One flag per syllable, up to thirteen. The word-table constructor reads them from the sjwalg
     * texts, while the bladwijzer path derives them from codes equal to 0.
     */
    public boolean[] syllableFlags = new boolean[13];
    public int stressPosition;
    public String bngklankText;
    public boolean bngklankFlag;
    public String bnkklankText;
    public boolean bnkklankFlag;
    public String syllabified;
    public String codeString;
    /**
     * Thirty slots by default so the bladwijzer path can store one digit per character of
     * codeString; the first constructor and the word-table path replace the array.
     */
    public int[] syllableCodes = new int[30];
    public int syllableCount;
    public String stressLetters;
    public String altStressLetters;
    public boolean starred;
    public String starredText;
    public String notes;
    public boolean checked = false;
    public boolean selected = false;
    public int position = 0;
    public String sourceLanguage;
    private boolean modified = false;
    private boolean initialized = false;
    /**
     * Snapshot of notes taken by resetValue; it stays empty until then.
     */
    private String savedNotes = "";

    /**
     * Builds a word from values computed elsewhere without parsing anything, so breakString stays
     * null and the t/f texts stay null until updateDerivedStrings runs.
     */
    public Word(String word, String syllabified, int[] syllableCodes, String sourceLanguage, String stressLetters, String altStressLetters, int syllableCount, int stressPosition, boolean checked) {
        this.rowId = -1;
        this.word = word;
        this.syllabified = syllabified;
        this.syllableCodes = syllableCodes;
        this.sourceLanguage = sourceLanguage;
        this.stressLetters = stressLetters;
        this.altStressLetters = altStressLetters;
        this.syllableCount = syllableCount;
        this.stressPosition = stressPosition;
        this.checked = checked;
        this.codeString = SyllableUtils.formatVowelCodes(syllableCodes);
    }

    /**
     * Loads a bladwijzer row: startlg and klinkeruitspr arrive as breakString and codeString, and
     * parseSyllables(false) derives the arrays, the count and the markup. bngklankText,
     * bnkklankText and ster must be non-null, because parseSyllables calls equals on them.
     */
    public Word(long rowId, String word, String breakString, String codeString, int stressPosition, String bngklankText, String bnkklankText, String stressLetters, String altStressLetters, String bronTaal, String ster, String notes) {
        this.rowId = rowId;
        this.word = word;
        this.breakString = breakString;
        this.codeString = codeString;
        this.stressPosition = stressPosition;
        this.bngklankText = bngklankText;
        this.bnkklankText = bnkklankText;
        this.stressLetters = stressLetters;
        this.altStressLetters = altStressLetters;
        this.sourceLanguage = bronTaal;
        this.starredText = ster;
        this.notes = notes;
        parseSyllables(false);
    }

    /**
     * Loads a word-table row, with the arguments in wordColumns order.
     */
    public Word (
            long rowId
            , String word
            , int lgstart2
            , int lgstart3
            , int lgstart4
            , int lgstart5
            , int lgstart6
            , int lgstart7
            , int lgstart8
            , int lgstart9
            , int lgstart10
            , int lgstart11
            , int lgstart12
            , int lgstart13
            , String sjwalg1
            , String sjwalg2
            , String sjwalg3
            , String sjwalg4
            , String sjwalg5
            , String sjwalg6
            , String sjwalg7
            , String sjwalg8
            , String sjwalg9
            , String sjwalg10
            , String sjwalg11
            , String sjwalg12
            , String sjwalg13
            , int klemtoonLg
            , String ngKlank
            , String nkKlank
            , String stressLetters
            , String altStressLetters
            , String bronTaal
            , int aantalLg) {
        this.rowId = rowId;
        this.word = word;
        // Joined in column order so that parseSyllables(true) can split it back into twelve parts
        // for break slots 1 to 12.
        this.breakString =  lgstart2 + ";"
                + lgstart3 + ";"
                + lgstart4 + ";"
                + lgstart5 + ";"
                + lgstart6 + ";"
                + lgstart7 + ";"
                + lgstart8 + ";"
                + lgstart9 + ";"
                + lgstart10 + ";"
                + lgstart11 + ";"
                + lgstart12 + ";"
                + lgstart13;

        // Only the exact text "t" means true, and a null column value throws here.
        this.syllableFlags[0] = sjwalg1.equals("t");
        this.syllableFlags[1] = sjwalg2.equals("t");
        this.syllableFlags[2] = sjwalg3.equals("t");
        this.syllableFlags[3] = sjwalg4.equals("t");
        this.syllableFlags[4] = sjwalg5.equals("t");
        this.syllableFlags[5] = sjwalg6.equals("t");
        this.syllableFlags[6] = sjwalg7.equals("t");
        this.syllableFlags[7] = sjwalg8.equals("t");
        this.syllableFlags[8] = sjwalg9.equals("t");
        this.syllableFlags[9] = sjwalg10.equals("t");
        this.syllableFlags[10] = sjwalg11.equals("t");
        this.syllableFlags[11] = sjwalg12.equals("t");
        this.syllableFlags[12] = sjwalg13.equals("t");

        this.stressPosition = klemtoonLg;
        this.bngklankText = ngKlank;
        this.bnkklankText = nkKlank;
        this.stressLetters = stressLetters;
        this.altStressLetters = altStressLetters;
        this.sourceLanguage = bronTaal;
        // Kept as given, because parse mode never recounts syllables.
        this.syllableCount = aantalLg;
        parseSyllables(true);
    }

    /**
     * Takes the snapshot of notes that isModified compares against.
     */
    public void resetValue() {
        // Throws if notes is null.
        this.savedNotes = new String(notes);

    }
    public int getSyllableCount() {
        return syllableCount;
    }

    public String getWord() {
        return word;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes the boolean flags back to their "t"/"f" texts. Any type other than 0 stops there, as
     * the 2 passed by setSelected does.
     */
    public void updateDerivedStrings(int type) {
        if (bngklankFlag) {
            bngklankText = "t";
        } else {
            bngklankText = "f";
        }

        if (bnkklankFlag) {
            bnkklankText = "t";
        } else {
            bnkklankText = "f";
        }

        if (starred) {
            starredText = "t";
        } else {
            starredText = "f";
        }

        // Type 0 rebuilds stressPosition and breakString from the syllabified markup, which must
        // not be null. Empty markup leaves -1 and twelve 99 slots.
        if (type==0) {
            stressPosition = -1;
            breakString = "99;99;99;99;99;99;99;99;99;99;99;99";
            if (!syllabified.isEmpty()) {
                int[] hyphens = {99,99,99,99,99,99,99,99,99,99,99,99};
                // Nonzero while inside a tag between '<' and '>'; tag characters are not counted
                // as letters of the word.
                int inMarkup = 0;
                boolean isHyphen = false;
                int wordSyllableCount = 0;
                int isNormal = 0;
                int stringLength = syllabified.length();
                for (int u=0;u<stringLength;u++) {
                    if (inMarkup != 0) {
                        if (syllabified.charAt(u) == 'u') {
                            // Any 'u' inside a tag marks stress on the syllable being read,
                            // counting from 1.
                            stressPosition = wordSyllableCount+1;
                        } else if (syllabified.charAt(u) == '>') {
                            inMarkup = 0;
                        }
                    } else {
                        if (syllabified.charAt(u) == '<') {
                            inMarkup = 1;
                        } else if (syllabified.charAt(u) == '\u00b7') {
                            // A middle dot only sets a pending break that is recorded at the next
                            // letter, so a trailing dot adds nothing.
                            isHyphen = true;
                        } else {
                            if (isHyphen) {
                                // The break is the letter's offset in the bare word. In "ka·bel"
                                // the 'b' follows two letters, so hyphens[0] = 2 and breakString
                                // starts "2;99". A thirteenth break would index past the twelve
                                // slots.
                                hyphens[wordSyllableCount]=isNormal;
                                isHyphen = false;
                                wordSyllableCount++;
                            }
                            isNormal++;
                        }
                    }
                }
                breakString = "" + hyphens[0] + ";"
                        + hyphens[1] + ";"
                        + hyphens[2] + ";"
                        + hyphens[3] + ";"
                        + hyphens[4] + ";"
                        + hyphens[5] + ";"
                        + hyphens[6] + ";"
                        + hyphens[7] + ";"
                        + hyphens[8] + ";"
                        + hyphens[9] + ";"
                        + hyphens[10] + ";"
                        + hyphens[11];
            }
        }
    }

    @Override
    public boolean equals(Object rightObject) {
        if (rightObject instanceof Word) {
            Word right = (Word) rightObject;
            String leftString = this.word;
            String rightString = right.getWord();
            if (leftString == null) {
                return rightString == null;
            } else {
                return leftString.equals(rightString);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal words must hash alike, so this also uses only the word text.
        return word == null ? 0 : word.hashCode();
    }

    /**
     * A null notes value also counts as modified, because "" never equals null.
     */
    public boolean isModified() {
        // savedNotes starts empty and changes only in resetValue.
        return !savedNotes.equals(notes);
    }
    /**
     * Builds the working form from breakString. With parse true, the word-table path, there are
     * exactly thirteen breaks, the codes are computed from the word and codeString is rebuilt from
     * them. With parse false, the bladwijzer path, the break array is sized to the list,
     * syllableCount is counted from it, the codes are read from codeString and the flags come from
     * the codes. Both paths then render syllabified and turn null or "null" texts into empty
     * strings.
     */
    public void parseSyllables(boolean parse) {
        // No break list means one syllable covering the whole word, with breaks {0, 99}; parse
        // mode keeps the count it was given.
        if (this.breakString==null || breakString.length() == 0 || breakString.equals("null")) {
            if (!parse) {
                syllableCount = 1;
            }
            syllableBreaks = new int[] {0, 99};
        } else {
            String[] hyphenParts = breakString.split(";");
            if (parse)
            {
                // Needs at least twelve parts: fewer parts throw ArrayIndexOutOfBoundsException,
                // and non-numeric parts throw NumberFormatException.
                syllableBreaks = new int[13];
                for (int i=0; i < syllableBreaks.length; i++) {
                    if (i==0) {
                        syllableBreaks[i] = 0;
                    } else {
                        syllableBreaks[i] = Integer.parseInt(hyphenParts[i-1]);
                    }
                }
            }
            else
            {
                int hyphenCount = hyphenParts.length;
                syllableCount=0;
                // Slot 0 is break 0, the word start, followed by every part.
                syllableBreaks = new int[hyphenCount + 1];
                for (int i=0; i <= hyphenCount; i++) {
                    if (i==0) {
                        syllableBreaks[i] = 0;
                    } else {
                        syllableBreaks[i] = Integer.parseInt(hyphenParts[i-1]);
                    }
                    // Counts the real breaks, those below 99, and the final increment adds the
                    // first syllable. For example, "3;6;99" gives breaks {0,3,6,99} and a count of
                    // 3.
                    if (i > 0 && syllableBreaks[i] < 99) {
                        syllableCount++;
                    }
                }
                syllableCount++;
            }
        }
        if (parse) {
            syllableCodes = HyphenationUtils.computeVowelCodes(word, syllableBreaks, syllableFlags, false, -1);
        } else {
            if (syllableCount==1) {
                // A single syllable stores -1 in slot 0 and ignores codeString.
                syllableCodes[0] = -1;
            } else {
                int s = codeString.length();
                // Each character of codeString is one digit code, so "120" fills slots 0 to 2 with
                // 1, 2 and 0. More than thirty characters would run past the array.
                for (int i = 0; i < s; i++) {
                    syllableCodes[i] = Integer.parseInt(String.valueOf(codeString.charAt(i)));
                }
            }
        }
        if (parse) {
            codeString = SyllableUtils.formatVowelCodes(syllableCodes);
        }

        // bngklankText and bnkklankText must be non-null at this point.
        bngklankFlag = bngklankText.equals("t");

        bnkklankFlag = bnkklankText.equals("t");

        if (parse) {
            syllabified = HyphenationUtils.markupText(word, syllableBreaks, syllableFlags, stressPosition, bngklankFlag, bnkklankFlag, syllableCount, true);
        } else {
            for (int i = 0; i < 13; i++) {
                // Code slots that were never filled hold 0, so the flags past the last code read
                // true.
                syllableFlags[i] = syllableCodes[i] == 0;
            }
            syllabified = HyphenationUtils.markupText(word, syllableBreaks, syllableFlags, stressPosition, bngklankFlag, bnkklankFlag, syllableCount, true);
        }
        if (!parse) {
            // Words loaded from the bladwijzer table start out selected.
            selected = true;

        }

        if (!parse) {
            // starredText must be non-null on this path.
            starred = starredText.equals("t");
            if (notes == null || notes.equals("null")) {
                notes = "";
            }
        }
        // Both null and the literal text "null" become empty here and in the two checks below.
        if (stressLetters == null || stressLetters.equals("null")) {
            stressLetters = "";
        }
        if (altStressLetters == null || altStressLetters.equals("null")) {
            altStressLetters = "";
        }
        if (sourceLanguage == null || sourceLanguage.equals("null")) {
            sourceLanguage = "";
        }
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Refreshes only the t/f texts, because type 2 leaves breakString and stressPosition as
        // they are.
        updateDerivedStrings(2);
    }

}
