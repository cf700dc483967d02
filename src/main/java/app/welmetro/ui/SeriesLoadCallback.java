/*
 * Reports the start and end of two loads for SeriesActivity, chosen by action: 0 fills the
 * category list and any other value loads a page of series. The category path puts three fixed
 * entries before the server's categories and focuses the first server category. It then either
 * shows a lock dialog or loads series, and wires up the search field. The series path appends each
 * page and creates the adapter on the first page or notifies it on later ones. It also keeps page,
 * isOver and isLoading up to date for the next request.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.MovieAdapter;

import dialog.ChannelSelectDialog;

import utils.AppUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SeriesActivity;

import listener.SeriesListener;
import listener.LoadCallback;

import model.Category;

public final class SeriesLoadCallback implements LoadCallback, SeriesListener {

    public final int action;
    public final SeriesActivity activity;

    public SeriesLoadCallback(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onStarted() {

        switch (action) {
            default:
                SeriesActivity seriesActivity = this.activity;

                // The spinner appears only while no series are shown, so loading a later page does
                // not hide rows already on screen.
                if (seriesActivity.seriesList.isEmpty()) {
                    seriesActivity.progressBar.setVisibility(View.VISIBLE);
                    seriesActivity.emptyView.setVisibility(View.GONE);
                }
                break;
            case 0:
                this.activity.progressDialog.show();
                break;
        }
    }

    @Override
    public final void onFinished(String str, ArrayList arrayList) {

        switch (action) {
            default:
                if (!activity.isFinishing()) {

                    // Once isOver is true, later results are ignored entirely, and isLoading is
                    // not reset for them either.
                    if (Boolean.FALSE.equals(activity.isOver)) {
                        activity.progressBar.setVisibility(View.GONE);
                        // "1" marks a successful response; any other status only refreshes the
                        // empty state.
                        if (str.equals("1")) {
                            // An empty page ends paging: isOver becomes true and no more pages are
                            // requested.
                            if (arrayList.isEmpty()) {
                                activity.isOver = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                activity.seriesList.addAll(arrayList);
                                activity.page++;
                                // Favourites, recents and the top list come whole: there is no next page.
                                activity.isOver = activity.listType != 0;
                                // When isScroll is false this is a first load, so a new
                                // MovieAdapter is built over seriesList with SeriesCallback code
                                // 4. Otherwise the existing adapter only gets notifyItemChanged
                                // for the last row.
                                if (Boolean.FALSE.equals(activity.isScroll)) {
                                    MovieAdapter adapter = new MovieAdapter(activity, activity.seriesList, new SeriesCallback(activity, 4));
                                    activity.seriesAdapter = adapter;
                                    activity.seriesRecycler.setAdapter(adapter);
                                    activity.updateEmptyState();
                                } else {
                                    activity.seriesAdapter.notifyItemChanged(activity.seriesList.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        // isLoading is cleared for every result handled here, which lets the next
                        // page be requested.
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                break;
            case 0:
                SeriesActivity seriesActivity = this.activity;
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.progressDialog.dismiss();
                    if (str.equals("1")) {

                        if (arrayList.isEmpty()) {
                            seriesActivity.updateEmptyState();
                        } else {
                            // Three fixed entries with ids "01", "02" and "03" go ahead of the
                            // server's categories, so the first server category lands at index 3.
                            // Example: server categories [A, B] give [All, Favourites, Recent, A,
                            // B], and index 3 is A.
                            seriesActivity.categoryList.add(new Category("01", seriesActivity.getString(R.string.all_channel)));
                            seriesActivity.categoryList.add(new Category("02", seriesActivity.getString(R.string.fav_channel)));
                            seriesActivity.categoryList.add(new Category("03", seriesActivity.getString(R.string.recently_watch)));
                            seriesActivity.categoryList.addAll(arrayList);
                            // selectedCategoryId is the id of the first server category, the same
                            // one focused at index 3 below.
                            seriesActivity.selectedCategoryId = ((Category) arrayList.get(0)).id;
                            ChoiceAdapter choiceAdapter = new ChoiceAdapter(seriesActivity, seriesActivity.categoryList, new SeriesCallback(seriesActivity, 2));
                            seriesActivity.categoryAdapter = choiceAdapter;
                            seriesActivity.categoryRecycler.setAdapter(choiceAdapter);
                            // Integer.valueOf(3).intValue() is just 3. The focus and
                            // categoryPosition are both set to that index before the lock check
                            // reads categoryList at index 3.
                            seriesActivity.categoryAdapter.setFocusedPosition(Integer.valueOf(3).intValue());
                            seriesActivity.categoryPosition = 3;
                            // a locked category asks first, any other loads the series right away
                            if (AppUtils.isLocked(((Category) seriesActivity.categoryList.get(3)).name)) {
                                new ChannelSelectDialog(seriesActivity, seriesActivity.categoryPosition, new SeriesCallback(seriesActivity, 3));
                            } else {
                                seriesActivity.loadSeries();
                            }
                            EditText findViewById = seriesActivity.findViewById(R.id.searchField);
                            // The search field gets EditorActionListener code 7 for its editor
                            // action and the activity's categorySearchWatcher for text changes.
                            // Both are attached only when categories arrived.
                            findViewById.setOnEditorActionListener(new EditorActionListener(seriesActivity, 7));
                            findViewById.addTextChangedListener(seriesActivity.categorySearchWatcher);
                        }
                    } else {
                        seriesActivity.updateEmptyState();
                    }
                }
                break;
        }
    }
}
