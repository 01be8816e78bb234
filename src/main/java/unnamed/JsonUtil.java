package unnamed;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * 把 json 解析成 clazz 类型，格式不对时抛 JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
