/*
 * Runs the settings screen that MainActivity opens with a language code, a show-date/time flag and
 * a profile name as intent extras. The screen toggles the date/time display, picks the language
 * from a spinner, renames the profile with length checks, resets these values, composes a key-code
 * request email and restores a counter session from a web page. The shared fields limba,
 * bShowDateTime and sProfileName carry the current choices, and every exit starts a new
 * MainActivity with them as extras and finishes this screen. For a restore,
 * RestoreUninstalledSession downloads a page off the UI thread and splits its title on "[DNAS]".
 * When the key code and local counter flags match, restoreValuesFromSite writes the counters into
 * the "sharedPrefs" preferences and dialogRestoring returns to MainActivity.
 */
package cristian.babarusi.mycodingtimecounter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Implements OnItemSelectedListener so the language spinner reports its selections to
 * onItemSelected, which keeps limba in step with the chosen position.
 */
public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Written by the background task and read in onPostExecute; null means the latest fetch threw
     * an IOException.
     */
    private Document doc;
    /**
     * Title of the downloaded page. onPostExecute and restoreValuesFromSite both split it on
     * "[DNAS]" by position.
     */
    private String txtTitle;
    /**
     * Key code taken from index 1 of the page title. The value "off" is tested in onPostExecute
     * and makes any typed key invalid.
     */
    private String currentKeyCode = "off";
    /**
     * The Site* fields hold one parsed copy of the page title, filled by restoreValuesFromSite and
     * read back from there into shared preferences.
     */
    private String SiteKeyCode;
    private String SiteDate;
    private String SiteTime;
    private String SiteProfileName;
    private  Boolean SiteContorCodingActive;
    private  Boolean SiteContorOtherActive;
    private int SiteYearsCoding;
    private int SiteMonthsCoding;
    private int SiteDaysCoding;
    private int SiteHoursCoding;
    private int SiteMinutesCoding;
    private int SiteSecondsCoding;
    private int SiteYearsOther;
    private int SiteMonthsOther;
    private int SiteDaysOther;
    private int SiteHoursOther;
    private int SiteMinutesOther;
    private int SiteSecondsOther;

    private int siteYearsCoding, siteMonthsCoding,siteDaysCoding,siteHoursCoding,siteMinutesCoding,siteSecondsCoding;
    private int siteYearsOther, siteMonthsOther,siteDaysOther,siteHoursOther,siteMinutesOther,siteSecondsOther;
    private String siteProfileName;


    MainActivity objMain;

    private Button btnBack, btnRestoreDefaulSettings, btnKeyCodeRequest, btnRestore, btnBeforeUninstall;

    private  TextView btnChangeProfileName;
    private  EditText editTextProfileName, editTextKeyCode;
    private ImageView imgCancelProfileName;
    private Switch switchTimeDate;
    private Spinner spinnerLanguage;
    private LinearLayout viewMeu;

    /**
     * Language code. It is replaced by the intent extra in onCreate and then set by the spinner,
     * where position 0 gives "en" and position 1 gives "ro".
     */
    private String limba = "en";
    /**
     * Mirrors the date/time switch. The switch listener and onCreate keep the two equal, and the
     * value is sent back to MainActivity on every exit.
     */
    private boolean bShowDateTime=false;
    /**
     * sProfileName is always stored uppercase through setSprofileName. sTemp keeps the field's
     * text from the moment editing starts, so the cancel icon can put it back.
     */
    private String sProfileName, sTemp = "";

    /**
     * Title, message and icon for dialogInfoWarning. Callers must set all three through the
     * setters before showing the dialog, because the dialog only reads them.
     */
    private String infoWarnMessage = "";
    private String infoWarnTitle = "";
    private int infoWarnImage;

    private Context context;
    /**
     * Resources of the locale-wrapped context from LocaleHelper. Every visible string is taken
     * from here so it follows limba, not the activity's own configuration.
     */
    private Resources resTranslate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //limba aleasa de user it's primita din Main activity
        limba = getIntent().getStringExtra("sLimba_SETTINGS");

        // The language extra is read before the title is set so the title already uses the chosen
        // language. It must be present, because it is compared with equals further down.
        context = LocaleHelper.setLocale(SettingsActivity.this, limba);
        resTranslate = context.getResources();
        setTitle(resTranslate.getString(R.string.titleSettingsActivity));

        objMain = new MainActivity();

        btnBack = findViewById(R.id.btnBack);
        btnRestoreDefaulSettings = findViewById(R.id.btnRestoreDefaulSettings);
        switchTimeDate = findViewById(R.id.switchTimeDate);
        imgCancelProfileName = findViewById(R.id.imgCancelProfileName);
        btnChangeProfileName = findViewById(R.id.btnChangeProfileName);
        editTextProfileName = findViewById(R.id.editTextProfileName);
        btnKeyCodeRequest = findViewById(R.id.btnKeyCodeRequest);
        btnRestore = findViewById(R.id.btnRestore);
        editTextKeyCode = findViewById(R.id.editTextKeyCode);
        viewMeu = findViewById(R.id.viewMeu);
        btnBeforeUninstall = findViewById(R.id.btnBeforeUninstall);

        // Runs on user toggles and also when onCreate or the restore-defaults dialog calls
        // setChecked with a different state. Both branches close the keyboard through viewMeu's
        // click handler and copy the state into bShowDateTime.
        switchTimeDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                //daca sunt pe ON
                if(switchTimeDate.isChecked()) {
                    // apasa pe view pentru a inchide tastatura este cazul
                    viewMeu.performClick();

                    bShowDateTime=true;
                }

                //daca sunt pe OFF
                if(!switchTimeDate.isChecked()) {
                    // apasa pe view pentru a inchide tastatura
                    viewMeu.performClick();

                    bShowDateTime=false;
                }

            }
        });

        //tastatura soft ramane ascunsa la deschiderea ecranului
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        //SPINNER
        List<String> categories = new ArrayList<>();
        // The order of this list matters: index 0 must stay English and index 1 Romanian, because
        // onItemSelected and the setSelection calls below map positions to "en" and "ro".
        categories.add("\uD83C\uDDFA\uD83C\uDDF8  "+resTranslate.getString(R.string.English));
        categories.add("\uD83C\uDDF7\uD83C\uDDF4  "+resTranslate.getString(R.string.Romanian));

        spinnerLanguage = findViewById(R.id.spinnerLanguage);

        // The same item layout serves both the closed spinner and its drop-down rows.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_meu, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_meu);
        spinnerLanguage.setAdapter(dataAdapter);
        spinnerLanguage.setOnItemSelectedListener(SettingsActivity.this);

        //setez spinner-ul pe ce limba aleasa initial
        // notez ca apelul onItemSelected se face automat la setSelection()
        if (limba.equals("en")) {
            // Any language code other than "en" or "ro" leaves the spinner at its default
            // position.
            spinnerLanguage.setSelection(0);
        }
        if (limba.equals("ro")) {
            spinnerLanguage.setSelection(1);
        }

        // Returning false lets the touch continue, so the drop-down still opens after the keyboard
        // is closed.
        spinnerLanguage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // inchide tastatura la atingerea spinner-ului
                viewMeu.performClick();

                return false;
            }
        });



        // Uppercases the layout's initial text. The intent's profile name replaces it a few lines
        // below.
        sTemp = editTextProfileName.getText().toString().trim().toUpperCase();
        editTextProfileName.setText(sTemp);

        // preiau valori salvate din main activity

        bShowDateTime = getIntent().getBooleanExtra("bShowTimeDate_SETTINGS", bShowDateTime);

        // The extra must be non-null, because setSprofileName calls toUpperCase on it.
        setSprofileName(getIntent().getStringExtra("sProfileName_SETTINGS"));
        editTextProfileName.setText(getSprofileName());
        // limba deja facut mai sus pentru is un preloader pentru setTitle
        limba = getIntent().getStringExtra("sLimba_SETTINGS");


        // daca primesc true, pun switch ON
        if (bShowDateTime){
            // After these four checks the switch and bShowDateTime always agree. setChecked also
            // fires the listener above when it changes the state.
            switchTimeDate.setChecked(true);
        }
        // daca primesc false, pun switch OFF
        if (!bShowDateTime){
            switchTimeDate.setChecked(false);
        }

        // daca sunt pe switch ON, inseamna bShowDateTime = TRUE
        if(switchTimeDate.isChecked()) {
            bShowDateTime=true;
        }

        // verific daca sunt pe switch OFF
        if(!switchTimeDate.isChecked()) {
            bShowDateTime=false;
        }

        //inchidere tastatura daca s-a apasat oriunde altundeva pe layout
        viewMeu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // inchide tastatura la apasarea oriunde pe view-ul
                inchideTastatura(view);

                // Clearing focus keeps the key-code field from holding focus once the keyboard is
                // hidden. Other controls call viewMeu.performClick() to reuse this handler.
                editTextKeyCode.clearFocus();

            }
        });

        //SCHIMBARE NUME PROFIL
        btnChangeProfileName.setOnClickListener(new View.OnClickListener() {
            // The button works as a two-state toggle, and its current state is read from its own
            // localized label. "Change" enters editing and "save" validates and stores. This works
            // only because traduceriInitialeXML_SETTINGS and this handler set the label from the
            // same resTranslate strings.
            @Override
            public void onClick(View view) {

                if (btnChangeProfileName.getText().toString().trim().equals(resTranslate.getString(R.string.ChangeProfileName))){ // daca textul de input meu este

                    // retin numele dinainte de editare
                    sTemp = editTextProfileName.getText().toString().trim();

                    // Editing mode enables the field, puts the cursor at its end, shows the X icon
                    // and relabels the button. It then asks for the keyboard, takes focus and
                    // selects all the text so typing replaces the old name.
                    editTextProfileName.setEnabled(true);
                    editTextProfileName.setSelection(editTextProfileName.length());

                    //arata iconita cu X
                    imgCancelProfileName.setVisibility(View.VISIBLE);
                    //butonul devine Save
                    btnChangeProfileName.setText(resTranslate.getString(R.string.SaveProfileName));

                    InputMethodManager inputmgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_IMPLICIT is a soft request, so the system may decline to show the
                    // keyboard.
                    inputmgr.showSoftInput(editTextProfileName, InputMethodManager.SHOW_IMPLICIT);

                    editTextProfileName.requestFocus(); // pentru a avea cursorul in casuta editabila
                    editTextProfileName.selectAll();    // selecteaza tot textul sa fie highlightat


                }

                else if(btnChangeProfileName.getText().toString().trim().equals(resTranslate.getString(R.string.SaveProfileName))){ // daca textul de input meu este

                    // Empty and shorter-than-3 names keep edit mode active so the user can correct
                    // them. The length is that of the trimmed name, so "   " counts as empty.
                    if(editTextProfileName.getText().toString().trim().length()==0) {
                        inchideTastatura(view);
                        setImagine(R.drawable.iconita_warning);
                        setInfoWarnTitle(resTranslate.getString(R.string.WarningTitle));
                        setInfoWarnMessage(resTranslate.getString(R.string.WarnText_empty));
                        dialogInfoWarning();
                        editTextProfileName.requestFocus(); // pentru a avea cursorul in casuta editabila
                        editTextProfileName.selectAll();    // selecteaza tot textul sa fie highlightat

                    }

                    //daca e sub 3 caractere
                    else
                        if(editTextProfileName.getText().toString().trim().length()<3) {
                        // For example "ab" has length 2 and lands here, while "abc" passes on to
                        // the comparison with sTemp.
                        inchideTastatura(view);
                        setImagine(R.drawable.iconita_warning);
                        setInfoWarnTitle(resTranslate.getString(R.string.WarningTitle));
                        setInfoWarnMessage(resTranslate.getString(R.string.WarnText_toShort));
                        dialogInfoWarning();
                        editTextProfileName.requestFocus(); // pentru a avea cursorul in casuta editabila
                        editTextProfileName.selectAll();    // selecteaza tot textul sa fie highlightat

                    }

                    else

                        // se compara cu numele dinainte de editare
                        if (editTextProfileName.getText().toString().trim().equals(sTemp)){
                            // The comparison is case-sensitive. If sTemp is "JOHN" and the user
                            // types "john", this branch is skipped and the success toast shows,
                            // though setSprofileName stores "JOHN" again.
                            inchideTastatura(view);

                        // GONE removes the X icon from the layout. The cancel handler instead uses
                        // INVISIBLE, which keeps its space.
                        imgCancelProfileName.setVisibility(View.GONE);
                        editTextProfileName.setEnabled(false);
                        editTextProfileName.setSelection(0);
                        btnChangeProfileName.setText(resTranslate.getString(R.string.ChangeProfileName));
                        //setez variabila cu cea editata
                        setSprofileName(editTextProfileName.getText().toString().trim());

                        Toast.makeText(getApplicationContext(), resTranslate.getString(R.string.NothingChanged),Toast.LENGTH_SHORT).show();
                    }

                    else{
                        // Saving a new name leaves editing mode the same way as the unchanged
                        // case. The uppercase name goes to sProfileName, and MainActivity only
                        // receives it through the extras when this screen is left.
                        inchideTastatura(view);

                        imgCancelProfileName.setVisibility(View.GONE);
                        editTextProfileName.setEnabled(false);
                        editTextProfileName.setSelection(0);

                        //scrii peste semnul disket
                        btnChangeProfileName.setText(resTranslate.getString(R.string.ChangeProfileName));

                        //setez variabila cu cea editata
                        setSprofileName(editTextProfileName.getText().toString().trim());

                        Toast.makeText(getApplicationContext(), resTranslate.getString(R.string.ProfileNameChangedSuccessfuly),Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });




        //anulare editare nume profil de pe butonul x
        imgCancelProfileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancelling ends editing and puts back sTemp, the text captured when the change
                // button was pressed, so any typed text is discarded.
                editTextProfileName.setEnabled(false);

                //scrii peste semnul disket
                btnChangeProfileName.setText(resTranslate.getString(R.string.ChangeProfileName));
                //ascunde iconita cu X
                imgCancelProfileName.setVisibility(View.INVISIBLE);

                //variabila temp care a fost setata inainte de apasare button
                //se scrie in profile name
                editTextProfileName.setText(sTemp);

                inchideTastatura(view);

            }
        });



        btnKeyCodeRequest.setOnClickListener(new View.OnClickListener() {
            // Builds an email with ACTION_SENDTO and a bare "mailto:" URI, so only email apps can
            // match. The recipients, subject and body travel as extras.
            @Override
            public void onClick(View view) {
                // apasare view forteaza inchidere tastatura daca este deschisa
                viewMeu.performClick();

                //data calendaristica
                CharSequence date = DateFormat.format("dd.MM.yyyy HH:mm:ss", new Date().getTime());

                // The "sent on" label comes from getString, not resTranslate, so it follows the
                // activity's own locale. The timestamp uses the device's current time in the
                // pattern shown above.
                String messageSentOn = getString(R.string.RequestSentOn) + " "+ date.toString();

                // The six blank lines keep the sent-on line well apart from the localized body
                // text.
                String sMessage = resTranslate.getString(R.string.MessageMail) + "\n\n\n\n\n\n" + messageSentOn;
                String sTitle = resTranslate.getString(R.string.TitleMail);

                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setData(Uri.parse("mailto:"));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, sTitle);
                mailIntent.putExtra(Intent.EXTRA_TEXT, sMessage);
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"owner@mail.example"});
                mailIntent.putExtra(Intent.EXTRA_CC, new String[]{"developer@mail.example"});

                // With no app able to handle the intent, nothing starts and no message is shown.
                // The check avoids the ActivityNotFoundException that startActivity would throw.
                if (mailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mailIntent);
                }


            }

        });



        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //apasare view forteaza inchidere tastatura daca este deschisa
                viewMeu.performClick();

                // Only an exactly empty field is rejected here. Text made only of spaces goes on
                // to the network check.
                if(editTextKeyCode.getText().toString().equals("")){
                    Toast.makeText(SettingsActivity.this, resTranslate.getString(R.string.InsertKeyCode), Toast.LENGTH_SHORT).show();
                }
                else{

                    if(isNETOnline()){
                        // A new task object is made on each click because an AsyncTask instance
                        // can be executed only once.
                        new RestoreUninstalledSession().execute();
                    }

                    else{
                        setImagine(R.drawable.iconita_warning);
                        setInfoWarnTitle(resTranslate.getString(R.string.NoInternetTitle));
                        setInfoWarnMessage(resTranslate.getString(R.string.NoInternetText));
                        dialogInfoWarning();
                    }

                }

            }
        });

        btnBeforeUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //apasare view forteaza inchidere tastatura daca este deschisa
                viewMeu.performClick();

                // The keyboard is closed first so it does not sit over the dialog.
                dialogBeforeUninstall();

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the exit path of the system back key, so the current choices always
                // return to MainActivity.
                onBackPressed();
            }
        });



        //RESTAURARE SETARI
        btnRestoreDefaulSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Yes and No in the dialog act later. Here the dialog opens and the keyboard is
                // closed at once.
                dialogRestoreDefaultSettings();

                //apasare view forteaza inchidere tastatura daca este deschisa
                viewMeu.performClick();
            }
        });

    }


    public void inchideTastatura(View view){
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view attached to this window gives a usable token. The flags value 0 hides the
        // keyboard without conditions.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onBackPressed() {
        // Returns by starting a fresh MainActivity that carries the current choices as extras,
        // then finishing this screen, instead of just popping back to the earlier instance.
        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
        intent.putExtra("showDateTime_MAIN", bShowDateTime);
        intent.putExtra("sProfileName_MAIN", getSprofileName());
        intent.putExtra("sLimba_MAIN", limba);
        startActivity(intent);
        finish();
    }



    /**
     * Shows a modal message built from infoWarnTitle, infoWarnMessage and infoWarnImage. Since it
     * is not cancelable, only the OK button closes it.
     */
    public void dialogInfoWarning() {
        final Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_warning);
        dialog.setCancelable(false);


            TextView dialogTitlu = dialog.findViewById(R.id.dialogTitlu);
            dialogTitlu.setText(getInfoWarnTitle());

            TextView dialogTxtContinut = dialog.findViewById(R.id.dialogTxtContinut);
            dialogTxtContinut.setText(getInfoWarnMessage());

            ImageView dialogImagine = dialog.findViewById(R.id.dialogImagine);
            dialogImagine.setImageResource(getImagine());

            Button dialogBtnOK = dialog.findViewById(R.id.dialogBtnOK);
            dialogBtnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

        dialog.show();

    }


    /**
     * Shows a non-cancelable progress dialog while the restored data settles. It then leaves for
     * MainActivity with the same extras as onBackPressed.
     */
    public void dialogRestoring() {

        final Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_restoring);
        dialog.setCancelable(false);

        TextView dialogTxtContinut = dialog.findViewById(R.id.dialogTxtContinut);
        dialogTxtContinut.setText(resTranslate.getString(R.string.RestoringNow));

        final TextView dialogTxtContinut2 = dialog.findViewById(R.id.dialogTxtContinut2);


        // Adds one dot every 666 ms starting at once, so about six dots are shown before timer2
        // fires at 3666 ms; timer2 cancels it, and itself, when it dismisses the dialog.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            String simbol="";
            @Override
            public void run() {
                simbol=simbol+"\uD83D\uDD35  ";
                // TimerTask runs on the timer's own background thread, so the text update is
                // posted to the UI thread. simbol lives in the task and grows by one symbol each
                // tick.
                SettingsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogTxtContinut2.setText(simbol);
                    }
                });



            }
        }, 0, 666);
        // fara intarziere, ruleaza la fiecare 666 mlsec.


        // restaurare
        Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs once on timer2's thread. Cancelling both timers stops further ticks from
                // updating the dismissed dialog. The restored profile name now held in
                // sProfileName travels in the extras.
                dialog.dismiss();
                timer.cancel();
                timer2.cancel();

                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                intent.putExtra("showDateTime_MAIN", bShowDateTime);
                intent.putExtra("sProfileName_MAIN", getSprofileName());
                intent.putExtra("sLimba_MAIN", limba);
                startActivity(intent);
                finish();



            }
        }, 3666  );
        // ruleaza o singura data, dupa 3666 mlsec.

        dialog.show();

    }



    /**
     * Asks for confirmation and on Yes resets the switch to on, the language to English and the
     * profile name to a placeholder. Nothing is written to storage here; the values reach
     * MainActivity only through the exit extras.
     */
    public void dialogRestoreDefaultSettings() {

        final Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_restore_default_settings);


        TextView dialog_titlul = dialog.findViewById(R.id.dialog_titlul);
        dialog_titlul.setText(resTranslate.getString(R.string.dialogRestoreTitle));

        TextView dialog_txtContinut = dialog.findViewById(R.id.dialog_txtContinut);
        dialog_txtContinut.setText(resTranslate.getString(R.string.dialogRestoreMessage)+"\n\n"+resTranslate.getString(R.string.areYouSure));

        dialog.setCancelable(false);

        ImageView dialog_imagine = dialog.findViewById(R.id.dialog_imagine);
        dialog_imagine.setImageResource(R.drawable.iconita_restore);

        Button dialog_btnYES = dialog.findViewById(R.id.dialog_btnYES);
        dialog_btnYES.setText(resTranslate.getString(R.string.Yes));
        dialog_btnYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ///RESTAURARE SETARI
                switchTimeDate.setChecked(true);    //on
                spinnerLanguage.setSelection(0);    //engleza
                limba = "en";
                // resTranslate is not rebuilt, so this screen keeps its current language for its
                // own texts until it is created again.
                editTextProfileName.setText("---------------");
                setSprofileName("---------------");

                Toast.makeText(getApplicationContext(), resTranslate.getString(R.string.toastRestored),Toast.LENGTH_SHORT).show();


                dialog.dismiss();
            }
        });

        Button dialog_btnNO = dialog.findViewById(R.id.dialog_btnNO);
        dialog_btnNO.setText(resTranslate.getString(R.string.No));
        dialog_btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        parent.getItemAtPosition(position);

        // aici se stocheaza variabila limba in functie de schimbarea itemului din Spiner
        if(position==0)
            limba="en";
        if(position==1)
            limba="ro";

    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //in aceasta functie interceptez INAINTE DE CREARE LAYOUT-ULUI si setez
    // limba prin LocaleHelper
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before any resources are loaded, so the activity starts with the
        // locale LocaleHelper reports.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    // pe ON RESUME pun traducerile
    @Override
    protected void onResume() {
        // Because the texts are reapplied on every resume, the profile button is also reset to its
        // change label each time.
        super.onResume();

        // traduc textele din xml
        traduceriInitialeXML_SETTINGS();



    }

    public void setInfoWarnMessage(String message){
        infoWarnMessage=message;
    }

    public void setInfoWarnTitle(String title){
        infoWarnTitle=title;
    }

    public void setImagine(int imagine){
        infoWarnImage=imagine;
    }

    /**
     * Uppercases with the default locale. profileName must be non-null.
     */
    public void setSprofileName(String profileName){
            sProfileName = profileName.toUpperCase();
    }

    public String getInfoWarnMessage(){
        return infoWarnMessage;
    }

    public String getInfoWarnTitle(){
        return infoWarnTitle;
    }

    public int getImagine(){
        return infoWarnImage;
    }

    /**
     * Uppercases again, which does not change a value already stored through setSprofileName.
     */
    public String getSprofileName(){
            return sProfileName.toUpperCase();
    }


    public Document getDoc() {
        return doc;
    }

    public void setDoc(Document doc) {
        this.doc = doc;
    }

    public String getTxtTitle() {
        return txtTitle;
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle = txtTitle;
    }

    public String getCurrentKeyCode() {
        return currentKeyCode;
    }

    public void setCurrentKeyCode(String currentKeyCode) {
        this.currentKeyCode = currentKeyCode;
    }

    public String getSiteKeyCode() {
        return SiteKeyCode;
    }

    public void setSiteKeyCode(String siteKeyCode) {
        this.SiteKeyCode = siteKeyCode;
    }

    public String getSiteDate() {
        return SiteDate;
    }

    public void setSiteDate(String siteDate) {
        this.SiteDate = siteDate;
    }

    public String getSiteTime() {
        return SiteTime;
    }

    public void setSiteTime(String siteTime) {
        this.SiteTime = siteTime;
    }


    public Boolean getSiteContorCodingActive() {
        return SiteContorCodingActive;
    }

    public void setSiteContorCodingActive(Boolean siteContorCodingActive) {
        this.SiteContorCodingActive = siteContorCodingActive;
    }

    public Boolean getSiteContorOtherActive() {
        return SiteContorOtherActive;
    }

    public void setSiteContorOtherActive(Boolean siteContorOtherActive) {
        this.SiteContorOtherActive = siteContorOtherActive;
    }




    public String getSiteProfileName() {
        return SiteProfileName;
    }

    public void setSiteProfileName(String siteProfileName) {
        this.SiteProfileName = siteProfileName;
    }



    public int getSiteYearsCoding() {
        return SiteYearsCoding;
    }

    public void setSiteYearsCoding(int siteYearsCoding) {
        this.SiteYearsCoding = siteYearsCoding;
    }

    public int getSiteMonthsCoding() {
        return SiteMonthsCoding;
    }

    public void setSiteMonthsCoding(int siteMonthsCoding) {
        this.SiteMonthsCoding = siteMonthsCoding;
    }

    public int getSiteDaysCoding() {
        return SiteDaysCoding;
    }

    public void setSiteDaysCoding(int siteDaysCoding) {
        this.SiteDaysCoding = siteDaysCoding;
    }

    public int getSiteHoursCoding() {
        return SiteHoursCoding;
    }

    public void setSiteHoursCoding(int siteHoursCoding) {
        this.SiteHoursCoding = siteHoursCoding;
    }

    public int getSiteMinutesCoding() {
        return SiteMinutesCoding;
    }

    public void setSiteMinutesCoding(int siteMinutesCoding) {
        this.SiteMinutesCoding = siteMinutesCoding;
    }

    public int getSiteSecondsCoding() {
        return SiteSecondsCoding;
    }

    public void setSiteSecondsCoding(int siteSecondsCoding) {
        this.SiteSecondsCoding = siteSecondsCoding;
    }


    public int getSiteYearsOther() {
        return SiteYearsOther;
    }

    public void setSiteYearsOther(int siteYearsOther) {
        this.SiteYearsOther = siteYearsOther;
    }

    public int getSiteMonthsOther() {
        return SiteMonthsOther;
    }

    public void setSiteMonthsOther(int siteMonthsOther) {
        this.SiteMonthsOther = siteMonthsOther;
    }

    public int getSiteDaysOther() {
        return SiteDaysOther;
    }

    public void setSiteDaysOther(int siteDaysOther) {
        this.SiteDaysOther = siteDaysOther;
    }

    public int getSiteHoursOther() {
        return SiteHoursOther;
    }

    public void setSiteHoursOther(int siteHoursOther) {
        this.SiteHoursOther = siteHoursOther;
    }

    public int getSiteMinutesOther() {
        return SiteMinutesOther;
    }

    public void setSiteMinutesOther(int siteMinutesOther) {
        this.SiteMinutesOther = siteMinutesOther;
    }

    public int getSiteSecondsOther() {
        return SiteSecondsOther;
    }

    public void setSiteSecondsOther(int siteSecondsOther) {
        this.SiteSecondsOther = siteSecondsOther;
    }

    /**
     * Needs a title with at least 19 "[DNAS]"-separated fields, for indexes 0 to 18.
     * Integer.valueOf throws NumberFormatException on any non-numeric counter field.
     * Boolean.valueOf gives true only for "true" in any case and false otherwise. String.split
     * drops trailing empty fields, so "x[DNAS]y[DNAS]" splits into just ["x", "y"]. The profile
     * name is kept in sProfileName, not in the preferences.
     */
    public void restoreValuesFromSite(){
        //txtTitle poate fi "ok[DNAS]keycode[DNAS]date[DNAS]etc
        String[] DNAS = txtTitle.split("\\[DNAS\\]");

            //ca sa ajung in DNAS de la indixe 1, trebuie sa ignor primul dnas oK !

            //keycode
            this.setSiteKeyCode(DNAS[1]);

            //data
            this.setSiteDate(DNAS[2]);

            //time
            this.setSiteTime(DNAS[3]);

            //coding true sau false
            this.setSiteContorCodingActive(Boolean.valueOf(DNAS[4]));

            //other true sau false
            this.setSiteContorOtherActive(Boolean.valueOf(DNAS[5]));

            //profileName
            this.setSiteProfileName(DNAS[6]);

            //years coding
            this.setSiteYearsCoding(Integer.valueOf(DNAS[7]));

            //months coding
            this.setSiteMonthsCoding(Integer.valueOf(DNAS[8]));

            //days coding
            this.setSiteDaysCoding(Integer.valueOf(DNAS[9]));

            //hous coding
            this.setSiteHoursCoding(Integer.valueOf(DNAS[10]));

            //minutes coding
            this.setSiteMinutesCoding(Integer.valueOf(DNAS[11]));

            //seconds coding
            this.setSiteSecondsCoding(Integer.valueOf(DNAS[12]));

            //years other
            this.setSiteYearsOther(Integer.valueOf(DNAS[13]));

            //months other
            this.setSiteMonthsOther(Integer.valueOf(DNAS[14]));

            //days other
            this.setSiteDaysOther(Integer.valueOf(DNAS[15]));

            //hours other
            this.setSiteHoursOther(Integer.valueOf(DNAS[16]));

            //minutes other
            this.setSiteMinutesOther(Integer.valueOf(DNAS[17]));

            //seconds other
            this.setSiteSecondsOther(Integer.valueOf(DNAS[18]));

            // RESTAURARE SETARI
            // Shared Pref - Write

            SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",MODE_PRIVATE);


            // The editor collects all changes and writes nothing until commit below.
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putString("sDateCandSaInceput", this.getSiteDate());

            editor.putString("sTimeCandSaInceput", this.getSiteTime());

            // putBoolean unboxes the Boolean fields. They are never null here, because
            // Boolean.valueOf always returns a value.
            editor.putBoolean("contorCodingActive", this.getSiteContorCodingActive());

            editor.putBoolean("contorOtherActive", this.getSiteContorOtherActive());

            // RESTAURARE PROFILE NAME
            this.setSprofileName(this.getSiteProfileName());

            //RESTAURARE CONTOARELOR CODIG

            editor.putInt("iYearsCoding", this.getSiteYearsCoding());

            editor.putInt("iMonthsCoding", this.getSiteMonthsCoding());

            editor.putInt("iDaysCoding", this.getSiteDaysCoding());

            editor.putInt("iHoursCoding", this.getSiteHoursCoding());

            editor.putInt("iMinutesCoding", this.getSiteMinutesCoding());

            editor.putInt("iSecondsCoding", this.getSiteSecondsCoding());

            //RESTAURARE CONTOARELOR OTHER

            editor.putInt("iYearsOther", this.getSiteYearsOther());

            editor.putInt("iMonthsOther", this.getSiteMonthsOther());

            editor.putInt("iDaysOther", this.getSiteDaysOther());

            editor.putInt("iHoursOther", this.getSiteHoursOther());

            editor.putInt("iMinutesOther", this.getSiteMinutesOther());

            editor.putInt("iSecondsOther", this.getSiteSecondsOther());

            // commit writes at once on the calling thread, which is the UI thread when called from
            // onPostExecute. The preferences are therefore stored before dialogRestoring restarts
            // MainActivity.
            editor.commit();

        }


    /**
     * getActiveNetworkInfo returns null when there is no default network. isConnectedOrConnecting
     * also counts a network that is still connecting as online.
     */
    public boolean isNETOnline() {
        boolean bResult = false;
        ConnectivityManager cn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = cn.getActiveNetworkInfo();
        if (nf != null && nf.isConnectedOrConnecting()) {
            bResult = true;
        }

        return bResult;
    }




    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread. The two share
     * only the doc and txtTitle fields of the activity. A failed fetch leaves txtTitle holding its
     * earlier value, and the null check on doc keeps that value from being used.
     */
    public class RestoreUninstalledSession extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {


                // Jsoup.get blocks until the page is downloaded or an IOException is thrown; on
                // failure doc is cleared, so no page from an earlier attempt is compared.
                doc= Jsoup.connect(System.getProperty("restore.url", "https://restore.example/session/")).get();
                setDoc(doc);

                    // Jsoup's title() returns the text of the page's title element, or an empty
                    // string when there is none, which fails the "[DNAS]" check.
                    setTxtTitle(doc.title());



            } catch (IOException e) {
                e.printStackTrace();
                setDoc(null);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // doc is null when the fetch threw; a title without "[DNAS]", such as an error or
            // maintenance page, is no restore page either. In both cases nothing is compared.
            if(getDoc() !=null && txtTitle.contains("[DNAS]")){

                // The page title is expected as fields joined by "[DNAS]", with index 0 a leading
                // marker, index 1 the current key code, 4 and 5 the coding/other active flags.
                String[] DNAS = txtTitle.split("\\[DNAS\\]");

                  // Index 1 is the server's current key code. It is stored in the field so the
                  // later checks read the same value.
                  setCurrentKeyCode(DNAS[1]);

                    System.out.println("TAG: current keycode received");

                    // daca keyCode valid este preluat off de pe site
                    if(getCurrentKeyCode().equals("off")){
                            // The early return skips the mismatch check at the end, so only one
                            // invalid-key toast is shown.
                            Toast.makeText(SettingsActivity.this, resTranslate.getString(R.string.InvalidKeyCode), Toast.LENGTH_SHORT).show();
                            return;
                    }

                    else

                        if(editTextKeyCode.getText().toString().equals(getCurrentKeyCode())){
                            System.out.println("TAG: merge...");

                            SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",MODE_PRIVATE);

                            // Local counter flags saved by the main screen. A missing key reads as
                            // false.
                            final Boolean contorCodingActive = sharedPref.getBoolean("contorCodingActive", false);
                            final Boolean contorOtherActive = sharedPref.getBoolean("contorOtherActive", false);

                            // With both local counters inactive, nothing is restored. Server field
                            // 4 set to "true" shows the coding message, otherwise field 5 set to
                            // "true" shows the other message, otherwise no dialog appears.
                            if(contorCodingActive==false && contorOtherActive==false){

                                if(DNAS[4].equals("true") && contorCodingActive == false){
                                    setImagine(R.drawable.iconita_warning);
                                    setInfoWarnTitle(resTranslate.getString(R.string.ValidKeyCodeTitle));
                                    setInfoWarnMessage(resTranslate.getString(R.string.CodingKeyCodeTEXT));
                                    dialogInfoWarning();

                                }

                                else
                                    if(DNAS[5].equals("true") && contorOtherActive == false){
                                        setImagine(R.drawable.iconita_warning);
                                        setInfoWarnTitle(resTranslate.getString(R.string.ValidKeyCodeTitle));
                                        setInfoWarnMessage(resTranslate.getString(R.string.OtherKeyCodeTEXT));
                                        dialogInfoWarning();
                                    }
                            }


                            else

                                 if(contorCodingActive==true || contorOtherActive==true){

                                    // Reached whenever at least one local counter is active.
                                    // Example: local coding true and other false, with server
                                    // fields 4 and 5 "true" and "false". The first test fails
                                    // because the local flag is true, the second matches, and the
                                    // session is restored. With local coding false and other true,
                                    // and server fields "false" and "true", the fourth test
                                    // restores instead.
                                    if(DNAS[4].equals("true") && contorCodingActive == false){
                                        setImagine(R.drawable.iconita_warning);
                                        setInfoWarnTitle(resTranslate.getString(R.string.ValidKeyCodeTitle));
                                        setInfoWarnMessage(resTranslate.getString(R.string.CodingKeyCodeTEXT));
                                        dialogInfoWarning();

                                    }

                                    else
                                        if(DNAS[4].equals("true") && contorCodingActive == true){
                                             // The field is cleared before restoring; the return
                                             // skips the mismatch check at the end of this method.
                                             editTextKeyCode.setText("");
                                             // Preferences are written before the dialog, so
                                             // MainActivity reads restored values when
                                             // dialogRestoring restarts it 3666 ms later.
                                             restoreValuesFromSite();
                                            dialogRestoring();
                                            return;

                                        }

                                        else

                                            if(DNAS[5].equals("true") && contorOtherActive == false){
                                                setImagine(R.drawable.iconita_warning);
                                                setInfoWarnTitle(resTranslate.getString(R.string.ValidKeyCodeTitle));
                                                setInfoWarnMessage(resTranslate.getString(R.string.OtherKeyCodeTEXT));
                                                dialogInfoWarning();
                                            }

                                            else
                                                if(DNAS[5].equals("true") && contorOtherActive == true){
                                                    editTextKeyCode.setText("");
                                                    restoreValuesFromSite();
                                                    dialogRestoring();
                                                    return;
                                                }

                            }

                    }

                    // This check also runs after the branches above, except a successful restore, so
                    // it fires whenever the typed text differs from the server's key code.
                    if(editTextKeyCode.getText().toString().equals(getCurrentKeyCode())==false){
                        // When the key matched and a warning or no dialog was shown, this
                        // condition is false, so no toast follows.
                        Toast.makeText(SettingsActivity.this, resTranslate.getString(R.string.InvalidKeyCode), Toast.LENGTH_SHORT).show();
                        System.out.println("TAG: este pe off");
                    }
            }

            else{ System.out.println("Server is not online"); }


        }
    }

    /**
     * Shows a non-cancelable notice in two text parts joined by a blank line, closed only by its
     * OK button.
     */
    public void dialogBeforeUninstall() {

        final Dialog dialogMeu = new Dialog(SettingsActivity.this);
        dialogMeu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMeu.setContentView(R.layout.dialog_before_uninstall);
        dialogMeu.setCancelable(false);

        TextView dialogTitlu = dialogMeu.findViewById(R.id.dialogTitlu);
        dialogTitlu.setText(resTranslate.getString(R.string.BeforeUninstall));

        TextView dialogTxtContinut = dialogMeu.findViewById(R.id.dialogTxtContinut);
        dialogTxtContinut.setText(resTranslate.getString(R.string.dialogBeforeUninstallTEXT)+"\n");


        TextView dialogTxtContinut2 = dialogMeu.findViewById(R.id.dialogTxtContinut2);
        dialogTxtContinut2.setText("\n"+resTranslate.getString(R.string.dialogBeforeUninstallTEXT2));

        Button dialogBtnOK = dialogMeu.findViewById(R.id.dialogBtnOK);
        dialogBtnOK.setText(resTranslate.getString(R.string.OK));
        dialogBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMeu.dismiss();
            }
        });

        dialogMeu.show();

    }

    // traducerile initiale din xml, cele in functie de resurse locale !
    public void traduceriInitialeXML_SETTINGS(){

        // Every label comes from resTranslate, so the screen follows the chosen language rather
        // than the system locale. The change-profile label set here must match the text the
        // profile button handler compares against.
        btnBack.setText(resTranslate.getString(R.string.Back));
        switchTimeDate.setText(resTranslate.getString(R.string.ShowCurrentDateTime));
        btnChangeProfileName.setText(resTranslate.getString(R.string.ChangeProfileName));
        TextView tvHeaderSpinner = findViewById(R.id.lblSelectLanguage);
        tvHeaderSpinner.setText(resTranslate.getString(R.string.SelectLanguage));
        btnRestoreDefaulSettings.setText(resTranslate.getString(R.string.RestoreDefaultSettings));
        btnKeyCodeRequest.setText(resTranslate.getString(R.string.KeyCodeRequest));
        btnRestore.setText(resTranslate.getString(R.string.Restore));
        editTextKeyCode.setHint(resTranslate.getString(R.string.ReceivedKeyCodeHere));
        btnBeforeUninstall.setText(resTranslate.getString(R.string.BeforeUninstall));

    }
}
