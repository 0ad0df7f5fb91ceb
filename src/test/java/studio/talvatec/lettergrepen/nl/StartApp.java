package studio.talvatec.lettergrepen.nl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here (see README): with -Dtekst="..." it submits that
 * text on the text screen and prints the syllabified words shown; it writes a PNG of the screen to
 * -Dscherm (target/scherm.png by default). Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Started as in MainActivityTest.start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Screens.idle(100);
        // Without -Dtekst nothing is submitted and only the screen image is written.
        String text = System.getProperty("tekst", "");
        if (!text.isEmpty()) {
            MainActivityTest.open(activity, R.id.menuTekst);
            ((SearchView) activity.findViewById(R.id.svTekst)).setQuery(text, true);
            ViewGroup words = activity.findViewById(R.id.fbContainer);
            // Until the split words arrive the container holds a message view, not a WordTextView;
            // after 300 polls the loop gives up and prints whatever is there.
            Screens.waitUntil(() -> words.getChildCount() > 0 && words.getChildAt(0) instanceof ui.WordTextView);
            for (int i = 0; i < words.getChildCount(); i++) {
                System.out.println(((TextView) words.getChildAt(i)).getText());
            }
        }
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode draws real pixels, so the PNG shows the screen; the bitmap takes
        // the decor view's size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("scherm", "target/scherm.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Scherm: " + file);
    }
}
