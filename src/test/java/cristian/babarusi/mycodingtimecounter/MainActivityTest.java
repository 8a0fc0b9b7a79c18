/*
 * Checks the main screen end to end under Robolectric. Each test seeds the shared preferences the
 * screen reads at start, launches it through Host as the launcher would, then clicks views or menu
 * items and compares the visible text, the dialogs and the started intents. Counting runs on real
 * timer ticks, so timed checks sleep through Host.waitMs and then drain the main looper. They
 * accept ranges because the counter keeps running while the activity starts. The @After hook
 * closes every dialog and activity so that no timer from one test writes into the next.
 */
package cristian.babarusi.mycodingtimecounter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static cristian.babarusi.mycodingtimecounter.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void close() {
        // Runs even when a test fails, so a failed test still stops its timers.
        closeAll();
    }

    /**
     * Milliseconds per hour and per day, used to move the saved exit stamps back or forward; DAY
     * is 86 400 000.
     */
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;

    /** Saves the counters as the app does on stop: coding and other as {h, m, s}, one active, its stamp. */
    private static void saved(int[] coding, int[] other, boolean codingActive, boolean otherActive, long stamp) {
        // Both exit stamps get the same value, so whichever counter is marked active is credited
        // the same time away. commit writes synchronously, so the values are in place before
        // launchMain reads them.
        prefs().edit()
                .putInt(MainActivity.I_HOURS_CODING, coding[0]).putInt(MainActivity.I_MINUTES_CODING, coding[1]).putInt(MainActivity.I_SECONDS_CODING, coding[2])
                .putInt(MainActivity.I_HOURS_OTHER, other[0]).putInt(MainActivity.I_MINUTES_OTHER, other[1]).putInt(MainActivity.I_SECONDS_OTHER, other[2])
                .putBoolean(MainActivity.CONTOR_CODING_ACTIVE, codingActive).putBoolean(MainActivity.CONTOR_OTHER_ACTIVE, otherActive)
                .putLong(MainActivity.EXIT_DATETIME_CODING_MILISEC, stamp).putLong(MainActivity.EXIT_DATETIME_OTHER_MILISEC, stamp)
                .commit();
    }

    /**
     * Turns a counter text such as "01:02:03" into 3723 seconds, so checks can compare against a
     * range instead of an exact string that a tick could change.
     */
    private static int seconds(String hhmmss) {
        String[] p = hhmmss.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    @Test
    public void startShowsTheTranslatedScreenWithTheSavedCounters() {
        // Stamp 0 with neither counter active adds no time away, so the counters show exactly what
        // was saved.
        saved(new int[]{1, 2, 3}, new int[]{0, 10, 5}, false, false, 0);
        MainActivity main = launchMain().get();

        assertEquals("  Coding Time Counter", main.getSupportActionBar().getTitle().toString());
        assertEquals("   coding time vs other time", main.getSupportActionBar().getSubtitle().toString());
        assertEquals("Coding Time Counter official version 1.0", text(main, R.id.txtOfficialVersion));
        assertEquals("---------------", text(main, R.id.txtProfileName));
        assertEquals("change it here", text(main, R.id.btnChangeItHere));
        assertTrue(shown(main, R.id.btnChangeItHere));
        assertEquals("Coding / development time", text(main, R.id.lblCodingDevelopmentTime));
        assertEquals("Other activities time", text(main, R.id.lblOtherTime));
        assertEquals("Count now", text(main, R.id.btnCountCodingTime));
        assertEquals("01:02:03", text(main, R.id.txtCounterCodingTime));
        assertEquals("00:10:05", text(main, R.id.txtCounterOtherTime));
        assertEquals("0 years 0 months 0 days", text(main, R.id.txtCodingYears));
        assertTrue(text(main, R.id.txtCurrentDate).matches("Today: \\d\\d \\w+ \\d{4}"));
        String time = text(main, R.id.txtCurrentTime);
        assertTrue(time, time.matches("Current time:  \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(shown(main, R.id.txtCurrentTime));
        // Sleeps past one second so that, once the main looper runs the posted tick, the clock
        // text must differ.
        waitMs(1100);
        assertNotEquals("the clock ticks", time, text(main, R.id.txtCurrentTime));
    }

    @Test
    public void countNowAdvancesTheCodingCounter() {
        MainActivity main = launchMain().get();
        // With empty preferences coding starts from zero, and this first press also shows the
        // start stamp.
        click(main, R.id.btnCountCodingTime);

        assertEquals("COUNTING", text(main, R.id.btnCountCodingTime));
        assertEquals("COUNT NOW", text(main, R.id.btnCountOtherTime));
        assertTrue(shown(main, R.id.txtFirstTimeUse));
        assertTrue(text(main, R.id.txtFirstTimeUse).matches("Counting started on \\d\\d \\w+ \\d{4} at \\d\\d:\\d\\d:\\d\\d"));
        waitMs(1100);
        // At least one tick has passed; the exact count is not fixed because the sleep and the
        // timer are not in step.
        assertTrue(seconds(text(main, R.id.txtCounterCodingTime)) >= 1);
        assertEquals("00:00:00", text(main, R.id.txtCounterOtherTime));
    }

    @Test
    public void countNowOnOtherTimeStopsTheCodingCounter() {
        MainActivity main = launchMain().get();
        click(main, R.id.btnCountCodingTime);
        String firstStart = text(main, R.id.txtFirstTimeUse);
        waitMs(1100);
        // Switching to other time must freeze coding, so the coding text read right after the
        // switch has to survive another second unchanged.
        click(main, R.id.btnCountOtherTime);
        String coding = text(main, R.id.txtCounterCodingTime);
        waitMs(1100);

        assertEquals("COUNTING", text(main, R.id.btnCountOtherTime));
        assertEquals("COUNT NOW", text(main, R.id.btnCountCodingTime));
        assertEquals(coding, text(main, R.id.txtCounterCodingTime));
        assertTrue(seconds(text(main, R.id.txtCounterOtherTime)) >= 1);
        assertEquals("only the first press stamps the start", firstStart, text(main, R.id.txtFirstTimeUse));
    }

    @Test
    public void theTimeAwayIsAddedOnReturn() {
        ActivityController<MainActivity> controller = launchMain();
        click(controller.get(), R.id.btnCountCodingTime);
        // Pausing and stopping makes the screen save its running flag and an exit stamp close to
        // now.
        controller.pause().stop();
        assertTrue(prefs().getBoolean(MainActivity.CONTOR_CODING_ACTIVE, false));
        long stamp = prefs().getLong(MainActivity.EXIT_DATETIME_CODING_MILISEC, 0);
        assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 5000);
        // Two hours away.
        prefs().edit().putLong(MainActivity.EXIT_DATETIME_CODING_MILISEC, stamp - 2 * HOUR).commit();
        // The restart reads the stamp moved two hours back: 7200 s, plus up to 5 s of ticks while
        // the test runs.
        controller.restart().start().resume();

        int coding = seconds(text(controller.get(), R.id.txtCounterCodingTime));
        assertTrue("" + coding, coding >= 7200 && coding <= 7205);
        assertEquals("00:00:00", text(controller.get(), R.id.txtCounterOtherTime));
        assertEquals("COUNTING", text(controller.get(), R.id.btnCountCodingTime));
    }

    @Test
    public void theTimeAwayCarriesIntoLargerUnits() {
        // 50 s saved plus 20 s away carries a minute. The counter keeps counting while the
        // activity starts, which can take seconds, so each check allows less than a minute more.
        saved(new int[]{0, 0, 0}, new int[]{0, 0, 50}, false, true, System.currentTimeMillis() - 20_000);
        // Only other is active here, so only its 50 s gets the 20 s away: 50 + 20 = 70 s, shown as
        // 00:01:10.
        MainActivity main = launchMain().get();
        int other = seconds(text(main, R.id.txtCounterOtherTime));
        assertTrue("" + other, other >= 70 && other < 130);

        // 30:50 saved plus 40:20 away: the minute carried from the seconds counts in the minutes' sum.
        saved(new int[]{0, 30, 50}, new int[]{0, 0, 0}, true, false, System.currentTimeMillis() - 2_420_000);
        // 30:50 plus 40:20 (2 420 000 ms) is 71:10, that is 4270 s or 01:11:10. The bound below
        // 4330 again allows under a minute of start-up ticks.
        main = launchMain().get();
        int coding = seconds(text(main, R.id.txtCounterCodingTime));
        assertTrue("" + coding, coding >= 4270 && coding < 4330);

        // 361 days away is one 360-day year and one day.
        saved(new int[]{0, 0, 0}, new int[]{0, 0, 0}, true, false, System.currentTimeMillis() - 361 * DAY);
        // Days go to the years text, not the hh:mm:ss counter, and an away time this long must not
        // show the clock-set-back notice.
        main = launchMain().get();
        assertEquals("1 years 0 months 1 days", text(main, R.id.txtCodingYears));
        assertFalse(shown(main, R.id.txtFakeSystem));
    }

    @Test
    public void aClockSetBackZeroesBothCounters() {
        // An exit stamp one hour in the future makes the away time negative, which the screen
        // treats as a clock set back.
        saved(new int[]{0, 30, 10}, new int[]{0, 5, 0}, true, false, System.currentTimeMillis() + HOUR);
        MainActivity main = launchMain().get();

        assertTrue(shown(main, R.id.txtFakeSystem));
        assertEquals("The system clock was set back: both counters were reset.", text(main, R.id.txtFakeSystem));
        // Coding is still active after the reset and counts again from zero, so at most a couple
        // of ticks show.
        assertTrue(seconds(text(main, R.id.txtCounterCodingTime)) <= 2);
        assertEquals("00:00:00", text(main, R.id.txtCounterOtherTime));
    }

    @Test
    public void aTickCarriesEveryUnitUpToTheYear() {
        // The months and days keys are not covered by saved, so they get their own edit. 11 months
        // 29 days 23:59:59 is one second short of a year.
        prefs().edit().putInt(MainActivity.I_MONTHS_CODING, 11).putInt(MainActivity.I_DAYS_CODING, 29).commit();
        prefs().edit().putInt(MainActivity.I_HOURS_CODING, 23).putInt(MainActivity.I_MINUTES_CODING, 59).putInt(MainActivity.I_SECONDS_CODING, 59)
                .putBoolean(MainActivity.CONTOR_CODING_ACTIVE, true).putLong(MainActivity.EXIT_DATETIME_CODING_MILISEC, System.currentTimeMillis()).commit();
        MainActivity main = launchMain().get();
        // One tick rolls the seconds over and carries through every unit. Days reach 30 and carry
        // a month, and months reach 12 and carry a year, giving 1 year 0 months 0 days.
        waitMs(1100);

        assertEquals("1 years 0 months 0 days", text(main, R.id.txtCodingYears));
        // The prefix allows the few extra ticks that can pass before the check.
        assertTrue(text(main, R.id.txtCounterCodingTime).startsWith("00:00:0"));
    }

    @Test
    public void theRunningCounterUpdatesRateTotalsAndLevel() {
        // Two hours of coding against one hour of other, with coding active and the stamp at now,
        // so nothing is added at start.
        saved(new int[]{2, 0, 0}, new int[]{1, 0, 0}, true, false, System.currentTimeMillis());
        MainActivity main = launchMain().get();
        // The totals show one tick after they turn above zero.
        waitMs(2100);

        // Coding above other shows as "+100%" rather than a larger figure.
        assertEquals("+100%", text(main, R.id.txtCodingPercentage));
        // 2 h is 7200 s; the prefix allows the seconds that ticked during the wait.
        assertTrue(text(main, R.id.txtConvertedSecondsCODING).startsWith("720"));
        assertTrue(shown(main, R.id.txtConvertedSecondsCODING) && shown(main, R.id.lbl_secunde));
        assertEquals("seconds", text(main, R.id.lbl_secunde));
        assertEquals("120", text(main, R.id.txtConvertedMinutesCODING));
        assertEquals("2", text(main, R.id.txtConvertedHoursCODING));
        assertTrue(shown(main, R.id.txtConvertedHoursCODING));
        // Under a day, the day total and its label stay hidden.
        assertFalse(shown(main, R.id.txtConvertedDaysCODING) || shown(main, R.id.lbl_zile));
        // Experience counts coding minutes, 120 here, which falls in level 2, whose end is 405.
        assertEquals("\uD83C\uDF93 Level 2 Experience 120/405", text(main, R.id.btnCurrentLevel));
    }

    @Test
    public void thePercentageComparesCodingWithOtherTime() {
        MainActivity main = launchMain().get();
        // The setters change the counters directly, and percentageCalculation recomputes without a
        // tick: 30 min of coding against 60 min of other is 50%.
        main.setiMinutesCoding(30);
        main.setiHoursOther(1);
        main.percentageCalculation();
        assertEquals("50%", text(main, R.id.txtCodingPercentage));

        main.setiMinutesCoding(60);
        main.percentageCalculation();
        assertEquals("100%", text(main, R.id.txtCodingPercentage));

        // 60 min plus one second puts coding above other. Experience stays 60, so only whole
        // minutes count.
        main.setiSecondsCoding(1);
        main.percentageCalculation();
        assertEquals("+100%", text(main, R.id.txtCodingPercentage));
        assertEquals(60, main.getExpMinutes());
    }

    @Test
    public void eachLevelStartsWhereTheOneBeforeEnds() {
        MainActivity main = launchMain().get();
        // Each row is {experience minutes, expected level, that level's end}. A level's end equals
        // the first value of the next level: 30 ends level 0 and starts level 1, and 924950 ends
        // 67 and starts 68.
        long[][] cases = {{29, 0, 30}, {30, 1, 115}, {924949, 67, 924950}, {924950, 68, 943449}, {1269750, 84, 1295145},
                {1642550, 97, 1675401}, {1743086, 99, 1743087}};
        for (long[] c : cases) {
            main.setExpMinutes(c[0]);
            main.startLeveling();
            assertEquals("\uD83C\uDF93 Level " + c[1] + " Experience " + c[0] + "/" + c[2], text(main, R.id.btnCurrentLevel));
        }
        // Past the last end, level 100 shows a "+" instead of a target.
        main.setExpMinutes(5_000_000);
        main.startLeveling();
        assertEquals("\uD83C\uDF93 Level 100 Experience 1743087+", text(main, R.id.btnCurrentLevel));
    }

    @Test
    public void theLevelButtonAndTheCloseIconToggleThePanel() {
        MainActivity main = launchMain().get();
        // The panel starts hidden and the level button flips it. The close icon hides it and also
        // resets the flip, so the next press opens it again.
        assertFalse(shown(main, R.id.layoutInteriorWindow));
        click(main, R.id.btnCurrentLevel);
        assertTrue(shown(main, R.id.layoutInteriorWindow));
        click(main, R.id.btnCurrentLevel);
        assertFalse(shown(main, R.id.layoutInteriorWindow));
        click(main, R.id.btnCurrentLevel);
        click(main, R.id.btnIcoClose);
        assertFalse(shown(main, R.id.layoutInteriorWindow));
        click(main, R.id.btnCurrentLevel);
        assertTrue("the icon reset the toggle", shown(main, R.id.layoutInteriorWindow));
    }

    @Test
    public void theLegendLinkOpensTheLegend() {
        MainActivity main = launchMain().get();
        click(main, R.id.txtLegend);
        Dialog legend = dialog();
        assertTrue(legend.isShowing());
        assertEquals("Legend", text(legend, R.id.dialogTitlu));
        assertTrue(text(legend, R.id.dialog_txtLegendContinut).startsWith("Coding rate: coding time as a percentage"));
        click(legend, R.id.dialogBtnOK);
        assertFalse(legend.isShowing());
    }

    /**
     * Reads which drawable resource an ImageView was built from, so the stars can be compared by
     * resource id.
     */
    private static int drawableOf(ImageView star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateAppFillsTheStarsAndOpensTheStore() {
        MainActivity main = launchMain().get();
        click(main, R.id.btnRateApp);
        Dialog rating = dialog();
        assertEquals("Rate the app", text(rating, R.id.dialog_txtTitlu));
        // Right after opening, the first star shows the empty drawable.
        assertEquals(R.drawable.goala, drawableOf((ImageView) rating.findViewById(R.id.dialog_imgStea1)));
        // After 1.5 s of ticks, every star shows the full drawable.
        waitMs(1500);
        int[] stars = {R.id.dialog_imgStea1, R.id.dialog_imgStea2, R.id.dialog_imgStea3, R.id.dialog_imgStea4, R.id.dialog_imgStea5};
        for (int star : stars) {
            assertEquals(R.drawable.plina, drawableOf((ImageView) rating.findViewById(star)));
        }
        assertEquals("Rate", text(rating, R.id.dialog_btnEvalueaza));
        click(rating, R.id.dialog_btnEvalueaza);
        assertFalse(rating.isShowing());
        // Rate first starts a view intent for a store search.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://search"));
        // Another 2.3 s later, a second intent opens the app's own details page.
        waitMs(2300);
        assertEquals("market://details?id=cristian.babarusi.mycodingtimecounter", shadowOf(main).getNextStartedActivity().getDataString());

        click(main, R.id.btnRateApp);
        rating = dialog();
        // Not now closes the dialog without starting anything.
        click(rating, R.id.dialog_btnNuAcum);
        assertFalse(rating.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateAppOfflineWarnsOfNoInternet() {
        MainActivity main = launchMain().get();
        // With no active network, the rate button shows the warning instead of the rating dialog.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.btnRateApp);
        assertEquals("OK", text(dialog(), R.id.dialogBtnOK));
        assertWarns("No internet", "Connect to the internet and try again.");
    }

    /**
     * Every settings entry must pass the same extras: the show-time flag on, the default profile
     * name and "en" as language.
     */
    private static void assertSettingsIntent(Intent intent) {
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("bShowTimeDate_SETTINGS", false));
        assertEquals("---------------", intent.getStringExtra("sProfileName_SETTINGS"));
        assertEquals("en", intent.getStringExtra("sLimba_SETTINGS"));
    }

    private static Menu optionsMenu(MainActivity main) {
        // The options menu sits on the support toolbar that serves as action bar, found by the
        // appcompat id.
        return ((Toolbar) main.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void settingsOpenFromTheRowTheMenuAndTheLink() {
        MainActivity main = launchMain().get();
        // Each of the three routes is checked with the intent it leaves behind.
        click(main, R.id.btnSettings);
        assertSettingsIntent(shadowOf(main).getNextStartedActivity());
        click(main, R.id.btnChangeItHere);
        assertSettingsIntent(shadowOf(main).getNextStartedActivity());
        optionsMenu(main).performIdentifierAction(R.id.M_Settings, 0);
        assertSettingsIntent(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exitAsksAndYesSavesAndEnds() {
        MainActivity main = launchMain().get();
        click(main, R.id.btnCountCodingTime);
        click(main, R.id.btnExitApp);
        Dialog exit = dialog();
        assertEquals("Exit", text(exit, R.id.dialog_titlul));
        // NO closes the dialog and keeps the activity alive.
        click(exit, R.id.dialog_btnNO);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // Back opens the same exit dialog.
        main.onBackPressed();
        exit = dialog();
        assertTrue(exit.isShowing());
        assertEquals("Yes", text(exit, R.id.dialog_btnYES));
        SecurityManager none = System.getSecurityManager();
        // Runtime.exit asks for the permission "exitVM." plus the status first, so throwing here
        // stops the process exit and lets the test read the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        try {
            click(exit, R.id.dialog_btnYES);
            fail("Yes ends the process");
        } catch (SecurityException exitVM) {
            // Exit status 0.
            assertEquals("exitVM.0", exitVM.getMessage());
        } finally {
            // Put back even on failure, so no later test runs with the throwing manager.
            System.setSecurityManager(none);
        }
        assertTrue(main.isFinishing());
        // Yes saved the running flag before ending.
        assertTrue(prefs().getBoolean(MainActivity.CONTOR_CODING_ACTIVE, false));
    }

    @Test
    public void theMenuHasFourTranslatedItemsThatAct() {
        MainActivity main = launchMain().get();
        Menu menu = optionsMenu(main);
        assertEquals(4, menu.size());
        assertEquals("Rate", menu.findItem(R.id.M_RateApp).getTitle().toString());
        assertEquals("Settings", menu.findItem(R.id.M_Settings).getTitle().toString());
        assertEquals("Before uninstall", menu.findItem(R.id.M_BeforeUninstall).getTitle().toString());
        assertEquals("Exit", menu.findItem(R.id.M_Exit_App).getTitle().toString());

        // performIdentifierAction runs the same handler as tapping the item.
        menu.performIdentifierAction(R.id.M_BeforeUninstall, 0);
        Dialog notes = dialog();
        assertEquals("Before uninstall", text(notes, R.id.dialogTitlu));
        assertEquals("Uninstalling the app deletes your counters.\n", text(notes, R.id.dialogTxtContinut));
        assertTrue(text(notes, R.id.dialogTxtContinut2).startsWith("\nTo keep them, request a key code"));
        click(notes, R.id.dialogBtnOK);
        assertFalse(notes.isShowing());

        menu.performIdentifierAction(R.id.M_RateApp, 0);
        assertEquals("Rate the app", text(dialog(), R.id.dialog_txtTitlu));
        menu.performIdentifierAction(R.id.M_Exit_App, 0);
        assertEquals("Exit", text(dialog(), R.id.dialog_titlul));
    }

    /**
     * Joins the six slot texts in order, so one string shows how many digits were typed.
     */
    private static String slots(Dialog keypad) {
        int[] ids = {R.id.txtDigit1, R.id.txtDigit2, R.id.txtDigit3, R.id.txtDigit4, R.id.txtDigit5, R.id.txtDigit6};
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(text(keypad, id));
        }
        return s.toString();
    }

    @Test
    public void sevenTapsOnTheVersionOpenTheKeypad() throws Exception {
        MainActivity main = launchMain().get();
        // Six taps open nothing; the seventh opens the keypad.
        for (int tap = 0; tap < 6; tap++) {
            click(main, R.id.txtOfficialVersion);
        }
        assertNull(dialog());
        click(main, R.id.txtOfficialVersion);
        Dialog keypad = dialog();
        assertEquals("Enter the code", text(keypad, R.id.dialogSECRET_titlul));

        // 1, 0 and 9 fill three slots, and backspace clears the last one, leaving 10 as the code.
        click(keypad, R.id.btnUNU);
        click(keypad, R.id.btnZERO);
        click(keypad, R.id.btnNOUA);
        assertEquals("■■■---", slots(keypad));
        click(keypad, R.id.btnBS);
        assertEquals("■■----", slots(keypad));
        click(keypad, R.id.dialog_btnGetAcc);
        // thePwd is private, so it is read by reflection.
        java.lang.reflect.Field pwd = MainActivity.class.getDeclaredField("thePwd");
        pwd.setAccessible(true);
        assertEquals("10", pwd.get(main));

        click(keypad, R.id.switchKeyboard);
        // 0 is View.VISIBLE: the first switch hides the keyboard and the second shows it again.
        assertNotEquals(0, keypad.findViewById(R.id.layoutKeyboard).getVisibility());
        click(keypad, R.id.switchKeyboard);
        assertEquals(0, keypad.findViewById(R.id.layoutKeyboard).getVisibility());
        click(keypad, R.id.dialog_btnCancel);
        assertFalse(keypad.isShowing());
    }

    @Test
    public void aLongPressAndAnSOpenTheKeypad() {
        MainActivity main = launchMain().get();
        // The long press shows the gesture overlay.
        main.findViewById(R.id.txtOfficialVersion).performLongClick();
        GestureOverlayView overlay = main.findViewById(R.id.layoutGesture);
        assertTrue(shown(main, R.id.layoutGesture));

        // An S: over the top from the right, down the left to the middle, then round the right.
        List<float[]> points = new ArrayList<>();
        // The upper circle, centred at y 150, runs from 30° at the upper right over the top and
        // the left to 270° at its bottom, y 210. The lower circle, centred at y 270, starts at 80°
        // near its top, y 210, and turns clockwise through the right and the bottom to -150° at
        // the lower left.
        for (int degrees = 30; degrees <= 270; degrees += 10) {
            points.add(onCircle(150, degrees));
        }
        for (int degrees = 80; degrees >= -150; degrees -= 10) {
            points.add(onCircle(270, degrees));
        }
        // One down time for the whole stroke, each event 10 ms later; the first is DOWN, the last
        // UP and the rest MOVE.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.size(); i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, points.get(i)[0], points.get(i)[1], 0));
        }
        // Advances the looper clock a second so delayed work posted by the stroke runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Enter the code", text(dialog(), R.id.dialogSECRET_titlul));
    }

    /**
     * x = 150 + 60·cos and y = centre − 60·sin. y subtracts because screen y grows downward, so
     * 90° on centre 150 gives the top point (150, 90).
     */
    private static float[] onCircle(float centreY, int degrees) {
        double t = Math.toRadians(degrees);
        return new float[]{(float) (150 + 60 * Math.cos(t)), (float) (centreY - 60 * Math.sin(t))};
    }
}
