/*
 * Stand-in for the vendor's native client libraries (hdDataSDK, hdResMgrSDK, hdSPCSDK).
 *
 * The real libraries talk to the historian and resource servers, which can't be had here. This
 * one file is built three times, once per library name (LIBRARY_NAME). On load it registers one
 * native method, standin.NativeBridge.bind, and calls standin.NativeBridge.onLoad(library). For
 * each native method it should serve, onLoad calls bind, which builds a libffi closure with the
 * method's JNI signature. The closure forwards the call to a static Java method of the same name
 * and parameter types in a stand-in class (CallStatic<Type>MethodA), and is registered with
 * RegisterNatives. libffi handles the calling convention, so this works on any CPU it supports.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

#ifndef LIBRARY_NAME
#error "LIBRARY_NAME must be defined"
#endif

/* One bound method: the Java method to call and the closure that stands for the native one. */
typedef struct {
    jclass impl;
    jmethodID method;
    char ret;            /* JNI type letter of the return value */
    int argc;            /* number of Java arguments */
    char *args;          /* JNI type letter of each Java argument */
    ffi_cif cif;
    ffi_type **types;    /* JNIEnv*, jclass, then one per Java argument */
    ffi_closure *closure;
} Binding;

static ffi_type *ffi_type_of(char t) {
    switch (t) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default: return &ffi_type_pointer;
    }
}

/* Reduces a JNI signature to one letter per argument ('L' for objects and arrays). */
static int parse_signature(const char *sig, char *args, char *ret) {
    int n = 0;
    const char *p = sig + 1;
    while (*p && *p != ')') {
        char t = *p;
        if (t == '[') {
            while (*p == '[') p++;
            if (*p == 'L') p = strchr(p, ';');
            t = 'L';
        } else if (t == 'L') {
            p = strchr(p, ';');
        }
        args[n++] = t;
        p++;
    }
    *ret = (p[1] == '[') ? 'L' : p[1];
    return n;
}

static void forward(ffi_cif *cif, void *ret, void **argv, void *data) {
    Binding *b = (Binding *) data;
    JNIEnv *env = *(JNIEnv **) argv[0];
    jvalue *vals = (jvalue *) calloc(b->argc > 0 ? b->argc : 1, sizeof(jvalue));
    for (int i = 0; i < b->argc; i++) {
        void *a = argv[i + 2];
        switch (b->args[i]) {
        case 'Z': vals[i].z = *(jboolean *) a; break;
        case 'B': vals[i].b = *(jbyte *) a; break;
        case 'C': vals[i].c = *(jchar *) a; break;
        case 'S': vals[i].s = *(jshort *) a; break;
        case 'I': vals[i].i = *(jint *) a; break;
        case 'J': vals[i].j = *(jlong *) a; break;
        case 'F': vals[i].f = *(jfloat *) a; break;
        case 'D': vals[i].d = *(jdouble *) a; break;
        default: vals[i].l = *(jobject *) a; break;
        }
    }
    switch (b->ret) {
    case 'V': (*env)->CallStaticVoidMethodA(env, b->impl, b->method, vals); break;
    case 'Z': *(ffi_arg *) ret = (*env)->CallStaticBooleanMethodA(env, b->impl, b->method, vals); break;
    case 'B': *(ffi_sarg *) ret = (*env)->CallStaticByteMethodA(env, b->impl, b->method, vals); break;
    case 'C': *(ffi_arg *) ret = (*env)->CallStaticCharMethodA(env, b->impl, b->method, vals); break;
    case 'S': *(ffi_sarg *) ret = (*env)->CallStaticShortMethodA(env, b->impl, b->method, vals); break;
    case 'I': *(ffi_sarg *) ret = (*env)->CallStaticIntMethodA(env, b->impl, b->method, vals); break;
    case 'J': *(jlong *) ret = (*env)->CallStaticLongMethodA(env, b->impl, b->method, vals); break;
    case 'F': *(jfloat *) ret = (*env)->CallStaticFloatMethodA(env, b->impl, b->method, vals); break;
    case 'D': *(jdouble *) ret = (*env)->CallStaticDoubleMethodA(env, b->impl, b->method, vals); break;
    default: *(jobject *) ret = (*env)->CallStaticObjectMethodA(env, b->impl, b->method, vals); break;
    }
    free(vals);
}

static void throw_error(JNIEnv *env, const char *msg) {
    jclass err = (*env)->FindClass(env, "java/lang/UnsatisfiedLinkError");
    if (err) (*env)->ThrowNew(env, err, msg);
}

/* standin.NativeBridge.bind(Class target, String name, String signature, Class impl) */
static void JNICALL bind(JNIEnv *env, jclass bridge, jclass target, jstring name, jstring signature, jclass impl) {
    const char *cname = (*env)->GetStringUTFChars(env, name, NULL);
    const char *csig = (*env)->GetStringUTFChars(env, signature, NULL);
    size_t len = strlen(csig);
    Binding *b = (Binding *) calloc(1, sizeof(Binding));
    b->args = (char *) calloc(len + 1, 1);
    b->argc = parse_signature(csig, b->args, &b->ret);
    b->impl = (jclass) (*env)->NewGlobalRef(env, impl);
    b->method = (*env)->GetStaticMethodID(env, impl, cname, csig);
    if (b->method == NULL) goto done; /* NoSuchMethodError is pending */
    b->types = (ffi_type **) calloc(b->argc + 2, sizeof(ffi_type *));
    b->types[0] = &ffi_type_pointer;
    b->types[1] = &ffi_type_pointer;
    for (int i = 0; i < b->argc; i++) b->types[i + 2] = ffi_type_of(b->args[i]);
    void *code = NULL;
    b->closure = (ffi_closure *) ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (b->closure == NULL
        || ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->argc + 2, ffi_type_of(b->ret), b->types) != FFI_OK
        || ffi_prep_closure_loc(b->closure, &b->cif, forward, b, code) != FFI_OK) {
        throw_error(env, "libffi could not build a closure");
        goto done;
    }
    JNINativeMethod m = { (char *) cname, (char *) csig, code };
    (*env)->RegisterNatives(env, target, &m, 1);
done:
    (*env)->ReleaseStringUTFChars(env, name, cname);
    (*env)->ReleaseStringUTFChars(env, signature, csig);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
    jclass bridge = (*env)->FindClass(env, "standin/NativeBridge");
    if (bridge == NULL) return JNI_ERR;
    JNINativeMethod m = { "bind", "(Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Class;)V", (void *) bind };
    if ((*env)->RegisterNatives(env, bridge, &m, 1) != 0) return JNI_ERR;
    jmethodID onLoad = (*env)->GetStaticMethodID(env, bridge, "onLoad", "(Ljava/lang/String;)V");
    if (onLoad == NULL) return JNI_ERR;
    (*env)->CallStaticVoidMethod(env, bridge, onLoad, (*env)->NewStringUTF(env, LIBRARY_NAME));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        return JNI_ERR;
    }
    return JNI_VERSION_1_8;
}
