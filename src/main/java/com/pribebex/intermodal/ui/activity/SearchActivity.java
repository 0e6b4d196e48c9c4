/*
 * Runs a search screen that switches between two panels: a history panel filled from
 * SQLiteDbHelper and a result panel filled page by page from the server. search is the single
 * entry point for the search button, the keyboard search action and taps on history rows. It
 * records the keyword, resets paging and the result list, and calls loadResults, which load-more
 * also calls after advancing the page. loadResults captures the keyword it asked for and ignores
 * replies for an older one. Every change to the history database is followed by showHistory, which
 * reloads the whole list and shows the history panel.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.ClassGameRecyAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.ClassGameBean;
import com.pribebex.intermodal.db.DBSreachRecord;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the served games by keyword. Each search is recorded (ten newest kept); the history
 * shows newest first, a tap searches again, and entries are deleted one by one or all at once.
 * An empty keyword field shows the history again.
 */
public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    private EditText edtSearch;
    private View layoutHistory;
    private View layoutResult;
    private TextView layoutNoData;
    private RecyclerView rvResult;
    private SmartRefreshLayout smartRefresh;
    /**
     * In-memory copy of the stored records, refilled in full by showHistory; HistoryAdapter reads
     * rows by position straight from it.
     */
    private final List<DBSreachRecord> history = new ArrayList<>();
    /**
     * Handed to gameAdapter in onCreate; search clears it, loadResults appends to it, and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<ClassGameBean> games = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private ClassGameRecyAdapter gameAdapter;
    /**
     * The keyword of the latest search; loadResults compares its captured copy against this to
     * spot stale replies.
     */
    private String keyword;
    /**
     * The 1-based result page for the next request; search resets it, load-more advances it, and
     * it steps back when a later page is empty or fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        edtSearch = findViewById(R.id.edt_search);
        layoutHistory = findViewById(R.id.layout_history);
        layoutResult = findViewById(R.id.layout_result);
        layoutNoData = findViewById(R.id.layout_no_data);
        rvResult = findViewById(R.id.rv_result);
        smartRefresh = findViewById(R.id.smartRefresh);

        historyAdapter = new HistoryAdapter();
        ((RecyclerView) findViewById(R.id.rv_history)).setAdapter(historyAdapter);
        gameAdapter = new ClassGameRecyAdapter(this);
        gameAdapter.setData(games);
        rvResult.setAdapter(gameAdapter);

        // Only load-more is enabled: a new keyword goes through search, which already restarts at
        // page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setRefreshFooter(new BallPulseFooter(this));
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                loadResults();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(edtSearch.getText().toString());
            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored record, then showHistory reloads the now empty list and
                // switches to the history panel.
                SQLiteDbHelper.deleteAllSreachRecord();
                showHistory();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so clearing the field or leaving only
                // spaces switches back to the history panel; typing text never starts a search by
                // itself.
                if (s.toString().trim().isEmpty()) {
                    showHistory();
                }
            }
        });
        showHistory();
    }

    /**
     * Reads the records again on each call, so the panel matches the database after any add or
     * delete; the order is whatever getSreachRecords returns.
     */
    private void showHistory() {
        history.clear();
        history.addAll(SQLiteDbHelper.getSreachRecords());
        historyAdapter.notifyDataSetChanged();
        layoutHistory.setVisibility(View.VISIBLE);
        layoutResult.setVisibility(View.GONE);
    }

    private void search(String text) {
        String kw = text.trim();
        // Blank input after trimming is rejected with a prompt and changes nothing else, not even
        // the history.
        if (TextUtils.isEmpty(kw)) {
            MCUtils.TS("请输入搜索内容");
            return;
        }
        // The keyword is stored before the request is sent, so a search is recorded even if the
        // request fails.
        DBSreachRecord record = new DBSreachRecord();
        record.name = kw;
        record.sreachTime = System.currentTimeMillis();
        SQLiteDbHelper.addSreachRecord(record);
        // Writes the trimmed keyword back only when it differs, e.g. input "  game " becomes
        // "game" with the cursor after its 4th character. The TextWatcher then fires but sees
        // non-empty text, so the result panel stays.
        if (!kw.equals(edtSearch.getText().toString())) {
            edtSearch.setText(kw);
            edtSearch.setSelection(kw.length());
        }
        // keyword changes before the new request goes out, so loadResults discards any reply still
        // pending for the previous keyword.
        keyword = kw;
        page = 1;
        // The old results are cleared at once so they do not show under the new keyword while its
        // first page loads.
        games.clear();
        gameAdapter.notifyDataSetChanged();
        layoutHistory.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        layoutNoData.setVisibility(View.GONE);
        loadResults();
    }

    private void loadResults() {
        // Captured so the callback can tell whether this reply still belongs to the current
        // search.
        final String kw = keyword;
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.SEARCH)
                .tag(this)
                .params("keyword", kw)
                .params("page", page)
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        // finishLoadMore runs even for a stale reply, so the footer's loading
                        // state still ends.
                        smartRefresh.finishLoadMore();
                        // A reply for an earlier keyword is dropped without touching games or
                        // page.
                        if (!kw.equals(keyword)) {
                            return;
                        }
                        List<ClassGameBean> data = response.body().data;
                        if (data != null && data.size() > 0) {
                            games.addAll(data);
                            gameAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page -= 1;
                        }
                        layoutNoData.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
                        // The result list and the no-data text are toggled as a pair, so after a
                        // successful reply exactly one of them is visible.
                        rvResult.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        smartRefresh.finishLoadMore();
                        MCLog.e(TAG, "搜索失败：" + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                        // The first page is never stepped below 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        // Only the no-data text is updated here; rvResult keeps the visibility set
                        // by the last successful reply.
                        layoutNoData.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** The search history rows: a tap searches the keyword again, 删除 removes the entry. */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Capturing the record lets both click handlers act on the entry this row was bound
            // to.
            final DBSreachRecord record = history.get(position);
            holder.tvName.setText(record.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searching again also records the keyword again through addSreachRecord in
                    // search.
                    search(record.name);
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes only this entry, then reloads and rebinds the whole list.
                    SQLiteDbHelper.deleteSreachRecord(record);
                    showHistory();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Sized from the activity's history list, so every change to that list must be
            // followed by notifyDataSetChanged, as showHistory does.
            return history.size();
        }

        /**
         * Holds the two child views, looked up once per inflated row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final View btnDelete;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                btnDelete = itemView.findViewById(R.id.btn_delete);
            }
        }
    }
}
