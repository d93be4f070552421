/*
 * Stand-in for the game's native library (libcocos2dcpp): the game's C++ is not here. It implements
 * the native methods that CoffeeActivity declares and reports each call on java.lang.System.out.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_jp_lannero_lib_override_CoffeeActivity_giveIncentive(JNIEnv *env, jclass cls, jstring key, jint incentive) {
	char line[512];
	const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
	snprintf(line, sizeof line, "giveIncentive(%s,%d)", chars, (int) incentive);
	(*env)->ReleaseStringUTFChars(env, key, chars);
	report(env, line);
}

JNIEXPORT void JNICALL Java_jp_lannero_lib_override_CoffeeActivity_appFinish(JNIEnv *env, jclass cls) {
	report(env, "appFinish()");
}
