// Stand-in for MMKV's MMKVLogLevel (com.tencent:mmkv, native library not loadable on the JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
