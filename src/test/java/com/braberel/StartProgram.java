/*
 * Launches the app as the launcher would and reports what its first screen shows. It starts the
 * stub server, builds the launcher activity from the package's launch intent, and runs the main
 * looper until a dialog appears or about 5 seconds pass. It then prints the visible texts of the
 * screen and of a showing dialog and every request the app made, and draws the screen, with the
 * dialog centred over a dim layer, into a PNG. The server is shut down in finally even when the
 * launch fails.
 */
package com.braberel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.server.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, its host: MainApp from the manifest, the launcher activity through its
 * MAIN/LAUNCHER intent, the server stand-in serving stubs/server/data. Prints the texts the screen and any dialog
 * show and writes target/start.png. Run with the README's start command (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File("stubs/server/data")).start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent names the manifest's MAIN/LAUNCHER activity, so the program starts
            // where a tap on its icon would.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // At most 100 rounds of idle plus a 50 ms sleep, about 5 s, ending early once any
            // dialog has been created; the sleeps let answers from background threads arrive.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle so work posted in the last round, such as showing the dialog, runs
            // before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, so only one still showing is printed and
            // drawn.
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) {
                System.out.println("== dialog");
                printTexts(dialogView);
            }
            for (StubServer.Request request : server.requests()) {
                System.out.println("== request: " + request);
            }
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; with native graphics mode the draw
            // produces real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogView != null) {
                // Centres the dialog: a 1080 px wide screen and an 800 px wide dialog shift it
                // right by 140 px.
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                // A translucent black wash stands for the dim behind a dialog; drawColor fills the
                // whole clip regardless of the translation.
                canvas.drawColor(0x66000000);
                dialogView.draw(canvas);
            }
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            server.shutdown();
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, as its children are not
        // shown either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
