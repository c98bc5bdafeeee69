// Stand-in for Luban's OnRenameListener (top.zibin:Luban, not served): names the compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
