package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the stand-in server: what it holds, in memory. store.json gives the tables (arrays of
 * objects: users, sessions, songs, singers, works, comments, follows, messages, rooms, uploads,
 * ...) and sections (objects such as "configure"); files/ gives the files that answers point at
 * as "files/NAME". An area may keep its own rows in another .json file beside it: its tables
 * are appended to those of store.json. Uploads add to both while the server runs.
 */
public class Store {

    private final JSONObject data;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    Store(File dir) throws IOException {
        data = read(new File(dir, "store.json"));
        File[] areas = dir.listFiles((d, name) -> name.endsWith(".json") && !name.equals("store.json"));
        for (File area : areas == null ? new File[0] : areas) {
            for (Map.Entry<String, Object> table : read(area).entrySet()) {
                JSONArray rows = data.getJSONArray(table.getKey());
                if (rows == null) {
                    data.put(table.getKey(), table.getValue());
                } else {
                    rows.addAll((JSONArray) table.getValue());
                }
            }
        }
        File[] list = new File(dir, "files").listFiles();
        for (File file : list == null ? new File[0] : list) {
            files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
    }

    private static JSONObject read(File file) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    /** A section object, empty when the data has none. */
    public synchronized JSONObject section(String name) {
        JSONObject section = data.getJSONObject(name);
        return section == null ? new JSONObject() : section;
    }

    private JSONArray table(String name) {
        JSONArray table = data.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            data.put(name, table);
        }
        return table;
    }

    /** The rows of a table, in the order they were added. */
    public synchronized List<JSONObject> list(String table) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int i = 0; i < table(table).size(); i++) {
            rows.add(table(table).getJSONObject(i));
        }
        return rows;
    }

    /** Rows whose key holds the value (compared as text). */
    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : list(table)) {
            if (row.containsKey(key) && String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized int count(String table, String key, Object value) {
        return where(table, key, value).size();
    }

    /** Adds a row; when it has no idKey it gets the next number above those in the table, as text. */
    public synchronized JSONObject add(String table, String idKey, JSONObject row) {
        if (idKey != null && !row.containsKey(idKey)) {
            long max = 0;
            for (JSONObject other : list(table)) {
                max = Math.max(max, other.getLongValue(idKey));
            }
            row.put(idKey, String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, String key, Object value) {
        return table(table).removeAll(where(table, key, value));
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Keeps an uploaded file; answers point at it as "files/NAME". */
    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** The time now, as the tables' times are written. */
    static String now() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A format writing GMT+8 wall time, the zone the app reads a server's times in (DateTimeUtil.parseDateTime). */
    public static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format;
    }

    /** Page number page (from 1) of size rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, page - 1) * Math.max(1, size));
        return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + Math.max(1, size))));
    }

    /** Whether every word of the search shows in one of the fields, ignoring case. */
    public static boolean matches(JSONObject row, String words, String... fields) {
        for (String word : words.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            boolean found = false;
            for (String field : fields) {
                String text = row.getString(field);
                found |= text != null && text.toLowerCase(Locale.ROOT).contains(word);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
