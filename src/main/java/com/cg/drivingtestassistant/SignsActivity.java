/*
 * Shows one sign chosen from a grid. It reads the folder's desc.txt, takes the entry at the
 * "currentItem" position, and shows that entry's name and its picture from the same folder.
 */
package com.cg.drivingtestassistant;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cg.a.SignGridAdapter;
import com.cg.utils.AssetTextReader;

/**
 * 显示在标志网格中选中的标志：图片与名称
 */
public class SignsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signs);
        // url is the sign folder. With currentItem 1, get(2) picks the second sign, and a position
        // beyond the last sign throws IndexOutOfBoundsException.
        String url = getIntent().getStringExtra("url");
        // 第一行是标题，标志从第二行开始
        String[] sign = AssetTextReader.read(url + "/desc.txt", this)
                .get(getIntent().getIntExtra("currentItem", 0) + 1).split("=", 2);
        ((TextView) findViewById(R.id.tv_title)).setText(sign[0]);
        ((ImageView) findViewById(R.id.iv_sign)).setImageDrawable(
                SignGridAdapter.loadPicture(this, url + "/" + sign[1]));
    }
}
