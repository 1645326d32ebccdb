/*
 * Home screen for one theory subject. It reads the subject from the launching intent (1, or any
 * other value treated as the second subject) and reads the user id, online flag and car type from
 * the "master" preferences, then binds car type and subject to the application. It turns taps on
 * its fourteen section views into analytics events and launches of the practice, exam, record,
 * sign, community and ranking screens. Each tap first marks its section through highlightLayout
 * and its tab label through selectTab; both use the index orders built in onCreate and remember
 * the previous pick, so one section and one tab stay highlighted. A broadcast receiver for the
 * com.cg.subClose action is registered in onCreate and removed in onDestroy.
 */
package com.cg.drivingtestassistant;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cg.b.AnswerRecord;
import com.cg.c.DbHelper;
import com.cg.c.RecordDao;
import com.cg.utils.App;
import com.cg.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 科一科四首页
 */
@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "SameParameterValue", "ConstantConditions"})
public class SubActivity extends BaseActivity implements View.OnClickListener {

    /*
     * UI components
     */
    private RelativeLayout layoutRandom;
    private RelativeLayout layoutAll;
    private RelativeLayout layoutChapter;
    private RelativeLayout layoutStrength;
    private RelativeLayout layoutExam;
    private RelativeLayout layoutErrorClass;
    private RelativeLayout layoutCollects;
    private RelativeLayout layoutCommunity;
    private RelativeLayout layoutTrafficSign;
    private RelativeLayout layoutBefore4;
    private RelativeLayout layoutBefore5;
    private RelativeLayout layoutStatistics;
    private RelativeLayout layoutExamRecords;
    private RelativeLayout layoutPhb;
    // Most recently built dialog. showResumeDialog and showLoginDialog both overwrite it, so it
    // holds only the last one shown.
    private AlertDialog dialog;
    // Created and registered in onCreate and unregistered in onDestroy. The two calls must stay
    // paired, or the registration outlives the activity.
    private SubCloseReceiver receiver;
    // Id of the logged-in user from preferences, with "0" when the key is missing. It is refreshed
    // in onResume and used as the create_uid condition when looking up the last full-practice
    // record.
    private String userId;
    // Section views in a fixed index order: 0 random, 1 all, 2 chapter, 3 strength, 4 exam, 5
    // error class, 6 collects, 7 community, 8 exam records, 9 statistics, 10 rank, 11 traffic
    // signs, 12 before5, 13 before4. Every highlightLayout call passes an index into this order,
    // so reordering the adds in onCreate changes which view lights up.
    private List layoutList;

    private TextView tabLabel1;
    private TextView tabLabel2;
    private TextView tabLabel3;
    private TextView tabLabel4;
    private TextView tabLabel5;
    private TextView tabLabel6;
    private TextView tabLabel7;
    private TextView tabLabel8;
    private TextView tabLabel9;
    private TextView tabLabel10;
    private TextView tabLabel11;
    private TextView tabLabel12;
    private TextView tabLabel13;
    private TextView tabLabel14;
    // Tab labels tab_label1 to tab_label14 at indexes 0 to 13. The selectTab indexes used by the
    // callers follow a different order from layoutList; for example, the all-questions section is
    // layout 1 but tab 9.
    private List tabLabelList;

    // Index into layoutList of the currently highlighted section, or -1 before the first
    // highlight.
    private int lastLayoutIndex = -1;
    // Index into tabLabelList of the tab currently coloured blue, or -1 when none is.
    private int lastTabIndex = -1;
    // Opened in onCreate and used by the all-questions branch of onClick to read t_answer_record.
    DbHelper dbHelper;

    /**
     * 低栏标记选中
     *
     * @param currentIndex 当前位置
     */
    private void selectTab(int currentIndex) {
        // An index of -1 means clear: the previously blue tab goes back to tabColor and nothing
        // stays selected. If nothing was selected, the method returns at once.
        if (currentIndex == -1) {
            if (lastTabIndex == -1) {
                return;
            }
            TextView lastTab = (TextView) tabLabelList.get(lastTabIndex);
            lastTab.setTextColor(getResources().getColor(R.color.tabColor));
            lastTabIndex = -1;
            return;
        }
        // The new tab is coloured first, and the old one is reset only when it differs, so
        // re-selecting the same index leaves it blue. Example: with lastTabIndex 4 and
        // currentIndex 1, tab 1 turns blue, tab 4 returns to tabColor, and lastTabIndex becomes 1.
        TextView currentTab = (TextView) tabLabelList.get(currentIndex);
        currentTab.setTextColor(getResources().getColor(R.color.blue));
        if (lastTabIndex != -1 && currentIndex != lastTabIndex) {
            TextView lastTab = (TextView) tabLabelList.get(lastTabIndex);
            lastTab.setTextColor(getResources().getColor(R.color.tabColor));
        }
        lastTabIndex = currentIndex;
    }

    /**
     * 确认是否继续上一次考试或练习对话框
     *
     * @param type  考试或练习类型
     * @param index 继续进行考试或练习的索引
     * @param args  重新开始时题号回到第一题的练习记录的条件
     */
    private void showResumeDialog(final String type, final int index, String[] args) {
        // The negative button hands type and index to ResumePracticeListener to continue from that
        // question. The neutral button gives type and the original query conditions to
        // SkipResumeListener for the start-over path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定");
        builder.setMessage("您上一次还有未完成的题目，是否进入上次练习?");
        builder.setNegativeButton("确定", new ResumePracticeListener(this, type, index)
        );
        builder.setNeutralButton("取消", new SkipResumeListener(this, type, args));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 将车型和科目绑定到应用
     */
    private void bindSubject() {
        ((App) getApplication()).setup(carType, subject);
    }

    /**
     * 高亮选中的页面
     *
     * @param currentIndex 当前位置
     */
    private void highlightLayout(int currentIndex) {
        // The selected look depends on the section: indexes 5, 6, 8 and 9 (error class, collects,
        // exam records, statistics) get the flat selected colour, and all others get the
        // rect_middle_select drawable.
        RelativeLayout currentLayout = (RelativeLayout) layoutList
                .get(currentIndex);
        switch (currentIndex) {
            case 5:
            case 6:
            case 8:
            case 9:
                currentLayout.setBackgroundColor(getResources().getColor(
                        R.color.selected));
                break;
            default:
                currentLayout.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.rect_middle_select));
        }

        // On the first call, or on a repeat of the same index, there is no other section to
        // restore, so only the index is recorded.
        if (lastLayoutIndex == -1 || lastLayoutIndex == currentIndex) {
            lastLayoutIndex = currentIndex;
            return;
        }

        RelativeLayout lastLayout = (RelativeLayout) layoutList
                .get(lastLayoutIndex);
        // The previous section is restored with the same split: blue for 5, 6, 8 and 9, and the
        // rect_middle drawable otherwise. Example: with last 1 and current 6, section 6 is painted
        // selected and section 1 returns to rect_middle.
        switch (lastLayoutIndex) {
            case 5:
            case 6:
            case 8:
            case 9:
                lastLayout
                        .setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            default:
                lastLayout.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.rect_middle));
        }
        lastLayoutIndex = currentIndex;
    }

    /**
     * 布局中声明的点击回调：统计、收藏、错题分类、考试记录
     *
     * @param v 被点击的视图
     */
    public void practice(View v) {
        // These four view ids get no setOnClickListener call in onCreate, so they arrive here and
        // never in onClick. Each case sends an analytics event whose id depends on whether subject
        // is 1, marks its section and tab, and passes the subject as the sub extra.
        switch (v.getId()) {
            case R.id.record:
                if (subject == 1) {
                    StatService.onEvent(this, "10", "pass", 1);
                } else {
                    StatService.onEvent(this, "18", "pass", 1);
                }
                highlightLayout(9);
                selectTab(4);
                Intent statisticIntent = new Intent(this,
                        StatisticsActivity.class);
                statisticIntent.putExtra("sub", subject);
                startActivity(statisticIntent);
                break;

            case R.id.collects:
                if (subject == 1) {
                    StatService.onEvent(this, "13", "pass", 1);
                } else {
                    StatService.onEvent(this, "21", "pass", 1);
                }
                highlightLayout(6);
                selectTab(1);
                // Collected questions open the same question screen as full practice,
                // distinguished by Ques=Collects and started in new mode.
                Intent collectIntent = new Intent(this, QuesActivityRe.class);
                collectIntent.putExtra("sub", subject);
                collectIntent.putExtra("mode", "new");
                collectIntent.putExtra("Ques", "Collects");
                startActivity(collectIntent);
                break;

            case R.id.error_class:
                if (subject == 1) {
                    StatService.onEvent(this, "12", "pass", 1);
                } else {
                    StatService.onEvent(this, "20", "pass", 1);
                }
                highlightLayout(5);
                selectTab(0);
                Intent errorIntent = new Intent(this,
                        ErrorClassificationActivity.class);
                errorIntent.putExtra("sub", subject);
                startActivity(errorIntent);
                break;

            case R.id.examrecords:
                if (subject == 1) {
                    StatService.onEvent(this, "11", "pass", 1);
                } else {
                    StatService.onEvent(this, "19", "pass", 1);
                }
                highlightLayout(8);
                selectTab(3);
                Intent erIntent = new Intent(this, ExamRecordsActivity.class);
                erIntent.putExtra("sub", subject);
                startActivity(erIntent);
                break;
        }
    }

    /**
     * 显示未登录对话框
     */
    private void showLoginDialog() {
        // The login button goes to LoginPromptListener and the cancel button to
        // CancelLoginListener. Like showResumeDialog, this replaces the dialog field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("登录");
        builder.setMessage("您还没有登录，是否立刻登录?");
        builder.setNegativeButton("登录", new LoginPromptListener(this)
        );
        builder.setNeutralButton("取消", new CancelLoginListener(this));
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Assigned and used only in the community branch.
        String url;
        switch (v.getId()) {
            case R.id.layout_all:
                highlightLayout(1);
                selectTab(9);
                // Query conditions in placeholder order: subject, car type, user id, and practice
                // type s. The same array is handed on to the resume dialog.
                String[] args = {String.valueOf(subject), String.valueOf(carType), userId, "s"};
                List records = RecordDao.toAnswerRecords(dbHelper.query(
                        "select * from t_answer_record where km_id=? and autocar_type=?and create_uid=? and prac_type=?",
                        args));
                // 上次练习到的题号，没有记录时从第一题开始
                int quesId;
                // Only the first returned row is consulted, and an empty result counts as starting
                // from question 1.
                if (records.size() > 0) {
                    quesId = ((AnswerRecord) records.get(0)).getQuesId();
                } else {
                    quesId = 1;
                }
                if (subject == 1) {
                    StatService.onEvent(this, "5", "pass", 1);
                } else {
                    StatService.onEvent(this, "14", "pass", 1);
                }
                // Question 1 means there is nothing to resume, so a fresh session starts directly.
                // Any other number asks first; for example, a saved record at question 37 calls
                // showResumeDialog("All", 37, args).
                if (quesId == 1) {
                    Intent allIntent = new Intent(this, QuesActivityRe.class);
                    allIntent.putExtra("sub", subject);
                    allIntent.putExtra("mode", "new");
                    allIntent.putExtra("Ques", "All");
                    startActivity(allIntent);
                } else {
                    showResumeDialog("All", quesId, args);
                }
                break;
            case R.id.layout_chapter:
                highlightLayout(2);
                selectTab(11);
                if (subject == 1) {
                    StatService.onEvent(this, "6", "pass", 1);
                } else {
                    StatService.onEvent(this, "15", "pass", 1);
                }
                Intent intent = new Intent(this, ChapterActivity.class);
                intent.putExtra("sub", subject);
                startActivity(intent);
                break;
            case R.id.layout_random:
                highlightLayout(0);
                selectTab(10);
                if (subject == 1) {
                    StatService.onEvent(this, "7", "pass", 1);
                } else {
                    StatService.onEvent(this, "16", "pass", 1);
                }
                Intent intentRandom = new Intent(this, QuesActivityRe.class);
                intentRandom.putExtra("sub", subject);
                intentRandom.putExtra("Ques", "Random");
                intentRandom.putExtra("mode", "new");
                startActivity(intentRandom);
                break;
            case R.id.layout_strength:
                highlightLayout(3);
                selectTab(12);
                if (subject == 1) {
                    StatService.onEvent(this, "8", "pass", 1);
                } else {
                    StatService.onEvent(this, "17", "pass", 1);
                }
                // isShared defaults to true when the key is missing, so the plain strengthen
                // screen opens unless the preference is stored as false; otherwise the share
                // variant opens.
                boolean isShared = preferences.getBoolean("isShared", true);
                Intent intentStren;
                if (isShared) {
                    intentStren = new Intent(this, StrengThenActivity.class);
                    intentStren.putExtra("sub", subject);
                    startActivity(intentStren);
                } else {
                    intentStren = new Intent(this, ShareStrengThenActivity.class);
                    intentStren.putExtra("sub", subject);
                    startActivity(intentStren);
                }
                break;
            case R.id.layout_exam:
                highlightLayout(4);
                selectTab(13);
                if (subject == 1) {
                    StatService.onEvent(this, "9", "pass", 1);
                } else {
                    StatService.onEvent(this, "26", "pass", 1);
                }
                Intent intentExam = new Intent(this, ExamActivity.class);
                intentExam.putExtra("sub", subject);
                startActivity(intentExam);
                break;
            // The highlight and tab change happen even when offline. Offline, the login prompt is
            // shown instead; only the online path records the event and opens the ranking screen.
            case R.id.layout_rank:
                highlightLayout(10);
                selectTab(5);
                if (!isOnline) {
                    showLoginDialog();
                } else {
                    StatService.onEvent(this, "25", "pass", 1);
                    Intent rankIntent = new Intent(this, PhbActivity.class);
                    rankIntent.putExtra("sub", subject);
                    startActivity(rankIntent);
                }
                break;
            // Traffic signs and the two before-exam guides log one event id regardless of subject
            // and pass no sub extra.
            case R.id.layout_trafficsign:
                highlightLayout(11);
                selectTab(6);
                StatService.onEvent(this, "22", "pass", 1);
                startActivity(new Intent(this, TrafficSignActivity.class));
                break;

            // Both guide sections open BeforeActivity and differ only in the item extra, 4 or 5.
            // Here layout index 13 pairs with tab 8, and in the next case 12 pairs with tab 7.
            case R.id.layout_before4:
                highlightLayout(13);
                selectTab(8);
                StatService.onEvent(this, "23", "pass", 1);
                Intent bIntent = new Intent(this, BeforeActivity.class);
                bIntent.putExtra("item", 4);
                startActivity(bIntent);
                break;

            case R.id.layout_before5:
                highlightLayout(12);
                selectTab(7);
                StatService.onEvent(this, "24", "pass", 1);
                Intent b5Intent = new Intent(this, BeforeActivity.class);
                b5Intent.putExtra("item", 5);
                startActivity(b5Intent);
                break;

            // There are three outcomes. Online with the is_qq_login flag set gives the community
            // home page with no body. Online without it gives the login endpoint with a form body
            // of account and password, each passed through UrlUtils.encode. Offline gives the home
            // page. postData stays null in the first and last cases, and WebViewActivity treats
            // null as a plain load rather than a POST.
            case R.id.layout_community:
                highlightLayout(7);
                selectTab(2);
                boolean isQqLogin = preferences.getBoolean("is_qq_login", false);
                String postData = null;
                if (isOnline) {
                    if (isQqLogin) {
                        url = "http://community.alpha.example/";
                    } else {
                        String userName = preferences.getString("userName", "");
                        String password = preferences.getString("passWord", "");
                        // 账号和密码放在加密连接的 POST 正文里，不放在网址中
                        url = "https://community.alpha.example/passport.php?do=Login";
                        postData = "account=" + UrlUtils.encode(userName) + "&password="
                                + UrlUtils.encode(password);
                    }
                } else {
                    url = "http://community.alpha.example/";
                }

                Intent cIntent = new Intent(this, WebViewActivity.class);
                cIntent.putExtra("url", url);
                cIntent.putExtra("postData", postData);
                cIntent.putExtra("title", "微社区");
                startActivity(cIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        // Preferences are read here before bindSubject and the title need carType and subject. The
        // subject defaults to 1 when the intent has no sub extra, and any other value shows the
        // second subject's title.
        preferences = getSharedPreferences("master", MODE_PRIVATE);
        //初始化用户id
        userId = preferences.getString("userId", "0");
        //是否在线
        isOnline = preferences.getBoolean("isOnLine", false);
        //科目
        subject = getIntent().getIntExtra("sub", 1);
        dbHelper = new DbHelper(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        //车型
        carType = preferences.getInt("car_type", 1);
        String title;
        //初始化txt_title文字
        if (subject == 1) {
            title = "科目一理论考试";
        } else {
            title = "科目四理论考试";
        }
        tvTitle.setText(title);

        // The add order below defines the tab indexes 0 to 13 that selectTab uses.
        tabLabelList = new ArrayList<>();
        tabLabel1 = (TextView) findViewById(R.id.tab_label1);
        tabLabel2 = (TextView) findViewById(R.id.tab_label2);
        tabLabel3 = (TextView) findViewById(R.id.tab_label3);
        tabLabel4 = (TextView) findViewById(R.id.tab_label4);
        tabLabel5 = (TextView) findViewById(R.id.tab_label5);
        tabLabel6 = (TextView) findViewById(R.id.tab_label6);
        tabLabel7 = (TextView) findViewById(R.id.tab_label7);
        tabLabel8 = (TextView) findViewById(R.id.tab_label8);
        tabLabel9 = (TextView) findViewById(R.id.tab_label9);
        tabLabel10 = (TextView) findViewById(R.id.tab_label10);
        tabLabel11 = (TextView) findViewById(R.id.tab_label11);
        tabLabel12 = (TextView) findViewById(R.id.tab_label12);
        tabLabel13 = (TextView) findViewById(R.id.tab_label13);
        tabLabel14 = (TextView) findViewById(R.id.tab_label14);

        tabLabelList.add(tabLabel1);
        tabLabelList.add(tabLabel2);
        tabLabelList.add(tabLabel3);
        tabLabelList.add(tabLabel4);
        tabLabelList.add(tabLabel5);
        tabLabelList.add(tabLabel6);
        tabLabelList.add(tabLabel7);
        tabLabelList.add(tabLabel8);
        tabLabelList.add(tabLabel9);
        tabLabelList.add(tabLabel10);
        tabLabelList.add(tabLabel11);
        tabLabelList.add(tabLabel12);
        tabLabelList.add(tabLabel13);
        tabLabelList.add(tabLabel14);

        layoutRandom = (RelativeLayout) findViewById(R.id.layout_random);
        layoutAll = (RelativeLayout) findViewById(R.id.layout_all);
        layoutChapter = (RelativeLayout) findViewById(R.id.layout_chapter);
        layoutStrength = (RelativeLayout) findViewById(R.id.layout_strength);
        layoutExam = (RelativeLayout) findViewById(R.id.layout_exam);
        layoutErrorClass = (RelativeLayout) findViewById(R.id.error_class);
        layoutCollects = (RelativeLayout) findViewById(R.id.collects);
        layoutBefore4 = (RelativeLayout) findViewById(R.id.layout_before4);
        layoutCommunity = (RelativeLayout) findViewById(R.id.layout_community);
        layoutExamRecords = (RelativeLayout) findViewById(R.id.examrecords);
        layoutPhb = (RelativeLayout) findViewById(R.id.layout_rank);
        layoutTrafficSign = (RelativeLayout) findViewById(R.id.layout_trafficsign);
        layoutBefore5 = (RelativeLayout) findViewById(R.id.layout_before5);
        layoutStatistics = (RelativeLayout) findViewById(R.id.record);

        // The add order below defines the indexes highlightLayout uses, as listed at the
        // layoutList field.
        layoutList = new ArrayList();
        layoutList.add(layoutRandom);
        layoutList.add(layoutAll);
        layoutList.add(layoutChapter);
        layoutList.add(layoutStrength);
        layoutList.add(layoutExam);
        layoutList.add(layoutErrorClass);
        layoutList.add(layoutCollects);
        layoutList.add(layoutCommunity);
        layoutList.add(layoutExamRecords);
        layoutList.add(layoutStatistics);
        layoutList.add(layoutPhb);
        layoutList.add(layoutTrafficSign);
        layoutList.add(layoutBefore5);
        layoutList.add(layoutBefore4);
        // Ten sections are routed to onClick; the other four are handled by practice.
        layoutAll.setOnClickListener(this);
        layoutChapter.setOnClickListener(this);
        layoutRandom.setOnClickListener(this);
        layoutStrength.setOnClickListener(this);
        layoutExam.setOnClickListener(this);
        layoutPhb.setOnClickListener(this);
        layoutCommunity.setOnClickListener(this);
        layoutTrafficSign.setOnClickListener(this);
        layoutBefore4.setOnClickListener(this);
        layoutBefore5.setOnClickListener(this);
        //绑定题库数据
        bindSubject();
        //注册广播接收者
        receiver = new SubCloseReceiver(this);
        //广播意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加意图对应的动作
        intentFilter.addAction("com.cg.subClose");
        //注册广播接收者
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatService.onResume so the analytics library can track time spent on this
        // page.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Login state is re-read on every resume, so a login or logout done on another screen
        // applies to the next rank, community or full-practice tap.
        userId = preferences.getString("userId", "0");
        isOnline = preferences.getBoolean("isOnLine", false);
    }
}
