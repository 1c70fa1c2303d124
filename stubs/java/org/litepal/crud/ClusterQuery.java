/*
 * Small working replacement of LitePal 1.x (org.litepal) written for this project from its callers:
 * bean/SignInfo, bean/CityBean, bean/SearchHisBean, SearchActivity, uiadpter/SearchHistoryAdapter, util/Util.
 */
package org.litepal.crud;

import java.util.List;

/**
 * A query built by {@link DataSupport#where(String...)}.
 */
public class ClusterQuery {
    private final String[] conditions;
    private String limit;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * Package-private here, while the library's limit(int) is public; there is also no order,
     * offset or count.
     */
    ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    /** The matching rows, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        Table table = Table.of(modelClass);
        return table.query(Table.selection(conditions), Table.selectionArgs(conditions),
                table.pk, limit);
    }
}
