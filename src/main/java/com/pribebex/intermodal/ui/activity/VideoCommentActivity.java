/*
 * Lists a video's comments page by page and lets a logged-in user post a new comment, a comment on
 * a comment or a reply through a popup at the bottom of the screen. onCreate reads the video id,
 * points the adapter at listData and loads page 1. Each load-more pull raises page and fetches the
 * next page, and a failed fetch lowers page again so the same page is asked for on the next pull.
 * The static instance field gives other code access to showPopupWindow while this screen is alive.
 * Posting does not reload the list.
 */
package com.pribebex.intermodal.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.VideoCommentGroupAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.AllCommentBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.MCUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of the video named by the "video_id" extra, paged, with the comment popup for new
 * comments (type 1), comments on a comment (type 2) and replies (type 3).
 */
public class VideoCommentActivity extends BaseActivity {
    private static final String TAG = "VideoCommentActivity";
    /**
     * The adapters reach the popup through it; set in onCreate, cleared in onDestroy.
     */
    public static VideoCommentActivity instance = null;
    /**
     * Read once from the intent and sent with both the list request and the post request; it is
     * null when the extra is missing.
     */
    private String videoId;
    /**
     * Number of the last page requested. It starts at 1, is raised before each load-more fetch and
     * is lowered again when that fetch fails.
     */
    private int page = 1;
    /**
     * The one list the adapter is given. It is cleared and refilled in place rather than replaced,
     * so every call hands the adapter the same object.
     */
    private final List<AllCommentBean> listData = new ArrayList<>();
    private VideoCommentGroupAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_video_comment_list);
        videoId = getIntent().getStringExtra("video_id");
        tvNoData = findViewById(R.id.tv_video_comment_no_data);
        recyclerView = findViewById(R.id.rv_video_comment);
        smartRefresh = findViewById(R.id.srl_video_comment);
        findViewById(R.id.btn_video_comment_return).setOnClickListener(v -> finish());
        // The write button always opens the popup as type 1, with no target comment (id 0, empty
        // account).
        findViewById(R.id.btn_video_comment_write).setOnClickListener(v -> showPopupWindow(1, 0, ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoCommentGroupAdapter(this);
        adapter.setListData(listData);
        recyclerView.setAdapter(adapter);
        smartRefresh.setRefreshFooter(new BallPulseFooter(this));
        // Pull-to-refresh is off, so only load-more at the bottom drives paging. Page 1 is
        // requested only once, at start, because a failed page is never lowered below 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getComments(page);
        });
        getComments(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this activity, so a newer
        // instance that set it before this one was destroyed keeps its registration.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Page 1 replaces the list, later pages append; an empty first page shows the no-data label.
     */
    private void getComments(final int page) {
        // The page parameter hides the field. Both callbacks use the value captured here, so each
        // response is handled by the page it was requested for, even if the field has moved on
        // since.
        OkGo.<McResponse<List<AllCommentBean>>>post(HttpCom.VIDEO_COMMENTS)
                .tag(this)
                .params("video_id", videoId)
                .params("page", page)
                .execute(new JsonCallback<McResponse<List<AllCommentBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<AllCommentBean>>> response) {
                        List<AllCommentBean> data = response.body().data;
                        if (page == 1) {
                            listData.clear();
                        }
                        // A null or empty later page adds nothing, so the list simply stops
                        // growing at its end.
                        if (data != null && !data.isEmpty()) {
                            listData.addAll(data);
                        }
                        adapter.setListData(listData);
                        // Visibility is worked out from the whole list, so a later page that
                        // arrives empty does not show the no-data label once earlier comments are
                        // on screen.
                        tvNoData.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
                        // finishLoadMore is called in both callbacks, so the footer stops loading
                        // whatever the outcome.
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<McResponse<List<AllCommentBean>>> response) {
                        smartRefresh.finishLoadMore();
                        // Sets the field to one below the failed page, so the next pull asks for
                        // that page again. For example, a failed page 3 sets page to 2, and the
                        // next pull requests 3.
                        if (page > 1) {
                            VideoCommentActivity.this.page = page - 1;
                        }
                        // The label appears only when the list is empty, so comments already shown
                        // stay visible after a later page fails.
                        if (listData.isEmpty()) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        MCUtils.TS("获取评论数据失败：" + MCUtils.getErrorString(response));
                    }
                });
    }

    /**
     * Same popup as GameDetActivity.showPopupWindow: type 1 comments on the video, 2 on the comment
     * commentID, 3 replies to commentAccount; types 2 and 3 also send comment_id and comment_account.
     */
    public void showPopupWindow(final int type, final int commentID, final String commentAccount) {
        // Every type needs a logged-in user. Without one, the login screen is launched and no
        // popup is built.
        if (SQLiteDbHelper.getUser() == null) {
            LoginManager.getInstance().launcherLogin(this);
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_coument_edit, null);
        // The final true makes the popup focusable, which the EditText needs in order to take
        // keyboard input.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // With ADJUST_RESIZE the popup resizes to fit above the soft keyboard instead of being
        // covered by it.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setFocusable(true);

        RelativeLayout layoutOther = contentView.findViewById(R.id.layout_other);
        final EditText editText = contentView.findViewById(R.id.edt_msg);
        TextView btnPublish = contentView.findViewById(R.id.btn_publish);
        final TextView tvMsgNum = contentView.findViewById(R.id.tv_text_num);
        // Only the hint depends on type; any other value leaves the layout's own hint.
        switch (type) {
            case 1:
                editText.setHint("亲，点评内容不少于10个字~");
                break;
            case 2:
                editText.setHint("向Ta请教~");
                break;
            case 3:
                editText.setHint("回复 " + commentAccount);
                break;
            default:
                break;
        }
        editText.requestFocus();
        // Tapping layout_other dismisses the popup, which also runs the dismiss listener below
        // that hides the keyboard.
        layoutOther.setOnClickListener(v -> mPopWindow.dismiss());
        //弹出键盘
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }, 100);
        //关闭键盘
        mPopWindow.setOnDismissListener(() -> new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View v = getWindow().peekDecorView();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }, 100));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length out of 500; for example, 12 characters give
                // "12/500", and an empty field gives "0/500".
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvMsgNum.setText(editable.toString().length() + "/500");
                } else {
                    tvMsgNum.setText("0/500");
                }
            }
        });
        btnPublish.setOnClickListener(v -> {
            String inputString = editText.getText().toString();
            // Text shorter than 10 characters is refused before any request is sent, whatever the
            // type.
            if (inputString.length() < 10) {
                MCUtils.TS("评论字数不可少于10个");
                return;
            }
            PostRequest<McResponse<Object>> request = OkGo.<McResponse<Object>>post(HttpCom.VIDEO_COMMENT)
                    .tag(VideoCommentActivity.this)
                    .params("content", inputString)
                    .params("video_id", videoId);
            // Types 2 and 3 both send the target comment id and account; type 1 sends only content
            // and video_id.
            if (type != 1) {
                request.params("comment_id", commentID).params("comment_account", commentAccount);
            }
            request.execute(new JsonCallback<McResponse<Object>>() {
                @Override
                public void onSuccess(Response<McResponse<Object>> response) {
                    MCUtils.TS("评论发表成功，请等待平台审核~");
                    // The popup closes only on success, so after an error the typed text is still
                    // there for another try.
                    mPopWindow.dismiss();
                }

                @Override
                public void onError(Response<McResponse<Object>> response) {
                    // An error message appears only when the response carries an exception;
                    // otherwise the failure passes silently and the popup stays open.
                    if (response.getException() != null) {
                        MCUtils.TS("评论发表：" + MCUtils.getErrorString(response));
                    }
                }
            });
        });
        // 0xb0000000 is black with 0xb0 alpha, a translucent dark backdrop behind the popup's
        // content.
        contentView.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Anchored at the bottom of the decor view with no offset; combined with MATCH_PARENT it
        // spans the full width.
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
