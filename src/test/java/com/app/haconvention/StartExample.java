package com.app.haconvention;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.app.haconvention.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, as README gives it: the host's part only. AppTest starts the stand-in conference
 * server and points the app at it; this launches the app, waits for the landing menu, prints the
 * titles of its buttons and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws IOException {
        MainActivity activity = launch().get();
        for (int i = 0; i < landingMenu(activity).getChildCount(); i++) {
            System.out.println(buttonTitle(activity, i));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
