/*
 * Shows a list of NationBean as rows that show only the country name, for a BaseAdapter-backed
 * list view. Rows are recycled: each new row stores a ViewHolder in its tag, so later reuse skips
 * the view lookup. The list is held by reference, and getCount reads its size on every call.
 */
package com.ralvovel.xwallet.ui.login.nation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.NationBean;

import java.util.List;

public class NationAdapter extends BaseAdapter {
    
    private Context context;
    
    private List<NationBean> nations;
    
    
    public NationAdapter(Context context, List<NationBean> nations)
    {
        this.context = context;
        this.nations = nations;
    }
    
    
    @Override
    public int getCount()
    {
        // A null list would throw here; the constructor accepts whatever is passed.
        return nations.size();
    }
    
    
    @Override
    public Object getItem(int position)
    {
        return nations.get(position);
    }
    
    
    @Override
    public long getItemId(int position)
    {
        // The id is simply the position, so the third row has id 2.
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder mViewHolder;
        // A new row is inflated without a parent and gets its holder attached as a tag; a recycled
        // row brings its holder back through getTag.
        if(convertView == null){
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_nation,null);
            mViewHolder.countryText = (TextView) convertView.findViewById(R.id.nation_adapter_countryText);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        
        NationBean nation = nations.get(position);
        // A null entry or empty country name clears the text.
        if(nation != null && !TextUtils.isEmpty(nation.getCountry())){
            mViewHolder.countryText.setText(nation.getCountry());
        }else{
            mViewHolder.countryText.setText("");
        }
        
        return convertView;
    }
    
    
    /**
     * Caches the country TextView of one row so getView does not search for it again.
     */
    class ViewHolder{
        public TextView countryText;
    }
    
    
}
