/*
 * Every native object is a Native registered in one static map under a pointer taken from a
 * counter that steps by 16 from 0x1000, and it leaves the map only through a delete_ call.
 * Incoming packets go from Run to decode to the callback. decode finds each field's type from the
 * matching _set method of RoomConJNI by reflection, building nested Natives for struct fields and
 * item lists for VGetter_ types, and the ON_ method is then found by name. Outgoing packets take
 * the reverse path through send and encode, with the write locked on the connection so lines from
 * several threads cannot interleave. In invoke, a getter creates a missing nested struct on its
 * first read, while a setter stores a deep copy of a struct but keeps a VGetter_ list itself.
 */
package shadows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.vv51.vvim.roomcon.RoomConJNI;
import com.vv51.vvim.roomcon.RoomConnection;
import com.vv51.vvim.roomcon.RoomConnectionCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the room connection library (libroomcon) under Robolectric. The link to the room
 * server is a TCP socket carrying one JSON line per packet, {"type": struct name, "data": its
 * fields under their native names}; Run reads one and hands it to the callback's ON_ method. All
 * other natives (some 2,700 struct accessors, new_/delete_, SEND_) reach invoke through
 * NativeDispatch: each native object is a map of its fields, kept under its pointer.
 */
@Implements(RoomConJNI.class)
public class ShadowRoomConJNI {
    private static final int ERR_CONNECT = 1;
    private static final int ERR_LINK_LOST = 2;
    private static final Map<String, Integer> CONSTANTS = new HashMap<String, Integer>();

    static {
        // Roles on the app's own scale (UserPopdomAbilityConfig); user-state bits that no flag of
        // the room's user list uses.
        CONSTANTS.put("ROLE_USER", 10);
        CONSTANTS.put("ROLE_TMP_OP", 20);
        CONSTANTS.put("ROLE_ROOM_OP", 40);
        CONSTANTS.put("DEF_USER_STATE_REJECT_PUT_MIC", 0x400000);
        CONSTANTS.put("DEF_USER_VIP_STATE_REJECT_CHAT_VIDEO", 0x800000);
    }

    private static final AtomicLong nextPtr = new AtomicLong(0x1000);
    private static final Map<Long, Native> objects = new ConcurrentHashMap<Long, Native>();

    /** A native object: a struct's fields, a list getter's items, or a connection's link. */
    static final class Native {
        final long ptr = nextPtr.addAndGet(16);
        final String type;
        final Map<String, Object> fields = new ConcurrentHashMap<String, Object>();
        final List<Native> items = new ArrayList<Native>();
        RoomConnectionCallBack callback;
        Socket socket;
        BufferedReader in;
        volatile boolean closed;
        volatile int error;

        Native(String type) {
            this.type = type;
            objects.put(ptr, this);
        }
    }

    @Implementation
    protected static long new_RoomConnection(long callbackPtr, RoomConnectionCallBack callback) {
        Native connection = new Native("RoomConnection");
        connection.callback = callback;
        return connection.ptr;
    }

    @Implementation
    protected static boolean RoomConnection_Connect(long ptr, RoomConnection self, String ip, int port) {
        Native connection = objects.get(ptr);
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 10000);
            connection.socket = socket;
            connection.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            connection.closed = false;
            connection.error = 0;
            return true;
        } catch (IOException e) {
            connection.error = ERR_CONNECT;
            return false;
        }
    }

    @Implementation
    protected static void RoomConnection_Close(long ptr, RoomConnection self) {
        Native connection = objects.get(ptr);
        if (connection != null && connection.socket != null) {
            connection.closed = true;
            try {
                connection.socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    @Implementation
    protected static int RoomConnection_GetError(long ptr, RoomConnection self) {
        return objects.get(ptr).error;
    }

    /**
     * Waits for the next packet and hands it to the callback; false once the link is closed, with
     * OnError first when the server dropped it.
     */
    @Implementation
    protected static boolean RoomConnection_Run(long ptr, RoomConnection self) {
        Native connection = objects.get(ptr);
        String line = null;
        try {
            line = connection == null || connection.in == null ? null : connection.in.readLine();
        } catch (IOException e) {
            // the link is gone
        }
        if (line == null) {
            if (connection != null && !connection.closed) {
                connection.closed = true;
                connection.error = ERR_LINK_LOST;
                RoomConJNI.SwigDirector_RoomConnectionCallBack_OnError(connection.callback, ptr);
            }
            return false;
        }
        JSONObject packet = JSON.parseObject(line);
        String type = packet.getString("type");
        Native data = decode(type, packet.getJSONObject("data"));
        try {
            RoomConJNI.class.getMethod("SwigDirector_RoomConnectionCallBack_ON_" + type,
                    RoomConnectionCallBack.class, long.class, long.class).invoke(null, connection.callback, ptr, data.ptr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("packet " + type, e);
        }
        return true;
    }

    /** Every native without a method above: name is the native's, returns its return type. */
    public static Object invoke(String name, Class<?> returns, Object[] args) {
        if (CONSTANTS.containsKey(name.replaceFirst("_get$", ""))) {
            return CONSTANTS.get(name.replaceFirst("_get$", ""));
        }
        if (name.startsWith("new_")) {
            return new Native(name.substring(4)).ptr;
        }
        if (name.startsWith("delete_")) {
            objects.remove((Long) args[0]);
            return null;
        }
        if (name.startsWith("RoomConnection_SEND_")) {
            return send(objects.get((Long) args[0]), objects.get((Long) args[2]));
        }
        if (args.length < 2 || !(args[0] instanceof Long) || args[1] == null) {
            // swig_module_init, director_connect, change_ownership, and the base callbacks
            return cast(null, returns);
        }
        Native self = objects.get((Long) args[0]);
        Class<?> proxy = args[1].getClass();
        while (!name.startsWith(proxy.getSimpleName() + "_")) {
            // a subclass of a proxy, such as the app's RoomConnectionCallBack
            proxy = proxy.getSuperclass();
        }
        String type = proxy.getSimpleName();
        if (self == null || !self.type.equals(type)) {
            // the base callbacks of RoomConnectionCallBack, which do nothing
            return cast(null, returns);
        }
        if (name.equals(type + "_get")) {
            // a list getter's indexer
            int index = (Integer) args[2];
            return index < self.items.size() ? self.items.get(index).ptr : 0L;
        }
        String member = name.substring(type.length() + 1);
        if (member.endsWith("_get")) {
            return cast(field(self, member.substring(0, member.length() - 4)), returns);
        }
        if (member.endsWith("_set")) {
            String field = member.substring(0, member.length() - 4);
            Native struct = args.length == 4 ? objects.get((Long) args[2]) : null;
            if (struct != null) {
                self.fields.put(field, struct.type.startsWith("VGetter_") ? struct : copy(struct));
            } else if (args.length == 4 || args[2] == null) {
                self.fields.remove(field);
            } else {
                self.fields.put(field, args[2]);
            }
            return null;
        }
        // Pack, UnPack, Serialize: the link carries fields, not the native byte layout.
        return cast(null, returns);
    }

    /** A field's value; a struct or list held inside the struct exists from the start. */
    private static Object field(Native self, String field) {
        Object value = self.fields.get(field);
        if (value == null) {
            Method setter = setter(self.type, field);
            if (setter.getParameterTypes().length == 4) {
                value = new Native(setter.getParameterTypes()[3].getSimpleName());
                self.fields.put(field, value);
            } else if (setter.getParameterTypes()[2] == String.class) {
                value = "";
            } else if (setter.getParameterTypes()[2].isArray()) {
                value = Array.newInstance(setter.getParameterTypes()[2].getComponentType(), 0);
            }
        }
        return value instanceof Native ? ((Native) value).ptr : value;
    }

    private static Native copy(Native struct) {
        Native copy = new Native(struct.type);
        for (Map.Entry<String, Object> field : struct.fields.entrySet()) {
            copy.fields.put(field.getKey(), field.getValue() instanceof Native ? copy((Native) field.getValue()) : field.getValue());
        }
        return copy;
    }

    private static Method setter(String type, String field) {
        String name = type + "_" + field + "_set";
        for (Method method : RoomConJNI.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new IllegalArgumentException("no field " + field + " in " + type);
    }

    private static Object cast(Object value, Class<?> type) {
        if (type == void.class) {
            return null;
        }
        if (value == null && type.isPrimitive()) {
            value = type == boolean.class ? Boolean.FALSE : 0;
        }
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }

    private static boolean send(Native connection, Native data) {
        if (connection == null || connection.socket == null || connection.closed) {
            return false;
        }
        JSONObject packet = new JSONObject();
        packet.put("type", data.type);
        packet.put("data", encode(data));
        try {
            OutputStream out = connection.socket.getOutputStream();
            synchronized (connection) {
                out.write((packet.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            connection.error = ERR_LINK_LOST;
            return false;
        }
    }

    private static Object encode(Native struct) {
        if (struct.type.startsWith("VGetter_")) {
            JSONArray items = new JSONArray();
            for (Native item : struct.items) {
                items.add(encode(item));
            }
            return items;
        }
        JSONObject fields = new JSONObject();
        for (Map.Entry<String, Object> field : struct.fields.entrySet()) {
            Object value = field.getValue();
            fields.put(field.getKey(), value instanceof Native ? encode((Native) value) : value);
        }
        return fields;
    }

    private static Native decode(String type, Object json) {
        Native struct = new Native(type);
        if (json instanceof JSONArray) {
            for (Object item : (JSONArray) json) {
                struct.items.add(decode(type.substring("VGetter_".length()), item));
            }
            return struct;
        }
        for (Map.Entry<String, Object> field : ((JSONObject) json).entrySet()) {
            Class<?>[] params = setter(type, field.getKey()).getParameterTypes();
            struct.fields.put(field.getKey(), params.length == 4
                    ? decode(params[3].getSimpleName(), field.getValue())
                    : cast(field.getValue(), params[2]));
        }
        return struct;
    }
}
