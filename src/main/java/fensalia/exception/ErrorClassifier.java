/*
 * Assigns integer codes to network-related throwables by testing them against a fixed table of
 * rules, of which only the subset chosen through setEnabledRules is active. When the root cause is
 * an ErrnoException, classify tests only that root; otherwise it walks the cause chain from the
 * outermost throwable and returns the first enabled rule that matches at the first level where
 * anything matches. A rule matches by exception type, subclasses included, and then by errno or by
 * a case-insensitive message fragment. The enabled list is always replaced as a whole and is read
 * through a volatile field.
 */
package fensalia.exception;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

/**
 * Maps throwables to error codes using a subset of rules selected at runtime.
 *
 * <p>Use {@link #classify(Throwable)} to get the code for any error.
 * Use {@link #isKnownError(Throwable)} to check if it is "known".
 *
 * <p>The rule subset is set via {@link #setEnabledRules}.
 */
public class ErrorClassifier {

    /**
     * A single table entry; each rule's code equals its index in ERROR_RULES, and setEnabledRules
     * depends on this because it selects rules by index.
     */
    private static class ErrorRule {
        int code;
        Class<? extends Throwable> exceptionType;
        String messageHint; // null = match any message

        ErrorRule(int code, Class<? extends Throwable> type) {
            this(code, type, null);
        }

        ErrorRule(int code, Class<? extends Throwable> type, String hint) {
            this.code = code;
            this.exceptionType = type;
            this.messageHint = hint;
        }
    }

    /**
     * The ErrnoException entries share one type and are told apart only by their code, which
     * matches maps to an errno value.
     */
    private static final List<ErrorRule> ERROR_RULES = Arrays.asList(
            // DNS
            new ErrorRule(0, UnknownHostException.class),
            // Socket timeouts
            new ErrorRule(1, SocketTimeoutException.class, "connect"),
            new ErrorRule(2, SocketTimeoutException.class, "Read timed out"),
            new ErrorRule(3, SocketTimeoutException.class, "Write timed out"),
            // Connection
            new ErrorRule(4, ConnectException.class),
            new ErrorRule(5, NoRouteToHostException.class),
            new ErrorRule(6, SocketException.class, "Connection reset"),
            new ErrorRule(7, SocketException.class, "Broken pipe"),
            new ErrorRule(8, SocketException.class, "Connection abort"),
            new ErrorRule(9, SocketException.class), // default
            // SSL
            new ErrorRule(10, SSLHandshakeException.class),
            new ErrorRule(11, SSLPeerUnverifiedException.class),
            new ErrorRule(12, SSLProtocolException.class),
            new ErrorRule(13, CertificateException.class),
            new ErrorRule(14, CertificateExpiredException.class),
            new ErrorRule(15, CertificateNotYetValidException.class),
            // Other IO
            new ErrorRule(16, ProtocolException.class),
            new ErrorRule(17, EOFException.class),
            new ErrorRule(18, InterruptedIOException.class),
            // ErrnoException, matched by errno
            new ErrorRule(19, android.system.ErrnoException.class), // ECONNREFUSED
            new ErrorRule(20, android.system.ErrnoException.class), // ECONNRESET
            new ErrorRule(21, android.system.ErrnoException.class), // ECONNABORTED
            new ErrorRule(22, android.system.ErrnoException.class), // EHOSTUNREACH
            new ErrorRule(23, android.system.ErrnoException.class), // ENETUNREACH
            new ErrorRule(24, android.system.ErrnoException.class), // ETIMEDOUT
            // GaiException, matched by resolver error code
            new ErrorRule(25, android.system.GaiException.class), // EAI_NODATA
            new ErrorRule(26, android.system.GaiException.class), // EAI_NONAME
            // Message-based socket errors
            new ErrorRule(27, SocketException.class, "Socket closed"),
            new ErrorRule(28, SocketException.class, "Socket is closed")
    );

    /**
     * Rules enabled at runtime. Defaults to empty (no rule selected).
     * Set via {@link #setEnabledRules}.
     */
    private static volatile List<ErrorRule> enabledRules = Collections.emptyList();

    /** Walk the cause chain to find the deepest actual throwable. */
    private static Throwable rootCause(Throwable t) {
        while (t.getCause() != null) t = t.getCause();
        return t;
    }

    /**
     * Returns {@code true} if {@code t} can be classified into a known error
     * code via the currently enabled rules. When no rules are enabled,
     * every throwable counts as known → {@code true}.
     */
    public static boolean isKnownError(Throwable t) {
        // When nothing is enabled this returns true, while classify returns null in the same
        // state.
        if (enabledRules.isEmpty()) return true;
        return classify(t) != null;
    }

    /** Classify a throwable into its error code, or null if no rules match. */
    public static Integer classify(Throwable t) {
        // A null throwable yields null before the rule list is read.
        if (t == null) return null;
        // Reads the volatile field only once, so a concurrent setEnabledRules cannot swap the list
        // partway through the walk.
        List<ErrorRule> rules = enabledRules;
        if (rules.isEmpty()) return null;
        // An ErrnoException at the root of the chain is matched on its own.
        Throwable root = rootCause(t);
        // Only the root is tested here and the outer throwables are skipped; if no enabled errno
        // rule matches, the result is null even when an outer exception would match a type rule.
        if (root instanceof android.system.ErrnoException) {
            return matchRule(root, rules);
        }
        // Walk the full cause chain to find any matching rule.
        Throwable cur = t;
        while (cur != null) {
            Integer code = matchRule(cur, rules);
            if (code != null) {
                return code;
            }
            cur = cur.getCause();
        }
        return null;
    }

    private static Integer matchRule(Throwable t, List<ErrorRule> rules) {
        for (ErrorRule rule : rules) {
            // Rules are tried in the order the caller passed to setEnabledRules, not in table
            // order, so with [9, 6] a "Connection reset" SocketException gets code 9, because rule
            // 9 has no hint.
            if (matches(t, rule)) return rule.code;
        }
        return null;
    }

    private static boolean matches(Throwable t, ErrorRule rule) {
        // Subclasses match too; ConnectException is a SocketException, so rule 9 also accepts it.
        if (!rule.exceptionType.isAssignableFrom(t.getClass())) return false;
        // For an ErrnoException, the rule code selects which errno to compare, and any message
        // hint is ignored.
        if (t instanceof android.system.ErrnoException) {
            int errno = ((android.system.ErrnoException) t).errno;
            switch (rule.code) {
                case 19: return  errno == android.system.OsConstants.ECONNREFUSED;
                case 20: return  errno == android.system.OsConstants.ECONNRESET;
                case 21: return  errno == android.system.OsConstants.ECONNABORTED;
                case 22: return  errno == android.system.OsConstants.EHOSTUNREACH;
                case 23: return  errno == android.system.OsConstants.ENETUNREACH;
                case 24: return  errno == android.system.OsConstants.ETIMEDOUT;
                default: return false;
            }
        }
        if (t instanceof android.system.GaiException) {
            int error = ((android.system.GaiException) t).error;
            switch (rule.code) {
                case 25: return  error == android.system.OsConstants.EAI_NODATA;
                case 26: return  error == android.system.OsConstants.EAI_NONAME;
                default: return false;
            }
        }
        if (rule.messageHint != null) {
            String msg = t.getMessage();
            // The test is a case-insensitive substring check, so the hint "Read timed out" matches
            // the message "read timed out"; a null message never matches a rule that has a hint.
            return msg != null && msg.toLowerCase().contains(rule.messageHint.toLowerCase());
        }
        // A rule without a hint needs only the type match.
        return true;
    }

    /**
     * Set the enabled rule subset by index into the rule list. Pass {@code null}
     * or an empty list to clear the selection.
     *
     * @param ruleCodes indexes of the rules to enable; out-of-range values are skipped
     */
    public static void setEnabledRules(List<Integer> ruleCodes) {
        // Null and an empty list both disable every rule.
        if (ruleCodes == null || ruleCodes.isEmpty()) {
            enabledRules = Collections.emptyList();
        } else {
            List<ErrorRule> filtered = new ArrayList<>(ruleCodes.size());
            for (int code : ruleCodes) {
                // Indices outside 0 to 28 are dropped without notice, and duplicates are kept, so
                // the same rule may be tried more than once.
                if (code >= 0 && code < ERROR_RULES.size()) {
                    filtered.add(ERROR_RULES.get(code));
                }
            }
            // The list is built completely before the single volatile write, so readers see either
            // the old list or the whole new one, and the unmodifiable wrapper keeps the published
            // list from being changed.
            enabledRules = Collections.unmodifiableList(filtered);
        }
    }
}
