// Stand-in for androidx.sqlite.db.SupportSQLiteQuery: a query's SQL and its bound string arguments
// (null for a bound null), which WorkDatabase runs.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {

    String getSql();

    String[] getArgs();
}
