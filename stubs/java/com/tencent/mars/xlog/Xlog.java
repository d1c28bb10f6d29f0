// Stand-in for Tencent Mars xlog (not served): only the record type that logger/ILog names.
package com.tencent.mars.xlog;

public class Xlog {
    public static class XLoggerInfo {
        public int level;
        public String tag;
        public String filename;
        public String funcname;
        public int line;
        public long pid;
        public long tid;
        public long maintid;
    }
}
