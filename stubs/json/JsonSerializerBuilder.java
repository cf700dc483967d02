// Stand-in for com.google.gson.GsonBuilder (under this name): hands on to Gson's builder.
package json;

import com.google.gson.GsonBuilder;

public final class JsonSerializerBuilder {

    public String datePattern;

    public JsonSerializer create() {
        return new JsonSerializer(new GsonBuilder().setDateFormat(datePattern).create());
    }
}
