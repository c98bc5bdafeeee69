// Stand-in for Luban's CompressionPredicate (top.zibin:Luban, not served): false leaves a path uncompressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
