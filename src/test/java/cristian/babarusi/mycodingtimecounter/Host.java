package cristian.babarusi.mycodingtimecounter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's start as Android makes it, waits for the ticks, and lookups. */
final class Host {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    /**
     * Closes the dialogs and destroys the activities that a test started, so that their timers
     * end and touch no window in the tests that follow.
     */
    static void closeAll() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        started.clear();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /** Launches the main screen from the manifest's launcher entry, as the home screen does. */
    static ActivityController<MainActivity> launchMain() {
        Context app = RuntimeEnvironment.getApplication();
        return started(Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup());
    }

    /** Opens the settings screen from the main screen's settings row. */
    static ActivityController<SettingsActivity> openSettings(MainActivity main) {
        main.findViewById(R.id.btnSettings).performClick();
        return started(Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup());
    }

    /** Starts the main screen that the settings screen started, with its extras. */
    static ActivityController<MainActivity> mainStartedBy(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return started(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** Lets real time pass, so the java.util.Timer ticks fire, then runs what they posted. */
    static void waitMs(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Checks the shown warning's title and message, then closes it with its OK button. */
    static void assertWarns(String title, String message) {
        Dialog warning = dialog();
        assertTrue(warning.isShowing());
        assertEquals(title, text(warning, R.id.dialogTitlu));
        assertEquals(message, text(warning, R.id.dialogTxtContinut));
        click(warning, R.id.dialogBtnOK);
        assertFalse(warning.isShowing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }
}
