/*
 * A category's id and name, set on construction; type starts null.
 */
package model;

public class Category {

    public String id;
    public String name;
    public String type;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
