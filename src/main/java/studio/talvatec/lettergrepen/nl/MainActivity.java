/*
 * A single activity swaps each screen into one container, and the screens drive navigation and
 * settings through onAction with numbered actions. Settings live in a SettingsViewModel. They are
 * copied from the instellingen preferences on each onCreate and written back only when a screen
 * sends action 2, so a change made in the view model is not persisted until a save follows.
 */
package studio.talvatec.lettergrepen.nl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ui.SettingsViewModel;

/**
 * Hosts one screen at a time, starting on the intro; the action bar menu reaches the text, words,
 * bookmarks, settings and info screens. The screens report to it as (source, action): action 2
 * saves the settings, 3 opens the meaning of the selected word, 12 and 14 to 16 show the text,
 * words or bookmarks screen, 13 applies night mode, 5 shares and 6 rates the app.
 */
public class MainActivity extends AppCompatActivity implements TekstFragment.OnFragmentInteractionListener,
        WoordenFragment.OnWordsInteractionListener, BladwijzersFragment.BladwijzersActionListener,
        BetekenisFragment.BetekenisActionListener, InfoFragment.OnInfoActionListener,
        IntroFragment.FragmentInteractionListener, VoorkeurenFragment.OnSettingsListener {

    private SettingsViewModel viewModel;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // One private preferences file holds every saved setting. Its keys are listed in both
        // loadSettings and saveSettings, which must stay in step.
        preferences = getSharedPreferences("instellingen", MODE_PRIVATE);
        // Loading runs before applyNightMode, which reads the night flag from the view model. It
        // also runs on a recreate, where it replaces the view model's values with the stored ones.
        loadSettings();
        applyNightMode();
        // Only on a fresh start: after a recreate, the FragmentManager restores the screen that
        // was showing.
        if (savedInstanceState == null) show(new IntroFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hoofd, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuTekst) show(new TekstFragment());
        else if (id == R.id.menuWoorden) show(new WoordenFragment());
        else if (id == R.id.menuBladwijzers) show(new BladwijzersFragment());
        else if (id == R.id.menuVoorkeuren) show(new VoorkeurenFragment());
        else if (id == R.id.menuInfo) show(new InfoFragment());
        else return super.onOptionsItemSelected(item);
        // Ids other than the five listed go to the superclass, which decides whether they are
        // handled.
        return true;
    }

    @Override
    public void onAction(int source, int action) {
        // The source argument is not read. The same action number does the same thing whichever
        // screen sent it, and unknown numbers are ignored.
        if (action == 2) saveSettings();
        else if (action == 3) show(new BetekenisFragment());
        else if (action == 12 || action == 14) show(new TekstFragment());
        else if (action == 15) show(new WoordenFragment());
        else if (action == 16) show(new BladwijzersFragment());
        else if (action == 13) applyNightMode();
        else if (action == 5) share();
        else if (action == 6) rate();
    }

    @Override
    public void navigate(int section, int item) {
        // Navigation requests reuse the action numbers, with item as the action.
        onAction(section, item);
    }

    private void show(Fragment fragment) {
        // replace without addToBackStack, so the Back button does not step back to the previous
        // screen inside this activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.flHoofdContainer, fragment).commit();
    }

    private void applyNightMode() {
        // Reads the flag at call time, so action 13 has to follow the change to the view model's
        // night flag.
        findViewById(R.id.flHoofdContainer).setBackgroundColor(getResources().getColor(
                viewModel.isNightMode() ? R.color.background_1_darkMode : R.color.white));
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is appended directly after the shared text.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.delen_tekst) + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.delen_titel)));
    }

    private void rate() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    private void loadSettings() {
        viewModel.setIntroCompleted(preferences.getBoolean("introGezien", false));
        viewModel.setNightMode(preferences.getBoolean("nachtModus", false));
        viewModel.setExtraSpaces(preferences.getInt("extraSpaties", 0));
        viewModel.setMinSyllables(preferences.getInt("minimumLettergrepen", 0));
        viewModel.setFontSize(preferences.getInt("fontAanpassing", 0));
        viewModel.setShowAsList(preferences.getBoolean("toonAlsLijst", false));
        viewModel.setLongestFirst(preferences.getBoolean("langsteBoven", false));
        viewModel.setSearchQuery(preferences.getString("tekst", ""));
        viewModel.setSearchText(preferences.getString("zoekTekst", ""));
    }

    private void saveSettings() {
        // apply writes in the background and returns at once.
        preferences.edit()
                .putBoolean("introGezien", viewModel.isIntroCompleted())
                .putBoolean("nachtModus", viewModel.isNightMode())
                .putInt("extraSpaties", viewModel.getExtraSpaces())
                .putInt("minimumLettergrepen", viewModel.getMinSyllables())
                .putInt("fontAanpassing", viewModel.getFontSize())
                .putBoolean("toonAlsLijst", viewModel.isShowAsList())
                .putBoolean("langsteBoven", viewModel.isLongestFirst())
                .putString("tekst", viewModel.getSearchQuery())
                .putString("zoekTekst", viewModel.getSearchText())
                .apply();
    }
}
