// Stand-in for androidx's RecyclerView; a vertical scrolling list holding one real row view per adapter
// item (no recycling), built by the adapter's onCreateViewHolder/onBindViewHolder and kept in step with
// the adapter's change notices.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    /** Row holder. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        /** The lists this adapter is set on; notices reach each of them. */
        private final List<RecyclerView> lists = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView list : lists) list.rebuild();
        }

        public final void notifyItemInserted(int position) {
            for (RecyclerView list : lists) list.insert(position);
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView list : lists) list.rebind(position);
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView list : lists) list.remove(position);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (RecyclerView list : lists) list.insert(toPosition, list.remove(fromPosition));
        }
    }

    /** Holds the rows, top to bottom. */
    private final LinearLayout rows;
    /** The holders in adapter order. */
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<ViewHolder> adapter;
    private boolean reverse;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size hint only; every row is laid out anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        reverse = layout != null && layout.reverse;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.lists.remove(this);
        adapter = (Adapter<ViewHolder>) newAdapter;
        if (adapter != null) adapter.lists.add(this);
        rebuild();
    }

    /** Scrolls so that the row at position is in view (once laid out); other positions are ignored. */
    public void scrollToPosition(int position) {
        if (position >= 0 && position < holders.size()) scrollToDescendant(holders.get(position).itemView);
    }

    /** Index among the row views of the holder at adapter position. */
    private int rowIndex(int position) {
        return reverse ? holders.size() - 1 - position : position;
    }

    private void rebuild() {
        rows.removeAllViews();
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) insert(i);
    }

    private void insert(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, position);
        insert(position, holder);
    }

    private void rebind(int position) {
        adapter.onBindViewHolder(holders.get(position), position);
    }

    private void insert(int position, ViewHolder holder) {
        holders.add(position, holder);
        rows.addView(holder.itemView, rowIndex(position));
    }

    private ViewHolder remove(int position) {
        rows.removeViewAt(rowIndex(position));
        return holders.remove(position);
    }
}
