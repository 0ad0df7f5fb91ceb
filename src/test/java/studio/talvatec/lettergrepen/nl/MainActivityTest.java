/*
 * Drives MainActivity under Robolectric the way a user would. start builds, shows and idles the
 * activity. open clicks a menu item and then runs every polling round of Screens.waitUntil,
 * because its condition is never true. App state such as the intro having been seen, saved
 * settings and the database survives a second start() within a test, and the tests rely on that.
 * They cover the intro slides, settings across a restart, the info buttons' intents and the
 * meaning screen.
 */
package studio.talvatec.lettergrepen.nl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's screens as a user reaches them through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup runs the activity through create, start and resume. visible attaches its window so
        // that views are laid out and have real sizes, which the drawing and touch helpers need.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Screens.idle(100);
        return activity;
    }

    static Fragment screen(MainActivity activity) {
        // The fragment currently shown in the main container, used to tell which screen is open.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flHoofdContainer);
    }

    /** Opens a screen from the menu and lets the work it starts on opening finish. */
    static void open(MainActivity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        Screens.waitUntil(() -> false);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends down, one move at the midpoint, then up, 10 ms apart at y = 100. The 700 ms idle lets
     * the slide change finish. From 280 to 20 moves left and goes to the next slide; from 20 to
     * 280 goes back.
     */
    private static void swipe(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        Screens.idle(700);
    }

    @Test
    public void introChangesSlidesAndOpensTheTextScreenOnceSeen() {
        MainActivity activity = start();
        assertTrue(screen(activity) instanceof IntroFragment);
        assertEquals("Welkom", text(activity, R.id.tvwIntroKop));

        activity.findViewById(R.id.mbIntroVolgendeStart).performClick();
        Screens.idle(700);
        assertEquals("Tekst", text(activity, R.id.tvwIntroKop));

        View container = activity.findViewById(R.id.vrlIntroContainer);
        swipe(container, 280, 20);
        assertEquals("Uitspraak", text(activity, R.id.tvwIntroKop));
        swipe(container, 20, 280);
        assertEquals("Tekst", text(activity, R.id.tvwIntroKop));

        // A tap on the last circle jumps to the last slide, whose button starts the app.
        View circles = activity.findViewById(R.id.vwIntroCirkels);
        circles.draw(new Canvas(Bitmap.createBitmap(circles.getWidth(), circles.getHeight(), Bitmap.Config.ARGB_8888)));
        long time = SystemClock.uptimeMillis();
        // Only a down event is sent. At x = width − 1 and y = 5 it lands on the rightmost circle.
        circles.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, circles.getWidth() - 1, 5, 0));
        Screens.idle(700);
        assertEquals("Betekenis", text(activity, R.id.tvwIntroKop));
        assertEquals("Aan de slag", text(activity, R.id.mbIntroVolgendeStart));

        activity.findViewById(R.id.mbIntroVolgendeStart).performClick();
        Screens.idle(700);
        assertTrue(screen(activity) instanceof TekstFragment);

        // A second start goes straight to the text screen, because the intro has already been
        // seen.
        assertTrue(screen(start()) instanceof TekstFragment);
    }

    @Test
    public void settingsShowTheirValuesAndSurviveARestart() {
        MainActivity activity = start();
        open(activity, R.id.menuVoorkeuren);
        ((SeekBar) activity.findViewById(R.id.skbExtraSpaties)).setProgress(2);
        ((SeekBar) activity.findViewById(R.id.skbMinimumAantalLettergrepenSelectie)).setProgress(1);
        ((SeekBar) activity.findViewById(R.id.skbFontAanpassing)).setProgress(12);
        ((CheckBox) activity.findViewById(R.id.cbVoorkeurNachtModus)).setChecked(true);
        // Labels are offset from progress: 2 shows "3 spaties" and 1 shows "3 lettergrepen". A
        // font progress of 12 shows "+ 10 %" and is kept as 10 after the restart.
        assertEquals("3 spaties", text(activity, R.id.tvwVoorkeurExtraSpatiesWaarde));
        assertEquals("3 lettergrepen", text(activity, R.id.tvwVoorkeurMinimumAantalLettergrepenWaarde));
        assertEquals("+ 10 %", text(activity, R.id.tvwVoorkeurSelectieFontAanpassingWaarde));
        int dark = activity.getResources().getColor(R.color.background_1_darkMode);
        assertEquals(dark, ((ColorDrawable) activity.findViewById(R.id.voorkeuren_frame).getBackground()).getColor());

        // A new activity reads the stored settings back into the bars and the checkbox.
        MainActivity restarted = start();
        open(restarted, R.id.menuVoorkeuren);
        assertEquals(2, ((SeekBar) restarted.findViewById(R.id.skbExtraSpaties)).getProgress());
        assertEquals(1, ((SeekBar) restarted.findViewById(R.id.skbMinimumAantalLettergrepenSelectie)).getProgress());
        assertEquals(10, ((SeekBar) restarted.findViewById(R.id.skbFontAanpassing)).getProgress());
        assertTrue(((CheckBox) restarted.findViewById(R.id.cbVoorkeurNachtModus)).isChecked());
        open(restarted, R.id.menuWoorden);
        assertEquals(dark, ((ColorDrawable) restarted.findViewById(R.id.woordenFrame).getBackground()).getColor());
        // Night mode also colours other screens and the main container, not only the settings
        // frame.
        assertEquals(dark, ((ColorDrawable) restarted.findViewById(R.id.flHoofdContainer).getBackground()).getColor());
    }

    @Test
    public void infoOpensItsLinksAndSharesAndRatesTheApp() {
        MainActivity activity = start();
        open(activity, R.id.menuInfo);
        activity.findViewById(R.id.mbInfoPrivacyBeleid).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.info_knop_privacybeleid_url), privacy.getDataString());
        activity.findViewById(R.id.mbInfoWebsite).performClick();
        assertEquals(activity.getString(R.string.info_knop_website_url), shadowOf(activity).getNextStartedActivity().getDataString());
        // The logo button opens the same website address as the website button.
        activity.findViewById(R.id.imbInfoTalvatecStudioCom).performClick();
        assertEquals(activity.getString(R.string.info_knop_website_url), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.mbInfoDelen).performClick();
        // Sharing goes through a chooser, so the SEND intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        activity.findViewById(R.id.mbInfoBeoordelen).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a market details URI built from the package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void meaningLoadsTheWordOnWiktionaryAndGoesBack() {
        MainActivity activity = start();
        open(activity, R.id.menuTekst);
        ((SearchView) activity.findViewById(R.id.svTekst)).setQuery("De huisdeur", true);
        // Words in the text flow get view ids by position, starting at 0. Id 1 is therefore
        // "huisdeur", after "De".
        Screens.waitUntil(() -> activity.findViewById(1) != null);
        activity.findViewById(1).performClick();
        Screens.idle(300);
        WordScreensTest.dialogView(activity).findViewById(R.id.mbDialoogWoordToonBetekenis).performClick();
        Screens.idle(300);
        assertTrue(screen(activity) instanceof BetekenisFragment);
        WebView page = activity.findViewById(R.id.wvBetekenis);
        // The meaning screen loads the bare word, without syllable marks, on the Dutch Wiktionary.
        assertEquals("https://nl.wiktionary.org/wiki/huisdeur", shadowOf(page).getLastLoadedUrl());

        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.idle(300);
        assertTrue(screen(activity) instanceof TekstFragment);
    }
}
