/*
 * Stand-in for the native library vellara-jni (libvellara-jni.so), which is not in the repository.
 * It implements SplashActivity.aFromJNI() (the AES key) and bFromJNI() (the signing key) by reading
 * primaryKey / secondaryKey from the keys file that the server stand-in reads too. The file is the
 * system property vellara.keys, else the environment variable VELLARA_KEYS, else
 * stubs/server/keys.properties relative to the working directory. Built by build/jni.sh.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_KEYS "stubs/server/keys.properties"

/* Copies the keys file path into buf: system property, environment variable, then the default. */
static void keys_path(JNIEnv *env, char *buf, size_t size) {
    const char *env_path = getenv("VELLARA_KEYS");
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = system ? (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    snprintf(buf, size, "%s", env_path && *env_path ? env_path : DEFAULT_KEYS);
    if (get) {
        jstring name = (*env)->NewStringUTF(env, "vellara.keys");
        jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, name);
        if (value) {
            const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
            if (*chars) snprintf(buf, size, "%s", chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* Returns the value of `name` from the keys file, or throws IllegalStateException. */
static jstring read_key(JNIEnv *env, const char *name) {
    char path[4096], line[1024], message[4200];
    size_t len = strlen(name);
    FILE *file;
    keys_path(env, path, sizeof path);
    file = fopen(path, "r");
    if (file) {
        while (fgets(line, sizeof line, file)) {
            if (strncmp(line, name, len) == 0 && line[len] == '=') {
                char *value = line + len + 1;
                value[strcspn(value, "\r\n")] = '\0';
                fclose(file);
                return (*env)->NewStringUTF(env, value);
            }
        }
        fclose(file);
    }
    snprintf(message, sizeof message, "vellara-jni stand-in: no %s in keys file %s", name, path);
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), message);
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_vellara_android_activity_SplashActivity_aFromJNI(JNIEnv *env, jclass cls) {
    return read_key(env, "primaryKey");
}

JNIEXPORT jstring JNICALL Java_com_vellara_android_activity_SplashActivity_bFromJNI(JNIEnv *env, jclass cls) {
    return read_key(env, "secondaryKey");
}
