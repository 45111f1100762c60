package pl.talradex.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), not a test: starts the backend stand-in and the app, opens the
 * drawer destination named by -Dstart.screen, waits for its downloads, then writes the screen's
 * visible texts to target/start/screen.txt and a picture of it to target/start/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws IOException {
        String screen = System.getProperty("start.screen", "nav_pdfs");
        MainActivity activity = App.start().get();
        int id = activity.getResources().getIdentifier(screen, "id", activity.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no drawer destination " + screen);
        }
        App.open(activity, id);
        View root = activity.getWindow().getDecorView();
        // Downloads are done when the screen's texts stop changing for a second.
        List<String> texts = App.texts(root);
        for (int still = 0; still < 4; ) {
            for (int i = 0; i < 25; i++) {
                App.idle();
            }
            List<String> now = App.texts(root);
            still = now.equals(texts) ? still + 1 : 0;
            texts = now;
        }
        File out = new File("target/start");
        out.mkdirs();
        Files.write(new File(out, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, screen + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
