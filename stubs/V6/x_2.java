// Stand-in for com.squareup.picasso.Picasso (minified name; d() = get(), e() = load()): the plain
// loader of image.ImageLoader under this name.
package V6;

public final class x_2 {

    private static final x_2 INSTANCE = new x_2();

    public static x_2 d() {
        return INSTANCE;
    }

    public D_2 e(String url) {
        return new D_2(url);
    }
}
