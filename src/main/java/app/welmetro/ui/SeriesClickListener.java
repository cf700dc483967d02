/*
 * Click handler for the series details screen, with action choosing the button: 0 closes the
 * screen, 1 toggles the series in the fav_series table of the activity's database, and any other
 * value starts loading the trailer. The favourite toggle updates the star icon and shows a toast
 * for the new state. The trailer path uses the visibility of trailer_progress_bar as a busy flag,
 * so taps while a trailer is loading are ignored.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.Toast;

import database.DatabaseHelper;
import model.EpgItem;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import toast.ToastUtils;

public final class SeriesClickListener implements View.OnClickListener {

    public final DetailsSeriesActivity activity;
    public final int action;

    public SeriesClickListener(DetailsSeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                int mes;
                // Boolean.TRUE.equals treats a null from isFavorite as not a favourite, which
                // leads to the add branch.
                if (Boolean.TRUE.equals(activity.dbHelper.isFavorite("fav_series", activity.seriesId))) {
                    DatabaseHelper dbHelper = activity.dbHelper;
                    String seriesId = activity.seriesId;
                    try {
                        // Membership is checked again inside the try before deleting rows whose
                        // series_id matches; a database error is printed, and the icon and toast
                        // still change.
                        if (Boolean.TRUE.equals(dbHelper.isFavorite("fav_series", seriesId))) {
                            dbHelper.db.delete("fav_series", "series_id=?", new String[]{seriesId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.ivFav.setImageResource(R.drawable.ic_star);
                    mes = R.string.done_fav_rem;
                } else {
                    EpgItem favoriteSeries = new EpgItem(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating);
                    activity.dbHelper.addItem("fav_series",favoriteSeries, 0);
                    activity.ivFav.setImageResource(R.drawable.ic_star_2);
                    mes = R.string.done_fav;
                }
                Toast.makeText(activity, activity.getString(mes), Toast.LENGTH_SHORT).show();
                break;
            default:
                if (activity.findViewById(R.id.trailer_progress_bar).getVisibility() == View.GONE) {
                    // The dialog and spinner are shown before trailerId is checked, so with no id
                    // they are reverted at once and a toast says no trailer exists.
                    activity.progressDialog.show();
                    activity.findViewById(R.id.trailer_play).setVisibility(View.GONE);
                    activity.findViewById(R.id.trailer_progress_bar).setVisibility(View.VISIBLE);
                    if (activity.trailerId != null && !activity.trailerId.isEmpty()) {
                        new SeriesExtractorCallback(activity, activity).extract(activity.trailerId, true, true);
                    } else {
                        activity.findViewById(R.id.trailer_play).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.trailer_progress_bar).setVisibility(View.GONE);
                        ToastUtils.show(activity, "No YouTube trailer available",Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }
}
