// Stand-in for a library-internal interface (AppCompat callback) used only by TaskController's library branches.
package i;

public interface m_2 {

    void onSupportActionModeFinished(m.b mode);
}
