/*
 * Runs a phone-verification screen: the user types a mobile number, requests an SMS code, then
 * submits the code for checking before moving to a follow-up screen. The "regflagbywho" extra read
 * in init() picks both the endpoint the send button posts to and the activity opened after a
 * successful check, so init() must run before either button is used. Each button starts its own
 * AsyncTask that shows a loading dialog, posts the phone number with spaces removed, and turns the
 * reply's respCode into a toast. A TextWatcher keeps the phone field grouped as 3-4-4 digits, and
 * every reader strips those spaces again before validating or sending.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.login.LegalRegistActivity;
import com.miretor.gomeet.naturalregist.PassWordSettingNaturalActivity;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.TimeButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPassWordActivity extends BaseActivity {

	private TimeButton mSendBtn;
	private TextView mRegistBtnNext;
	private ClearEditText mContPhone;
	private EditText mVerCode;
	/**
	 * Registration path chosen by the caller; it is also sent as remark1 when the code is
	 * verified.
	 */
	private String bywhoFlag;
	/**
	 * Screen opened after a successful code check; stays null unless the flag is "01" or "02".
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_editpassword);
		buildTitlbar();
		init();
	}

	private void buildTitlbar() {
		TextView middle = (TextView) findViewById(R.id.center_view);
		middle.setText("注册");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void init() {
		// Only "01" and "02" pick a code endpoint and the next screen. Any other value, including
		// null, makes the send request return null, which is shown as a send failure.
		bywhoFlag = getIntent().getStringExtra("regflagbywho");
		if ("01".equals(bywhoFlag)) {
			intent = new Intent(this, PassWordSettingNaturalActivity.class);
		}else if("02".equals(bywhoFlag)){
			intent = new Intent(this, LegalRegistActivity.class);
		}

		mContPhone = (ClearEditText) findViewById(R.id.ce_contractPhone);
		mVerCode = (EditText) findViewById(R.id.et_verCode);
		mSendBtn = (TimeButton) findViewById(R.id.tb_send_btn);

		mRegistBtnNext = (TextView) findViewById(R.id.tv_submit);

		// The watcher is attached during setup, so the number is grouped from the first typed
		// character.
		phoneNumAddSpace(mContPhone);

		mSendBtn.setOnClickListener(mSendListener);
		mRegistBtnNext.setOnClickListener(mRegistListener);

	}

	/**
	 * 判断TextView是否输入
	 */
	private boolean isFilled(TextView textview) {
		return textview.getText().toString() != null
				&& !"".equals(textview.getText().toString());
	}

	//验证码发送按钮
	private View.OnClickListener mSendListener  = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// 去除号码间的空格
			String phone = mContPhone.getText().toString().replace(" ", "");
			if (CheckUtils.checkMobileNumber(phone)) {
				// The dialog is created in onPreExecute and dismissed in onPostExecute, both on
				// the UI thread; only the network call runs in the background.
				new AsyncTask<Void, Void, String>() {
					private MyLoadingDialog mDialog;
					@Override
					protected void onPreExecute() {
						mDialog = new MyLoadingDialog(EditPassWordActivity.this);
						mDialog.setTitle("请稍等");
						mDialog.setMessage("正在获取数据");
						mDialog.show();
					}

					@Override
					protected String doInBackground(Void... params) {
						try {
							Map<String, String> map = new HashMap<String, String>();
							// Only the phone key is posted; the endpoint path, not the body,
							// differs between the two registration paths.
							map.put("phone", mContPhone.getText().toString().replace(" ", ""));
							if ("01".equals(bywhoFlag)) {
								return WebUtil.doPost("subcontractor/register/getVerCode",
										map);
							}else if("02".equals(bywhoFlag)){
								return WebUtil.doPost("company/register/getVerCode",
										map);
							}

						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

						// Also reached after a protocol or I/O failure, which onPostExecute
						// reports as a failed send.
						return null;

					}

					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						mDialog.dismiss();
						if (result == null) {
							Toast.makeText(EditPassWordActivity.this,
									"验证码发送失败", Toast.LENGTH_SHORT).show();
						}else {
							try {
								JSONObject j = new JSONObject(result);
								String respCode = j.getString("respCode");
								// Only "1" starts the resend countdown. Unlisted codes show
								// nothing, and a reply without respCode throws JSONException,
								// which shows a failed send.
								if (respCode.equals("1")) {
									Toast.makeText(EditPassWordActivity.this,
											"发送成功", Toast.LENGTH_SHORT).show();
									mSendBtn.startTiming();
								} else if (respCode.equals("871")) {
									Toast.makeText(EditPassWordActivity.this,
											"手机号格式不正确", Toast.LENGTH_SHORT).show();
								} else if (respCode.equals("873")) {
									Toast.makeText(EditPassWordActivity.this,
											"手机号已被注册", Toast.LENGTH_SHORT).show();
								} else if (respCode.equals("874")) {
									Toast.makeText(EditPassWordActivity.this,
											"验证码获取失败", Toast.LENGTH_SHORT).show();
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(EditPassWordActivity.this,
										"验证码发送失败", Toast.LENGTH_SHORT).show();
							}
						}
					}

				}.execute();
			} else {
				Toast.makeText(EditPassWordActivity.this, "您填写的手机号码有问题，请检查",
						Toast.LENGTH_SHORT).show();
			}

		}
	};
	//注册按钮
	private View.OnClickListener mRegistListener  = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// checkInfo shows its own toast when it rejects the input, so the click just ends
			// here.
			if (!checkInfo())
				return;
			new AsyncTask<Void, Void, String>() {
				private MyLoadingDialog mDialog;

				@Override
				protected void onPreExecute() {
					mDialog = new MyLoadingDialog(EditPassWordActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在获取数据");
					mDialog.show();
				}

				@Override
				protected String doInBackground(Void... params) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// 去除号码间的空格
					String phone = mContPhone.getText().toString().replace(" ", "");
					String verCode = mVerCode.getText().toString().trim();
					map.put("phone", phone);
					map.put("verCode", verCode);
					// remark1 carries the same flag that init() used to pick the next screen.
					map.put("remark1", bywhoFlag);
					return WebOkHttpApi.doPostJson("common/phone/verifyPhoneVerCode/v2", map);

				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					mDialog.dismiss();
					if (result == null) {
						Toast.makeText(EditPassWordActivity.this, "网络异常",
								Toast.LENGTH_SHORT).show();
					} else {
						try {
							JSONObject j = new JSONObject(result);
							String respCode = j.getString("respCode");
							// On success the space-free number is passed to the screen picked in
							// init(), and this screen stays underneath it.
							if (respCode.equals("1")) {
								Toast.makeText(EditPassWordActivity.this,
										"发送成功", Toast.LENGTH_SHORT).show();
								String phone = mContPhone.getText().toString().replace(" ", "");
								intent.putExtra("phone", phone);
								startActivity(intent);
							} else if (respCode.equals("871")) {
								Toast.makeText(EditPassWordActivity.this,
										"手机号格式不正确", Toast.LENGTH_SHORT).show();
							} else if (respCode.equals("873")) {
								Toast.makeText(EditPassWordActivity.this,
										"手机号已被注册", Toast.LENGTH_SHORT).show();
							} else if (respCode.equals("874")) {
								Toast.makeText(EditPassWordActivity.this,
										"验证码获取失败", Toast.LENGTH_SHORT).show();

							} else {
								Toast.makeText(EditPassWordActivity.this,
										"异常", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(EditPassWordActivity.this,
									"异常", Toast.LENGTH_SHORT).show();
						}
					}
				}

			}.execute();
		}
	};
	//手机号码自动添加空格
	private void phoneNumAddSpace(EditText mEditText) {
		// Reformats the field after each edit so digits fall in groups of 3-4-4; for example
		// "13812345678" becomes "138 1234 5678". The callbacks run in the order before, on, after,
		// and share the state fields declared at the end of the watcher.
		mEditText.addTextChangedListener(new TextWatcher() {
			// Number of spaces in the text before the edit; it is used to move the cursor past
			// spaces that are newly added.
			int konggeNumberB = 0;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// isChanged tells afterTextChanged to reformat. It is set only when the length
				// changed, the text is longer than three characters, and no reformat is running.
				// The setText in afterTextChanged calls this method again while isChanged is still
				// true, which clears the flag, so the nested afterTextChanged does nothing and the
				// recursion stops.
				if (onTextLength != beforeTextLength){
					if (onTextLength > 3) {
						if (isChanged == false) {
							isChanged = true;
							return;
						}
					}
				}
				isChanged = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				// The buffer is emptied here so onTextChanged can refill it with the full new
				// text.
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ')
						konggeNumberB++;
				}
			}


			@Override
			public void afterTextChanged(Editable s) {

				if (isChanged) {
					// Cursor position in the text before formatting; it is adjusted below once the
					// spaces are rebuilt.
					location = mEditText.getSelectionEnd();
					int index = 0;
					// All spaces are removed first so the groups are rebuilt from the bare digits.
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
						// Inserting at 3 moves the next check to index 4, so the second space
						// lands at 8, four characters later in the grown buffer; a three-character
						// buffer gets no space.
						if (index == 3 || index == 8) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}

					// Example: typing a fourth digit after "138" leaves the cursor at 4. The
					// rebuild gives "138 1", with one space where there were none before, so the
					// cursor moves to 5, after the new digit.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Clamping keeps the selection inside the rebuilt text.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					// This fires the watcher again; the isChanged handling in onTextChanged stops
					// the nested pass from reformatting.
					mEditText.setText(str);
					Selection.setSelection(mEditText.getText(), location);
					isChanged = false;
				}
			}

			private char[] tempChar;
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;
			int location = 0;
			private StringBuffer buffer = new StringBuffer();

		});
	}

	protected boolean checkInfo() {
		String phone = mContPhone.getText().toString().replace(" ", "");
		String verCode = mVerCode.getText().toString().trim();
		// The code is checked first, so an empty code is reported even when the number is also
		// invalid.
		if (verCode != null && !"".equals(verCode)) {
			if (!CheckUtils.checkMobileNumber(phone)) {
				Toast.makeText(this, "您填写的手机号码有问题，请检查", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
			return true;
		}else {
			Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
			return false;
		}

	}

}
