/*
 * Reformats text typed into an EditText by stripping all spaces, reinserting them at fixed
 * positions, writing the result back and moving the cursor past newly added spaces.
 * beforeTextChanged counts old spaces and empties the buffer, onTextChanged fills the buffer and
 * decides whether to reformat, and afterTextChanged does it; the callbacks share state through the
 * fields and rely on that order.
 */
package cardverify2

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText

class CardNumberFormatWatcher(
    private val mEdit: EditText?,
    private val formatType: Int = 0,
    private val maxLen: Int = 22
) : TextWatcher {
    private val TAG = "cn-card"

    private var mLenBefore = 0
    private var mLenAfter = 0
    /**
     * True between a length-changing edit and its reformat; the watcher's own setText re-enters
     * the callbacks while this is still true, so onTextChanged clears it and the nested
     * afterTextChanged only moves the cursor.
     */
    private var isChanged = false
    private var mNewOffset = 0
    private var mSpaceBefore = 0
    private val mText = java.lang.StringBuffer()

    override fun afterTextChanged(s: Editable) {
        Log.e(TAG, String.format("afterTextChanged len= %d ", s.length))
        if (isChanged) {
            Log.e(TAG, "afterTextChanged isChanged = true")
            // 删除原有的 space
            var i = 0
            while (i < mText.length) {
                if (mText[i] == ' ') {
                    mText.deleteCharAt(i)
                } else {
                    i++
                }
            }

            // 添加新空格（插入后长度变化，每轮重新取长度）
            var spaceAdded = 0
            var x = 0
            while (x < mText.length) {
                for (j in 1..2) {
                    // Type 1 inserts at index 3, then at 8 after the first space has shifted the
                    // text: 13812345678 becomes 138 1234 5678.
                    if (formatType == 1) { // 第3位和第7位数字后加空格
                        when (j) {
                            1 -> if (x == j * 3) {
                                mText.insert(x, ' ')
                                spaceAdded++
                            }
                            2 -> if (x == j * 4) {
                                mText.insert(x, ' ')
                                spaceAdded++
                            }
                        }
                    } else { // 第6位和第14位数字后加空格
                        // Other types insert at 6 and 15, so 18 digits become groups of 6, 8 and
                        // 4; a space is added only when a character follows it, so six digits stay
                        // unspaced.
                        if (j == 1) {
                            if (x == 6) {
                                mText.insert(6, ' ')
                                spaceAdded++
                            }
                        } else if (j == 2) {
                            if (x == 15) {
                                mText.insert(15, ' ')
                                spaceAdded++
                            }
                        }
                    }
                }
                x++
            }

            val s2 = mText.toString()

            var oldEditPosition = mEdit!!.selectionEnd

            var editPosition = oldEditPosition

            // Only added spaces move the cursor; when fewer spaces result, the position is kept
            // and just clamped below.
            if (spaceAdded > mSpaceBefore) {
                editPosition = oldEditPosition + (spaceAdded - mSpaceBefore)  //多加了空格的话,移动光标
            }

            // 修正光标位置
            editPosition = editPosition.coerceAtMost(s2.length).coerceAtLeast(0)
            editPosition = editPosition.coerceAtMost(maxLen)
            // Set before setText because the nested afterTextChanged triggered by it places the
            // cursor at mNewOffset.
            mNewOffset = editPosition//空格变化会影响光标位置
            mEdit!!.setText(s2)//覆盖当前s对象
            Selection.setSelection(mEdit!!.text, mNewOffset)//修改光标位置
            isChanged = false
        } else {
            Log.e(TAG, "afterTextChanged isChanged = false")
            val textLength = mEdit!!.text?.length ?: 0
            mNewOffset = mNewOffset.coerceAtMost(textLength).coerceAtLeast(0)
            Selection.setSelection(mEdit!!.text, mNewOffset)//修改光标位置
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        Log.e(TAG, String.format("beforeTextChanged len= %d start= %d count = %d after = %d", s.length, start, count, after))
        mLenBefore = s.length

        if (mText.isNotEmpty()) {
            mText.delete(0, mText.length)
        }
        mSpaceBefore = 0
        for (i in s.indices) {
            if (s[i] == ' ') {
                mSpaceBefore++
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.e(TAG, String.format("onTextChanged len= %d start= %d before = %d count = %d", s.length, start, before, count))
        mLenAfter = s.length

        mText.append(s.toString())

        // Same-length replacements, and the echo of the watcher's own setText, do not trigger a
        // reformat.
        if (mLenAfter != mLenBefore && !isChanged) {
            isChanged = true
            Log.e(TAG, "onTextChanged isChanged = true")
        } else {
            isChanged = false
            Log.e(TAG, "onTextChanged isChanged = false")
        }
    }
}
