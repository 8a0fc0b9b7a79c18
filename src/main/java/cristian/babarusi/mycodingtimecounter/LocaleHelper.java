package cristian.babarusi.mycodingtimecounter;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose Resources read the strings of one language: the one handed in, or the one
 * MainActivity saves under LIMBA.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        String limba = context.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE).getString(MainActivity.LIMBA, "en");
        return setLocale(context, limba);
    }

    public static Context setLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
