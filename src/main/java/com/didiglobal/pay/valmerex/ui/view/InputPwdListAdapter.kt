/*
 * Holds a fixed-length password as a char array and shows one slot per character in a
 * RecyclerView, redrawing every slot after each change. Input arrives one character at a time and
 * can be undone, cleared or replaced by an all-error pattern, while filledCount points at the next
 * slot to write.
 */
package com.didiglobal.pay.valmerex.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.pay.valmerex.R

class InputPwdListAdapter(context: Context, private val pwdLength: Int, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<InputPwdListViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var chars: CharArray = CharArray(pwdLength) { ' ' }
    private var filledCount: Int = 0

    /**
     * Returns true once the last slot is filled: with pwdLength 6, the sixth call returns true,
     * and any later call returns false and leaves the array unchanged.
     */
    fun addChar(c: Char): Boolean {
        if (filledCount >= pwdLength) return false
        chars[filledCount] = c
        notifyDataSetChanged()
        filledCount++
        return filledCount >= pwdLength
    }

    fun getChars(): CharArray {
        return chars
    }

    override fun onBindViewHolder(holder: InputPwdListViewHolder, position: Int) {
        holder.bindChar(chars[position])
    }

    override fun getItemCount(): Int {
        return chars.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputPwdListViewHolder {
        val view = inflater.inflate(R.layout.item_input_pwd, parent, false)
        return InputPwdListViewHolder(view, onItemClick)
    }

    fun deleteLast() {
        if (filledCount > 0) {
            filledCount--
            chars[filledCount] = ' '
            notifyDataSetChanged()
        }
    }

    fun reset() {
        filledCount = 0
        chars = CharArray(pwdLength) { ' ' }
        notifyDataSetChanged()
    }

    /**
     * Keeps filledCount as it is, so callers call reset before accepting new input.
     */
    fun showError() {
        chars = CharArray(pwdLength) { '-' }
        notifyDataSetChanged()
    }
}
