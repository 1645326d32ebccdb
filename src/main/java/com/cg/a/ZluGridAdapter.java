/*
 * A sign grid whose cells use the wide cell layout; items and the assets folder are handled
 * exactly as in SignGridAdapter.
 */
package com.cg.a;

import android.content.Context;

import com.cg.drivingtestassistant.R;

import java.util.List;

/**
 * 指路标志网格：图片是宽幅的
 */
public class ZluGridAdapter extends SignGridAdapter {

    public ZluGridAdapter(Context context, List<String> items, String url) {
        super(context, items, url, R.layout.item_sign_grid_wide);
    }
}
