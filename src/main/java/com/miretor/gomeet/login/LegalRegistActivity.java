/*
 * Runs a company registration form. onCreate finds the views, shows an extra section in HuiGong
 * builds and wires the listeners. A shared TextWatcher enables the submit control once nine
 * required fields are non-empty. A second watcher on the password shows a strength rating. A tap
 * runs checkInfo, then an AsyncTask posts the fields to "company/register/v2" and turns the
 * response code into a toast or a success dialog. The phone number is not typed here: it arrives
 * as the "phone" intent extra and is sent as contractPhone.
 */
package com.miretor.gomeet.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社会法人注册
 */
public class LegalRegistActivity extends BaseActivity {

	/**
	 * Form inputs found in init(). Of these, mAccount through mContName plus ce_registeredCapital
	 * and ce_corporateRepresentative are the nine fields watched by mFillWatcher that gate the
	 * submit control.
	 */
	private EditText mAccount;
	private EditText mPassword;
	private EditText mPswConf;
	private EditText mSubconName;
	private EditText mOrgCode;
	private EditText mContEmail;
	private EditText mContName;
	/**
	 * Submit control: mFillWatcher recomputes its enabled state on each edit of a watched field,
	 * and its click runs mRegistListener.
	 */
	private TextView mRegistBtn;
	private EditText ce_registeredCapital;
	private EditText ce_corporateRepresentative;
	/**
	 * Checking either box shows the matching password field in plain text; wired in initListener.
	 */
	private CheckBox cbEyesPassword;
	private CheckBox cbEyesPasswordAgain;
	/**
	 * Fields of the extra section, which initData shows and checkInfo requires only when
	 * AppUtils.isHuiGongApp is true; in other builds they are never read or sent.
	 */
	private EditText ce_corporateRepresentativeIdNumber;
	private EditText ce_corporateRepresentativePhone;
	private EditText ce_registeredAddress;
	private EditText ce_labourManagerName;
	private EditText ce_labourManagerIdNumber;
	private EditText ce_labourManagerPhone;
	private EditText ce_companyAddress;
	// 手机号
	private String phoneNum;
	/**
	 * Strength indicator row, icon and label, updated by the password watcher added at the end of
	 * init().
	 */
	private LinearLayout password;
	private ImageView password_image;
	private TextView password_type;

	/**
	 * Validation runs on the UI thread before any network work; checkInfo has already shown its
	 * own toast when it returns false, so returning silently is enough.
	 */
	private View.OnClickListener mRegistListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!checkInfo())
				return;

			// A new task per tap: onPreExecute shows progress and copies the optional fields on
			// the UI thread, doInBackground posts, and onPostExecute maps the reply to feedback.
			new AsyncTask<Void, Void, String>() {
				private ProgressDialog mDialog;
				// Snapshots of the HuiGong-only fields, read in onPreExecute so doInBackground
				// works with plain strings; they stay null in other builds, where they are also
				// not put into the request.
				private String corporateRepresentativeIdNumber;
				private String corporateRepresentativePhone;
				private String registeredAddress;
				private String labourManagerName;
				private String labourManagerIdNumber;
				private String labourManagerPhone;
				private String companyAddress;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					mDialog = new ProgressDialog(LegalRegistActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在获取数据");
					mDialog.show();

					// HuiGong 版本额外填写的字段
					if(AppUtils.isHuiGongApp(mContext)){
						corporateRepresentativeIdNumber = ce_corporateRepresentativeIdNumber.getText().toString().trim();
						corporateRepresentativePhone = ce_corporateRepresentativePhone.getText().toString().trim();
						registeredAddress = ce_registeredAddress.getText().toString().trim();
						labourManagerName = ce_labourManagerName.getText().toString().trim();
						labourManagerIdNumber = ce_labourManagerIdNumber.getText().toString().trim();
						labourManagerPhone = ce_labourManagerPhone.getText().toString().trim();
						companyAddress = ce_companyAddress.getText().toString().trim();
					}
				}

				@Override
				protected String doInBackground(Void... args) {
					try {
						// Spaces are removed from account, company name, organization code and
						// contact name, so "ab c" is sent as "abc". Password and email go as
						// typed, and capital and representative are trimmed only at the ends.
						Map<String, String> params = new HashMap<String, String>();
						params.put("account", mAccount.getText().toString().replace(" ", ""));
						params.put("password", mPassword.getText().toString());
						params.put("companyName", mSubconName.getText().toString().replace(" ", ""));
						params.put("organizationCode", mOrgCode.getText().toString().replace(" ", ""));
						params.put("contractEmail", mContEmail.getText().toString());
						params.put("contractName", mContName.getText().toString().replace(" ", ""));
						// 手机号
						params.put("contractPhone", phoneNum);
						//注册资金
						params.put("registeredCapital", ce_registeredCapital.getText().toString().trim());
						//法定代表人
						params.put("corporateRepresentative", ce_corporateRepresentative.getText().toString().trim());
						// This screen always sends registerType as the string "0".
						params.put("registerType", "0");
						
						if(AppUtils.isHuiGongApp(mContext)){
							params.put("corporateRepresentativeIdNumber", corporateRepresentativeIdNumber);
							params.put("corporateRepresentativePhone", corporateRepresentativePhone);
							params.put("registeredAddress", registeredAddress);
							params.put("labourManagerName", labourManagerName);
							params.put("labourManagerIdNumber", labourManagerIdNumber);
							params.put("labourManagerPhone", labourManagerPhone);
							params.put("companyAddress", companyAddress);
						}
						
						// The response text is handed unchanged to onPostExecute; the catch blocks
						// below turn transport failures into null, which onPostExecute reports as
						// a generic failure.
						return WebUtil.doPost("company/register/v2", params);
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
					// Dismissed first, so each outcome below appears without the progress dialog
					// over it.
					mDialog.dismiss();

					if (result == null) {
						Toast.makeText(LegalRegistActivity.this, "注册失败，请重新尝试", Toast.LENGTH_SHORT).show();
					} else {
						try {
							JSONObject json = new JSONObject(result);
							// respCode is compared as a string: "1" opens the success dialog,
							// "912" and "910" report verification-code problems, and "-1" a
							// network error. Any other code shows the server's own message from
							// entry.respMsg.
							String status = json.getString("respCode");
							if (status.equals("1"))
								success();
							else if (status.equals("912"))
								// 失效
								Toast.makeText(LegalRegistActivity.this, "验证码失效", Toast.LENGTH_SHORT).show();
							else if (status.equals("910"))
								// 不正确
								Toast.makeText(LegalRegistActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
							else if (status.equals("-1"))
								Toast.makeText(LegalRegistActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
							else {
								// 获取错误提示信息
								JSONObject entryJSON = json.getJSONObject("entry");
								// If entry or respMsg is absent, or the body is not JSON at all, a
								// JSONException is thrown and the catch below shows the generic
								// error toast.
								String respMsg = entryJSON.getString("respMsg");
								Toast.makeText(LegalRegistActivity.this, respMsg, Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(LegalRegistActivity.this, "出现异常", Toast.LENGTH_SHORT).show();
						}

					}

				}
			}.execute();
		}
	};

	/**
	 * 文字框监听
	 */
	private TextWatcher mFillWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The text is not trimmed here, so a field holding only a space counts as filled;
			// checkInfo makes the stricter checks at submit time. The HuiGong fields play no part
			// in this state.
			mRegistBtn.setEnabled(isFilled(mAccount) && isFilled(mPassword)
					&& isFilled(mPswConf) && isFilled(mSubconName) && isFilled(mOrgCode)
					&& isFilled(mContEmail) && isFilled(mContName)&&isFilled(ce_registeredCapital)
					&&isFilled(ce_corporateRepresentative));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must run before initListener, because the checkbox listeners attach to views that
		// init looks up.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_legal_regist);

		buildTitlbar();

		init();
		
		initData();
		
		initListener();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Only ever set to VISIBLE here, so outside HuiGong builds the section keeps whatever
		// visibility the layout gives it.
		if(AppUtils.isHuiGongApp(this)){
			findViewById(R.id.lin_huigong).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 标题栏
	 */
	private void buildTitlbar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		// The title is the com_string resource plus a fixed suffix. The right slot is made
		// INVISIBLE, not GONE, so it still takes its space.
		centerView.setText(getString(R.string.com_string) + "注册");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 监听
	 */
	private void initListener() {
		// Checked swaps in HideReturnsTransformationMethod to reveal the text, unchecked restores
		// masking; the second listener does the same for mPswConf.
		cbEyesPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){//True
					mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{//False
					mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
		});
		
		cbEyesPasswordAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){//True
					mPswConf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{//False
					mPswConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
		});
	}

	private void init() {
		// Null when the starting intent has no "phone" extra; the value is sent unchanged as
		// contractPhone.
		phoneNum = getIntent().getStringExtra("phone");
		mAccount = (EditText) findViewById(R.id.ce_account);
		mPassword = (EditText) findViewById(R.id.ce_password);
		mPswConf = (EditText) findViewById(R.id.ce_psw_conf);
		mSubconName = (EditText) findViewById(R.id.ce_subcontractorName);
		mOrgCode = (EditText) findViewById(R.id.ce_organizationCode);
		mContEmail = (EditText) findViewById(R.id.ce_contractEmail);
		mContName = (EditText) findViewById(R.id.ce_contractName);
		ce_registeredCapital = (EditText) findViewById(R.id.ce_registeredCapital);
		ce_corporateRepresentative = (EditText) findViewById(R.id.ce_corporateRepresentative);
		ce_corporateRepresentativeIdNumber = (EditText) findViewById(R.id.ce_corporateRepresentativeIdNumber);
		ce_corporateRepresentativePhone = (EditText) findViewById(R.id.ce_corporateRepresentativePhone);
		ce_registeredAddress = (EditText) findViewById(R.id.ce_registeredAddress);
		ce_labourManagerName = (EditText) findViewById(R.id.ce_labourManagerName);
		ce_labourManagerIdNumber = (EditText) findViewById(R.id.ce_labourManagerIdNumber);
		ce_labourManagerPhone = (EditText) findViewById(R.id.ce_labourManagerPhone);
		ce_companyAddress = (EditText) findViewById(R.id.ce_companyAddress);
		mRegistBtn = (TextView) findViewById(R.id.tv_submit);
		cbEyesPassword = (CheckBox) findViewById(R.id.cb_eyes_password);
		cbEyesPasswordAgain = (CheckBox) findViewById(R.id.cb_eyes_password_again);

		// Only these nine fields drive the submit control's enabled state; the HuiGong fields are
		// checked only on submit.
		mAccount.addTextChangedListener(mFillWatcher);
		mPassword.addTextChangedListener(mFillWatcher);
		mPswConf.addTextChangedListener(mFillWatcher);
		mSubconName.addTextChangedListener(mFillWatcher);
		mOrgCode.addTextChangedListener(mFillWatcher);
		mContEmail.addTextChangedListener(mFillWatcher);
		mContName.addTextChangedListener(mFillWatcher);
		ce_registeredCapital.addTextChangedListener(mFillWatcher);
		ce_corporateRepresentative.addTextChangedListener(mFillWatcher);

		mRegistBtn.setOnClickListener(mRegistListener);
		
		password = (LinearLayout) findViewById(R.id.password);
		password_image = (ImageView) findViewById(R.id.password_image);
		password_type = (TextView) findViewById(R.id.password_type);
		// A second watcher on mPassword, added after mFillWatcher; it works in onTextChanged and
		// leaves its other two callbacks empty.
		mPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				String str = mPassword.getText().toString();
				// Empty text hides the row here and again in the final else, because the empty
				// string matches none of the "+" patterns.
				if (TextUtils.isEmpty(str)) {
					password.setVisibility(View.GONE);
				}
				// The first match wins, so the order matters. One class among digits, lower case
				// and upper case is weak, two classes are medium, and all three are strong:
				// "abc123" shows medium and "Ab1" strong. Text with any other character matches no
				// pattern and hides the indicator.
				if (str.matches("^[0-9]+$")) {//弱
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				}else if (str.matches("^[a-z]+$")) {//弱
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				}else if (str.matches("^[A-Z]+$")) {//弱
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				}else if (str.matches("^[A-Z0-9]+$")) {//中
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				}else if (str.matches("^[a-z0-9]+$")) {//中
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				}else if (str.matches("^[A-Za-z]+$")) {//中
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				}else if (str.matches("^[A-Za-z0-9]+$")) {//强
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_strong);
					password_type.setText("强");
					password_type.setTextColor(Color.parseColor("#44C006"));
				}else{
					password.setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				} 
		});
	}
	
	/**
	 * 提交成功后回调
	 */
	private void success() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage("注册资料已经提交，请等待后台审核，审核通过后会发短信通知您").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}

		});
		// Not cancelable, so back or an outside touch cannot close it; the only way out is the
		// button, which finishes this activity.
		builder.setCancelable(false);
		// 显示对话框
		builder.show();
	}

	/**
	 * 验证是否填入信息
	 * 
	 * @param et
	 *            输入框
	 * @return 返回是否符合条件
	 */
	private boolean isFilled(TextView et) {
		// True for any non-empty text, including one made only of spaces: " " passes.
		return et.getText().toString() != null && !"".equals(et.getText().toString());
	}

	/**
	 * 手机格式分割为 xxx xxxx xxxx
	 * 
	 * @param mEditText
	 *            EditText
	 */
	private void phoneNumAddSpace(EditText mEditText) {
		// Rebuilds the whole text in 3-4-4 groups after each edit. For example, "13812345678"
		// becomes "138 1234 5678".
		mEditText.addTextChangedListener(new TextWatcher() {
			// State kept across the three callbacks of one edit: the lengths before and after, the
			// re-entry flag, the cursor position, the rebuilt text and the count of spaces before
			// the edit.
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;

			int location = 0;// 记录光标的位置
			private char[] tempChar;
			private StringBuffer buffer = new StringBuffer();
			int konggeNumberB = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// A reformat is requested only when the length changed and exceeds 3. While
				// afterTextChanged is running, isChanged is still true, so the setText there
				// re-enters with this condition false and the nested afterTextChanged does
				// nothing.
				if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
					isChanged = true;
					return;
				}
				isChanged = false;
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
				// The cursor position is read before the text is rebuilt, so it can be moved past
				// the spaces added to its left.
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
						// Inserting at 3 shifts the rest right, so 8 lands after the next four
						// digits: "13812345678" gives "138 12345678" and then "138 1234 5678".
						if (index == 3 || index == 8) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}

					// Typing a fourth digit turns "1381" into "138 1": konggeNumberC is 1 and
					// konggeNumberB is 0, so the cursor moves from 4 to 5 to stay after the new
					// digit.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// The position is clamped to [0, length] so the setSelection call below stays
					// in range after the text changes.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					mEditText.setText(str);
					Editable etable = mEditText.getText();
					Selection.setSelection(etable, location);
					// Cleared only after setText has re-entered the watcher, which keeps the
					// nested call from reformatting again.
					isChanged = false;
				}
			}
		});
	}

	/**
	 * 提交时验证信息
	 * 
	 * @return 信息是否有效
	 */
	protected boolean checkInfo() {
		// Checks run in a fixed order, and the first failure shows one toast and returns false.
		String account = mAccount.getText().toString();
		if (TextUtils.isEmpty(account)) {
			showToastMsgShort("请输入登录名");
			return false;
		}

		String password = mPassword.getText().toString();
		if (TextUtils.isEmpty(password)) {
			showToastMsgShort("请输入密码");
			return false;
		}

		// 密码位数判断 最少6位
		password = mPassword.getText().toString();
		// Six characters is the shortest length accepted, so "Ab1cd2" passes this step.
		if (TextUtils.isEmpty(password) || password.length() < 6) {
			showToastMsgLong("密码必须大于6位");
			return false;
		}

		// 密码强度判断器
		if (password.matches("^[0-9]+$")) {
			showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			return false;
		} else if (password.matches("^[a-z]+$")) {
			showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			return false;
		} else if (password.matches("^[A-Z]+$")) {
			showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			return false;
		} else if (password.matches("^[A-Z0-9]+$")) {
			showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			return false;
		} else if (password.matches("^[a-z0-9]+$")) {
			showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			return false;
		} else if (password.matches("^[A-Za-z]+$")) {
			showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			return false;
		}

		if (TextUtils.isEmpty(mPswConf.getText().toString())) {
			showToastMsgShort("请输入确认密码");
			return false;
		}

		if (TextUtils.isEmpty(mSubconName.getText().toString())) {
			showToastMsgShort("请输入公司名称");
			return false;
		}
		if (TextUtils.isEmpty(mOrgCode.getText().toString())) {
			showToastMsgShort("请输入信用代码");
			return false;
		}
		if (TextUtils.isEmpty(mContEmail.getText().toString())) {
			showToastMsgShort("请输入联系邮箱");
			return false;
		}
		if (TextUtils.isEmpty(mContName.getText().toString())) {
			showToastMsgShort("请输入姓名");
			return false;
		}
		if (TextUtils.isEmpty(ce_registeredCapital.getText().toString())) {
			showToastMsgShort("请输入注册资金");
			return false;
		}
		if (TextUtils.isEmpty(ce_corporateRepresentative.getText().toString())) {
			showToastMsgShort("请输入法定代表人");
			return false;
		}

		// The trimmed copy is what CheckUtils.checkEmail validates; doInBackground sends the field
		// text without trimming.
		String email = mContEmail.getText().toString().trim();

		// An exact match with the password read above, with no trimming. It is tested before the
		// email, so with both wrong only the password toast appears.
		if (!TextUtils.equals(password, mPswConf.getText().toString())) {
			Toast.makeText(LegalRegistActivity.this, "两次密码不相同", Toast.LENGTH_SHORT).show();
			return false;
		}

		else if (!CheckUtils.checkEmail(email)) {
			Toast.makeText(LegalRegistActivity.this, "您填写的邮箱地址有问题，请检查", Toast.LENGTH_SHORT).show();
			return false;
		}

		else if (AppUtils.isHuiGongApp(mContext)) {
			if (TextUtils.isEmpty(ce_corporateRepresentativeIdNumber.getText().toString())) {
				showToastMsgShort("请输入法定代表人身份证号码");
				return false;
			}

			if (TextUtils.isEmpty(ce_corporateRepresentativePhone.getText().toString())) {
				showToastMsgShort("请输入法定代表人电话");
				return false;
			}

			if (TextUtils.isEmpty(ce_registeredAddress.getText().toString())) {
				showToastMsgShort("请输入注册地址");
				return false;
			}
			
			if (TextUtils.isEmpty(ce_labourManagerName.getText().toString())) {
				showToastMsgShort("请输入劳资员姓名");
				return false;
			}

			if (TextUtils.isEmpty(ce_labourManagerIdNumber.getText().toString())) {
				showToastMsgShort("请输入劳资员身份证号");
				return false;
			}

			if (TextUtils.isEmpty(ce_labourManagerPhone.getText().toString())) {
				showToastMsgShort("请输入劳资员电话");
				return false;
			}

			if (TextUtils.isEmpty(ce_companyAddress.getText().toString())) {
				showToastMsgShort("请输入办公地址");
				return false;
			}
		}
		

		// Reached only when every check above has passed, which allows the submit task to start.
		return true;
	}

}
