/*
 * Lists gifts through PagedListFragment with a single request. paged() returns false, and loadPage
 * posts to the gift list endpoint, limited to one game when gameId gives one. The result goes to
 * showPage, or the error to showError. Subclasses choose the game by overriding gameId.
 */
package com.pribebex.intermodal.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.adapter.GiftAdapter;
import com.pribebex.intermodal.bean.GiftBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;

import java.util.List;

/**
 * The classify tab's gift page: every served gift, each claimable.
 */
public class GameGiftFragment extends PagedListFragment<GiftBean> {

    /** The game whose gifts are listed; null for all games. */
    protected String gameId() {
        return null;
    }

    @Override
    protected boolean paged() {
        // The request in loadPage carries no page parameter.
        return false;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        GiftAdapter adapter = new GiftAdapter(getActivity());
        adapter.setData(list);
        return adapter;
    }

    @Override
    protected void loadPage() {
        // The request is tagged with this fragment, like the other list requests here.
        PostRequest<McResponse<List<GiftBean>>> request = OkGo.<McResponse<List<GiftBean>>>post(HttpCom.GIFT_LIST).tag(this);
        // Only a null id leaves game_id out. Any non-null id is sent as given, including the
        // fallback in GameDetGiftFragment.
        if (gameId() != null) {
            request.params("game_id", gameId());
        }
        request.execute(new JsonCallback<McResponse<List<GiftBean>>>() {
            @Override
            public void onSuccess(Response<McResponse<List<GiftBean>>> response) {
                showPage(response.body().data);
            }

            @Override
            public void onError(Response<McResponse<List<GiftBean>>> response) {
                showError(response);
            }
        });
    }
}
