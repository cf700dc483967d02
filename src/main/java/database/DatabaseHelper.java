/*
 * Opens one writable connection in the constructor and shares it through db and database, which
 * point at the same object. Tables come in pairs that differ only in name, so the read methods
 * take a table name and map each row to that pair's item type: stream_id rows for live and movies,
 * series_id rows for series. Favourites and recents are written through addItem, which keys rows
 * by idColumn. Users, single streams and DNS rows each have their own methods.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.welmetro.ui.ActionHandler;
import item.ItemDns;
import item.LiveStream;
import model.ChannelItem;
import model.EpgItem;
import model.PlaylistItem;
import model.SingleStreamItem;

/**
 * The app's database: favourites and recents of live channels, movies and series, the DNS lists
 * of the panel sign-in, single streams, saved users and downloaded movies.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public final SQLiteDatabase db;
    public final SQLiteDatabase database;
    public final ActionHandler actions;

    public DatabaseHelper(Context context) {
        // Schema version 1; onCreate runs only when no database file exists yet, so a changed
        // CREATE statement reaches existing installs only through a higher version and onUpgrade.
        super(context, "welmetro.db", null, 1);
        // Opening here means onCreate has already run when the constructor returns, and any open
        // failure surfaces in the constructor.
        this.db = getWritableDatabase();
        this.database = this.db;
        this.actions = new ActionHandler(context, 25);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The favourite and recent tables of a kind share one schema, so each loop creates both
        // with the same columns.
        for (String table : new String[]{"fav_live", "recent_live"}) {
            sqLiteDatabase.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, category_id TEXT)");
        }
        for (String table : new String[]{"fav_movie", "recent_movie"}) {
            sqLiteDatabase.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, rating TEXT, category_id TEXT)");
        }
        for (String table : new String[]{"fav_series", "recent_series"}) {
            // Series rows key on series_id and keep cover instead of stream_icon and category_id;
            // idColumn picks that column from the name ending in series.
            sqLiteDatabase.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id TEXT, name TEXT, cover TEXT, rating TEXT)");
        }
        // The two DNS lists share the name and url columns read by loadDnsList.
        for (String table : new String[]{"tbl_dns_xui", "tbl_dns_stream"}) {
            sqLiteDatabase.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        }
        sqLiteDatabase.execSQL("CREATE TABLE tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        // addUser treats user_type together with any_name as the identity of a saved user.
        sqLiteDatabase.execSQL("CREATE TABLE tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, user_type TEXT, any_name TEXT, user_name TEXT, user_pass TEXT, server_url TEXT, exp_date TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
    }

    /**
     * Does nothing; it runs only when the version in the constructor is raised above that of an
     * existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    private static String idColumn(String table) {
        // A table name ending in series, such as fav_series or recent_series, uses series_id;
        // others, such as fav_live or recent_movie, use stream_id.
        return table.endsWith("series") ? "series_id" : "stream_id";
    }

    private Cursor query(String table, Boolean newestFirst) {
        // The AUTOINCREMENT id grows with each insert, so id DESC lists the last added row first;
        // a null newestFirst counts as oldest first.
        return db.query(table, null, null, null, null, null, Boolean.TRUE.equals(newestFirst) ? "id DESC" : "id ASC");
    }

    public ArrayList<LiveStream> getLiveList(String table, Boolean newestFirst) {
        ArrayList<LiveStream> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor cursor = query(table, newestFirst)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so
                // this reader works on live and movie tables but fails on series tables, which
                // lack stream_id.
                list.add(new LiveStream(cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("stream_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("stream_icon")), cursor.getString(cursor.getColumnIndexOrThrow("category_id"))));
            }
        }
        return list;
    }

    public ArrayList<ChannelItem> getMovieList(String table, Boolean newestFirst) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        try (Cursor cursor = query(table, newestFirst)) {
            while (cursor.moveToNext()) {
                // Needs rating as well, so only movie tables can be read; a live table throws
                // because it has no rating column.
                list.add(new ChannelItem(cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("stream_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("stream_icon")), cursor.getString(cursor.getColumnIndexOrThrow("rating")),
                        cursor.getString(cursor.getColumnIndexOrThrow("category_id"))));
            }
        }
        return list;
    }

    public ArrayList<EpgItem> getSeriesList(String table, Boolean newestFirst) {
        ArrayList<EpgItem> list = new ArrayList<>();
        try (Cursor cursor = query(table, newestFirst)) {
            while (cursor.moveToNext()) {
                // Only the series tables have series_id and cover, so any other table makes this
                // throw.
                list.add(new EpgItem(cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("series_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cover")), cursor.getString(cursor.getColumnIndexOrThrow("rating"))));
            }
        }
        return list;
    }

    public Boolean isFavorite(String table, String id) {
        // Looks up by the table's own id column, so one call serves live, movie and series tables.
        try (Cursor cursor = db.query(table, null, idColumn(table) + "=?", new String[]{id}, null, null, null)) {
            // Any row counts; addItem keeps one row per id, so for tables it fills the count is 0
            // or 1.
            return cursor.getCount() > 0;
        }
    }

    /**
     * Adds a live channel, movie or series to the table, moving it to the top if it is already
     * there; with a limit above 0 only the newest limit rows are kept.
     */
    public void addItem(String table, Object item, int limit) {
        // The item's type, not the table, decides which columns are filled; pairing an item with a
        // table of another kind makes the insert fail, and the row is not added.
        ContentValues values = new ContentValues();
        String id;
        if (item instanceof LiveStream) {
            LiveStream stream = (LiveStream) item;
            id = stream.streamId;
            values.put("name", stream.name);
            values.put("stream_icon", stream.streamIcon);
            values.put("category_id", stream.categoryId);
        } else if (item instanceof ChannelItem) {
            ChannelItem movie = (ChannelItem) item;
            id = movie.stream;
            values.put("name", movie.title);
            values.put("stream_icon", movie.icon);
            values.put("rating", movie.rating);
            values.put("category_id", movie.categoryId);
        } else {
            // Any item that is neither a LiveStream nor a ChannelItem is cast to EpgItem, so other
            // types throw ClassCastException.
            EpgItem series = (EpgItem) item;
            id = series.id;
            values.put("name", series.name);
            values.put("cover", series.cover);
            values.put("rating", series.rating);
        }
        values.put(idColumn(table), id);
        // Deleting the old row first keeps one row per item and gives the new row a higher id,
        // which is how it reaches the top of id DESC lists.
        db.delete(table, idColumn(table) + "=?", new String[]{id});
        db.insert(table, null, values);
        if (limit > 0) {
            // Keeps the limit rows with the highest ids; with limit 20 and 21 rows, the oldest row
            // is deleted.
            db.execSQL("DELETE FROM " + table + " WHERE id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)", new Object[]{limit});
        }
    }

    public Boolean isDownloaded(String streamId, String container) {
        // Matches both stream id and container, so the same movie in another container counts
        // separately.
        try (Cursor cursor = db.query("download_movie", null, "stream_id=? AND container=?", new String[]{streamId, container}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public ArrayList<ItemDns> loadDnsList(String table) {
        ArrayList<ItemDns> list = new ArrayList<>();
        // Rows come back in insertion order.
        try (Cursor cursor = db.query(table, null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                list.add(new ItemDns(cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("url"))));
            }
        }
        return list;
    }

    /**
     * Removes the favourites and recents of the account that signs out.
     */
    public void clearData() {
        // Touches only these six tables; users, DNS lists, single streams and downloads stay.
        for (String table : new String[]{"fav_live", "recent_live", "fav_movie", "recent_movie", "fav_series", "recent_series"}) {
            db.delete(table, null, null);
        }
    }

    // S5 accounts: saved users and single streams
    public void addUser(String type, String name, String user, String password, String url, String expiry) {
        ContentValues values = new ContentValues();
        values.put("user_type", type);
        values.put("any_name", name);
        values.put("user_name", user);
        values.put("user_pass", password);
        values.put("server_url", url);
        values.put("exp_date", expiry);
        // Replaces any saved user with the same type and name, so each pair appears once and the
        // new row comes last in getUsers' id order.
        db.delete("tbl_users", "user_type=? AND any_name=?", new String[]{type, name});
        db.insert("tbl_users", null, values);
    }

    public ArrayList<PlaylistItem> getUsers() {
        ArrayList<PlaylistItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_users", null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                list.add(new PlaylistItem(cursor.getString(cursor.getColumnIndexOrThrow("user_type")), cursor.getString(cursor.getColumnIndexOrThrow("any_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("user_name")), cursor.getString(cursor.getColumnIndexOrThrow("user_pass")),
                        cursor.getString(cursor.getColumnIndexOrThrow("server_url")), cursor.getString(cursor.getColumnIndexOrThrow("exp_date"))));
            }
        }
        return list;
    }

    public void addSingleStream(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        // Each call adds a row, even for a title and url already saved.
        db.insert("tbl_single_stream", null, values);
    }

    public ArrayList<SingleStreamItem> getSingleStreams() {
        ArrayList<SingleStreamItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_single_stream", null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                list.add(new SingleStreamItem(cursor.getString(cursor.getColumnIndexOrThrow("title")), cursor.getString(cursor.getColumnIndexOrThrow("url"))));
            }
        }
        return list;
    }
}
