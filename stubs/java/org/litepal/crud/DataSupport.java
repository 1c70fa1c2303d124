/*
 * Small working replacement of LitePal 1.x (org.litepal) written for this project from its callers:
 * bean/SignInfo, bean/CityBean, bean/SearchHisBean, SearchActivity, uiadpter/SearchHistoryAdapter, util/Util.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.util.List;

/**
 * Base class of the stored models. Each model class has its own table (see {@link Table}); an
 * object remembers the row it was saved to or loaded from.
 */
public class DataSupport {
    /** Row id of this object; 0 while it is not stored. Transient, so Gson and serialisation skip it. */
    transient long baseObjId;

    /** Inserts the object, or updates its row if it is stored already. */
    public boolean save() {
        Table table = Table.of(getClass());
        ContentValues values = table.values(this);
        if (baseObjId > 0 && table.db().update(table.name, values, table.pk + " = ?",
                new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = table.db().insert(table.name, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Deletes this object's row; afterwards the object counts as not stored. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        Table table = Table.of(getClass());
        int rows = table.db().delete(table.name, table.pk + " = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * Takes no ids here; the library's findAll also accepts row ids, to fetch only those rows.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery(null).find(modelClass);
    }

    /** The first stored object, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = new ClusterQuery(null).limit(1).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /** LitePal-style conditions, e.g. where("name = ?", name).find(SearchHisBean.class). */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }
}
