/*
 * Draws one symbol per syllable to show how its vowel is pronounced. setData splits the text,
 * reads one vowel code per syllable, sums the row's width in units, picks light or dark colours
 * and requests a redraw. onDraw then walks left to right: code 0 is a filled circle with a path
 * cut out of it, code 1 is an outlined circle, and code 2 is a two-unit capsule. When showText is
 * set, the symbol loop records each syllable's x position in letterX, and the lower half of the
 * view draws the syllables there.
 */
package studio.talvatec.lettergrepen.nl.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import app.hyphen.SyllableUtils;

import studio.talvatec.lettergrepen.nl.R;

public class LgNlUitspraakKlinkersView extends View {

  /**
   * Every onDraw recomputes all of these layout values from the current view size.
   */
  private float contentLeft = 1;
  private float rightPadding = 1;
  private float topPadding = 1;
  private float textY = 1;
  private float bottomPadding = 1;
  private float contentHeight = 1;
  private float contentWidth = 1;

  /**
   * Row width in units of unitSize, summed in setData. Codes 0 and 1 add 1, code 2 adds 2, and
   * each syllable after the first adds 0.3 for its gap. For example, codes 1,2,0 give 1 + 2.3 +
   * 1.3 = 4.6.
   */
  private float totalWeight = 0;
  /**
   * Pixel size of a one-unit symbol square; it is also the height of every symbol.
   */
  private float unitSize = 1;
  private float strokeWidth = 1;

  /**
   * Space between two symbols, 0.3 × unitSize, which matches the 0.3 counted per gap in
   * totalWeight.
   */
  private float gap = 1;
  
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private int backgroundColor = Color.WHITE;

  private float cursorX = 0;

  private float centerY = 0;

  private float circleCenterX = 0;
  private float circleRightX = 0; // right circle of the double shape
  private float circleRadius = 0;

  private int viewWidth = 2;
  private int viewHeight = 2;
  private boolean showText = false;
  private Path glyphPath;

  private String[] syllables;
  /**
   * Text positions per syllable; holds 30 entries, as syllableTypes does.
   */
  private float[] letterX = new float[30];

  /**
   * Vowel code per syllable; setData sets every slot past syllableCount to -1.
   */
  private int[] syllableTypes = new int[30];
  private int syllableCount = 0;
  /**
   * Zero-based index of the stressed syllable; a negative value means there is no stress
   * information.
   */
  private int stressedIndex = 0;

  /**
   * Multiplies the text sizes in onDraw; the code only ever sets it to 1.
   */
  private float scale = 1;
  private StringBuilder textBuilder = new StringBuilder(30);

  public LgNlUitspraakKlinkersView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  /**
   * These start as light-mode colours; setData sets them again for the chosen mode.
   */
  private void initPaints() {
    fillPaint.setColor(getResources().getColor(R.color.lgSymboolLichteAchtergrond));
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);

    strokePaint.setColor(getResources().getColor(R.color.lgSymboolLichteAchtergrond));
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);

    backgroundPaint.setColor(Color.WHITE);
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);

    glyphPaint.setColor(Color.WHITE);
    glyphPaint.setAntiAlias(true);
    glyphPaint.setStyle(Paint.Style.FILL);
    
    textPaint.setColor(getResources().getColor(R.color.lgSymboolLichteAchtergrond));
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setStyle(Paint.Style.FILL);
  }

  public void setData(String text, String vowelCodes, boolean darkMode, int stressIndex, boolean showText) {
    syllables = SyllableUtils.splitSyllables(text);
    // Counts only non-null, non-empty entries. Later loops use this count as the index range over
    // syllables.
    syllableCount = 0;
    if (syllables.length > 0) {
      for (String s : syllables) {
        if (s != null && s.length() > 0) {
          syllableCount++;
        }
      }
    }
    // Clears all 30 slots so codes from earlier text do not stay behind.
    for (int i = 0; i < 30; i++) syllableTypes[i] = -1;
    totalWeight = 0;
    int[] codes = SyllableUtils.parseVowelCodes(vowelCodes);

    // At most 30 syllables get a type. A code other than 0, 1 or 2 adds no width, and onDraw draws
    // nothing for it.
    for (int i = 0; i < syllableCount && i < 30; i++) {

      syllableTypes[i] = codes[i];
      switch (codes[i]) {
        case 0:
          if (i > 0) totalWeight += 0.3f;
          totalWeight += 1;
          break;
        case 2:
          if (i > 0) totalWeight += 0.3f;
          totalWeight += 2.0f;
          break;
        case 1:
          if (i > 0) totalWeight += 0.3f;
          totalWeight += 1;
          break;
      }
    }
    // Converts the one-based stress position, so a stressIndex of 0 becomes -1.
    this.stressedIndex = stressIndex - 1;

    if (darkMode) {
      backgroundColor = getResources().getColor(R.color.background_1_darkMode);
      backgroundPaint.setColor(getResources().getColor(R.color.background_1_darkMode));
      fillPaint.setColor(getResources().getColor(R.color.lgSymboolDonkereAchtergrond));
      strokePaint.setColor(getResources().getColor(R.color.lgSymboolDonkereAchtergrond));
      glyphPaint.setColor(getResources().getColor(R.color.secondaryTekst));
    } else {
      backgroundColor = Color.WHITE;
      backgroundPaint.setColor(Color.WHITE);
      fillPaint.setColor(getResources().getColor(R.color.lgSymboolLichteAchtergrond));
      strokePaint.setColor(getResources().getColor(R.color.lgSymboolLichteAchtergrond));
      glyphPaint.setColor(Color.WHITE);
    }
    textPaint.setColor(getResources().getColor((darkMode ? R.color.lgSymboolDonkereAchtergrond : R.color.lgSymboolLichteAchtergrond)));

    this.showText = showText;
    // Schedules onDraw with the new data and colours.
    this.invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Nothing to draw. This also keeps totalWeight from being a zero divisor further down.
    if (syllableCount == 0 || totalWeight == 0) return;

    // Fill background
    canvas.drawColor(backgroundColor);

    // Compute dimentions
    viewWidth = getWidth();
    viewHeight = getHeight();

    // Each side gets a padding of 2% of the view's width or height.
    contentLeft = 0.02f * (float) viewWidth;
    rightPadding = 0.02f * (float) viewWidth;
    topPadding = 0.02f * (float) viewHeight;
    bottomPadding = 0.02f * (float) viewHeight;
    contentHeight = (float) viewHeight - topPadding - bottomPadding;

    // With text, the symbols use the upper half of the content and the text uses the lower half;
    // textY is the top of the lower half.
    if (showText) {
      contentHeight = contentHeight / 2.0f;
      textY = topPadding + contentHeight;
    }

    contentWidth = (float) viewWidth - contentLeft - rightPadding;
    // If the row at full height would be too wide, unitSize shrinks to fit the width and the
    // unused height is split evenly above and below. For example, contentWidth 480, contentHeight
    // 100 and weight 6 give 600 > 480, so unitSize is 80 and 10 is added at top and bottom.
    if (totalWeight * contentHeight > contentWidth) {
      unitSize = contentWidth / totalWeight;
      float excess = (contentHeight - unitSize) / 2.0f;
      topPadding += excess;
      bottomPadding += excess;
    } else {
      unitSize = contentHeight;
      scale = 1;
    }
    // Symbols smaller than 10 px are not drawn.
    if (unitSize < 10) return;

    // margin is half the unused width. With text, the row is centred. Without text, contentLeft
    // takes the full unused width, so the row is pushed against the right padding.
    float margin = (contentWidth - (totalWeight * unitSize)) / 2.0f;
    if (showText) {
      contentLeft += margin;
      rightPadding += margin;
    } else {
      contentLeft += margin * 2.0f;
    }

    // -------
    strokeWidth = 0.1f * unitSize;
    strokePaint.setStrokeWidth(strokeWidth);
    gap = unitSize * 0.3f;

    // Without stress data: when showText is set, a notice string replaces both symbols and text.
    // When it is not set, drawing goes on only if the first syllable is a schwa (code 0).
    if (stressedIndex < 0) {
      if (showText) {
        // don't draw the diacritics, instead draw a notice on the view
        String notice = getResources().getString(R.string.tekst_melding_geen_symbolen);
        float messagesize = contentHeight * 0.9f * scale * 0.7f;
        textPaint.setTextSize(messagesize);
        Rect bounds = new Rect();
        textPaint.getTextBounds(notice, 0, notice.length(), bounds);
        canvas.drawText(notice, contentLeft + (contentWidth / 2f), textY + contentHeight - contentHeight * 0.12f, textPaint);
        return; // draw the message instead of symbols.
      } else {
        if (syllableTypes[0] == 0) {
          // ok, it's only a schwa
        } else {
          return; // don't draw the symbols
        }
      }
    }

    // cursorX is the left edge of the current symbol; it moves past each symbol's width and then
    // past one gap.
    cursorX = contentLeft;
    centerY = topPadding + (unitSize / 2.0f);

    //Draw the syllables
    for (int i = 0; i < syllableCount; i++) {

      if (i > 0) {
        cursorX += gap;
      }

      switch (syllableTypes[i]) {
        case 0:
          //Draw a filled circle for schwa
          circleCenterX = cursorX + (unitSize / 2.0f);
          circleRadius = unitSize / 2.0f;
          canvas.drawCircle(circleCenterX, centerY, circleRadius, fillPaint);
          //------- --- ---- ---- ---- ---- ---- ---- ---- ---- --- - Draw the letter(s) with erasing path
          Matrix matrix = new Matrix();

          RectF pathBounds = new RectF();
          glyphPath = PathParser.createPathFromPathData("M67.73,163.02C51.56,160.97 37.57,153.98 26.96,142.64C20.33,135.56 15.06,121.27 15.02,110.25L15,106L71.57,106L128.14,106L127.44,100.25C125.69,85.86 120.31,74.48 110.67,64.73C100.2,54.16 87.41,49.02 71.5,49.02C56.14,49.02 47.26,52.51 37.5,62.39C34.17,65.75 29.99,71.29 28.2,74.69L24.94,80.89L19.97,78.39C17.24,77.02 15,75.27 15,74.5C15,70.81 20.4,56.7 23.83,51.42C28.1,44.87 37.33,35.29 43.5,31.03C61.94,18.29 87.33,14.91 110,22.17C122.26,26.09 129.86,30.8 139.54,40.47C149.65,50.57 154.6,59.06 157.62,71.5C159.85,80.64 159.88,98.93 157.68,108.87C151.91,135.02 131.25,154.9 103,161.47C94.9,163.35 76.7,164.15 67.73,163.02zM106.63,142.87C116.14,139.31 124.86,130.94 126.57,123.75L127.22,121L93.11,121L59,121L59,123.51C59,127.42 62.94,134.86 66.38,137.44C70.94,140.85 77.6,144.01 82.34,145.02C88.34,146.29 100.33,145.22 106.63,142.87z");
          glyphPath.computeBounds(pathBounds, true);
          matrix.setRectToRect(pathBounds, new RectF(cursorX + (strokeWidth * 2.0f), topPadding + (strokeWidth * 2.0f), cursorX + unitSize - (strokeWidth * 2.0f), topPadding + unitSize - (strokeWidth * 2.0f)), Matrix.ScaleToFit.CENTER);
          glyphPath.transform(matrix);
          canvas.drawPath(glyphPath, glyphPaint);
          if (showText) {
            letterX[i] = circleCenterX;
          }
          cursorX += unitSize;
          break;
        case 1:
          //Draw a circle for a short vowel
          circleCenterX = cursorX + unitSize / 2;
          // The radius is shrunk by half a stroke so the outline stays inside the unit square.
          circleRadius = (unitSize - strokeWidth) / 2.0f;
          // The arc drawn below covers 0 to 180 degrees, which on Android's y-down canvas is the
          // lower half of an inner circle.
          canvas.drawCircle(circleCenterX, centerY, circleRadius, strokePaint);
          if (i == stressedIndex) {
            //stressed last circle (oo): draw an arc inside it
            canvas.drawArc(cursorX + (strokeWidth * 2.0f), topPadding + (strokeWidth * 2.0f), cursorX + unitSize - (strokeWidth * 2.0f), topPadding + unitSize - (strokeWidth * 2.0f), 0, 180, false, strokePaint);
          }
          if (showText) {
            letterX[i] = circleCenterX;
          }
          cursorX += unitSize;
          break;
        case 2:
          //Draw two joined circles for a long vowel
          circleCenterX = cursorX + (unitSize / 2.0f);
          circleRadius = (unitSize - strokeWidth) / 2.0f;
          canvas.drawCircle(circleCenterX, centerY, circleRadius, strokePaint);
          // For unitSize 100 and strokeWidth 10: radius 45, left centre 50 and right centre 160,
          // both measured from cursorX.
          circleRightX = circleCenterX + (unitSize * 2.0f) - (circleRadius * 2.0f);
          canvas.drawCircle(circleRightX, centerY, circleRadius, strokePaint);
          // fill and erase
          canvas.drawRect(circleCenterX, topPadding, circleRightX, topPadding + unitSize, fillPaint);
          canvas.drawRect(circleCenterX - 1, topPadding + strokeWidth, circleRightX + 1, topPadding + unitSize - strokeWidth, backgroundPaint);
          if (i == stressedIndex) {
            //stressed the filled syllable: draw a small line under it
            canvas.drawRect(circleCenterX, topPadding + unitSize - strokeWidth * 3.0f, circleRightX, topPadding + unitSize - strokeWidth * 2.0f, fillPaint);
          }
          if (showText) {
            // The text goes in the middle of the two-unit slot.
            letterX[i] = cursorX + ((unitSize * 2.0f) / 2.0f);
          }
          cursorX += unitSize * 2;
          break;
      }
    }

    // Draw letters below symbols
    if (showText) {
      if (syllables == null || syllables.length == 0 || syllableCount == 0) return;

      textBuilder.setLength(0);
      for (int i = 0; i < syllableCount; i++) textBuilder.append(syllables[i]);
      // The text height is 90% of the lower half.
      float textsize = contentHeight * 0.9f * scale;
      textPaint.setTextSize(textsize);
      Rect bounds = new Rect();
      textPaint.getTextBounds(textBuilder.toString(), 0, textBuilder.toString().length(), bounds);

      for (int i = 0; i < syllableCount; i++) {
        // clear the state.
        textPaint.setFakeBoldText(false);
        textPaint.setUnderlineText(false);
        // set the state by syllable type
        switch (syllableTypes[i]) {
          case 0:
            textPaint.setFakeBoldText(true);
            break;
          default:
            if (i == stressedIndex) {
              textPaint.setUnderlineText(true);
            }
            break;
        }
        // With CENTER alignment, each syllable sits under its symbol's recorded x. The baseline is
        // 12% of the lower half above its bottom.
        canvas.drawText(syllables[i], letterX[i], textY + contentHeight - contentHeight * 0.12f, textPaint);
      }
    }
  }
}
