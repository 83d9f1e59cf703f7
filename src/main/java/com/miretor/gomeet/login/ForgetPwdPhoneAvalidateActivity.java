/*
 * First step of password recovery, where the user enters a phone number and a verification code.
 * The phone field regroups itself with spaces while typing, and every use strips those spaces
 * first. The send button requests a code and starts the TimeButton countdown only on success.
 * Submit checks the inputs locally and has the server verify the code. On success it puts phone,
 * code and roleId on the Intent built in init, starts ForgetPwdActivity and finishes. roleId stays
 * "3" unless the launcher passes one.
 */
package com.miretor.gomeet.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.TimeButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：校验手机号和验证码，通过后进入输入新密码界面
 *
 */
public class ForgetPwdPhoneAvalidateActivity extends BaseActivity {
	/** 手机号输入框 */
	private EditText mContPhone;
	/** 验证码输入框 */
	private EditText mVerCode;
	/**发送验证码按钮**/
	private  TimeButton mSendBtn;

	/** 提交按钮 */
	private TextView mRegistBtnNext;

	/**角色**/
	private  String roleId = "3";
	
	/** intent */
	private Intent intent;

	private String bywhoFlag;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_phone_avalidate_forgetpwd);
		init();
		initData();
		buildTitlbar();
	}

	/**
	 * 标题栏
	 */
	private void buildTitlbar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("忘记密码");
		View rightView = findViewById(R.id.right_view);
		rightView.setVisibility(View.INVISIBLE);
	}

	/**
	 * This replaces the default "3" with the caller's roleId extra; when none is passed, the
	 * default "3" is kept.
	 */
	private void initData() {
		// This local intent is the one that launched the screen; it shadows the field, which holds
		// the outgoing Intent built in init.
		Intent intent = getIntent();
		String extraRoleId = intent.getStringExtra("roleId");
		if (extraRoleId != null) {
			roleId = extraRoleId;
		}
	}

	/**
	 * 声明控件
	 */
	private void init() {
		// Built once; the verify callback adds phone, verCode and roleId to it only on success,
		// just before starting ForgetPwdActivity.
		intent = new Intent(this, ForgetPwdActivity.class);
		mContPhone = (EditText) findViewById(R.id.ce_contractPhone);
		mVerCode = (EditText) findViewById(R.id.et_verCode);
		mSendBtn = (TimeButton) findViewById(R.id.tb_send_btn);
		mRegistBtnNext = (TextView) findViewById(R.id.tv_submit);
		phoneNumAddSpace(mContPhone);
		mSendBtn.setOnClickListener(mSendListener);
		mRegistBtnNext.setOnClickListener(mRegistListener);

	}

	/**
	 * 判断空
	 * 
	 * @param tv
	 * @return
	 */
	private boolean isFilled(TextView tv) {
		if (tv.getText().toString() == null
				|| "".equals(tv.getText().toString())) {
			return false;
		}
		return true;
	}

	/**
	 * 发送验证码
	 */
	private View.OnClickListener mSendListener = new View.OnClickListener() {
		// Kept on the listener so onPostExecute can dismiss the dialog that onPreExecute showed.
		private MyLoadingDialog mDialog;

		@Override
		public void onClick(View v) {
			/** 输入手机格式是否正确 **/
			if (CheckUtils.checkMobileNumber(mContPhone.getText().toString().replace(" ",""))) {
				new AsyncTask<Void, Void, String>() {
					@Override
					protected void onPreExecute() {
						mDialog = new MyLoadingDialog(
								ForgetPwdPhoneAvalidateActivity.this);
						mDialog.setTitle("请稍等");
						mDialog.setMessage("正在获取数据");
						mDialog.show();
					}

					@Override
					protected String doInBackground(Void... arg0) {
						try {
							Map<String, String> map = new HashMap<String, String>();
							map.put("phone", mContPhone.getText().toString().replace(" ",""));
							map.put("roleId", roleId);
							map.put("salt", "4");
							// ClientProtocolException and IOException are only logged and yield
							// null, which onPostExecute reports as a failed send.
							String result = WebUtil.doPostVerCode("common/phone/getVerCode/v2", map);
								return result;
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return null;
					}
					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						mDialog.dismiss();
						if (result == null) {
							showToastMsgShort("验证码发送失败");
						}else {
							try {
								JSONObject allObject = new JSONObject(result);
								String resCode = allObject.getString("respCode");
								// entry is read before respCode is tested, so a reply without it
								// throws; that JSONException is only logged and no toast appears.
								JSONObject entryObj = allObject.getJSONObject("entry");
								if (resCode.equals("1")) {
									showToastMsgShort("发送成功");
									// The countdown starts only after the server reports success.
									mSendBtn.startTiming();
								} else {
									String respMsg = entryObj.getString("respMsg");
									showToastMsgShort(respMsg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}.execute();
			}else {
				showToastMsgShort("您填写的手机号码有问题，请检查");
			}
		}
	};
	/** 手机号码显示加空格 **/
	private void phoneNumAddSpace(EditText mEditText) {
		// Groups the number as 3-4-4 by rewriting the text on each change. beforeTextChanged
		// records the old length and space count, and onTextChanged copies the new text and sets
		// isChanged. afterTextChanged then strips spaces, reinserts them and moves the cursor. For
		// example, typing a fourth digit after "138" gives "1384", which becomes "138 4" with the
		// cursor moved from 4 to 5.
		mEditText.addTextChangedListener(new TextWatcher() {
			private char[] tempChar;
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;
			int location = 0;
			private StringBuffer buffer = new StringBuffer();
			int konggeNumberB = 0;
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				beforeTextLength = charSequence.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int j = 0; j < charSequence.length(); j++) {
					if (charSequence.charAt(j) == ' ') {
						konggeNumberB++;
					}
				}
			}

			//在edittext里面，如果输入0到2个字符的时候为第一段，从第3到6个字符之内是第二段，大于6个字符是第三段
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				onTextLength = charSequence.length();
				buffer.append(charSequence.toString());
				// No regrouping when the length is unchanged or the text has at most three
				// characters, since the first group needs no space. A true isChanged here means
				// the setText below triggered this call, so the flag is cleared and the pass
				// skipped.
				if (onTextLength == beforeTextLength || onTextLength <= 3
						|| isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (isChanged) {
					location = mEditText.getSelectionEnd();
					int index = 0;
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}
					index = 0;
					int konggeNumberC = 0;
					while (index < buffer.length()) {
						// Index 8 already counts the space inserted at 3, so "13812345678" becomes
						// "138 1234 5678".
						if (index == 3 || index == 8) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}
					// The cursor moves right by the number of added spaces; when the count drops,
					// as on deletion, it is left where it was.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Clamped so setSelection never gets a position outside the new text.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					// setText re-enters this watcher while isChanged is still true. The nested
					// onTextChanged clears the flag and returns, so the nested afterTextChanged
					// does nothing and no loop occurs.
					mEditText.setText(str);
					Editable etable = mEditText.getText();
					Selection.setSelection(etable, location);
					isChanged = false;
				}
			}
		});
	}

	/** 完成点击事件 */
	private View.OnClickListener mRegistListener = new View.OnClickListener() {

		private MyLoadingDialog mDialog;

		@Override
		public void onClick(View v) {
			// checkInfo shows its own toast, so a failed check just stops here without a request.
			if (!checkInfo()) {
				return;
			}
			// 校验验证码
			new AsyncTask<Void, Void, String>() {
				@Override
				protected void onPreExecute() {
					mDialog = new MyLoadingDialog(
							ForgetPwdPhoneAvalidateActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在获取数据");
					mDialog.show();
				}

				@Override
				protected String doInBackground(Void... arg0) {
					Map<String, Object> map = new HashMap<String, Object>();
					String phone = mContPhone.getText().toString().replace(" ","");
					String verCode = mVerCode.getText().toString().trim();
					map.put("phone", phone);
					map.put("verCode", verCode);
					String result = WebOkHttpApi.doPostJson("common/phone/verifyPhoneVerCode/v2", map);
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					mDialog.dismiss();
					if (result == null) {
						showToastMsgShort("网络异常");
					} else {
						try {
							JSONObject allObject = new JSONObject(result);
							// 返回错误编号
							String resCode = allObject.getString("respCode");
							// Both entry and respMsg are read before respCode is tested, so a
							// successful reply missing either one throws, is only logged and does
							// not advance.
							JSONObject entryObj = allObject.getJSONObject("entry");
							String respMsg = entryObj.getString("respMsg");
							if (resCode.equals("1")) {
								showToastMsgShort("发送成功");
								// Spaces are removed from both values before they travel to
								// ForgetPwdActivity as extras, together with roleId.
								String phone = mContPhone.getText().toString().replace(" ","");
								String verCode = mVerCode.getText().toString().replace(" ","");
								intent.putExtra("phone", phone);
								intent.putExtra("verCode", verCode);
								intent.putExtra("roleId", roleId);
								startActivity(intent);
								finish();
							} else {
								showToastMsgShort(respMsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}.execute();
		}
	};

	/**
	 * 校验数据
	 * 
	 * @return
	 */
	protected boolean checkInfo() {
		String phone = mContPhone.getText().toString().replace(" ","");
		String verCode = mVerCode.getText().toString().trim();
		// The verification code is tested first, so when both inputs are bad only the empty-code
		// message appears.
		if (verCode == null || "".equals(verCode)) {
			showToastMsgShort("请填写验证码");
			return false;
		}
		if (!CheckUtils.checkMobileNumber(phone)) {
			showToastMsgShort("您填写的手机号码有问题，请检查");
			return false;
		}
		return true;
	}

}
