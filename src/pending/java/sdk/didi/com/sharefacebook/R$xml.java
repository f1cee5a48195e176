/*
 * Holds the id of one packaged XML resource, read by its field name.
 */
package sdk.didi.com.sharefacebook;

public final class R$xml {
	private R$xml() {}
	public static int share_file_paths = 2132213771;
}
