package tasks;

import android.os.AsyncTask;

import app.hyphen.WordInserter;
import app.hyphen.WordUpdater;
import model.Word;

/**
 * Off the main thread: with a status, bookmarks the word (WordUpdater); without one, saves the
 * edited bookmark (WordInserter).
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
        if (edited) WordInserter.insert(word);
        else WordUpdater.update(word, status);
        return null;
    }
}
