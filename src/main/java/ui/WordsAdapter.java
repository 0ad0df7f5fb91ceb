package ui;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.Word;
import render.ViewUtils;
import studio.talvatec.lettergrepen.nl.R;
import studio.talvatec.lettergrepen.nl.ui.LgNlBladwijzerImageButton;

/**
 * Shows a list of words, each as its syllabified markup with its bookmark state, in the chosen
 * font size and theme. The list shown is kept in the static items, which the screens read back by
 * position.
 */
public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.WordHolder> {
    /**
     * Static so the screens can read rows back by position; each new adapter replaces it with its
     * own list.
     */
    public static ArrayList<Word> items = new ArrayList<>();
    /**
     * The adapter created last; setWordChecked refreshes only its rows.
     */
    private static WordsAdapter shown;
    private final float textSize;
    private final int textColor;

    public WordsAdapter(Context context, ArrayList<Word> words, int fontSizeLevel, boolean darkMode) {
        // The list is kept, not copied, so the caller's later changes to it show up here.
        items = words;
        shown = this;
        // Computed once, in pixels, hence COMPLEX_UNIT_PX when a row is bound.
        textSize = ViewUtils.scaleByPercent(context.getResources().getDimensionPixelSize(R.dimen.textsize_lijstrij), fontSizeLevel);
        textColor = context.getResources().getColor(darkMode ? R.color.primaryTekstDarkMode : R.color.primaryTekst);
    }

    /**
     * Marks the row of the word with this row id as bookmarked or not.
     */
    public static void setWordChecked(long rowId, boolean checked) {
        for (int i = 0; i < items.size(); i++) {
            // Every row with this id is updated, not just the first one.
            if (items.get(i).rowId == rowId) {
                items.get(i).selected = checked;
                // Before any adapter has been created, only the data changes.
                if (shown != null) shown.notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rij_woord, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int position) {
        Word word = items.get(position);
        // Parsed as HTML because syllabified carries markup around the syllables.
        holder.text.setText(Html.fromHtml(word.syllabified), TextView.BufferType.SPANNABLE);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.text.setTextColor(textColor);
        // Set on every bind, because holders are reused for other words.
        holder.bookmark.setBladwijzer(word.selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final LgNlBladwijzerImageButton bookmark;

        WordHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tvwRijWoord);
            bookmark = view.findViewById(R.id.imbRijBladwijzer);
        }
    }
}
