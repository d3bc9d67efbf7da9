package mask

import android.text.Editable
import android.text.TextWatcher
import com.santalu.maskara.MaskStyle

/**
 * Keeps a field's text in the shape of its mask: what the user types fills the mask's places in
 * order, the fixed characters stay where the mask puts them, and nothing goes past the mask's
 * length. Two watchers with the same mask are equal, so a new one removes an added one.
 */
data class MaskTextWatcher(val maskStyleConfig: MaskStyleTextWatcherConfig) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null || formatting) return
        val formatted = format(typed(editable.toString()))
        if (formatted == editable.toString()) return
        formatting = true
        editable.replace(0, editable.length, formatted)
        formatting = false
    }

    /** The characters the user typed: the text without the mask's fixed characters and blanks. */
    fun typed(text: String): String {
        val mask = maskStyleConfig.mask
        val blank = maskStyleConfig.maskCharacter
        val out = StringBuilder()
        text.forEachIndexed { i, c ->
            val fixed = i < mask.length && mask[i] != blank && mask[i] == c
            if (!fixed && c != blank) out.append(c)
        }
        return out.toString()
    }

    /** The mask filled with [typed]; NORMAL stops after the last character typed. */
    fun format(typed: String): String {
        val mask = maskStyleConfig.mask
        val blank = maskStyleConfig.maskCharacter
        val persistent = maskStyleConfig.maskStyle == MaskStyle.PERSISTENT
        val out = StringBuilder()
        var next = 0
        for (m in mask) {
            if (m == blank) {
                if (next < typed.length) out.append(typed[next++])
                else if (persistent) out.append(m) else break
            } else {
                if (persistent || next < typed.length) out.append(m) else break
            }
        }
        return if (persistent) out.toString() else out.toString().trimEnd(blank)
    }
}
