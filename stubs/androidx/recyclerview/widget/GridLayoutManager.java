// Stand-in for androidx RecyclerView's grid layout manager (not served here).
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Only holds the span count and orientation, which this RecyclerView reads; it lays out nothing
 * itself.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    final int spanCount;
    int orientation = VERTICAL;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
