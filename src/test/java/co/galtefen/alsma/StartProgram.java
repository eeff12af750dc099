/*
 * Starts the stub back-end, launches the app from its launcher as a phone would, and follows
 * started activities until MainActivity appears. It waits until the screen shows some text, prints
 * every visible text, and writes a PNG screenshot drawn with native graphics.
 */
package co.galtefen.alsma;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the back-end stand-in, then the app from its launcher as a phone starts
 * it, until MainActivity shows its start screen; prints that screen's texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The back-end stub has to be up before launch, because the launch path reaches the
        // server.
        BackendStub.start();
        AppDriver.launch();
        MainActivity main = AppDriver.follow(MainActivity.class, 60000);
        View root = main.getWindow().getDecorView();
        // Waits up to 30 seconds for the start screen to show any non-empty text.
        AppDriver.runUntil(() -> texts(root, new StringBuilder()).length() > 0, 30000);
        System.out.println("The start screen shows:\n" + texts(root, new StringBuilder()));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect; the path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and appends one line per non-empty text view; a view that is not
     * VISIBLE is skipped together with all of its children.
     */
    static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
