// Stand-in for the nemosofts base activity under the name base.BaseActivity: the plain Activity that
// androidx.nemosofts.AppCompatActivity builds on, so every such screen is also a BaseActivity.
package base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
