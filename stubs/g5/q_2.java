// Stand-in for com.google.gson.JsonObject (minified name; d = addProperty): hands on to Gson's JsonObject.
package g5;

import com.google.gson.JsonObject;

public final class q_2 {

    public final JsonObject object = new JsonObject();

    public void d(String name, String value) {
        object.addProperty(name, value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
