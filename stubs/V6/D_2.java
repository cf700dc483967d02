// Stand-in for com.squareup.picasso.RequestCreator (minified name): b.a(w,h) = resize, a() =
// centerCrop, c = noFade, f() = placeholder, e() = into; the work is image.ImageRequest's.
package V6;

import android.widget.ImageView;

import image.ImageRequest;

public final class D_2 extends ImageRequest {

    public final Size b = new Size();
    public boolean c;

    public D_2(String url) {
        super(url);
    }

    public void a() {
        centerCrop = true;
    }

    public void f(int res) {
        placeholder(res);
    }

    public void e(ImageView view, g_2 callback) {
        into(view, callback);
    }

    public final class Size {

        public void a(int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }
    }
}
