/*
 * Connects an emoji picker to one EditText. Picking an emoji inserts its content at the cursor and
 * re-renders the text. The delete key removes either one whole bracketed emoji code or a single
 * character before the cursor. Custom face clicks are ignored.
 */
package com.live.cc.im;

import android.text.Editable;
import android.widget.EditText;

import unnamed.Emoji;
import unnamed.EmojiFragment;
import unnamed.TextViewHelper;

public class EmojiClickListener implements EmojiFragment.OnEmojiClickListener {

    private EditText editText;

    public EmojiClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onCustomFaceClick(int pos, Emoji item) {

    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Inserts at the selection start, then passes the full resulting text to
        // TextViewHelper.setEmojiText.
        int startOfCursor = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(startOfCursor, emoji.getContent());
        TextViewHelper.setEmojiText(editText, editable.toString(), true);
    }

    @Override
    public void onEmojiDelete() {
        int startOfCursor = editText.getSelectionStart();
        // Nothing to delete at the start of the text, or when there is no selection (start of -1).
        if (startOfCursor <= 0) {
            return;
        }
        Editable editable = editText.getText();
        boolean shouldDeleteLongCode = false;
        int posOfStartCodeCursor = startOfCursor - 1;
        // Example: in "hi[smile]" with the cursor at 9, the char at 8 is ']' and the scan stops at
        // the '[' at 2. If "[smile]" is an emoji code, indices 2–9 go; otherwise, or with no '[',
        // only the ']' is deleted.
        if (editable.charAt(posOfStartCodeCursor) == ']') {
            for (int i = posOfStartCodeCursor - 1; i >= 0; i--) {
                char curChar = editable.charAt(i);
                if (curChar != '[') {
                    continue;
                }
                String stamp = editable.subSequence(i, startOfCursor).toString();
                if (TextViewHelper.isEmojiCode(stamp)) {
                    // 需要删除大表情
                    editable.delete(i, startOfCursor);
                    shouldDeleteLongCode = true;
                }
                break;
            }
        }

        if (!shouldDeleteLongCode) {
            editable.delete(posOfStartCodeCursor, startOfCursor);
        }
    }
}
