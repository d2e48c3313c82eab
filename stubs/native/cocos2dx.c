/*
 * Stand-in for the game's native library cocos2dx (stubs/): the game is not here. It takes
 * ResponseChannel and logs, through android.util.Log under the tag "cocos2dx", what the game got.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_quarovo_koococos2dx_KooCocos2dx_ResponseChannel(
		JNIEnv *env, jobject activity, jstring channel, jstring data) {
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf",
			"(Ljava/lang/Object;)Ljava/lang/String;");
	jmethodID concat = (*env)->GetMethodID(env, string, "concat",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jobject text = (*env)->CallStaticObjectMethod(env, string, valueOf, channel);
	text = (*env)->CallObjectMethod(env, text, concat, (*env)->NewStringUTF(env, " "));
	text = (*env)->CallObjectMethod(env, text, concat,
			(*env)->CallStaticObjectMethod(env, string, valueOf, data));
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
			"(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dx"), text);
}
