// Stand-in for the nemosofts library's androidx.nemosofts.AppCompatActivity (no real appcompat): a
// plain Activity whose onCreate lays the theme from setAppCompat() under the activity's own theme and
// sets the content view from setLayoutResourceId(), so subclasses can find their views after
// super.onCreate.
package androidx.nemosofts;

import android.os.Bundle;

import base.BaseActivity;

public abstract class AppCompatActivity extends BaseActivity {

    public abstract int setLayoutResourceId();

    public abstract int setAppCompat();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTheme().applyStyle(setAppCompat(), false);
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceId());
    }
}
