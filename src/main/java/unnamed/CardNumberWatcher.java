/*
 * Groups card-number input in an EditText into blocks of four digits using the three TextWatcher
 * callbacks in order. beforeTextChanged records the old length and space count. onTextChanged
 * copies the new text into digits and decides whether to reformat. afterTextChanged rebuilds the
 * spaced string, writes it back and moves the cursor.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入框格式化，每四位插入一个空格
 *
 * note: 用法
 *       CardNumberWatcher.attach(editText);
 *       //获取显示格式卡号文字的方法.
 *       editText.getText().toString();
 *       //获取真实卡号文字的方法.
 *       String num = editText.getText().toString().replace(" ", "");
 */
public class CardNumberWatcher implements TextWatcher {
	private EditText editText;
	private int maxLength = 26;
	private int previousLength = 0;
	//标志用来防止循环调用
	private boolean formatting = false;
	//用来记录空格数量的变化，多退少补
	private int spaceCount = 0;
	// 记录输入字符
	private StringBuffer digits = new StringBuffer();
	
	public CardNumberWatcher(EditText view, int max) {
		editText = view;
		//光标位置的最大值（含空格）
		maxLength = max;
		editText.addTextChangedListener(this);
	}
	
	public static void attach(EditText edit) {
		//默认最大长度 26（含空格）
		new CardNumberWatcher(edit, 26);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// previousLength and spaceCount describe the text before the edit, and afterTextChanged
		// compares against them.
		previousLength = s.length();

		int strLength = digits.length();
		if (strLength > 0) {
			digits.delete(0, digits.length());
		}

		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		digits.append(s.toString());

		//判断长度是否变化
		if (length != previousLength) {
			// Formatting starts only when the length changed and is above 3. During the watcher's
			// own setText the flag is already true, so this branch clears it and the nested
			// afterTextChanged does nothing.
			if (length > 3 && !formatting) {
				formatting = true;
			} else {
				formatting = false;
			}
		}else{
			formatting = false;
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			int selection = editText.getSelectionEnd();
			
			// delete all space
			for (int i = 0; i < digits.length(); ) {
				if (digits.charAt(i) == ' ') {
					digits.deleteCharAt(i);
				} else {
					i++;
				}
			}
			//add space every four
			int cnt = 0;
			for (int i = 0; i < digits.length(); i++) {
				// Spaces go at indices 4, 9, 14, 19 and 24 of the growing buffer, so 16 digits
				// become "1234 5678 1234 5678". The loop ends when i reaches the length, so no
				// trailing space is added.
				if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24) {
					digits.insert(i, ' ');
					cnt++;
				}
			}
			
			// The cursor moves right by the number of added spaces. Typing a fifth digit after
			// "1234" gives cnt 1 and spaceCount 0, so selection 5 becomes 6.
			if (cnt > spaceCount) {
				selection += (cnt - spaceCount);
			}
			
			char[] strs = new char[digits.length()];
			digits.getChars(0, digits.length(), strs, 0);
			String str = digits.toString();

			if (selection > str.length()) {
				selection = str.length();
			} else if (selection < 0) {
				selection = 0;
			}
			
			editText.setText(str);
			Editable e = editText.getText();
			
			if (selection >= maxLength) {
				selection = maxLength;
			}
			Selection.setSelection(e, selection);
			formatting = false;
		}
	}

}
