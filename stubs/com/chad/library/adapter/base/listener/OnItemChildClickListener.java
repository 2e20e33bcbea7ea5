// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemChildClickListener
// (com.chad.library.adapter.base.listener.OnItemChildClickListener): a click on a row view named by addChildClickViewIds.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
