// Stand-in for com.google.gson.Gson (minified name; c = newJsonWriter, d = toJson to a writer):
// hands on to Gson.
package g5;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

public final class l_2 {

    public final Gson gson;

    public l_2(Gson gson) {
        this.gson = gson;
    }

    public JsonWriter c(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void d(Object src, Type type, JsonWriter writer) {
        gson.toJson(src, type, writer);
    }
}
