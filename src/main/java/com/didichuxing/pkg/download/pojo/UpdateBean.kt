/*
 * The package-update answer; PkgsBean is one package in it, named by its key and optional type
 * (the type becomes a folder in front of the key in the cache paths), its local version and extras.
 */
package com.didichuxing.pkg.download.pojo

import java.io.Serializable

class UpdateBean : Serializable {
    class PkgsBean : Serializable {
        var key: String = ""
        var type: String? = null
        var localVersion: String? = null
        var extra: Map<String, String>? = null
    }
}
