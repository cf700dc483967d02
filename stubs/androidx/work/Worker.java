// Stand-in for androidx.work.Worker: only named as a type by the WorkManager code folded into
// runner.TrailerLoader (expedited work without foreground info fails).
package androidx.work;

public abstract class Worker {
}
