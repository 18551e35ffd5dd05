package com.litesuits.orm.db.assit;

/**
 * Part of the ORM stand-in: builds a WHERE clause whose values are bound as parameters.
 */
public class WhereBuilder {
    private final Class<?> table;
    private String where;
    private String[] args;

    public WhereBuilder(Class<?> table) {
        this.table = table;
    }

    public WhereBuilder lessThan(String column, Object value) {
        where = column + " < ?";
        args = new String[]{String.valueOf(value)};
        return this;
    }

    public String getTableName() {
        return table.getSimpleName();
    }

    public String getWhere() {
        return where;
    }

    public String[] getArgs() {
        return args;
    }
}
