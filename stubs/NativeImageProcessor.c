// Stand-in for the photo-filter library's native image processor (not served).
/* A minimal JNI library so that System.loadLibrary("NativeImageProcessor") finds it; the stand-in
   filters do their pixel work in Java and call no native method. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
