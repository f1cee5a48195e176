/*
 * Stand-in for kotlin-reflect's KFunction (obfuscated package b00): a function whose result is R.
 * The copied app.reflect2.FunctionModifiers extends it and calls nothing on it.
 */
package b00

public interface e_2<out R>
