/*
 * Turns a list of menu titles into popup list rows, each pairing a title with an icon from a fixed
 * table chosen by row position. Rows are recycled through a holder kept in the view's tag, and
 * addItem appends a title and tells the list to redraw.
 */
package com.dornevia.idealmother;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuItemListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;

	ArrayList<String> paperList = new ArrayList<String>();
	/**
	 * Indexed by row position, so the list can hold at most four titles, in the order of these
	 * icons.
	 */
	private int[] menuItemImages = {R.drawable.ic_action_rating_good, R.drawable.ic_action_social_share,
			R.drawable.ic_action_market, R.drawable.ic_action_about};

	int count = 0;

	public MenuItemListAdapter(Context con, ArrayList<String> paperList) {
		this.paperList = paperList;
		context = con;
		inflater = LayoutInflater.from(context);
	}

	public void addItem(final String item) {
		paperList.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return paperList.size();
	}

	@Override
	public String getItem(int position) {
		return paperList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_popupwindow, null);

			holder.menuImageView = convertView
					.findViewById(R.id.imageView_overflow);
			holder.title = convertView
					.findViewById(R.id.textView_overflow_title);
			convertView.setTag(holder);

		} else {
			// A recycled row already carries its holder, so no findViewById lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(paperList.get(position));

		holder.menuImageView.setImageResource(menuItemImages[position]);

		return convertView;
	}

	/**
	 * Keeps a row's icon and title views so a recycled row can be rebound directly.
	 */
	class ViewHolder {
		ImageView menuImageView;
		TextView title;
	}
}
