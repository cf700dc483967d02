// Stand-in for com.google.gson.Gson (under this name): holds the Gson that JsonSerializerBuilder built.
package json;

import com.google.gson.Gson;

public final class JsonSerializer {

    public final Gson gson;

    public JsonSerializer(Gson gson) {
        this.gson = gson;
    }
}
