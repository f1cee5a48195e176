/*
 * Declares FileUtils, which cannot be instantiated and inherits GlobHelper's listing helper.
 */
package file.glob

class FileUtils private constructor() : GlobHelper() {}
