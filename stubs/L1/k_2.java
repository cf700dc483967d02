// Stand-in for a library-internal type (Room query with bound arguments) used only by TaskController's library branches.
package L1;

import androidx.sqlite.db.SupportSQLiteQuery;

public class k_2 implements SupportSQLiteQuery {

    public final String sql;
    public final String[] args;

    public k_2(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static k_2 a(int argCount, String sql) {
        return new k_2(argCount, sql);
    }

    public void p(int index) {
        args[index - 1] = null;
    }

    public void l(int index, String value) {
        args[index - 1] = value;
    }

    public void j() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public String[] getArgs() {
        return args;
    }
}
