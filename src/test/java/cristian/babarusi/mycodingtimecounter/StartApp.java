package cristian.babarusi.mycodingtimecounter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cristian.babarusi.mycodingtimecounter.Host.launchMain;
import static cristian.babarusi.mycodingtimecounter.Host.waitMs;

/**
 * The start, run by the README's start command and left out of the default test run (its name
 * matches none of surefire's test patterns): Robolectric stands in for the phone. It launches the
 * manifest's launcher activity as Android would, lets three one-second ticks run and prints the
 * screen's visible texts, the action bar's title and subtitle among them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity activity = launchMain().get();
        for (int tick = 0; tick < 3; tick++) {
            waitMs(1000);
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
