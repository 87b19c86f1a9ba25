/*
 * Runs as a JUnit test on a 360 by 640 dp xhdpi screen. It launches through AppLaunch, walks the
 * children of the scroll view's single child and prints the text of each visible one as a Button.
 * It then draws the window's decor view into an ARGB bitmap and saves that bitmap as a PNG.
 */
package bradezo.princess.pack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradezo.gamespack.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the app on the Robolectric host, prints the game buttons
 * the Start menu shows and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        Start start = AppLaunch.launchStart().get();
        // A ScrollView holds one direct child, so the buttons are that child's children. A visible
        // child that is not a Button would fail the cast below.
        ViewGroup list = (ViewGroup) ((ViewGroup) start.findViewById(com.bradezo.gamespack.ViewIds.scrollView)).getChildAt(0);
        StringBuilder shown = new StringBuilder("Start menu shows:");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append(" [").append(((Button) list.getChildAt(i)).getText()).append(']');
            }
        }
        System.out.println(shown);
        View root = start.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, because FileOutputStream does not create parent
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // The quality value has no effect for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
