// Stand-in for androidx RecyclerView (not served here): a grid that, when it lays out, makes a holder
// for each item through the adapter, binds it, adds its view and tells the attach listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerView extends GridLayout {
    private Adapter adapter;
    private boolean populated;
    private final ArrayList<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    private final HashMap<View, ViewHolder> holders = new HashMap<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's adapter position. */
        public final int e() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        populated = false;
        removeAllViews();
        holders.clear();
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        if (grid.orientation == 1) {
            setOrientation(HORIZONTAL);
            setColumnCount(grid.spanCount);
        } else {
            setOrientation(VERTICAL);
            setRowCount(grid.spanCount);
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutFrozen(boolean frozen) {
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    /** The holder of a child view, or null for a view that is not one. */
    public ViewHolder b(View child) {
        return holders.get(child);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adapter != null && !populated) {
            populated = true;
            for (int position = 0; position < adapter.getItemCount(); position++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                holders.put(holder.itemView, holder);
                addViewInLayout(holder.itemView, -1, generateDefaultLayoutParams(), true);
                for (OnChildAttachStateChangeListener listener : attachListeners) {
                    listener.onChildViewAttachedToWindow(holder.itemView);
                }
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
