package tasks;

import android.os.AsyncTask;

import app.hyphen.BookmarkRemover;
import model.Word;

/**
 * Removes the word's bookmark off the main thread; the context is the screen it came from (0 text,
 * 1 words, 2 bookmarks).
 */
public class UnmarkWordTask extends AsyncTask<Void, Void, Void> {
    private final Word word;
    private final int context;

    public UnmarkWordTask(Word word, int context) {
        this.word = word;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        BookmarkRemover.remove(word, context);
        return null;
    }
}
