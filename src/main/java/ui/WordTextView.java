package ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

/**
 * One word in the text screen's flow; a click reports the view's id, the word's index, to the
 * fragment that shows it.
 */
public class WordTextView extends AppCompatTextView {

    public interface WordTextListener {
        void onWordClicked(int position);
    }

    public WordTextView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WordTextListener) FragmentManager.findFragment(view)).onWordClicked(view.getId());
            }
        });
    }
}
