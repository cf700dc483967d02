/*
 * Bundles several unrelated callbacks into one class whose fixed kind decides, in each method,
 * which type target is cast to and which call is made on it. One instance is meant for one role
 * only. A kind that suits perform may not suit onSelect or get. When target's runtime type does
 * not match the branch taken, the cast throws ClassCastException.
 */
package app.welmetro.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.PlayerDownloadActivity;
import lantevik.welmetro.activity.PlayerMovieActivity;
import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.UI.BlackPantherActivity;
import lantevik.welmetro.activity.UI.GlossyActivity;
import lantevik.welmetro.activity.UI.MovieUIActivity;

import callbacks.Action;
import controls.VisibilityListener;
import events.Event;
import media.Error;
import media.Info;
import media.Listener;
import media.Metadata;
import media.PlayerEvent;
import output.Sink;
import playback.Holder;
import playback.Session;
import providers.Provider;
import results.ResultConsumer;
import sources.Source;
import text.Cue;
import util.CountListener;
import util.EventDispatcher;

public final class MultiCallback implements Action, VisibilityListener, CountListener, ResultConsumer, EventDispatcher {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void perform() {
        // Kind 13 reloads TV data on a GlossyActivity and kind 12 refreshes a
        // BlackPantherActivity. Every other kind, including 0, treats target as a MovieUIActivity.
        switch (kind) {
            case 13:
                ((GlossyActivity) target).loadTvData();
                break;
            case 12:
                ((BlackPantherActivity) target).refreshTv();
                break;
            default:
                ((MovieUIActivity) target).loadData();
                break;
        }
    }

    @Override
    public void accept(Object event) {
        ((Sink) target).send((Event) event);
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Kind 4 toggles the movie player's title bar and kind 2 toggles the download player's.
        // The default label is listed between them, but it only catches other kinds, which use the
        // single-URL player's title bar.
        switch (kind) {
            case 4:
                ((PlayerMovieActivity) target).findViewById(R.id.player_title_bar_movie).setVisibility(visibility);
                break;
            default:
                ((PlayerSingleURLActivity) target).findViewById(R.id.player_title_bar).setVisibility(visibility);
                break;
            case 2:
                ((PlayerDownloadActivity) target).findViewById(R.id.player_title_bar).setVisibility(visibility);
                break;
        }
    }

    public void onSelect(int count) {
        switch (kind) {
            default:
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;
                ((SharedPreferences.Editor) activity.prefs.editor).putInt("screen_data", count).apply();
                activity.findViewById(R.id.rl_btn).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_cat).setVisibility(View.VISIBLE);
                // Handler() binds to the calling thread's Looper, so onSelect must run on a thread
                // that has one. The runnable then runs on that same thread 500 ms later.
                new Handler().postDelayed(new MultiScreenRunnable(activity, 1), 500);
                break;
            case 0:
                ((MultipleScreenActivity) target).setScreenCount(count);
                break;
        }
    }

    @Override
    public Object get() {
        // The casts only check the type and return target itself: kind 22 expects a Provider, 21 a
        // Source, and anything else a Holder.
        switch (kind) {
            case 22: return (Provider) target;
            case 21: return (Source) target;
            default: return (Holder) target;
        }
    }

    @Override
    public void invoke(Object target) {
        // Here the parameter target is the listener to notify, and this.target is the payload.
        // Kind 28 reads the error from the session's state at call time, while 24 forwards a
        // stored Error. Any kind outside 24 to 28 sends Info.
        switch (kind) {
            case 28:
                Session session = (Session) this.target;
                ((Listener) target).onErrorChanged(session.state.error);
                return;
            case 27:
                ((Listener) target).onCues((Cue) this.target);
                return;
            case 26:
                ((Listener) target).onMetadata((Metadata) this.target);
                return;
            case 25:
                ((Listener) target).onPlayerEvent((PlayerEvent) this.target);
                return;
            case 24:
                ((Listener) target).onErrorChanged((Error) this.target);
                return;
            default:
                ((Listener) target).onInfoChanged((Info) this.target);
        }
    }

}
