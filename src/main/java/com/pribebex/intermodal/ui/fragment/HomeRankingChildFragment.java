/*
 * Lists one ranking's games page by page. The type set by setType is sent with the page number to
 * the ranking endpoint; the games go to showPage, and errors to showError.
 */
package com.pribebex.intermodal.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.adapter.ClassGameRecyAdapter;
import com.pribebex.intermodal.bean.ClassGameBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;

import java.util.List;

/**
 * One ranking: 1 hot, 2 new, 3 recommended, 4 downloads.
 */
public class HomeRankingChildFragment extends PagedListFragment<ClassGameBean> {
    /**
     * Used when setType was never called and the arguments hold no type.
     */
    private int type = 1;

    /** Kept in the arguments too, so a re-created page keeps its type. */
    public void setType(int type) {
        this.type = type;
        // setArguments is refused once the fragment's state is saved, so in that case only the
        // field changes.
        if (!isStateSaved()) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            setArguments(args);
        }
    }

    public int getType() {
        // The argument wins over the field. A page re-created from saved state has the field back
        // at 1, but if its arguments hold, say, 3, then 3 is returned and sent.
        return getArguments() != null ? getArguments().getInt("type", type) : type;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ClassGameRecyAdapter adapter = new ClassGameRecyAdapter(getActivity());
        adapter.setData(list);
        return adapter;
    }

    @Override
    protected void loadPage() {
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.RANKING)
                .tag(this)
                .params("type", getType())
                .params("page", page)
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        showPage(response.body().data);
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        showError(response);
                    }
                });
    }
}
