// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemClickListener
// (com.chad.library.adapter.base.listener.OnItemClickListener): an item (row) click.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
