// Stand-in for com.google.gson.JsonObject (under this name): hands on to Gson's JsonObject.
package json;

import com.google.gson.JsonObject;

public final class JsonObjectBuilder {

    public final JsonObject object = new JsonObject();

    public void addProperty(String name, String value) {
        object.addProperty(name, value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
