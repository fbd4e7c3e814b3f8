/*
 * Declares the Java side of a native audio/video client and a native song player, as static native
 * entry points plus static callbacks that native code invokes. Every native method takes a raw
 * long handle to a native object, usually followed by the Java wrapper that owns that handle.
 * Struct types such as configs, stream infos, statistics and PCM buffers are reached only through
 * paired get/set calls on their handles, never as Java fields. The native library must be loaded
 * before this class initializes, because its static block immediately calls a native method.
 */
package com.vv51.vvim.vvplayer;

/**
 * Holds no state of its own. Every member is static, so wrapper classes call it directly with
 * their handle, and native code calls the dispatch methods near the end by name.
 */
public class vvplayerJNI {
  /**
   * Creates a native client and returns its handle as a long. The config follows the pattern used
   * throughout this file, where a struct argument is a long handle immediately followed by its
   * Java wrapper, so jarg3 pairs with jarg4. Passing the wrapper as well as the handle keeps it
   * reachable for the length of the call.
   */
  public final static native long new_CAVClient(long jarg1, long jarg2, long jarg3, SAVConfig jarg4);
  /**
   * The port travels as a Java short, which is a signed 16-bit value. A port above 32767 must be
   * cast and arrives negative: for example, (short) 40000 is 40000 - 65536 = -25536. The native
   * side sees the same 16 bits either way.
   */
  public final static native boolean CAVClient_Init(long jarg1, CAVClient jarg1_, String jarg2, short jarg3, int jarg4);
  /**
   * Uses the same signed short port as Init. The result is void, so a rejected port cannot be
   * detected from this call.
   */
  public final static native void CAVClient_ReSetPort(long jarg1, CAVClient jarg1_, short jarg2);
  public final static native boolean CAVClient_SetAVChannelPair(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native boolean CAVClient_UserOffline(long jarg1, CAVClient jarg1_, long jarg2);
  /**
   * Takes two struct arguments, each as a handle and wrapper pair: jarg3/jarg4 for the audio info
   * and jarg5/jarg6 for the video info. Both structs must still be alive for the whole call.
   */
  public final static native boolean CAVClient_UserOnline(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, SAudioInfo jarg4, long jarg5, SVideoInfo jarg6);
  /**
   * The int after the array is passed separately from the array itself. The array is a Java byte[]
   * that JNI hands to native code, not a native buffer handle.
   */
  public final static native boolean CAVClient_PutAudioData(long jarg1, CAVClient jarg1_, long jarg2, byte[] jarg3, int jarg4);
  /**
   * The two PutVideoData variants differ only by the trailing boolean. The _1 form omits it, so
   * native code supplies its own value for it.
   */
  public final static native boolean CAVClient_PutVideoData__SWIG_0(long jarg1, CAVClient jarg1_, long jarg2, byte[] jarg3, int jarg4, boolean jarg5);
  public final static native boolean CAVClient_PutVideoData__SWIG_1(long jarg1, CAVClient jarg1_, long jarg2, byte[] jarg3, int jarg4);
  /**
   * Enable and disable come as separate calls rather than one call with a flag. Each returns its
   * own boolean result, which is the only feedback the caller gets.
   */
  public final static native boolean CAVClient_EnableAudio(long jarg1, CAVClient jarg1_, long jarg2);
  public final static native boolean CAVClient_DisableAudio(long jarg1, CAVClient jarg1_, long jarg2);
  public final static native boolean CAVClient_EnableVideo(long jarg1, CAVClient jarg1_, long jarg2);
  public final static native boolean CAVClient_DisableVideo(long jarg1, CAVClient jarg1_, long jarg2);
  /**
   * The statistics struct is passed by handle, not copied into Java. Anything native code writes
   * into it is read back later through the StatDown getters, which also go through that same
   * handle.
   */
  public final static native boolean CAVClient_GetDownStat(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, StatDown jarg4);
  public final static native boolean CAVClient_GetUpStat(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, StatUp jarg4);
  public final static native boolean CAVClient_GetRTTInfo(long jarg1, CAVClient jarg1_, long jarg2, RTTInfo jarg3);
  /**
   * The three StartSelfSpeakVideo variants drop trailing arguments one at a time: _0 takes a byte
   * array and an int, _1 takes only the array, and _2 takes neither.
   */
  public final static native boolean CAVClient_StartSelfSpeakVideo__SWIG_0(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, SCAPVideoInfo jarg4, byte[] jarg5, int jarg6);
  public final static native boolean CAVClient_StartSelfSpeakVideo__SWIG_1(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, SCAPVideoInfo jarg4, byte[] jarg5);
  public final static native boolean CAVClient_StartSelfSpeakVideo__SWIG_2(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, SCAPVideoInfo jarg4);
  public final static native boolean CAVClient_StopSelfSpeakVideo(long jarg1, CAVClient jarg1_, long jarg2);
  /**
   * Audio capture start mirrors the video start. It takes a handle and wrapper pair for the
   * capture audio info, but has no byte-array overloads.
   */
  public final static native boolean CAVClient_StartSelfSpeakAudio(long jarg1, CAVClient jarg1_, long jarg2, long jarg3, SCAPAudioInfo jarg4);
  public final static native boolean CAVClient_StopSelfSpeakAudio(long jarg1, CAVClient jarg1_, long jarg2);
  public final static native boolean CAVClient_StartSelfSpeak(long jarg1, CAVClient jarg1_, long jarg2);
  public final static native boolean CAVClient_StopSelfSpeak(long jarg1, CAVClient jarg1_, long jarg2);
  /**
   * Returns nothing, so callers cannot tell from Java whether any native state was actually
   * released.
   */
  public final static native void CAVClient_Clear(long jarg1, CAVClient jarg1_);
  public final static native void CAVClient_selectEffect(long jarg1, CAVClient jarg1_, int jarg2);
  public final static native void CAVClient_setRecorderVolume(long jarg1, CAVClient jarg1_, float jarg2);
  /**
   * Returns a long handle, not Java bytes. The data it refers to lives in native memory and can
   * only be read through further native calls that accept such a handle.
   */
  public final static native long CAVClient_GetPcmData(long jarg1, CAVClient jarg1_, long jarg2);
  /**
   * The size query takes an int, while GetPcmData takes a long. Callers must therefore convert
   * between the two forms of the argument themselves.
   */
  public final static native int CAVClient_GetPcmSize(long jarg1, CAVClient jarg1_, int jarg2);
  public final static native int CAVClient_GetAudioSamplesSize(long jarg1, CAVClient jarg1_, long jarg2);
  /**
   * Returns a raw handle to the player. A Java IsongPlayer wrapper must be built around it before
   * the IsongPlayer_* calls below can be used on it.
   */
  public final static native long CAVClient_GetSongPlayer(long jarg1, CAVClient jarg1_);
  /**
   * Copies into a caller-supplied Java byte array whose length limit travels as the int argument.
   * The int result comes back from native code and is not checked here.
   */
  public final static native int CAVClient_GetBitMap(long jarg1, CAVClient jarg1_, long jarg2, byte[] jarg3, int jarg4, long jarg5);
  public final static native int CAVClient_GetBitMapSize(long jarg1, CAVClient jarg1_, int jarg2);
  /**
   * OnJoinResult has two entry points. The first goes through virtual dispatch, so it can reach a
   * Java override via the dispatch method below. The Explicit form calls the native class's own
   * implementation; a Java override uses it to reach base behaviour without being dispatched back
   * to itself.
   */
  public final static native void CAVClient_OnJoinResult(long jarg1, CAVClient jarg1_, boolean jarg2, int jarg3);
  public final static native void CAVClient_OnJoinResultSwigExplicitCAVClient(long jarg1, CAVClient jarg1_, boolean jarg2, int jarg3);
  /**
   * Switches which side frees the native object. The boolean selects between taking ownership into
   * the Java wrapper and releasing it to native code.
   */
  public final static native void CAVClient_change_ownership(CAVClient obj, long cPtr, boolean take_or_release);
  /**
   * Links a Java subclass instance to its native peer so that later virtual calls from native code
   * reach the static dispatch methods at the end of this class. The two flags decide memory
   * ownership and whether the native side holds its Java reference as a weak global.
   */
  public final static native void CAVClient_director_connect(CAVClient obj, long cPtr, boolean mem_own, boolean weak_global);
  public final static native void CAVClient_PauseSelfSpeakAudio(long jarg1, CAVClient jarg1_, boolean jarg2);
  /**
   * Frees the native client. Once this has run, the handle is dangling and must not be passed to
   * any other method here, including a second delete.
   */
  public final static native void delete_CAVClient(long jarg1);
  /**
   * RTTInfo fields are all ints, and each is accessed through a get/set pair that goes to native
   * memory on every call. Nothing is cached in Java.
   */
  public final static native void RTTInfo_AvgRTT_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_AvgRTT_get(long jarg1, RTTInfo jarg1_);
  public final static native void RTTInfo_MaxRTT_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_MaxRTT_get(long jarg1, RTTInfo jarg1_);
  public final static native void RTTInfo_MinRTT_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_MinRTT_get(long jarg1, RTTInfo jarg1_);
  public final static native void RTTInfo_PayloadSize_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_PayloadSize_get(long jarg1, RTTInfo jarg1_);
  public final static native void RTTInfo_RecvPacket_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_RecvPacket_get(long jarg1, RTTInfo jarg1_);
  public final static native void RTTInfo_StatTime_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_StatTime_get(long jarg1, RTTInfo jarg1_);
  public final static native void RTTInfo_TotalPacket_set(long jarg1, RTTInfo jarg1_, int jarg2);
  public final static native int RTTInfo_TotalPacket_get(long jarg1, RTTInfo jarg1_);
  /**
   * Allocates a fresh native RTTInfo for use as an output argument, for example to GetRTTInfo. It
   * needs its own matching delete_RTTInfo.
   */
  public final static native long new_RTTInfo();
  public final static native void delete_RTTInfo(long jarg1);
  /**
   * The nested audio statistics are set from another STAT_DOWN, given as a handle and wrapper
   * pair, rather than field by field.
   */
  public final static native void StatDown_AudioStat_set(long jarg1, StatDown jarg1_, long jarg2, STAT_DOWN jarg3);
  /**
   * The getter returns a bare handle to the nested STAT_DOWN. Whether that handle points inside
   * the parent or to separate memory is decided natively, so it should not be deleted
   * independently.
   */
  public final static native long StatDown_AudioStat_get(long jarg1, StatDown jarg1_);
  /**
   * The IP address crosses as a Java String in both directions, so each get returns a new Java
   * string built from native data.
   */
  public final static native void StatDown_Ip_set(long jarg1, StatDown jarg1_, String jarg2);
  public final static native String StatDown_Ip_get(long jarg1, StatDown jarg1_);
  public final static native void StatDown_Port_set(long jarg1, StatDown jarg1_, int jarg2);
  public final static native int StatDown_Port_get(long jarg1, StatDown jarg1_);
  public final static native void StatDown_VideoStat_set(long jarg1, StatDown jarg1_, long jarg2, STAT_DOWN jarg3);
  public final static native long StatDown_VideoStat_get(long jarg1, StatDown jarg1_);
  public final static native long new_StatDown();
  public final static native void delete_StatDown(long jarg1);
  /**
   * The STAT_DOWN counters are all Java longs. Each one is read or written through its own native
   * call, so reading several counters is not atomic with respect to native updates.
   */
  public final static native void STAT_DOWN_InvalidPackets_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_InvalidPackets_get(long jarg1, STAT_DOWN jarg1_);
  public final static native void STAT_DOWN_LostPackets_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_LostPackets_get(long jarg1, STAT_DOWN jarg1_);
  public final static native void STAT_DOWN_RecvPackets_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_RecvPackets_get(long jarg1, STAT_DOWN jarg1_);
  public final static native void STAT_DOWN_RepeatPackets_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_RepeatPackets_get(long jarg1, STAT_DOWN jarg1_);
  public final static native void STAT_DOWN_ReqLostPackets_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_ReqLostPackets_get(long jarg1, STAT_DOWN jarg1_);
  public final static native void STAT_DOWN_StatTime_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_StatTime_get(long jarg1, STAT_DOWN jarg1_);
  public final static native void STAT_DOWN_UniReqLostPackets_set(long jarg1, STAT_DOWN jarg1_, long jarg2);
  public final static native long STAT_DOWN_UniReqLostPackets_get(long jarg1, STAT_DOWN jarg1_);
  /**
   * Allocates a standalone STAT_DOWN, which can then be handed to StatDown_AudioStat_set or
   * StatDown_VideoStat_set.
   */
  public final static native long new_STAT_DOWN();
  public final static native void delete_STAT_DOWN(long jarg1);
  public final static native void StatUp_AudioStat_set(long jarg1, StatUp jarg1_, long jarg2, STAT_UP jarg3);
  public final static native long StatUp_AudioStat_get(long jarg1, StatUp jarg1_);
  public final static native void StatUp_Ip_set(long jarg1, StatUp jarg1_, String jarg2);
  public final static native String StatUp_Ip_get(long jarg1, StatUp jarg1_);
  public final static native void StatUp_Port_set(long jarg1, StatUp jarg1_, int jarg2);
  public final static native int StatUp_Port_get(long jarg1, StatUp jarg1_);
  public final static native void StatUp_VideoStat_set(long jarg1, StatUp jarg1_, long jarg2, STAT_UP jarg3);
  public final static native long StatUp_VideoStat_get(long jarg1, StatUp jarg1_);
  public final static native long new_StatUp();
  public final static native void delete_StatUp(long jarg1);
  /**
   * STAT_UP has only three counters, against seven in STAT_DOWN. Of the two, only StatTime appears
   * in both.
   */
  public final static native void STAT_UP_SendPackets_set(long jarg1, STAT_UP jarg1_, long jarg2);
  public final static native long STAT_UP_SendPackets_get(long jarg1, STAT_UP jarg1_);
  public final static native void STAT_UP_StatTime_set(long jarg1, STAT_UP jarg1_, long jarg2);
  public final static native long STAT_UP_StatTime_get(long jarg1, STAT_UP jarg1_);
  public final static native void STAT_UP_UpLostPackets_set(long jarg1, STAT_UP jarg1_, long jarg2);
  public final static native long STAT_UP_UpLostPackets_get(long jarg1, STAT_UP jarg1_);
  public final static native long new_STAT_UP();
  public final static native void delete_STAT_UP(long jarg1);
  /**
   * In SVideoInfo only bandWidth and channelID are longs; every other field is an int.
   */
  public final static native void SVideoInfo_bandWidth_set(long jarg1, SVideoInfo jarg1_, long jarg2);
  public final static native long SVideoInfo_bandWidth_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_bitCount_set(long jarg1, SVideoInfo jarg1_, int jarg2);
  public final static native int SVideoInfo_bitCount_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_channelID_set(long jarg1, SVideoInfo jarg1_, long jarg2);
  public final static native long SVideoInfo_channelID_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_codecType_set(long jarg1, SVideoInfo jarg1_, int jarg2);
  public final static native int SVideoInfo_codecType_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_frameHeight_set(long jarg1, SVideoInfo jarg1_, int jarg2);
  public final static native int SVideoInfo_frameHeight_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_framePerSecond_set(long jarg1, SVideoInfo jarg1_, int jarg2);
  public final static native int SVideoInfo_framePerSecond_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_frameWidth_set(long jarg1, SVideoInfo jarg1_, int jarg2);
  public final static native int SVideoInfo_frameWidth_get(long jarg1, SVideoInfo jarg1_);
  public final static native void SVideoInfo_sizeType_set(long jarg1, SVideoInfo jarg1_, int jarg2);
  public final static native int SVideoInfo_sizeType_get(long jarg1, SVideoInfo jarg1_);
  public final static native long new_SVideoInfo();
  public final static native void delete_SVideoInfo(long jarg1);
  /**
   * SCAPVideoInfo carries every SVideoInfo field plus three Cap fields. The shared fields must be
   * set separately on each struct, since neither refers to the other.
   */
  public final static native void SCAPVideoInfo_CapFrameHeight_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_CapFrameHeight_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_CapFrameWidth_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_CapFrameWidth_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_CapType_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_CapType_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_bandWidth_set(long jarg1, SCAPVideoInfo jarg1_, long jarg2);
  public final static native long SCAPVideoInfo_bandWidth_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_bitCount_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_bitCount_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_channelID_set(long jarg1, SCAPVideoInfo jarg1_, long jarg2);
  public final static native long SCAPVideoInfo_channelID_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_codecType_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_codecType_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_frameHeight_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_frameHeight_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_framePerSecond_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_framePerSecond_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_frameWidth_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_frameWidth_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native void SCAPVideoInfo_sizeType_set(long jarg1, SCAPVideoInfo jarg1_, int jarg2);
  public final static native int SCAPVideoInfo_sizeType_get(long jarg1, SCAPVideoInfo jarg1_);
  public final static native long new_SCAPVideoInfo();
  public final static native void delete_SCAPVideoInfo(long jarg1);
  /**
   * SCAPAudioInfo and SAudioInfo expose the same six fields with the same Java types.
   */
  public final static native void SCAPAudioInfo_bitsPerSample_set(long jarg1, SCAPAudioInfo jarg1_, int jarg2);
  public final static native int SCAPAudioInfo_bitsPerSample_get(long jarg1, SCAPAudioInfo jarg1_);
  public final static native void SCAPAudioInfo_bitsPerSec_set(long jarg1, SCAPAudioInfo jarg1_, int jarg2);
  public final static native int SCAPAudioInfo_bitsPerSec_get(long jarg1, SCAPAudioInfo jarg1_);
  public final static native void SCAPAudioInfo_channelID_set(long jarg1, SCAPAudioInfo jarg1_, long jarg2);
  public final static native long SCAPAudioInfo_channelID_get(long jarg1, SCAPAudioInfo jarg1_);
  public final static native void SCAPAudioInfo_channels_set(long jarg1, SCAPAudioInfo jarg1_, int jarg2);
  public final static native int SCAPAudioInfo_channels_get(long jarg1, SCAPAudioInfo jarg1_);
  public final static native void SCAPAudioInfo_codecType_set(long jarg1, SCAPAudioInfo jarg1_, int jarg2);
  public final static native int SCAPAudioInfo_codecType_get(long jarg1, SCAPAudioInfo jarg1_);
  public final static native void SCAPAudioInfo_samplesPerSec_set(long jarg1, SCAPAudioInfo jarg1_, int jarg2);
  public final static native int SCAPAudioInfo_samplesPerSec_get(long jarg1, SCAPAudioInfo jarg1_);
  public final static native long new_SCAPAudioInfo();
  public final static native void delete_SCAPAudioInfo(long jarg1);
  public final static native void SAudioInfo_bitsPerSample_set(long jarg1, SAudioInfo jarg1_, int jarg2);
  public final static native int SAudioInfo_bitsPerSample_get(long jarg1, SAudioInfo jarg1_);
  public final static native void SAudioInfo_bitsPerSec_set(long jarg1, SAudioInfo jarg1_, int jarg2);
  public final static native int SAudioInfo_bitsPerSec_get(long jarg1, SAudioInfo jarg1_);
  public final static native void SAudioInfo_channelID_set(long jarg1, SAudioInfo jarg1_, long jarg2);
  public final static native long SAudioInfo_channelID_get(long jarg1, SAudioInfo jarg1_);
  public final static native void SAudioInfo_channels_set(long jarg1, SAudioInfo jarg1_, int jarg2);
  public final static native int SAudioInfo_channels_get(long jarg1, SAudioInfo jarg1_);
  public final static native void SAudioInfo_codecType_set(long jarg1, SAudioInfo jarg1_, int jarg2);
  public final static native int SAudioInfo_codecType_get(long jarg1, SAudioInfo jarg1_);
  public final static native void SAudioInfo_samplesPerSec_set(long jarg1, SAudioInfo jarg1_, int jarg2);
  public final static native int SAudioInfo_samplesPerSec_get(long jarg1, SAudioInfo jarg1_);
  public final static native long new_SAudioInfo();
  public final static native void delete_SAudioInfo(long jarg1);
  /**
   * SAVConfig fields are all ints, including videoBandwidth, which in SVideoInfo and SCAPVideoInfo
   * is a long. Values copied between them need an explicit conversion.
   */
  public final static native void SAVConfig_audioBitsPerSample_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_audioBitsPerSample_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_audioChannels_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_audioChannels_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_audioCodecType_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_audioCodecType_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_audioSamplesPerSec_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_audioSamplesPerSec_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_audiokBitsPerSec_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_audiokBitsPerSec_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_bitCount_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_bitCount_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_largeMicNum_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_largeMicNum_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_smallMicNum_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_smallMicNum_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_videoBandwidth_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_videoBandwidth_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_videoCodeType_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_videoCodeType_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_videoFramePerSec_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_videoFramePerSec_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_videoHeight_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_videoHeight_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_videoSizeType_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_videoSizeType_get(long jarg1, SAVConfig jarg1_);
  public final static native void SAVConfig_videoWidth_set(long jarg1, SAVConfig jarg1_, int jarg2);
  public final static native int SAVConfig_videoWidth_get(long jarg1, SAVConfig jarg1_);
  public final static native long new_SAVConfig();
  public final static native void delete_SAVConfig(long jarg1);
  /**
   * PCMData has a length, a long time stamp and a byte-array buffer. The length field is set
   * independently of the buffer, so nothing here keeps the two consistent.
   */
  public final static native void PCMData_length_set(long jarg1, PCMData jarg1_, int jarg2);
  public final static native int PCMData_length_get(long jarg1, PCMData jarg1_);
  public final static native void PCMData_time_stamp_set(long jarg1, PCMData jarg1_, long jarg2);
  public final static native long PCMData_time_stamp_get(long jarg1, PCMData jarg1_);
  /**
   * The buffer crosses as a whole Java array. Each get returns an array produced by native code,
   * and each set hands over a complete array.
   */
  public final static native void PCMData_buffer_set(long jarg1, PCMData jarg1_, byte[] jarg2);
  public final static native byte[] PCMData_buffer_get(long jarg1, PCMData jarg1_);
  /**
   * PCMData can be subclassed in Java, just like CAVClient, IsongPlayer and IPlayerCallBack. It is
   * wired up through its own ownership and connect calls.
   */
  public final static native void PCMData_change_ownership(PCMData obj, long cPtr, boolean take_or_release);
  public final static native void PCMData_director_connect(PCMData obj, long cPtr, boolean mem_own, boolean weak_global);
  public final static native long new_PCMData();
  public final static native void delete_PCMData(long jarg1);
  /**
   * Registers a callback object with the player as a handle and wrapper pair. That callback object
   * must outlive its use by the player.
   */
  public final static native void IsongPlayer_setCallBack(long jarg1, IsongPlayer jarg1_, long jarg2, IPlayerCallBack jarg3);
  public final static native void IsongPlayer_setPath(long jarg1, IsongPlayer jarg1_, String jarg2);
  public final static native int IsongPlayer_getState(long jarg1, IsongPlayer jarg1_);
  public final static native void IsongPlayer_prepare(long jarg1, IsongPlayer jarg1_);
  public final static native void IsongPlayer_start(long jarg1, IsongPlayer jarg1_);
  /**
   * Pause and resume share one call, with the boolean carrying the desired state.
   */
  public final static native void IsongPlayer_pause(long jarg1, IsongPlayer jarg1_, boolean jarg2);
  public final static native void IsongPlayer_stop(long jarg1, IsongPlayer jarg1_);
  /**
   * The seek position is an int, while getCurrentPos and getDuration return longs. Positions
   * beyond the int range cannot be requested.
   */
  public final static native void IsongPlayer_seek(long jarg1, IsongPlayer jarg1_, int jarg2);
  public final static native long IsongPlayer_getCurrentPos(long jarg1, IsongPlayer jarg1_);
  public final static native long IsongPlayer_getDuration(long jarg1, IsongPlayer jarg1_);
  public final static native void IsongPlayer_setVolume(long jarg1, IsongPlayer jarg1_, float jarg2);
  public final static native void IsongPlayer_setPitch(long jarg1, IsongPlayer jarg1_, int jarg2);
  /**
   * Returns whether the channel switch succeeded. This is one of only two IsongPlayer calls that
   * report a result, alongside getState.
   */
  public final static native boolean IsongPlayer_audio_channel_switch(long jarg1, IsongPlayer jarg1_, int jarg2);
  public final static native void IsongPlayer_change_ownership(IsongPlayer obj, long cPtr, boolean take_or_release);
  public final static native void IsongPlayer_director_connect(IsongPlayer obj, long cPtr, boolean mem_own, boolean weak_global);
  /**
   * Creates a native player base object, which is what a Java IsongPlayer subclass attaches to
   * through director_connect.
   */
  public final static native long new_IsongPlayer();
  public final static native void delete_IsongPlayer(long jarg1);
  /**
   * These calls run the native IPlayerCallBack implementations. A Java override that wants the
   * base behaviour would reach it through them.
   */
  public final static native void IPlayerCallBack_onPrepare(long jarg1, IPlayerCallBack jarg1_, long jarg2);
  public final static native void IPlayerCallBack_onStop(long jarg1, IPlayerCallBack jarg1_);
  public final static native void IPlayerCallBack_onError(long jarg1, IPlayerCallBack jarg1_);
  public final static native void IPlayerCallBack_onStart(long jarg1, IPlayerCallBack jarg1_);
  public final static native void IPlayerCallBack_onPause(long jarg1, IPlayerCallBack jarg1_, boolean jarg2);
  public final static native void IPlayerCallBack_onRefresh(long jarg1, IPlayerCallBack jarg1_, long jarg2);
  public final static native void IPlayerCallBack_change_ownership(IPlayerCallBack obj, long cPtr, boolean take_or_release);
  public final static native void IPlayerCallBack_director_connect(IPlayerCallBack obj, long cPtr, boolean mem_own, boolean weak_global);
  /**
   * Allocates a native callback object that a Java subclass can bind to, so that the player's
   * notifications arrive as Java method calls.
   */
  public final static native long new_IPlayerCallBack();
  public final static native void delete_IPlayerCallBack(long jarg1);

  // Called from native code to dispatch virtual calls to the Java objects
  public static void SwigDirector_CAVClient_OnJoinResult(CAVClient self, boolean success, int code) {
    // Each dispatch method forwards its arguments unchanged to the Java object's method. An
    // exception thrown by an override is not caught here and stays pending in the JNI environment
    // of the native caller.
    self.OnJoinResult(success, code);
  }
  public static void SwigDirector_IPlayerCallBack_onError(IPlayerCallBack self) {
    self.onError();
  }
  public static void SwigDirector_IPlayerCallBack_onPause(IPlayerCallBack self, boolean paused) {
    self.onPause(paused);
  }
  public static void SwigDirector_IPlayerCallBack_onPrepare(IPlayerCallBack self, long value) {
    self.onPrepare(value);
  }
  public static void SwigDirector_IPlayerCallBack_onRefresh(IPlayerCallBack self, long value) {
    self.onRefresh(value);
  }
  public static void SwigDirector_IPlayerCallBack_onStart(IPlayerCallBack self) {
    self.onStart();
  }
  public static void SwigDirector_IPlayerCallBack_onStop(IPlayerCallBack self) {
    self.onStop();
  }
  /**
   * The boolean returned by a Java override is passed straight back to native code as the call's
   * result.
   */
  public static boolean SwigDirector_IsongPlayer_audio_channel_switch(IsongPlayer self, int channel) {
    return self.audio_channel_switch(channel);
  }
  public static long SwigDirector_IsongPlayer_getCurrentPos(IsongPlayer self) {
    return self.getCurrentPos();
  }
  public static long SwigDirector_IsongPlayer_getDuration(IsongPlayer self) {
    return self.getDuration();
  }
  /**
   * The state returned by a Java override is handed back to native code as a plain int, with no
   * checking here.
   */
  public static int SwigDirector_IsongPlayer_getState(IsongPlayer self) {
    return self.getState();
  }
  public static void SwigDirector_IsongPlayer_pause(IsongPlayer self, boolean paused) {
    self.pause(paused);
  }
  public static void SwigDirector_IsongPlayer_prepare(IsongPlayer self) {
    self.prepare();
  }
  public static void SwigDirector_IsongPlayer_seek(IsongPlayer self, int position) {
    self.seek(position);
  }
  public static void SwigDirector_IsongPlayer_setCallBack(IsongPlayer self, long callBackPtr) {
    // Native code supplies the callback as a raw pointer. A zero pointer becomes null. Any other
    // value is wrapped in a new IPlayerCallBack with false as its second argument, which by this
    // binding's convention means the wrapper does not own the native callback and must not delete
    // it.
    self.setCallBack(callBackPtr == 0L ? null : new IPlayerCallBack(callBackPtr, false));
  }
  public static void SwigDirector_IsongPlayer_setPath(IsongPlayer self, String path) {
    self.setPath(path);
  }
  public static void SwigDirector_IsongPlayer_setPitch(IsongPlayer self, int pitch) {
    self.setPitch(pitch);
  }
  /**
   * The float volume is passed through untouched, so any range limits are left to the Java
   * override.
   */
  public static void SwigDirector_IsongPlayer_setVolume(IsongPlayer self, float volume) {
    self.setVolume(volume);
  }
  public static void SwigDirector_IsongPlayer_start(IsongPlayer self) {
    self.start();
  }
  public static void SwigDirector_IsongPlayer_stop(IsongPlayer self) {
    self.stop();
  }

  /**
   * Performs native-side module setup for this class. It is private, so it can only run from the
   * static block below.
   */
  private final static native void swig_module_init();

  static {
    // Runs once, when the class is initialized. If the native library is not loaded yet, this
    // throws UnsatisfiedLinkError, and the class then cannot be used for the rest of the process.
    swig_module_init();
  }
}
