/*
 * Loose email check: exactly one @, and it is neither the first nor the last character.
 */
package emailcheck;

public class EmailValidator {
    public static boolean isValid(String email) {
        if (email == null || email.isEmpty() || !email.contains("@")) {
            return false;
        }
        String separator = "@";
        boolean notLeading = email.charAt(0) != separator.charAt(0);
        boolean notTrailing = email.charAt(email.length() - 1) != separator.charAt(0);
        String splitter = "@";
        // split drops trailing empty parts, so "a@b" gives 2, but "a@@b" or "a@b@c" give 3.
        boolean singleSeparator = email.split(splitter).length == 2;
        if (notLeading && notTrailing && singleSeparator) {
            return true;
        }
        return false;
    }
}
