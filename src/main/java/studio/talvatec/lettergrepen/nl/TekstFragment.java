package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import app.hyphen.Hyphenator;
import ui.ListItemDecoration;
import ui.OnWordClickListener;
import ui.RecyclerItemClickListener;
import ui.SettingsViewModel;
import ui.WordsAdapter;
import ui.WordTextView;
import tasks.MarkWordTask;
import tasks.UnmarkWordTask;
import tasks.HyphenateTask;
import app.dornetia.WordClickDialog;
import model.Word;
import render.ViewUtils;

/**
 * Main text area.
 */
public class TekstFragment extends Fragment implements WordClickDialog.WordClickListener, WordTextView.WordTextListener {

    // region [ Variables ]
    private FrameLayout frameLayout;
    private CheckBox listCheckBox;
    private RelativeLayout sectionLayout;
    private CheckBox longestAboveCheckBox;
    private FlexboxLayout flexContainer;
    private TextView statusText;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private LinearLayoutManager layoutManager;
    private String searchQuery;
    private int indentLevel = 0;
    public int minSyllableCount = 0;
    private boolean showAsList = false;
    private boolean longestFirst = false;
    private boolean darkMode = false;
    public int textSizeLevel = 0;
    private SettingsViewModel viewModel;

    private ArrayList<Word> results = new ArrayList<>();
    private ArrayList<Word> longWords = new ArrayList<>();
    private String statsText = "";
    private float textSize = 17.0f;
    private float horizontalMargin = 7.0f;
    private float verticalSpacing = 2.0f;
    private float defaultSpacing = 7.0f;
    private int selectedIndex = -1;
    private int defaultGravity = Gravity.CENTER;

    private Word selectedItem;

    private HyphenateTask searchTask;
    private MarkWordTask markWordTask;
    private UnmarkWordTask unmarkWordTask;
    private WordsAdapter adapter;
    private int initialIndex = -1;
    private String lastQuery = "";

    private OnFragmentInteractionListener listener;

    // Whether this fragment is paused.
    private boolean isPaused = false;

    // endregion

    // region [ Methods ]
    public interface OnFragmentInteractionListener {
        void onAction(int type, int action);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach the listener.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " Text fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize the view model.
        viewModel = new ViewModelProvider(this.requireActivity()).get(SettingsViewModel.class);
        if (savedInstanceState != null) {
            // Restore saved query variable from instance state saved by the system.
            searchQuery = savedInstanceState.getString("search");
        }
    }

    private OnWordClickListener wordClickListener = new OnWordClickListener() {
        // Receives events from the list click listener class.
        @Override
        public void onWordClick(View view, int position) {
            // The position comes from the list view, which shows longWords; the view model is then
            // updated by selectWord.
            selectedItem = longWords.get(position);
            viewModel.setSelectedIndex(position);
            selectWord(position);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Get a reference to the main layout.
        View view = inflater.inflate(R.layout.fragment_tekst, container, false);

        // Get references to the widgets.
        frameLayout = view.findViewById(R.id.tekstFrame);
        listCheckBox = view.findViewById(R.id.cbTekstToonAlsLijst);
        sectionLayout = view.findViewById(R.id.rlTekstLangsteBovenSectie);
        longestAboveCheckBox = view.findViewById(R.id.cbTekstLangsteBoven);
        flexContainer = view.findViewById(R.id.fbContainer);
        statusText = view.findViewById(R.id.tvwTekstLijstStatus);
        recyclerView = view.findViewById(R.id.rvTekst);
        // Initialize the layout manager.
        layoutManager = new LinearLayoutManager(getContext());
        // Set the layout manager to the recycler view.
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView,wordClickListener));
        recyclerView.addItemDecoration(new ListItemDecoration((MainActivity) this.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hide keyboard when scrolled in a list mode.
                hideKeyboard();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remember scroll position from the layout manager.
                int pos = layoutManager.findFirstVisibleItemPosition();
                viewModel.setScrollPosition(pos);
            }
        });

        // Get a reference to the search view.
        searchView = view.findViewById(R.id.svTekst);
        // Update the search hint.
        searchView.setQueryHint(getResources().getString(R.string.tekst_invoer_hint));
        // Return the main view.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        // Flag that we pause this Fragment.
        isPaused = true;
        // Hide the keyboard depending on the search view state.
        if (!searchView.isIconified()) { hideKeyboard(); }
        // Remove all callbacks/runnables from the handler.
        handler.removeCallbacksAndMessages(null);
        applySettings();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flag that this Fragment runs again.
        isPaused = false;
        // Restore the settings from the view model.
        if (viewModel != null) {
            // Settings come from the activity-scoped view model, which outlives this fragment; the
            // saved-instance query read in onCreate is overwritten here whenever a view model
            // exists.
            searchQuery = viewModel.getSearchQuery();
            lastQuery = searchQuery;
            indentLevel = viewModel.getExtraSpaces();
            minSyllableCount = viewModel.getMinSyllableCount();
            showAsList = viewModel.isShowAsList();
            longestFirst = viewModel.isLongestFirst();
            textSizeLevel = viewModel.getFontSize();
            darkMode = viewModel.isNightMode();
        }
        // Initialize the UI.
        listCheckBox.setChecked(showAsList);
        // Set check changed listener.
        listCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        longestAboveCheckBox.setChecked(longestFirst);
        // Set check changed listener.
        longestAboveCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        // Open the search view.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Fires when the text is submitted; it saves the query, pushes settings to the
                // activity and starts a search if none is running.
                searchQuery = text;
                // Save the query in the model.
                viewModel.setSearchQuery(text);
                applySettings();
                startSearch();
                // Returning false leaves the search view's default handling in place.
                return false;
            }
        });
        // Clear focus from search view.
        searchView.clearFocus();
        // Clear any previous search word.
        searchView.setQuery("", false);
        startSearch();
        // Hide the keyboard after 200 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() { hideKeyboard(); }
        }, 200);
        applyTheme(darkMode);
        // Create scaled text size using the default + the saved level.
        textSize = ViewUtils.scaleByPercent(
                this.getResources().getDimensionPixelSize(R.dimen.textsize_application),textSizeLevel);
        horizontalMargin = textSize * 0.25f;
        verticalSpacing = textSize * 0.2f;
        updateListVisibility();
    }

    /**
     * Save the parameters that need to be saved to support session.
     *
     * @param outState The outState bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Get and save the query from the query view in the state.
        outState.putString("search", searchQuery = searchView.getQuery().toString());
    }

    /**
     * Callback method to inform the Fragment a word has been clicked.
     *
     * @param position The position in the list that has been clicked.
     */
    @Override
    public void onWordClicked(int position) {
        // Save the last query in the model.
        viewModel.setSearchQuery(searchQuery);
        selectedIndex = position;
        // position must be a valid index into results, otherwise get throws.
        viewModel.setSelectedWord(results.get(position));
        viewModel.setSelectedIndex(selectedIndex);
        showWordDialog();
    }

    /**
     * Select the word at the passed index.
     *
     * @param index The index of the word in the adapter items.
     */
    public void selectWord(int index) {
        // Save the last query in the model.
        viewModel.setSearchQuery(searchQuery);
        selectedIndex = index;
        // Reads the adapter's shared items list, so index must be valid for the adapter's current
        // data; onWordClicked instead indexes results.
        viewModel.setSelectedWord(WordsAdapter.items.get(index));
        viewModel.setSelectedIndex(index);
        showWordDialog();
    }

    /**
     * Do the registered action on the selected word index.
     *
     * @param action The action to be performed
     */
    @Override
    public void onAction(int action) {
        // Hide the keyboard.
        hideKeyboard();
        // The selected word.
        String word;

        switch (action) {
            // Action 4 is forwarded to the activity as type 0, action 3.
            case 4:
                // Pass the action on to the activity.
                listener.onAction(0, 3);
                break;
            case 5:
                // Save the word string.
                word = viewModel.getSelectedWord().word;
                // Toggle state.
                boolean selected = !viewModel.getSelectedWord().isSelected();
                // Save or forget the word.
                if (selected) {
                    markWordTask = new MarkWordTask(viewModel.getSelectedWord(), 0);
                    markWordTask.execute();
                } else {
                    unmarkWordTask = new UnmarkWordTask(viewModel.getSelectedWord(), 0);
                    unmarkWordTask.execute();
                }

                // Get the number of items in the results.
                int sz = results.size();
                if (sz > 0) {
                    // Toggle the selected word.
                    for (int i = 0; i < sz; i++) {
                        if (results.get(i).word.equals(word)) {
                            results.get(i).selected = selected;
                            break;
                        }
                    }
                }

                // Get the number of items in the longWords array.
                int szL = longWords.size();
                if (szL > 0) {
                    // Toggle the selected word.
                    for (int i = 0; i < szL; i++) {
                        if (longWords.get(i).word.equals(word)) {
                            longWords.get(i).selected = selected;
                            break;
                        }
                    }
                }
                // Rebuilding the adapter shows the new marking and also clears the search view's
                // query.
                setupAdapter();
                break;
            default:
                break;
        }
    }

    // endregion

    // region [ Private methods ]

    /**
     * Create a new instance for the processing and display of the words.
     */
    private void setupAdapter() {
        // Create adapter.
        adapter = new WordsAdapter(getContext(), longWords, textSizeLevel, darkMode);
        // Set the adapter to the listview.
        recyclerView.setAdapter(adapter);
        // Set the scroll position to the saved index.
        layoutManager.scrollToPosition(viewModel.getScrollPosition());
        // Reset & clear the search view.
        searchView.setQuery("", false);
    }

    /**
     * Set visibility for the areas.
     */
    private void updateListVisibility() {
        if (showAsList) {
            longestAboveCheckBox.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            flexContainer.setVisibility(View.GONE);
        } else {
            longestAboveCheckBox.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            flexContainer.setVisibility(View.VISIBLE);
        }

        // The empty-list message only appears in list mode; the flow view shows its own empty
        // message.
        if (longWords.size() == 0 && showAsList) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getResources()
                    .getString(R.string.tekst_melding_geen_lange_woorden));
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Apply the theme to all widgets.
     */
    private void applyTheme(boolean darkMode) {
        // Only dark mode recolors the search view; switching back to light leaves its dark colors
        // until the view is recreated.
        if (darkMode) {
            frameLayout.setBackgroundColor(this.getResources().getColor(R.color.background_1_darkMode));
            statusText.setTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
            listCheckBox.setTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
            longestAboveCheckBox.setTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
            // Set background color of the search bar.
            searchView.setBackgroundColor(getResources().getColor(R.color.edt_achtergrond_donkergrijs));
            // Search autocomplete text_view view with dark style.
            EditText searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            // Search text_view view button icons.
            ImageView searchIconMagnifier = searchView.findViewById(R.id.search_button);
            // The search icon gets three white tint settings; the last color filter set is the one
            // that stays in effect.
            searchIconMagnifier.setColorFilter(Color.WHITE);
            searchIconMagnifier.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            searchIconMagnifier.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // Set color of search view close button.
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setColorFilter(this.getResources().getColor(R.color.primaryTekstDarkMode));
            // Set color of the search view text.
            searchAutoComplete.setTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
            searchAutoComplete.setHintTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
        } else {
            frameLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
            statusText.setTextColor(this.getResources().getColor(R.color.primaryTekst));
            listCheckBox.setTextColor(this.getResources().getColor(R.color.primaryTekst));
            longestAboveCheckBox.setTextColor(this.getResources().getColor(R.color.primaryTekst));
        }
    }

    /**
     * Sets the query and minimum syllable count and starts the hyphenating in a background thread.
     */
    private void startSearch() {
        // Check if the task is already busy, when not start it.
        if (!Hyphenator.busy) {
            searchTask = new HyphenateTask(searchQuery, indentLevel, minSyllableCount, longestFirst);
            searchTask.execute();
            // Start polling for updates in the UI thread.
            handler.postDelayed(pollTask, 20);
        } else {
            // Try again in 20 ms, so the latest text is hyphenated once the running task is done.
            handler.removeCallbacks(retryTask);
            handler.postDelayed(retryTask, 20);
        }
    }

    /**
     * Get the results for all available words and the long words.
     */
    private void loadResults() {
        // Load the results array with a copy of all the words from the hyphenator.
        results.clear();
        results.addAll(Hyphenator.allEntries);
        // Load the long words array with a copy of the hyphenator's selected words, so later
        // changes to longWords don't touch it.
        longWords.clear();
        longWords.addAll(Hyphenator.selectedEntries);
        // Check size of the long words list.
        if (longWords.size() == 0 && showAsList) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getResources()
                    .getString(R.string.tekst_melding_geen_lange_woorden));
        } else {
            statusText.setVisibility(View.GONE);
        }
        statsText = Hyphenator.output.toString();
        // Save the last query.
        lastQuery = searchQuery;
        // Apply the view model parameters.
        applySettings();
        // Rebuilt the syllabified output.
        buildWordViews();
    }

    /**
     * Pushes the current layout flags and last query into the view model and asks the activity to
     * refresh with type 0, action 2; listener must be set, so this is only valid between onAttach
     * and onDetach.
     */
    private void applySettings() {
        // Save the layout.
        viewModel.setShowAsList(showAsList);
        // Save long words first.
        viewModel.setLongestFirst(longestFirst);
        // Save last query string.
        viewModel.setSearchQuery(lastQuery);
        // Do the refresh callback.
        listener.onAction(0, 2);
    }

    private void applyTextColor(WordTextView textView, boolean darkMode) {
        if (darkMode) {
            textView.setTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
        } else {
            textView.setTextColor(this.getResources().getColor(R.color.primaryTekst));
        }
    }

    /**
     * Show the custom Fragment dialog class.
     */
    private void showWordDialog() {
        // Get the current word from the view model.
        String selectedWord = viewModel.getSelectedWord().word;
        // Display mode 0 tells the dialog that it was opened from the text screen.
        viewModel.setDisplayMode(0);

        /*
         * Setup the custom dialog.
         */
        FragmentManager fm = this.getParentFragmentManager();
        // Create the custom dialog instance.
        WordClickDialog wcd = WordClickDialog.newInstance(selectedWord);
        // Set the target for the callback, use this for the selected onAction listener to manage
        // the actions
        wcd.setTargetFragment(this, 300);
        // Show the custom dialog.
        wcd.show(fm, "woordenklikdialoog");
    }

    /**
     * Hide the keyboard when still active.
     */
    private void hideKeyboard() {
        // Only act when this fragment is not paused and the SearchView exists.
        if (!isPaused && searchView != null) {
            // Hide the keyboard so that it doesn't cover the result
            InputMethodManager imm = (InputMethodManager) this.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    /**
     * Poll for search results every 20 ms.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself every 20 ms and is never stopped on success; only onPause removes it, so
     * each call to startSearch that passes the busy check adds another polling chain to the same
     * handler.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Now check for available results.
            onSearchFinished();
            // Keep polling.
            handler.postDelayed(pollTask, 20);
        }
    };

    /**
     * Starts a search that had to wait for the running one.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() { startSearch(); }
    };

    /**
     * Show results when the search is done.
     */
    private void onSearchFinished() {
        // Check if hyphenating is ready.
        if (Hyphenator.ready) {
            // Load the words into the results arrays.
            loadResults();
            // Reset the ready flag of the hyphenator.
            Hyphenator.clearReadyFlag();
        }
    }

    /**
     * Build the words array and load it onto the textview.
     */
    private void buildWordViews() {
        setupAdapter();
        flexContainer.removeAllViews();
        int size = results.size();

        // With more than one word each gets its own view with margins; a single word is aligned
        // top-left without margins, and an empty result shows a centered message.
        if (size > 1) {
            // Right margin grows with the indent level: with a 10 px base and indent level 2, each
            // word gets 10 + 2 * 10 = 30 px.
            int margin = (int) (horizontalMargin + indentLevel * horizontalMargin);
            int bottom = (int) (verticalSpacing);
            for (int i = 0; i < size; i++) {
                // Create the view.
                WordTextView textView = new WordTextView(this.requireActivity());
                // Parse the syllabified HTML.
                CharSequence sequence = Html.fromHtml(results.get(i).syllabified);
                // Set the HTML into the textview.
                textView.setText(sequence, TextView.BufferType.SPANNABLE);
                // Set the text size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Set the text color, light or dark.
                applyTextColor(textView, darkMode);
                // Set the ID for access to click.
                textView.setId(i);
                textView.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT));
                // Set margins to current cell.
                ViewGroup.MarginLayoutParams lp = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
                lp.setMargins(0, 0, margin, bottom);
                textView.setLayoutParams(lp);
                flexContainer.addView(textView);
            }
        } else if (size == 1) {
            WordTextView textView = new WordTextView(this.requireActivity());
            CharSequence seq = Html.fromHtml(results.get(0).syllabified);
            textView.setText(seq, TextView.BufferType.SPANNABLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            applyTextColor(textView, darkMode);
            textView.setGravity(Gravity.START | Gravity.TOP);
            textView.setId(0);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flexContainer.addView(textView);
        } else {
            // Setup the empty input view.
            TextView message = new TextView(this.requireActivity());
            message.setText(this.getResources().getString(R.string.tekst_melding_lege_selectie));
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            message.setTextColor(this.getResources().getColor(R.color.lidwoordenBlauw));
            message.setGravity(Gravity.CENTER);
            message.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            flexContainer.addView(message);
        }
    }

    /**
     * Listener for the checkBoxes.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.cbTekstToonAlsLijst) {
                // Switch between list and plain-text mode.
                showAsList = isChecked;
                // Show the new layout.
                updateListVisibility();
            } else if (buttonView.getId() == R.id.cbTekstLangsteBoven) {
                // Switch between long-words-first mode.
                longestFirst = isChecked;
                // The list needs to be re-sorted, so a search needs to be performed.
                startSearch();
            }
            // Save and apply the preferences and settings.
            applySettings();
        }
    };

    // endregion
}
