/*
 * Runs off the main thread. It opens the source through the content resolver or an HTTP call and
 * parses it line by line into items, then reports a status of "1" or "0" together with the list on
 * the main thread. The listener's showLoading runs first, in onPreExecute. The list is filled only
 * in doInBackground and read only in onPostExecute, and the task order keeps those two apart. A
 * successful, non-empty load started from the add screen is stored as a "playlist" user before the
 * listener hears the result.
 */
package app.tasks;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.interfaces.LoginListener;
import database.DatabaseHelper;
import http.HttpClient;
import item.LiveStream;
import lantevik.welmetro.activity.AddPlaylistActivity;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an M3U playlist from a file (isFile TRUE, or a saved file: or content: address) or a URL
 * and reads its entries: name, URL, logo and group title. A playlist added on the add screen is
 * saved as a user.
 */
public final class AddPlaylistTask extends AsyncTask<String, String, String> {

    /**
     * Matches attributes of the form key="value"; group 1 is the key, which may contain letters,
     * digits, underscores and hyphens, and group 2 is the value.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public final Activity activity;
    public final Boolean isFile;
    public final String source;
    public final LoginListener listener;
    public final ArrayList<LiveStream> items = new ArrayList<>();

    public AddPlaylistTask(Activity activity, Boolean isFile, String source, LoginListener listener) {
        this.activity = activity;
        this.isFile = isFile;
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.showLoading();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The file: and content: prefixes send the source through the content resolver even
            // when isFile is false.
            if (Boolean.TRUE.equals(isFile) || source.startsWith("file:") || source.startsWith("content:")) {
                try (InputStream stream = activity.getContentResolver().openInputStream(Uri.parse(source))) {
                    parse(stream);
                }
            } else {
                // try-with-resources closes the response after parsing; a missing body or an HTTP
                // failure ends in the catch and returns "0".
                try (Response response = HttpClient.shared().newCall(new Request.Builder().url(source).build()).execute()) {
                    parse(response.body().byteStream());
                }
            }
            // "1" means only that reading finished; the list may still be empty.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * name stays null until an #EXTINF line is seen, and only the next line that is neither blank
     * nor a comment becomes that entry's URL.
     */
    public void parse(InputStream stream) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String line;
        String name = null, logo = "", group = "";
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                // Logo and group are reset for each entry, so one entry's attributes never carry
                // over to the next.
                logo = "";
                group = "";
                Matcher matcher = ATTRIBUTE.matcher(line);
                while (matcher.find()) {
                    if (matcher.group(1).equals("tvg-logo")) {
                        logo = matcher.group(2);
                    } else if (matcher.group(1).equals("group-title")) {
                        group = matcher.group(2);
                    }
                }
                // Finds the first comma after the last quote. For #EXTINF:-1
                // group-title="News",BBC One that gives "BBC One". With no quotes the search
                // starts at 0; with no comma, indexOf returns -1, +1 gives 0, and the whole line
                // becomes the name.
                name = line.substring(line.indexOf(',', Math.max(line.lastIndexOf('"'), 0)) + 1).trim();
            } else if (name != null && !line.isEmpty() && !line.startsWith("#")) {
                items.add(new LiveStream(name, line, logo, group));
                // Resetting name pairs each #EXTINF with one URL only.
                name = null;
            }
        }
    }

    @Override
    protected void onPostExecute(String status) {
        // Saves only on success with at least one entry, and only from the add screen, whose name
        // field supplies the user's name.
        if (status.equals("1") && !items.isEmpty() && activity instanceof AddPlaylistActivity) {
            // The source, whether a URL or a file address, is stored in place of a server.
            new DatabaseHelper(activity).addUser("playlist", ((AddPlaylistActivity) activity).nameInput.getText().toString(), "", "", source, "");
        }
        listener.onLoginResult(status, items);
    }
}
