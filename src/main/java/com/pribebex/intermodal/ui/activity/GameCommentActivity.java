/*
 * Shows one game comment, passed in the launching intent, in a reply list and lets a signed-in
 * user post text about it through a bottom popup. onCreate reads the comment from the bundle
 * extra, makes it the only item in the list and shows its reply count. The reply button needs a
 * signed-in user and then calls showPopupWindow, which builds a fresh popup on each call. Its type
 * argument picks the hint and decides whether the post carries a comment id and account. Each post
 * goes to the same game comment endpoint, with the game id read from GameDetActivity.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.CommentGroupAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class GameCommentActivity extends BaseActivity {

    @BindView(R.id.tv_reply_num)
    TextView tvReplyNum;
    @BindView(R.id.btn_comment)
    RelativeLayout btnComment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_other)
    RelativeLayout layoutOther;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Holds the most recently created instance so other classes can reach this screen. It is set
     * before the layout is built, and cleared when that instance is destroyed.
     */
    public static GameCommentActivity instance = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_game_comment);
        ButterKnife.bind(this);
        //评论回复列表
        Bundle bundle = getIntent().getBundleExtra("bundle");
        allCommentBean = (AllCommentBean) bundle.getSerializable("pinglun");
        listData.add(allCommentBean);
        tvReplyNum.setText(allCommentBean.getComment_count()+"条回复");
        // After the add the list holds exactly one item, so the no-data view is hidden here.
        if (!listData.isEmpty()) {
            layoutNoData.setVisibility(View.GONE);
        }
        //评论回复列表
        adapter = new CommentGroupAdapter(this);
        //将数据传给adapter
        adapter.setListData(listData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while this is still the stored instance, so destroying an older screen does
        // not clear a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.layout_other, R.id.btn_comment, R.id.ll_img_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This layout_other is the activity's own view, and tapping it closes the screen. The
            // popup's view with the same id only closes the popup.
            case R.id.layout_other:
                this.finish();
                break;
            case R.id.btn_comment://发表回复
                // Without a signed-in user the login flow starts and no popup opens.
                if (SQLiteDbHelper.getUser() == null){
                    LoginManager.getInstance().launcherLogin(GameCommentActivity.this);
                    return;
                }else {
                    // Type 2 passes the top comment's id and account, so the post is sent with
                    // both.
                    showPopupWindow(2, allCommentBean.getTop_id(), allCommentBean.getUser_account());
                }
                break;
            case R.id.ll_img_return://返回
                finish();
                break;
            default:
                break;
        }
    }
    String TAG = "GameCommentActivity";
    /**
     * The comment received in onCreate. Its top id and account are used when the reply popup is
     * opened.
     */
    AllCommentBean allCommentBean;
    private CommentGroupAdapter adapter;//游戏详情评论回复列表
    private List<AllCommentBean> listData = new ArrayList<>();//评论回复列表

    /**
     * Builds and shows a new popup on each call. Type 1 posts a plain comment on the game, and any
     * other type also sends commentID and commentAccount; type 3 additionally shows the account in
     * the hint. The popup closes itself on a successful post or a tap on its outer area.
     */
    public void showPopupWindow(final int type, final int commentID, final String commentAccount) {

        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_coument_edit, null);
        // 将布局文件设置给PopupWindow
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mPopWindow.setContentView(contentView);

        //软键盘弹出时调整布局
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //点击外部可取消，必须设置
        mPopWindow.setFocusable(true);

        // These views are looked up in the popup's own layout, not in the activity.
        RelativeLayout layoutOther = contentView.findViewById(R.id.layout_other);
        final EditText editText = contentView.findViewById(R.id.edt_msg);
        TextView btnPublish = contentView.findViewById(R.id.btn_publish);
        final TextView tvMsgNum = contentView.findViewById(R.id.tv_text_num);
        // Values other than 1, 2 and 3 keep the layout's default hint.
        switch (type){
            case 1:
                editText.setHint("亲，点评内容不少于10个字~");
                break;
            case 2:
                editText.setHint("向Ta请教~");
                break;
            case 3:
                editText.setHint("回复 "+commentAccount);
                break;
            default:
                break;
        }
        editText.requestFocus();
        layoutOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //弹出键盘
        new Handler().postDelayed(new Runnable() {
            // Runs 100 ms later, after this method has returned and showAtLocation has displayed
            // the popup, so the keyboard opens for an edit text that is already on screen.
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                //自动弹出键盘
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 100);
        //关闭键盘
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the keyboard 100 ms after the popup closes, using the activity window's
                // decor view. If peekDecorView returns null, nothing is hidden.
                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

                        View v = getWindow().peekDecorView();

                        if(null != v){

                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        }

                    }

                }, 100);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current character count against 500, for example 37/500.
                // An empty field shows 0/500.
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvMsgNum.setText(editable.toString().length()+"/500");
                }else {
                    tvMsgNum.setText("0/500");
                }
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputString = editText.getText().toString();
                // The 10-character minimum applies to every type and counts untrimmed text, so
                // spaces count. For example, "good game" is 9 characters, shows the toast and
                // sends nothing.
                if (inputString.length() < 10) {
                    MCUtils.TS("评论字数不可少于10个");
                }else {
                    // Type 1 sends only the content and the game id. Other types also send the
                    // comment id and account.
                    if (type == 1) {
                        PostRequest<McResponse<Object>> commentRequest = OkGo.<McResponse<Object>>post(HttpCom.seconddevurl + "game/comment")
                                .tag(this)
                                .params("content", inputString)
                                .params("game_id", GameDetActivity.game_id);

                        commentRequest.execute(new JsonCallback<McResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<McResponse<Object>> response) {
                                // Success only reports that the post was accepted for review. The
                                // reply list on this screen is not reloaded.
                                MCUtils.TS("评论发表成功，请等待平台审核~");
                                mPopWindow.dismiss();
                            }

                            @Override
                            public void onError(Response<McResponse<Object>> response) {
                                // On failure the popup stays open with the typed text. A message
                                // appears only when the response holds an exception.
                                if (response.getException() != null) {
                                    MCUtils.TS("评论发表：" + MCUtils.getErrorString(response));
                                }
                            }
                        });
                    }else {
                        PostRequest<McResponse<Object>> replyRequest = OkGo.<McResponse<Object>>post(HttpCom.seconddevurl + "game/comment")
                                .tag(this)
                                .params("content", inputString)
                                .params("game_id", GameDetActivity.game_id)
                                .params("comment_id", commentID)
                                .params("comment_account", commentAccount);
                        replyRequest.execute(new JsonCallback<McResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<McResponse<Object>> response) {
                                MCUtils.TS("评论发表成功，请等待平台审核~");
                                mPopWindow.dismiss();
                            }

                            @Override
                            public void onError(Response<McResponse<Object>> response) {
                                // As with type 1, a failed reply leaves the popup open, and a
                                // message is shown only when an exception is present.
                                if (response.getException() != null) {
                                    MCUtils.TS("评论发表：" + MCUtils.getErrorString(response));
                                }
                            }
                        });
                    }
                }
            }
        });
        contentView.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        View rootview = LayoutInflater.from(this).inflate(R.layout.act_video_comment, null);
        // 设置好参数之后再show
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }
}
