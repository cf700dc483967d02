// Stand-in for the androidx.core font request holder (exact class unclear): the callback to tell.
package fontload;

public class TypefaceRequest {

    public Object callback;
}
