/*
 * Holds the settings and the shared screen state. MainActivity obtains it through
 * ViewModelProvider, so it outlives a configuration change. MainActivity fills the persisted
 * fields from SharedPreferences and writes them back when a screen sends the save action.
 */
package ui;

import androidx.lifecycle.ViewModel;

import model.Word;

/**
 * The activity's settings and the state the screens share: the selected word, the screen a word
 * dialog was opened from (0 text, 1 words, 2 bookmarks), the texts and the list positions.
 */
public class SettingsViewModel extends ViewModel {
    /**
     * Every flag starts false and every number at 0 until MainActivity.loadSettings copies the
     * stored values in. startsWith, endsWith, displayMode, selectedIndex and the two positions are
     * not stored there.
     */
    private boolean nightMode = false;
    private boolean introCompleted = false;
    private boolean showAsList = false;
    private boolean longestFirst = false;
    private boolean startsWith = false;
    private boolean endsWith = false;
    private int extraSpaces = 0;
    private int minSyllables = 0;
    private int fontSize = 0;
    private int displayMode = 0;
    /**
     * Starts at -1, unlike the other numbers; only a setter is given for it.
     */
    private int selectedIndex = -1;
    private int scrollPosition = 0;
    private int savedPosition = 0;
    /**
     * Both texts start empty, not null, matching the empty defaults that loadSettings reads them
     * with.
     */
    private String searchQuery = "";
    private String searchText = "";
    /**
     * The word the screens act on. It stays null until a screen sets it.
     */
    private Word selectedWord;

    public boolean isNightMode() { return nightMode; }
    public void setNightMode(boolean nightMode) { this.nightMode = nightMode; }

    public boolean isIntroCompleted() { return introCompleted; }
    public void setIntroCompleted(boolean introCompleted) { this.introCompleted = introCompleted; }

    public boolean isShowAsList() { return showAsList; }
    public void setShowAsList(boolean showAsList) { this.showAsList = showAsList; }

    public boolean isLongestFirst() { return longestFirst; }
    public void setLongestFirst(boolean longestFirst) { this.longestFirst = longestFirst; }

    public boolean getStartsWith() { return startsWith; }
    public void setStartsWith(boolean startsWith) { this.startsWith = startsWith; }

    public boolean getEndsWith() { return endsWith; }
    public void setEndsWith(boolean endsWith) { this.endsWith = endsWith; }

    public int getExtraSpaces() { return extraSpaces; }
    public void setExtraSpaces(int extraSpaces) { this.extraSpaces = extraSpaces; }

    /** The slider's progress; the minimum number of syllables it stands for is two more. */
    public int getMinSyllables() { return minSyllables; }
    public void setMinSyllables(int minSyllables) { this.minSyllables = minSyllables; }
    /**
     * For example, slider progress 3 gives a minimum of 5 syllables, and the stored default of 0
     * gives 2.
     */
    public int getMinSyllableCount() { return minSyllables + 2; }

    public int getFontSize() { return fontSize; }
    public void setFontSize(int fontSize) { this.fontSize = fontSize; }

    public int getDisplayMode() { return displayMode; }
    public void setDisplayMode(int displayMode) { this.displayMode = displayMode; }

    public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }

    /**
     * scrollPosition and savedPosition are kept only in memory, for as long as the view model
     * lives.
     */
    public int getScrollPosition() { return scrollPosition; }
    public void setScrollPosition(int scrollPosition) { this.scrollPosition = scrollPosition; }

    public int getSavedPosition() { return savedPosition; }
    public void setSavedPosition(int savedPosition) { this.savedPosition = savedPosition; }

    public String getSearchQuery() { return searchQuery; }
    public void setSearchQuery(String searchQuery) { this.searchQuery = searchQuery; }

    public String getSearchText() { return searchText; }
    public void setSearchText(String searchText) { this.searchText = searchText; }

    public Word getSelectedWord() { return selectedWord; }
    public void setSelectedWord(Word selectedWord) { this.selectedWord = selectedWord; }
}
