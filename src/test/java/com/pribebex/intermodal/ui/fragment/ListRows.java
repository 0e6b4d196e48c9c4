/*
 * Static helpers for list and fragment tests. row creates and binds a holder through the adapter,
 * so a row exists without layout. text and count read a row's label or a list's size. pull calls
 * SmartRefreshLayout's stored listener by reflection. find searches a FragmentManager depth-first
 * through the child managers of added fragments. target names an Intent's component class.
 */
package com.pribebex.intermodal.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

/** Test helpers for lists: a bound row, a pull gesture, a fragment in nested managers. */
public final class ListRows {
    private ListRows() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A new holder is made on each call and is not attached to the RecyclerView, so it says
        // nothing about the holders the list itself keeps.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    public static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    public static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** Pulls down (refresh) or up (load more) as a finger would. */
    public static void pull(SmartRefreshLayout layout, boolean down) throws Exception {
        // Reads a private field by name, so this throws NoSuchFieldException if the field is named
        // differently, and NullPointerException when no listener was set.
        Field f = SmartRefreshLayout.class.getDeclaredField(down ? "refreshListener" : "loadMoreListener");
        f.setAccessible(true);
        if (down) {
            ((OnRefreshListener) f.get(layout)).onRefresh(layout);
        } else {
            ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        }
    }

    public static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            // A fragment's children are searched before its later siblings, so a match nested
            // under an earlier fragment wins over a later top-level one.
            F inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static String target(Intent i) {
        // A null intent gives null, but an intent without a component throws NullPointerException.
        return i == null ? null : i.getComponent().getClassName();
    }
}
