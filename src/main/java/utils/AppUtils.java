package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import constants.AppConstants;
import dialog.ChannelSelectDialog;
import http.HttpClient;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SplashActivity;
import lantevik.welmetro.activity.UI.OneUIActivity;
import lantevik.welmetro.activity.UI.MovieUIActivity;
import lantevik.welmetro.activity.UI.GlossyActivity;
import lantevik.welmetro.activity.UI.BlackPantherActivity;
import lantevik.welmetro.activity.UI.PlaylistActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared helpers: HTTP posts through the shared client, device checks, text formats, the
 * parental lock check, the home key and the start-up routing.
 */
public final class AppUtils {

    public static int themeBackground = R.drawable.bg_main;

    /**
     * Posts the body to the URL, with the saved agent name as User-Agent when one is set, and
     * returns the reply text, or "" on any failure.
     */
    public static String requestData(String url, RequestBody body) {
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (!AppConstants.agentName.isEmpty()) {
            request.header("User-Agent", AppConstants.agentName);
        }
        try (Response response = HttpClient.shared().newCall(request.build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetches the cast of a movie from the movie database, or "" on any failure.
     */
    public static String getApiResponse(String movieId, String apiKey) {
        Request request = new Request.Builder().url("https://api.themoviedb.example/3/movie/" + movieId + "/credits?api_key=" + apiKey).build();
        try (Response response = HttpClient.shared().newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            return "";
        }
    }

    public static Boolean isTvBox(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature("android.software.leanback");
    }

    public static int getBackgroundResource(Context context) {
        return themeBackground;
    }

    public static void applyTheme(int background) {
        themeBackground = background;
    }

    /**
     * A category is locked for the parental password when its name marks it as adult content.
     */
    public static boolean isLocked(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+");
    }

    public static void handleHomeKey(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the home screen of the signed-in account, or the player picker when nobody is signed in.
     * The saved setting "ui_home" picks the panel home; OneUI is the default.
     */
    public static void handleStartup(SplashActivity activity) {
        AppConstants.IS_TYPE_TV_BOX = isTvBox(activity);
        ChannelSelectDialog settings = new ChannelSelectDialog(activity);
        String loginType = settings.getLoginType();
        Class<?> next;
        if (loginType.equals("playlist")) {
            next = PlaylistActivity.class;
        } else if (loginType.equals("single_stream")) {
            next = SingleStreamActivity.class;
        } else if (settings.isLogged() && (loginType.equals("xtream") || loginType.equals("xui") || loginType.equals("stream"))) {
            String home = ((SharedPreferences) settings.sharedPreferences).getString("ui_home", "oneui");
            next = home.equals("movie_ui") ? MovieUIActivity.class : home.equals("glossy") ? GlossyActivity.class
                    : home.equals("black_panther") ? BlackPantherActivity.class : OneUIActivity.class;
        } else {
            next = SelectPlayerActivity.class;
        }
        Intent intent = new Intent(activity, next);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static CharSequence formatError(String message) {
        return message;
    }

    /**
     * An expiry given in Unix seconds as a date; "0" or an unreadable value reads "Unlimited".
     */
    public static String formatDate(String seconds) {
        try {
            long value = Long.parseLong(seconds);
            return value == 0 ? "Unlimited" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(value * 1000));
        } catch (NumberFormatException e) {
            return "Unlimited";
        }
    }

    /**
     * A stored update time in milliseconds as date and time.
     */
    public static String formatLastUpdate(String millis) {
        try {
            return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public static String formatValue(String value) {
        return (value == null || value.isEmpty() || value.equals("null")) ? "0" : value;
    }

    /**
     * Fills the five stars from a rating out of 5.
     */
    public static void setRatingStars(String rating, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        double value;
        try {
            value = Double.parseDouble(rating);
        } catch (Exception e) {
            value = 0;
        }
        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(value >= i + 0.5 ? R.drawable.ic_star_2 : R.drawable.ic_star);
        }
    }

    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // falls back to the last path segment
        }
        return uri.getLastPathSegment();
    }
}
