/*
 * A single operation with no arguments, run through perform.
 */
package callbacks;

public interface Action {
    void perform();
}
