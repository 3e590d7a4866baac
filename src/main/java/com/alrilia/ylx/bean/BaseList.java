/*
 * Generic page of results: a list of items of type T plus the counters pages, dataTotal and
 * peopleTotal, which are all 0 until set.
 */
package com.alrilia.ylx.bean;

import android.util.Log;

import java.util.List;

public class BaseList<T> {
    private List<T> list;

    private int pages;

    private int dataTotal;

    private int peopleTotal;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPages() {
        // Every call writes the current page count to logcat at error level under the tag "Pages"
        // before returning it.
        Log.e("Pages", pages + "");
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(int dataTotal) {
        this.dataTotal = dataTotal;
    }

    public int getPeopleTotal() {
        return peopleTotal;
    }

    public void setPeopleTotal(int peopleTotal) {
        this.peopleTotal = peopleTotal;
    }
}
