// Stand-in for androidx RecyclerView (not served here): a grid that, when it lays out, makes a holder
// for each item through the adapter, binds it, adds its view and tells the attach listeners. A drag
// scrolls the content along the layout manager's orientation, as far as the content reaches, unless
// the layout is frozen; as in the library, setting an adapter ends the freeze.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike the library, it extends GridLayout and makes a holder for every item on its first measure
 * after setAdapter, never recycling or rebinding them, so changed data shows only after setAdapter
 * is called again.
 */
public class RecyclerView extends GridLayout {
    private Adapter adapter;
    private boolean populated;
    private boolean frozen;
    private int contentWidth;
    private int contentHeight;
    private float lastX;
    private float lastY;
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
        public final int getAdapterPosition() {
            // Stays the position the holder was bound at, since holders are never rebound or moved
            // here.
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        /**
         * Nothing in this stub ever calls the detach callback.
         */
        void onChildViewDetachedFromWindow(View view);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        frozen = false;
        populated = false;
        removeAllViews();
        holders.clear();
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Only a GridLayoutManager is accepted; any other layout manager throws
        // ClassCastException, unlike the library.
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        if (grid.orientation == GridLayoutManager.VERTICAL) {
            setOrientation(HORIZONTAL);
            setColumnCount(grid.spanCount);
        } else {
            setOrientation(VERTICAL);
            setRowCount(grid.spanCount);
        }
    }

    /**
     * The flag is ignored in this stub.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    /** The holder of a child view, or null for a view that is not one. */
    public ViewHolder getChildViewHolder(View child) {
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
        boolean vertical = scrollsVertically();
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(vertical ? widthSpec : unbounded, vertical ? unbounded : heightSpec);
        contentWidth = getMeasuredWidth();
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    /** Items fill rows across (a vertical layout manager), so the content runs down. */
    private boolean scrollsVertically() {
        return getOrientation() == HORIZONTAL;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, left + Math.max(right - left, contentWidth), top + Math.max(bottom - top, contentHeight));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        float moved = scrollsVertically() ? event.getY() - lastY : event.getX() - lastX;
        return !frozen && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frozen) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean vertical = scrollsVertically();
            scrollBy(vertical ? 0 : Math.round(lastX - event.getX()), vertical ? Math.round(lastY - event.getY()) : 0);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
