package com.pribebex.intermodal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.pribebex.intermodal.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a user would, against the stand-in server, under Robolectric as its host:
 * prints the visible texts and the last toast, and with -Dshot=FILE writes a screenshot PNG.
 * Run: mvn -q test -Dtest=Launch -Dshot=launch.png (the default test run does not pick it up).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launch extends AppTest {

    @Test
    public void launch() throws Exception {
        MainActivity main = launchMain();
        idle();
        View decor = main.getWindow().getDecorView();
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        idle();
        System.out.println("== visible texts ==");
        for (String text : texts(decor)) {
            System.out.println(text);
        }
        System.out.println("== last toast: " + lastToast());
        String shot = System.getProperty("shot");
        if (shot != null && !shot.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            decor.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + shot);
        }
    }
}
