// Stand-in for com.google.gson.Gson (under this name): what JsonSerializerBuilder creates (nothing of
// it is used).
package json;

public final class JsonSerializer {
}
