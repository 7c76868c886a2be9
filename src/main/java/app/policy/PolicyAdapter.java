/*
 * Feeds a RecyclerView with a numbered list of policy text entries, all drawn in the one text
 * color given to the constructor. setItems copies strings into the adapter's own list,
 * getItemCount reports its size, onCreateViewHolder inflates the item layout, and onBindViewHolder
 * hands each holder the color, a 1-based number and the text at that position.
 */
package app.policy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvirio.numbersave.whatsappdirectmessage.R;

import java.util.ArrayList;
import java.util.List;

public final class PolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setItems copies entries in rather than keeping the caller's list, so
     * later edits to that list do not reach this one.
     */
    private final ArrayList<String> items;
    private final int textColor;

    public PolicyAdapter(int textColor) {
        this.textColor = textColor;
        this.items = new ArrayList<String>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.net_khirr_dialog_privacy_policy_item, parent, false);
        return new PolicyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PolicyViewHolder) {
            PolicyViewHolder holder = (PolicyViewHolder) viewHolder;
            // Position is 0-based, so position 3 shows as "4."; a holder of any other type is left
            // unbound.
            holder.bind(textColor, position + 1, items.get(position));
        }
    }

    /**
     * Clears before adding, so each call replaces the whole list; duplicates are kept and an empty
     * list leaves no rows.
     */
    public final void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Simple ViewHolder class to hold a policy item
     */
    public static final class PolicyViewHolder extends RecyclerView.ViewHolder {

        public PolicyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both TextViews are looked up again on every bind, and both get the same color.
         */
        public final void bind(int textColor, int number, String body) {
            View root = this.itemView;
            TextView numberTextView = (TextView) root.findViewById(R.id.numberTextView);
            numberTextView.setText(number + ".");
            TextView bodyTextView = (TextView) root.findViewById(R.id.bodyTextView);
            bodyTextView.setText(body);
            numberTextView.setTextColor(textColor);
            bodyTextView.setTextColor(textColor);
        }
    }


}
