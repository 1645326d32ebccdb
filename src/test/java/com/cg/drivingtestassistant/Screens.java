package com.cg.drivingtestassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Starts screens and reads what they show and start. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that activity started last, once the main looper is idle. */
    static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the row at position of a list whose rows are TextViews. */
    static String row(Activity activity, int list, int position) {
        AdapterView<?> view = activity.findViewById(list);
        return ((TextView) view.getAdapter().getView(position, null, view)).getText().toString();
    }

    static Intent clickItem(Activity activity, int list, int position) {
        ((AdapterView<?>) activity.findViewById(list)).performItemClick(null, position, position);
        return next(activity);
    }
}
