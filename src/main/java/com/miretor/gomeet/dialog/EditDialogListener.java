/*
 * Callback that receives the text typed into an edit dialog.
 */
package com.miretor.gomeet.dialog;

public interface EditDialogListener {
	void doDialogClick(String editString);
}
