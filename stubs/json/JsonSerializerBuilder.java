// Stand-in for com.google.gson.GsonBuilder (under this name): its date pattern, and create().
package json;

public final class JsonSerializerBuilder {

    public String datePattern;

    public JsonSerializer create() {
        return new JsonSerializer();
    }
}
