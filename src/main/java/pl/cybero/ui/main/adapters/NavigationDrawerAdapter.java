/*
 * Recycler adapter for the navigation drawer. It fills a fixed list of titles from a string-array
 * resource when it is built. Each row shows one title, and a click sends the row position to the
 * MainItemListener.
 */
package pl.cybero.ui.main.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.cybero.R;
import pl.cybero.ui.base.BaseAdapter;
import pl.cybero.ui.main.MainItemListener;

public class NavigationDrawerAdapter extends BaseAdapter {

    /**
     * Filled only in the constructor, so titles are never added twice.
     */
    private final List<String> items = new ArrayList<>();
    private MainItemListener listener;

    public NavigationDrawerAdapter(Context context, MainItemListener listener) {
        super(context);
        this.listener = listener;
        // Runs after super(context), because loadItems reads the context to get at the resources.
        loadItems();
        notifyDataSetChanged();
    }

    private void loadItems() {
        String[] rawItems = context.getResources().getStringArray(R.array.navigation_drawer);
        Collections.addAll(items, rawItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        String text = items.get(position);
        // The position is captured at bind time, so the listener gets the index of the title that
        // row showed.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        NavigationDrawerListViewHolder navVh = (NavigationDrawerListViewHolder) baseViewHolder;
        navVh.bind(text);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.navigation_drawer_list_item, parent, false);
        return new NavigationDrawerListViewHolder(itemView);
    }

    public class NavigationDrawerListViewHolder extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;

        public NavigationDrawerListViewHolder(View itemView) {
            super(itemView);
        }

        void bind(String title) {
            name.setText(title);
        }
    }
}
