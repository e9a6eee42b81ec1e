package com.ralvelor.smartcity.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item click listener that drops repeated taps: a tap within BLOCK_TIME ms of the previous
 * accepted one on the same listener is ignored.
 */
public abstract class BlockQuickItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private static final long BLOCK_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < BLOCK_TIME) {
            return;
        }
        lastClickTime = now;
        onBlockQuickItemClick(adapter, view, position);
    }

    public abstract void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position);
}
