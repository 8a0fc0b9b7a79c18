/*
 * Runs the main screen of a two-bucket time tracker: one counter accumulates coding time, the
 * other accumulates all other time, and only one of them advances at a time. Two one-second timers
 * tick the counters on the UI thread, carrying 60 seconds into a minute, 60 minutes into an hour,
 * 24 hours into a day, 30 days into a month and 12 months into a year. State goes into one
 * SharedPreferences file on stop and on exit, along with a wall-clock stamp for the active
 * counter, and on resume the time elapsed since that stamp is added back, so counting continues
 * while the screen is away. A third once-per-second tick derives a coding-to-other percentage and
 * an experience value in minutes, which maps onto one of 101 levels. Dialogs cover exit, rating,
 * warnings, a legend, pre-uninstall notes and a six-slot digit keypad, reached by seven taps on
 * the version label or by an S gesture.
 */
package cristian.babarusi.mycodingtimecounter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * The counter fields are shared by the tick runnables, the click handlers and the lifecycle
 * callbacks. The ticks post their work through runOnUiThread, so counter updates run on the main
 * thread in turn with the handlers rather than at the same time as them.
 */
public class MainActivity extends AppCompatActivity {

    private ImageView imagineAnimata, btnIcoClose;
    private TextView txtCurrentDate, txtCurrentTime;
    /**
     * The counter labels show the time within the current day as HH:mm:ss. The matching "years"
     * labels show whole years, months and days, which the HH:mm:ss text never reaches.
     */
    private TextView txtCounterCodingTime, txtCodingYears, txtCounterOtherTime, txtOtherYears, btnCountCodingTime, btnCountOtherTime, btnChangeItHere;
    /**
     * These hold the total coding time converted to seconds, minutes, hours and days as plain
     * digits. percentageCalculation parses their current text with Integer.valueOf, so they must
     * only ever hold integer text, including whatever text the layout gives them before the first
     * calculation.
     */
    private TextView txtConvertedSecondsCODING, txtConvertedMinutesCODING, txtConvertedHoursCODING, txtConvertedDaysCODING;
    private TextView lbl_secunde, lbl_minute, lbl_ore, lbl_zile, txtOfficialVersion, txtCodingPercentage, txtProfileName, txtFakeSystem;

    private TextView btnCurrentLevel, txtLegend;

    private LinearLayout  btnExitApp, btnSettings, btnRateApp;

    /**
     * Polls every 100 ms so it can stop the animated image while no counter is active. It is
     * cancelled once it has stopped the animation, or at startup if a counter is already active. A
     * cancelled java.util.Timer rejects new tasks, so this field serves one schedule per activity
     * instance.
     */
    private Timer timerLaGif = new Timer();

    /** The clock-and-stats tick and the two counter ticks; onDestroy cancels them. */
    private Timer timer1, timerCODING, timerOTHER;

    /**
     * One digit per keypad slot, in slot order from first to sixth, each holding a single digit
     * character or nothing. They are activity fields, so the dialog's anonymous listeners can
     * write them, and they keep their values after the dialog is dismissed and when a new one is
     * opened.
     */
    private String sUnu = "", sDoi = "", sTrei = "", sPatru = "", sCinci = "", sSase = "";
    private NestedScrollView myScrollView;

    /**
     * context is the localized context returned by LocaleHelper.setLocale. resTranslate is its
     * Resources, and every visible string in this class is read through resTranslate instead of
     * getString, so the text follows limba. Both are set in onCreate before the first string
     * lookup.
     */
    private Context context;
    private Resources resTranslate;

    public TextView txtFirstTimeUse;

    private RelativeLayout layoutInteriorWindow;

    /**
     * butClicked mirrors whether the level panel is open. showDateTimeVisible decides whether the
     * live clock labels are shown; it is persisted and defaults to true.
     */
    private boolean butClicked = false, showDateTimeVisible = true;

    /**
     * A 15-dash placeholder for "no profile name". The same dash string is the default in loadData
     * and the value that onResume compares against to show the change-it link. Uppercasing leaves
     * the dashes unchanged.
     */
    private String sProfileName = "---------------".toUpperCase();

    /**
     * Message, title and icon resource for dialogInfoWarning, which reads them through the
     * getters. Callers must set all three before opening that dialog.
     */
    private String infoWarnMessage = "", infoWarnTitle = "";
    /**
     * theLevel ends up between 0 and 100 after startLeveling has run.
     */
    private int infoWarnImage, theLevel = 0;
    /**
     * Whole minutes of total coding time. percentageCalculation writes it and startLeveling reads
     * it, always in that order within the same UI-thread tick.
     */
    private long expMinutes = 0;

    /**
     * limba is the language code handed to LocaleHelper, with "en" until a saved value or an
     * intent extra replaces it. thePwd is filled by the keypad's enter key.
     */
    private String limba = "en", thePwd = "";

    /**
     * Counts taps on the version label. It resets to 0 when the seventh tap opens the keypad
     * dialog. As a field, it also counts taps spread over any length of time.
     */
    int cont = 0;

    /**CONTOR CODING TIME**/
    private int iYearsCoding = 0, iMonthsCoding = 0, iDaysCoding = 0, iHoursCoding = 0, iMinutesCoding = 0, iSecondsCoding = 0;

    /**CONTOR OTHER TIME**/
    private int iYearsOther = 0, iMonthsOther = 0, iDaysOther = 0, iHoursOther = 0, iMinutesOther = 0, iSecondsOther = 0;

    /**
     * The overlay stays hidden except for 3666 ms after a long press on the version label.
     * gestureLib holds the gestures loaded from a raw resource in onCreate.
     */
    private GestureOverlayView layoutGesture;
    GestureLibrary gestureLib;

    /**
     * At most one of the two counter flags should be true; the count buttons and updateData
     * enforce this. startedFirstTime flips to true on the very first count press and is persisted,
     * so the start stamp is recorded once.
     */
    private boolean contorCodingActive = false, contorOtherActive = false, startedFirstTime = false;

    /**
     * Start time and date as formatted text. Both are null until the first count press or until
     * loadData fills them.
     */
    private CharSequence sTimeCandSaInceput, sDateCandSaInceput;

    /**
     * The exit stamps are milliseconds since the epoch from Date.getTime. saveData writes the
     * stamp of whichever counter is active, and calculateTimes subtracts it from the current time
     * to find how long the app was away.
     */
    long exitDateTimeCodingMiliSec = 0, exitDateTimeOtherMiliSec = 0, milisecCODING = 0, milisecOTHER = 0;


    /**
     * SharedPreferences file name and keys, opened with MODE_PRIVATE. Renaming any key orphans the
     * previously saved value, which would then load as its default.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String LIMBA = "limba", I_YEARS_CODING = "iYearsCoding", I_MONTHS_CODING = "iMonthsCoding", I_DAYS_CODING = "iDaysCoding", I_HOURS_CODING = "iHoursCoding", I_MINUTES_CODING = "iMinutesCoding", I_SECONDS_CODING = "iSecondsCoding", I_YEARS_OTHER = "iYearsOther", I_MONTHS_OTHER = "iMonthsOther",
            I_DAYS_OTHER = "iDaysOther", I_HOURS_OTHER = "iHoursOther", I_MINUTES_OTHER = "iMinutesOther", I_SECONDS_OTHER = "iSecondsOther", CONTOR_CODING_ACTIVE = "contorCodingActive",
            CONTOR_OTHER_ACTIVE = "contorOtherActive", S_TIME_CAND_SA_INCEPUT = "sTimeCandSaInceput", S_DATE_CAND_SA_INCEPUT = "sDateCandSaInceput", EXIT_DATETIME_CODING_MILISEC = "exitDateTimeCodingMiliSec", EXIT_DATETIME_OTHER_MILISEC = "exitDateTimeOtherMiliSec",
            STARTED_FIRST_TIME = "startedFirstTime", SHOW_DATE_TIME_VISIBLE = "showDateTimeVisible", S_PROFILE_NAME = "sProfileName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The saved language is read here, before the locale is applied, because loadData only
        // runs further down and the app bar and the labels need translated strings first.
        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        limba = prefs.getString(LIMBA, limba);

        /**------------ LIMBA ----------------**/
        if (getIntent().getStringExtra("sLimba_MAIN") == null) {
            // With no language extra on the launching intent, the saved language picks the locale.
            // The Resources of the returned context become resTranslate.
            context = LocaleHelper.setLocale(this, limba);
            resTranslate = context.getResources();
        }
        // A language extra overrides the saved one and replaces limba, so the next saveData
        // persists it.
        if (getIntent().getStringExtra("sLimba_MAIN") != null) {
            limba = getIntent().getStringExtra("sLimba_MAIN");
            context = LocaleHelper.setLocale(this, limba);
            resTranslate = context.getResources();
        }
        /**------------ LIMBA ----------------**/


        /**------------ TITLUL APP BAR ----------------**/
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setIcon(R.mipmap.ic_launcher);
        if (supportActionBar != null) {
            // The leading spaces put a gap between the icon set above and the title and subtitle
            // text.
            supportActionBar.setTitle("  " + resTranslate.getString(R.string.titleMainActivity));//sets text in actionbar
            supportActionBar.setSubtitle("   " + resTranslate.getString(R.string.subtitleMainActivity));
        }
        /**------------ TITLUL APP BAR ----------------**/


        this.imagineAnimata = findViewById(R.id.imagineAnimata);
        this.myScrollView = findViewById(R.id.myScrollView);

        this.txtCurrentDate = findViewById(R.id.txtCurrentDate);
        this.txtCurrentTime = findViewById(R.id.txtCurrentTime);

        this.txtCounterCodingTime = findViewById(R.id.txtCounterCodingTime);
        this.txtCounterOtherTime = findViewById(R.id.txtCounterOtherTime);
        this.txtCodingYears = findViewById(R.id.txtCodingYears);
        this.txtOtherYears = findViewById(R.id.txtOtherYears);
        this.txtFirstTimeUse = findViewById(R.id.txtFirstTimeUse);
        this.txtOfficialVersion = findViewById(R.id.txtOfficialVersion);

        this.lbl_secunde = findViewById(R.id.lbl_secunde);
        this.lbl_minute = findViewById(R.id.lbl_minute);
        this.lbl_ore = findViewById(R.id.lbl_ore);
        this.lbl_zile = findViewById(R.id.lbl_zile);

        this.txtConvertedSecondsCODING = findViewById(R.id.txtConvertedSecondsCODING);
        this.txtConvertedMinutesCODING = findViewById(R.id.txtConvertedMinutesCODING);
        this.txtConvertedHoursCODING = findViewById(R.id.txtConvertedHoursCODING);
        this.txtConvertedDaysCODING = findViewById(R.id.txtConvertedDaysCODING);

        this.btnCountCodingTime = findViewById(R.id.btnCountCodingTime);
        this.btnCountOtherTime = findViewById(R.id.btnCountOtherTime);

        this.btnExitApp = findViewById(R.id.btnExitApp);
        this.btnSettings = findViewById(R.id.btnSettings);
        this.btnRateApp = findViewById(R.id.btnRateApp);
        this.btnChangeItHere = findViewById(R.id.btnChangeItHere);

        this.txtProfileName = findViewById(R.id.txtProfileName);
        this.txtFakeSystem = findViewById(R.id.txtFakeSystem);

        this.txtCodingPercentage = findViewById(R.id.txtCodingPercentage);
        this.layoutInteriorWindow = findViewById(R.id.layoutInteriorWindow);
        this.btnIcoClose = findViewById(R.id.btnIcoClose);

        this.btnCurrentLevel = findViewById(R.id.btnCurrentLevel);
        this.txtLegend = findViewById(R.id.txtLegend);

        /**--------------- PORNIRI DE COUNTER --------------**/
        Glide.with(MainActivity.this).load(R.drawable.animata1).into(imagineAnimata);
        // sProfileName still holds the field's placeholder here, because loadData has not run yet.
        // onResume rewrites this label after loading.
        txtProfileName.setText(getSprofileName());
        // Each call starts its own one-second timer for the life of the activity. A tick does
        // nothing while its flag is false, so both timers can start up front and the flags alone
        // decide which counter advances.
        startCounterCodingTime();
        startCounterOtherTime();

        // Clock-and-stats tick: first run immediately, then every 1000 ms.
        timer1 = new Timer();
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer threads must not touch views, so each tick's UI work is posted to the main
                // thread.
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Date date = new Date();
                        // HH is the 24-hour clock, so a tick shows something like 14:05:09. The
                        // date part is a two-digit day, an abbreviated month and a four-digit
                        // year.
                        CharSequence timpCurentString = DateFormat.format("HH:mm:ss", date.getTime());
                        CharSequence dataCurentString = DateFormat.format("dd MMM yyyy", date.getTime());

                        txtCurrentTime.setText(String.format("%s %s", resTranslate.getString(R.string.CurrentTime) + " ", timpCurentString));
                        txtCurrentDate.setText(String.format("%s%s", resTranslate.getString(R.string.Today) + " ", dataCurentString));

                        // With no counter running the percentage is reset to 0% and nothing else
                        // is recalculated.
                        if (contorCodingActive == false && contorOtherActive == false) {
                            txtCodingPercentage.setText("0%");
                        }
                        if(contorCodingActive == true || contorOtherActive == true){
                            // percentageCalculation must run before startLeveling, because it
                            // refreshes expMinutes, the value startLeveling reads.
                            percentageCalculation();
                            startLeveling();
                        }

                    }
                });
            }
        }, 0, 1000);

        // Restores saved state, adds the time elapsed since the exit stamp, then renders both
        // counters and the button states. calculateTimes needs the restored counters and stamp,
        // and updateData needs the adjusted counters, so the order is fixed. onResume repeats the
        // same three steps; because loadData reloads the saved values first, the elapsed gap is
        // added onto the saved values once, not on top of an earlier adjustment.
        loadData();
        calculateTimes();
        updateData();

        // The start line is shown again from the restored date and time strings once counting has
        // ever begun.
        if (startedFirstTime == true) {
            String s = resTranslate.getString(R.string.CountingStartedOn) + " " + sDateCandSaInceput + " " + resTranslate.getString(R.string.At) + " " + sTimeCandSaInceput;
            txtFirstTimeUse.setText(s);
            txtFirstTimeUse.setVisibility(View.VISIBLE);
        }


        // Every 100 ms while both counters are idle, this scrolls to the top and stops the
        // animation if it is running, then cancels itself. The view work is posted to the main
        // thread. A later press on a count button restarts the animation, and this cancelled
        // timer cannot stop it again.
        timerLaGif.schedule(new TimerTask() {
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (contorCodingActive == false && contorOtherActive == false) {
                            myScrollView.smoothScrollTo(0, 0);
                            Drawable drawable = imagineAnimata.getDrawable();
                            if (drawable instanceof Animatable) {
                                Animatable animatable = (Animatable) drawable;
                                if (animatable.isRunning()) {
                                    animatable.stop();
                                    timerLaGif.cancel();
                                }
                            }
                        }
                    }
                });

            }
        }, 0, 100);

        // If a counter was restored as active, the animation is left running and the polling timer
        // is cancelled at once.
        if (contorCodingActive == true || contorOtherActive == true) {
            myScrollView.smoothScrollTo(0, 0);
            timerLaGif.cancel();
        }

        /**==================== NEAPARAT WARNING ==============================**/
        if (contorCodingActive == true) {
            // If both flags were saved as true, this block clears the "other" flag first, so the
            // coding counter wins and the second block is skipped. updateData applies the same
            // rule.
            contorOtherActive = false;
            btnCountCodingTime.setText(resTranslate.getString(R.string.Counting).toUpperCase());
            // The colour #1388ff marks the running counter's button and #6e88a1 marks the idle
            // one, here and in every place that switches counters.
            btnCountCodingTime.setTextColor(Color.parseColor("#1388ff"));

            btnCountOtherTime.setText(resTranslate.getString(R.string.CountNow).toUpperCase());
            btnCountOtherTime.setTextColor(Color.parseColor("#6e88a1"));
        }
        if (contorOtherActive == true) {
            contorCodingActive = false;
            btnCountOtherTime.setText(resTranslate.getString(R.string.Counting).toUpperCase());
            btnCountOtherTime.setTextColor(Color.parseColor("#1388ff"));

            btnCountCodingTime.setText(resTranslate.getString(R.string.CountNow).toUpperCase());
            btnCountCodingTime.setTextColor(Color.parseColor("#6e88a1"));
        }
        /**==================== NEAPARAT WARNING ==============================**/




        /**-------------------------- LUAM VERSIUNEA DE MANIFEST (OFICIALA) -------------------------**/
        PackageManager manager = getPackageManager();
        // The version comes from this package's own PackageInfo.versionName, prefixed with the
        // translated app name and label.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            txtOfficialVersion.setText(resTranslate.getString(R.string.app_name) + " " + resTranslate.getString(R.string.OfficialVersion) + " " + info.versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            // If the package lookup fails, the version label keeps whatever text it already had.
            e1.printStackTrace();
        }
        /**-------------------------- LUAM VERSIUNEA DE MANIFEST (OFICIALA) -------------------------**/


        /**--------------------------------- GESTURE ---------------------------------------**/
        layoutGesture = findViewById(R.id.layoutGesture);
        // The gesture set is loaded from a raw resource. If loading fails the activity finishes,
        // so this resource must load for the main screen to stay open.
        gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures_litera_s);
        if (!gestureLib.load()){
            finish();
        }
        layoutGesture.addOnGesturePerformedListener(new GestureOverlayView.OnGesturePerformedListener() {
            @Override
            public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
                ArrayList<Prediction> prediction = gestureLib.recognize(gesture);
                // Only the top prediction counts: it must score above 1.0 and be named "s",
                // compared without regard to case. An empty prediction list is skipped by the size
                // check.
                if (prediction.size() > 0 && prediction.get(0).score > 1.0) {
                    if ("s".equalsIgnoreCase(prediction.get(0).name)) {
                            dialogSecretDeveloperMODE();
                    }
                }
            }
        });
        /**--------------------------------- GESTURE ---------------------------------------**/


        btnCountCodingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the very first press ever records the start time and date. The flag is
                // persisted, so later presses, even after a restart, keep the original stamp.
                if (startedFirstTime == false) {
                    Date date = new Date(); // the date instance now contains the current time!
                    sTimeCandSaInceput = DateFormat.format("HH:mm:ss", date.getTime()); // calling format method to get only time in HH:mm:ss format
                    sDateCandSaInceput = DateFormat.format("dd MMM yyyy", date.getTime()); // calling format method to get only date in dd MMM yyyy format
                    String s = resTranslate.getString(R.string.CountingStartedOn) + " " + sDateCandSaInceput + " " + resTranslate.getString(R.string.At) + " " + sTimeCandSaInceput;
                    txtFirstTimeUse.setText(s);
                    txtFirstTimeUse.setVisibility(View.VISIBLE);
                    startedFirstTime = true;
                }

                /**=================== TIME COLORING ========================**/
                Drawable drawable = imagineAnimata.getDrawable();
                // The animation starts only if the image's drawable is Animatable. Otherwise the
                // press still switches counters but nothing animates.
                if (drawable instanceof Animatable) {
                    Animatable animatable = (Animatable) drawable;
                    if (!animatable.isRunning()) {
                        animatable.start();
                    }
                }
                // Switching is exclusive: the coding tick advances from its next second and the
                // other tick stops. Nothing is saved here; the new state reaches storage at the
                // next saveData.
                contorCodingActive = true;
                contorOtherActive = false;

                btnCountCodingTime.setText(resTranslate.getString(R.string.Counting).toUpperCase());
                btnCountCodingTime.setTextColor(Color.parseColor("#1388ff"));

                btnCountOtherTime.setText(resTranslate.getString(R.string.CountNow).toUpperCase());
                btnCountOtherTime.setTextColor(Color.parseColor("#6e88a1"));

            }
        });

        btnCountOtherTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same first-press stamping as the coding button, so whichever button is pressed
                // first sets the start time.
                if (startedFirstTime == false) {
                    Date date = new Date(); // the date instance now contains the current time!
                    sTimeCandSaInceput = DateFormat.format("HH:mm:ss", date.getTime()); // calling format method to get only time in HH:mm:ss format
                    sDateCandSaInceput = DateFormat.format("dd MMM yyyy", date.getTime()); // calling format method to get only date in dd MMM yyyy format
                    String s = resTranslate.getString(R.string.CountingStartedOn) + " " + sDateCandSaInceput + " " + resTranslate.getString(R.string.At) + " " + sTimeCandSaInceput;
                    txtFirstTimeUse.setText(s);
                    txtFirstTimeUse.setVisibility(View.VISIBLE);
                    startedFirstTime = true;
                }

                /**=================== TIME COLORING ========================**/
                Drawable drawable = imagineAnimata.getDrawable();
                if (drawable instanceof Animatable) {
                    Animatable animatable = (Animatable) drawable;
                    if (!animatable.isRunning()) {
                        animatable.start();
                    }
                }
                // Mirrors the coding button: "other" becomes the only active counter.
                contorOtherActive = true;
                contorCodingActive = false;

                btnCountOtherTime.setText(resTranslate.getString(R.string.Counting).toUpperCase());
                btnCountOtherTime.setTextColor(Color.parseColor("#1388ff"));

                btnCountCodingTime.setText(resTranslate.getString(R.string.CountNow).toUpperCase());
                btnCountCodingTime.setTextColor(Color.parseColor("#6e88a1"));

            }
        });

        btnChangeItHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the settings button's handler, so the same extras are sent as from the
                // settings row and the menu.
                btnSettings.performClick();
            }
        });

        btnCurrentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the level panel. butClicked tracks whether it is currently visible.
                if (butClicked == false) {
                    layoutInteriorWindow.setVisibility(View.VISIBLE);
                    butClicked = true;
                } else if (butClicked == true) {
                    butClicked = false;
                    layoutInteriorWindow.setVisibility(View.GONE);
                }
            }
        });

        txtLegend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLegend();
            }
        });

        btnIcoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the icon also clears butClicked, so the next tap on the level
                // button opens the panel instead of closing it.
                butClicked = false;
                layoutInteriorWindow.setVisibility(View.GONE);
            }
        });

        /**------------------------------- Rate app ------------------------**/
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog is offered only when a network is active. Otherwise the
                // warning fields are filled first and then shown, because dialogInfoWarning reads
                // those fields when it builds its views.
                if (isNETOnline() == true) {
                    dialogRating();
                } else {
                    setInfoWarnImage(R.drawable.iconita_warning);
                    setInfoWarnTitle(resTranslate.getString(R.string.NoInternetTitle));
                    setInfoWarnMessage(resTranslate.getString(R.string.NoInternetText));
                    dialogInfoWarning();
                }
            }
        });

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current date/time visibility, the uppercased profile name and the
                // language under keys ending in _SETTINGS. onResume later reads extras ending in
                // _MAIN from the intent this activity holds.
                Intent i = new Intent(MainActivity.this, SettingsActivity.class);
                i.putExtra("bShowTimeDate_SETTINGS", showDateTimeVisible);
                i.putExtra("sProfileName_SETTINGS", getSprofileName());
                i.putExtra("sLimba_SETTINGS", limba);
                startActivity(i);
            }
        });

        btnExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExitApp();
            }
        });

        txtOfficialVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count keeps running across single taps: taps one to six do nothing, and the
                // seventh opens the keypad dialog and starts the count again from 0.
                cont++;
                if (cont == 7) {
                    cont = 0;
                    dialogSecretDeveloperMODE();
                }
            }
        });

        txtOfficialVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press shows the gesture overlay for 3666 ms. The hide step is posted to
                // the main thread because it runs on the timer's thread, which then ends.
                layoutGesture.setVisibility(View.VISIBLE);
                Timer timerGesture = new Timer();
                timerGesture.schedule(new TimerTask() {
                    public void run() {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                layoutGesture.setVisibility(View.GONE);
                            }
                        });
                        timerGesture.cancel();

                    }
                }, 3666);
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run afterwards.
                return false;
            }
        });

    }/** on create **/

    /**
     * Back never closes the screen directly; it always asks through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        dialogExitApp();
    }

    /**
     * Builds a non-cancelable yes/no dialog. Yes ends the task, saves and ends the process; No
     * only dismisses the dialog.
     */
    public void dialogExitApp() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_app);
        TextView title = dialog.findViewById(R.id.dialog_titlul);
        title.setText(resTranslate.getString(R.string.dialogEXIT_titlul));

        TextView continut = dialog.findViewById(R.id.dialog_txtContinut);
        continut.setText(resTranslate.getString(R.string.dialogEXIT_txtContinut));

        dialog.setCancelable(false);
        ImageView image = dialog.findViewById(R.id.dialog_imagine);
        image.setImageResource(R.drawable.iconita_dialog_iesire);

        Button btnYES = dialog.findViewById(R.id.dialog_btnYES);
        btnYES.setText(resTranslate.getString(R.string.Yes));
        btnYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity is only available from API level 16, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                // The process ends at System.exit, so the counters and the exit stamp are saved
                // explicitly here rather than left to onStop.
                saveData();
                System.exit(0);

            }
        });
        Button btnNO = dialog.findViewById(R.id.dialog_btnNO);
        btnNO.setText(resTranslate.getString(R.string.No));
        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a non-cancelable rating prompt whose five stars fill one after another before the
     * user picks "rate" or "not now".
     */
    public void dialogRating() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rating);
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.dialog_txtTitlu);
        title.setText(resTranslate.getString(R.string.RatingTITLE));

        TextView text1 = dialog.findViewById(R.id.dialog_lblTextSUS);
        text1.setText(resTranslate.getString(R.string.RatingTextSUS));

        TextView text2= dialog.findViewById(R.id.dialog_lblTextJOS);
        text2.setText(resTranslate.getString(R.string.RatingTextJOS));

        final ImageView imgStea1 = dialog.findViewById(R.id.dialog_imgStea1);
        // All five stars start empty and the timer below fills them in order.
        imgStea1.setImageResource(R.drawable.goala);
        final ImageView imgStea2 = dialog.findViewById(R.id.dialog_imgStea2);
        imgStea2.setImageResource(R.drawable.goala);
        final ImageView imgStea3 = dialog.findViewById(R.id.dialog_imgStea3);
        imgStea3.setImageResource(R.drawable.goala);
        final ImageView imgStea4 = dialog.findViewById(R.id.dialog_imgStea4);
        imgStea4.setImageResource(R.drawable.goala);
        final ImageView imgStea5 = dialog.findViewById(R.id.dialog_imgStea5);
        imgStea5.setImageResource(R.drawable.goala);
        // The first run is at 100 ms and then every 134 ms. cont starts at -5, so runs one to five
        // only raise it to 0; star one fills on the sixth run, at 100 + 5 × 134 = 770 ms, and star
        // five on the tenth run, at 1306 ms.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            int cont = -5;

            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        cont++;
                        if (cont == 1) {
                            imgStea1.setImageResource(R.drawable.plina);
                        }
                        if (cont == 2) {
                            imgStea2.setImageResource(R.drawable.plina);
                        }
                        if (cont == 3) {
                            imgStea3.setImageResource(R.drawable.plina);
                        }
                        if (cont == 4) {
                            imgStea4.setImageResource(R.drawable.plina);
                        }
                        if (cont == 5) {
                            imgStea5.setImageResource(R.drawable.plina);
                            // The timer cancels itself once the fifth star is filled, so it never
                            // runs past that point.
                            t.cancel();
                        }

                    }
                });
            }
        }, 100L, 134);

        Button btnEvalueaza = dialog.findViewById(R.id.dialog_btnEvalueaza);
        btnEvalueaza.setText(resTranslate.getString(R.string.RateApp2));
        btnEvalueaza.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                try {
                    // Opens a store search first. The catch only covers this immediate launch, and
                    // falls back to the web store page for this package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=example+developer&c=apps")));

                    // Two seconds later the store details page for this package is opened from the
                    // timer's thread.
                    Timer timer3 = new Timer();
                    timer3.schedule(new TimerTask() {
                        public void run() {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        }
                    }, 2000);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The dialog is dismissed whether or not a store activity was found.
                dialog.dismiss();
            }
        });
        Button btnNuAcum = dialog.findViewById(R.id.dialog_btnNuAcum);
        btnNuAcum.setText(resTranslate.getString(R.string.NotNow));
        btnNuAcum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps expMinutes to a level by checking half-open ranges [lower, upper) in ascending order;
     * the first match wins. It writes the level and "experience/upper bound" to the level button.
     * Example: 200 minutes falls in [115, 405), so the level is 2 and the label ends in 200/405. A
     * negative value matches no range, which leaves the level and the label as they were.
     */
    public void startLeveling() {
        //RANDUL1
        if (getExpMinutes() >= 0 && getExpMinutes() < 30) {
            // Level 0 covers the first 30 minutes of coding time.
            setTheLevel(0);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/30");
        } else if (getExpMinutes() >= 30 && getExpMinutes() < 115) {
            setTheLevel(1);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/115");
        } else if (getExpMinutes() >= 115 && getExpMinutes() < 405) {
            setTheLevel(2);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/405");
        } else if (getExpMinutes() >= 405 && getExpMinutes() < 546) {
            setTheLevel(3);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/546");
        } else if (getExpMinutes() >= 546 && getExpMinutes() < 737) {
            setTheLevel(4);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/737");
            // RANDUL1
            //RANDUL2
        } else if (getExpMinutes() >= 737 && getExpMinutes() < 994) {
            // The ranges are grouped five at a time by the RANDUL markers. From here each level
            // needs a few hundred more minutes than the one before.
            setTheLevel(5);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/994");
        } else if (getExpMinutes() >= 994 && getExpMinutes() < 1341) {
            setTheLevel(6);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1341");
        } else if (getExpMinutes() >= 1341 && getExpMinutes() < 1810) {
            setTheLevel(7);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1810");
        } else if (getExpMinutes() >= 1810 && getExpMinutes() < 2443) {
            setTheLevel(8);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/2443");
        } else if (getExpMinutes() >= 2443 && getExpMinutes() < 3298) {
            setTheLevel(9);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/3298");
            // RANDUL2
            //RANDUL3
        } else if (getExpMinutes() >= 3298 && getExpMinutes() < 4452) {
            // Level 10 starts at 3298 minutes, about 55 hours of coding time.
            setTheLevel(10);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/4452");
        } else if (getExpMinutes() >= 4452 && getExpMinutes() < 6010) {
            setTheLevel(11);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/6010");
        } else if (getExpMinutes() >= 6010 && getExpMinutes() < 8113) {
            setTheLevel(12);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/8113");
        } else if (getExpMinutes() >= 8113 && getExpMinutes() < 10952) {
            setTheLevel(13);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/10952");
        } else if (getExpMinutes() >= 10952 && getExpMinutes() < 14785) {
            setTheLevel(14);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/14785");
        } else if (getExpMinutes() >= 14785 && getExpMinutes() < 19959) {
            setTheLevel(15);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/19959");
            // RANDUL3
            //RANDUL4
        } else if (getExpMinutes() >= 19959 && getExpMinutes() < 26944) {
            setTheLevel(16);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/26944");
        } else if (getExpMinutes() >= 26944 && getExpMinutes() < 36374) {
            setTheLevel(17);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/36374");
        } else if (getExpMinutes() >= 36374 && getExpMinutes() < 49104) {
            setTheLevel(18);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/49104");
        } else if (getExpMinutes() >= 49104 && getExpMinutes() < 66290) {
            setTheLevel(19);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/66290");
        } else if (getExpMinutes() >= 66290 && getExpMinutes() < 89491) {
            setTheLevel(20);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/89491");
            // RANDUL4
            //RANDUL5
        } else if (getExpMinutes() >= 89491 && getExpMinutes() < 102019) {
            // Level 21 starts at 89491 minutes: 89491 / 60 ≈ 1491 hours, and / 24 ≈ 62 days.
            setTheLevel(21);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/102019");
        } else if (getExpMinutes() >= 102019 && getExpMinutes() < 116301) {
            setTheLevel(22);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/116301");
        } else if (getExpMinutes() >= 116301 && getExpMinutes() < 132583) {
            setTheLevel(23);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/132583");
        } else if (getExpMinutes() >= 132583 && getExpMinutes() < 151144) {
            setTheLevel(24);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/151144");
        } else if (getExpMinutes() >= 151144 && getExpMinutes() < 172304) {
            setTheLevel(25);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/172304");
            // RANDUL5
            //RANDUL6
        } else if (getExpMinutes() >= 172304 && getExpMinutes() < 196426) {
            setTheLevel(26);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/196426");
        } else if (getExpMinutes() >= 196426 && getExpMinutes() < 223925) {
            setTheLevel(27);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/223925");
        } else if (getExpMinutes() >= 223925 && getExpMinutes() < 255274) {
            setTheLevel(28);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/255274");
        } else if (getExpMinutes() >= 255274 && getExpMinutes() < 291012) {
            setTheLevel(29);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/291012");
        } else if (getExpMinutes() >= 291012 && getExpMinutes() < 331753) {
            setTheLevel(30);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/331753");
            // RANDUL6
            //RANDUL7
        } else if (getExpMinutes() >= 331753 && getExpMinutes() < 341705) {
            // Level 31 starts at 331753 minutes, about 5529 hours or 230 days. From here each
            // level is roughly 10,000 to 33,000 minutes wide.
            setTheLevel(31);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/341705");
        } else if (getExpMinutes() >= 341705 && getExpMinutes() < 351956) {
            setTheLevel(32);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/351956");
        } else if (getExpMinutes() >= 351956 && getExpMinutes() < 362514) {
            setTheLevel(33);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/362514");
        } else if (getExpMinutes() >= 362514 && getExpMinutes() < 373389) {
            setTheLevel(34);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/373389");
        } else if (getExpMinutes() >= 373389 && getExpMinutes() < 384590) {
            setTheLevel(35);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/384590");
            // RANDUL7
            //RANDUL8
        } else if (getExpMinutes() >= 384590 && getExpMinutes() < 396127) {
            setTheLevel(36);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/396127");
        } else if (getExpMinutes() >= 396127 && getExpMinutes() < 408010) {
            setTheLevel(37);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/408010");
        } else if (getExpMinutes() >= 408010 && getExpMinutes() < 420250) {
            setTheLevel(38);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/420250");
        } else if (getExpMinutes() >= 420250 && getExpMinutes() < 432857) {
            setTheLevel(39);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/432857");
        } else if (getExpMinutes() >= 432857 && getExpMinutes() < 445842) {
            setTheLevel(40);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/445842");
            // RANDUL8
            //RANDUL9
        } else if (getExpMinutes() >= 445842 && getExpMinutes() < 459217) {
            setTheLevel(41);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/459217");
        } else if (getExpMinutes() >= 459217 && getExpMinutes() < 472993) {
            setTheLevel(42);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/472993");
        } else if (getExpMinutes() >= 472993 && getExpMinutes() < 487182) {
            setTheLevel(43);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/487182");
        } else if (getExpMinutes() >= 487182 && getExpMinutes() < 501797) {
            setTheLevel(44);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/501797");
        } else if (getExpMinutes() >= 501797 && getExpMinutes() < 516850) {
            setTheLevel(45);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/516850");
            // RANDUL9
            //RANDUL10
        } else if (getExpMinutes() >= 516850 && getExpMinutes() < 532355) {
            setTheLevel(46);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/532355");
        } else if (getExpMinutes() >= 532355 && getExpMinutes() < 548325) {
            setTheLevel(47);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/548325");
        } else if (getExpMinutes() >= 548325 && getExpMinutes() < 564774) {
            setTheLevel(48);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/564774");
        } else if (getExpMinutes() >= 564774 && getExpMinutes() < 581717) {
            setTheLevel(49);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/581717");
        } else if (getExpMinutes() >= 581717 && getExpMinutes() < 599168) {
            setTheLevel(50);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/599168");
            // RANDUL10
            //RANDUL11
        } else if (getExpMinutes() >= 599168 && getExpMinutes() < 617143) {
            setTheLevel(51);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/617143");
        } else if (getExpMinutes() >= 617143 && getExpMinutes() < 635657) {
            setTheLevel(52);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/635657");
        } else if (getExpMinutes() >= 635657 && getExpMinutes() < 654726) {
            setTheLevel(53);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/654726");
        } else if (getExpMinutes() >= 654726 && getExpMinutes() < 674367) {
            setTheLevel(54);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/674367");
        } else if (getExpMinutes() >= 674367 && getExpMinutes() < 694598) {
            setTheLevel(55);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/694598");
            // RANDUL11
            //RANDUL12
        } else if (getExpMinutes() >= 694598 && getExpMinutes() < 715435) {
            setTheLevel(56);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/715435");
        } else if (getExpMinutes() >= 715435 && getExpMinutes() < 736898) {
            setTheLevel(57);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/736898");
        } else if (getExpMinutes() >= 736898 && getExpMinutes() < 759004) {
            setTheLevel(58);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/759004");
        } else if (getExpMinutes() >= 759004 && getExpMinutes() < 781774) {
            setTheLevel(59);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/781774");
        } else if (getExpMinutes() >= 781774 && getExpMinutes() < 805227) {
            setTheLevel(60);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/805227");
            // RANDUL12
            //RANDUL13
        } else if (getExpMinutes() >= 805227 && getExpMinutes() < 821331) {
            // Level 61 starts at 805227 minutes, about 13420 hours.
            setTheLevel(61);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/821331");
        } else if (getExpMinutes() >= 821331 && getExpMinutes() < 837757) {
            setTheLevel(62);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/837757");
        } else if (getExpMinutes() >= 837757 && getExpMinutes() < 854512) {
            setTheLevel(63);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/854512");
        } else if (getExpMinutes() >= 854512 && getExpMinutes() < 871602) {
            setTheLevel(64);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/871602");
        } else if (getExpMinutes() >= 871602 && getExpMinutes() < 889034) {
            setTheLevel(65);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/889034");
            // RANDUL13
            //RANDUL14
        } else if (getExpMinutes() >= 889034 && getExpMinutes() < 906814) {
            setTheLevel(66);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/906814");
        } else if (getExpMinutes() >= 906814 && getExpMinutes() < 924950) {
            setTheLevel(67);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/924950");
        } else if (getExpMinutes() >= 924950 && getExpMinutes() < 943449) {
            setTheLevel(68);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/943449");
        } else if (getExpMinutes() >= 943449 && getExpMinutes() < 962317) {
            setTheLevel(69);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/962317");
        } else if (getExpMinutes() >= 962317 && getExpMinutes() < 981563) {
            setTheLevel(70);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/981563");
            // RANDUL14
            //RANDUL15
        } else if (getExpMinutes() >= 981563 && getExpMinutes() < 1001194) {
            setTheLevel(71);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1001194");
        } else if (getExpMinutes() >= 1001194 && getExpMinutes() < 1021217) {
            setTheLevel(72);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1021217");
        } else if (getExpMinutes() >= 1021217 && getExpMinutes() < 1041641) {
            setTheLevel(73);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1041641");
        } else if (getExpMinutes() >= 1041641 && getExpMinutes() < 1062473) {
            setTheLevel(74);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1062473");
        } else if (getExpMinutes() >= 1062473 && getExpMinutes() < 1083722) {
            setTheLevel(75);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1083722");
            // RANDUL15
            //RANDUL16
        } else if (getExpMinutes() >= 1083722 && getExpMinutes() < 1105396) {
            setTheLevel(76);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1105396");
        } else if (getExpMinutes() >= 1105396 && getExpMinutes() < 1127503) {
            setTheLevel(77);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1127503");
        } else if (getExpMinutes() >= 1127503 && getExpMinutes() < 1150053) {
            setTheLevel(78);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1150053");
        } else if (getExpMinutes() >= 1150053 && getExpMinutes() < 1173054) {
            setTheLevel(79);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1173054");
        } else if (getExpMinutes() >= 1173054 && getExpMinutes() < 1196515) {
            setTheLevel(80);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1196515");
            // RANDUL16
            //RANDUL17
        } else if (getExpMinutes() >= 1196515 && getExpMinutes() < 1220445) {
            setTheLevel(81);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1220445");
        } else if (getExpMinutes() >= 1220445 && getExpMinutes() < 1244853) {
            setTheLevel(82);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1244853");
        } else if (getExpMinutes() >= 1244853 && getExpMinutes() < 1269750) {
            setTheLevel(83);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1269750");
        } else if (getExpMinutes() >= 1269750 && getExpMinutes() < 1295145) {
            setTheLevel(84);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1295145");
        } else if (getExpMinutes() >= 1295145 && getExpMinutes() < 1321047) {
            setTheLevel(85);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1321047");
            // RANDUL17
            //RANDUL18
        } else if (getExpMinutes() >= 1321047 && getExpMinutes() < 1347467) {
            setTheLevel(86);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1347467");
        } else if (getExpMinutes() >= 1347467 && getExpMinutes() < 1374416) {
            setTheLevel(87);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1374416");
        } else if (getExpMinutes() >= 1374416 && getExpMinutes() < 1401904) {
            setTheLevel(88);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1401904");
        } else if (getExpMinutes() >= 1401904 && getExpMinutes() < 1429942) {
            setTheLevel(89);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1429942");
        } else if (getExpMinutes() >= 1429942 && getExpMinutes() < 1458540) {
            setTheLevel(90);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1458540");
            // RANDUL18
            // RANDUL19
        } else if (getExpMinutes() >= 1458540 && getExpMinutes() < 1487710) {
            // The last row covers levels 91 to 99; each still has a finite upper bound shown after
            // the slash.
            setTheLevel(91);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1487710");
        } else if (getExpMinutes() >= 1487710 && getExpMinutes() < 1517464) {
            setTheLevel(92);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1517464");
        } else if (getExpMinutes() >= 1517464 && getExpMinutes() < 1547813) {
            setTheLevel(93);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1547813");
        } else if (getExpMinutes() >= 1547813 && getExpMinutes() < 1578769) {
            setTheLevel(94);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1578769");
        } else if (getExpMinutes() >= 1578769 && getExpMinutes() < 1610344) {
            setTheLevel(95);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1610344");
        } else if (getExpMinutes() >= 1610344 && getExpMinutes() < 1642550) {
            setTheLevel(96);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1642550");
        } else if (getExpMinutes() >= 1642550 && getExpMinutes() < 1675401) {
            setTheLevel(97);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1675401");
        } else if (getExpMinutes() >= 1675401 && getExpMinutes() < 1708909) {
            setTheLevel(98);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1708909");
        } else if (getExpMinutes() >= 1708909 && getExpMinutes() < 1743087) {
            setTheLevel(99);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " " + getExpMinutes() + "/1743087");
        } else if (getExpMinutes() >= 1743087) {
            // The last range has no upper bound: at 1743087 minutes or more (about 29051 hours,
            // roughly 1210 days) the level stays 100 and the label shows a fixed "1743087+"
            // instead of the current value.
            setTheLevel(100);
            btnCurrentLevel.setText("\uD83C\uDF93 "+ resTranslate.getString(R.string.Level) + " " + getTheLevel() + " " + resTranslate.getString(R.string.Experience) + " 1743087+");
            // RANDUL19
        }
    } /** start leveling **/

    /**
     * Returns true when there is an active network that is connected or still connecting, so a
     * link that is coming up already counts as online. With no active network it returns false.
     */
    public boolean isNETOnline() {
        boolean bResult = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            bResult = true;
        }
        return bResult;
    }

    /**
     * Builds a non-cancelable dialog from the infoWarn fields set beforehand through the setters.
     * The OK button's text is not set here, so it keeps the layout's text.
     */
    public void dialogInfoWarning() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_warning);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.dialogTitlu);
        title.setText(getInfoWarnTitle());

        TextView mesaj = dialog.findViewById(R.id.dialogTxtContinut);
        mesaj.setText(getInfoWarnMessage());

        ImageView icon = dialog.findViewById(R.id.dialogImagine);
        icon.setImageResource(getInfoWarnImage());

        Button btnOK = dialog.findViewById(R.id.dialogBtnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Non-cancelable notes dialog. The trailing and leading newlines leave a blank line between
     * its two text blocks.
     */
    public void dialogBeforeUninstall() {
        final Dialog dialogMeu = new Dialog(this);
        dialogMeu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMeu.setContentView(R.layout.dialog_before_uninstall);
        dialogMeu.setCancelable(false);

        TextView title = dialogMeu.findViewById(R.id.dialogTitlu);
        title.setText(resTranslate.getString(R.string.BeforeUninstall));

        TextView mesaj = dialogMeu.findViewById(R.id.dialogTxtContinut);
        mesaj.setText(resTranslate.getString(R.string.dialogBeforeUninstallTEXT) + "\n");

        TextView mesaj2 = dialogMeu.findViewById(R.id.dialogTxtContinut2);
        mesaj2.setText("\n" + resTranslate.getString(R.string.dialogBeforeUninstallTEXT2));


        Button btnOK = dialogMeu.findViewById(R.id.dialogBtnOK);
        btnOK.setText(resTranslate.getString(R.string.OK));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMeu.dismiss();
            }
        });

        dialogMeu.show();
    }

    /**
     * Non-cancelable dialog showing the translated legend text, closed only by OK.
     */
    public void dialogLegend() {
        final Dialog dialogMeu = new Dialog(this);
        dialogMeu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMeu.setContentView(R.layout.dialog_legend);
        dialogMeu.setCancelable(false);
        TextView title = dialogMeu.findViewById(R.id.dialogTitlu);
        title.setText(resTranslate.getString(R.string.dialog_LegendTitle));

        TextView mesaj = dialogMeu.findViewById(R.id.dialog_txtLegendContinut);
        mesaj.setText(resTranslate.getString(R.string.LegendContinut));

        Button btnOK = dialogMeu.findViewById(R.id.dialogBtnOK);
        btnOK.setText(resTranslate.getString(R.string.OK));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMeu.dismiss();
            }
        });

        dialogMeu.show();
    }

    /**
     * Builds a keypad dialog with six masked slots. Each digit press fills the first slot still
     * showing "-", backspace clears the last filled slot, and enter joins the six stored digits
     * into thePwd. The slots must start as "-" for the fill rule to find them. The digits are kept
     * in activity fields, which this method does not clear.
     */
    public void dialogSecretDeveloperMODE() {
        final Dialog dialogSecret = new Dialog(this);
        dialogSecret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSecret.setContentView(R.layout.dialog_secret_mode);
        dialogSecret.setCancelable(false);

        TextView txtSECRET_titlul = dialogSecret.findViewById(R.id.dialogSECRET_titlul);
        txtSECRET_titlul.setText(resTranslate.getString(R.string.dialogSECRET_titlul));

        final Button btnZERO = dialogSecret.findViewById(R.id.btnZERO);
        final Button btnUNU = dialogSecret.findViewById(R.id.btnUNU);
        final Button btnDOI = dialogSecret.findViewById(R.id.btnDOI);
        final Button btnTREI = dialogSecret.findViewById(R.id.btnTREI);
        final Button btnPATRU = dialogSecret.findViewById(R.id.btnPATRU);
        final Button btnCINCI = dialogSecret.findViewById(R.id.btnCINCI);
        final Button btnSASE = dialogSecret.findViewById(R.id.btnSASE);
        final Button btnSAPTE = dialogSecret.findViewById(R.id.btnSAPTE);
        final Button btnOPT = dialogSecret.findViewById(R.id.btnOPT);
        final Button btnNOUA = dialogSecret.findViewById(R.id.btnNOUA);
        final Button btnBksp = dialogSecret.findViewById(R.id.btnBS);
        // The labels of the backspace and enter keys are set in code rather than taken from the
        // layout.
        btnBksp.setText("⌫");
        Button btnGetAccess = dialogSecret.findViewById(R.id.dialog_btnGetAcc);
        btnGetAccess.setText("⏎");

        final TextView txtDigit1 = dialogSecret.findViewById(R.id.txtDigit1);
        final TextView txtDigit2 = dialogSecret.findViewById(R.id.txtDigit2);
        final TextView txtDigit3 = dialogSecret.findViewById(R.id.txtDigit3);
        final TextView txtDigit4 = dialogSecret.findViewById(R.id.txtDigit4);
        final TextView txtDigit5 = dialogSecret.findViewById(R.id.txtDigit5);
        final TextView txtDigit6 = dialogSecret.findViewById(R.id.txtDigit6);

        final LinearLayout layoutKeyboard = dialogSecret.findViewById(R.id.layoutKeyboard);

        Switch switchKeyboard = dialogSecret.findViewById(R.id.switchKeyboard);
        switchKeyboard.setText(resTranslate.getString(R.string.Keyboard) + " ");
        // The switch only shows or hides the digit keys; slots that are already filled keep their
        // values.
        switchKeyboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b == true) {
                    layoutKeyboard.setVisibility(View.VISIBLE);
                }
                if (b == false) {
                    layoutKeyboard.setVisibility(View.GONE);
                }
            }
        });

        btnZERO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else-if chain fills slots strictly left to right: the first slot still
                // showing "-" gets the mask character and its field gets this digit. Once all six
                // are filled, further presses change nothing.
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "0";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "0";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "0";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "0";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "0";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "0";
                }
            }
        });

        // Same first-empty-slot rule with digit 1. Example: pressing 1, then 0, fills slot one
        // with "1" and slot two with "0".
        btnUNU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "1";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "1";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "1";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "1";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "1";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "1";
                }
            }
        });

        btnDOI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "2";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "2";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "2";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "2";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "2";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "2";
                }
            }
        });

        btnTREI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "3";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "3";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "3";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "3";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "3";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "3";
                }
            }
        });

        btnPATRU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "4";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "4";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "4";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "4";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "4";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "4";
                }
            }
        });

        btnCINCI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "5";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "5";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "5";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "5";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "5";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "5";
                }

            }
        });

        btnSASE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "6";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "6";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "6";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "6";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "6";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "6";
                }
            }
        });

        btnSAPTE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "7";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "7";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "7";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "7";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "7";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "7";
                }
            }
        });

        btnOPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("■");
                    sUnu = "8";
                } else if (txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("■");
                    sDoi = "8";
                } else if (txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("■");
                    sTrei = "8";
                } else if (txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("■");
                    sPatru = "8";
                } else if (txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("■");
                    sCinci = "8";
                } else if (txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("■");
                    sSase = "8";
                }
            }
        });

        btnNOUA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDigit1.getText().toString().equals("-")) {
                        txtDigit1.setText("■");
                        sUnu = "9";
                } else if (txtDigit2.getText().toString().equals("-")) {
                        txtDigit2.setText("■");
                        sDoi = "9";
                } else if (txtDigit3.getText().toString().equals("-")) {
                        txtDigit3.setText("■");
                        sTrei = "9";
                } else if (txtDigit4.getText().toString().equals("-")) {
                        txtDigit4.setText("■");
                        sPatru = "9";
                } else if (txtDigit5.getText().toString().equals("-")) {
                        txtDigit5.setText("■");
                        sCinci = "9";
                } else if (txtDigit6.getText().toString().equals("-")) {
                        txtDigit6.setText("■");
                        sSase = "9";
                }
            }
        });

        btnBksp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace runs the chain from the sixth slot backwards, so it clears the most
                // recently filled slot and empties its digit. With every slot showing "-", it does
                // nothing.
                if (!txtDigit6.getText().toString().equals("-")) {
                    txtDigit6.setText("-");
                    sSase = "";
                } else if (!txtDigit5.getText().toString().equals("-")) {
                    txtDigit5.setText("-");
                    sCinci = "";
                } else if (!txtDigit4.getText().toString().equals("-")) {
                    txtDigit4.setText("-");
                    sPatru = "";
                } else if (!txtDigit3.getText().toString().equals("-")) {
                    txtDigit3.setText("-");
                    sTrei = "";
                } else if (!txtDigit2.getText().toString().equals("-")) {
                    txtDigit2.setText("-");
                    sDoi = "";
                } else if (!txtDigit1.getText().toString().equals("-")) {
                    txtDigit1.setText("-");
                    sUnu = "";
                }
            }
        });

        btnGetAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenates the six digit fields in slot order. After pressing 1 and then 2 in
                // a fresh dialog, with the other fields empty, the result is "12".
                thePwd = sUnu + sDoi + sTrei + sPatru + sCinci + sSase;
            }
        });

        TextView btnCancel = dialogSecret.findViewById(R.id.dialog_btnCancel);
        btnCancel.setText(resTranslate.getString(R.string.CloseCancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; the digit fields keep their values.
                dialogSecret.dismiss();
            }
        });

        dialogSecret.show();
    }

    /**
     * Starts a one-second timer for the coding counter that runs until the activity is destroyed.
     * Each tick, posted to the main thread, advances only while contorCodingActive is true, then
     * redraws the coding labels. Carries run in the order seconds, minutes, hours, days, months,
     * so one tick can cascade through all of them: 0:59:59 becomes 01:00:00 after one more second.
     */
    public void startCounterCodingTime() {
        timerCODING = new Timer();
        timerCODING.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (contorCodingActive == true) {
                            String inSecSTR = "";
                            iSecondsCoding++;
                            // Reaching 60 seconds resets to 0 and carries one minute; the minute
                            // check right below can then carry on in the same tick.
                            if (iSecondsCoding == 60) {
                                iSecondsCoding = 0;
                                iMinutesCoding++;
                                inSecSTR = "00";
                            }

                            String inMinSTR = "";
                            if (iMinutesCoding == 60) {
                                iMinutesCoding = 0;
                                iHoursCoding++;
                                inMinSTR = "00";
                            }

                            String inHourSTR = "";
                            // Hours wrap at 24 into one day, so the HH field never shows more than
                            // 23.
                            if (iHoursCoding == 24) {
                                iHoursCoding = 0;
                                iDaysCoding++;
                                inHourSTR = "00";
                            }

                            // A month here is a fixed 30 days and a year is 12 such months (360
                            // days). percentageCalculation uses the same lengths.
                            if (iDaysCoding == 30) {
                                iDaysCoding = 0;
                                iMonthsCoding++;
                            }

                            if (iMonthsCoding == 12) {
                                iMonthsCoding = 0;
                                iYearsCoding++;
                            }

                            String second, second2, minute, minute2, hour, hour2, day, month, year; // int in string second, etc TXT
                            // Whatever the branch, second2 ends up as a two-digit string for
                            // values 0 to 59: 7 becomes 07 through the first branch and 42 stays
                            // 42 through the second. The minute and hour pairs below work the same
                            // way.
                            if (iSecondsCoding < 10) {
                                second = "0" + iSecondsCoding;
                            } else {
                                second = inSecSTR;
                            }
                            if (iSecondsCoding >= 10) {
                                second2 = "" + iSecondsCoding;
                            } else {
                                second2 = second;
                            }

                            if (iMinutesCoding < 10) {
                                minute = "0" + iMinutesCoding;
                            } else {
                                minute = inMinSTR;
                            }
                            if (iMinutesCoding >= 10) {
                                minute2 = "" + iMinutesCoding;
                            } else {
                                minute2 = minute;
                            }

                            if (iHoursCoding < 10) {
                                hour = "0" + iHoursCoding;
                            } else {
                                hour = inHourSTR;
                            }

                            if (iHoursCoding >= 10) {
                                hour2 = "" + iHoursCoding;
                            } else {
                                hour2 = hour;
                            }

                            day = "" + iDaysCoding;
                            month = "" + iMonthsCoding;
                            year = "" + iYearsCoding;

                            // The main label shows only the time within the current day; whole
                            // days, months and years go to the second label. For example, 26 hours
                            // total shows 02:00:00 with 1 day.
                            txtCounterCodingTime.setText(hour2 + ":" + minute2 + ":" + second2);
                            txtCodingYears.setText(year + " " + resTranslate.getString(R.string.Years) + " " + month + " " + resTranslate.getString(R.string.Months) + " " + day + " " + resTranslate.getString(R.string.Days));
                        }//if contor coding == true
                    }
                });
            }
        }, 0, 1000);
    } /** counter start coding **/

    /**
     * Same timer and carry logic as the coding counter, but driven by contorOtherActive and
     * writing the "other" fields and labels.
     */
    public void startCounterOtherTime() {
        timerOTHER = new Timer();
        timerOTHER.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (contorOtherActive == true) {
                            String inSecSTR = "";
                            iSecondsOther++;
                            if (iSecondsOther == 60) {
                                iSecondsOther = 0;
                                iMinutesOther++;
                                inSecSTR = "00";
                            }

                            String inMinSTR = "";
                            if (iMinutesOther == 60) {
                                iMinutesOther = 0;
                                iHoursOther++;
                                inMinSTR = "00";
                            }

                            String inHourSTR = "";
                            if (iHoursOther == 24) {
                                iHoursOther = 0;
                                iDaysOther++;
                                inHourSTR = "00";
                            }

                            if (iDaysOther == 30) {
                                iDaysOther = 0;
                                iMonthsOther++;
                            }

                            if (iMonthsOther == 12) {
                                iMonthsOther = 0;
                                iYearsOther++;
                            }

                            String second, second2, minute, minute2, hour, hour2, day, month, year; // int in string second, etc TXT
                            if (iSecondsOther < 10) {
                                second = "0" + iSecondsOther;
                            } else {
                                second = inSecSTR;
                            }
                            if (iSecondsOther >= 10) {
                                second2 = "" + iSecondsOther;
                            } else {
                                second2 = second;
                            }

                            if (iMinutesOther < 10) {
                                minute = "0" + iMinutesOther;
                            } else {
                                minute = inMinSTR;
                            }
                            if (iMinutesOther >= 10) {
                                minute2 = "" + iMinutesOther;
                            } else {
                                minute2 = minute;
                            }

                            if (iHoursOther < 10) {
                                hour = "0" + iHoursOther;
                            } else {
                                hour = inHourSTR;
                            }

                            if (iHoursOther >= 10) {
                                hour2 = "" + iHoursOther;
                            } else {
                                hour2 = hour;
                            }

                            day = "" + iDaysOther;
                            month = "" + iMonthsOther;
                            year = "" + iYearsOther;

                            txtCounterOtherTime.setText(hour2 + ":" + minute2 + ":" + second2);
                            txtOtherYears.setText(year + " " + resTranslate.getString(R.string.Years) + " " + month + " " + resTranslate.getString(R.string.Months) + " " + day + " " + resTranslate.getString(R.string.Days));
                        }//if contor other == true
                    }
                });
            }
        }, 0, 1000);
    } /** counter start other **/


    /**--------------- SAVE/LOAD DATA--------------------**/
    private void saveData() {
        // Writes every counter field, both flags, both stamps, the first-start data, the profile,
        // the date/time visibility and the language into the shared prefs file.
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Date date = new Date();
        // Only the running counter's stamp is refreshed. The idle counter's stamp keeps its old
        // value, which calculateTimes ignores because it reads a stamp only for an active counter.
        if (contorCodingActive == true) {
            exitDateTimeCodingMiliSec = date.getTime();
        }
        if (contorOtherActive == true) {
            exitDateTimeOtherMiliSec = date.getTime();
        }

        editor.putInt(I_YEARS_CODING, getiYearsCoding());
        editor.putInt(I_MONTHS_CODING, getiMonthsCoding());
        editor.putInt(I_DAYS_CODING, getiDaysCoding());
        editor.putInt(I_HOURS_CODING, getiHoursCoding());
        editor.putInt(I_MINUTES_CODING, getiMinutesCoding());
        editor.putInt(I_SECONDS_CODING, getiSecondsCoding()); //ACTUAL SAVED TIME

        editor.putInt(I_YEARS_OTHER, getiYearsOther());
        editor.putInt(I_MONTHS_OTHER, getiMonthsOther());
        editor.putInt(I_DAYS_OTHER, getiDaysOther());
        editor.putInt(I_HOURS_OTHER, getiHoursOther());
        editor.putInt(I_MINUTES_OTHER, getiMinutesOther());
        editor.putInt(I_SECONDS_OTHER, getiSecondsOther()); //ACTUAL SAVED TIME

        editor.putBoolean(CONTOR_CODING_ACTIVE, isContorCodingActive());
        editor.putBoolean(CONTOR_OTHER_ACTIVE, isContorOtherActive());

        editor.putLong(EXIT_DATETIME_CODING_MILISEC, exitDateTimeCodingMiliSec);
        editor.putLong(EXIT_DATETIME_OTHER_MILISEC, exitDateTimeOtherMiliSec);

        editor.putBoolean(STARTED_FIRST_TIME, startedFirstTime);
        editor.putBoolean(SHOW_DATE_TIME_VISIBLE, showDateTimeVisible);
        editor.putString(S_PROFILE_NAME, getSprofileName()); // numele profilului
        editor.putString(S_DATE_CAND_SA_INCEPUT, "" + sDateCandSaInceput);
        editor.putString(S_TIME_CAND_SA_INCEPUT, "" + sTimeCandSaInceput);
        editor.putString(LIMBA, limba);

        // commit writes synchronously, so the data is on disk before the exit dialog calls
        // System.exit.
        editor.commit();
    }

    /**
     * Reads back everything saveData writes. Absent keys fall back to zero counters, both flags
     * false, the dash placeholder for the profile, visible date/time and the current language.
     */
    private void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        contorCodingActive = sharedPreferences.getBoolean(CONTOR_CODING_ACTIVE, false);
        contorOtherActive = sharedPreferences.getBoolean(CONTOR_OTHER_ACTIVE, false);

        iYearsCoding = sharedPreferences.getInt(I_YEARS_CODING, 0);
        iMonthsCoding = sharedPreferences.getInt(I_MONTHS_CODING, 0);
        iDaysCoding = sharedPreferences.getInt(I_DAYS_CODING, 0);
        iHoursCoding = sharedPreferences.getInt(I_HOURS_CODING, 0);
        iMinutesCoding = sharedPreferences.getInt(I_MINUTES_CODING, 0);
        iSecondsCoding = sharedPreferences.getInt(I_SECONDS_CODING, 0);

        iYearsOther = sharedPreferences.getInt(I_YEARS_OTHER, 0);
        iMonthsOther = sharedPreferences.getInt(I_MONTHS_OTHER, 0);
        iDaysOther = sharedPreferences.getInt(I_DAYS_OTHER, 0);
        iHoursOther = sharedPreferences.getInt(I_HOURS_OTHER, 0);
        iMinutesOther = sharedPreferences.getInt(I_MINUTES_OTHER, 0);
        iSecondsOther = sharedPreferences.getInt(I_SECONDS_OTHER, 0);

        exitDateTimeCodingMiliSec = sharedPreferences.getLong(EXIT_DATETIME_CODING_MILISEC, 0);
        exitDateTimeOtherMiliSec = sharedPreferences.getLong(EXIT_DATETIME_OTHER_MILISEC, 0);

        startedFirstTime = sharedPreferences.getBoolean(STARTED_FIRST_TIME, false);
        showDateTimeVisible = sharedPreferences.getBoolean(SHOW_DATE_TIME_VISIBLE, true);
        // The setter uppercases the loaded name.
        setSprofileName(sharedPreferences.getString(S_PROFILE_NAME, "---------------"));
        // When a key is absent, the current field value turned into text becomes the default.
        sDateCandSaInceput = sharedPreferences.getString(S_DATE_CAND_SA_INCEPUT, "" + sDateCandSaInceput);
        sTimeCandSaInceput = sharedPreferences.getString(S_TIME_CAND_SA_INCEPUT, "" + sTimeCandSaInceput);
        limba = sharedPreferences.getString(LIMBA, limba);

    }

    /**
     * Makes sure at most one counter is active, restyles the two buttons to match, then renders
     * both counters from the stored fields without advancing them. If both flags are true, coding
     * wins, because the first block clears "other" before the second block checks it. This must
     * run after traduceriInitialeXML_MAIN in onResume, because that method resets both buttons to
     * the idle label.
     */
    private void updateData() {
        if (contorCodingActive == true) {
            contorOtherActive = false;
            btnCountCodingTime.setText(resTranslate.getString(R.string.Counting).toUpperCase());
            btnCountCodingTime.setTextColor(Color.parseColor("#1388ff"));
            btnCountOtherTime.setText(resTranslate.getString(R.string.CountNow).toUpperCase());
            btnCountOtherTime.setTextColor(Color.parseColor("#6e88a1"));
        }
        if (contorOtherActive == true) {
            contorCodingActive = false;
            btnCountOtherTime.setText(resTranslate.getString(R.string.Counting).toUpperCase());
            btnCountOtherTime.setTextColor(Color.parseColor("#1388ff"));
            btnCountCodingTime.setText(resTranslate.getString(R.string.CountNow).toUpperCase());
            btnCountCodingTime.setTextColor(Color.parseColor("#6e88a1"));
        }

        // The formatting locals are shared: they are filled for the coding counter first and then
        // overwritten for the "other" counter.
        String inSecSTR = "", inMinSTR = "", inHourSTR = "", second, second2, minute, minute2, hour, hour2, day, month, year;
        if (iSecondsCoding < 10) {
            second = "0" + iSecondsCoding;
        } else {
            second = inSecSTR;
        }
        if (iSecondsCoding >= 10) {
            second2 = "" + iSecondsCoding;
        } else {
            second2 = second;
        }

        if (iMinutesCoding < 10) {
            minute = "0" + iMinutesCoding;
        } else {
            minute = inMinSTR;
        }
        if (iMinutesCoding >= 10) {
            minute2 = "" + iMinutesCoding;
        } else {
            minute2 = minute;
        }

        if (iHoursCoding < 10) {
            hour = "0" + iHoursCoding;
        } else {
            hour = inHourSTR;
        }

        if (iHoursCoding >= 10) {
            hour2 = "" + iHoursCoding;
        } else {
            hour2 = hour;
        }

        day = "" + iDaysCoding;
        month = "" + iMonthsCoding;
        year = "" + iYearsCoding;

        // Same HH:mm:ss and years/months/days rendering as the coding tick, so the labels show the
        // correct values before the first tick arrives.
        txtCounterCodingTime.setText(hour2 + ":" + minute2 + ":" + second2);
        txtCodingYears.setText(year + " " + resTranslate.getString(R.string.Years) + " " + month + " " + resTranslate.getString(R.string.Months) + " " + day + " " + resTranslate.getString(R.string.Days));


        if (iSecondsOther < 10) {
            second = "0" + iSecondsOther;
        } else {
            second = inSecSTR;
        }
        if (iSecondsOther >= 10) {
            second2 = "" + iSecondsOther;
        } else {
            second2 = second;
        }

        if (iMinutesOther < 10) {
            minute = "0" + iMinutesOther;
        } else {
            minute = inMinSTR;
        }
        if (iMinutesOther >= 10) {
            minute2 = "" + iMinutesOther;
        } else {
            minute2 = minute;
        }

        if (iHoursOther < 10) {
            hour = "0" + iHoursOther;
        } else {
            hour = inHourSTR;
        }

        if (iHoursOther >= 10) {
            hour2 = "" + iHoursOther;
        } else {
            hour2 = hour;
        }

        day = "" + iDaysOther;
        month = "" + iMonthsOther;
        year = "" + iYearsOther;

        txtCounterOtherTime.setText(hour2 + ":" + minute2 + ":" + second2);
        txtOtherYears.setText(year + " " + resTranslate.getString(R.string.Years) + " " + month + " " + resTranslate.getString(R.string.Months) + " " + day + " " + resTranslate.getString(R.string.Days));
    } /** update data **/

    /**
     * Adds the wall-clock time elapsed since each active counter's exit stamp onto that counter.
     * The gap is split into 60-second minutes, 60-minute hours, 24-hour days, 30-day months and
     * 12-month years, and each part is added unit by unit with carries. A negative part, which
     * happens when the current time is earlier than the stamp, can zero every counter and show
     * txtFakeSystem.
     */
    private void calculateTimes() {
        if (contorCodingActive == true) {
            Date date = new Date();
            long currentTimeInMiliSec = date.getTime();
            // A stamp of 0, for example one that was never saved, makes this the whole time since
            // the epoch.
            long timeInMiliSec = currentTimeInMiliSec - exitDateTimeCodingMiliSec;
            long timeInSec = TimeUnit.MILLISECONDS.toSeconds(timeInMiliSec);
            // Example: a gap of 93,784,000 ms is 93784 s, which splits into 4 s, 3 min, 2 h and 1
            // day, with 0 months and 0 years. Java's % and / keep the sign, so a negative gap
            // gives negative parts.
            int seconds = (int) (timeInSec % 60);
            long timeInMin = timeInSec / 60;
            int minutes = (int) (timeInMin % 60);
            long timeInHour = timeInMin / 60;
            int hours = (int) (timeInHour % 24);
            long timeInDay = timeInHour / 24;
            int days = (int) (timeInDay % 30);
            long timeInMonth = timeInDay / 30;
            int months = (int) (timeInMonth % 12);
            long timeInYears = timeInMonth / 12;
            int years = (int) (timeInYears);

            // Each unit's sum is taken just before its own step, so it includes the carry from the
            // unit below, and each step tests its own sum.
            int contorIncrementReturnedSec = iSecondsCoding + seconds;
            int contorIncrementReturnedYear = iYearsCoding + years;

            /**-------------------------------------- SEKUNDE ----------------------------------------------**/
            if (contorIncrementReturnedSec < 60) {
                // Below 60 the elapsed seconds are simply added: 50 stored plus 4 elapsed gives
                // 54.
                iSecondsCoding = iSecondsCoding + seconds;
            }
            if (contorIncrementReturnedSec == 60) {
                // Exactly 60 wraps to 0 and carries one minute.
                iSecondsCoding = 0;
                iMinutesCoding++;
            }
            if (contorIncrementReturnedSec > 60) {
                // Above 60, whole minutes are carried and the rest stays: 58 + 5 = 63 carries 1
                // minute and leaves 3 seconds.
                int secondToMin = contorIncrementReturnedSec / 60;
                iMinutesCoding = iMinutesCoding + secondToMin;
                iSecondsCoding = contorIncrementReturnedSec - (secondToMin * 60);
            }
            /**-------------------------------------- MINUTE ----------------------------------------------**/
            int contorIncrementReturnedMin = iMinutesCoding + minutes;
            if (contorIncrementReturnedMin < 60) {
                // The sum includes the carry from the seconds step. Example: 10 stored, 1 carried
                // and 2 elapsed gives a sum of 13, below 60, so the result is 13.
                iMinutesCoding = iMinutesCoding + minutes;
            }
            if (contorIncrementReturnedMin == 60) {
                iMinutesCoding = 0;
                iHoursCoding++;
            }
            if (contorIncrementReturnedMin > 60) {
                int minToHour = contorIncrementReturnedMin / 60;
                iHoursCoding = iHoursCoding + minToHour;
                iMinutesCoding = contorIncrementReturnedMin - (minToHour * 60);
            }
            /**-------------------------------------- ORE ----------------------------------------------**/
            int contorIncrementReturnedHour = iHoursCoding + hours;
            if (contorIncrementReturnedHour < 24) {
                // Hours work the same way with a limit of 24: 20 stored plus 5 elapsed gives 25,
                // which carries 1 day and leaves 1 hour.
                iHoursCoding = iHoursCoding + hours;
            }
            if (contorIncrementReturnedHour == 24) {
                iHoursCoding = 0;
                iDaysCoding++;
            }
            if (contorIncrementReturnedHour > 24) {
                int hourToDay = contorIncrementReturnedHour / 24;
                iDaysCoding = iDaysCoding + hourToDay;
                iHoursCoding = contorIncrementReturnedHour - (hourToDay * 24);
            }
            /**-------------------------------------- ZILE ----------------------------------------------**/
            int contorIncrementReturnedDay = iDaysCoding + days;
            if (contorIncrementReturnedDay < 30) {
                // Days use the 30-day month: 28 stored plus 4 elapsed gives 32, which carries 1
                // month and leaves 2 days.
                iDaysCoding = iDaysCoding + days;
            }
            if (contorIncrementReturnedDay == 30) {
                iDaysCoding = 0;
                iMonthsCoding++;
            }
            if (contorIncrementReturnedDay > 30) {
                int dayToMonth = contorIncrementReturnedDay / 30;
                iMonthsCoding = iMonthsCoding + dayToMonth;
                iDaysCoding = contorIncrementReturnedDay - (dayToMonth * 30);
            }
            /**-------------------------------------- LUNI ----------------------------------------------**/
            int contorIncrementReturnedMonth = iMonthsCoding + months;
            if (contorIncrementReturnedMonth < 12) {
                // Months carry into years at 12; the years part is added below.
                iMonthsCoding = iMonthsCoding + months;
            }
            if (contorIncrementReturnedMonth == 12) {
                iMonthsCoding = 0;
                iYearsCoding++;
            }
            if (contorIncrementReturnedMonth > 12) {
                int monthToYear = contorIncrementReturnedMonth / 12;
                iYearsCoding = iYearsCoding + monthToYear;
                iMonthsCoding = contorIncrementReturnedMonth - (12 * monthToYear);
            }
            /**-------------------------------------- ANI ----------------------------------------------**/
            iYearsCoding = iYearsCoding + years;
            if ((contorIncrementReturnedYear < 0) || (contorIncrementReturnedMonth < 0) || (contorIncrementReturnedDay < 0) || (contorIncrementReturnedHour < 0) || (contorIncrementReturnedMin < 0) || (contorIncrementReturnedSec < 0)) {
                // Runs only when some sum came out negative, which needs a negative gap (the clock
                // is earlier than the stamp) that outweighs the stored value. Example: seconds -10
                // with 3 stored gives -7, which resets both counter sets, not just coding, shows
                // the notice and scrolls to the top.
                iYearsCoding = 0;
                iMonthsCoding = 0;
                iDaysCoding = 0;
                iHoursCoding = 0;
                iMinutesCoding = 0;
                iSecondsCoding = 0;

                iYearsOther = 0;
                iMonthsOther = 0;
                iDaysOther = 0;
                iHoursOther = 0;
                iMinutesOther = 0;
                iSecondsOther = 0;

                txtFakeSystem.setVisibility(View.VISIBLE);

                myScrollView.smoothScrollTo(0, 0);
            }
        }

        if (contorOtherActive == true) {
            // Same calculation for the "other" counter, using its own exit stamp.
            Date date = new Date();
            long currentTimeInMiliSec = date.getTime();
            long timeInMiliSec = currentTimeInMiliSec - exitDateTimeOtherMiliSec;
            long timeInSec = TimeUnit.MILLISECONDS.toSeconds(timeInMiliSec);
            int seconds = (int) (timeInSec % 60);
            long timeInMin = timeInSec / 60;
            int minutes = (int) (timeInMin % 60);
            long timeInHour = timeInMin / 60;
            int hours = (int) (timeInHour % 24);
            long timeInDay = timeInHour / 24;
            int days = (int) (timeInDay % 30);
            long timeInMonth = timeInDay / 30;
            int months = (int) (timeInMonth % 12);
            long timeInYears = timeInMonth / 12;
            int years = (int) (timeInYears);

            int contorIncrementReturnedSec = iSecondsOther + seconds;
            int contorIncrementReturnedYear = iYearsOther + years;

            /**-------------------------------------- SEKUNDE ----------------------------------------------**/
            if (contorIncrementReturnedSec < 60) {
                iSecondsOther = iSecondsOther + seconds;
            }
            if (contorIncrementReturnedSec == 60) {
                iSecondsOther = 0;
                iMinutesOther++;
            }
            if (contorIncrementReturnedSec > 60) {
                int secondToMin = contorIncrementReturnedSec / 60;
                iMinutesOther = iMinutesOther + secondToMin;
                iSecondsOther = contorIncrementReturnedSec - (secondToMin * 60);
            }
            /**-------------------------------------- MINUTE ----------------------------------------------**/
            int contorIncrementReturnedMin = iMinutesOther + minutes;
            if (contorIncrementReturnedMin < 60) {
                iMinutesOther = iMinutesOther + minutes;
            }
            if (contorIncrementReturnedMin == 60) {
                iMinutesOther = 0;
                iHoursOther++;
            }
            if (contorIncrementReturnedMin > 60) {
                int minToHour = contorIncrementReturnedMin / 60;
                iHoursOther = iHoursOther + minToHour;
                iMinutesOther = contorIncrementReturnedMin - (minToHour * 60);
            }
            /**-------------------------------------- ORE ----------------------------------------------**/
            int contorIncrementReturnedHour = iHoursOther + hours;
            if (contorIncrementReturnedHour < 24) {
                iHoursOther = iHoursOther + hours;
            }
            if (contorIncrementReturnedHour == 24) {
                iHoursOther = 0;
                iDaysOther++;
            }
            if (contorIncrementReturnedHour > 24) {
                int hourToDay = contorIncrementReturnedHour / 24;
                iDaysOther = iDaysOther + hourToDay;
                iHoursOther = contorIncrementReturnedHour - (hourToDay * 24);
            }
            /**-------------------------------------- ZILE ----------------------------------------------**/
            int contorIncrementReturnedDay = iDaysOther + days;
            if (contorIncrementReturnedDay < 30) {
                iDaysOther = iDaysOther + days;
            }
            if (contorIncrementReturnedDay == 30) {
                iDaysOther = 0;
                iMonthsOther++;
            }
            if (contorIncrementReturnedDay > 30) {
                int dayToMonth = contorIncrementReturnedDay / 30;
                iMonthsOther = iMonthsOther + dayToMonth;
                iDaysOther = contorIncrementReturnedDay - (dayToMonth * 30);
            }
            /**-------------------------------------- LUNI ----------------------------------------------**/
            int contorIncrementReturnedMonth = iMonthsOther + months;
            if (contorIncrementReturnedMonth < 12) {
                iMonthsOther = iMonthsOther + months;
            }
            if (contorIncrementReturnedMonth == 12) {
                iMonthsOther = 0;
                iYearsOther++;
            }
            if (contorIncrementReturnedMonth > 12) {
                int monthToYear = contorIncrementReturnedMonth / 12;
                iYearsOther = iYearsOther + monthToYear;
                iMonthsOther = contorIncrementReturnedMonth - (12 * monthToYear);
            }
            /**-------------------------------------- ANI ----------------------------------------------**/
            iYearsOther = iYearsOther + years;
            if ((contorIncrementReturnedYear < 0) || (contorIncrementReturnedMonth < 0) || (contorIncrementReturnedDay < 0) || (contorIncrementReturnedHour < 0) || (contorIncrementReturnedMin < 0) || (contorIncrementReturnedSec < 0)) {
                // As in the coding branch, a negative sum clears both counter sets.
                iYearsCoding = 0;
                iMonthsCoding = 0;
                iDaysCoding = 0;
                iHoursCoding = 0;
                iMinutesCoding = 0;
                iSecondsCoding = 0;

                iYearsOther = 0;
                iMonthsOther = 0;
                iDaysOther = 0;
                iHoursOther = 0;
                iMinutesOther = 0;
                iSecondsOther = 0;

                txtFakeSystem.setVisibility(View.VISIBLE);

                myScrollView.smoothScrollTo(0, 0);
            }
        }
    } /** calculate times **/

    /**
     * Converts both counters to seconds using the tick's unit lengths, shows coding time as a
     * percentage of other time, stores the coding minutes as experience and refreshes the
     * converted-total labels. Only the once-per-second tick calls it, and only while a counter is
     * active.
     */
    public void percentageCalculation() {
        // A month is 2,592,000 s (30 × 86,400) and a year is 31,104,000 s (360 × 86,400), matching
        // the 30-day months and 12-month years of the ticks.
        long timeInSec = iSecondsCoding * 1;
        long timeInMin = iMinutesCoding * 60;
        long timeInHour = iHoursCoding * 3600;
        long timeInDay = iDaysCoding * 86400;
        long timeInMonth = iMonthsCoding * 2592000;
        long timeInYears = iYearsCoding * 31104000;

        int timeInSec2 = iSecondsOther * 1;
        int timeInMin2 = iMinutesOther * 60;
        int timeInHour2 = iHoursOther * 3600;
        int timeInDay2 = iDaysOther * 86400;
        int timeInMonth2 = iMonthsOther * 2592000;
        int timeInYears2 = iYearsOther * 31104000;

        long totalTimeCODING = timeInSec + timeInMin + timeInHour + timeInDay + timeInMonth + timeInYears;
        long totalTimeOTHER = (long) timeInSec2 + timeInMin2 + timeInHour2 + timeInDay2 + timeInMonth2 + timeInYears2;
        long procentZeci = 0; //initial 0
        if (totalTimeOTHER > 0) {
            // Integer division truncates: 1800 s of coding against 3600 s of other gives 50. With
            // no other time the value stays 0, and the comparisons below pick the label.
            procentZeci = (100 * totalTimeCODING) / totalTimeOTHER;
        }

        // Coding below other shows the truncated percentage, coding above other always shows
        // "+100%" whatever the ratio, and equal totals show "100%".
        if (totalTimeCODING < totalTimeOTHER) {
            txtCodingPercentage.setText(procentZeci + "%");
        }
        if (totalTimeCODING > totalTimeOTHER) {
            txtCodingPercentage.setText("+100%");
        }
        if (totalTimeCODING == totalTimeOTHER) {
            txtCodingPercentage.setText("100%");
        }

        // Truncated conversions: 90 s gives 1 minute, 0 hours and 0 days.
        long timeInMinutes = totalTimeCODING / 60;
        long timeInHours = totalTimeCODING / 3600;
        long timeInDays = totalTimeCODING / 86400;

        // This is the only place expMinutes changes, so the level can move only while a counter is
        // running.
        setExpMinutes(timeInMinutes); // experienta in minute pt "startLeveling"

        // Visibility is decided from the text written on the previous call, before this call's
        // values are set below, so a field appears or hides one tick after its value crosses zero.
        // Each field and its unit label are shown when above zero and hidden when exactly zero.
        if (Integer.valueOf(txtConvertedSecondsCODING.getText().toString()) > 0) {
            lbl_secunde.setVisibility(View.VISIBLE);
            txtConvertedSecondsCODING.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(txtConvertedMinutesCODING.getText().toString()) > 0) {
            lbl_minute.setVisibility(View.VISIBLE);
            txtConvertedMinutesCODING.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(txtConvertedHoursCODING.getText().toString()) > 0) {
            lbl_ore.setVisibility(View.VISIBLE);
            txtConvertedHoursCODING.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(txtConvertedDaysCODING.getText().toString()) > 0) {
            lbl_zile.setVisibility(View.VISIBLE);
            txtConvertedDaysCODING.setVisibility(View.VISIBLE);
        }

        if (Integer.valueOf(txtConvertedSecondsCODING.getText().toString()) == 0) {
            lbl_secunde.setVisibility(View.GONE);
            txtConvertedSecondsCODING.setVisibility(View.GONE);
        }
        if (Integer.valueOf(txtConvertedMinutesCODING.getText().toString()) == 0) {
            lbl_minute.setVisibility(View.GONE);
            txtConvertedMinutesCODING.setVisibility(View.GONE);
        }
        if (Integer.valueOf(txtConvertedHoursCODING.getText().toString()) == 0) {
            lbl_ore.setVisibility(View.GONE);
            txtConvertedHoursCODING.setVisibility(View.GONE);
        }
        if (Integer.valueOf(txtConvertedDaysCODING.getText().toString()) == 0) {
            lbl_zile.setVisibility(View.GONE);
            txtConvertedDaysCODING.setVisibility(View.GONE);
        }

        // The new totals are written last, and the next call reads them back for its visibility
        // checks.
        txtConvertedSecondsCODING.setText("" + totalTimeCODING);
        txtConvertedMinutesCODING.setText("" + timeInMinutes);
        txtConvertedHoursCODING.setText("" + timeInHours);
        txtConvertedDaysCODING.setText("" + timeInDays);
    }

    /**-------------------- MENIU PRINCIPAL --------------------**/
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuBuilder is a restricted support-library class; casting to it lets menu icons show in
        // the overflow, and the annotation above silences the lint warning for it.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }
        getMenuInflater().inflate(R.menu.meniu_principal, menu);
        MenuItem item1 = menu.findItem(R.id.M_RateApp);
        // Each title is wrapped in an HTML font tag and parsed with Html.fromHtml to colour the
        // text. The strings come from resTranslate, so the menu follows the chosen language.
        item1.setTitle(Html.fromHtml("<font color='#000033'>" + resTranslate.getString(R.string.RateApp2) + "</font>"));

        MenuItem item2 = menu.findItem(R.id.M_Settings);
        item2.setTitle(Html.fromHtml("<font color='#000033'>" + resTranslate.getString(R.string.Settings2) + "</font>"));

        MenuItem item3 = menu.findItem(R.id.M_BeforeUninstall);
        item3.setTitle(Html.fromHtml("<font color='#000033'>" + resTranslate.getString(R.string.BeforeUninstall2) + "</font>"));

        MenuItem item4 = menu.findItem(R.id.M_Exit_App);
        item4.setTitle(Html.fromHtml("<font color='#000033'>" + resTranslate.getString(R.string.Exit2) + "</font>"));

        // Shows dividers between the menu groups defined in the menu resource.
        MenuCompat.setGroupDividerEnabled(menu, true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the selection consumed; anything else goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.M_BeforeUninstall:
                dialogBeforeUninstall();
                return true;
            case R.id.M_Exit_App:
                dialogExitApp();
                return true;
            case R.id.M_RateApp:
                dialogRating();
                return true;
            case R.id.M_Settings: {
                // Reuses the settings row's handler so the same extras reach SettingsActivity.
                btnSettings.performClick();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**--------------------GETTERS SETTERS--------------------**/

    public String getInfoWarnMessage() {
        return infoWarnMessage;
    }

    public void setInfoWarnMessage(String infoWarnMessage) {
        this.infoWarnMessage = infoWarnMessage;
    }

    public int getTheLevel() {
        return theLevel;
    }

    public void setTheLevel(int theLevel) {
        this.theLevel = theLevel;
    }


    /**
     * Read repeatedly by startLeveling for each range test.
     */
    public long getExpMinutes() {
        return expMinutes;
    }

    public void setExpMinutes(long expMinutes) {
        this.expMinutes = expMinutes;
    }

    public String getInfoWarnTitle() {
        return infoWarnTitle;
    }

    public void setInfoWarnTitle(String infoWarnTitle) {
        this.infoWarnTitle = infoWarnTitle;
    }

    public int getInfoWarnImage() {
        return infoWarnImage;
    }

    public void setInfoWarnImage(int infoWarnImage) {
        this.infoWarnImage = infoWarnImage;
    }

    public void setShowDateTimeVisible(boolean show) {
        this.showDateTimeVisible = show;
    }

    /**
     * Stores the name uppercased. A null name throws a NullPointerException from toUpperCase, and
     * onResume passes the extra only after checking it for null.
     */
    public void setSprofileName(String sprofileName) {
        this.sProfileName = sprofileName.toUpperCase();
    }

    public boolean isShowDateTimeVisible() {
        return showDateTimeVisible;
    }

    public String getSprofileName() {
        // Uppercases again, which has no further effect on a name stored through the setter.
        return sProfileName.toUpperCase();
    }

    public CharSequence getsTimeCandSaInceput() {
        return sTimeCandSaInceput;
    }

    public void setsTimeCandSaInceput(CharSequence sTimeCandSaInceput) {
        this.sTimeCandSaInceput = sTimeCandSaInceput;
    }

    public CharSequence getsDateCandSaInceput() {
        return sDateCandSaInceput;
    }

    public void setsDateCandSaInceput(CharSequence sDateCandSaInceput) {
        this.sDateCandSaInceput = sDateCandSaInceput;
    }

    /**
     * The counter getters feed saveData; the setters write the same fields that the ticks and
     * calculateTimes change.
     */
    public int getiYearsCoding() {
        return iYearsCoding;
    }

    public void setiYearsCoding(int iYears1) {
        this.iYearsCoding = iYears1;
    }

    public int getiMonthsCoding() {
        return iMonthsCoding;
    }

    public void setiMonthsCoding(int iMonths1) {
        this.iMonthsCoding = iMonths1;
    }

    public int getiDaysCoding() {
        return iDaysCoding;
    }

    public void setiDaysCoding(int iDays1) {
        this.iDaysCoding = iDays1;
    }

    public int getiHoursCoding() {
        return iHoursCoding;
    }

    public void setiHoursCoding(int iHours1) {
        this.iHoursCoding = iHours1;
    }

    public int getiMinutesCoding() {
        return iMinutesCoding;
    }

    public void setiMinutesCoding(int iMinutes1) {
        this.iMinutesCoding = iMinutes1;
    }

    public int getiSecondsCoding() {
        return iSecondsCoding;
    }

    public void setiSecondsCoding(int iSeconds1) {
        this.iSecondsCoding = iSeconds1;
    }

    public int getiYearsOther() {
        return iYearsOther;
    }

    public void setiYearsOther(int iYears2) {
        this.iYearsOther = iYears2;
    }

    public int getiMonthsOther() {
        return iMonthsOther;
    }

    public void setiMonthsOther(int iMonths2) {
        this.iMonthsOther = iMonths2;
    }

    public int getiDaysOther() {
        return iDaysOther;
    }

    public void setiDaysOther(int iDays2) {
        this.iDaysOther = iDays2;
    }

    public int getiHoursOther() {
        return iHoursOther;
    }

    public void setiHoursOther(int iHours2) {
        this.iHoursOther = iHours2;
    }

    public int getiMinutesOther() {
        return iMinutesOther;
    }

    public void setiMinutesOther(int iMinutes2) {
        this.iMinutesOther = iMinutes2;
    }

    public int getiSecondsOther() {
        return iSecondsOther;
    }

    public void setiSecondsOther(int iSeconds2) {
        this.iSecondsOther = iSeconds2;
    }

    public boolean isContorCodingActive() {
        // saveData persists the flags through these getters.
        return contorCodingActive;
    }

    public void setContorCodingActive(boolean contorCodingActive) {
        this.contorCodingActive = contorCodingActive;
    }

    public boolean isContorOtherActive() {
        return contorOtherActive;
    }

    public void setContorOtherActive(boolean contorOtherActive) {
        this.contorOtherActive = contorOtherActive;
    }


    /**--------------------LIMBA--------------------**/

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context goes through LocaleHelper.onAttach before the activity is built on it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticks end with this activity; a new one starts its own in onCreate.
        timerLaGif.cancel();
        timer1.cancel();
        timerCODING.cancel();
        timerOTHER.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop refreshes the active counter's exit stamp, so the next onResume
        // adds only the time spent away.
        saveData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are translated first; loadData, calculateTimes and updateData then restore the
        // counters and the running button's label, which this step resets.
        traduceriInitialeXML_MAIN();
        loadData();
        calculateTimes();
        updateData();

        // The locale is applied again after the labels were set, so those labels use the
        // resTranslate set earlier, in onCreate or a previous onResume.
        if (getIntent().getStringExtra("sLimba_MAIN") == null) {
            context = LocaleHelper.setLocale(this, limba);
            resTranslate = context.getResources();
        }
        if (getIntent().getStringExtra("sLimba_MAIN") != null) {
            limba = getIntent().getStringExtra("sLimba_MAIN");
            context = LocaleHelper.setLocale(this, limba);
            resTranslate = context.getResources();
        }

        // Without the extra, the loaded visibility value is kept.
        showDateTimeVisible = getIntent().getBooleanExtra("showDateTime_MAIN", showDateTimeVisible);
        if (getIntent().getStringExtra("sProfileName_MAIN") != null) {
            // A profile name from the intent replaces the loaded one and is shown uppercased.
            setSprofileName(getIntent().getStringExtra("sProfileName_MAIN"));
            txtProfileName.setText(getSprofileName());
        }
        if (getIntent().getStringExtra("sProfileName_MAIN") == null) {
            // Without the extra, the loaded name is shown as stored.
            setSprofileName(getSprofileName());
            txtProfileName.setText(getSprofileName());
        }


        // The change-it link is shown only while the name is still the dash placeholder.
        if (txtProfileName.getText().toString().trim().equals("---------------")) {
            btnChangeItHere.setVisibility(View.VISIBLE);
        }
        if (!txtProfileName.getText().toString().trim().equals("---------------")) {
            btnChangeItHere.setVisibility(View.GONE);
        }

        // Both clock labels follow one flag; the one-second tick keeps updating their text even
        // while they are hidden.
        if (!isShowDateTimeVisible()) {
            txtCurrentDate.setVisibility(View.GONE);
            txtCurrentTime.setVisibility(View.GONE);
        }
        if (isShowDateTimeVisible()) {
            txtCurrentDate.setVisibility(View.VISIBLE);
            txtCurrentTime.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets the translated text of the static labels and resets the count buttons and the level
     * label to their idle text. updateData and the next startLeveling call overwrite the dynamic
     * ones.
     */
    public void traduceriInitialeXML_MAIN() {
        TextView txtLabel1 = findViewById(R.id.lblCodingDevelopmentTime);
        txtLabel1.setText(resTranslate.getString(R.string.CodingDevelopmentTime));

        TextView txtLabel10 = findViewById(R.id.lblOtherTime);
        txtLabel10.setText(resTranslate.getString(R.string.OtherActivitiesTime));

        TextView txtLabel2 = findViewById(R.id.lblProfileName);
        txtLabel2.setText(resTranslate.getString(R.string.ProfileName));

        TextView lblCodingRate = findViewById(R.id.lblCodingRate);
        lblCodingRate.setText(resTranslate.getString(R.string.CodingRate));

        txtLegend.setText(resTranslate.getString(R.string.Legend));

        TextView txtLabel3 = findViewById(R.id.lblRateApp);
        txtLabel3.setText(resTranslate.getString(R.string.RateApp));

        TextView txtLabel4 = findViewById(R.id.lblSettings);
        txtLabel4.setText(resTranslate.getString(R.string.Settings));

        TextView txtLabel5 = findViewById(R.id.lblExit);
        txtLabel5.setText(resTranslate.getString(R.string.Exit));

        TextView txtLabel6 = findViewById(R.id.lbl_secunde);
        txtLabel6.setText(resTranslate.getString(R.string.Seconds2));

        TextView txtLabel7 = findViewById(R.id.lbl_minute);
        txtLabel7.setText(resTranslate.getString(R.string.Minutes2));

        TextView txtLabel8 = findViewById(R.id.lbl_ore);
        txtLabel8.setText(resTranslate.getString(R.string.Hours2));

        TextView txtLabel9 = findViewById(R.id.lbl_zile);
        txtLabel9.setText(resTranslate.getString(R.string.Days2));

        // Both count buttons get the idle label here, not uppercased. updateData, which runs right
        // after in onResume, puts the uppercase "counting" label back on the active one.
        btnCountCodingTime.setText(resTranslate.getString(R.string.CountNow));
        btnCountOtherTime.setText(resTranslate.getString(R.string.CountNow));
        btnChangeItHere.setText(resTranslate.getString(R.string.ChangeItHere));

        // Resets the level label to level 0 with 0 experience; while a counter is active, the next
        // one-second tick replaces it through startLeveling.
        btnCurrentLevel.setText("\uD83C\uDF93 " + resTranslate.getString(R.string.Level) + " 0 " + resTranslate.getString(R.string.Experience) + " 0");
    }




}
