// Stand-in for an R8-merged androidx class (androidx.emoji2.text.l_2) of unclear role: only its
// (int kind) constructor is used, by app.checks.PreconditionsKt.
package androidx.emoji2.text;

public final class l_2 {

    public l_2(int kind) {
    }
}
