package flow.frame.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: subclasses create the holders and bind each item,
 * and a tap on an item's view is passed to onItemClickListener with the item's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder> {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public OnItemClickListener onItemClickListener;

	private final List<T> data = new ArrayList<>();

	/**
	 * Replaces the items; the caller notifies the change.
	 */
	public void setData(List<T> items) {
		data.clear();
		data.addAll(items);
	}

	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public abstract SimpleViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

	public abstract void onBindItem(SimpleViewHolder holder, T item, int position);

	@Override
	public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final SimpleViewHolder holder = createHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
		holder.itemView.setOnClickListener(v -> {
			int position = holder.getAdapterPosition();
			if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
				onItemClickListener.onItemClick(position);
			}
		});
		return holder;
	}

	@Override
	public final void onBindViewHolder(SimpleViewHolder holder, int position) {
		onBindItem(holder, getItem(position), position);
	}
}
