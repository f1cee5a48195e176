/*
 * Gathers the version id, task id and update type from AccountUtils, plus the given account email,
 * into a keyed map.
 */
@file:JvmName("UpdateReporter")

package app.report

fun reportUpdate(email: String) {
    HashMap<String, Any?>().apply {
        put("version_id", AccountUtils.getInstance().getVersionId())
        put("task_id", AccountUtils.getInstance().getTaskId())
        put("update_type", AccountUtils.getInstance().getUpdateType())
        put("account", email)
    }
}
