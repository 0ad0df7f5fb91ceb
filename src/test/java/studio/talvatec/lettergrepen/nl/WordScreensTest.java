/*
 * Drives the text, words and bookmarks screens and the word dialog through MainActivity. Helpers
 * open a screen, submit a query and run the main looper until views appear. flow and rows read
 * back what is shown, and rows marks bookmarked words with " *". The app database outlives each
 * test, so bookmarks are cleared before every test. The word dialog is looked up by its fragment
 * tag and is null once closed.
 */
package studio.talvatec.lettergrepen.nl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import app.hyphen.Hyphenator;
import app.hyphen.WordDao;
import app.hyphen.WordLoader;
import render.ViewUtils;
import studio.talvatec.lettergrepen.nl.ui.LgNlApplication;
import studio.talvatec.lettergrepen.nl.ui.LgNlBladwijzerImageButton;
import studio.talvatec.lettergrepen.nl.ui.LgNlUitspraakKlinkersView;
import ui.SettingsViewModel;
import ui.WordTextView;

/** What a user does with words on the text, words and bookmarks screens and in the word dialog. */
@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

    @Before
    public void noBookmarks() {
        // Bookmarks persist across tests in the shared database, so each test starts without any.
        LgNlApplication.database.delete("bladwijzer", null, null);
    }

    static View dialogView(MainActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("woordenklikdialoog");
        return dialog == null ? null : dialog.requireView();
    }

    private static MainActivity textScreen(String text) {
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.open(activity, R.id.menuTekst);
        ((SearchView) activity.findViewById(R.id.svTekst)).setQuery(text, true);
        ViewGroup flow = activity.findViewById(R.id.fbContainer);
        // Until splitting finishes, the flow holds only the empty-selection message as a plain
        // TextView. The wait ends at the first WordTextView.
        Screens.waitUntil(() -> flow.getChildAt(0) instanceof WordTextView);
        return activity;
    }

    private static MainActivity wordsScreen(String text) {
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.open(activity, R.id.menuWoorden);
        ((SearchView) activity.findViewById(R.id.svWoorden)).setQuery(text, false);
        Screens.waitUntil(() -> false);
        return activity;
    }

    private static List<String> flow(MainActivity activity) {
        List<String> words = new ArrayList<>();
        ViewGroup flow = activity.findViewById(R.id.fbContainer);
        for (int i = 0; i < flow.getChildCount(); i++) words.add(((TextView) flow.getChildAt(i)).getText().toString());
        return words;
    }

    private static List<String> rows(MainActivity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            LgNlBladwijzerImageButton mark = view.getChildAt(i).findViewById(R.id.imbRijBladwijzer);
            // A row gets " *" when its bookmark button is set, which lets the tests see bookmark
            // state in the list.
            words.add(((TextView) view.getChildAt(i).findViewById(R.id.tvwRijWoord)).getText() + (mark.getBladwijzer() ? " *" : ""));
        }
        return words;
    }

    private static void tapRow(MainActivity activity, int list, int row) {
        RecyclerView view = activity.findViewById(list);
        View child = view.getChildAt(row);
        long time = android.os.SystemClock.uptimeMillis();
        // The tap lands at x = 10, halfway down the row. The 300 ms idle lets the word dialog
        // open.
        float y = child.getTop() + child.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        Screens.idle(300);
    }

    private static void tapInDialog(MainActivity activity, int button) {
        dialogView(activity).findViewById(button).performClick();
        Screens.waitUntil(() -> false);
    }

    @Test
    public void textScreenShowsASubmittedTextInSyllables() {
        MainActivity activity = MainActivityTest.start();
        SettingsViewModel settings = new ViewModelProvider(activity).get(SettingsViewModel.class);
        // Settings are changed on the activity's view model before the text screen opens, so its
        // first layout uses them.
        settings.setExtraSpaces(2);
        settings.setFontSize(20);
        settings.setMinSyllables(1);
        MainActivityTest.open(activity, R.id.menuTekst);
        assertEquals(List.of(activity.getString(R.string.tekst_melding_lege_selectie)), flow(activity));

        SearchView box = activity.findViewById(R.id.svTekst);
        box.setQuery("Lettergrepen huisdeur, tafel a zingen ladenkast", true);
        Screens.waitUntil(() -> flow(activity).size() > 1);
        // The one-letter "a" is not shown, and the comma after huisdeur is gone from the displayed
        // syllables.
        assertEquals(List.of("Let·ter·gre·pen", "huis·deur", "ta·fel", "zin·gen", "la·den·kast"), flow(activity));
        // A submitted query is cleared from the box.
        assertEquals("", box.getQuery().toString());

        TextView zingen = activity.findViewById(3);
        Spanned marks = (Spanned) zingen.getText();
        assertEquals(1, marks.getSpans(0, marks.length(), UnderlineSpan.class).length);
        StyleSpan[] styles = marks.getSpans(0, marks.length(), StyleSpan.class);
        assertEquals(Typeface.ITALIC, styles[0].getStyle());
        assertEquals(Typeface.BOLD, styles[1].getStyle());
        float size = ViewUtils.scaleByPercent(activity.getResources().getDimensionPixelSize(R.dimen.textsize_application), 20);
        assertEquals(size, zingen.getTextSize(), 0.01f);
        // The text size is the app size scaled by 20 %. The right margin is size × 0.25 × 3, a
        // quarter of the size for each of the extra spaces plus one: a size of 48 px gives (int)
        // 36.0 = 36.
        assertEquals((int) (size * 0.25f * 3), ((ViewGroup.MarginLayoutParams) zingen.getLayoutParams()).rightMargin);

        ((CheckBox) activity.findViewById(R.id.cbTekstToonAlsLijst)).setChecked(true);
        Screens.idle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvTekst).getVisibility());
        // The list shows only the three- and four-syllable words, shorter first, until
        // longest-on-top is checked.
        assertEquals(List.of("la·den·kast", "Let·ter·gre·pen"), rows(activity, R.id.rvTekst));
        ((CheckBox) activity.findViewById(R.id.cbTekstLangsteBoven)).setChecked(true);
        Screens.waitUntil(() -> rows(activity, R.id.rvTekst).get(0).startsWith("Let"));
        assertEquals(List.of("Let·ter·gre·pen", "la·den·kast"), rows(activity, R.id.rvTekst));

        // A text submitted while the previous one is still being split is split after it.
        box.setQuery(String.join(" ", Collections.nCopies(50, "ladenkast")), true);
        while (!Hyphenator.busy && !Hyphenator.ready) Thread.yield();
        box.setQuery("tafel dorpshuis", true);
        Screens.waitUntil(() -> flow(activity).equals(List.of("ta·fel", "dorps·huis")));
        assertEquals(List.of("ta·fel", "dorps·huis"), flow(activity));
    }

    @Test
    public void wordsScreenListsDictionaryWordsAsOneTypes() {
        MainActivity activity = wordsScreen("deur");
        // With neither checkbox set, every dictionary word containing "deur" is listed, in
        // syllables.
        assertEquals(List.of("deur", "deur·bel", "voor·deur"), rows(activity, R.id.rvWoorden));
        ((CheckBox) activity.findViewById(R.id.cbWoordenBegintMet)).setChecked(true);
        // Each checkbox change starts a new search, so the test waits for it before reading the
        // rows.
        Screens.waitUntil(() -> false);
        assertEquals(List.of("deur", "deur·bel"), rows(activity, R.id.rvWoorden));
        ((CheckBox) activity.findViewById(R.id.cbWoordenBegintMet)).setChecked(false);
        Screens.waitUntil(() -> false);
        ((CheckBox) activity.findViewById(R.id.cbWoordenEindigtOp)).setChecked(true);
        Screens.waitUntil(() -> false);
        assertEquals(List.of("deur", "voor·deur"), rows(activity, R.id.rvWoorden));

        ((SearchView) activity.findViewById(R.id.svWoorden)).setQuery("xyz", false);
        Screens.waitUntil(() -> false);
        assertEquals(List.of(), rows(activity, R.id.rvWoorden));
        TextView status = activity.findViewById(R.id.tvwWoordenLijstStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        // With no match, the list is empty and the status line shows the empty-selection message.
        assertEquals(activity.getString(R.string.woorden_melding_lege_selectie), status.getText().toString());
    }

    @Test
    public void wordDialogShowsTheWordAndSpeaksIt() {
        // Dutch is registered as available, so the pronounce button can appear once speech starts.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("nl"));
        MainActivity activity = textScreen("computer");
        activity.findViewById(0).performClick();
        Screens.idle(300);
        View dialog = dialogView(activity);
        assertEquals("com·pu·ter", ((TextView) dialog.findViewById(R.id.tvwDialoogWoordKop)).getText().toString());
        int[] symbols = ReflectionHelpers.getField(dialog.findViewById(R.id.vwDialoogWoordUitspraakContainer), "syllableTypes");
        // The syllable types are read by reflection; only the first four entries are compared.
        assertEquals(List.of(1, 2, 0, -1), List.of(symbols[0], symbols[1], symbols[2], symbols[3]));
        LgNlUitspraakKlinkersView longWord = dialog.findViewById(R.id.vwDialoogWoordUitspraakContainer);
        // A 21-syllable word, laid out 2000 px wide, checks that the last letter is still placed
        // to the right of the one before. The other arguments are passed as they stand.
        longWord.setData(String.join("·", Collections.nCopies(21, "la")), "1".repeat(21), false, 21, true);
        longWord.layout(0, 0, 2000, 100);
        longWord.draw(new Canvas(Bitmap.createBitmap(2000, 100, Bitmap.Config.ARGB_8888)));
        float[] letters = ReflectionHelpers.getField(longWord, "letterX");
        assertTrue(letters[20] > letters[19]);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlDialoogWoordBrontaalSectie).getVisibility());
        assertEquals("Engels", ((TextView) dialog.findViewById(R.id.tvwDialoogBrontaalWoordWaarde)).getText().toString());
        assertEquals("u", ((TextView) dialog.findViewById(R.id.tvwDialoogKlemtoonLettersWaarde)).getText().toString());

        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Speech start-up is completed by hand with SUCCESS, since the shadow does not call the
        // listener itself.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mbDialoogWoordUitspraak).getVisibility());
        dialog.findViewById(R.id.mbDialoogWoordUitspraak).performClick();
        // The dialog speaks the plain word, without syllable dots.
        assertEquals("computer", shadowOf(speech).getLastSpokenText());

        tapInDialog(activity, R.id.mbDialoogWoordSluiten);
        assertNull(dialogView(activity));
        // Closing the dialog also shuts down its speech engine.
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void pronounceButtonHidesWithoutDutch() {
        MainActivity activity = wordsScreen("boot");
        tapRow(activity, R.id.rvWoorden, 0);
        View dialog = dialogView(activity);
        assertEquals("boot", ((TextView) dialog.findViewById(R.id.tvwDialoogWoordKop)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.rlDialoogWoordBrontaalSectie).getVisibility());
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Without Dutch registered, the pronounce button stays hidden even after a successful
        // start-up.
        assertEquals(View.GONE, dialog.findViewById(R.id.mbDialoogWoordUitspraak).getVisibility());
    }

    @Test
    public void bookmarksFromTheTextAndWordsScreensAreListedEditedAndRemoved() {
        MainActivity activity = textScreen("deur");
        activity.findViewById(0).performClick();
        Screens.idle(300);
        tapInDialog(activity, R.id.mbDialoogWoordBladwijzerKeuze);
        assertTrue(WordDao.hasBookmark("deur"));
        // A new start of the app keeps the bookmarks.
        LgNlApplication.initDatabase();
        assertTrue(WordDao.hasBookmark("deur"));

        activity = wordsScreen("deur");
        assertEquals(List.of("deur *", "deur·bel", "voor·deur"), rows(activity, R.id.rvWoorden));
        tapRow(activity, R.id.rvWoorden, 1);
        tapInDialog(activity, R.id.mbDialoogWoordBladwijzerKeuze);
        assertEquals(List.of("deur *", "deur·bel *", "voor·deur"), rows(activity, R.id.rvWoorden));

        // The screen shows a load that was still running when it opened.
        WordLoader.loading = true;
        MainActivityTest.open(activity, R.id.menuBladwijzers);
        WordLoader.load();
        Screens.waitUntil(() -> false);
        assertEquals(List.of("deur *", "deur·bel *"), rows(activity, R.id.rvBladwijzers));

        tapRow(activity, R.id.rvBladwijzers, 1);
        ((EditText) dialogView(activity).findViewById(R.id.edtDialoogWoordOpmerkingen)).setText("voor de fiets");
        tapInDialog(activity, R.id.mbDialoogWoordSluiten);
        WordLoader.load();
        // A note typed in the dialog is saved when it closes. Index 1 is deur·bel, in the order
        // shown on the bookmarks screen.
        assertEquals("voor de fiets", ((model.Word) WordLoader.entries.get(1)).notes);

        tapRow(activity, R.id.rvBladwijzers, 0);
        tapInDialog(activity, R.id.mbDialoogWoordBladwijzerKeuze);
        assertEquals(List.of("deur·bel *"), rows(activity, R.id.rvBladwijzers));
        // Removing a bookmark from the bookmarks screen drops both its row and its database entry.
        assertFalse(WordDao.hasBookmark("deur"));
    }
}
