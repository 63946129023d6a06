/*
 * Shows a list of string maps as rows inflated from item_mapview_list, with each row's label
 * showing the map's "name" value. Two fixed positions break that pattern: one shows a grey label
 * and the other shows a container instead of the label. Rows are reused through a ViewHolder kept
 * in each view's tag, so every branch of getView sets visibility again.
 */
package com.ralvovel.xwallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;

import java.util.ArrayList;
import java.util.Map;

public class MapListAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<Map<String, String>> list;
	
	public MapListAdapter(Context context, ArrayList<Map<String, String>>list){
		
		this.context = context;
		this.list = list;
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its index, so ids are not stable if the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		// Only a new view finds its children; a recycled view takes them from its tag instead of
		// searching again.
		if(null == view){
			view = View.inflate(context, R.layout.item_mapview_list, null);
			holder = new ViewHolder();
			holder.label = (TextView)view.findViewById(R.id.label);
			holder.container = (RelativeLayout)view.findViewById(R.id.container);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		// Both views get their visibility set on every branch because a recycled row may still
		// carry the state of the position it showed before.
		if(position == 9){
			
			holder.container.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.VISIBLE);
			holder.label.setBackgroundColor(Color.parseColor("#e0e0e0"));
			
		}else if(position == 11){
			
			holder.label.setBackgroundResource(R.drawable.btn_item_cornor);
			holder.container.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.INVISIBLE);
			
		}else{
			
			holder.container.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.VISIBLE);
			// A map with no "name" key gives null here.
			holder.label.setText(list.get(position).get("name"));
		}
		
		
		return view;
	}
	
	public final class ViewHolder{
		public TextView label;
		public RelativeLayout container;
	}

}
