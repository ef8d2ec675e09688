/*
 * Generic base for single-table data access over ORMLite: the constructor creates the table for
 * the given entity class if it is missing and fetches a Dao from the shared DatabaseSQLiteHelper
 * singleton, and each operation then reaches the database through getDao(), which retries that
 * lookup if it failed. Most methods wrap one ORMLite call or one query, delete or update builder
 * chain and catch SQLException by printing the stack trace. Callers therefore see failure only
 * through a sentinel result: null for single objects, an immutable empty list for queries, -1 for
 * deletes and updates, 0 for counts. Batch methods loop object by object with no transaction.
 */
package com.dalsalia.huyusdk.db;

import android.content.ContentValues;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbsSQLiteDao<T,ID> {
    /**
     * Kept so getDao() can repeat the Dao lookup and deleteAll() can clear the table for this
     * entity class.
     */
    private Class<T> mClazz;
    /**
     * Public and possibly null when the constructor's lookup threw; internal code reads it through
     * getDao(), which fills it in on demand.
     */
    public Dao<T,ID> mDao;

    public AbsSQLiteDao(Class<T> clazz) {
        try {
            // Assigned before anything can throw, so getDao() can still retry the lookup even when
            // table creation fails.
            this.mClazz = clazz;
            // If table creation throws, the next line is skipped and mDao stays null until the
            // first getDao() call.
            TableUtils.createTableIfNotExists(DatabaseSQLiteHelper.getDatabaseSQLiteHelper().getConnectionSource(), clazz);
            mDao= DatabaseSQLiteHelper.getDatabaseSQLiteHelper().getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public T save(T t) {
        T data = null;
        try {
            // createIfNotExists inserts the object unless a row with the same id already exists,
            // in which case it returns that stored row instead; null here means a failure or a
            // null argument.
            data = getDao().createIfNotExists(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return data;
    }

    public void save(List<T> data) {
        // A null or empty list returns without touching the database.
        if (data == null || data.size() <= 0) {
            return;
        }
        // Each object has its own try, so one failure does not stop the rest. There is no
        // transaction.
        for (T object : data) {
            try {
                getDao().createIfNotExists(object);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }



    public Dao.CreateOrUpdateStatus saveOrUpdate(T object) {
        try {
            // The status reports whether a row was created or updated and how many rows changed;
            // catching Exception rather than SQLException also turns a NullPointerException from a
            // null Dao into a null result.
            return getDao().createOrUpdate(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveOrUpdate(List<T> datas) {
        // A null list throws NullPointerException, which the outer catch absorbs. Like the insert
        // loop, a failing object does not stop the rest.
        try {
            for (T object : datas) {
                try {
                    getDao().createOrUpdate(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public boolean exists(Map<String, Object> map) {
        List<T> ts = null;
        try {
            // queryForFieldValues ANDs every map entry as column = value, so exists() is true only
            // when at least one row matches all of them.
            ts = getDao().queryForFieldValues(map);
            if (ts.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }


    public T getForEq(String field, Object value) {
        T      data  = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().eq(field, value);
            PreparedQuery<T> query = builder.prepare();
            // queryForFirst yields null when no row matches, so a null result cannot tell "no
            // match" apart from a failed query.
            data = getDao().queryForFirst(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return data;
    }

    public List<T> getListForNotNull(String field) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().isNotNull(field);
            PreparedQuery<T> query = builder.prepare();
            // All rows whose column is NULL are excluded; field is the column name ORMLite maps,
            // and a failed query returns Collections.emptyList(), which throws if a caller tries
            // to add to it.
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getListForNull(String field) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().isNull(field);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getListForNotEq(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            // Under SQL's three-valued logic, rows where the column is NULL never satisfy <>, so
            // they are left out as well as rows equal to value.
            builder.where().ne(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getListForEq(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().eq(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }
    public List<T> getListForRaw(String whereClause) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            // The clause is spliced into the WHERE as written with no bound arguments, so it must
            // already be valid SQLite syntax with literals quoted.
            builder.where().raw(whereClause);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getListForNotIn(String field, Object... value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            // NOT IN also skips rows whose column is NULL, for the same reason as ne.
            builder.where().notIn(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getListForIn(String field, Object... value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().in(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getForLike(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            // Appending % makes this a prefix match: value "ab" gives the pattern "ab%", which
            // matches "abc" but not "cab"; % or _ inside value also act as wildcards, and a null
            // value becomes the pattern "null%".
            builder.where().like(field, value + "%");
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }



    public List<T> getListNotEqualAndGroupBy(String field, Object value, String groupByField) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().ne(field, value);
            // Grouping without aggregates returns one row per distinct groupByField value among
            // the filtered rows, and SQLite does not define which row of each group is returned.
            builder.groupBy(groupByField);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * 大于等于
     *
     * @param field 字段名
     * @param value 字段值
     */
    public List<T> getListForGe(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().ge(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (Exception e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * 大于
     *
     * @param field 字段名
     * @param value 字段值
     */
    public List<T> getListForGt(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().gt(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (Exception e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }


    public List<T> getListForLe(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().le(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (Exception e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getListForLt(String field, Object value) {
        List<T> list = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            builder.where().lt(field, value);
            PreparedQuery<T> query = builder.prepare();
            list = getDao().query(query);
        } catch (Exception e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * 根据多条件查找list
     */
    public List<T> getListForFieldValues(Map<String, Object> map) {
        List<T> list = null;
        try {
            // Same AND-of-equalities matching as exists(), returning the rows instead of a flag.
            list = getDao().queryForFieldValues(map);
        } catch (SQLException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }
        return list;
    }

    public List<T> getAllOrderBy(String field, boolean ascending) {
        List<T> data = null;
        try {
            QueryBuilder<T,ID> builder = getDao().queryBuilder();
            // No WHERE clause, so every row comes back; ascending false sorts descending on field.
            builder.orderBy(field, ascending);
            PreparedQuery<T> query = builder.prepare();
            data = getDao().query(query);
        } catch (SQLException e) {
            e.printStackTrace();
            data = Collections.emptyList();
        }
        return data;
    }

    public List<T> getAll() {
        List<T> objects = null;
        try {
            objects = getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            objects = Collections.emptyList();
        }
        return objects;
    }

    /**
     * 删除对象
     */
    public int delete(T object) {
        // -1 marks failure and stays distinct from 0, which means the call ran but no row had the
        // object's id.
        int result = -1;
        try {
            result = getDao().delete(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 删除对象
     */
    public int delete(List<T> object) {
        int result = -1;
        try {
            // Deletes by the ids of all objects in the list in one statement and returns the
            // number of rows removed.
            result = getDao().delete(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteAll() {
        int result = -1;
        try {
            // Empties the table while keeping its schema, using mClazz rather than looking the
            // class up from the Dao.
            result = TableUtils.clearTable(getDao().getConnectionSource(), mClazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除数据库中的数据，根据field
     *
     * @param field       类里面的字段
     * @param objectValue 字段所对应的值
     */
    public int delete(String field, Object objectValue) {
        int result = -1;
        try {
            DeleteBuilder<T,ID> builder = getDao().deleteBuilder();
            builder.where().eq(field, objectValue);
            // Returns how many rows had field equal to objectValue, or -1 on failure.
            result = getDao().delete(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteFieldIn(String field, Object... value) {
        int result = -1;
        try {
            DeleteBuilder<T,ID> builder = getDao().deleteBuilder();
            // Varargs values form an IN list, so deleteFieldIn("id", 1, 2) removes rows whose id
            // is 1 or 2.
            builder.where().in(field, value);
            result = getDao().delete(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteFieldNotIn(String field, Object... value) {
        int result = -1;
        try {
            DeleteBuilder<T,ID> builder = getDao().deleteBuilder();
            // Removes every row whose field is outside the given values; rows where the field is
            // NULL are kept, because NOT IN never matches NULL.
            builder.where().notIn(field, value);
            result = getDao().delete(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据参数修改满足条件的数据
     */
    public int update(ContentValues contentValues, String whereField, Object whereValue) {
        int result = -1;
        try {
            UpdateBuilder<T,ID> builder = getDao().updateBuilder();
            builder.where().eq(whereField, whereValue);
            // Each key is a column name set to its value; for example {"status": 1} with
            // whereField "id" and whereValue 5 runs UPDATE ... SET status = 1 WHERE id = 5 and
            // returns the number of rows changed.
            Set<String> keys = contentValues.keySet();
            for (String key : keys) {
                builder.updateColumnValue(key, contentValues.get(key));
            }
            result = builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据参数修改全部数据
     */
    public int update(ContentValues contentValues) {
        int result = -1;
        try {
            // No where() call is made, so every row in the table receives the new column values.
            UpdateBuilder<T,ID> builder = getDao().updateBuilder();
            Set<String> keys = contentValues.keySet();
            for (String key : keys) {
                builder.updateColumnValue(key, contentValues.get(key));
            }
            result = builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新数据参数，根据参数
     *
     * @param object   类每个参数所需更新的值
     */
    public int update(T object) {
        int result = -1;
        try {
            // Writes every mapped field to the row with the object's id; the result is 0 when no
            // row has that id.
            result = getDao().update(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新集合对象
     */
    public void update(List<T> list) {
        // A null or empty list returns at once; the number of rows updated is not reported.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Each update has its own try, so one failure does not stop the rest.
        for (T object : list) {
            try {
                getDao().update(object);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取数据库中对象的个数
     */
    public long countOf() {
        long count = 0;
        try {
            // 0 is returned both for an empty table and for a failed count, so the two cannot be
            // told apart.
            count = getDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 执行原始查询语句并返回其数值结果
     */
    public long maxValue(String rawQuery) {
        long value = 0;
        try {
            // rawQuery must be a complete SQL statement; queryRawValue reads the first column of
            // the first result row as a long, so a query such as SELECT MAX(col) FROM tbl yields
            // that maximum, and 0 means either a result of 0 or a failure.
            value = getDao().queryRawValue(rawQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return value;
    }
    public Dao<T,ID> getDao(){
        // Lazy retry for when the constructor's lookup threw; if this lookup fails too, null is
        // returned and callers that catch only SQLException will throw NullPointerException on the
        // dereference.
        if(mDao==null){
            try {
                mDao= DatabaseSQLiteHelper.getDatabaseSQLiteHelper().getDao(mClazz);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mDao;
    }
}
