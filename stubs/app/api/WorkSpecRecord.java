// Stand-in for a library-internal type (WorkManager WorkSpec) used only by the folded WorkManager code.
package app.api;

public class WorkSpecRecord {

    public String workerClassName;
}
