/*
 * Sealed holder for a nullable value with a private label.
 */
package app.util.holder

/**
 * Value holder with an optional label.
 * 带可选标签的值持有类。
 */
sealed class TaggedValue<T>(
    public val value: T? = null,
    private val label: String? = null,
) {
    /**
     * Takes the label first, then swaps the order when passing it to the base constructor.
     */
    public class Labeled<T>(
        label: String? = null,
        value: T? = null,
    ) : TaggedValue<T>(value, label)

    public class Unlabeled<T>(
        value: T?,
    ) : TaggedValue<T>(value, null)
}
