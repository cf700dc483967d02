// Stand-in for com.squareup.picasso.Callback (minified name): u() = onSuccess, q() = onError.
package V6;

public interface g_2 {

    void u();

    void q(Exception e);
}
