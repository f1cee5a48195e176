/*
 * Models the three possible outcomes of a card verification as a sealed hierarchy, so the when in
 * CardVerifier's dispatch covers every case with no else branch. Each subclass writes its own
 * value equality, hashing and readable toString, so two results with the same fields compare
 * equal.
 */
package pay.verify

sealed class PayResult {
    class SuccessResult(val token: String) : PayResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessResult) return false

            if (token != other.token) return false

            return true
        }

        override fun hashCode(): Int {
            return token.hashCode()
        }

        override fun toString(): String {
            return "Success(token=$token)"
        }
    }

    /**
     * errorCode falls back to -1 only when the argument is omitted. An explicit null stays null,
     * and equals treats null and -1 as different.
     */
    class FailResult(val errorCode: Int? = -1, val serviceCode: String?, val desc: String?) :
        PayResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailResult) return false

            if (errorCode != other.errorCode) return false
            if (serviceCode != other.serviceCode) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for null, so FailResult(null, null, null) hashes
            // to 0: first 0, then 31*0+0, then 31*0+0.
            var result = errorCode.hashCode()
            result = 31 * result + serviceCode.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }

        override fun toString(): String {
            return "Fail(errorCode=$errorCode, serviceCode=$serviceCode, desc=$desc)"
        }
    }

    /**
     * code is private, so other code can see it only through toString; dispatch reports a cancel
     * without it.
     */
    class CancelResult(private val code: Int) : PayResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelResult) return false

            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int {
            return code
        }

        override fun toString(): String {
            return "Cancel(code=$code)"
        }
    }
}
