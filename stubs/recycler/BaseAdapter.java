// Stand-in for androidx RecyclerView.Adapter under the name the app's adapters extend: an Adapter
// whose holders are BaseViewHolders.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
