/*
 * Single-method callback interface; implementers put their action in onConfirm.
 */
package interfaces;

public interface ConfirmListener {
    void onConfirm();
}
