/*
 * RecyclerView adapter base that hands view holder creation and binding to two abstract methods.
 * Its holders extend BaseViewHolder, whose constructor binds ButterKnife fields to the item view.
 */
package pl.cybero.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseAdapter extends RecyclerView.Adapter {

  protected LayoutInflater inflater;
  protected Context context;

  public BaseAdapter(Context context) {
    this.context = context;
    // The inflater is built once from the given context, so subclasses can inflate item layouts
    // without a lookup for each row.
    inflater = LayoutInflater.from(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createItemViewHolder(viewGroup, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only returns what createItemViewHolder builds, and
    // that method's return type is BaseViewHolder.
    bindViewHolder((BaseViewHolder) viewHolder, position);
  }

  public abstract BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType);

  public abstract void bindViewHolder(BaseViewHolder baseViewHolder, int position);

  public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
