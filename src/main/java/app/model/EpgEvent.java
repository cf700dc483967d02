/*
 * One programme-guide entry, with its title, start and end kept as strings.
 */
package app.model;

public class EpgEvent {

    public final String title;
    public final String start;
    public final String end;

    public EpgEvent(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
