// Stand-in for com.google.gson.GsonBuilder (minified name; g = date pattern, a() = create()).
package g5;

import com.google.gson.GsonBuilder;

public final class m_2 {

    public String g;

    public l_2 a() {
        return new l_2(new GsonBuilder().setDateFormat(g).create());
    }
}
