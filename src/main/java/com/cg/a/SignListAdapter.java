/*
 * List adapter that shows only the name part of each "name=value" item in a one-line row. The
 * value stays in the backing list for click handlers to read.
 */
package com.cg.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表中每行显示一项的名称（“名称=值”中的名称）
 */
public class SignListAdapter extends ArrayAdapter<String> {

    public SignListAdapter(List<String> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The text before the first '=' is shown; an item with no '=' is shown whole, because
        // split then returns the entire string at index 0.
        row.setText(getItem(position).split("=", 2)[0]);
        return row;
    }
}
