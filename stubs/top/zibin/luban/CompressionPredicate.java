/*
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban), which no registry serves: decides
 * per path whether an image is compressed (true) or passed on unchanged (false).
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
