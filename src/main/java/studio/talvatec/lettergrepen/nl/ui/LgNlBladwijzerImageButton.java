/*
 * A bookmark toggle button. setBladwijzer stores the flag and swaps between a filled and an
 * outlined bookmark icon, and getBladwijzer returns the last value set. The constructor and both
 * states tint the icon with the primary colour. That colour is read through the context
 * LgNlApplication stores in onCreate, so the button must be inflated after that has run.
 */
package studio.talvatec.lettergrepen.nl.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import studio.talvatec.lettergrepen.nl.R;

public class LgNlBladwijzerImageButton extends AppCompatImageButton {
  private boolean bladwijzer = false;

  public LgNlBladwijzerImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyDefaultTint();
  }

  private void applyDefaultTint() {
    applyTint(LgNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
  }

  private void applyTint(int tintColor) {
    this.setColorFilter(tintColor);
  }

  public boolean getBladwijzer() {
      return bladwijzer;
  }

  public void setBladwijzer(boolean value) {
    bladwijzer = value;
    if (bladwijzer) {
      applyTint(LgNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
      this.setImageResource(R.drawable.ic_bookmark_black_24dp);
    } else {
      applyTint(LgNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
      this.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
    }
  }
}
