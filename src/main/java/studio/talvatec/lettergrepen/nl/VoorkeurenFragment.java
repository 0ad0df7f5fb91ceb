/*
 * Shows a settings screen with three seek bars (extra separator spaces, minimum syllable count,
 * font size adjustment) and a night mode checkbox. On each resume it reads the four values from a
 * SettingsViewModel scoped to the host activity, copies them into the views and attaches the
 * listeners. Every user change updates the matching field, writes all four values back to the view
 * model and reports to the host through OnSettingsListener.onAction. Views are looked up in
 * onCreateView, and the host must implement OnSettingsListener or onAttach throws.
 */
package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ui.SettingsViewModel;
import render.HyphenationUtils;
import render.ViewUtils;

public class VoorkeurenFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; saveSettings calls it without a null check, so
     * saves only work while the fragment is attached.
     */
    private OnSettingsListener listener;
    /**
     * Assigned in onResume before bindSettings attaches any listener, so every save triggered by a
     * listener finds it set.
     */
    private SettingsViewModel viewModel;

    // UI elementen
    private FrameLayout frame;
    private TextView tvExtraSpaties;
    private SeekBar seekExtraSpaties;
    private TextView tvExtraSpatiesValue;
    private TextView tvMinSyllables;
    private SeekBar seekMinSyllables;
    private TextView tvMinSyllablesValue;
    private TextView tvFontSize;
    private SeekBar seekFontSize;
    private TextView tvFontSizeValue;
    private TextView tvNightMode;
    private CheckBox cbNightMode;

    // Huidige state
    private boolean nightMode = false;
    /**
     * fontSize holds the value already rounded to a multiple of 5, while extraSpaces and
     * minSyllables hold raw seek bar progress that is shown with an offset by the format methods.
     */
    private int fontSize = 0;
    private int extraSpaces = 0;
    private int minSyllables = 0;

    // Voorkomt recursie tijdens het toepassen van de nachtmodus
    private boolean suppressCallbacks = false;

    // Standaard textsize
    private float textSize = 16f;

    /**
     * Caches every view reference from the inflated layout; bindSettings and applyNightMode use
     * these fields, so this must run first.
     */
    private void bindViews(View v) {
        frame = v.findViewById(R.id.voorkeuren_frame);
        tvExtraSpaties = v.findViewById(R.id.tvwVoorkeurExtraSpaties);
        seekExtraSpaties = v.findViewById(R.id.skbExtraSpaties);
        tvExtraSpatiesValue = v.findViewById(R.id.tvwVoorkeurExtraSpatiesWaarde);
        tvMinSyllables = v.findViewById(R.id.tvwVoorkeurMinimumAantalLettergrepen);
        seekMinSyllables = v.findViewById(R.id.skbMinimumAantalLettergrepenSelectie);
        tvMinSyllablesValue = v.findViewById(R.id.tvwVoorkeurMinimumAantalLettergrepenWaarde);
        tvFontSize = v.findViewById(R.id.tvwVoorkeurFontAanpassing);
        seekFontSize = v.findViewById(R.id.skbFontAanpassing);
        tvFontSizeValue = v.findViewById(R.id.tvwVoorkeurSelectieFontAanpassingWaarde);
        tvNightMode = v.findViewById(R.id.tvwVoorkeurNachtModus);
        cbNightMode = v.findViewById(R.id.cbVoorkeurNachtModus);
    }

    // -----------------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------------

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The fromUser flag is ignored, so a progress change made in code also saves once this
            // listener is attached.
            if (seekBar.getId() == R.id.skbExtraSpaties) {
                extraSpaces = seekExtraSpaties.getProgress();
                tvExtraSpatiesValue.setText(formatExtraSpaces(extraSpaces));
            } else if (seekBar.getId() == R.id.skbMinimumAantalLettergrepenSelectie) {
                minSyllables = seekMinSyllables.getProgress();
                tvMinSyllablesValue.setText(formatMinSyllables(minSyllables));
            } else if (seekBar.getId() == R.id.skbFontAanpassing) {
                // Only the stored value and label are snapped to a multiple of 5; the seek bar
                // thumb keeps its raw progress.
                fontSize = HyphenationUtils.roundToMultiple(seekFontSize.getProgress(), 5);
                tvFontSizeValue.setText(formatFontSize(fontSize));
                // Resizes the value label right away so the user sees a preview of the chosen
                // size.
                applyTextSize();
            } else {
                // A seek bar with any other id returns here and nothing is saved.
                return;
            }
            // Seek bar changes pass false, so the host receives only the general (3, 2) action and
            // not (3, 13).
            saveSettings(false);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    private final CompoundButton.OnCheckedChangeListener nightModeListener =
            new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.cbVoorkeurNachtModus) {
                // The flag is raised around applyNightMode, so any checked-change callback fired
                // while colors are being applied is ignored instead of saving again.
                if (!suppressCallbacks) {
                    nightMode = isChecked;
                    suppressCallbacks = true;
                    applyNightMode(nightMode);
                    suppressCallbacks = false;
                    // Night mode saves with true, so the host also receives action (3, 13).
                    saveSettings(true);
                }
            }
        }
    };

    // -----------------------------------------------------------------------
    // Instellingen opslaan
    // -----------------------------------------------------------------------

    public void saveSettings(boolean hyphenationChanged) {
        // All four values are written on every save, whichever control changed.
        viewModel.setExtraSpaces(extraSpaces);
        viewModel.setMinSyllables(minSyllables);
        viewModel.setFontSize(fontSize);
        viewModel.setNightMode(nightMode);

        // The host receives (3, 2) after every save and additionally (3, 13) when
        // hyphenationChanged is true.
        listener.onAction(3, 2);
        if (hyphenationChanged) {
            listener.onAction(3, 13);
        }
    }

    // -----------------------------------------------------------------------
    // Hulpmethoden
    // -----------------------------------------------------------------------

    private String formatFontSize(int size) {
        // Zero shows the "unchanged" text; any other value becomes plus, number, percent, so 15
        // reads as "<plus> 15 <procent>".
        if (size == 0)
            return getResources().getString(R.string.voorkeur_font_size_ongewijzigd);
        return getResources().getString(R.string.voorkeur_font_size_plus) + " " + size + " " +
               getResources().getString(R.string.voorkeur_font_size_procent);
    }

    private String formatExtraSpaces(int value) {
        // The label shows progress plus one: progress 0 reads as 1 space, progress 2 as 3.
        return (value + 1) + " " + getResources().getString(R.string.voorkeur_scheidings_spaties_waarde);
    }

    private String formatMinSyllables(int value) {
        // The label shows progress plus two: progress 0 reads as 2 syllables, progress 3 as 5.
        return (value + 2) + " " + getResources().getString(R.string.voorkeur_minimum_lettergrepen_waarde);
    }

    private void applyTextSize() {
        // Scales the base pixel size from onResume by fontSize percent through
        // ViewUtils.scaleByPercent and sets it in pixels to match that unit; only the value label
        // changes size.
        tvFontSizeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.scaleByPercent(textSize, fontSize));
    }

    private void applyNightMode(boolean nightMode) {
        // Both branches set the same views; the progress tint is colorAccent in either mode, and
        // only the background, text and seek bar track colors switch.
        if (nightMode) {
            frame.setBackgroundColor(getResources().getColor(R.color.background_1_darkMode));
            tvExtraSpaties.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            tvExtraSpatiesValue.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            seekExtraSpaties.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            seekExtraSpaties.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

            tvMinSyllables.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            tvMinSyllablesValue.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            seekMinSyllables.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            seekMinSyllables.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

            tvFontSize.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            tvFontSizeValue.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            seekFontSize.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            seekFontSize.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

            tvNightMode.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
        } else {
            frame.setBackgroundColor(getResources().getColor(R.color.white));
            tvExtraSpaties.setTextColor(getResources().getColor(R.color.primaryTekst));
            tvExtraSpatiesValue.setTextColor(getResources().getColor(R.color.primaryTekst));
            seekExtraSpaties.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.sb_progress_background_lichtgrijs)));
            seekExtraSpaties.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

            tvMinSyllables.setTextColor(getResources().getColor(R.color.primaryTekst));
            tvMinSyllablesValue.setTextColor(getResources().getColor(R.color.primaryTekst));
            seekMinSyllables.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.sb_progress_background_lichtgrijs)));
            seekMinSyllables.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

            tvFontSize.setTextColor(getResources().getColor(R.color.primaryTekst));
            tvFontSizeValue.setTextColor(getResources().getColor(R.color.primaryTekst));
            seekFontSize.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.sb_progress_background_lichtgrijs)));
            seekFontSize.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

            tvNightMode.setTextColor(getResources().getColor(R.color.primaryTekst));
        }
    }

    // -----------------------------------------------------------------------
    // Binden van instellingen aan views
    // -----------------------------------------------------------------------

    private void bindSettings() {
        // Progress is set before the listener is attached, so on the first bind loading stored
        // values does not save them back.
        seekExtraSpaties.setProgress(extraSpaces);
        seekExtraSpaties.setOnSeekBarChangeListener(seekListener);
        tvExtraSpatiesValue.setText(formatExtraSpaces(extraSpaces));

        seekMinSyllables.setProgress(minSyllables);
        seekMinSyllables.setOnSeekBarChangeListener(seekListener);
        tvMinSyllablesValue.setText(formatMinSyllables(minSyllables));

        // The stored fontSize is already a multiple of 5, so the thumb starts on a rounded
        // position.
        seekFontSize.setProgress(fontSize);
        seekFontSize.setOnSeekBarChangeListener(seekListener);
        tvFontSizeValue.setText(formatFontSize(fontSize));

        // setChecked runs before the listener is attached, so restoring the checkbox does not call
        // saveSettings.
        cbNightMode.setChecked(nightMode);
        cbNightMode.setOnCheckedChangeListener(nightModeListener);

        // Applies the preview size and colors after all values are loaded, so the screen matches
        // the stored settings.
        applyTextSize();
        applyNightMode(nightMode);
    }

    // -----------------------------------------------------------------------
    // Fragment lifecycle
    // -----------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnSettingsListener; any other context throws a
        // RuntimeException and the fragment does not attach.
        if (context instanceof OnSettingsListener) {
            listener = (OnSettingsListener) context;
        } else {
            throw new RuntimeException(context.toString() + "Settings fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, as a fragment requires; the container adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_voorkeuren, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment holds no listener after detaching.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scoped to the activity, so the view model is shared with anything else using the same
        // activity, and values are reread on every resume to pick up changes made there.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        if (viewModel != null) {
            extraSpaces = viewModel.getExtraSpaces();
            minSyllables = viewModel.getMinSyllables();
            fontSize = viewModel.getFontSize();
            nightMode = viewModel.isNightMode();
        }
        // Read in pixels to match the COMPLEX_UNIT_PX unit used in applyTextSize.
        textSize = getResources().getDimensionPixelSize(R.dimen.textsize_lijstrij);
        // Runs after the fields are loaded so the views show the current view model values.
        bindSettings();
    }

    // -----------------------------------------------------------------------
    // Interface
    // -----------------------------------------------------------------------

    public interface OnSettingsListener {
        /**
         * This fragment always passes 3 as source; actionRequested is 2 after each save and 13 as
         * well for night mode changes.
         */
        void onAction(int source, int actionRequested);
    }
}
