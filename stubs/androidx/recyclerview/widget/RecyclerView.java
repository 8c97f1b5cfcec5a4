// Stand-in for AndroidX RecyclerView: a vertical (or horizontal) LinearLayout that creates and
// binds one row per adapter item, and rebuilds all rows whenever its adapter notifies a change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        if (manager != null) {
            setOrientation(manager.getOrientation() == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        }
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Attaches the adapter (an adapter follows one RecyclerView: the last it was set on). */
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null && adapter.mObservable.recyclerView == this) adapter.mObservable.recyclerView = null;
        adapter = newAdapter;
        if (newAdapter != null) newAdapter.mObservable.recyclerView = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Drops every row, then creates, binds and adds one row for each position of the adapter. */
    void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /** Supplies the rows. */
    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract ViewHolder onCreateViewHolder(RecyclerView parent);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            mObservable.changed();
        }
    }

    /** Carries the adapter's change notifications to the RecyclerView it is attached to. */
    public static final class AdapterDataObservable {
        RecyclerView recyclerView;

        void changed() {
            if (recyclerView != null) recyclerView.rebuild();
        }

        public void notifyItemRemoved(int position) { changed(); }

        public void notifyItemRangeChanged(int positionStart, int itemCount) { changed(); }
    }

    /** Holds one row's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }
}
