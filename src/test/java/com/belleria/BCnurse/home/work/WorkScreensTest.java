/*
 * Drives the work screens under Robolectric against the server and store inherited from
 * ServerTest. Each test follows the same cycle: put rows into the store, build and set up an
 * activity, wait for its asynchronous reply, then tap views and check what is shown, started or
 * stored. Helpers build rows from single-quoted JSON, open a list's first item and return the
 * intent it started, and tap a MonthView day by recomputing the calendar grid. The error tests
 * point ServerKey.SERVER elsewhere or make server paths fail. Screens that need a nurse call
 * signIn first.
 */
package com.belleria.BCnurse.home.work;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.ServerKey;
import com.belleria.BCnurse.widget.MonthView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkScreensTest extends ServerTest {

    /** A day with a surgery, a 抽水 group and a duty note shows them; that day of the next month hides them. */
    @Test
    public void workPlanShowsTheTappedDay() throws Exception {
        signIn();
        Calendar now = Calendar.getInstance();
        // Capping the day at 28 keeps it valid in the next month too, because every month has at
        // least 28 days. The second half of the test taps the same day number after moving one
        // month forward.
        int day = Math.min(now.get(Calendar.DAY_OF_MONTH), 28);
        // Calendar months are zero-based, hence the +1. Day 5 of March is formatted with month 03
        // and day 05, the zero-padded form the rows are stored with.
        String date = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
        store().insert("operations", row("{'user_id':'2','name':'赵丽','optype':'1','operation_time':'" + date + " 09:00'}"));
        store().insert("work_plans", row("{'date':'" + date + "','choushui':['王芳']}"));
        store().insert("works", row("{'nurse_id':'1','time':'" + date + "','matter':'夜班巡视'}"));
        final WorkplanActivity plan = Robolectric.buildActivity(WorkplanActivity.class).setup().get();
        // The screen shows DialogUtil's loading dialog while the month loads. Waiting for it to
        // close ensures the rows have arrived before the day is tapped.
        waitFor(() -> !DialogUtil.getInstance(plan).isShowing());
        tap(plan.monthDateView, day);
        assertEquals(View.VISIBLE, plan.llOpu.getVisibility());
        assertEquals(View.VISIBLE, plan.llChoushui.getVisibility());
        // No bichao row was inserted, so only that section stays hidden while the operation and
        // choushui sections appear.
        assertEquals(View.GONE, plan.llBichao.getVisibility());
        // The works row for nurse 1 is listed by a person's name. The note text itself appears
        // only in the dialog opened below.
        assertEquals("李静", plan.lvWorkPer.getAdapter().getItem(0));
        click(plan.llOpu);
        AlertDialog names = ShadowAlertDialog.getLatestAlertDialog();
        // The operation section's dialog counts and lists the single operations row inserted
        // above.
        assertEquals("共1人", ((TextView) names.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("赵丽", ((ListView) names.findViewById(R.id.lv_pupup)).getAdapter().getItem(0));
        shadowOf(plan.lvWorkPer).performItemClick(0);
        TextView work = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_work);
        assertEquals("夜班巡视", work.getText().toString());

        // ivRight moves the calendar to the next month and triggers a new load. No rows exist for
        // that month, so every section stays gone.
        click(plan.ivRight);
        waitFor(() -> !DialogUtil.getInstance(plan).isShowing());
        tap(plan.monthDateView, day);
        assertEquals(View.GONE, plan.llOpu.getVisibility());
        assertEquals(View.GONE, plan.llChoushui.getVisibility());
        assertEquals(View.GONE, plan.llPersons.getVisibility());
    }

    /** The nurse's schedules open their picture; a duty note is added for the picked date. */
    @Test
    public void worksListAndDutyNote() throws Exception {
        signIn();
        final WorksActivity works = Robolectric.buildActivity(WorksActivity.class).setup().get();
        // A count of 2 is the sign that the schedules reply has been applied to the list.
        waitFor(() -> works.listWork.getAdapter().getCount() == 2);
        shadowOf(works.listWork).performItemClick(0);
        assertTrue(works.popupWindow.isShowing());
        // The picture loads asynchronously, so the drawable is polled for rather than checked at
        // once.
        waitFor(() -> works.popupImageView.getDrawable() != null);

        Work_note_Activity note = Robolectric.buildActivity(Work_note_Activity.class).setup().get();
        click(note.llTime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based: index 2 is March. The stored time therefore
        // reads with month 3, without zero padding.
        date.updateDate(2017, 2, 8);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The time picker opens only after the date is confirmed. Accepting its default time
        // completes the pick.
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        note.etWork.setText("夜班巡视");
        click(note.btAdd);
        waitForToast("添加成功");
        JsonObject row = store().find("works", "1");
        assertEquals("2017-3-8", Store.str(row, "time"));
        assertEquals("夜班巡视", Store.str(row, "matter"));
    }

    /** A memo is added from the panel, whose clock reads 24-hour time (set past noon), and the list reloads. */
    @Test
    public void memoIsAdded() throws Exception {
        signIn();
        final MemoActivity memo = Robolectric.buildActivity(MemoActivity.class).setup().get();
        TimeZone zone = TimeZone.getDefault();
        // The zone offset is chosen so the local hour lands at noon or later. At 3 UTC the zone
        // becomes GMT+9, giving 12. At 15 UTC it becomes GMT+0, giving 15. An hour of 12 or more
        // can only match if the panel uses 24-hour time.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + Math.max(0, 12 - utc)));
        try {
            click(memo.ivEditor);
            // The first two characters of tvDay are the hour. They are compared with the current
            // hour in the temporarily set zone.
            assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                    Integer.parseInt(memo.tvDay.getText().toString().substring(0, 2)));
        } finally {
            // Restored in finally so that later tests run in the machine's own zone, even if the
            // assertion fails.
            TimeZone.setDefault(zone);
        }
        assertEquals(View.VISIBLE, memo.llAddMemo.getVisibility());
        memo.etMemo.setText("明早交班");
        click(memo.tvOk);
        // The size reaching 1 shows that the add was followed by a list reload.
        waitFor(() -> memo.memoBeans.size() == 1);
        assertEquals("明早交班", memo.memoBeans.get(0).getMatter());
        assertEquals(View.GONE, memo.llAddMemo.getVisibility());
    }

    /** The four tabs show the server's watch-out notes. */
    @Test
    public void watchOutNotes() throws Exception {
        // No signIn is needed here; the notes load without a signed-in nurse.
        final WatchOutActivity watch = Robolectric.buildActivity(WatchOutActivity.class).setup().get();
        waitFor(() -> watch.tvWatchOut.getText().toString().startsWith("遵医嘱按时吃药"));
        click(watch.rbW3);
        assertTrue(watch.tvWatchOut.getText().toString().startsWith("取卵手术前36小时"));
    }

    /** Each article list opens its detail screen; the training list searches. */
    @Test
    public void articleListsOpenTheirArticles() throws Exception {
        TrainingCenterActivity training = Robolectric.buildActivity(TrainingCenterActivity.class).setup().get();
        final ListView list = (ListView) training.findViewById(R.id.list_customer);
        // Waiting for two rows ensures the list reply has arrived before searching.
        waitFor(() -> list.getAdapter().getCount() == 2);
        ((EditText) training.findViewById(R.id.et_hunt)).setText("取卵");
        click(training.findViewById(R.id.tv_hunt));
        // This is checked without waiting, so the search must filter the list at once.
        assertEquals(1, list.getAdapter().getCount());
        Intent intent = openFirst(training, list);
        assertEquals(TrainingMessageActivity.class.getName(), intent.getComponent().getClassName());
        // Building the article with the captured intent hands it the extras the list put there.
        Activity article = Robolectric.buildActivity(TrainingMessageActivity.class, intent).setup().get();
        assertEquals("取卵术护理配合", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tv_intro)).getText().toString().contains("术中观察生命体征"));

        Activity company = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        assertEquals(CompanyInformationActivity.class.getName(), openFirst(company,
                (ListView) company.findViewById(R.id.list_customer)).getComponent().getClassName());
        Activity medical = Robolectric.buildActivity(MedicalInformationActivity.class).setup().get();
        assertEquals(MedicalMessageActivity.class.getName(), openFirst(medical,
                (ListView) medical.findViewById(R.id.list_customer)).getComponent().getClassName());
    }

    /** A refused load (here every path answers 404) and a lost connection close the work plan's dialog. */
    @Test
    public void workPlanLoadThatFailsClosesTheDialog() throws Exception {
        // With /old appended, every request goes to a path the test server answers with 404. The
        // loading dialog must still close.
        ServerKey.SERVER = server.getUrl() + "/old";
        Robolectric.buildActivity(WorkplanActivity.class).setup();
        // The dialog is read through getInstance(null). This relies on it returning the same
        // instance the screen showed.
        waitFor(() -> !DialogUtil.getInstance(null).isShowing());
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // network-failure branch runs.
        ServerKey.SERVER = "http://127.0.0.1:1";
        Robolectric.buildActivity(WorkplanActivity.class).setup();
        waitForToast("网络连接失败");
        assertFalse(DialogUtil.getInstance(null).isShowing());
    }

    /** A reload that fails after an add leaves an empty list, which scrolls; a failed add shows 服务器错误. */
    @Test
    public void memoReloadThatFails() throws Exception {
        signIn();
        // Thirty memos give the list enough rows to scroll before the reload empties it.
        for (int i = 0; i < 30; i++) {
            store().insert("remarks", row("{'nurse_id':'1','matter':'交班" + i + "','time':'2017-03-01 08:00:00'}"));
        }
        final MemoActivity memo = Robolectric.buildActivity(MemoActivity.class).setup().get();
        waitFor(() -> memo.memoBeans.size() == 30);
        // Only the reload path fails. The add itself succeeds, and the reply that follows it is
        // the error.
        server.fail("UsersRemarks/remarksList");
        memo.etMemo.setText("明早交班");
        click(memo.tvOk);
        waitForToast("服务器错误");
        // Scrolling the emptied list and idling the main looper must not throw. Zero children
        // confirms the rows were cleared.
        memo.listWorks.scrollBy(0, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, memo.listWorks.getChildCount());
        // Now the add path fails as well. Toasts are reset so the earlier error toast cannot
        // satisfy the next wait.
        server.fail("UsersRemarks/addRemarks");
        ShadowToast.reset();
        memo.etMemo.setText("明早交班");
        click(memo.tvOk);
        waitForToast("服务器错误");
    }

    /** Failed replies (HTTP 500, no body) show 服务器错误; the watch-out tabs then show the local notes. */
    @Test
    public void failedRepliesShowAServerError() throws Exception {
        signIn();
        // The pattern * fails every path, so each screen built below gets an error reply.
        server.fail("*");
        failsWithServerError(WorksActivity.class);
        failsWithServerError(TrainingCenterActivity.class);
        failsWithServerError(CompanyListActivity.class);
        failsWithServerError(MedicalInformationActivity.class);
        WatchOutActivity watch = failsWithServerError(WatchOutActivity.class);
        click(watch.rbW3);
        // The local notes carry a numbered prefix, which tells them apart from the server's text
        // checked in watchOutNotes.
        assertTrue(watch.tvWatchOut.getText().toString().startsWith("1.  取卵手术前36小时"));

        Work_note_Activity note = Robolectric.buildActivity(Work_note_Activity.class).setup().get();
        click(note.llTime);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        note.etWork.setText("夜班巡视");
        // Reset so that toasts from the screens above cannot satisfy this wait.
        ShadowToast.reset();
        click(note.btAdd);
        waitForToast("服务器错误");
    }

    /**
     * Resets toasts before building, so that only this screen's error toast counts.
     */
    private static <T extends Activity> T failsWithServerError(Class<T> screen) throws Exception {
        ShadowToast.reset();
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitForToast("服务器错误");
        return activity;
    }

    /**
     * Waits for at least one row, clicks row 0, then returns the intent the activity started, as
     * reported by waitForStart.
     */
    private static Intent openFirst(Activity activity, final ListView list) throws Exception {
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        return waitForStart(activity);
    }

    /**
     * Single quotes are turned into double quotes so the JSON needs no escaping in Java strings.
     * As a result, a value can never contain an apostrophe.
     */
    private static JsonObject row(String json) {
        return JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject();
    }

    /** Taps the cell of a day of the shown month, laid out as MonthView draws it. */
    private static void tap(MonthView view, int day) {
        Calendar first = Calendar.getInstance();
        first.set(view.getmSelYear(), view.getmSelMonth() - 1, 1);
        // This is the column of day 1, with Sunday as column 0.
        int column = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // The number of week rows is the ceiling of (column + days) / 7. A month whose first day
        // falls on Saturday (column 6) and has 31 days gives (6 + 31 + 6) / 7 = 6 rows.
        int rows = (column + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // The height holds the day rows plus a band two-thirds of a row tall. With 6 rows and a
        // height of 600, the row size is 600 * 3 / 20 = 90, so the rows take 540 and the band
        // takes 60.
        int rowSize = view.getHeight() * 3 / (2 + 3 * rows);
        int index = column + day - 1;
        // Column width uses integer division of the view width; the 0.5 aims at the centre of the
        // cell.
        float x = (index % 7 + 0.5f) * (view.getWidth() / 7);
        // Day rows are anchored to the bottom of the view, and index / 7 picks the row.
        float y = view.getHeight() - rowSize * rows + (index / 7 + 0.5f) * rowSize;
        // A down followed by an up at the same point selects that cell.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
