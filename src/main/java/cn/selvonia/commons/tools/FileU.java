/*
 * Reports whether anything exists at a path, whether it is a file or a directory.
 */
package cn.selvonia.commons.tools;

import java.io.File;

/**
 * 文件工具
 */
public class FileU {

    public static boolean isExist(String path) {
        return new File(path).exists();
    }
}
