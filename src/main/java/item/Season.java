/*
 * Immutable holder of a season's name and its number, kept as text.
 */
package item;

public class Season {

    public final String name;
    public final String seasonNumber;

    public Season(String name, String seasonNumber) {
        this.name = name;
        this.seasonNumber = seasonNumber;
    }
}
