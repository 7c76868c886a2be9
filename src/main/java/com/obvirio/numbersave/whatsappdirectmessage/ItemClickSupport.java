/*
 * Adds item click and long-click reporting to a RecyclerView. attach keeps one instance per
 * RecyclerView in the view's tag and registers a child-attach listener. Each child view gets the
 * shared listeners as it attaches. A click maps the view back to its holder's adapter position
 * before the registered callback runs. Because the instance is reused through the tag, calling
 * attach again on the same view returns it rather than adding a second attach listener.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickSupport {
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * One listener object is shared by every row. The row is told apart only through the view
     * passed to onClick.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ItemClickSupport.this.itemClickListener != null) {
                // Maps the clicked child view back to its holder and reports that holder's
                // position.
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter change
                // is pending, and the callback receives that value as given.
                ItemClickSupport.this.itemClickListener.onItemClick(ItemClickSupport.this.recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };
    // Hooks the click listeners onto each child view as it gets attached
    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The callbacks are checked when a row attaches, not when it is clicked. Rows attached
            // before a listener is set get no view listener until they detach and attach again.
            if (ItemClickSupport.this.itemClickListener != null) {
                view.setOnClickListener(ItemClickSupport.this.clickListener);
            }
            if (ItemClickSupport.this.itemLongClickListener != null) {
                view.setOnLongClickListener(ItemClickSupport.this.longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };
    /**
     * Returns false when no long-click callback is set, so the event is not consumed and normal
     * view handling continues.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (ItemClickSupport.this.itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                return ItemClickSupport.this.itemLongClickListener.onItemLongClick(ItemClickSupport.this.recyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };
    private final RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int i, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int i, View view);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Storing this instance under a fixed tag id lets attach find it on later calls.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    public static ItemClickSupport attach(RecyclerView view) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return itemClickSupport == null ? new ItemClickSupport(view) : itemClickSupport;
    }

    /**
     * Set the callback right after attach, before rows are laid out, so every attaching child
     * picks it up. It returns this so the call can be chained onto attach.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }
}
