/*
 * JNI stand-in for libhev-socks5-tunnel (the tun-to-socks engine): it moves no packets, but keeps
 * the engine's state for TProxyService: started with a config and a tun descriptor, stopped,
 * and its counters [tx packets, tx bytes, rx packets, rx bytes] since the start. See README.
 */
#include <jni.h>
#include <pthread.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int running;
static int tun_fd = -1;
static jlong counters[4];

JNIEXPORT jboolean JNICALL Java_app_mvpn_core_TProxyService_TProxyStartService(JNIEnv *env, jclass cls, jstring config, jint fd) {
    jboolean started = JNI_FALSE;
    pthread_mutex_lock(&lock);
    if (!running && config != NULL && fd >= 0) {
        running = 1;
        tun_fd = fd;
        for (int i = 0; i < 4; i++) counters[i] = 0;
        started = JNI_TRUE;
    }
    pthread_mutex_unlock(&lock);
    return started;
}

JNIEXPORT jboolean JNICALL Java_app_mvpn_core_TProxyService_TProxyStopService(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jboolean was = running ? JNI_TRUE : JNI_FALSE;
    running = 0;
    tun_fd = -1;
    pthread_mutex_unlock(&lock);
    return was;
}

JNIEXPORT jlongArray JNICALL Java_app_mvpn_core_TProxyService_TProxyGetStats(JNIEnv *env, jclass cls) {
    jlongArray stats = (*env)->NewLongArray(env, 4);
    pthread_mutex_lock(&lock);
    (*env)->SetLongArrayRegion(env, stats, 0, 4, counters);
    pthread_mutex_unlock(&lock);
    return stats;
}

JNIEXPORT jboolean JNICALL Java_app_mvpn_core_TProxyService_TProxyIsRunning(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jboolean is = running ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&lock);
    return is;
}
