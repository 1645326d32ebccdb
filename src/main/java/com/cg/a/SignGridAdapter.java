/*
 * Grid adapter for signs, where each item is a "name=file" string. Each cell shows the name in
 * tv_name and a picture loaded from the assets folder given as url. The public constructor uses
 * the standard cell layout, and the package-private one lets wide-picture subclasses choose
 * theirs. loadPicture is also called by the single-sign screen, so both build picture paths the
 * same way.
 */
package com.cg.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cg.drivingtestassistant.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 标志网格：每格显示标志图片（assets 中的 url/值）与名称
 */
public class SignGridAdapter extends ArrayAdapter<String> {

    /**
     * Assets folder prefixed to each file name; url "jiaotongbiaozhi/jgbz" with item "name=f.png"
     * loads "jiaotongbiaozhi/jgbz/f.png".
     */
    private final String url;

    public SignGridAdapter(Context context, List<String> items, String url) {
        this(context, items, url, R.layout.item_sign_grid);
    }

    /**
     * @param cellLayout 每格的布局，宽幅图片用 item_sign_grid_wide
     */
    SignGridAdapter(Context context, List<String> items, String url, int cellLayout) {
        // Passing tv_name lets ArrayAdapter inflate or recycle the cell and find its TextView;
        // getView then overwrites the text that ArrayAdapter puts there.
        super(context, cellLayout, R.id.tv_name, items);
        this.url = url;
    }

    /**
     * 读取 assets 中的标志图片
     */
    public static Drawable loadPicture(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return Drawable.createFromStream(in, path);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception carrying the path, so
            // the grid or sign screen stops with an error instead of showing no picture.
            throw new IllegalArgumentException("cannot read asset " + path, e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        // A limit of 2 splits at the first '=' only, so "A=b=c" gives name "A" and file "b=c"; an
        // item without '=' leaves no sign[1] and throws ArrayIndexOutOfBoundsException.
        String[] sign = getItem(position).split("=", 2);
        ((TextView) cell.findViewById(R.id.tv_name)).setText(sign[0]);
        ((ImageView) cell.findViewById(R.id.iv_sign)).setImageDrawable(
                loadPicture(getContext(), url + "/" + sign[1]));
        return cell;
    }
}
