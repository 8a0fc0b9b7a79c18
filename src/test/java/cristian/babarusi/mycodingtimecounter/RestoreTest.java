/*
 * Tests restoring counters by key code from the settings screen against a local HTTP server
 * started for each test. Each test writes the session file the server answers from, opens settings
 * from a main screen that was left with a chosen counter running, types a code and waits for a
 * toast or a dialog. Checks then read the shared preferences, the warnings and the main screen
 * started afterwards.
 */
package cristian.babarusi.mycodingtimecounter;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import restore.RestoreServer;

import static cristian.babarusi.mycodingtimecounter.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Restoring a session by key code, against the stand-in restore server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

    /**
     * TemporaryFolder deletes the session file after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File session;
    private HttpServer server;

    @Before
    public void serve() throws IOException {
        session = folder.newFile("session.properties");
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // for restore.url.
        server = RestoreServer.start(session, 0);
        System.setProperty("restore.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/session/");
    }

    @After
    public void stop() {
        // closeAll runs first, then the server stops with no grace delay, and the property is
        // cleared so no later test reaches a closed port.
        closeAll();
        server.stop(0);
        System.clearProperty("restore.url");
    }

    /** A saved session with 1 month 2 days 03:04:05 of coding and 2 months 06:00:00 of other time. */
    private void session(String keyCode, boolean codingActive, boolean otherActive) throws IOException {
        // One key=value per line; date and time come back as the start text, and the counter
        // fields give the values in the comment above.
        String fields = "keyCode=" + keyCode + "\ndate=01 Dec 2026\ntime=09:30:00\ncodingActive=" + codingActive
                + "\notherActive=" + otherActive + "\nprofileName=ANA\nyearsCoding=0\nmonthsCoding=1\ndaysCoding=2\nhoursCoding=3"
                + "\nminutesCoding=4\nsecondsCoding=5\nyearsOther=0\nmonthsOther=2\ndaysOther=0\nhoursOther=6\nminutesOther=0\nsecondsOther=0\n";
        Files.write(session.toPath(), fields.getBytes(StandardCharsets.UTF_8));
    }

    /** The settings screen, opened from a main screen that had that counter running and was left. */
    private static SettingsActivity settingsWhile(int countButton) {
        // Settings is opened before main is paused and stopped, as Android orders it, so main
        // saves its counters and running flag as on leaving. 0 means no counter runs.
        ActivityController<MainActivity> main = launchMain();
        if (countButton != 0) {
            click(main.get(), countButton);
        }
        SettingsActivity settings = openSettings(main.get()).get();
        main.pause().stop();
        return settings;
    }

    /** Types the code, presses Restore and waits for the answer: a toast or a dialog. */
    private static void restore(SettingsActivity settings, String code) {
        ((EditText) settings.findViewById(R.id.editTextKeyCode)).setText(code);
        // The latest dialog and the toast count are noted before the click, so the loop can tell
        // when a new answer appears.
        Dialog before = dialog();
        int toasts = ShadowToast.shownToastCount();
        click(settings, R.id.btnRestore);
        // Polls up to 200 × 50 ms, that is 10 s, and stops as soon as a new dialog shows or the
        // toast count rises.
        for (int wait = 0; wait < 200 && dialog() == before && ShadowToast.shownToastCount() == toasts; wait++) {
            waitMs(50);
        }
    }

    @Test
    public void theRightCodeRestoresTheSessionAndRestartsTheMainScreen() throws IOException {
        session("482913", true, false);
        SettingsActivity settings = settingsWhile(R.id.btnCountCodingTime);
        restore(settings, "482913");

        // The right code shows the progress dialog and no toast.
        assertEquals("Restoring your session", text(dialog(), R.id.dialogTxtContinut));
        assertEquals(0, ShadowToast.shownToastCount());
        // 3.8 s lets the dialog close and the settings screen finish.
        waitMs(3800);
        assertFalse(dialog().isShowing());
        assertTrue(settings.isFinishing());
        MainActivity main = mainStartedBy(settings).get();
        // Coding is running, so seconds past 05 may have ticked; hours and minutes stay 03:04.
        assertTrue(text(main, R.id.txtCounterCodingTime).startsWith("03:04:"));
        assertEquals("0 years 1 months 2 days", text(main, R.id.txtCodingYears));
        assertEquals("06:00:00", text(main, R.id.txtCounterOtherTime));
        assertEquals("0 years 2 months 0 days", text(main, R.id.txtOtherYears));
        assertEquals("ANA", text(main, R.id.txtProfileName));
        assertEquals("COUNTING", text(main, R.id.btnCountCodingTime));
        assertEquals("Counting started on 01 Dec 2026 at 09:30:00", text(main, R.id.txtFirstTimeUse));
    }

    @Test
    public void anEmptyOffOrWrongCodeRestoresNothing() throws IOException {
        // The saved code is "off", so typing "off" must still be refused.
        session("off", true, false);
        SettingsActivity settings = settingsWhile(R.id.btnCountCodingTime);
        restore(settings, "");
        assertEquals("Insert a key code.", ShadowToast.getTextOfLatestToast());
        restore(settings, "off");
        assertEquals("Invalid key code.", ShadowToast.getTextOfLatestToast());
        session("482913", true, false);
        restore(settings, "111111");
        assertEquals("Invalid key code.", ShadowToast.getTextOfLatestToast());
        // Zero hours means nothing from the session was written.
        assertEquals(0, prefs().getInt(MainActivity.I_HOURS_CODING, 0));

        // A page whose title has no "[DNAS]" fields, such as a maintenance page, is no session.
        server.createContext("/maintenance/", exchange -> {
            byte[] page = "<html><head><title>Down for maintenance</title></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        System.setProperty("restore.url", System.getProperty("restore.url").replace("/session/", "/maintenance/"));
        int toasts = ShadowToast.shownToastCount();
        click(settings, R.id.btnRestore);
        // A fixed wait here, since no toast or dialog is expected; after 1 s the count must be
        // unchanged.
        waitMs(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, prefs().getInt(MainActivity.I_HOURS_CODING, 0));

        // With no network the warning shows before any request, and the preferences stay
        // untouched.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        restore(settings, "482913");
        assertWarns("No internet", "Connect to the internet and try again.");
        assertEquals(0, prefs().getInt(MainActivity.I_HOURS_CODING, 0));
    }

    @Test
    public void theRightCodeWithTheOtherCounterRunningNamesTheSavedOne() throws IOException {
        // The saved session counted other time while nothing runs now, so a warning names other
        // time and the session is not applied.
        session("482913", false, true);
        SettingsActivity settings = settingsWhile(0);
        restore(settings, "482913");
        assertWarns("Valid key code", "The saved session was counting other time: press COUNT NOW for other time, then restore again.");

        session("482913", true, false);
        // Other runs now but the saved session counted coding, so the warning names coding time
        // and nothing is written.
        settings = settingsWhile(R.id.btnCountOtherTime);
        restore(settings, "482913");
        assertWarns("Valid key code", "The saved session was counting coding time: press COUNT NOW for coding time, then restore again.");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, prefs().getInt(MainActivity.I_HOURS_OTHER, 0));

        // When the running counter matches the saved one, the restore proceeds: 6 hours of other
        // time and its active flag are written.
        session("482913", false, true);
        settings = settingsWhile(R.id.btnCountOtherTime);
        restore(settings, "482913");
        assertEquals("Restoring your session", text(dialog(), R.id.dialogTxtContinut));
        assertEquals(6, prefs().getInt(MainActivity.I_HOURS_OTHER, 0));
        assertTrue(prefs().getBoolean(MainActivity.CONTOR_OTHER_ACTIVE, false));
        waitMs(3800);
        assertTrue(settings.isFinishing());
    }
}
