package shadows;

import org.robolectric.pluginapi.MethodHandleDecorator;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Robolectric plug-in (META-INF/services) that hands each native of the room connection library
 * without a method of its own in ShadowRoomConJNI to ShadowRoomConJNI.invoke, with the native's
 * name: a shadow matches methods one by one, and the library has some 2,700 natives.
 */
public class NativeDispatch implements MethodHandleDecorator {
    private static final String LIBRARY = "com.vv51.vvim.roomcon.RoomConJNI";

    @Override
    public MethodHandle decorate(Class<?> cls, String name, MethodType type, boolean isStatic, MethodHandle handle) {
        // Its SwigDirector_ methods are Java, the callbacks from native code.
        if (handle != null || !isStatic || !LIBRARY.equals(cls.getName()) || name.startsWith("SwigDirector_")) {
            // Every other call keeps the handle it came with, as Robolectric's default decorator
            // leaves all of them.
            return handle;
        }
        try {
            // the sandbox's own copy of the shadow, which sees the sandbox's classes
            Class<?> shadow = Class.forName("shadows.ShadowRoomConJNI", true, cls.getClassLoader());
            MethodHandle invoke = MethodHandles.publicLookup().findStatic(shadow, "invoke",
                    MethodType.methodType(Object.class, String.class, Class.class, Object[].class));
            return MethodHandles.insertArguments(invoke, 0, name, type.returnType())
                    .asCollector(Object[].class, type.parameterCount()).asType(type);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("no stand-in for " + name, e);
        }
    }
}
