/*
 * A cast member's name and photo path, both set once on construction.
 */
package model;

public class CastMember {

    public final String name;
    public final String photoPath;

    public CastMember(String name, String photoPath) {
        this.name = name;
        this.photoPath = photoPath;
    }
}
