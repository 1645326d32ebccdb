/*
 * Shows the entries of one asset folder, named by the url extra, as a grid. The first line of
 * desc.txt in that folder supplies the title, and the remaining lines become grid entries. The
 * adapter is chosen by substrings of the path, and a tap opens SignsActivity with the tapped
 * position and the same folder path.
 */
package com.cg.drivingtestassistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cg.a.BxGridAdapter;
import com.cg.a.SignGridAdapter;
import com.cg.a.ZluGridAdapter;
import com.cg.utils.AssetTextReader;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TraffiicSignGridActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private GridView gridView;
    private String url;

    private void bindGrid() {
        url = getIntent().getStringExtra("url");
        List items = AssetTextReader.read(url + "/desc.txt", this);
        String text = (String) items.get(0);
        String title = text.split("=")[1];
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        items.remove(0);
        gridView = (GridView) findViewById(R.id.gridView);
        // zlu is tested first, so a path containing it uses ZluGridAdapter even if it also
        // contains a bx name. A path with jgbx, zsbx, dlsgsl or qtbx uses BxGridAdapter, and any
        // other path uses SignGridAdapter.
        if (url.contains("zlu")) {
            ZluGridAdapter adapter = new ZluGridAdapter(this, items, url);
            gridView.setAdapter(adapter);
        } else if (url.contains("jgbx") || url.contains("zsbx")
                || url.contains("dlsgsl") || url.contains("qtbx")) {
            BxGridAdapter adapter = new BxGridAdapter(this, items, url);
            gridView.setAdapter(adapter);
        } else {
            SignGridAdapter adapter = new SignGridAdapter(this, items, url);
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign_grid);
        bindGrid();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, SignsActivity.class);
        // The position counts entries after the header line has been removed.
        intent.putExtra("currentItem", position);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
