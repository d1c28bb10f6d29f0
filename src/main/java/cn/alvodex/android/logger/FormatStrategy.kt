/*
 * Holds logger settings copied from a Builder. Each field has a default that the constructor
 * overwrites with the builder's value. tag and prefix fall back to their defaults when unset, and
 * console and debugMode fall back to false. Builder setters check their input at once and throw
 * IOException or FileNotFoundException on bad values. Each setter returns the builder for
 * chaining. Filter names collect in the builder and are copied into the strategy's own list by
 * build.
 */
package cn.alvodex.android.logger

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FormatStrategy(builder: Builder) {
    var tag: String = "SELVONIA"
    var diskDir: String? = ""
    var cacheDir: String? = ""
    var prefix: String = "masLog"
    var level: Int? = null
    var console: Boolean = false
    var debugMode: Boolean = false
    var filter: MutableList<String> = arrayListOf()
    init {
        tag = builder.tag?: tag
        // Overwrites the initializer unconditionally, so a builder without diskDir leaves this
        // null. The same holds for cacheDir and level.
        diskDir = builder.diskDir
        cacheDir = builder.cacheDir
        prefix = builder.prefix?: prefix
        level = builder.level
        console = builder.console?:false
        debugMode = builder.debugMode?:false
        // Copies the elements, so addFilter calls on the builder after build do not reach this
        // strategy.
        builder.filter?.let {
            filter.addAll(builder.filter)
        }
    }

    /**
     * 构建器
     */
    class Builder {
        var tag: String? = null
        var diskDir: String? = null
        var cacheDir: String? = null
        var prefix: String? = null
        var level: Int? = null
        var console: Boolean? = null
        var debugMode: Boolean? = null
        var filter: MutableList<String> = arrayListOf()

        /**
         * 构建策略
         */
        fun build(): FormatStrategy {
            return FormatStrategy(this)
        }

        fun tag(tag: String): Builder {
            this.tag = tag
            return this
        }

        /**
         * Checks run in order: empty, then missing path, then regular file. For example, an
         * existing file path passes the second check and fails the third with IOException. On any
         * throw the builder keeps its previous value.
         */
        fun diskDir(diskDir: String): Builder {
            if (diskDir.isEmpty()) {
                throw IOException("diskDir can not be empty")
            }
            if (!File(diskDir).exists()) {
                throw FileNotFoundException("can not found " + diskDir + " or no permission")
            }

            if (File(diskDir).isFile) {
                throw IOException("$diskDir is a file")
            }
            this.diskDir = diskDir
            return this
        }

        fun cacheDir(cacheDir: String): Builder {
            if (cacheDir.isEmpty()) {
                throw IOException("cacheDir can not be empty")
            }
            if (!File(cacheDir).exists()) {
                throw FileNotFoundException("can not found $cacheDir")
            }
            if (File(cacheDir).isFile) {
                throw IOException("$cacheDir is a file")
            }
            this.cacheDir = cacheDir
            return this
        }

        fun prefix(prefix: String): Builder {
            if (prefix.isEmpty()) {
                throw IOException("prefix can not be empty")
            }
            this.prefix = prefix
            return this
        }

        /**
         * Stored as given, with no range check.
         */
        fun level(level: Int): Builder {
            this.level = level
            return this

        }

        fun console(console: Boolean): Builder {
            this.console = console
            return this
        }

        fun debug(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        /**
         * Every name is appended, including repeats across calls; nothing removes duplicates.
         */
        fun addFilter(vararg name: String): Builder {
            filter.addAll(name)
            return this
        }

    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }


}
