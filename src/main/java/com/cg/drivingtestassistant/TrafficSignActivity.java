/*
 * Top level of the traffic-sign browser. It reads the asset text jiaotongbiaozhi/desc.txt through
 * AssetTextReader, uses the part after '=' of the first line as the screen title, and lists the
 * remaining lines. A tap takes the part after '=' of the chosen line and opens BeforeActivity with
 * item 6 for xbjjss, the TrafficSignItemActivity sub-list for jtbzdq, and otherwise the sign grid,
 * passing the folder path under jiaotongbiaozhi.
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

@SuppressWarnings({"unchecked", "rawtypes"})
public class TrafficSignActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView titleView;
    private List items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign);
        titleView = (TextView) findViewById(R.id.tv_title);
        bindList();
    }

    private void bindList() {
        listView = (ListView) findViewById(R.id.listView);

        items = AssetTextReader.read("jiaotongbiaozhi/desc.txt",
                this);
        // Each line must contain '='; split keeps the text between the first and second '='.
        String text = (String) items.get(0);
        String title = text.split("=")[1];
        titleView.setText(title);
        // Dropping the header keeps list positions equal to indexes in items, which onItemClick
        // relies on.
        items.remove(0);
        SignListAdapter adapter = new SignListAdapter(items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String text = (String) items.get(position);
        String url = text.split("=")[1];
        if ("xbjjss".equals(url)) {
            Intent intent = new Intent(this, BeforeActivity.class);
            intent.putExtra("item", 6);
            startActivity(intent);
        } else if ("jtbzdq".equals(url)) {
            Intent intent = new Intent(this, TrafficSignItemActivity.class);
            intent.putExtra("url", "jiaotongbiaozhi/" + url);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TraffiicSignGridActivity.class);
            intent.putExtra("url", "jiaotongbiaozhi/" + url);
            startActivity(intent);
        }


    }

}
