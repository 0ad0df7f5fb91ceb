/*
 * Lists bookmarked words in a RecyclerView and lets the user open, unbookmark or save a word
 * through WordClickDialog. On every onResume() it reads the scroll position, font size and night
 * mode from the activity-scoped SettingsViewModel. It then starts a WordLoader and polls it every
 * 20 ms on a Handler. When WordLoader.loaded is set, the poll copies WordLoader.entries into the
 * list, rebuilds the adapter and calls WordLoader.markStale(). A tap stores the word in the view
 * model and opens the dialog, whose onAction() answers either go to the host or start a background
 * task. onPause() stops the polling and sends (2, 2) to the host.
 */
package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tasks.MarkWordTask;
import tasks.UnmarkWordTask;
import app.hyphen.WordLoader;

import ui.ListItemDecoration;
import ui.OnWordClickListener;
import ui.RecyclerItemClickListener;
import ui.SettingsViewModel;
import ui.WordsAdapter;

import app.dornetia.WordClickDialog;

import model.Word;

public class BladwijzersFragment extends Fragment implements WordClickDialog.WordClickListener {
    private SettingsViewModel viewModel;
    private WordLoader loader;
    private UnmarkWordTask unmarkTask;
    private MarkWordTask saveTask;
    private BladwijzersFragment.BladwijzersActionListener listener;
    private int mode = -1;
    private FrameLayout frame;
    private boolean darkMode = false;
    private Word selectedEntry;
    /**
     * Read from the view model on resume and passed to every adapter that updateAdapter() builds,
     * so a font-size change applies on the next rebuild.
     */
    public int fontSize = 0;
    /**
     * Raw list filled from WordLoader.entries; every element is cast to Word where read.
     */
    private ArrayList words = new ArrayList<Word>();
    private int savedPosition = 0;
    /**
     * Position of the tapped row, set in showWordDialog() and used as an index into
     * WordsAdapter.items.
     */
    private int selectedIndex = -1;

    private RecyclerView list;
    private TextView statusView;

    private WordsAdapter adapter;
    private LinearLayoutManager layoutManager;

    // this is the initial handler for polling
    private Handler handler = new Handler();

    // polling runs every 20 ms while the fragment is active
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            pollWords();

            // Create a recursive callback to poll again!
            handler.postDelayed(this, 20);
        }
    };

    public interface BladwijzersActionListener {
        void onAction(int type, int action);
    }

    /**
     * Sets the frame background and the status text colour together, so the status text stays
     * readable on either background.
     */
    private void applyDarkMode(boolean darkMode) {
        if (darkMode) {
            frame.setBackgroundColor(this.getResources().getColor(R.color.background_1_darkMode));
            statusView.setTextColor(this.getResources().getColor(R.color.primaryTekstDarkMode));
        } else {
            frame.setBackgroundColor(this.getResources().getColor(R.color.white));
            statusView.setTextColor(this.getResources().getColor(R.color.primaryTekst));
        }
    }

    private void startLoading() {
        // Skips starting a second loader while WordLoader reports one in progress, so repeated
        // onResume() calls do not run loads side by side; polling starts either way and shows the
        // running load when it ends.
        if (!WordLoader.loading) {
            loader = new WordLoader();
            loader.execute();
        }
        handler.postDelayed(pollRunnable, 20);
    }

    /**
     * The adapter is rebuilt whether or not the list is empty; an empty result shows the no-words
     * message instead of the waiting text set in onResume().
     */
    private void refreshWords() {
        // words gets a copy of the store's entries, so later removals here do not touch the store.
        words.clear();
        words.addAll(WordLoader.entries);
        if (words.size() == 0) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(this.requireContext().getResources().getString(R.string.bladwijzers_geen_woorden));
        } else {
            statusView.setVisibility(View.GONE);
        }
        updateAdapter();
    }

    private void notifyFinished() {
        listener.onAction(2, 2);
    }

    /**
     * Does nothing until WordLoader reports a finished load, so earlier polls leave the waiting
     * message on screen.
     */
    private void pollWords() {
        if (WordLoader.loaded) {
            refreshWords();
            WordLoader.markStale();
        }
    }

    private void updateAdapter() {
        // A new adapter is built each time so the current font size and theme apply, after which
        // the scroll position is restored from the view model.
        adapter = new WordsAdapter(this.getContext(), words, fontSize, darkMode);
        list.setAdapter(adapter);
        // The saved position comes from the view model, which the scroll listener keeps current,
        // so a rebuild after a removal or reload keeps the list near where the user was.
        layoutManager.scrollToPosition(viewModel.getSavedPosition());
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof BladwijzersFragment.BladwijzersActionListener) {
            listener = (BladwijzersFragment.BladwijzersActionListener) ctx;
        } else {
            throw new RuntimeException(ctx.toString() + " Bookmarks fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_bladwijzers, container, false);
        frame = rootView.findViewById(R.id.bladwijzersFrame);
        statusView = rootView.findViewById(R.id.tvwBladwijzersLijstStatus);
        list = rootView.findViewById(R.id.rvBladwijzers);

        layoutManager = new LinearLayoutManager(this.getContext());
        list.setLayoutManager(layoutManager);

        list.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), list, new OnWordClickListener() {
            @Override
            public void onWordClick(View view, int position) {
                selectedEntry = (Word) words.get(position);
                viewModel.setSelectedIndex(position);
                showWordDialog(position);
            }
        }));
        // The cast requires the host context to be MainActivity.
        list.addItemDecoration(new ListItemDecoration((MainActivity) this.getContext()));

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible item is stored, so restoring it puts that row back at the top
                // of the list.
                int lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                viewModel.setSavedPosition(lastVisiblePosition);
            }
        });

        return rootView;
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
        // Removing the handler's callbacks first ends the 20 ms polling loop, so no refresh
        // touches the views while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        notifyFinished();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            savedPosition = viewModel.getSavedPosition();
            fontSize = viewModel.getFontSize();
            darkMode = viewModel.isNightMode();
        }

        // Only the text changes here; whether the status is visible is left to refreshWords() once
        // the load result arrives.
        statusView.setText(requireContext().getResources().getString(R.string.bladwijzers_melding_wachten));
        startLoading();
        applyDarkMode(darkMode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAction(int action) {
        // Action 4 is passed on to the host as (2, 3). Action 5 unbookmarks the selected word.
        // Action 6 saves it, and any other value is ignored.
        if (action == 4) {
            listener.onAction(2, 3);
        } else if (action == 5) {
            // The background task gets the selected word and the value 2, and the word is then
            // dropped from the local list as well. For example, rowIds [3, 7, 9] with 7 selected
            // leave [3, 9], and the adapter is rebuilt. Only the first matching row is removed.
            unmarkTask = new UnmarkWordTask(viewModel.getSelectedWord(), 2);
            unmarkTask.execute();
            int count = words.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (((Word) words.get(i)).rowId == viewModel.getSelectedWord().rowId) {
                        words.remove(i);
                        break;
                    }
                }
                updateAdapter();
            }
        } else if (action == 6) {
            // The save task runs only when the selected word reports that it was modified.
            if (viewModel.getSelectedWord().isModified()) {
                saveTask = new MarkWordTask(viewModel.getSelectedWord());
                saveTask.execute();
            }
        }
    }

    /**
     * Resets the tapped item's value and stores it in the view model as the selected word and
     * index. It sets display mode 2 and shows the dialog with this fragment as its target
     * fragment, request code 300.
     */
    public void showWordDialog(int pos) {
        selectedIndex = pos;
        ((Word) WordsAdapter.items.get(selectedIndex)).resetValue();
        viewModel.setSelectedWord((Word) WordsAdapter.items.get(selectedIndex));
        viewModel.setSelectedIndex(pos);
        String word = viewModel.getSelectedWord().word;
        // Display mode 2 tells the dialog that it was opened from the bookmarks screen.
        viewModel.setDisplayMode(2);
        FragmentManager fragmentManager = this.getParentFragmentManager();
        WordClickDialog dialog = WordClickDialog.newInstance(word);
        dialog.setTargetFragment(this, 300);
        dialog.show(fragmentManager, "woordenklikdialoog");
    }
}
