/*
 * Reads before<N>/desc.txt from assets, with N taken from the "item" extra (default 4). The value
 * on the first line becomes the title, and the remaining "name=url" lines become the list.
 * Clicking a row opens VideoActivity with that row's URL.
 */
package com.cg.drivingtestassistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cg.a.SignListAdapter;
import com.cg.utils.AssetTextReader;

import java.util.List;

/**
 * 考前视频列表（科目首页的两项与交警手势），点击播放
 */
public class BeforeActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign);
        // Item 6 reads before6/desc.txt. The following remove(0) takes the title line out of
        // items, so list positions and click positions refer to the same video rows.
        items = AssetTextReader.read("before" + getIntent().getIntExtra("item", 4) + "/desc.txt", this);
        ((TextView) findViewById(R.id.tv_title)).setText(items.remove(0).split("=", 2)[1]);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new SignListAdapter(items, this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, VideoActivity.class);
        // Because items no longer holds the title, position 0 is the first video; a row without
        // '=' would throw here.
        intent.putExtra("videoUrl", items.get(position).split("=", 2)[1]);
        startActivity(intent);
    }
}
