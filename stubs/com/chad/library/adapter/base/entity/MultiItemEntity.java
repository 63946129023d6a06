// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.github.CymChad, not served by a registry): MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
