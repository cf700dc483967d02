// Stand-in for a library-internal interface (WorkManager WorkSpecDao) used only by ActivityRunnable's library branches.
package app.api;

public interface WorkSpecStore {

    WorkSpecRecord getWorkSpec(String id);
}
