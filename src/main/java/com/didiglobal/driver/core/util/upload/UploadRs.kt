/*
 * The upload server's answer; data is what the server says about the stored file, handed on to
 * the caller as JSON.
 */
package com.didiglobal.driver.core.util.upload

class UploadRs {
    var data: Any? = null
}
