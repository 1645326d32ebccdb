/*
 * Second level of the sign browser. The url extra names an asset folder whose desc.txt holds a
 * title line followed by one line per child entry. A tap appends the chosen line's text after '='
 * to that folder and opens the sign grid for the combined path; for example, url
 * jiaotongbiaozhi/jtbzdq with entry value x gives jiaotongbiaozhi/jtbzdq/x.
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

@SuppressWarnings({"rawtypes", "unchecked"})
public class TrafficSignItemActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private List items;
    private TextView titleView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign);
        titleView = (TextView) findViewById(R.id.tv_title);
        bindList();
    }

    private void bindList() {
        listView = (ListView) findViewById(R.id.listView);
        url = getIntent().getStringExtra("url");
        items = AssetTextReader.read(url + "/desc.txt", this);
        String text = (String) items.get(0);
        String title = text.split("=")[1];
        titleView.setText(title);
        // Removing the title line aligns list positions with items for onItemClick.
        items.remove(0);
        SignListAdapter adapter = new SignListAdapter(items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String text = (String) items.get(position);
        String urlText = text.split("=")[1];

        Intent intent = new Intent(this, TraffiicSignGridActivity.class);
        intent.putExtra("url", url + "/" + urlText);
        startActivity(intent);
    }

}
