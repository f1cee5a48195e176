/*
 * Root of the self-defined many-argument function types in package function: a Kotlin function
 * type with result R.
 */
package base

interface FunctionDelegate<out R> : Function<R>
