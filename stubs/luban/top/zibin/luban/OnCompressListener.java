// Stand-in for Luban's OnCompressListener (top.zibin:Luban, not served): results by position in the load list.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File compressFile);

    void onError(int index, Throwable e);
}
