/*
 * Screen where the user sets a new password. It reads phone, verification code and roleId from the
 * Intent that ForgetPwdPhoneAvalidateActivity starts it with. As the first field changes, it shows
 * a live strength rating. On submit it checks length, strength and that both fields match. Only
 * then does it post the Base64-encoded passwords from an AsyncTask. The reply's respCode picks a
 * toast, and on success the screen closes two seconds later.
 */
package com.miretor.gomeet.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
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
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入新密码
 */
public class ForgetPwdActivity extends BaseActivity {

	/** 输入密码框 */
	private EditText mPassword;

	/** 确认输入密码框 */
	private EditText mPswConf;

	/** 提交按钮 */
	private TextView mSubmit;

	/** 是否显示第一个框的CheckBox */
	private CheckBox cbEyesPassword;
	/** 是否显示第二个框的CheckBox */
	private CheckBox cbEyesPasswordAgain;

	/** 手机号 **/
	private String phone;
	/** 验证码 **/
	private String verCode;
	/** 用户角色 **/
	private String roleId;
	/** 密码强度的布局 **/
	private LinearLayout password;
	/** 密码强度的图片 **/
	private ImageView password_image;
	/** 密码强度的文字 **/
	private TextView password_type;
	/**
	 * init must run before initListener, because the listeners are attached to the CheckBox fields
	 * that init looks up; swapping the calls would reach null fields.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_forget_pwd);
		buildTitlbar();
		initData();
		init();
		initListener();
	}

	/**
	 * Each extra is null when the launcher did not supply it, and that null goes into the update
	 * request unchanged.
	 */
	private void initData() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		verCode = intent.getStringExtra("verCode");
		roleId = intent.getStringExtra("roleId");
	}
	private void initListener() {
        // Each eye CheckBox switches only its own field between masked and plain text, so the two
        // fields are shown independently.
        cbEyesPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //默认状态隐藏密码
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        //对第二个框设置 CheckBox的点击事件
        cbEyesPasswordAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPswConf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPswConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }
	/**
	 * 标题栏
	 */
	private void buildTitlbar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("输入新密码");
		View rightView = findViewById(R.id.right_view);
		// INVISIBLE hides the right title-bar view but keeps its space in the layout.
		rightView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 声明控件
	 */
	private void init() {
		cbEyesPassword = (CheckBox) findViewById(R.id.cb_eyes_password);
        cbEyesPasswordAgain = (CheckBox) findViewById(R.id.cb_eyes_password_again);
		mPassword = (EditText) findViewById(R.id.ce_password);
		mPswConf = (EditText) findViewById(R.id.ce_psw_conf);
		mSubmit = (TextView) findViewById(R.id.tv_submit);
		// The submit button is wired here to mRegistListener, which runs every check and the
		// network call.
		mSubmit.setOnClickListener(mRegistListener);
		password = (LinearLayout) findViewById(R.id.password);
		password_image = (ImageView) findViewById(R.id.password_image);
		password_type = (TextView) findViewById(R.id.password_type);
		//请输入密码的监听事件
		mPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Rates strength on each edit by testing whole-string patterns in order. Only
				// digits, only lowercase or only uppercase is weak. Any two of those classes is
				// middle. Letters and digits covering all three classes is strong. For example
				// "abc123" matches ^[a-z0-9]+$ and shows 中, while "Abc123" first matches
				// ^[A-Za-z0-9]+$ and shows 强.
				String mpassword=mPassword.getText().toString();

				//如果输入为空，隐藏密码强度布局
				if(TextUtils.isEmpty(mpassword)){
					password.setVisibility(View.GONE);
				}
				// The single-class tests must stay before the mixed ones, since "123" also matches
				// ^[A-Z0-9]+$ and would otherwise be rated middle.
				if(mpassword.matches("^[0-9]+$"))
				{
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				}else if (mpassword.matches("^[a-z]+$")) {
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				}else if(mpassword.matches("^[A-Z]+$")){
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				}else if(mpassword.matches("^[A-Z0-9]+$")){
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				}else if(mpassword.matches("^[a-z0-9]+$")){
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				}else if(mpassword.matches("^[A-Za-z]+$")){
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				}else if(mpassword.matches("^[A-Za-z0-9]+$")){
					password.setVisibility(View.VISIBLE);
					password_image.setBackgroundResource(R.drawable.password_strong);
					password_type.setText("强");
					password_type.setTextColor(Color.parseColor("#44C006"));
				}else{
					// Any character outside A-Z, a-z and 0-9, as in "abc!", matches no pattern and
					// hides the strength display.
					password.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * 判断空
	 * 
	 * @param tv
	 * @return
	 */
	private boolean isFilled(TextView tv) {
		// Returns false when the text is empty and true otherwise.
		if (tv.getText().toString() == null || "".equals(tv.getText().toString())) {
			return false;
		}
		return true;
	}

	/**
	 * 提交
	 * 
	 * @param view
	 */
	public void submit(View view) {
	}

	/** 完成点击事件 */
	private View.OnClickListener mRegistListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//密码监听
			String mPass=mPassword.getText().toString();
			 // Lengths below six are rejected; a six-character password passes this check.
			 if (TextUtils.isEmpty(mPass)||mPass.length()<6) {
					 showToastMsgLong("密码必须大于6位");
			 }
			else if (mPass.matches("^[0-9]+$")) {
				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			}
			else if (mPass.matches("^[a-z]+$")) {
				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			}
			else if (mPass.matches("^[A-Z]+$")) {
				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			}
			else if (mPass.matches("^[A-Z0-9]+$")) {
				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			}
			else if(mPass.matches("^[a-z0-9]+$")) {
				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			}
			else if(mPass.matches("^[A-Za-z]+$")){
				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
			}
			else {
				String passwordstr = mPassword.getText().toString();
				String passwordConfstr = mPswConf.getText().toString();
				// passwordstr already passed the length check, so in practice only an empty
				// confirmation field triggers this message.
				if (TextUtils.isEmpty(passwordstr) || TextUtils.isEmpty(passwordConfstr)) {
					 showToastMsgShort("请输入密码");
				} else if (!passwordstr.equals(passwordConfstr)) {
					 // equals is exact and case-sensitive, so "Abc123" and "abc123" count as
					 // different.
					 showToastMsgShort("两次密码不相同");
				}else {
					//请求修改网络线程
					new AsyncTask<Void, Void, String>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
						}

						@Override
						protected String doInBackground(Void... arg0) {
							// The request carries the phone, role and code from the launching
							// Intent plus both encoded passwords.
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("phone", phone);
							map.put("roleId", roleId);
							map.put("verCode", verCode);
							/** 密码进行Base64编码 **/
							String mpassword = Base64.encodeToString(mPassword.getText().toString().getBytes(), 0);
							String mpasswordConf = Base64.encodeToString(mPswConf.getText().toString().getBytes(), 0);
							map.put("password", mpassword);
							map.put("confirmPassword", mpasswordConf);
							// A null return is treated in onPostExecute as a network failure.
							String result = WebOkHttpApi.doJsonPostWithoutToken("subcontractor/forget/update/v2", map);
							return result;
						}
						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							if (result == null) {
								Toast.makeText(ForgetPwdActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
							} else {
								try {
									Log.d("ForgetPwd",result);
									JSONObject allObject = new JSONObject(result);
									// 返回错误编号
									String resCode = allObject.getString("respCode");
									// "entry" is read before respCode is tested, so a reply
									// without it goes to the catch block, even for code 1.
									JSONObject entryObj = allObject.getJSONObject("entry");
									// Codes 877, 910, 912 and 878 get fixed messages; any other
									// code except 1 shows entry.respMsg from the server.
									if (resCode.equals("1")) {
										//修改成功
										Toast.makeText(ForgetPwdActivity.this, "修改成功", Toast.LENGTH_LONG).show();
										//延时关闭当前页面
										Handler handler = new Handler();
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												ForgetPwdActivity.this.finish();
											}
										},2000);

									} else if (resCode.equals("877")){
										Toast.makeText(ForgetPwdActivity.this,"手机号不存在", Toast.LENGTH_SHORT).show();
									} else if (resCode.equals("910")){
										Toast.makeText(ForgetPwdActivity.this,"验证码不正确", Toast.LENGTH_SHORT).show();
									} else if (resCode.equals("912")){
										Toast.makeText(ForgetPwdActivity.this,"验证码失效", Toast.LENGTH_SHORT).show();
									}else if (resCode.equals("878")){
										Toast.makeText(ForgetPwdActivity.this,"两次输入密码不一致", Toast.LENGTH_SHORT).show();
									} else {
										// If entry lacks respMsg, getString throws and the catch
										// shows the generic error toast instead.
										String respMsg = entryObj.getString("respMsg");
										Toast.makeText(ForgetPwdActivity.this,respMsg, Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(ForgetPwdActivity.this, "出现异常", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}.execute();
 				}
			}
		}
	};
}
