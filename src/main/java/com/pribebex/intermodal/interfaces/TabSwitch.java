package com.pribebex.intermodal.interfaces;

/** Reports the selected tab of a tab view. */
public interface TabSwitch {
    void TabSelected(int pos);
}
