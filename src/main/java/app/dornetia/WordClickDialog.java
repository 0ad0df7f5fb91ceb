/*
 * Shows a dialog for one word held in an activity-scoped SettingsViewModel. onCreateView reads the
 * selected word, night mode and display mode, and onViewCreated binds the views, fills the header,
 * pronunciation view, source-language and stress rows, notes and bookmark state, then applies the
 * colour theme. A TextToSpeech engine is created each time the view is created and shut down in
 * onDestroyView; the pronounce button speaks the word without closing the dialog. The bookmark,
 * meaning and close buttons end in finishWithResult, which writes the word back to the view model,
 * passes a numeric code to the target fragment and dismisses. Notes typed here are copied into
 * that same Word object as they change.
 */
package app.dornetia;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import model.Word;

import studio.talvatec.lettergrepen.nl.R;
import studio.talvatec.lettergrepen.nl.ui.LgNlApplication;
import studio.talvatec.lettergrepen.nl.ui.LgNlBladwijzerImageButton;
import studio.talvatec.lettergrepen.nl.ui.LgNlUitspraakKlinkersView;

import app.hyphen.WordLoader;

import ui.SettingsViewModel;

/**
 * Dialog showing the details of a clicked word: pronunciation, source language,
 * stress letters, bookmark state and notes.
 */
public class WordClickDialog extends DialogFragment implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView headerText;
    private LgNlUitspraakKlinkersView pronunciationView;
    private RelativeLayout sourceLanguageSection;
    private RelativeLayout stressSection;
    private RelativeLayout altStressSection;
    private TextView sourceLanguageLabel;
    private TextView sourceLanguageValue;
    private TextView stressLabel;
    private TextView stressValue;
    private TextView altStressLabel;
    private TextView altStressValue;
    private MaterialButton pronounceButton;
    private LgNlBladwijzerImageButton bookmarkButton;
    private TextView bookmarkHint;
    private MaterialButton bookmarkToggleButton;
    private TextView notesLabel;
    private EditText notesEdit;
    private TextView meaningLabel;
    private MaterialButton showMeaningButton;
    private MaterialButton closeButton;
    /**
     * Obtained from the activity in onCreateView and used again in finishWithResult to hand the
     * possibly edited word back.
     */
    private SettingsViewModel viewModel;
    /**
     * Created in initSpeech on every onViewCreated and released in onDestroyView, so each view
     * lifetime owns exactly one engine.
     */
    private TextToSpeech speech;
    /**
     * The word object shared with the opening screen; saveNotes and the bookmark check write into
     * it directly rather than into a copy made here.
     */
    private Word wordData;
    /**
     * Stays false and 0 unless the view model is found; both are read only after onCreateView has
     * run.
     */
    private boolean darkMode = false;
    /**
     * Only the values 1 and 2 change behaviour: 2 shows the notes editor, 1 reloads the bookmark
     * flag from WordLoader, and any other value does neither.
     */
    private int displayMode = 0;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so
     * arguments travel in the Bundle set by newInstance instead.
     */
    public WordClickDialog() {
    }

    /**
     * Must run after onViewCreated has bound every field, otherwise the setters hit null views; in
     * dark mode button outlines reuse the text colour, while light mode uses a separate grey
     * outline and a lighter hint colour.
     */
    private void applyTheme(boolean isDark) {
        if (isDark) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.background_1_darkMode));
            headerText.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            sourceLanguageLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            sourceLanguageValue.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            stressLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            stressValue.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            altStressLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            altStressValue.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            pronounceButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            bookmarkHint.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            bookmarkToggleButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            notesLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            notesEdit.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            notesEdit.setHintTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            meaningLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            showMeaningButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            headerText.setTextColor(getResources().getColor(R.color.primaryTekst));
            sourceLanguageLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            sourceLanguageValue.setTextColor(getResources().getColor(R.color.primaryTekst));
            stressLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            stressValue.setTextColor(getResources().getColor(R.color.primaryTekst));
            altStressLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            altStressValue.setTextColor(getResources().getColor(R.color.primaryTekst));
            pronounceButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
            bookmarkHint.setTextColor(getResources().getColor(R.color.primaryTekst));
            bookmarkToggleButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
            notesLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            notesEdit.setTextColor(getResources().getColor(R.color.primaryTekst));
            notesEdit.setHintTextColor(getResources().getColor(R.color.edt_hint_lichtgrijs));
            meaningLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            showMeaningButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
        }
    }

    private String getSourceLanguageName(String langCode) {
        // Each code takes three characters including its dash, so a code's offset is three times
        // its position: "fr" is found at 6 and "nl" at 30.
        String languageCodes = "de-en-fr-fy-gr-it-jd-jp-lt-ma-nl-sc-sp";
        int codeIndex = languageCodes.indexOf(langCode);
        // Codes absent from the string, such as "xx", give -1 and an empty label instead of
        // reaching the switch.
        if (codeIndex < 0) return "";
        // Cases must stay in step with the order of codes in languageCodes; inserting a code
        // shifts every later offset by 3.
        switch (codeIndex) {
            case 0:
                return getContext().getText(R.string.brontaal_de).toString();
            case 3:
                return getContext().getText(R.string.brontaal_en).toString();
            case 6:
                return getContext().getText(R.string.brontaal_fr).toString();
            case 9:
                return getContext().getText(R.string.brontaal_fy).toString();
            case 12:
                return getContext().getText(R.string.brontaal_gr).toString();
            case 15:
                return getContext().getText(R.string.brontaal_it).toString();
            case 18:
                return getContext().getText(R.string.brontaal_jd).toString();
            case 21:
                return getContext().getText(R.string.brontaal_jp).toString();
            case 24:
                return getContext().getText(R.string.brontaal_lt).toString();
            case 27:
                return getContext().getText(R.string.brontaal_ma).toString();
            case 30:
                return getContext().getText(R.string.brontaal_nl).toString();
            case 33:
                return getContext().getText(R.string.brontaal_sc).toString();
            case 36:
                return getContext().getText(R.string.brontaal_sp).toString();
            default:
                return "";

        }
    }

    /**
     * Engine setup is asynchronous; the listener runs later, and until then the pronounce button
     * stays visible.
     */
    private void initSpeech() {
        // The application context outlives this fragment, so the engine does not hold on to the
        // dialog's activity.
        speech = new TextToSpeech(LgNlApplication.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                boolean langAvailable = false;
                // On failed initialisation langAvailable stays false, so the button is hidden just
                // as for a missing language.
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("nl");
                    speech.isLanguageAvailable(locale);
                    int langAvailableResult = speech.setLanguage(locale);
                    // Any other result from setLanguage, including the available and
                    // country-specific variants, counts as usable Dutch.
                    if ((langAvailableResult == TextToSpeech.LANG_MISSING_DATA) || (langAvailableResult == TextToSpeech.LANG_NOT_SUPPORTED)) {
                        langAvailable = false;
                    } else {
                        langAvailable = true;
                    }
                    // 1.0 is normal speed, so 0.7 speaks at seventy percent of it.
                    speech.setSpeechRate(0.7f);
                }
                // Pronouncing is only offered once Dutch speech is confirmed; an engine that is
                // missing or unsupported removes the button from the layout.
                if (!langAvailable) pronounceButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates the dialog with the given title.
     *
     * @param title The title for the dialog
     */
    public static WordClickDialog newInstance(String title) {

        WordClickDialog frag = new WordClickDialog();
        Bundle args = new Bundle();
        // Read back in onViewCreated, which falls back to "Enter Name" when the key is absent.
        args.putString("title", title);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Stores the trimmed text in the shared word object; the bookmarks screen saves it when the
     * dialog is closed with its close button.
     */
    private void saveNotes() {
        // Trimming means "  koffie " is stored as "koffie", and text that is only spaces becomes
        // an empty note.
        String wordNotes = notesEdit.getText().toString().trim();
        wordData.notes = wordNotes;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to the activity, so the selected word and settings
        // are shared with the screen that opened the dialog. wordData is read here and is assumed
        // non-null in onViewCreated.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        if (viewModel != null) {
            wordData = viewModel.getSelectedWord();
            darkMode = viewModel.isNightMode();
            displayMode = viewModel.getDisplayMode();
        }
        // Layout inflation comes last so the word and mode fields are set before onViewCreated
        // uses them.
        return inflater.inflate(R.layout.fragment_dialoog_woorden_klik, container);
    }

    @Override
    public void onDestroyView() {
        // The engine is released here rather than in onDestroy because a new one is built on each
        // onViewCreated.
        super.onDestroyView();
        if (speech != null) {
            speech.shutdown();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is not null-checked, so the dialog must be created through newInstance.
        String title = getArguments().getString("title", "Enter Name");
        requireDialog().setTitle(title);

        // Three buttons and the pronounce button share this fragment as click listener; onClick
        // tells them apart by view id.
        rootLayout = view.findViewById(R.id.rlWoordenDialoogKlik);
        headerText = view.findViewById(R.id.tvwDialoogWoordKop);
        pronunciationView = view.findViewById(R.id.vwDialoogWoordUitspraakContainer);
        sourceLanguageSection = view.findViewById(R.id.rlDialoogWoordBrontaalSectie);
        stressSection = view.findViewById(R.id.rlDialoogKlToon);
        altStressSection = view.findViewById(R.id.rlDialoogAltKlToon);
        sourceLanguageLabel = view.findViewById(R.id.tvwDialoogBrontaalWoordKop);
        sourceLanguageValue = view.findViewById(R.id.tvwDialoogBrontaalWoordWaarde);
        stressLabel = view.findViewById(R.id.tvwDialoogKlemtoonLettersKop);
        stressValue = view.findViewById(R.id.tvwDialoogKlemtoonLettersWaarde);
        altStressLabel = view.findViewById(R.id.tvwDialoogAltKlemtoonLettersKop);
        altStressValue = view.findViewById(R.id.tvwDialoogAltKlemtoonLettersWaarde);
        pronounceButton = view.findViewById(R.id.mbDialoogWoordUitspraak);
        pronounceButton.setOnClickListener(this);
        bookmarkButton = view.findViewById(R.id.imbDialoogWoordBladwijzer);
        bookmarkHint = view.findViewById(R.id.tvwDialoogWoordBladwijzerUitleg);
        bookmarkToggleButton = view.findViewById(R.id.mbDialoogWoordBladwijzerKeuze);
        bookmarkToggleButton.setOnClickListener(this);
        notesLabel = view.findViewById(R.id.tvwDialoogWoordOpmerkingenIntro);
        notesEdit = view.findViewById(R.id.edtDialoogWoordOpmerkingen);
        meaningLabel = view.findViewById(R.id.tvwDialoogWoordBetekenisIntro);
        showMeaningButton = view.findViewById(R.id.mbDialoogWoordToonBetekenis);
        showMeaningButton.setOnClickListener(this);
        closeButton = view.findViewById(R.id.mbDialoogWoordSluiten);
        closeButton.setOnClickListener(this);

        // syllabified is parsed as HTML, so markup inside it is rendered as styling in the header
        // rather than shown as text.
        headerText.setText(Html.fromHtml(wordData.syllabified), TextView.BufferType.SPANNABLE);
        pronunciationView.setData(wordData.syllabified, wordData.codeString, darkMode, wordData.stressPosition, true);

        // A code such as "en" shows the section; "nl", an empty string or a single character like
        // "x" hides it.
        boolean showLanguageSection = !(wordData.sourceLanguage.length() <= 1) && !wordData.sourceLanguage.equals("nl");
        if (showLanguageSection) {
            sourceLanguageSection.setVisibility(View.VISIBLE);
            sourceLanguageLabel.setText(getContext().getText(R.string.woorden_klik_dialog_brontaal));
            sourceLanguageValue.setText(getSourceLanguageName(wordData.sourceLanguage));

            // Both stress rows depend only on stressLetters, so altStressValue is shown even when
            // altStressLetters is empty.
            boolean showStress = wordData.stressLetters.length() > 0;
            if (showStress) {
                stressSection.setVisibility(View.VISIBLE);
                altStressSection.setVisibility(View.VISIBLE);
                stressLabel.setText(getContext().getText(R.string.woorden_klik_dialog_kltoon));
                stressValue.setText(wordData.stressLetters);
                altStressLabel.setText(getContext().getText(R.string.woorden_klik_dialog_altkltoon));
                altStressValue.setText(wordData.altStressLetters);
            } else {
                stressSection.setVisibility(View.GONE);
                altStressSection.setVisibility(View.GONE);
            }
        } else {
            // When the language section is hidden, the stress sections' visibility is left as the
            // layout defines it.
            sourceLanguageSection.setVisibility(View.GONE);
        }

        // Started before the mode-specific setup so the asynchronous check runs while the rest of
        // the view is filled in.
        initSpeech();
        if (displayMode == 2) {
            //Show notes section
            notesLabel.setVisibility(View.VISIBLE);
            notesEdit.setVisibility(View.VISIBLE);
            // Raw single-line text input with a Go action lets the keyboard offer a finish key
            // instead of inserting new lines.
            notesEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
            notesEdit.setImeOptions(EditorInfo.IME_ACTION_GO);

            // An empty note leaves the field blank so its hint remains visible.
            if (!wordData.notes.isEmpty()) {
                notesEdit.setText(wordData.notes);
            }

            // The watcher is attached after setText, so restoring the stored note does not trigger
            // saveNotes and re-trim it.
            notesEdit.addTextChangedListener(notesWatcher);
            notesEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Only the key-down half of Enter is handled, so one press saves once;
                    // returning true consumes it and no line break is added.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)
                            && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        saveNotes();
                        return true;
                    }
                    return false;
                }
            });
            notesEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Saving again on focus loss catches the final text when the user moves to
                    // another control.
                    if (!hasFocus) {
                        saveNotes();
                    }
                }
            });
        } else {
            // Outside mode 2 no listeners are attached, so wordData.notes is never changed by this
            // dialog.
            notesLabel.setVisibility(View.GONE);
            notesEdit.setVisibility(View.GONE);
        }

        //Check on bookmark
        if (displayMode == 1) {
            // In mode 1 the stored flag is replaced by whether WordLoader currently contains the
            // word, so the dialog reflects the latest bookmark list.
            wordData.setSelected(WordLoader.containsWord(wordData.word));
        }

        // Hint text, toggle icon and toggle label all follow isSelected; the toggle itself only
        // reports code 5 and leaves the actual change to the listener.
        bookmarkButton.setBladwijzer(wordData.isSelected());
        if (wordData.isSelected()) {
            bookmarkHint.setText(getResources().getString(R.string.woorden_klik_dialoog_is_wel_bladwijzer));
            bookmarkToggleButton.setIcon(androidx.core.content.res.ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.ic_bookmark_border_black_24dp, requireContext().getTheme()));
            bookmarkToggleButton.setText(getResources().getString(R.string.woorden_klik_dialoog_knop_wis_bladwijzer));
        } else {
            bookmarkHint.setText(getResources().getString(R.string.woorden_klik_dialoog_is_geen_bladwijzer));
            bookmarkToggleButton.setIcon(androidx.core.content.res.ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.ic_bookmark_black_24dp, requireContext().getTheme()));
            bookmarkToggleButton.setText(getResources().getString(R.string.woorden_klik_dialoog_knop_maak_bladwijzer));
        }
        // Theme is applied last because every view it colours has been bound and given its text by
        // this point.
        applyTheme(darkMode);
    }

    /**
     * Implemented by the target fragment, which receives 5 for the bookmark toggle, 4 for show
     * meaning and 6 for close.
     */
    public interface WordClickListener {
        void onAction(int actionResult);
    }

    @Override
    public void onClick(View view) {
        int result;
        // Ids other than the four handled buttons return without closing the dialog.
        if (view.getId() == R.id.mbDialoogWoordBladwijzerKeuze) {
            result = 5;
        } else if (view.getId() == R.id.mbDialoogWoordToonBetekenis) {
            result = 4;
        } else if (view.getId() == R.id.mbDialoogWoordSluiten) {
            result = 6;
        } else if (view.getId() == R.id.mbDialoogWoordUitspraak) {
            // QUEUE_FLUSH drops any utterance still playing, so repeated taps restart the word
            // instead of queueing copies.
            String spokenText = wordData.word;
            speech.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null);
            return;
        } else return;
        // Only the three closing buttons reach here; pronouncing has already returned.
        finishWithResult(result);
    }

    // Stores the word, reports the chosen action to the listening fragment and closes the dialog
    public void finishWithResult(int actionResult) {
        // Writing the word back first means the listener reads any notes or bookmark flag updated
        // in this dialog.
        viewModel.setSelectedWord(wordData);
        // Requires setTargetFragment to have been called with a fragment that implements
        // WordClickListener; otherwise the cast or the call fails before dismiss.
        WordClickListener buttonPressListener = (WordClickListener) getTargetFragment();
        buttonPressListener.onAction(actionResult);
        // Dismissing destroys the view, which in turn shuts down the speech engine in
        // onDestroyView.
        dismiss();
    }

    //Save the notes on every text change
    private TextWatcher notesWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Saving in onTextChanged keeps wordData.notes current on every keystroke, so closing the
        // dialog without Enter or a focus change still keeps the text.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            saveNotes();
        }
    };
}
