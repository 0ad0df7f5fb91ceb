/*
 * Shows the Wiktionary page for the word held in the activity-scoped SettingsViewModel in a
 * WebView, with a status text over it while the page loads. On every onResume() it copies the
 * display mode, the selected word and the night-mode flag from the view model and registers a
 * back-press callback. It then loads the word's page and sets the background colour. A back press
 * first steps back through the WebView's history. Only when that history is empty does it tell the
 * host through BetekenisActionListener with type 5 and an action chosen from the display mode. The
 * context the fragment attaches to must implement that listener.
 */
package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ui.SettingsViewModel;

import model.Word;

public class BetekenisFragment extends Fragment {
    private SettingsViewModel viewModel;
    private BetekenisActionListener listener;
    private Word entry;
    private FrameLayout frame;
    private WebView webView;
    /**
     * Display mode copied from the view model in onResume(); until then it stays -1, and
     * navigateBack() then consumes a back press without telling the host.
     */
    private int kind = -1;
    private boolean darkMode = false;
    private TextView statusView;

    /**
     * Host callback as a (type, action) pair; this fragment sends only type 5 with action 14, 15
     * or 16.
     */
    public interface BetekenisActionListener {
        void onAction(int type, int action);
    }

    private void updateBackground(boolean darkMode) {
        if (darkMode) {
            frame.setBackgroundColor(this.getResources().getColor(R.color.background_1_darkMode));
        } else {
            frame.setBackgroundColor(this.getResources().getColor(R.color.white));
        }
    }

    /**
     * Maps the display mode to the host action once there is no web history left: 0 gives 14, 1
     * gives 15 and 2 gives 16. For example, kind 1 calls listener.onAction(5, 15); any other value
     * returns with nothing done.
     */
    private void navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            int action;
            if (kind == 0) {
                action = 14;
            } else if (kind == 1) {
                action = 15;
            } else if (kind == 2) {
                action = 16;
            } else {
                return;
            }
            listener.onAction(5, action);
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Failing fast here keeps listener non-null for as long as the fragment is attached;
        // onDetach() clears it again.
        if (ctx instanceof BetekenisActionListener) {
            listener = (BetekenisFragment.BetekenisActionListener) ctx;
        } else {
            throw new RuntimeException(ctx.toString() + " Description fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity from requireActivity(), so this fragment shares kind, entry
        // and dark mode with the other screens.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_betekenis, container, false);
        frame = rootView.findViewById(R.id.betekenisFrame);
        webView = rootView.findViewById(R.id.wvBetekenis);
        webView.getSettings().setBuiltInZoomControls(true);
        statusView = rootView.findViewById(R.id.tvwBetekenisWebsiteStatus);

        return rootView;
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
        if (viewModel != null) {
            // Settings are reread on every onResume() call, so a changed entry or theme shows up when
            // the fragment returns.
            kind = viewModel.getDisplayMode();
            entry = viewModel.getSelectedWord();
            darkMode = viewModel.isNightMode();

            // Registering with this fragment as lifecycle owner ties the callback to the
            // fragment's lifecycle, so it only takes back presses while this screen is started.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    navigateBack();
                }
            };

            requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        }

        // The status text is made visible again on each resume and is hidden only when a page
        // finishes loading.
        statusView.setVisibility(View.VISIBLE);

        if (entry != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    statusView.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(
                        WebView view,
                        WebResourceRequest request,
                        WebResourceError error) {

                    // A load error leaves the status visible and swaps its text for the
                    // no-information message.
                    statusView.setText(requireActivity().getResources().getString(R.string.betekenis_geen_informatie));
                }
            });
            String url = "https://nl.wiktionary.org/wiki/" + entry.word;
            webView.loadUrl(url);
        } else {
            // With no selected word nothing is loaded, and the visible status shows the
            // no-information message instead.
            statusView.setText(requireActivity().getResources().getString(R.string.betekenis_geen_informatie));
        }

        updateBackground(darkMode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
