/*
 * Shows a searchable word list whose filters are a query plus "starts with" and "ends with"
 * checkboxes, with filter state kept in an activity-scoped SettingsViewModel. onResume reads the
 * state back into fields and the checkboxes, then calls startSearch, which runs a WordSearchTask
 * and posts a runnable that polls WordSearcher every 20 ms. When WordSearcher.searched is set, its
 * shared results are copied into the fragment's list and a new adapter is built. Tapping a row
 * opens WordClickDialog, whose callback onAction marks or unmarks the word or forwards a command
 * to the host activity. onPause clears every pending callback on the handler, which ends the
 * polling.
 */
package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.hyphen.WordSearcher;
import tasks.MarkWordTask;
import tasks.UnmarkWordTask;
import tasks.WordSearchTask;
import ui.ListItemDecoration;
import ui.OnWordClickListener;
import ui.RecyclerItemClickListener;
import ui.SettingsViewModel;
import ui.WordsAdapter;
import app.dornetia.WordClickDialog;
import model.Word;

/**
 * Implements the dialog's listener so that WordClickDialog, with this fragment as its target, can
 * report the chosen command through onAction.
 */
public class WoordenFragment extends Fragment implements WordClickDialog.WordClickListener
{
    private FrameLayout frame;
    private SearchView searchView;
    private CheckBox startsWithBox;
    private CheckBox endsWithBox;
    private RecyclerView wordList;
    private LinearLayoutManager layoutManager;
    private WordsAdapter wordAdapter;
    private OnWordsInteractionListener listener;
    private TextView statusText;

    private int savedIndex = -1;
    private boolean startsWith = false;
    private boolean endsWith = false;
    private String searchText;
    private boolean darkMode = false;
    /**
     * Read from the view model in onResume and passed to every new WordsAdapter.
     */
    public int fontSize = 0;
    /**
     * Owned by this fragment and handed to each adapter; click positions index into it, so it must
     * match the rows on screen.
     */
    private ArrayList<Word> words = new ArrayList();
    private Word selectedWord;
    private int selectedPosition = -1;
    private WordSearchTask wordSearchTask;
    private MarkWordTask markWordTask;
    private UnmarkWordTask unmarkWordTask;
    private SettingsViewModel viewModel;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment; every search callback goes through it, and onPause clears all of them.
     */
    private Handler handler = new Handler();

    // Polls for finished search results and reschedules itself
    private Runnable searchRunnable = new Runnable()
    {
        // The runnable reposts itself on every run, so polling goes on after results arrive until
        // onPause removes it. Each tick only reloads when reloadWords finds new results.
        @Override
        public void run()
        {
            reloadWords();
            handler.postDelayed(searchRunnable, 20);
        }
    };

    // Starts a search that had to wait for the running one
    private Runnable retryRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            startSearch();
        }
    };

    /**
     * One listener serves both checkboxes and tells them apart by view id. The flag is updated
     * before startSearch, because startSearch reads it when it builds the task.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b)
        {
            if (compoundButton.getId() == R.id.cbWoordenBegintMet)
            {
                startsWith = b;
                startSearch();
            }
            else if (compoundButton.getId() == R.id.cbWoordenEindigtOp)
            {
                endsWith = b;
                startSearch();
            }

            saveViewState();
        }
    };

    /**
     * The dark branch recolors the frame, status text, checkboxes and the search view's inner
     * text, search icon and close icon, looked up by their AppCompat ids. The light branch sets
     * only the frame, status text and checkbox colors.
     */
    private void applyTheme(boolean darkMode)
    {
        if (darkMode)
        {
            frame.setBackgroundColor(getResources().getColor(R.color.background_1_darkMode));
            statusText.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            startsWithBox.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            endsWithBox.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));

            searchView.setBackgroundColor(getResources().getColor(R.color.edt_achtergrond_donkergrijs));
            EditText text = searchView.findViewById(R.id.search_src_text);

            ImageView v = searchView.findViewById(R.id.search_button);
            v.setColorFilter(Color.WHITE);

            ColorStateList list = ColorStateList.valueOf(Color.WHITE);
            v.setImageTintList(list);

            v.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);


            v = searchView.findViewById(R.id.search_close_btn);
            v.setColorFilter(getResources().getColor(R.color.primaryTekstDarkMode));


            text.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            text.setHintTextColor(getResources().getColor(R.color.primaryTekstDarkMode));

        }
        else
        {
            frame.setBackgroundColor(getResources().getColor(R.color.white));
            statusText.setTextColor(getResources().getColor(R.color.primaryTekst));
            startsWithBox.setTextColor(getResources().getColor(R.color.primaryTekst));
            endsWithBox.setTextColor(getResources().getColor(R.color.primaryTekst));

        }
    }

    private void startSearch()
    {
        // A new search is only started while none is running; a query or checkbox change made
        // during a search is searched again 20 ms later, until the running one is done.
        if (!WordSearcher.searching)
        {
            // A new task is built on each call from the current query and both flags, so it always
            // searches the latest filter state.
            wordSearchTask = new WordSearchTask(searchText, startsWith, endsWith);
            wordSearchTask.execute();
            // Starts the polling that picks up this search's results.
            handler.postDelayed(searchRunnable,20);
        }
        else
        {
            // Removing the pending retry before posting a new one merges rapid changes into one
            // retry. For example, three keystrokes during a running search leave a single retry,
            // due 20 ms after the last keystroke.
            handler.removeCallbacks(retryRunnable);
            handler.postDelayed(retryRunnable, 20);
        }
    }


    private void loadWords()
    {
        // The shared results are copied into words so later changes to the shared list don't reach
        // the adapter.
        words.clear();
        words.addAll(WordSearcher.results);
        // With no matches the list is emptied and a message is shown in its place.
        if (words.size() == 0)
        {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getResources().getString(R.string.woorden_melding_lege_selectie));
        }
        else
        {
            statusText.setVisibility(View.GONE);
        }
        setupAdapter();

        // The query listener is attached only after the first results load, so text typed
        // before that does not start a search.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String s)
            {
                searchText = s;
                viewModel.setSearchText(searchText);
                saveViewState();
                startSearch();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s)
            {
                // Typing already searches, so a submit adds nothing.
                return false;
            }
        });
    }


    /**
     * Copies both flags and the query into the view model, then tells the host activity with group
     * 1 and command 2. The listener is set only between onAttach and onDetach.
     */
    private void saveViewState()
    {
        viewModel.setStartsWith(startsWith);
        viewModel.setEndsWith(endsWith);
        viewModel.setSearchText(searchText);
        listener.onAction(1,2);
    }

    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }


    /**
     * The poll calls this every 20 ms. The searched flag makes it rebuild the adapter only after a
     * search has finished, and WordSearcher.markStale() is called right after each load.
     */
    private void reloadWords()
    {
        if (WordSearcher.searched)
        {
            loadWords();

            WordSearcher.markStale();
        }
    }


    /**
     * A new adapter is built on every load. The first visible position that onScrolled stored in
     * the view model is then restored, so new results keep the scroll place.
     */
    private void setupAdapter()
    {
        wordAdapter = new WordsAdapter(getContext(), words, fontSize, darkMode);
        wordList.setAdapter(wordAdapter);


        int pos = viewModel.getScrollPosition();
        layoutManager.scrollToPosition(pos);
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement OnWordsInteractionListener; otherwise attaching fails at once
        // with a RuntimeException.
        if (context instanceof OnWordsInteractionListener)
        {
            listener = (OnWordsInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " Words fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the filter state, scroll position and selection outlive this
        // fragment's view and can be shared with other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);

        if (savedInstanceState != null)
        {
            // onResume later overwrites this with the view model's text whenever the view model is
            // set.
            searchText = savedInstanceState.getString("search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle b)
    {
        super.onCreateView(layoutInflater, viewGroup, b);
        View v = layoutInflater.inflate(R.layout.fragment_woorden, viewGroup, false);

        frame = v.findViewById(R.id.woordenFrame);
        startsWithBox = v.findViewById(R.id.cbWoordenBegintMet);
        endsWithBox = v.findViewById(R.id.cbWoordenEindigtOp);
        statusText = v.findViewById(R.id.tvwWoordenLijstStatus);
        wordList = v.findViewById(R.id.rvWoorden);
        layoutManager = new LinearLayoutManager(getContext());
        wordList.setLayoutManager(layoutManager);

        // A tap stores the word and its index, then opens the dialog for that position.
        wordList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), wordList, new OnWordClickListener() // Click handling
        {
            @Override
            public void onWordClick(View view, int position)
            {
                selectedWord = words.get(position);
                viewModel.setSelectedIndex(position);
                showWordDialog(position);
            }
        }));

        // The cast requires the host context to be a MainActivity.
        wordList.addItemDecoration(new ListItemDecoration((MainActivity)getContext()));
        wordList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Stores the first visible row so that setupAdapter can scroll back to it after
                // the next reload.
                int position = layoutManager.findFirstVisibleItemPosition();
                viewModel.setScrollPosition(position);
            }
        });


        searchView = v.findViewById(R.id.svWoorden);
        searchView.setQueryHint(getResources().getString(R.string.woorden_hint_zoekbalk));

        return v;

    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause()
    {
        viewModel.setSearchText(searchText);
        if (!searchView.isIconified())
        {
            hideKeyboard();
        }

        // Passing null removes every callback and message on the handler, so both the poll and any
        // waiting retry stop while paused.
        handler.removeCallbacksAndMessages(null);
        saveViewState();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Haal de meest recente status uit het viewModel
        if (viewModel != null)
        {
            startsWith = viewModel.getStartsWith();
            endsWith = viewModel.getEndsWith();
            searchText = viewModel.getSearchText();
            fontSize = viewModel.getFontSize();
            darkMode = viewModel.isNightMode();
        }



        // The checked state is set before the listener is attached, so restoring the boxes does
        // not start searches of its own; the single search comes at the end of onResume.
        startsWithBox.setChecked(startsWith);
        startsWithBox.setOnCheckedChangeListener(checkedListener);
        endsWithBox.setChecked(endsWith);
        endsWithBox.setOnCheckedChangeListener(checkedListener);

        // A saved query expands the search view and puts the text back without submitting it. If
        // the saved text is empty but the view still shows text, the view is cleared.
        if (searchText.length() > 0)
        {
            searchView.clearFocus();
            searchView.setIconified(false);
            hideKeyboard();
            searchView.setQuery(searchText, false);
        }
        else if (searchView.getQuery().length() > 0)
        {
            searchView.clearFocus();
            searchView.setIconified(false);
            searchView.setQuery("", false);
        }

        // A search runs on every resume, so the list reflects the restored filters.
        startSearch();
        applyTheme(darkMode);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        // The key "search" is read back in onCreate when the fragment is recreated.
        searchText = searchView.getQuery().toString();

        bundle.putString("search", searchText);
    }


    /**
     * The selected word is taken from WordsAdapter.items at the tapped position and stored in the
     * view model. The dialog gets only the word's text, and request code 300 on the target
     * fragment links its answer back to onAction.
     */
    public void showWordDialog(int position)
    {
        viewModel.setSearchText(searchText);
        selectedPosition = position;
        viewModel.setSelectedWord(WordsAdapter.items.get(position));
        viewModel.setSelectedIndex(position);

        String wordText = viewModel.getSelectedWord().word;
        // Display mode 1 tells the dialog that it was opened from the words screen.
        viewModel.setDisplayMode(1);

        // Open een dialoogvenster
        FragmentManager fragMgr = getParentFragmentManager();

        WordClickDialog dialog = WordClickDialog.newInstance(wordText);
        dialog.setTargetFragment(this, 300);
        dialog.show(fragMgr, "woordenklikdialoog");
    }




    /**
     * Command 5 flips the selected word's mark: if it is marked, UnmarkWordTask runs, and if not,
     * MarkWordTask runs. The local list and the adapter row, found by rowId, get the new state at
     * once. Command 4 is forwarded to the host as group 1, command 3.
     */
    @Override
    public void onAction(int cmd)
    {

        if (cmd == 5)
        {
            String markedWord = viewModel.getSelectedWord().word;
            boolean isChecked = !viewModel.getSelectedWord().isSelected();
            if (isChecked)
            {
                markWordTask = new MarkWordTask(viewModel.getSelectedWord(), 1);
                markWordTask.execute();
            }
            else
            {
                unmarkWordTask = new UnmarkWordTask(viewModel.getSelectedWord(), 1);
                unmarkWordTask.execute();
            }
            int size = words.size();
            if (size > 0)
            {
                for (int i=0; i<size; i++)
                {
                    // Matching is by word text, and only the first match is updated.
                    if (words.get(i).word.equals(markedWord))
                    {
                        words.get(i).selected = isChecked;

                        break;
                    }
                }
            }

            WordsAdapter.setWordChecked(viewModel.getSelectedWord().rowId, isChecked);
        }
        else if (cmd == 4)
        {
            listener.onAction(1,3);
        }

        // A separate main-looper handler is used, so onPause's clearing of the field handler does
        // not cancel this keyboard hide 120 ms later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                hideKeyboard();
            }
        },120);
    }



    /**
     * The host activity implements this. This fragment sends (1, 2) whenever it saves its state
     * and (1, 3) when the dialog sends command 4.
     */
    public interface OnWordsInteractionListener
    {
        void onAction(int group, int cmd);
    }
}
