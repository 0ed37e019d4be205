package net.ixlelix.qianjiautorenew.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 读写，取值的类型与默认值一致
 */
public class PreferenceUtil {

    private static final String FILE_NAME = "qianji";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 返回与 def 同类型的值（String/Boolean/Integer/Long/Float），没有或无法转换时返回 def
     */
    public static Object get(Context context, String key, Object def) {
        Object value = sp(context).getAll().get(key);
        if (value == null || def == null) {
            return value == null ? def : value;
        }
        try {
            if (def instanceof String) {
                return String.valueOf(value);
            } else if (def instanceof Boolean) {
                return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
            } else if (def instanceof Integer) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
            } else if (def instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
            } else if (def instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            return def;
        }
        return value;
    }

    public static void clearAll(Context context) {
        sp(context).edit().clear().apply();
    }

    public static Set<String> getSet(Context context, String key) {
        return new HashSet<>(sp(context).getStringSet(key, new HashSet<>()));
    }

    public static void putSet(Context context, String key, Set<String> values) {
        sp(context).edit().putStringSet(key, values == null ? null : new HashSet<>(values)).apply();
    }
}
