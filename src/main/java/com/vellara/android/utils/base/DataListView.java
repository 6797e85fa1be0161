package com.vellara.android.utils.base;

import java.util.List;

/**
 * A screen showing a paged list: the first page replaces the list, later pages are appended,
 * setSubmitting tells whether more pages remain.
 */
public interface DataListView<T> extends BaseView {
    void showData(List<T> data);

    void appendData(List<T> data);

    void setSubmitting(boolean submitting);
}
