/*
 * Static entry points that only forward configuration setup to NetWorkChecker, taken from a named
 * source, from a default one or from a JSON string.
 */
package com.didiglobal.teemo

import com.didiglobal.teemo.intercepter.NetWorkChecker

class Teemo {

    companion object{

        @JvmStatic
        public fun initFromApollo(apolloName: String) {
            NetWorkChecker.initFromApollo(apolloName)
        }

        @JvmStatic
        fun init() {
            NetWorkChecker.initFromApollo()
        }

        /**
         * Initializes the network checker from a JSON config string.
         */
        @JvmStatic
        fun init(jsonString: String?) {
            NetWorkChecker.initFromString(jsonString)
        }
    }
}
