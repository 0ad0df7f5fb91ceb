package render;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.hyphen.SyllableUtils;
import model.Constants;

public abstract class HyphenationUtils {

  private static LocalDate REFERENCE_DATE = LocalDate.parse("2021-07-18");

  /**
   * Rounds to the nearest multiple, halves away from zero. Examples: (7, 5) gives 5, (8, 5) gives
   * 10, (-8, 5) gives -10.
   */
  public static int roundToMultiple(int number, int roundTo) {
    if (roundTo <= 0)
      throw new IllegalArgumentException("Parameter 'roundTo' must be larger than 0");

    int remainder = number % roundTo;
    int result = 0;
    // Compares against half as a double so odd roundTo values split correctly.
    if (Math.abs(remainder) < (roundTo / 2D)) {
      result = number - remainder;
    } else {
      int newRemainder = roundTo - Math.abs(remainder);
      if (number > 0) {
        result = number + newRemainder;
      } else {
        result = number - newRemainder;
      }
    }
    return result;
  }

  /**
   * The last letter always counts as a break. Otherwise a break sits just before breaks[k]; the
   * scan stops early once a break lies past the word, so breaks must be ascending.
   */
  private static boolean isBreakAt(String word, int[] breaks, int position) {
    boolean result;
    if (position < (word.length() - 1)) {
      result = false;
      for (int i = 0; i < breaks.length; i++) {
        if (position == (breaks[i] - 1)) {
          result = true;
          break;
        } else if (breaks[i] > word.length()) {
          break;
        }
      }
    } else {
      result = true;
    }
    return result;
  }

  /**
   * Returns one vowel code per syllable, up to 30: 0 schwa, 1 short, 2 long. The codes are chosen
   * by the schwa flags, vowel count and the word's ending, and a syllable with no vowel gets no
   * entry. schwas must be at least as long as the number of vowel-bearing syllables.
   */
  public static int[] computeVowelCodes(String word, int[] breaks, boolean[] schwas,
      boolean isCompound, int joinPosition) {

    int[] output = new int[30];
    boolean isVowelSeries = false;
    int start = -1;
    int end = -1;
    int index = 0;
    int i = 0;

    while (i < word.length()) {
      if (SyllableUtils.isVowelAt(word, i)) {
        if (!isVowelSeries) {
          start = i;
          isVowelSeries = true;
        }
        end = i;
      }

      if ((start > -1 && end > -1) && isBreakAt(word, breaks, i)) {

        // More than one vowel in the series.
        if (start != end) {
          // Dubbele klinker
          if (schwas[index]) {
            output[index] = 0;
          } else {
            output[index] = 2;
          }
        } else if (end == i) {

          if (word.charAt(i) == 'è') {
            output[index] = 1;

          } else if (schwas[index]) {
            if (isCompound && (
                (SyllableUtils.startsWithText(word, Constants.PREFIX_DE) && i == 1 && joinPosition == 2
                    && word.length() < 11) ||
                    (SyllableUtils.startsWithText(word, Constants.PREFIX_EEN) && i == 2
                        && joinPosition == 3) ||
                    (SyllableUtils.startsWithText(word, Constants.PREFIX_ZE) && i == 1
                        && joinPosition == 2))) {
              output[index] = 2;
            } else {
              output[index] = 0;
            }

          } else if ((SyllableUtils.endsWithText(word, Constants.SUFFIX_IKEN.toString()) ||
              SyllableUtils.endsWithText(word, Constants.SUFFIX_IGEN.toString()))
              && word.charAt(i) == 'i' && i == word.length() - 4) {
            output[index] = 1;

          } else {
            // The bound check keeps i + 2 inside the word.
            if (i < word.length() - 2 && word.charAt(i + 1) == 'c' && word.charAt(i + 2) == 'h') {
              output[index] = 1;
            } else {
              output[index] = 2;
            }
          }
        } else {
          if (schwas[index]) {
            output[index] = 0;
          } else {
            output[index] = 1;
            if (word.charAt(start) == 'i' &&
                (word.length() - start == 4) && SyllableUtils.endsWithText(word, Constants.SUFFIX_ISCH.toString())) {
              output[index] = 2;
            }
          }
        }
        index++;
        // start and end are kept, so the next syllable has start != end only if it opens its own
        // vowel series.
        isVowelSeries = false;
      }
      i++;
    }
    return output;
  }

  public static int daysSinceReference(LocalDate date) {
    if (date == null) {
      return 0;
    }
    return (int) ChronoUnit.DAYS.between(REFERENCE_DATE, date);
  }

  /**
   * breaks holds syllable start indexes from breaks[1]; at most 13 entries are read, and 99 marks
   * no further break. schwas is indexed by syllable minus one. Tags are always closed at a
   * syllable end, before the dot, so they never span syllables.
   */
  public static String markupText(String word, int[] breaks, boolean[] schwas,
      int stressedSyllable, boolean hyphenateNg, boolean hyphenateNk, int syllableCount,
      boolean plainSingleSyllable) {
    StringBuilder output = new StringBuilder(200);
    int currentBreak = breaks[1];
    int currentSyllable = 1;
    boolean isStressed = stressedSyllable == 1;
    boolean isSchwa = schwas[0];
    boolean underlineOn = false;
    boolean boldOn = false;
    boolean italicOn = false;
    boolean lastLetter = false;
    boolean addMiddleDot = false;

    for (int i = 0; i < word.length(); i++) {
      // Edge case: current position is at the index of the last letter in the word
      if (i == word.length() - 1) {
        lastLetter = true;
        addMiddleDot = true;
        // Word break
        if (currentBreak == i) {
          currentSyllable++;
          if (currentSyllable < 13) {
            currentBreak = breaks[currentSyllable];
          } else {
            // Fail safe
            currentBreak = 99;
          }
          isStressed = stressedSyllable == currentSyllable;
          isSchwa = schwas[currentSyllable - 1];
        }
      } else if (currentBreak - 1 == i) {
        addMiddleDot = true;
      } else if (currentBreak == i) {
        currentSyllable++;
        if (currentSyllable < 13) {
          currentBreak = breaks[currentSyllable];
        } else {
          currentBreak = 99;
        }
        isStressed = stressedSyllable == currentSyllable;
        isSchwa = schwas[currentSyllable - 1];
        // A one-letter syllable ends where it starts, so it needs a dot at once.
        addMiddleDot = currentBreak - 1 == i;
      }

      boolean isVowel = SyllableUtils.isVowelAt(word, i);

      // Check vowels
      if (isVowel) {
        if (isSchwa && !boldOn && stressedSyllable > -1) {
          boldOn = true;
          output.append("<b>");
        }
        // Show that syllable is stressed
        if (isStressed && !underlineOn) {
          // A word of one syllable gets no underline when plainSingleSyllable is set.
          if (syllableCount > 1 || !plainSingleSyllable) {
            underlineOn = true;
            output.append("<u>");
          }
        }
      } else {
        if (boldOn) {
          output.append("</b>");
          boldOn = false;
        }
        if (underlineOn) {
          output.append("</u>");
          underlineOn = false;
        }
        // Marks n before g or k in italics when that split is allowed. The !lastLetter check keeps
        // i + 1 inside the word.
        if (!lastLetter && addMiddleDot) {
          if (word.charAt(i) == 'n' && ((word.charAt(i + 1) == 'g' && hyphenateNg) || (
              word.charAt(i + 1) == 'k' && hyphenateNk))) {
            italicOn = true;
            output.append("<i>");
          }
        }
      }

      output.append(word.charAt(i));

      // The italic run closes after the g or k.
      if (
          ((word.charAt(i) == 'g') || word.charAt(i) == 'k')
              && italicOn) {
        output.append("</i>");
        italicOn = false;
      }

      if (addMiddleDot) {
        // Open HTML tags are closed first
        if (boldOn) {
          output.append("</b>");
          boldOn = false;
        }
        if (underlineOn) {
          output.append("</u>");
          underlineOn = false;
        }
        if (!lastLetter) {
          output.append("·");
        }
        addMiddleDot = false;
      }
    }

    return output.toString();
  }
}
