/*
 * Stand-in for the app's native key library "Key" (libKey.so, which key/JNIKey loads and the tree
 * lacks): the two functions JNIKey declares. init answers that the library holds its key; getKey answers
 * that key, this stand-in's own. The build (pom, antrun) compiles it with gcc into target/native/libKey.so.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_ralvovel_xwallet_key_JNIKey_init(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_ralvovel_xwallet_key_JNIKey_getKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in key of libKey");
}
