/*
 * Second registration step: the user enters a phone number, requests an SMS verification code,
 * ticks the user agreement and privacy checkboxes, and submits the code for verification. The
 * "regflagbywho" extra is read in init and decides the title, the next screen and the role sent
 * with the code request, so init must run before buildTitlbar. The send and submit listeners each
 * run an AsyncTask that shows a loading dialog, posts to the server off the main thread, then maps
 * the response code to a toast or, on success, forwards the phone number to the next activity. A
 * text watcher shows the number as 3-4-4 groups with spaces, and every read strips those spaces
 * again.
 */
package com.miretor.gomeet.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.naturalregist.PassWordSettingNaturalActivity;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.TimeUtils;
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
 * 注册第一步
 *
 */
public class PhoneRegistActivity extends BaseActivity {
	/**
	 * Target of the next step, chosen in init from the registration flag; the submit handler adds
	 * the phone extra and starts it.
	 */
	public Intent intent;
	public EditText mContPhone;
	public EditText mVerCode;
	public TimeButton mSendBtn;
	public TextView mRegistBtnNext;
	public TextView tv_urlUserandSec;
	public CheckBox checkUser, checkPrivite;
	public TextView user, privite;

	/**
	 * Registration flag from the launching intent, set to "01" or "02" by RegistChoiceActivity;
	 * any other value matches neither branch in init or buildTitlbar.
	 */
	public String bywhoFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_phone_regist);
		init();
		buildTitlbar();
	}

	private void buildTitlbar() {
		TextView title = (TextView) findViewById(R.id.center_view);
		if ("01".equals(bywhoFlag)) {
			title.setText("项目经理注册");
		} else if ("02".equals(bywhoFlag)) {
			title.setText(getString(R.string.com_string) + "注册");
		}
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

	}

	private void init() {
		// Read first because the next-screen intent, the title and the roleId sent with the code
		// request all depend on it.
		bywhoFlag = getIntent().getStringExtra("regflagbywho");
		if ("01".equals(bywhoFlag)) {
			intent = new Intent(this, PassWordSettingNaturalActivity.class);
		} else if ("02".equals(bywhoFlag)) {
			intent = new Intent(this, LegalRegistActivity.class);
		}
		mContPhone = (EditText) findViewById(R.id.ce_contractPhone);
		mVerCode = (EditText) findViewById(R.id.et_verCode);
		mSendBtn = (TimeButton) findViewById(R.id.tb_send_btn);
		mRegistBtnNext = (TextView) findViewById(R.id.tv_submit);

		tv_urlUserandSec = (TextView) findViewById(R.id.tv_urlUserandSec);

		// The spacing watcher is attached before any typing, so every later read of this field has
		// to remove spaces.
		phoneNumAddSpace(mContPhone);

		mSendBtn.setOnClickListener(mSendListener);
		mRegistBtnNext.setOnClickListener(mRegistListener);
		checkUser = (CheckBox) findViewById(R.id.checkUser);
		checkPrivite = (CheckBox) findViewById(R.id.checkPrivite);
		user = (TextView) findViewById(R.id.user);
		privite = (TextView) findViewById(R.id.privite);

		user.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the agreement in the shared web view; the URL is the value stored in the
				// User singleton under userAgreementUrl.
				Intent intent = new Intent(PhoneRegistActivity.this.mContext, CommonWebViewActivity.class);
				intent.putExtra(CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("userAgreementUrl"));
				intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户协议");
				PhoneRegistActivity.this.startActivity(intent);

			}
		});
		privite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PhoneRegistActivity.this.mContext, CommonWebViewActivity.class);
				intent.putExtra(CommonWebViewActivity.URL_KEY,
						User.getInstance().getStringValue("privateAgreementUrl"));
				intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户隐私政策");
				PhoneRegistActivity.this.startActivity(intent);
			}
		});

	}

	// 发送验证码
	private OnClickListener mSendListener = new OnClickListener() {
		// Kept in the listener so onPostExecute can dismiss the dialog that onPreExecute created.
		private MyLoadingDialog mDialog;

		@Override
		public void onClick(View mView) {
			String mPhone = mContPhone.getText().toString();
			// The number is validated without spaces before any network work; an invalid number
			// only shows a toast.
			if (CheckUtils.checkMobileNumber(mPhone.replace(" ", ""))) {
				new AsyncTask<Void, Void, String>() {

					@Override
					protected void onPreExecute() {
						mDialog = new MyLoadingDialog(PhoneRegistActivity.this);
						mDialog.setTitle("请稍等");
						mDialog.setMessage("正在获取数据");
						mDialog.show();
					}

					@Override
					protected String doInBackground(Void... arg0) {
						try {
							Map<String, String> mParam = new HashMap<String, String>();
							// Re-read on the worker thread with display spaces removed, so "138
							// 1234 5678" is sent as "13812345678".
							String mPhone = mContPhone.getText().toString();
							mPhone = mPhone.replace(" ", "");
							mParam.put("phone", mPhone);
							// The request time comes from TimeUtils.getCurrentNetServiceTime and
							// is sent as a decimal string together with a fixed salt of "1".
							long mTime = TimeUtils.getCurrentNetServiceTime();
							mParam.put("phone", mPhone);

							// 01表示项目经理
							// 02表示企业注册
							String roleId = "01".equals(bywhoFlag) ? "3" : ("02".equals(bywhoFlag) ? "2" : "3");
							// roleId is "3" for flag "01", "2" for "02", and "3" for anything
							// else.
							mParam.put("roleId", roleId);

							mParam.put("requestTime", mTime + "");
							mParam.put("salt", "1");
							// Returns the raw response body; both caught exceptions fall through
							// to return null, which onPostExecute reports as a send failure.
							return WebUtil.doPostVerCode("common/phone/getVerCode/v2", mParam);
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(String mJson) {
						super.onPostExecute(mJson);
						// Dismissed before parsing so the dialog closes on every outcome,
						// including a JSON error.
						mDialog.dismiss();
						if (mJson == null) {
							showToastMsgShort("验证码发送失败");
						} else {
							JSONObject mJsonObject;
							try {
								mJsonObject = new JSONObject(mJson);
								String mRespCode = mJsonObject.getString("respCode");
								// entry must be present for every response code; if it is missing,
								// getJSONObject throws and the catch only logs it, so no toast
								// appears.
								JSONObject mEntry = mJsonObject.getJSONObject("entry");
								if (mRespCode.equals("1")) {
									showToastMsgShort("发送成功");
									// The TimeButton countdown starts only after the server
									// confirms the send.
									mSendBtn.startTiming();
								} else if (mRespCode.equals("871")) {
									showToastMsgShort("手机号格式不正确");
								} else if (mRespCode.equals("873")) {
									showToastMsgShort("手机号已被注册");
								} else if (mRespCode.equals("874")) {
									showToastMsgShort("验证码获取失败");
								} else {
									// Codes without a fixed message show the server's respMsg from
									// entry.
									String msg = mEntry.getString("respMsg");
									showToastMsgShort(msg);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}
				}.execute();
			} else {
				showToastMsgShort("您填写的手机号码有问题，请检查");
			}

		}
	};
	private OnClickListener mRegistListener = new OnClickListener() {
		// Separate dialog for the submit task, dismissed in its onPostExecute.
		private MyLoadingDialog mDialog;

		@Override
		public void onClick(View mView) {
			// checkInfo runs on the main thread and shows its own toast, so nothing is posted
			// unless every check passes.
			if (!checkInfo()) {
				return;
			}
			new AsyncTask<Void, Void, String>() {
				@Override
				protected void onPreExecute() {
					mDialog = new MyLoadingDialog(PhoneRegistActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在获取数据");
					mDialog.show();
				}

				@Override
				protected String doInBackground(Void... arg0) {
					Map<String, Object> mParam = new HashMap<String, Object>();
					String mPhone = mContPhone.getText().toString().replace(" ", "");
					String mVerCodes = mVerCode.getText().toString().trim();
					mParam.put("phone", mPhone);
					mParam.put("verCode", mVerCodes);
					// remark1 carries the raw registration flag, not the roleId used for the code
					// request.
					mParam.put("remark1", bywhoFlag);
					// Posted through WebOkHttpApi rather than WebUtil; a null result is reported
					// as a network error.
					return WebOkHttpApi.doPostJson("common/phone/verifyPhoneVerCode/v2", mParam);
				}

				@Override
				protected void onPostExecute(String mJson) {
					super.onPostExecute(mJson);
					mDialog.dismiss();
					if (mJson == null) {
						showToastMsgShort("网络异常");
					} else {
						JSONObject mJsonObject;
						try {
							mJsonObject = new JSONObject(mJson);
							String mRespCode = mJsonObject.getString("respCode");
							JSONObject mEntry = mJsonObject.getJSONObject("entry");
							// respMsg is read before the code is checked, so entry.respMsg must
							// exist in every response, success included.
							String msg = mEntry.getString("respMsg");
							if (mRespCode.equals("1")) {
								// Passes the space-free number to the chosen next step and
								// finishes this screen, so Back does not return here.
								String mPhone = mContPhone.getText().toString().replace(" ", "");
								intent.putExtra("phone", mPhone);
								startActivity(intent);
								finish();
							} else if (mRespCode.equals("871")) {
								showToastMsgShort("手机号格式不正确");
							} else if (mRespCode.equals("873")) {
								showToastMsgShort("手机号已被注册");
							} else if (mRespCode.equals("874")) {
								showToastMsgShort("验证码获取失败");
							} else {
								showToastMsgShort(msg);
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
	 * True only when the view's text is non-empty.
	 */
	private boolean isFilled(TextView mView) {
		return mView.getText().toString() != null && !"".equals(mView.getText().toString());
	}

	private void phoneNumAddSpace(EditText mEditText) {
		mEditText.addTextChangedListener(new TextWatcher() {
			// Length before the edit, stored by beforeTextChanged and compared in onTextChanged.
			int beforeTextLength = 0;
			int onTextLength = 0;
			// Marks that a reformat is due and also blocks re-entry: the setText in
			// afterTextChanged fires the callbacks again, and because the flag is still true,
			// onTextChanged clears it and returns instead of reformatting.
			boolean isChanged = false;

			int location = 0;// 记录光标的位置
			private char[] tempChar;
			// Working copy of the text that afterTextChanged reshapes; cleared in
			// beforeTextChanged and filled in onTextChanged.
			private StringBuffer buffer = new StringBuffer();
			// Number of spaces before the edit, used to shift the cursor.
			int konggeNumberB = 0;// 标记空格个数

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// No reformat when the length is unchanged, the text has at most 3 characters, or
				// the call comes from the watcher's own setText.
				if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						konggeNumberB++;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = mEditText.getSelectionEnd();
					int index = 0;
					// First pass removes every space and advances only when no character was
					// deleted.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}
					index = 0;
					int konggeNumberC = 0;
					// Second pass inserts spaces at index 3 and 8, giving 3-4-4 groups:
					// "13812345678" becomes "138 1234 5678", because index 8 is checked after the
					// first insert has shifted the text.
					while (index < buffer.length()) {
						if (index == 3 || index == 8) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}
					// Moves the cursor right by the number of added spaces: typing a fourth digit
					// after "138" adds one space, so the cursor moves from 4 to 5, just after "138
					// 1".
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}
					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Clamps the cursor into 0..length so setSelection never gets an out-of-range
					// index.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}
					// Replacing the text re-enters this watcher while isChanged is still true,
					// which makes the nested pass do nothing.
					mEditText.setText(str);
					Selection.setSelection(mEditText.getText(), location);
					isChanged = false;
				}
			}
		});
	}

	/**
	 * Checks in a fixed order (user agreement, privacy policy, code, phone) and stops at the first
	 * failure with its own toast, so only one message shows.
	 */
	protected boolean checkInfo() {
		String mPhone = mContPhone.getText().toString().replace(" ", "");
		String mVerCodes = mVerCode.getText().toString().trim();

		if (!checkUser.isChecked()) {
			Toast.makeText(this, "请阅读并同意用户协议", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!checkPrivite.isChecked()) {
			Toast.makeText(this, "请阅读并同意用户隐私政策", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(mVerCodes)) {
			Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!CheckUtils.checkMobileNumber(mPhone)) {
			Toast.makeText(this, "您填写的手机号码有问题，请检查", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;

	}
}
