/*
 * Robolectric tests of the traffic-sign screens against the bundled assets. The category list
 * routes entries to a grid, a sub-list or the gesture videos, and a sub-list opens nested grids. A
 * grid shows sign cells and opens the chosen sign.
 */
package com.cg.drivingtestassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cg.a.BxGridAdapter;
import com.cg.a.SignGridAdapter;
import com.cg.a.ZluGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficSignTest {

    /**
     * Starts the grid screen for an assets folder.
     */
    private static TraffiicSignGridActivity grid(String url) {
        return Screens.start(TraffiicSignGridActivity.class, new Intent().putExtra("url", url));
    }

    @Test
    public void categoryListRoutesEachKindOfEntry() {
        TrafficSignActivity activity = Screens.start(TrafficSignActivity.class, new Intent());
        assertEquals("交通标志", Screens.text(activity, R.id.tv_title));
        // Row 0 shows only the name part of its entry.
        assertEquals("警告标志", Screens.row(activity, R.id.listView, 0));

        // Rows route by kind: row 1 opens the zlu grid, row 3 opens a sub-list, and row 4 opens
        // the video list as item 6.
        Intent grid = Screens.clickItem(activity, R.id.listView, 1);
        assertEquals(TraffiicSignGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("jiaotongbiaozhi/zlu", grid.getStringExtra("url"));
        Intent subList = Screens.clickItem(activity, R.id.listView, 3);
        assertEquals(TrafficSignItemActivity.class.getName(), subList.getComponent().getClassName());
        assertEquals("jiaotongbiaozhi/jtbzdq", subList.getStringExtra("url"));
        Intent gestures = Screens.clickItem(activity, R.id.listView, 4);
        assertEquals(BeforeActivity.class.getName(), gestures.getComponent().getClassName());
        assertEquals(6, gestures.getIntExtra("item", -1));
    }

    @Test
    public void subListOpensItsGrids() {
        TrafficSignItemActivity activity = Screens.start(TrafficSignItemActivity.class,
                new Intent().putExtra("url", "jiaotongbiaozhi/jtbzdq"));
        assertEquals("交通标志大全", Screens.text(activity, R.id.tv_title));
        assertEquals("指示标志", Screens.row(activity, R.id.listView, 1));
        Intent grid = Screens.clickItem(activity, R.id.listView, 1);
        assertEquals(TraffiicSignGridActivity.class.getName(), grid.getComponent().getClassName());
        // A nested grid's folder is the sub-list's url with a subfolder appended.
        assertEquals("jiaotongbiaozhi/jtbzdq/zsbz", grid.getStringExtra("url"));
    }

    @Test
    public void gridShowsItsSignsAndOpensTheChosenOne() {
        TraffiicSignGridActivity activity = grid("jiaotongbiaozhi/jgbz");
        assertEquals("警告标志", Screens.text(activity, R.id.tv_title));
        AdapterView<?> signs = activity.findViewById(R.id.gridView);
        // An ordinary folder uses the base adapter; comparing getClass exactly rules out the wide
        // subclasses.
        assertEquals(SignGridAdapter.class, signs.getAdapter().getClass());
        assertEquals(3, signs.getAdapter().getCount());
        View cell = signs.getAdapter().getView(2, null, signs);
        assertEquals("急弯路", ((TextView) cell.findViewById(R.id.tv_name)).getText());
        // A non-null drawable shows that the picture file was found in the folder.
        assertNotNull(((ImageView) cell.findViewById(R.id.iv_sign)).getDrawable());

        Intent chosen = Screens.clickItem(activity, R.id.gridView, 1);
        // The grid passes the clicked position, and SignsActivity adds one to skip the title, so
        // position 1 is 注意儿童.
        assertEquals(1, chosen.getIntExtra("currentItem", -1));
        SignsActivity sign = Screens.start(SignsActivity.class, chosen);
        assertEquals("注意儿童", Screens.text(sign, R.id.tv_title));
        assertNotNull(((ImageView) sign.findViewById(R.id.iv_sign)).getDrawable());

        // The zlu and jgbx folders select the wide-picture adapters.
        assertEquals(ZluGridAdapter.class, ((AdapterView<?>) grid("jiaotongbiaozhi/zlu")
                .findViewById(R.id.gridView)).getAdapter().getClass());
        assertEquals(BxGridAdapter.class, ((AdapterView<?>) grid("jiaotongbiaozhi/jgbx")
                .findViewById(R.id.gridView)).getAdapter().getClass());
    }
}
