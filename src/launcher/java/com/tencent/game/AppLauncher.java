/*
 * A Robolectric test that starts the main screen on a simulated 411x891 dp xxhdpi device and gives
 * it time to settle. It prints the base URL and every visible non-empty text in the window. It
 * then draws the decor view into a bitmap and writes it as main.png under the target directory.
 * Native graphics mode is what makes the draw call produce real pixels.
 */
package com.tencent.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        MainActivity main = TestSupport.startApp();
        TestSupport.idleFor(3000);
        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity, base URL " + App.getBaseUrl() + ":");
        printTexts(root);
        // The bitmap uses the decor view's laid-out size, and Bitmap.createBitmap throws if either
        // the width or the height is zero or less.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "main.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * This is a depth-first walk. Because isShown also checks ancestors, a hidden view ends the
     * walk for its whole subtree. Otherwise the view's text is printed if it has any, and then
     * each child is visited in index order.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
