/*
 * Holds the four child views of one promoted-app row. They are looked up once per inflated row, so
 * binding does not search the view tree again.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout card;
    public LinearLayout adContainer;
    public ImageView icon;
    public TextView name;

    /**
     * itemView should come from a layout that has all four ids. A missing id leaves that field
     * null, because casting null succeeds.
     */
    public AppViewHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.appicon);
        this.name = (TextView) itemView.findViewById(R.id.appname);
        this.card = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);
        this.adContainer = (LinearLayout) itemView.findViewById(R.id.ll_adl);
    }
}
