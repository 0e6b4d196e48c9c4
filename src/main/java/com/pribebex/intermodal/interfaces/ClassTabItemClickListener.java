package com.pribebex.intermodal.interfaces;

/** Click on a category tab. */
public interface ClassTabItemClickListener {
    void onItemClick(int position);
}
