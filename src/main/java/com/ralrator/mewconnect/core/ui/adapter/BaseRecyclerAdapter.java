/*
 * Base for list adapters, giving subclasses one way to inflate item views.
 */
package com.ralrator.mewconnect.core.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected View inflate(int layoutId, ViewGroup parent) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // view itself later.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
