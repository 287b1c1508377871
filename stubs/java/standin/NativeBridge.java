package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Stand-in (not part of the product): binds the native methods of the SDK's JNI classes to the
 * Java stand-ins of the vendor libraries and servers. Each stand-in library built from
 * stubs/native/bridge.c calls onLoad with its own name while it is being loaded.
 */
public final class NativeBridge {

    private NativeBridge() {
    }

    /** Registered by the stand-in library itself: binds target.name to impl.name. */
    static native void bind(Class<?> target, String name, String signature, Class<?> impl);

    static void onLoad(String library) throws ClassNotFoundException {
        switch (library) {
            case "hdDataSDK":
                bindAll("com.renrirex.hdjni.Jni_iHyperDB", Historian.class, HistorianTags.class,
                        HistorianRecords.class, HistorianAlarms.class);
                break;
            case "hdResMgrSDK":
                bindAll("com.renrirex.jallalin.GroupSdkJNI", ResourceServer.class);
                break;
            case "hdSPCSDK":
                bindAll("com.renrirex.jallalin.spc.HdSPCJNI", Spc.class);
                break;
            default:
                throw new UnsatisfiedLinkError("no stand-in for " + library);
        }
    }

    /**
     * Binds every static native method of the target that one of the stand-in classes declares
     * with the same name and parameter types. The target is not initialised here.
     */
    private static void bindAll(String targetName, Class<?>... impls) throws ClassNotFoundException {
        Class<?> target = Class.forName(targetName, false, NativeBridge.class.getClassLoader());
        for (Method m : target.getDeclaredMethods()) {
            int mod = m.getModifiers();
            if (!Modifier.isNative(mod) || !Modifier.isStatic(mod)) {
                continue;
            }
            for (Class<?> impl : impls) {
                try {
                    Method stand = impl.getDeclaredMethod(m.getName(), m.getParameterTypes());
                    if (Modifier.isStatic(stand.getModifiers()) && stand.getReturnType() == m.getReturnType()) {
                        bind(target, m.getName(), signature(m), impl);
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // not served by this stand-in class
                }
            }
        }
    }

    private static String signature(Method m) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes()) {
            sb.append(descriptor(p));
        }
        return sb.append(')').append(descriptor(m.getReturnType())).toString();
    }

    private static String descriptor(Class<?> c) {
        if (c.isArray()) {
            return c.getName().replace('.', '/');
        }
        if (c == void.class) return "V";
        if (c == boolean.class) return "Z";
        if (c == byte.class) return "B";
        if (c == char.class) return "C";
        if (c == short.class) return "S";
        if (c == int.class) return "I";
        if (c == long.class) return "J";
        if (c == float.class) return "F";
        if (c == double.class) return "D";
        return "L" + c.getName().replace('.', '/') + ";";
    }
}
