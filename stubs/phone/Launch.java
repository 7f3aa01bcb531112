/*
 * After each press the main looper is idled, and the next started intent decides which screen is
 * built and driven next. A finishing screen is destroyed after its successor opens, and finishing
 * with no successor ends the run. Printing walks the content view and lists only shown TextViews
 * and Buttons.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A plain stand-in for the phone's launcher and touch screen, which are not rebuilt. Under Robolectric it
 * binds the store stand-in, starts the manifest's launcher activity and prints what each screen shows.
 * -Dtaps=id,id,... presses those buttons in order ("back" is the back key), following the screen that
 * each press opens; -Dprices='productId=price,...' puts those listings into the store before the start.
 * Run: mvn -q test -Dtest=Launch -Dtaps=... '-Dprices=...'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private Toast lastToast;

    @Test
    public void run() throws ClassNotFoundException {
        Store store = Store.bind();
        for (String listing : System.getProperty("prices", "").split(",")) {
            if (!listing.isEmpty()) {
                String[] parts = listing.split("=", 2);
                store.list(parts[0], parts[1]);
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> screen =
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> " + tap);
            Activity activity = screen.get();
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else {
                activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()))
                        .performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            printToast();
            Intent next = shadowOf(activity).getNextStartedActivity();
            ActivityController<? extends Activity> closing = activity.isFinishing() ? screen : null;
            if (next != null) {
                screen = open(next);
            } else if (closing == null) {
                print(activity);
            }
            if (closing != null) {
                closing.pause().stop().destroy();
                if (next == null) {
                    System.out.println("The app closed.");
                    return;
                }
            }
        }
    }

    private ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get());
        printToast();
        return controller;
    }

    private static void print(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            String kind = view instanceof Button ? "Button" : "TextView";
            System.out.println("  " + kind + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private void printToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
