/*
 * Serializable holder of a name, id, cover image and rating; all four fields stay public and
 * mutable after construction.
 */
package model;

import java.io.Serializable;

/**
 * A series of the panel.
 */
public class EpgItem implements Serializable {

    public String name;
    public String id;
    public String cover;
    public String rating;

    public EpgItem(String name, String id, String cover, String rating) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.rating = rating;
    }
}
