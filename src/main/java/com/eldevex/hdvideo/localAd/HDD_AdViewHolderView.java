/*
 * Holds a promoted app cell's icon and name views. They are looked up by id once, when the holder
 * is made, so each bind can set them without further lookups.
 */
package com.eldevex.hdvideo.localAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.hdvideo.R;

/**
 * A promoted app's cell of adview_listitem_exit: its icon and its name.
 */
public class HDD_AdViewHolderView extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public HDD_AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}
