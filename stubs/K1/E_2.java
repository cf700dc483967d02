// Stand-in for androidx RecyclerView.Adapter under its minified name: a() getItemCount, b() getItemId,
// c() getItemViewType, d() notifyDataSetChanged, e() notifyItemChanged, f() onBindViewHolder,
// g() onCreateViewHolder. RecyclerView.Adapter (real names) extends it, so every adapter is one of these.
package K1;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class E_2 {

    /** The RecyclerViews showing this adapter; each notify call makes them rebind. */
    public final ArrayList<RecyclerView> observers = new ArrayList<>();

    public abstract int a();

    public long b(int position) {
        return -1L;
    }

    public int c(int position) {
        return 0;
    }

    public final void d() {
        for (RecyclerView view : new ArrayList<>(observers)) {
            view.onAdapterChanged(0);
        }
    }

    public final void e(int position) {
        for (RecyclerView view : new ArrayList<>(observers)) {
            view.onAdapterChanged(position);
        }
    }

    public abstract void f(e0_2 holder, int position);

    public abstract e0_2 g(RecyclerView parent, int viewType);

    public final void notifyDataSetChanged() {
        d();
    }
}
