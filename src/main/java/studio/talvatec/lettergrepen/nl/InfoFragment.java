/*
 * Shows an info screen about pronunciation hints, vowel types, privacy and the website, and routes
 * its button clicks to URLs or to the host activity. onCreateView inflates the layout and caches
 * every view in a field. Each onResume then reads night mode from the activity-scoped
 * SettingsViewModel, recolours the views and fills them with HTML string resources and sample data
 * for the vowel views. Privacy, website and logo clicks open a URL through an ACTION_VIEW intent,
 * while share and rate clicks go to the host through OnInfoActionListener.onAction. bindViews must
 * run before onResume, because applyTheme and setupViews use the cached fields.
 */
package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import studio.talvatec.lettergrepen.nl.ui.LgNlUitspraakKlinkersView;

import render.HtmlCompat;
import render.ViewUtils;
import ui.SettingsViewModel;

/**
 * Info screen. The host activity must implement OnInfoActionListener. Views are bound in
 * onCreateView, and then themed and filled in onResume.
 */
public class InfoFragment extends Fragment {
    /**
     * Root container; only its background colour changes with the theme.
     */
    private FrameLayout frame;
    private TextView hintsHeader;
    private TextView hintsDescription;
    private TextView hintsExample;
    private TextView hintsPeriod;
    private TextView hintsUnderlined;
    private TextView hintsBold;
    private TextView hintsItalic;
    private TextView vowelsHeader;
    private TextView vowelsExample;
    private LgNlUitspraakKlinkersView vowelsPreview;
    private TextView vowelsDescription;
    private LgNlUitspraakKlinkersView longVowelView;
    private TextView longVowelLabel;
    private LgNlUitspraakKlinkersView shortVowelView;
    private TextView shortVowelLabel;
    private LgNlUitspraakKlinkersView schwaView;
    private TextView schwaLabel;
    private TextView safetyText;
    private MaterialButton privacyButton;
    private TextView websiteText;
    private MaterialButton websiteButton;
    private MaterialButton shareButton;
    private MaterialButton rateButton;
    private ImageButton studioButton;

    /**
     * Set in onAttach and cleared in onDetach, so share and rate clicks reach the host only while
     * the fragment is attached.
     */
    private OnInfoActionListener listener;

    /**
     * Fetched again on every resume rather than once, so the value always comes from the current
     * activity's provider.
     */
    private SettingsViewModel viewModel;
    /**
     * Stays false when no view model is read, and keeps its last value between resumes. setupViews
     * passes it to each vowel view, because applyTheme does not recolour those views.
     */
    private boolean darkMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once. So listener is
        // non-null from attach until onDetach clears it.
        if (context instanceof OnInfoActionListener)
            listener = (OnInfoActionListener) context;
        else
            throw new RuntimeException(context.toString() + "Info fragment must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // Binding here fills the fields before onResume, which uses them all.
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
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The provider is scoped to the activity, so it returns the same SettingsViewModel
        // instance that other fragments of that activity get.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        if (viewModel != null) darkMode = viewModel.isNightMode();
        // The theme and texts are applied on every resume, not once. A night mode change made
        // while this screen was paused shows up when it returns.
        applyTheme(darkMode);
        setupViews();
    }

    /**
     * Picks one of two colour sets. Dark uses background_1_darkMode with primaryTekstDarkMode for
     * text and button strokes. Light uses a white background, primaryTekst for text and
     * mb_outline_rand_lichtgrijs for strokes. The vowel views and studioButton are not touched
     * here.
     */
    private void applyTheme(boolean dark) {
        if (dark) {
            frame.setBackgroundColor(getResources().getColor(R.color.background_1_darkMode));
            hintsHeader.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            hintsDescription.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            hintsExample.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            hintsPeriod.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            hintsUnderlined.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            hintsBold.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            hintsItalic.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            vowelsHeader.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            vowelsExample.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            vowelsDescription.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            longVowelLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            shortVowelLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            schwaLabel.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            safetyText.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            privacyButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            websiteText.setTextColor(getResources().getColor(R.color.primaryTekstDarkMode));
            websiteButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            shareButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
            rateButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primaryTekstDarkMode)));
        } else {
            frame.setBackgroundColor(getResources().getColor(R.color.white));
            hintsHeader.setTextColor(getResources().getColor(R.color.primaryTekst));
            hintsDescription.setTextColor(getResources().getColor(R.color.primaryTekst));
            hintsExample.setTextColor(getResources().getColor(R.color.primaryTekst));
            hintsPeriod.setTextColor(getResources().getColor(R.color.primaryTekst));
            hintsUnderlined.setTextColor(getResources().getColor(R.color.primaryTekst));
            hintsBold.setTextColor(getResources().getColor(R.color.primaryTekst));
            hintsItalic.setTextColor(getResources().getColor(R.color.primaryTekst));
            vowelsHeader.setTextColor(getResources().getColor(R.color.primaryTekst));
            vowelsExample.setTextColor(getResources().getColor(R.color.primaryTekst));
            vowelsDescription.setTextColor(getResources().getColor(R.color.primaryTekst));
            longVowelLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            shortVowelLabel.setTextColor(getResources().getColor(R.color.primaryTekst));
            schwaLabel.setTextColor(getResources().getColor(R.color.primaryTekst));

            privacyButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
            safetyText.setTextColor(getResources().getColor(R.color.primaryTekst));
            websiteText.setTextColor(getResources().getColor(R.color.primaryTekst));
            websiteButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
            shareButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
            rateButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.mb_outline_rand_lichtgrijs)));
        }
    }

    /**
     * Each text view gets a string resource parsed by HtmlCompat.fromHtml, with its trailing
     * whitespace cut by ViewUtils. Listeners are set again on every resume; setOnClickListener
     * replaces the previous one, so they do not pile up.
     */
    private void setupViews() {
        // Uitspraak hints
        hintsExample.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_hints_voorbeeld))));
        hintsPeriod.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_hints_punt))));
        hintsUnderlined.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_hints_onderstreept))));
        hintsBold.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_hints_vet))));
        hintsItalic.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_hints_schuin))));
        // Klinkers
        vowelsExample.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_hints_voorbeeld))));
        // The markup string, digit string and the numeric and boolean flags are passed through as
        // they stand. darkMode is the only argument that changes between calls.
        vowelsPreview.setData(
                "co·a·l<u>i</u>·tie·r<b>e</b>·ge·ri<i>n·g</i><b>e</b>n",
                "22220210000000",
                darkMode,
                3,
                true
        );
        longVowelView.setData("aam.b<u>ee</u>ld", "220000000", darkMode, 2, false);
        longVowelLabel.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_klinker_lang))));
        shortVowelView.setData("druk.kracht", "110000000", darkMode, 2, false);
        shortVowelLabel.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_klinker_kort))));
        // Unlike the long and short vowel samples, this one passes -1 as the fourth argument and a
        // digit string of all zeros.
        schwaView.setData("<b>ee</b>n", "000000000", darkMode, -1, false);
        schwaLabel.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_klinker_sjwa))));
        // Veiligheid
        safetyText.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_veilig))));
        privacyButton.setOnClickListener(buttonClickListener);
        // Website, delen en beoordelen
        websiteText.setText(ViewUtils.trimTrailingWhitespace(HtmlCompat.fromHtml(getString(R.string.info_website))));
        websiteButton.setOnClickListener(buttonClickListener);
        shareButton.setOnClickListener(buttonClickListener);
        rateButton.setOnClickListener(buttonClickListener);
        // Logo
        studioButton.setOnClickListener(studioClickListener);
        // Removing the ImageButton's default background leaves only its image visible.
        studioButton.setBackground(null);
    }

    /**
     * Dispatches on the clicked view's id. Privacy and website open URLs here. Share and rate are
     * handed to the host as group 4 with tag 5 or 6. Any other id does nothing.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.mbInfoPrivacyBeleid) launchUrl(false);
            else if (view.getId() == R.id.mbInfoWebsite) launchUrl(true);
            else if (view.getId() == R.id.mbInfoDelen) listener.onAction(4, 5);
            else if (view.getId() == R.id.mbInfoBeoordelen) listener.onAction(4, 6);
        }
    };

    /**
     * The logo opens the same website URL as websiteButton, since both call launchUrl(true).
     */
    private final View.OnClickListener studioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Open de website
            if (view.getId() == R.id.imbInfoTalvatecStudioCom) launchUrl(true);
        }
    };

    /**
     * true selects info_knop_website_url and false selects info_knop_privacybeleid_url. For
     * example, a privacy button click calls launchUrl(false), and the privacy URL is parsed into
     * an ACTION_VIEW intent that the system hands to a matching app.
     */
    private void launchUrl(boolean website) {
        String url;
        if (website) url = getResources().getString(R.string.info_knop_website_url);
        else url = getResources().getString(R.string.info_knop_privacybeleid_url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Ids are looked up in the fragment_info layout. If an id is absent, its field stays null and
     * the first use in applyTheme or setupViews throws.
     */
    private void bindViews(View view) {
        frame = view.findViewById(R.id.info_frame);
        hintsHeader = view.findViewById(R.id.twwInfoUitspraakHintsKop);
        hintsDescription = view.findViewById(R.id.twwInfoUitspraakHintsToelichting);
        hintsExample = view.findViewById(R.id.twwInfoUitspraakHintsVoorbeeld);
        hintsPeriod = view.findViewById(R.id.twwInfoUitspraakHintsPunt);
        hintsUnderlined = view.findViewById(R.id.twwInfoUitspraakHintsOnderstreept);
        hintsBold = view.findViewById(R.id.twwInfoUitspraakHintsVet);
        hintsItalic = view.findViewById(R.id.twwInfoUitspraakHintsSchuin);
        vowelsHeader = view.findViewById(R.id.twwInfoKlinkerKop);
        vowelsExample = view.findViewById(R.id.twwInfoUitspraakHintsVoorbeeld2);
        vowelsPreview = view.findViewById(R.id.vwInfoKlinkerUitspraakVoorbeeld);
        vowelsDescription = view.findViewById(R.id.twwInfoKlinkerToelichting);
        longVowelView = view.findViewById(R.id.vwInfoKlinkerUitspraakLang);
        longVowelLabel = view.findViewById(R.id.tvwInfoKlinkerLang);
        shortVowelView = view.findViewById(R.id.vwInfoKlinkerUitspraakKort);
        shortVowelLabel = view.findViewById(R.id.tvwInfoKlinkerKort);
        schwaView = view.findViewById(R.id.vwInfoKlinkerUitspraakSjwa);
        schwaLabel = view.findViewById(R.id.tvwInfoKlinkerSjwa);
        safetyText = view.findViewById(R.id.twwInfoVeiligUitleg);
        privacyButton = view.findViewById(R.id.mbInfoPrivacyBeleid);
        websiteText = view.findViewById(R.id.tvwInfoWebsite);
        websiteButton = view.findViewById(R.id.mbInfoWebsite);
        shareButton = view.findViewById(R.id.mbInfoDelen);
        rateButton = view.findViewById(R.id.mbInfoBeoordelen);
        studioButton = view.findViewById(R.id.imbInfoTalvatecStudioCom);
    }

    /**
     * Callback the host must provide. This fragment sends only group 4, with tag 5 from the share
     * button and tag 6 from the rate button.
     */
    public interface OnInfoActionListener {
        void onAction(int group, int tag);
    }
}
