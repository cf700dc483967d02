// Stand-in for a library-internal type (WorkManagerImpl) used only by ActivityRunnable's library branches.
package runtime;

import android.content.Context;

import app.api.PlaylistPickerDialog;
import app.api.WorkSpecStore;

public class WorkRuntime {

    private static WorkRuntime instance;

    public Database database;
    public PlaylistPickerDialog trackers;

    /**
     * Nothing here sets instance, so this always throws, unlike an initialized WorkManagerImpl.
     */
    public static synchronized WorkRuntime getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("WorkManager is not initialized");
        }
        return instance;
    }

    public static class Database {
        public WorkSpecStore store;

        public WorkSpecStore workSpecDao() {
            return store;
        }
    }
}
