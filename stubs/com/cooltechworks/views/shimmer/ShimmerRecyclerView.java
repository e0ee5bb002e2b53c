// Stand-in for ShimmerRecyclerView: a RecyclerView that, while loading, shows a few plain grey
// placeholder rows instead of the app's adapter (no shimmer animation), and puts the app's adapter back
// when the loading ends.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 10;
    private Adapter<?> actualAdapter;
    private boolean shimmerShowing;
    private final Adapter<ViewHolder> shimmerAdapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int height = dp(64);
            int margin = dp(8);
            View row = new View(parent.getContext());
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.setMargins(margin, margin, margin, 0);
            row.setLayoutParams(new LayoutParams(lp));
            row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    };

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout attributes such as the demo child count and layout are ignored and the rows stay at
     * 10; the library reads them in this constructor.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmerShowing) super.setAdapter(adapter);
    }

    public void showShimmerAdapter() {
        shimmerShowing = true;
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        shimmerShowing = false;
        super.setAdapter(actualAdapter);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
