package studio.talvatec.lettergrepen.nl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import ui.SettingsViewModel;
import common.SwipeGestureListener;
import studio.talvatec.lettergrepen.nl.ui.TalvatecCirkelsView;
import studio.talvatec.lettergrepen.nl.ui.VeegRelativeLayout;

import render.ViewUtils;

/**
 * Intro slideshow fragment Zes slides met tekst toelichting
 *
 */
public class IntroFragment extends Fragment implements TalvatecCirkelsView.OnCircleSelectedListener {

	//Member variabelen
	// ViewModel voor gedeelde instellingen
	private SettingsViewModel viewModel;
	// Referentie voor beter leesbaar maken code
	private final int AANTAL_SLIDES = 6;
	// Huidige slide tonen
	private int currentSlide = 0;
	// Huidige status van de intro.
	// True als de intro al bekeken is, anders false
	private boolean introCompleted = false;
	// Layout views
	private ConstraintLayout headerSection;
	private RelativeLayout animationSection;
	private ImageView introImage;
	private TextView headingView;
	private TextView bodyView;
	private TalvatecCirkelsView circlesView;
	private MaterialButton nextButton;
	private VeegRelativeLayout introContainer;
	private GestureDetector gestureDetector;
	// Voor animaties
	private ViewPropertyAnimator animator;
	// Duur van de animatie in miliseconden.
	private int animationDuration = 300;
	// Afstand waarover de view wordt verplaatst
	private float slideDistance = -50f;
	private float touchOffsetX = 0f;
	private float touchOffsetY = 0f;
	private float flingVelocity = 0f;

	//Interface voor activiteit met callback functie om data terug te geven aan de activiteit waar het
	//fragment op staat.
	private FragmentInteractionListener listener;

	public IntroFragment() {
		super();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The hosting activity must implement FragmentInteractionListener, because navigate is
		// called on it without a null check. Otherwise the fragment fails immediately on attach.
		if (context instanceof FragmentInteractionListener) {
			listener = (FragmentInteractionListener) context;
		} else {
			throw new RuntimeException(
					context.toString() + " Graph fragment must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ViewModel activiteit initialiseren
		viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		super.onCreateView(inflater, container, state);

		View currentView = inflater.inflate(R.layout.fragment_intro, container, false);

		// Layout views ophalen
		introContainer = currentView.findViewById(R.id.vrlIntroContainer);
		gestureDetector = new GestureDetector(getContext(),
			new SwipeGestureListener(introContainer) {

				@Override
				public boolean onSwipeLeft() {
					animateSlide(false, true);
					// Returning false tells the listener the swipe was not consumed. The slide
					// change has already been started by animateSlide.
					return false;
				}

				@Override
				public boolean onSwipeRight() {
					animateSlide(true, true);
					return false;
				}

				@Override
				public boolean onDown() {
					return false;
				}
			});

		// Touch events doorgeven aan de gesture detector
		introContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent e) {
				// The result of the gesture detector is inverted. An event the detector handles is
				// reported as unhandled, and all other events are consumed by this view.
				return !gestureDetector.onTouchEvent(e);
			}
		});

		introContainer.setGestureDetector(gestureDetector);

		animationSection = currentView.findViewById(R.id.rlIntroAnimatieSectie);
		headerSection = currentView.findViewById(R.id.clGrafiekenPeriodeKopSectie);
		introImage = currentView.findViewById(R.id.imvIntro);
		headingView = currentView.findViewById(R.id.tvwIntroKop);
		bodyView = currentView.findViewById(R.id.tvwIntroUitleg);
		circlesView = currentView.findViewById(R.id.vwIntroCirkels);
		nextButton = currentView.findViewById(R.id.mbIntroVolgendeStart);

		nextButton.setOnClickListener(nextClickListener);

		return currentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// After this point listener is null, so navigate may only be called while the fragment is
		// attached.
		listener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// viewModel is created in onCreate and can only be null if that has not happened yet. In that
		// case the field keeps its previous value (false by default).
		if (viewModel != null) {
			introCompleted = viewModel.isIntroCompleted();
		}

		// Als de intro al bekeken is, doorsturen naar het tonen van de activiteit
		if (introCompleted) {
			// An intro that was already seen sends the user straight on. The method still
			// continues afterwards, so slide 0 is set up anyway.
			listener.navigate(AANTAL_SLIDES, 12);
		}

		// Intro afspelen
		currentSlide = 0;

		// Actionbar aanpassen
		((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		showSlide(currentSlide);
	}

	@Override
	public void onSaveInstanceState(Bundle outB) {
		super.onSaveInstanceState(outB);
	}

	@Override
	public void onSelected(int index) {
		// Selectie van een indicatiecirkel bovenaan in de intro.
		int previousSlide = currentSlide;

		// Tapping the circle of the current slide only refreshes its content, without animation. A
		// lower index animates backwards, a higher index forwards.
		if (index == previousSlide) {
			showSlide(previousSlide);
		} else {
			currentSlide = index;

			if (index < previousSlide) {
				animateSlide(true, false);
			} else {
				animateSlide(false, false);
			}
		}
	}

	private void animateSlide(boolean goBack, boolean change) {
		//Over te gaan naar de volgende slide, sectie of activiteit in een animatie

		// Indien true de status van het veranderen van slide gelijk
		// meenemen, anders de standaard slide afspelen
		if (change) {
			// When change is false, currentSlide has already been set by the caller (onSelected)
			// and only the animation is played.
			if (!goBack) {
				// Checken of het de laatste slide is
				currentSlide++;

				// Reaching AANTAL_SLIDES (6) means the last slide (index 5) has been passed. The
				// intro is marked as completed and the activity is asked to navigate; no slide is
				// animated, since this fragment is replaced before the animation would end.
				if (currentSlide == AANTAL_SLIDES) {
					// je bent aan het einde van de "slide-show",
					// doorsturen naar de volgende fragment
					viewModel.setIntroCompleted(true);
					listener.navigate(AANTAL_SLIDES, 2);
					listener.navigate(AANTAL_SLIDES, 12);
					return;
				}
			} else {
				// Lager dan de eerste slide kan niet, dus terugzetten naar nul
				if (--currentSlide < 0) {
					currentSlide = 0;
				}
			}

		}

		// The out-movement follows the direction of travel: going back moves the section 1000 px
		// to the right, going forward 1000 px to the left. The runnable below uses the negated
		// value so the new slide enters from the other side.
		slideDistance = goBack ? 1000f : -1000f;
		animator = ViewUtils.animateOut(animationSection, slideDistance, animationDuration);
		animator.start();

		// After animationDuration ms, when the slide-out has finished, the section is moved to the
		// opposite edge, the content for currentSlide is set and the section slides back in. The
		// new content therefore only appears once the old content is off screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Positie aan de andere kant van het scherm zetten, uit beeld.
				animationSection.setX(-slideDistance);
				// Correcte slide tonen
				showSlide(currentSlide);

				animator = ViewUtils.animateIn(animationSection, animationDuration);
				animator.start();
			}
		}, animationDuration);
	}

	private final View.OnClickListener nextClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.mbIntroVolgendeStart:
					animateSlide(false, true);
					break;
				default:
					break;

			}
		}
	};

	/**
	 * target must be between 0 and AANTAL_SLIDES - 1. Other values only update the circles and the
	 * button, not the image or text. By default the button shows "next"; only the last slide
	 * replaces that with the start text and icon.
	 */
	private void showSlide(int target) {
		//Toon de juiste intro slide aan de gebruiker

		circlesView.setCircles(AANTAL_SLIDES, target);
		nextButton.setText(getResources().getString(R.string.intro_knop_volgende));
		nextButton.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward_ios_black_24dp));

		switch (target) {
			case 0:
				introImage.setImageResource(R.drawable.lettergrepen_intro_1);
				headingView.setText(getResources().getString(R.string.intro_slide_1_kop));
				bodyView.setText(
					getResources().getString(R.string.intro_slide_1_tekst));
				break;
			case 1:
				introImage.setImageResource(R.drawable.lettergrepen_intro_2);
				headingView.setText(getResources().getString(R.string.intro_slide_2_kop));
				bodyView.setText(
					getResources().getString(R.string.intro_slide_2_tekst));
				break;
			case 2:
				introImage.setImageResource(R.drawable.lettergrepen_intro_3);
				headingView.setText(getResources().getString(R.string.intro_slide_3_kop));
				bodyView.setText(
					getResources().getString(R.string.intro_slide_3_tekst));
				break;
			case 3:
				introImage.setImageResource(R.drawable.lettergrepen_intro_4);
				headingView.setText(getResources().getString(R.string.intro_slide_4_kop));
				bodyView.setText(
					getResources().getString(R.string.intro_slide_4_tekst));
				break;
			case 4:
				introImage.setImageResource(R.drawable.lettergrepen_intro_5);
				headingView.setText(getResources().getString(R.string.intro_slide_5_kop));
				bodyView.setText(
					getResources().getString(R.string.intro_slide_5_tekst));
				break;
			case 5:
				introImage.setImageResource(R.drawable.lettergrepen_intro_6);
				headingView.setText(getResources().getString(R.string.intro_slide_6_kop));
				bodyView.setText(
					getResources().getString(R.string.intro_slide_6_tekst));
				nextButton.setText(getResources().getString(R.string.intro_knop_aan_de_slag));
				nextButton.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_directions_run_black_24dp));
				break;
		}
	}

	/**
	 * Callback interface voor de activiteit waar het fragment op staat
	 */
	public interface FragmentInteractionListener {
		/**
		 * section is passed as AANTAL_SLIDES (6) by this fragment. item chooses the destination (2
		 * and 12 are used here).
		 */
		void navigate(int section, int item);
	}
}
