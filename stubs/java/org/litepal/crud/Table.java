/*
 * Small working replacement of LitePal 1.x (org.litepal) written for this project from its callers:
 * bean/SignInfo, bean/CityBean, bean/SearchHisBean, SearchActivity, uiadpter/SearchHistoryAdapter, util/Util.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * How one model class is stored: a table named after the class, one column per non-static,
 * non-transient field of a plain type (text, whole number, decimal, boolean, Date), plus the row
 * id column. The row id column is "id"; a model that has a field of its own named id keeps that
 * field as data, and its row id column is "_id".
 */
final class Table {
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    final String name;
    final String pk;
    private final Class<?> type;
    private final List<Field> fields = new ArrayList<>();

    static synchronized Table of(Class<?> type) {
        Table table = TABLES.get(type);
        if (table == null) {
            table = new Table(type);
            TABLES.put(type, table);
        }
        return table;
    }

    private Table(Class<?> type) {
        this.type = type;
        name = type.getSimpleName().toLowerCase(Locale.ROOT);
        boolean ownId = false;
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of other types, such as associated models or lists, are left out; LitePal
                // maps associations to foreign keys or join tables.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                // A field named id stays an ordinary column here and the row id moves to _id;
                // LitePal itself treats such an id field as the row id and fills it on query.
                ownId |= field.getName().equalsIgnoreCase("id");
            }
        }
        pk = ownId ? "_id" : "id";
    }

    /** Opens the database, creating this table if it is not there yet. */
    SQLiteDatabase db() {
        SQLiteDatabase db = LitePal.getDatabase();
        // This only creates a missing table, so a field added later gets no column; LitePal adds
        // columns when the version in litepal.xml rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(pk).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    /** The object's field values. */
    ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                String key = field.getName();
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(key, ((Date) value).getTime());
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).longValue());
                } else {
                    values.put(key, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    <T> List<T> query(String selection, String[] args, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db().query(name, null, selection, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T model = (T) newInstance();
                read(cursor, model);
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex(pk));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Builds a model through its constructor with the fewest parameters, given default values. */
    private Object newInstance() throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = primitiveDefault(types[i]);
        }
        return best.newInstance(args);
    }

    private static Object primitiveDefault(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return (char) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == int.class) {
            return 0;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        return null;
    }

    private void read(Cursor cursor, Object model) throws IllegalAccessException {
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            Class<?> t = field.getType();
            if (index < 0 || cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (t == String.class) {
                field.set(model, cursor.getString(index));
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                field.set(model, s.isEmpty() ? (char) 0 : s.charAt(0));
            } else if (t == int.class || t == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(model, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                field.set(model, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else if (t == Date.class) {
                field.set(model, new Date(cursor.getLong(index)));
            }
        }
    }

    /** LitePal-style conditions: the first is the WHERE clause with "?", the rest its values. */
    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] selectionArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
