/*
 * Robolectric tests for the settings screen, each reached by launching the main screen and opening
 * settings from it. They check the localized labels, the date-time switch, editing and validating
 * the profile name, the restore-defaults dialog, the mailed key-code request, the uninstall notes
 * and the back path. Settings travel back to a new main screen as intent extras, while the
 * language is also read from shared preferences. A fresh pair of screens is built per test, and
 * teardown runs after every test.
 */
package cristian.babarusi.mycodingtimecounter;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static cristian.babarusi.mycodingtimecounter.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Runs after every test, pass or fail, so activities and state from one test cannot carry into
     * the next.
     */
    @After
    public void close() {
        closeAll();
    }

    /**
     * Goes through the main screen rather than launching settings directly, so the settings screen
     * starts with whatever main hands it. A second call in one test reads preferences again.
     */
    private static SettingsActivity settings() {
        return openSettings(launchMain().get()).get();
    }

    /**
     * The spinner's selection callback is not delivered synchronously, so idling the main looper
     * lets the language change take effect before the next assertion.
     */
    private static void selectLanguage(SettingsActivity settings, int position) {
        ((Spinner) settings.findViewById(R.id.spinnerLanguage)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void name(SettingsActivity settings, String name) {
        ((EditText) settings.findViewById(R.id.editTextProfileName)).setText(name);
    }

    /**
     * The checked switch is the settings screen's view of the date-time setting. Defaults leave it
     * on.
     */
    private static boolean showsDateTime(SettingsActivity settings) {
        return ((Switch) settings.findViewById(R.id.switchTimeDate)).isChecked();
    }

    @Test
    public void opensInTheChosenLanguageWithTheReceivedSettings() {
        // The defaults are English, the switch on and spinner position 0. The profile field holds
        // fifteen dashes and stays disabled until Change is pressed.
        SettingsActivity settings = settings();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        assertTrue(showsDateTime(settings));
        assertEquals(0, ((Spinner) settings.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
        assertEquals("---------------", text(settings, R.id.editTextProfileName));
        assertFalse(settings.findViewById(R.id.editTextProfileName).isEnabled());
        assertEquals("Change", text(settings, R.id.btnChangeProfileName));
        assertEquals("Select the language:", text(settings, R.id.lblSelectLanguage));
        assertEquals("Back", text(settings, R.id.btnBack));

        // commit writes synchronously, so the next settings() launch already reads "ro". Spinner
        // position 1 is Romanian.
        prefs().edit().putString(MainActivity.LIMBA, "ro").commit();
        settings = settings();
        assertEquals("Setări", settings.getSupportActionBar().getTitle().toString());
        assertEquals(1, ((Spinner) settings.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
        assertEquals("Înapoi", text(settings, R.id.btnBack));
    }

    @Test
    public void theDateTimeSwitchShowsOrHidesTheClockOnTheMainScreen() {
        SettingsActivity settings = settings();
        // One click turns the switch off, and Back carries that to a new main screen, which then
        // hides both the date and the time.
        click(settings, R.id.switchTimeDate);
        click(settings, R.id.btnBack);
        MainActivity main = mainStartedBy(settings).get();
        assertFalse(shown(main, R.id.txtCurrentDate) || shown(main, R.id.txtCurrentTime));

        // Reopening settings from that main screen shows the switch still off, so the value makes
        // the round trip through main and back.
        settings = openSettings(main).get();
        assertFalse(showsDateTime(settings));
        click(settings, R.id.switchTimeDate);
        click(settings, R.id.btnBack);
        main = mainStartedBy(settings).get();
        assertTrue(shown(main, R.id.txtCurrentDate) && shown(main, R.id.txtCurrentTime));
    }

    @Test
    public void romanianReachesTheMainScreenAndStaysAfterARestart() {
        SettingsActivity settings = settings();
        // Position 1 selects Romanian. The labels checked on the new main screen come from that
        // choice.
        selectLanguage(settings, 1);
        click(settings, R.id.btnBack);
        ActivityController<MainActivity> controller = mainStartedBy(settings);
        MainActivity main = controller.get();
        assertEquals("  Contor timp de programare", main.getSupportActionBar().getTitle().toString());
        assertEquals("Timp de programare / dezvoltare", text(main, R.id.lblCodingDevelopmentTime));
        assertEquals("Numără acum", text(main, R.id.btnCountCodingTime));
        assertEquals("Setări", text(main, R.id.lblSettings));

        // The controller is taken through pause, stop and destroy in lifecycle order before a
        // fresh launch. The Romanian title after relaunch shows the choice outlived this activity.
        controller.pause().stop().destroy();
        main = launchMain().get();
        assertEquals("  Contor timp de programare", main.getSupportActionBar().getTitle().toString());
        assertEquals("Ieșire", text(main, R.id.lblExit));
        assertTrue(text(main, R.id.txtCurrentTime).startsWith("Ora curentă:"));
    }

    @Test
    public void aChangedProfileNameReachesTheMainScreenUppercased() {
        SettingsActivity settings = settings();
        // The same button toggles modes. The first press enables the field, shows the cancel X and
        // relabels itself Save, and the second press validates and saves.
        click(settings, R.id.btnChangeProfileName);
        assertTrue(settings.findViewById(R.id.editTextProfileName).isEnabled());
        assertTrue(shown(settings, R.id.imgCancelProfileName));
        assertEquals("Save", text(settings, R.id.btnChangeProfileName));
        name(settings, "ana maria");
        click(settings, R.id.btnChangeProfileName);
        assertEquals("Profile name changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("Change", text(settings, R.id.btnChangeProfileName));
        assertFalse(settings.findViewById(R.id.editTextProfileName).isEnabled());

        click(settings, R.id.btnBack);
        MainActivity main = mainStartedBy(settings).get();
        // The main screen shows the saved name in uppercase and hides its own change button once a
        // name is set.
        assertEquals("ANA MARIA", text(main, R.id.txtProfileName));
        assertFalse(shown(main, R.id.btnChangeItHere));
    }

    /**
     * Adds to Host.assertWarns the check that the button still reads Save, meaning a rejected name
     * leaves the screen in edit mode.
     */
    private static void assertWarns(SettingsActivity settings, String warning) {
        Host.assertWarns("Warning", warning);
        assertEquals("stays in edit", "Save", text(settings, R.id.btnChangeProfileName));
    }

    /**
     * Validation is checked on the trimmed text. "" and "   " both trim to empty and get the empty
     * warning. " ab " trims to length 2, below the minimum of 3.
     */
    @Test
    public void saveChecksTheTrimmedNameAndTheXCancels() {
        SettingsActivity settings = settings();
        click(settings, R.id.btnChangeProfileName);
        name(settings, "");
        click(settings, R.id.btnChangeProfileName);
        assertWarns(settings, "The profile name can't be empty.");
        name(settings, "   ");
        click(settings, R.id.btnChangeProfileName);
        assertWarns(settings, "The profile name can't be empty.");
        name(settings, " ab ");
        click(settings, R.id.btnChangeProfileName);
        assertWarns(settings, "The profile name must have at least 3 characters.");

        // Saving the unchanged name reports "Nothing changed." and still leaves edit mode, unlike
        // a warning.
        name(settings, "---------------");
        click(settings, R.id.btnChangeProfileName);
        assertEquals("Nothing changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("Change", text(settings, R.id.btnChangeProfileName));

        click(settings, R.id.btnChangeProfileName);
        name(settings, "xyz");
        // The X discards the typed "xyz", restores the shown name and returns to the disabled,
        // Change-labelled state.
        click(settings, R.id.imgCancelProfileName);
        assertEquals("---------------", text(settings, R.id.editTextProfileName));
        assertEquals("Change", text(settings, R.id.btnChangeProfileName));
        assertFalse(settings.findViewById(R.id.editTextProfileName).isEnabled());
        assertFalse(shown(settings, R.id.imgCancelProfileName));
    }

    @Test
    public void restoreDefaultSettingsAsksThenResets() {
        SettingsActivity settings = settings();
        click(settings, R.id.switchTimeDate);
        selectLanguage(settings, 1);
        click(settings, R.id.btnChangeProfileName);
        name(settings, "ana");
        click(settings, R.id.btnChangeProfileName);

        click(settings, R.id.btnRestoreDefaulSettings);
        Dialog ask = dialog();
        assertEquals("Restore default settings", text(ask, R.id.dialog_titlul));
        // Answering NO only dismisses the dialog; the name "ana" and the switched-off date-time
        // stay.
        click(ask, R.id.dialog_btnNO);
        assertFalse(ask.isShowing());
        assertEquals("ana", text(settings, R.id.editTextProfileName));
        assertFalse(showsDateTime(settings));

        click(settings, R.id.btnRestoreDefaulSettings);
        click(dialog(), R.id.dialog_btnYES);
        // Idling runs work posted after YES before the toast and reset views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Default settings restored.", ShadowToast.getTextOfLatestToast());
        assertTrue(showsDateTime(settings));
        assertEquals("---------------", text(settings, R.id.editTextProfileName));
        click(settings, R.id.btnBack);
        // After a reset, Back hands main the defaults: "en", the dashes placeholder and date-time
        // on.
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals("en", back.getStringExtra("sLimba_MAIN"));
        assertEquals("---------------", back.getStringExtra("sProfileName_MAIN"));
        assertTrue(back.getBooleanExtra("showDateTime_MAIN", false));
    }

    @Test
    public void theKeyCodeRequestOpensAMailAppWhereOneIsInstalled() {
        SettingsActivity settings = settings();
        click(settings, R.id.btnKeyCodeRequest);
        // With no app able to take a mailto request, the click starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        ShadowPackageManager packages = shadowOf(settings.getPackageManager());
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // The registered activity's filter matches what an implicit SENDTO intent with a mailto
        // URI resolves against: the action, the default category and the mailto scheme.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addActivityIfNotPresent(mail);
        packages.addIntentFilterForActivity(mail, mailto);
        click(settings, R.id.btnKeyCodeRequest);

        Intent request = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, request.getAction());
        assertEquals("mailto:", request.getDataString());
        assertEquals("Key code request", request.getStringExtra(Intent.EXTRA_SUBJECT));
        // (?s) lets .* cross newlines, so the body must begin with the greeting and end with a
        // blank line, "Request sent on " and a date of two, two and four digits separated by dots,
        // then anything.
        assertTrue(request.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)Hello, please send me a key code.*\n\nRequest sent on \\d\\d\\.\\d\\d\\.\\d{4} .*"));
        assertArrayEquals(new String[]{"owner@mail.example"}, request.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"developer@mail.example"}, request.getStringArrayExtra(Intent.EXTRA_CC));
    }

    @Test
    public void beforeUninstallShowsTheNotes() {
        SettingsActivity settings = settings();
        click(settings, R.id.btnBeforeUninstall);
        Dialog notes = dialog();
        assertEquals("Before uninstall", text(notes, R.id.dialogTitlu));
        assertEquals("Uninstalling the app deletes your counters.\n", text(notes, R.id.dialogTxtContinut));
        // OK only closes the notes dialog.
        click(notes, R.id.dialogBtnOK);
        assertFalse(notes.isShowing());
    }

    @Test
    public void backStartsANewMainScreenWithTheSettings() {
        SettingsActivity settings = settings();
        // The system back press takes the same path as the Back button. It explicitly starts
        // MainActivity with the three settings extras and finishes the settings screen.
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("showDateTime_MAIN", false));
        assertEquals("---------------", back.getStringExtra("sProfileName_MAIN"));
        assertEquals("en", back.getStringExtra("sLimba_MAIN"));
        assertTrue(settings.isFinishing());
    }
}
