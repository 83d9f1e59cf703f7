/*
 * Shows and edits the signed-in subcontractor's profile screen. On every resume, initData fetches
 * the profile and fills in the name, ID number, email, phone, verification state and photo. For
 * role "3" it also loads module switches into fMap and draws the apply switch from entry "3".
 * myclick routes taps: most open an editing screen, the ID row first asks the server for a chance
 * value and picks a scanType at random, and the switch toggles module "3" and then reloads through
 * initData. Background calls run in AsyncTasks, whose onPostExecute updates the views on the UI
 * thread.
 */
package com.miretor.gomeet.activity.mine;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.userinfo.ModPwActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {

	private TextView tvName;
	private TextView tv_idnot;
	private TextView tvidNumber;
	private TextView tvEmail;
	private TextView tvPhone;
	private TextView tvEmailState;
	private TextView tv_hint_idNum;
	private LinearLayout lin_idNum;
	private RelativeLayout rel_idNum;
	private LinearLayout rel_info_name;
	private ImageView iv_name_right;
	private ImageView iv_photo;
	private TextView tv_idnot_flag;
	private TextView tv_urlUserandSec;
    public LinearLayout showApply;//申请开关
    public ImageView projectOpen;//申请开关
    /**
     * Module switches keyed by type string; each value holds "type" and "status". The switch task
     * in initData replaces this map, and the projectOpen click reads it. That click does nothing
     * while key "3" is absent.
     */
    Map<String, Map<String, String>> fMap = new HashMap<String, Map<String, String>>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound once here, while the data loads in onResume, so changes made on the
		// editing screens show up on return.
		setContentView(R.layout.act_mine_myinfo);

		initView();
		UIComponerUtils.setStatusBarTransparent(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so each return starts a fresh profile request, plus
		// a switch request for role "3".
		initData();
		
	}
		
	/**
	 * Sets the title text and hides the right-hand view of the title bar.
	 */
	private void buildTitleBar() {
		TextView centerTv = (TextView) findViewById(R.id.center_view);
		centerTv.setText("我的资料");
		View rightView = findViewById(R.id.right_view);
		rightView.setVisibility(View.GONE);
	}

	public void myclick(View v) {
		// Dispatches taps by the id of the tapped view.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.lin_user_info_name://姓名
			Intent intentName = new Intent(this, NameEditActivity.class);
			// Passes the displayed name, trimmed, to the editor as extra "mName".
			intentName.putExtra("mName", tvName.getText().toString().trim());
			startActivity(intentName);
			break;
		case R.id.rl_not_idnum://身份证件
		// The ID row fetches a chance value in the background, then opens the scan screen with a
		// scanType chosen against it.
		new AsyncTask<Void, Void, String>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			/**
		 	* 查询扫描方式的概率
		 	*/
			@Override
			protected String doInBackground(Void... params) {
			    try {
			        // Sends an empty parameter map.
			        return WebUtil.doGet("verify/ocr/sanHeOcrChance/v1", new HashMap<String, String>());
			        
			    } catch (NetworkErrorException e) {
			        e.printStackTrace();
			    } catch (IOException e) {
			        e.printStackTrace();
			    }
			    // On a network error it returns null, so onPostExecute keeps the default threshold
			    // of 90.
			    return null;
				}

			/**
		 	* 按概率选择扫描方式并打开扫描页面
		 	*/
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// This stays 90 when the result is empty, the JSON cannot be parsed, or respCode
				// is not 1.
				int allChance = 90;
				
				if(!TextUtils.isEmpty(result)) {
					JSONObject jsonRoot;
					try {
						jsonRoot = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(jsonRoot, mContext);//状态码
						 JSONObject jsonObject = jsonRoot.getJSONObject("entry");
						 jsonObject.getString("respMsg");
					if (respCode == 1) {
						JsonUtils.getIntegerValue(jsonObject, "result", 20 );
						int sensetimeChance = JsonUtils.getIntegerValue(jsonObject, "sensetime", 10 );
						// Example: sensetime 30 gives allChance 70, so n from 71 to 100 (30 of the
						// 100 values) gives scanType 0.
						allChance = 100 - sensetimeChance;
					}
					} catch (JSONException e) {
						// The exception is only logged. Assigning allChance is the last step of
						// the try, so a parse failure leaves it at 90.
						e.printStackTrace();
					}	
				}
				
				//1-100的随机数，小于等于阈值时 scanType 为 1，否则为 0
				int n=new Random().nextInt(100) + 1;
				Intent intent = new Intent(mContext, SensetimeScanIdNumberFrontContraAvaluActivity.class);
				// The comparison includes the threshold, so with allChance 90, n = 1..90 gives
				// scanType 1, which is 90 of the 100 possible values. A sensetime of 0 gives
				// allChance 100, so scanType is always 1.
				if(n <= allChance) {
					intent.putExtra("scanType", 1);
				}else {
					intent.putExtra("scanType", 0);
				}
				startActivity(intent);
			}
}.execute();
		
		
		// The ID case has no break, so control falls into default, which breaks. The task is
		// already running by then.
		default:
			break;
		case R.id.rl_editemail://邮箱
			Intent itemt = new Intent(this, EmailEditActivity.class);
			startActivity(itemt);
			break;
		case R.id.rl_editphone://手机
			Intent intent2 = new Intent(this, PhoneEditStepOneActivity.class);
			// Passes the displayed phone number, trimmed, as extra "mphone".
			intent2.putExtra("mphone", tvPhone.getText().toString().trim());
			startActivity(intent2);
			break;
		case R.id.rl_editwpass://密码
			Intent intent3 = new Intent(this, ModPwActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn_exit:
			exit();
			break;
		case R.id.projectOpen:
			// 申请开关
			if (fMap.get("3") == null) {
				break;
			}
			new AsyncTask<Void, Void, String>() {
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected String doInBackground(Void... params) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("type", "3");
					String status = "0";
					// Sends the opposite of the stored status: "0" is sent as operate "1", and any
					// other value as "0".
					if (fMap.get("3").get("status").equals("0")) {//开启
						status = "1";
					}else {//关闭
						status = "0";
					}
					map.put("operate", status);
					// The request body carries type "3" and the chosen operate value.
					return WebOkHttpApi.doPostJson("module/subcontractor/modifySubcontractorFunc/v1",
							map);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
					} else {
						try {
							JSONObject jsonRoot = new JSONObject(result);
							int respCode = getRespCode(jsonRoot);// 状态码
							JSONObject jsonObject = jsonRoot.getJSONObject("entry");
							if (respCode == 1) {
								// On success the whole screen reloads, which refreshes fMap and
								// the switch image.
								initData();
							} else {
								showToastMsgShort(jsonObject.getString("respMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}.execute();
			break;
		}
	}
	/**
	 * Binds the views, locks the name row until the verification state unlocks it, and builds the
	 * two agreement links.
	 */
	private void initView() {
		tvName = (TextView) findViewById(R.id.activity_natural_name);
		tv_urlUserandSec = (TextView) findViewById(R.id.tv_urlUserandSec);
		tv_idnot = (TextView) findViewById(R.id.activity_natural_idnot);
		tv_idnot_flag = (TextView) findViewById(R.id.tv_idnot_flag);
		tvidNumber = (TextView) findViewById(R.id.activity_natural_id_num);
		tvEmail = (TextView) findViewById(R.id.activity_natural_email);
		tvPhone = (TextView) findViewById(R.id.activity_natural_phone);
		tvEmailState = (TextView) findViewById(R.id.activity_natural_emailstate);
		tv_hint_idNum = (TextView) findViewById(R.id.tv_hint_idnum);
		lin_idNum = (LinearLayout) findViewById(R.id.lin_idnum_backg);
		rel_idNum = (RelativeLayout) findViewById(R.id.rl_mod_idnum);
		rel_info_name = (LinearLayout) findViewById(R.id.lin_user_info_name);
		iv_name_right = (ImageView) findViewById(R.id.iv_name_right);
		iv_photo = (ImageView) findViewById(R.id.iv_face_photo);
		rel_info_name.setClickable(false);
        showApply = (LinearLayout) findViewById(R.id.showApply);
        projectOpen = (ImageView) findViewById(R.id.projectOpen);

        //用户协议和隐私政策点击事件
        String userandSec = "《用户协议》和《用户隐私政策》";
        SpannableString spannableString = new SpannableString(userandSec);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Opens the web view with the URL stored in User under "userAgreementUrl".
				Intent intent = new Intent(mContext,CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY,
                        User.getInstance().getStringValue("userAgreementUrl"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户协议");
                startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Draws the link in blue without the underline that ClickableSpan draws by
				// default.
				ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
				ds.setUnderlineText(false);
			}
		};
        spannableString.setSpan(clickableSpan1,0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Opens the web view with the URL stored in User under "privateAgreementUrl".
				Intent intent = new Intent(mContext,CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY,
                        User.getInstance().getStringValue("privateAgreementUrl"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户隐私政策");
                startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
				ds.setUnderlineText(false);
			}
		};
        spannableString.setSpan(clickableSpan2,7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applies the same blue to the same two ranges that the clickable spans cover.
        spannableString.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext,R.color.text_color_blue)),0,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext,R.color.text_color_blue)),7,15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_urlUserandSec.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tv_urlUserandSec.setMovementMethod(LinkMovementMethod.getInstance());


	}

	/**
	 *是否实名认证,不需要进行扫描操作的视图
	 */
	private void showIsIdNumValiateView() {
		// Verified state: hides the scan background, shows the ID row and hint, and removes the
		// name arrow. Tapping the name row is disabled.
		tv_idnot.setText("身份已验证");
		tv_idnot_flag.setText("不需要扫描");
		lin_idNum.setVisibility(View.GONE);
		rel_idNum.setVisibility(View.VISIBLE);
		tv_hint_idNum.setVisibility(View.VISIBLE);
		iv_name_right.setVisibility(View.GONE);
		rel_info_name.setClickable(false);
	}
	/**
	 *未实名验证，加载布局
	 */
	private void showIsNotIdNumValiateView() {
		// Unverified state: shows the scan background, hides the ID row and hint, and shows the
		// name arrow so the name can be edited.
		tv_idnot.setText("身份未验证");
		tv_idnot_flag.setText("扫描身份证验证");
		lin_idNum.setVisibility(View.VISIBLE);
		rel_idNum.setVisibility(View.GONE);
		tv_hint_idNum.setVisibility(View.GONE);
		iv_name_right.setVisibility(View.VISIBLE);
		rel_info_name.setClickable(true);
	}

	/**
	 *实名验证失败，重新加载布局
	 */
	private void showIdNumValiateFaileView() {
		// Failed state: same visibility and clickability as the unverified view, with only the
		// texts changed.
		tv_idnot.setText("身份验证未通过");
		tv_idnot_flag.setText("重新扫描身份证");
		lin_idNum.setVisibility(View.VISIBLE);
		rel_idNum.setVisibility(View.GONE);
		tv_hint_idNum.setVisibility(View.GONE);
		iv_name_right.setVisibility(View.VISIBLE);
		rel_info_name.setClickable(true);
	}

	/**初始信息
	 */
	private void initData(){
		// Starts two independent requests, the profile and, for role "3", the switches. Their
		// completion order is not fixed.
		new AsyncTask<Void, Void, String>() {
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					// Passes null for the parameter map.
					return WebUtil.doGet("subcontractor/myinfo/querySubcontractorV1", null);
				} catch (NetworkErrorException e) {
					e.printStackTrace();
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonRoot = new JSONObject(result);
						int respCode = getRespCode(jsonRoot);//状态码
						JSONObject jsonObject = jsonRoot.getJSONObject("entry");
						if (respCode == 1) {

							JSONObject jsonUser = jsonObject.getJSONObject("subcontractorInfo");
							// Each field falls back to null when the key is missing.
							tvName.setText(JsonUtils.getJsonValue(jsonUser, "contractName", null));
							tvidNumber.setText(JsonUtils.getJsonValue(jsonUser, "idNumber", null));
							tvEmail.setText(JsonUtils.getJsonValue(jsonUser, "contractEmail", null));
							tvPhone.setText(JsonUtils.getJsonValue(jsonUser, "contractPhone", null));
							// An empty contractEmail shows "not filled". Otherwise companyState
							// "02" hides the label, and any other or null companyState shows "not
							// verified".
							if ("".equals(JsonUtils.getJsonValue(jsonUser, "contractEmail", null))) {
								tvEmailState.setText("邮箱未填写");
								tvEmailState.setVisibility(View.VISIBLE);
							} else if ("02".equals(jsonUser.isNull("companyState") ? "" : jsonUser.getString("companyState"))) {
								tvEmailState.setVisibility(View.GONE);
							}else {
								tvEmailState.setText("邮箱未验证");
								tvEmailState.setVisibility(View.VISIBLE);
							}
							//实名认证状态：01未认证，02已认证，03认证失败
							String vailStatus = JsonUtils.getJsonValue(jsonUser, "vailStatus", null);
							if ("01".equals(vailStatus)){//未实名认证
								showIsNotIdNumValiateView();
							}else if("02".equals(vailStatus)){//实名认证
								showIsIdNumValiateView();
							}else if("03".equals(vailStatus)){//实名认证失败，重新扫描
								showIdNumValiateFaileView();
							}
							String idimage = JsonUtils.getJsonValue(jsonUser, "idimage", null);
							// A missing or empty idimage shows the default portrait. Any other
							// value is loaded as a circular image.
							if(idimage == null || "".equals(idimage)){
								iv_photo.setImageResource(R.drawable.icon_portrait_big_new);
							}else{
								ImageUtils.setViewCircleImage(mContext, idimage + "", iv_photo);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}.execute();

        // Only role "3" sees the apply switch and triggers the switch query.
        if(User.getInstance().getRoleId().equals("3")){
            showApply.setVisibility(View.VISIBLE);
            //企业管理查询当前的开关
            new AsyncTask<Void, Void, String>() {
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected String doInBackground(Void... params) {
                    return WebOkHttpApi.doPostJson("module/subcontractor/querySubcontractorOpenFucn/v1", new HashMap<String, Object>());
                }
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // fMap is replaced by QueryAccountData's map before parsing, even when the
                    // request failed. Entries from this response are then added to that map.
                    fMap = QueryAccountData.getData();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonRoot = new JSONObject(result);
                            int respCode = getRespCode(jsonRoot);// 状态码
                            JSONObject jsonObject = jsonRoot.getJSONObject("entry");
                            if (respCode == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject app = jsonArray.getJSONObject(i);
                                        // Entries with an empty type are skipped. A repeated type
                                        // keeps its last entry, and a missing status defaults to
                                        // "0".
                                        if (!TextUtils.isEmpty(JsonUtils.getJsonValue(app, "type", ""))) {
                                            Map<String,String> mm = new HashMap<String,String>();
                                            mm.put("type" ,JsonUtils.getJsonValue(app, "type", ""));
                                            mm.put("status" ,JsonUtils.getJsonValue(app, "status", "0"));
                                            fMap.put(JsonUtils.getJsonValue(app, "type", ""), mm);
                                        }
                                    }
                                }
                            } else {
                                showToastMsgShort(jsonObject.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Status "0" shows the "on" image, and any other status shows the "off" image.
                    projectOpen.setImageResource(fMap.get("3").get("status").equals("0") ? R.drawable.ios_switch_on : R.drawable.ios_switch_off);
                }
            }.execute();
        }else {
            showApply.setVisibility(View.GONE);
        }
	
	}

	/**
	 * 退出登录
	 */
	private void exit(){
		// 清除工人缓存
		User.getInstance().clearAll(getBaseContext());
		// 清除用户名密码
		new LoginServer2().savePwd(this, "");
		User.getInstance().setLoginType("10002");
		SavedSharedPreferences.getInstance().setLogin(false);
		User.getInstance().setToken("");
		Intent i = new Intent(this, GuideNewActivity.class);
		startActivity(i);
		finish();
	}

	private void exitNet() {
		// Posts a logout with an empty map, and runs exit only when respCode is 1. Any other code
		// shows the server's respMsg.
		new AsyncTask<Void, Void, String>() {
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				String url = "subcontractor/logout";

				Map<String, String> map = new HashMap<String, String>();
				String result;
				try {
					result = WebUtil.doPost(url, map);
					return result;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Returns null on a protocol or IO error, which onPostExecute reports as a network
				// error.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonRoot = new JSONObject(result);
						int respCode = getRespCode(jsonRoot);// 状态码
						JSONObject jsonObject = jsonRoot.getJSONObject("entry");
						if (respCode == 1) {
							exit();
						} else {
							showToastMsgShort(jsonObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}.execute();
	}

}
