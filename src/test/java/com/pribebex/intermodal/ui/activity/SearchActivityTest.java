/*
 * Tests SearchActivity's keyword search against the served games and its search history kept
 * through SQLiteDbHelper. searchFor types into the field, taps the search button and idles, so the
 * results and the history write have both landed before any assert. history() reads the stored
 * records in the order SQLiteDbHelper returns them, which the tests expect to be newest first and
 * capped at ten. An emptied field brings back the history list, whose rows repeat a search, delete
 * one entry or clear all.
 */
package com.pribebex.intermodal.ui.activity;

import static com.pribebex.intermodal.ui.fragment.ListRows.row;
import static com.pribebex.intermodal.ui.fragment.ListRows.target;
import static com.pribebex.intermodal.ui.fragment.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.db.DBSreachRecord;
import com.pribebex.intermodal.db.SQLiteDbHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** SearchActivity: served results, the recorded history, the empty keyword. */
public class SearchActivityTest extends AppTest {

    /**
     * Set by each test before any helper below uses it.
     */
    private SearchActivity search;

    private void searchFor(String keyword) throws InterruptedException {
        Thread.sleep(3);    // distinct search times
        ((EditText) search.findViewById(R.id.edt_search)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        idle();
    }

    private RecyclerView list(int id) {
        return search.findViewById(id);
    }

    private List<String> history() {
        List<String> out = new ArrayList<>();
        // Keeps only each record's keyword, so whole lists can be compared as strings such as
        // "[剑]".
        for (DBSreachRecord r : SQLiteDbHelper.getSreachRecords()) {
            out.add(r.name);
        }
        return out;
    }

    private int shown(int id) {
        return search.findViewById(id).getVisibility();
    }

    @Test
    public void aKeywordListsTheServedGamesAndIsRecorded() throws Exception {
        search = start(SearchActivity.class, null);
        // One served game matches, tapping its row opens GameDetActivity, and the keyword becomes
        // the only history entry.
        searchFor("剑");
        assertEquals(View.VISIBLE, shown(R.id.layout_result));
        assertEquals(1, list(R.id.rv_result).getAdapter().getItemCount());
        row(list(R.id.rv_result), 0).performClick();
        assertEquals(GameDetActivity.class.getName(), target(nextStarted()));
        assertEquals("[剑]", history().toString());
    }

    @Test
    public void anEmptyKeywordToastsAndSendsNothing() throws Exception {
        search = start(SearchActivity.class, null);
        // A keyword of only spaces counts as empty: a toast, no result layout and nothing
        // recorded.
        searchFor("   ");
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(View.GONE, shown(R.id.layout_result));
        assertTrue(history().isEmpty());
    }

    @Test
    public void noResultShowsTheNoDataLabel() throws Exception {
        search = start(SearchActivity.class, null);
        // A keyword matching no game shows the no-data label over an empty result list.
        searchFor("不存在的游戏");
        assertEquals(View.VISIBLE, shown(R.id.layout_no_data));
        assertEquals(0, list(R.id.rv_result).getAdapter().getItemCount());
    }

    @Test
    public void historyKeepsTenNewestFirstAndARepeatMovesToTop() throws Exception {
        search = start(SearchActivity.class, null);
        // Eleven searches k0 to k10 against a cap of ten, so k0 is the one dropped.
        for (int i = 0; i < 11; i++) {
            searchFor("k" + i);
        }
        assertEquals("[k10, k9, k8, k7, k6, k5, k4, k3, k2, k1]", history().toString());
        // Repeating k5 moves it to the top instead of adding a second entry, so the size stays 10.
        searchFor("k5");
        assertEquals("k5", history().get(0));
        assertEquals(10, history().size());
        // an empty field shows the history, newest first
        ((EditText) search.findViewById(R.id.edt_search)).setText("");
        assertEquals(View.VISIBLE, shown(R.id.layout_history));
        assertEquals(10, list(R.id.rv_history).getAdapter().getItemCount());
    }

    @Test
    public void historyRowsSearchAgainDeleteOneAndClearAll() throws Exception {
        search = start(SearchActivity.class, null);
        searchFor("三国");
        searchFor("仙侠");
        ((EditText) search.findViewById(R.id.edt_search)).setText("");
        // A tap on a history row is itself a search and is recorded again, so it needs a search
        // time distinct from the previous search.
        Thread.sleep(3);
        // Newest first the list is [仙侠, 三国], so row 1 is 三国; after the tap it moves to the front.
        row(list(R.id.rv_history), 1).performClick();    // 三国
        idle();
        assertEquals("三国霸业", text(row(list(R.id.rv_result), 0), R.id.tv_name));
        assertEquals("[三国, 仙侠]", history().toString());
        ((EditText) search.findViewById(R.id.edt_search)).setText("");
        // Row 1 is now 仙侠; deleting it updates both the database and the shown list, and the clear
        // button then empties both.
        row(list(R.id.rv_history), 1).findViewById(R.id.btn_delete).performClick();
        assertEquals("[三国]", history().toString());
        assertEquals(1, list(R.id.rv_history).getAdapter().getItemCount());
        search.findViewById(R.id.btn_clear).performClick();
        assertTrue(history().isEmpty());
        assertEquals(0, list(R.id.rv_history).getAdapter().getItemCount());
    }
}
