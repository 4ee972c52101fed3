/*
 * Gives a RecyclerView row-click callbacks. As each row view is attached, it gets the one shared
 * click listener, which maps the tapped view back to its adapter position and passes that to the
 * current listener. addTo reuses the support kept in the view's tag, so calling it again never
 * adds a second attach listener. setOnItemClickListener replaces the listener, and returns the
 * support so calls can be chained.
 */
package com.eldevex.hdvideo.localAd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.hdvideo.R;

/**
 * Tells a listener which row of a RecyclerView was tapped. One support is kept per RecyclerView,
 * in its tag.
 */
public class HDD_ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it follows moves made since the bind. It is
                // NO_POSITION (-1) while an adapter change has not yet been laid out.
                onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
        }
    };

    /**
     * Private so that addTo is the only way in, which keeps one support per view.
     */
    private HDD_ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static HDD_ItemClickSupport addTo(RecyclerView recyclerView) {
        HDD_ItemClickSupport support = (HDD_ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return support != null ? support : new HDD_ItemClickSupport(recyclerView);
    }

    public HDD_ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
