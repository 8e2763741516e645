/*
 * Backs a fragment pager with a list whose size gives the page count. Subclasses read the list
 * through getItems and replace it through setItems, which stores the caller's list itself rather
 * than a copy.
 */
package com.drareren.startechup.cplf2020.ui.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<T> extends FragmentStatePagerAdapter {

    private List<? extends T> items;

    public ListPagerAdapter(FragmentManager fm) {
        super(fm);
        items = new ArrayList<T>();
    }

    @Override public int getCount() {
        return items.size();
    }

    protected final List<T> getItems() {
        return (List<T>) items;
    }

    protected final void setItems(List<? extends T> list) {
        items = list;
    }
}
