/*
 * Supplies a list of share options with one row per entry in a fixed array of string resources.
 * onBindViewHolder sets each row's title. When a listener has been registered, it also forwards
 * taps on the row layout to that listener together with the row position.
 */
package com.ralvovel.xwallet.ui.developer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.developer.OnRecyclerItemClickListener;

public class DeveloperSharedAdapter extends RecyclerView.Adapter<DeveloperSharedAdapter.ViewHolder> {
    /**
     * The length of this array sets getItemCount, so the list currently has one row.
     */
    private int[] sharedTitle = {R.string.developer_shared_shared_rate};
    private Context context;
    private String name;
    private OnRecyclerItemClickListener onItemClick;


    /**
     * name is appended to the share-by text in onBindViewHolder.
     */
    public DeveloperSharedAdapter(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public int getItemCount() {
        return sharedTitle.length;
    }


    /**
     * Affects only rows bound after this call, because onBindViewHolder attaches the click handler
     * at bind time.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override

    public void onBindViewHolder(@NonNull ViewHolder holder, final int postion) {
        // Position 2 builds its title from the share-by string, a space and name. Other positions
        // look up their string resource in sharedTitle by index.
        if (postion == 2) {
            holder.textView.setText(context.getResources().getString(R.string.share_By_sharing) + " " + name);
        } else {
            holder.textView.setText(sharedTitle[postion]);
        }

        if (onItemClick != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    onItemClick.onItemClick(v, postion);
                }
            });
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shared_layout, viewGroup, false);
        if (view != null) {

            return new ViewHolder(view);
        }
        return null;

    }

    /**
     * Caches the layout that receives clicks and the title view, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public LinearLayout layout;

        public ViewHolder(View v) {
            super(v);
            layout = (LinearLayout) v.findViewById(R.id.ll_shared_layout);
            textView = (TextView) v.findViewById(R.id.item_name);


        }
    }
}
