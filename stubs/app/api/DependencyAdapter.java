// Stand-in for a library-internal type (WorkManager Dependency insertion adapter) used only by TaskController's library branches.
package app.api;

import androidx.work.impl.WorkDatabase;

public class DependencyAdapter {

    public final WorkDatabase database;
    public final int kind;

    public DependencyAdapter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
