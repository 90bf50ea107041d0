/*
 * Stand-in for the native library "utility" that com.sina.weibo.wcfc.sobusiness.UtilitySo loads.
 * The real library is not available; this one decodes nothing: getDecryptionString hands its
 * input back, getIValue and newCalculateS return a hex digest (FNV-1a) of their input, and init
 * returns its input.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring digest(JNIEnv *env, jstring input, unsigned int seed) {
    char out[17];
    unsigned int h1 = 2166136261u ^ seed, h2 = 16777619u + seed;
    if (input != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, input, NULL);
        for (const char *p = s; *p; p++) {
            h1 = (h1 ^ (unsigned char) *p) * 16777619u;
            h2 = (h2 ^ (unsigned char) *p) * 2166136261u + 1;
        }
        (*env)->ReleaseStringUTFChars(env, input, s);
    }
    snprintf(out, sizeof out, "%08x%08x", h1, h2);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_sina_weibo_wcfc_sobusiness_UtilitySo_init(
        JNIEnv *env, jobject self, jstring p) {
    return p;
}

JNIEXPORT jstring JNICALL Java_com_sina_weibo_wcfc_sobusiness_UtilitySo_getIValue(
        JNIEnv *env, jobject self, jobject context, jstring p) {
    return digest(env, p, 1);
}

JNIEXPORT jstring JNICALL Java_com_sina_weibo_wcfc_sobusiness_UtilitySo_newCalculateS(
        JNIEnv *env, jobject self, jobject context, jstring p) {
    return digest(env, p, 2);
}

JNIEXPORT jstring JNICALL Java_com_sina_weibo_wcfc_sobusiness_UtilitySo_getDecryptionString(
        JNIEnv *env, jobject self, jobject context, jstring p) {
    return p;
}
