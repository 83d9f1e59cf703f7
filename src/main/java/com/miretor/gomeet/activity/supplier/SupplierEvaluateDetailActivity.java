/*
 * Shows the evaluation details of one sub-project and lets the user submit a star rating for it.
 * onCreate sets up the title bar and views, reads subProjectId from the launching intent, and then
 * loadData posts that id to the server. A reply with response code 1 fills in the project name,
 * sign-in counts, time range, parent and supplier names and the existing rating. Tapping the
 * submit view goes through myclick to commentSupplier, which posts the id with the chosen rating
 * and closes the screen on success. Both requests lock the rating bar and submit view while they
 * run.
 */
package com.miretor.gomeet.activity.supplier;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价详情
 *
 */
public class SupplierEvaluateDetailActivity extends BaseActivity {
	private TextView tv_projectname, tv_signcountallday, tv_signcountperday,
			tv_time, tv_fatherName, tv_sonSubName, tv_submit;
	private RatingBar ratingBar_detai, ratingBar_comment;
	/**
	 * Taken from the intent extra "subProjectId" and sent unchanged in both requests.
	 */
	private String subProjectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_supplier_evaluate_detail);
		buildTitleBar();
		// initView must run before loadData, because onPreExecute immediately dereferences
		// ratingBar_comment and tv_submit.
		initView();
		initData();
		loadData();
	}

	/**
	 * 标题栏初始化
	 */
	private void buildTitleBar() {
		TextView center = (TextView) findViewById(R.id.center_view);
		center.setText("评价详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_projectname = (TextView) findViewById(R.id.tv_projectname);
		tv_signcountallday = (TextView) findViewById(R.id.tv_signcountallday);
		tv_signcountperday = (TextView) findViewById(R.id.tv_signcountperday);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_fatherName = (TextView) findViewById(R.id.tv_fatherName);
		tv_sonSubName = (TextView) findViewById(R.id.tv_sonSubName);
		ratingBar_detai = (RatingBar) findViewById(R.id.ratingBar_detai);
		ratingBar_comment = (RatingBar) findViewById(R.id.ratingBar_comment);

	}

	private void initData() {
		subProjectId = getIntent().getStringExtra("subProjectId");
	}

	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				// While the request runs, the editable rating bar and the submit view ignore taps.
				ratingBar_comment.setClickable(false);
				ratingBar_comment.setEnabled(false);
				tv_submit.setClickable(false);
			};

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("subProjectId", subProjectId);
					String result = WebUtil
							.doPost(
									"subproject/company/comment/queryCommentSupplierListDetail",
									param);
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
				// Controls are re-enabled before any parsing, so they come back even when the
				// result is null or the JSON fails to parse.
				ratingBar_comment.setClickable(true);
				ratingBar_comment.setEnabled(true);
				tv_submit.setClickable(true);
				try {
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
						return;
					}
					JSONObject jsonObject = new JSONObject(result);
					// getJSONObject("entry") throws when the key is absent, and that is caught
					// below; only code 1 fills the views, and any other code leaves them unchanged
					// without a message.
					int resCode = getRespCode(jsonObject);
					JSONObject entryObject = jsonObject.getJSONObject("entry");
					if (resCode == 1) {
						JSONObject resultObject = entryObject
								.getJSONObject("result");
						tv_projectname.setText(JsonUtils.getJsonValue(
								resultObject, "projectName", null));
						// With a value of 12 the label reads "总签到：12人天"; the daily label below is
						// built the same way.
						tv_signcountallday.setText("总签到："
								+ JsonUtils.getJsonValue(resultObject,
										"signcountallday", "0") + "人天");
						tv_signcountperday.setText("日均签到人数："
								+ JsonUtils.getJsonValue(resultObject,
										"signcountperday", "0") + "人");
						// The start and end strings are joined with a hyphen.
						tv_time.setText(JsonUtils.getJsonValue(resultObject,
								"startTimeStr", null)
								+ "-"
								+ JsonUtils.getJsonValue(resultObject,
										"endTimeStr", null));
						// Html.fromHtml renders the trailing tag in #ffb512 while the name and
						// bracketed scope keep the default colour.
						tv_fatherName.setText(Html.fromHtml(JsonUtils
								.getJsonValue(resultObject, "fatherName", null)
								+ "("
								+ JsonUtils.getJsonValue(resultObject,
										"fscope", null)
								+ ")<font color=\"#ffb512\">直属</font>"));
						tv_sonSubName.setText(Html.fromHtml(JsonUtils
								.getJsonValue(resultObject, "sonSubName", null)
								+ "("
								+ JsonUtils.getJsonValue(resultObject,
										"sscope", null)
								+ ")<font color=\"#ffb512\">供应商</font>"));
						// isNull is true for a missing key and for JSON null, and both show zero
						// stars; otherwise the double is cast to float for the RatingBar.
						if (!resultObject.isNull("commentA")) {
							ratingBar_detai.setRating((float) resultObject
									.getDouble("commentA"));
						} else {
							ratingBar_detai.setRating(0);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	public void commentSupplier() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				ratingBar_comment.setClickable(false);
				ratingBar_comment.setEnabled(false);
				tv_submit.setClickable(false);
			};

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("subProjectId", subProjectId);
					// The float rating is concatenated to text, so 3.5 stars is sent as "3.5" and
					// four stars as "4.0".
					param.put("commentA", ratingBar_comment.getRating() + "");
					String result = WebUtil
							.doPost(
									"subproject/company/comment/commentSubProjectV1",
									param);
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
				ratingBar_comment.setClickable(true);
				ratingBar_comment.setEnabled(true);
				tv_submit.setClickable(true);
				try {
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
						return;
					}
					JSONObject jsonObject = new JSONObject(result);
					int resCode = getRespCode(jsonObject);
					JSONObject entryObject = jsonObject.getJSONObject("entry");
					if (resCode == 1) {
						// After the toast the screen finishes; when it was opened from
						// SupplierEvaluateListActivity, that screen's onResume then reloads the
						// list.
						showToastMsgShort("评价成功");
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * Only tv_submit is handled, and clicks from any other id do nothing.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			commentSupplier();
			break;

		}
	}

}
