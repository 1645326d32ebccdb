/*
 * Robolectric tests of the subject screen. They cover its title and App binding, closing on
 * broadcast, the resume dialog backed by the answer-record table, the screens the tiles open, the
 * login prompt, community login data and tile highlighting. Preferences are written to the
 * "master" file, and where a screen must see them from creation a fresh one is started.
 */
package com.cg.drivingtestassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.cg.c.DbHelper;
import com.cg.c.RecordDao;
import com.cg.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

    /**
     * The preference file the subject screen reads; Robolectric gives each test a fresh
     * application, so values written here do not carry over.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("master", Context.MODE_PRIVATE);

    private static SubActivity start(int sub) {
        return Screens.start(SubActivity.class, new Intent().putExtra("sub", sub));
    }

    /**
     * Returns the intent the click started, or null when the click only showed a dialog.
     */
    private static Intent click(SubActivity activity, int id) {
        activity.findViewById(id).performClick();
        return Screens.next(activity);
    }

    /**
     * Clicks a button on the most recent alert dialog and returns what it started, or null.
     */
    private static Intent clickDialog(SubActivity activity, int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        return Screens.next(activity);
    }

    private static void assertStarts(Class<?> screen, int sub, Intent intent) {
        // A sub of -1 means the intent carries no subject extra.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(sub, intent.getIntExtra("sub", -1));
    }

    @Test
    public void opensWithSubjectTitleBindsTheAppAndClosesOnBroadcast() {
        // Without a "sub" extra the screen defaults to subject one.
        assertEquals("科目一理论考试", Screens.text(Screens.start(SubActivity.class, new Intent()), R.id.tv_title));
        prefs.edit().putInt("car_type", 2).commit();
        SubActivity activity = start(4);
        assertEquals("科目四理论考试", Screens.text(activity, R.id.tv_title));
        App app = (App) activity.getApplication();
        // The car_type preference and the sub extra are copied into App when the screen starts.
        assertEquals(2, app.carType);
        assertEquals(4, app.subject);

        activity.sendBroadcast(new Intent("com.cg.subClose"));
        // Idling the main looper delivers the broadcast before isFinishing is checked.
        Screens.next(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sequentialPracticeStartsAnewOrAsksToResume() {
        SubActivity activity = start(1);
        // With no saved record, the sequential tile starts a new practice directly.
        Intent intent = click(activity, R.id.layout_all);
        assertStarts(QuesActivityRe.class, 1, intent);
        assertEquals("All", intent.getStringExtra("Ques"));
        assertEquals("new", intent.getStringExtra("mode"));

        // This record matches the default key of subject 1, car type 1, user "0" and practice type
        // "s", stopped at question 7.
        DbHelper db = new DbHelper(activity);
        ContentValues record = new ContentValues();
        record.put("km_id", 1);
        record.put("autocar_type", 1);
        record.put("create_uid", "0");
        record.put("prac_type", "s");
        record.put("ques_id", 7);
        db.getWritableDatabase().insert("t_answer_record", null, record);
        // Now that a record exists, the click shows the resume dialog and starts nothing.
        assertNull(click(activity, R.id.layout_all));
        // The negative button resumes at the stored question.
        intent = clickDialog(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("continue", intent.getStringExtra("mode"));
        assertEquals(7, intent.getIntExtra("index", -1));

        db.getWritableDatabase().update("t_answer_record", record, null, null);
        click(activity, R.id.layout_all);
        // The neutral button starts over in "new" mode.
        assertEquals("new", clickDialog(activity, AlertDialog.BUTTON_NEUTRAL).getStringExtra("mode"));
        // Starting over has also reset the stored question from 7 to 1.
        assertEquals(1, RecordDao.toAnswerRecords(db.query("select * from t_answer_record", null)).get(0).getQuesId());
    }

    @Test
    public void practiceTilesOpenTheirScreens() {
        SubActivity activity = start(4);
        // Random practice also opens the question screen, carrying subject 4.
        assertStarts(QuesActivityRe.class, 4, click(activity, R.id.layout_random));
        assertStarts(ChapterActivity.class, 4, click(activity, R.id.layout_chapter));
        assertStarts(StrengThenActivity.class, 4, click(activity, R.id.layout_strength));
        assertStarts(ExamActivity.class, 4, click(activity, R.id.layout_exam));
        assertStarts(StatisticsActivity.class, 4, click(activity, R.id.record));
        assertStarts(ErrorClassificationActivity.class, 4, click(activity, R.id.error_class));
        assertStarts(ExamRecordsActivity.class, 4, click(activity, R.id.examrecords));
        // The collection tile opens the question screen with practice type "Collects".
        assertEquals("Collects", click(activity, R.id.collects).getStringExtra("Ques"));

        // With isShared false, the same running screen opens the share screen instead, so the
        // preference is read on each click.
        prefs.edit().putBoolean("isShared", false).commit();
        assertStarts(ShareStrengThenActivity.class, 4, click(activity, R.id.layout_strength));
    }

    @Test
    public void rankingAsksOfflineUsersToLogIn() {
        SubActivity activity = start(1);
        // Users are offline by default, so the ranking tile shows a login prompt instead of
        // starting a screen.
        assertNull(click(activity, R.id.layout_rank));
        // The negative button opens the login screen without a subject.
        assertStarts(LoginActivity.class, -1, clickDialog(activity, AlertDialog.BUTTON_NEGATIVE));
        click(activity, R.id.layout_rank);
        // The neutral button starts nothing and closes the prompt.
        assertNull(clickDialog(activity, AlertDialog.BUTTON_NEUTRAL));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        prefs.edit().putBoolean("isOnLine", true).commit();
        // A screen started after isOnLine is set opens the ranking directly.
        assertStarts(PhbActivity.class, 1, click(start(1), R.id.layout_rank));
    }

    @Test
    public void signsBeforeExamAndCommunityOpenTheirScreens() {
        SubActivity activity = start(1);
        assertStarts(TrafficSignActivity.class, -1, click(activity, R.id.layout_trafficsign));
        // The two before-exam tiles pass items 4 and 5 to the video list screen.
        assertEquals(4, click(activity, R.id.layout_before4).getIntExtra("item", -1));
        assertEquals(5, click(activity, R.id.layout_before5).getIntExtra("item", -1));
        Intent community = click(activity, R.id.layout_community);
        // When offline, the community tile opens the plain site.
        assertStarts(WebViewActivity.class, -1, community);
        assertEquals("http://community.alpha.example/", community.getStringExtra("url"));

        // The values contain a space, '&' and '=', which shows that the posted login form is
        // URL-encoded.
        prefs.edit().putBoolean("isOnLine", true).putString("userName", "张 三")
                .putString("passWord", "a&b=c").commit();
        community = click(start(1), R.id.layout_community);
        assertEquals("https://community.alpha.example/passport.php?do=Login", community.getStringExtra("url"));
        // UTF-8 form encoding turns the Chinese name into percent bytes and the space into '+',
        // and it escapes '&' and '='.
        assertEquals("account=%E5%BC%A0+%E4%B8%89&password=a%26b%3Dc", community.getStringExtra("postData"));
        prefs.edit().putBoolean("is_qq_login", true).commit();
        // With is_qq_login set, the plain site opens even though the user is online.
        assertEquals("http://community.alpha.example/", click(start(1), R.id.layout_community).getStringExtra("url"));
    }

    @Test
    public void chosenTileAndLabelAreHighlightedAndThePreviousRestored() {
        SubActivity activity = start(1);
        // The expected colours come from resources, so the test follows any change to them.
        int blue = activity.getColor(R.color.blue);
        int tabColor = activity.getColor(R.color.tabColor);
        int selected = activity.getColor(R.color.selected);
        TextView chapterLabel = activity.findViewById(R.id.tab_label12);
        TextView errorLabel = activity.findViewById(R.id.tab_label1);

        // The chosen tile takes the selected fill, and its label turns blue.
        click(activity, R.id.layout_chapter);
        assertEquals(blue, chapterLabel.getCurrentTextColor());
        assertEquals(selected, fill(activity, R.id.layout_chapter));
        // Choosing another tile restores the previous one, setting its label back to tabColor and
        // its fill to white.
        click(activity, R.id.error_class);
        assertEquals(tabColor, chapterLabel.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), fill(activity, R.id.layout_chapter));
        assertEquals(blue, errorLabel.getCurrentTextColor());
        assertEquals(selected, fill(activity, R.id.error_class));
        click(activity, R.id.layout_exam);
        assertEquals(tabColor, errorLabel.getCurrentTextColor());
        // error_class returns to blue rather than white, so each tile keeps its own resting fill.
        assertEquals(blue, fill(activity, R.id.error_class));
    }

    /** The colour that a tile is filled with. */
    private static int fill(SubActivity activity, int tile) {
        // A background may be a plain colour or a shape; for a shape, the default colour of its
        // fill's state list is read.
        Object background = activity.findViewById(tile).getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
    }
}
