/* Stand-in for the game's native library cocos2dcpp (cocos2d-x and the game's scenes, not rebuilt):
   each native that NoNoGram2 calls writes its own name to logcat, tag cocos2dcpp. */
#include <jni.h>

static void tell(JNIEnv *env, const char *name){
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, name));
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_quanodor_nonogram2_NoNoGram2_##name(JNIEnv *env, jobject self){ tell(env, #name); }

NATIVE(nextGameYes)
NATIVE(nextGameNo)
NATIVE(updateYes)
NATIVE(closeGame)
NATIVE(innerAdAbleSet)
NATIVE(innerAdAbleFail)
