/*
 * The manifest of one downloaded package; resource is the URL rule it serves and the key the
 * package caches file it under.
 */
package com.didichuxing.pkg.download.pojo

import java.io.Serializable

class ManifestBean : Serializable {
    var resource: String = ""
}
