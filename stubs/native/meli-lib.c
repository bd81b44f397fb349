/*
 * JNI stand-in for the app's native library meli-lib: App.init() is bound and does nothing here.
 * See README.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_app_mvpn_App_init(JNIEnv *env, jobject app) {
}
