/*
 * Shows the workers of one pay record, each with an editable amount and a check box, and sends the
 * checked ones to the server. onCreate builds the title bar and views before initData, because
 * initData overwrites the title and the submit label set there. loadData fills the shared list,
 * which the adapter reads and the listeners write to, then checks every row. Submitting runs
 * checkData, which fills payDetailIds and workerIds from the checked rows, and then a background
 * post that reads them. The intent extra payConfirm picks the mode: with "06" a certificate upload
 * starts at once and the submit waits for it, while "04" opens the receipt screen on success.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.PayBillWaitFromPutSalWorkerListActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//职工工资明细列表
public class SalaryDetailWorkersActivity extends BaseActivity implements
		View.OnClickListener {
	private CheckBox cbAll;
	private TextView tv_totalmoney;
	private TextView tv_submit;
	private PullToRefreshListView listview;

	/**
	 * Rows shown and edited on screen; the adapter holds this same object, so it must be cleared
	 * and refilled in place, never replaced.
	 */
	private List<WagesPutByAttWorData> list = new ArrayList<WagesPutByAttWorData>();

	private MyAdapter adapter;

	private String payId;
	private String payConfirm;// 付款状态
	private String certificateURL;
	private String addPhotosList="";
	private Thread uploadThread;
	/**
	 * Filled by checkData just before each submit and read by the submit's background task; entry
	 * i of each list comes from the same checked row.
	 */
	private List<String> payDetailIds;
	private List<String> workerIds;

	private List<WagesPutByAttWorData> listUpData;
	private String payType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_salarydetail_workers);

		buildTitleBar();
		initView();
		initData();
		loadData();// 刷新数据

	}

	/**
	 * Reads the pay record id, mode and pay type from the starting intent; it must run after
	 * initView, since it sets tv_submit's text.
	 */
	private void initData() {
		Intent mIntent = getIntent();
		payId = mIntent.getStringExtra("payId");
		payConfirm = mIntent.getStringExtra("payConfirm");
		payType = mIntent.getStringExtra("payType");
		// Mode "06" also reads certificateURL and starts the upload now, so it can run while the
		// user picks workers.
		if ("06".equals(payConfirm)) {
			TextView centerView = (TextView) findViewById(R.id.center_view);
			centerView.setText("选择凭证对应的工友");
			tv_submit.setText("完成上传");
			certificateURL = mIntent.getStringExtra("certificateURL");
			
			// The upload is a blocking network call, so it runs on a separate thread; its result
			// reaches the submit request only through addPhotosList, read once the thread has ended.
			uploadThread = new Thread(new Runnable() {
				@Override
				public void run() {
					uploadImageToYun(certificateURL);
				}
			});
			uploadThread.start();
		} else if ("04".equals(payConfirm)) {
			tv_submit.setText("生成电子收条");
		}
	}
	//上传图片到云端
	public void uploadImageToYun(String certifi) {
		Map<String, String> fileName = new HashMap<String, String>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", 10013 + "");
		fileName.put("photo", certifi);
		try {
			String ss = WebUtil
					.doJsonPostWithImage(this,"common/attachment/subcontractor/uploadPhotoSingle/v2",map, fileName);
			// An answer that isn't 200 comes back as null: it fails as an unreadable answer does.
			JSONObject jsonobject = new JSONObject(ss == null ? "" : ss);
			JSONObject entry = jsonobject.getJSONObject("entry");
			// addPhotosList is sent as "certificate" on submit. If the upload or parsing fails, it
			// keeps its previous value, which starts as "": the user is told, and the submit stops.
			addPhotosList = entry.getString("result");
		} catch (IOException e) {
			e.printStackTrace();
			showUploadFailed();
		} catch (JSONException e) {
			e.printStackTrace();
			showUploadFailed();
		}
	}

	/**
	 * Called from the upload thread, so the toast is posted to the UI thread.
	 */
	private void showUploadFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToastMsgShort("图片上传失败");
			}
		});
	}
	// 顶部标题
	private void buildTitleBar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("选择工友");

		View rightView = findViewById(R.id.right_view);
		rightView.setVisibility(View.GONE);

	}

	/**
	 * Dispatches on the view id: the rule link opens the rule screen with all of this screen's
	 * intent extras copied over, and the submit button starts the submit.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.tv_rule:
			startActivity(new Intent(this, AddWagesAttendRuleActivity.class).putExtras(getIntent()));
			break;
		case R.id.tv_submit:
			upDataPayBillNet();
            break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void initView() {
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        // Attached while the list is still empty; the listener returns early until loadData has
        // filled it.
        cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_totalmoney = (TextView) findViewById(R.id.tv_totalmoney);
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        adapter = new MyAdapter(list);
        listview.setAdapter(adapter);

        // Only a pull down from the top is allowed, and it reloads the whole list from the server.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

    // 控制全选对所有子条目的逻辑
    private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {

            // With no rows there is nothing to mark, and the total label keeps its old text.
            if (list == null || list.size() == 0) {
                return;
            }
            int count = list.size();
            // Every row takes the box's new state, so unchecking it clears all rows and the total
            // falls to zero.
            for (int i = 0; i < count; i++) {
                list.get(i).setCheck(isChecked);
                adapter.notifyDataSetChanged();
            }

            // The total is summed again from scratch over checked rows, skipping rows whose amount
            // is empty. For example, checked "300" and "150.5" with an unchecked "200" give 450.5,
            // which is then formatted and given the "元" suffix.
            double allMoney = 0.00;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (!"".equals(list.get(i).getLiveMoney()) && list.get(i).isCheck) {
                    allMoney += Double.parseDouble(list.get(i).getLiveMoney());
                }
            }

            tv_totalmoney.setText(NumberUtils.formatNoPoint(allMoney) + "元");
        }
    };

    /**
     * Collects the ids of the checked rows into fresh lists on each call, so ids from an earlier
     * submit never remain; returns false after a toast when nothing is checked.
     */
    private boolean checkData() {
        payDetailIds = new ArrayList<>();
        workerIds = new ArrayList<>();

        for (int i = 0, all = list.size(); i < all; i++) {
            WagesPutByAttWorData bean = list.get(i);
            if (bean.isCheck()) {
                payDetailIds.add(bean.getPayDetailId());
                workerIds.add(bean.getWorkerId());
            }
        }
        // Both lists grow together, so either one being empty means no row is checked, and no
        // request is sent.
        if (payDetailIds.size() == 0 || workerIds.size() == 0) {
            Toast.makeText(this, "请选择工人", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    // 刷新工友列表网络请求
    private void loadData() {
        // doInBackground runs off the UI thread; onPreExecute and onPostExecute run on it, so only
        // they touch views and the list.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(SalaryDetailWorkersActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                Map<String, String> map = new HashMap<String, String>();

                try {
                    // payId comes from the starting intent and is the only parameter of this
                    // query.
                    map.put("payId", payId);
                    return WebUtil.doPost(
                            "payoff/queryUnUploadCertificateWorker", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A screen rotated or closed meanwhile has lost its windows, the dialog's with them.
                if (!isDestroyed()) {
                    mDialog.dismiss();
                }
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        int respCode = getRespCode(jsonobject);
                        // entry is read before the code is checked, so an answer without it throws
                        // here; the exception is only logged, and the current rows stay as they
                        // were.
                        JSONObject entry = jsonobject.getJSONObject("entry");
                        if (respCode == 1) {

                            // The list is cleared only on success, so a failed reload keeps the
                            // rows already shown.
                            list.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            WagesPutByAttWorData bean;
                            JSONObject jsonObject;
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                bean = new WagesPutByAttWorData();
                                bean.setWorkerName(JsonUtils.getJsonValue(jsonObject, "name", null));
                                bean.setWorkerId(JsonUtils.getJsonValue(jsonObject, "workerId", null));
                                // A worker without "money" gets "0" rather than null, so the
                                // totals and the amount field can parse it.
                                bean.setLiveMoney(JsonUtils.getJsonValue(jsonObject, "money", "0"));
                                bean.setPayDetailId(JsonUtils.getJsonValue(jsonObject, "payDetailId", null));
                                bean.setPayId(JsonUtils.getJsonValue(jsonObject, "payId", null));
                                // Rows start unchecked; myCheckedChangeListener, run below, marks
                                // the rows checked and sums the total.
                                bean.setCheck(false);
                                list.add(bean);
                            }
                            // setChecked runs myCheckedChangeListener only when the box changes, so
                            // on a refresh with the box already checked it is run directly. list
                            // must already be filled at this point.
                            cbAll.setChecked(true);
                            myCheckedChangeListener.onCheckedChanged(cbAll, true);
                            adapter.notifyDataSetChanged();
                        } else if (respCode == 2216) {
                            showToastMsgShort(entry.getString("respMsg"));
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, errors included, so the pull-to-refresh indicator always
                // stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    // 生成电子收条网络请求
    private void upDataPayBillNet() {
        // checkData runs on the UI thread before the task starts, so the id lists are complete
        // before the background post reads them.
        if (checkData()) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    mDialog = new MyLoadingDialog(SalaryDetailWorkersActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();
                    // The button stays unclickable until onPostExecute, so a second tap cannot
                    // start a second submit while one runs.
                    tv_submit.setClickable(false);
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Values are Objects because the two id lists are sent as lists inside the
                    // JSON body.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("payId", payId);
                    map.put("payConfirm", payConfirm);
                    map.put("payDetailIdList", payDetailIds);
                    map.put("workerIdList", workerIds);
                    map.put("payType", payType);
                    // A submit tapped while the certificate still uploads waits for it.
                    if (uploadThread != null) {
                        try {
                            uploadThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A certificate that failed to upload is not sent as none: the submit stops as on a
                    // network error.
                    if (uploadThread != null && "".equals(addPhotosList)) {
                        return null;
                    }
                    // Without an upload thread, as in mode "04", addPhotosList is still its
                    // starting "" and is sent as such.
                    map.put("certificate", addPhotosList);
                    return WebOkHttpApi.doPostJson("payoff/subcontractor/uploadPayCertificate/v2",
                            map);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Re-enabled on every outcome, so the user can retry after an error.
                    tv_submit.setClickable(true);
                    if (!isDestroyed()) {
                        mDialog.dismiss();
                    }
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            int respCode = getRespCode(jsonobject);
                            JSONObject entry = jsonobject
                                    .getJSONObject("entry");
                            // Code 1 means success: mode "06" only closes this screen, while mode
                            // "04" opens the receipt list.
                            if (respCode == 1) {
                                if ("06".equals(payConfirm)) {// 状态为上传付款凭证
                                	showToastMsgShort("上传付款凭证成功");
                                	finish();
                                } else if ("04".equals(payConfirm)) {
                                	Intent intent = new Intent(SalaryDetailWorkersActivity.this, PayBillWaitFromPutSalWorkerListActivity.class);
                                	intent.putExtra("payId", payId);
                                	// The selected payDetailIds go as a Gson JSON array, for
                                	// example ["a","b"] for two checked rows.
                                	intent.putExtra("json", new Gson().toJson(payDetailIds));
                                	startActivity(intent);
                                    finish();
								}
                            } else if (respCode == 2217) {
                                showToastMsgShort(entry.getString("respMsg"));
                                finish();
                            } else if (respCode == 2218) {
                                showToastMsgShort(entry.getString("respMsg"));
                            } else if (respCode == 2219) {
                                showToastMsgShort(entry.getString("respMsg"));
                            } else {
                                showToastMsgShort(entry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Finishes each of the four activities whose static Instance field is set; a null Instance is
     * skipped.
     */
    private void finishOtherActivity() {

        if (AddWagesChoiceProListActivity.Instance != null) {
            AddWagesChoiceProListActivity.Instance.finish();
        }

        if (AddWagesPutTypeActivity.Instance != null) {
            AddWagesPutTypeActivity.Instance.finish();
        }

        if (AddWagesAccountTypeActivity.Instance != null) {
            AddWagesAccountTypeActivity.Instance.finish();
        }

        if (AddWagesAccountTypeGDActivity.Instance != null) {
            AddWagesAccountTypeGDActivity.Instance.finish();
        }
    }


	/**
	 * Binds each row to one entry of the activity's list; row position is the index into that list
	 * and also the item id.
	 */
	class MyAdapter extends BaseAdapter {

		private List<WagesPutByAttWorData> list;

		public MyAdapter(List<WagesPutByAttWorData> list) {
			super();
			// Keeps the activity's own list object rather than a copy, so rows loaded by loadData
			// appear after notifyDataSetChanged.
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles row views through ViewHolder: each new view gets its own pair of listeners
		 * once, and later binds only point them at another position.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup arg2) {

			WagesPutByAttWorData data = (WagesPutByAttWorData) getItem(position);

			ViewHolder holder;

			if (view == null) {
				view = View.inflate(SalaryDetailWorkersActivity.this,R.layout.list_salarydetailworker_item, null);
				holder = new ViewHolder();
				holder.tvWorkerName = (TextView) view.findViewById(R.id.tv_workername);
				holder.tvPay = (EditText) view.findViewById(R.id.tv_pay);
				holder.cBox = (CheckBox) view.findViewById(R.id.cb_item);
				holder.myOnCheckChangeListener = new MyOnCheckChangeListener();
				holder.myTextWatcherListener = new MyTextWatcherChangeListener();
				holder.tvPay.addTextChangedListener(holder.myTextWatcherListener);
				holder.cBox.setOnCheckedChangeListener(holder.myOnCheckChangeListener);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Positions must be updated before setText and setChecked below, because those calls
			// fire this view's listeners, which would otherwise write into the row the recycled
			// view showed before.
			holder.updataCheckPositon(position);
			holder.updataTextWatcherPositon(position);

			holder.tvWorkerName.setText(data.getWorkerName()); // 姓名
			// setText also fires the text watcher, which stores the shown text back into this
			// row's amount.
			holder.tvPay.setText(NumberUtils.formatNoPoint(data.getLiveMoney())); // 钱
			// setChecked fires the row listener only when the box's state changes, and that
			// listener then recomputes the total.
			holder.cBox.setChecked(data.isCheck()); // 是否选中
			return view;
		}

		/**
		 * Holds a row's views and its two listeners, stored as the view's tag so a recycled view
		 * is found again without new lookups.
		 */
		class ViewHolder {
			public TextView tvWorkerName;
            public TextView tvAttendDays;
            public EditText tvPay;
            MyTextWatcherChangeListener myTextWatcherListener;
            MyOnCheckChangeListener myOnCheckChangeListener;
            public CheckBox cBox;

            public void updataTextWatcherPositon(int position) {
                myTextWatcherListener.updataTextWatcherPositon(position);
            }

            public void updataCheckPositon(int position) {
                myOnCheckChangeListener.updataCheckPositon(position);
            }
        }

        // 控制子条目的逻辑
        class MyOnCheckChangeListener implements
                CompoundButton.OnCheckedChangeListener {
            /**
             * Index of the row this box now stands for; reset on every bind.
             */
            public int position;

            public void updataCheckPositon(int position) {

                this.position = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Stores the new state in the row, then sums all checked rows again by the same
                // rule as select-all. The select-all box itself is not changed here, even when
                // every row ends up checked or unchecked.
                list.get(position).setCheck(isChecked);
                double allsmoney = 0.00;

                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (!"".equals(list.get(i).getLiveMoney()) && list.get(i).isCheck) {
                        allsmoney += Double.parseDouble(list.get(i)
                                .getLiveMoney());
                    }
                }
                tv_totalmoney.setText(NumberUtils.formatNoPoint(allsmoney) + "元");

            }
        }

        class MyTextWatcherChangeListener implements TextWatcher {
            /**
             * Index of the row this amount field now stands for; reset on every bind.
             */
            public int position;

            public void updataTextWatcherPositon(int position) {

                this.position = position;
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence inputStr, int arg1,
                                      int arg2, int arg3) {
                // Null and empty text are handled by the else branch; only non-empty text is tried
                // as a number.
                if (inputStr != null && !"".equals(inputStr.toString())) {

                    // Empty input is stored as "0" rather than "", so the totals treat a cleared
                    // field as zero instead of skipping it; so is text that is no number, such as
                    // a lone ".", which the totals could not parse.
                    try {
                        Double.parseDouble(inputStr.toString());
                        // Text that parses is kept exactly as typed, so "12.50" is stored as
                        // "12.50", not as 12.5.
                        list.get(position).setLiveMoney(inputStr.toString());
                    } catch (NumberFormatException e) {
                        list.get(position).setLiveMoney("0");
                    }
                } else {
                    list.get(position).setLiveMoney("0");
                }
            }
        }
    }

    /**
     * One worker row: ids sent on submit, the display name, the amount kept as text and the check
     * flag, which the totals read as a field.
     */
    class WagesPutByAttWorData {
        private String workerName;
        private String workerId;
        private String attendDays;
        private String projectId;
        private String liveMoney;
        private String payDetailId;
        private String payId;
        /**
         * Rows start unchecked; loadData still sets the flag explicitly before select-all runs.
         */
        private boolean isCheck = false;

        public String getWorkerName() {
            return workerName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getLiveMoney() {
            return liveMoney;
        }

        public void setLiveMoney(String liveMoney) {
            this.liveMoney = liveMoney;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getAttendDays() {
            return attendDays;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public void setAttendDays(String attendDays) {
            this.attendDays = attendDays;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getPayDetailId() {
            return payDetailId;
        }

        public void setPayDetailId(String payDetailId) {
            this.payDetailId = payDetailId;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }
    }

}
