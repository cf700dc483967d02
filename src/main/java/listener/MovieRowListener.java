package listener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.welmetro.adapter.MultiViewAdapter;
import database.DatabaseHelper;
import interfaces.ConfirmListener;
import model.PlaylistItem;
import model.SingleStreamItem;

/**
 * A list row and what it belongs to, the kind picked by the constructor. 20 the cast rows of a
 * movie and the player menu of the select screen (activity and items); 23 a single stream and 24 a
 * saved user of a list screen (adapter and holder), which onConfirm deletes.
 */
public final class MovieRowListener implements ConfirmListener {

    public final int kind;
    public final Object activity;
    public final Object items;

    public MovieRowListener(Object activity, int kind, Object items) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onConfirm() {
        MultiViewAdapter adapter = (MultiViewAdapter) this.activity;
        int position = ((RecyclerView.ViewHolder) this.items).getAdapterPosition();
        ArrayList list = (ArrayList) adapter.items;
        if (position < 0 || position >= list.size()) {
            return;
        }
        DatabaseHelper databaseHelper = (DatabaseHelper) adapter.imageLoader;
        switch (this.kind) {
            case 23: {
                SingleStreamItem stream = (SingleStreamItem) list.remove(position);
                databaseHelper.db.delete("tbl_single_stream", "title=? AND url=?", new String[]{stream.title, stream.url});
                break;
            }
            default: {
                PlaylistItem user = (PlaylistItem) list.remove(position);
                databaseHelper.db.delete("tbl_users", "user_type=? AND any_name=?", new String[]{user.type, user.name});
            }
        }
        adapter.notifyDataSetChanged();
    }
}
