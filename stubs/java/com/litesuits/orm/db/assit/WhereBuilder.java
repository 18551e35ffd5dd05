package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ORM stand-in: builds a WHERE clause whose values are bound as parameters.
 */
public class WhereBuilder {
    private final Class<?> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereBuilder(Class<?> table) {
        this.table = table;
    }

    public WhereBuilder lessThan(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column).append(" < ?");
        args.add(String.valueOf(value));
        return this;
    }

    public String getTableName() {
        return table.getSimpleName();
    }

    public String getWhere() {
        return where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
