package flow.frame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that finds the views of its item by id.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

	public SimpleViewHolder(View itemView) {
		super(itemView);
	}

	public final <V extends View> V getView(int id) {
		return itemView.findViewById(id);
	}
}
