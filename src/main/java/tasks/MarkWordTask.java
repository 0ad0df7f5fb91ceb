package tasks;

import android.os.AsyncTask;

import app.hyphen.BookmarkInserter;
import app.hyphen.BookmarkUpdater;
import model.Word;

/**
 * Off the main thread: with a status, bookmarks the word (BookmarkInserter); without one, saves
 * the edited bookmark (BookmarkUpdater).
 */
public class MarkWordTask extends AsyncTask<Void, Void, Void> {
    private final Word word;
    private final int status;
    private final boolean edited;

    public MarkWordTask(Word word, int status) {
        this.word = word;
        this.status = status;
        this.edited = false;
    }

    public MarkWordTask(Word word) {
        this.word = word;
        this.status = -1;
        this.edited = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (edited) BookmarkUpdater.update(word);
        else BookmarkInserter.insert(word, status);
        return null;
    }
}
