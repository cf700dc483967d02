// Stand-in for a library-internal type (WorkManager log tag) used only by ActivityRunnable's library branches.
package tags;

public class WorkerTags {

    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
