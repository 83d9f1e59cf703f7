/*
 * Shows a pickable list of dictionary entries (Dist) and either hands the tapped entry to a
 * handler or returns it to the caller. initData reads the extras and, from the CHOICE_LISTENER_KEY
 * string, builds at most one IResultItemChoicedListener. initView builds the adapter, whose row
 * layout depends on the arrow flag and checkedValue. loadData fills listDist from the handler or
 * from a local table named by JSON_KEY, and handlers given iNetLoadDataListener can replace it
 * later. Row types and click handling both index listDist, so it must stay the list last passed to
 * the adapter.
 */
package com.miretor.gomeet.activity.utilsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.impl.CarManagerImpl;
import com.miretor.gomeet.activity.apply.intelligentAI.ChooseIntelligentAIImpl;
import com.miretor.gomeet.activity.myproject.attendmanager.impl.AttendBindEditImpl;
import com.miretor.gomeet.activity.myproject.attendmanager.impl.AttendBindImpl;
import com.miretor.gomeet.activity.myproject.attendmanager.impl.AttendManagerImpl;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompletechoiceType;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.impl.EditGovInfoUploadImpl;
import com.miretor.gomeet.activity.myproject.smartsite.aerialphotography.LoadAerialPhotoUrlImpl;
import com.miretor.gomeet.activity.myproject.smartsite.bim.LoadBIMUrlImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditBloodImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditHasBadMedicalHistoryImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditHasBuyInsuranceImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditIsAdminImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditMarriageImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditPoliticsImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditReplaceImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditSkillLevelImpl;
import com.miretor.gomeet.activity.myworker.editlistener.EditjobTypeGovImpl;
import com.miretor.gomeet.activity.myworker.editlistener.WorkerSkillInfoImpl;
import com.miretor.gomeet.activity.notice.train.AddTrainType;
import com.miretor.gomeet.activity.temporaryperson.impl.AccountManageImpl;
import com.miretor.gomeet.activity.temporaryperson.impl.AddTemporaryPersonManagerImpl;
import com.miretor.gomeet.activity.temporaryperson.impl.AddTemporaryType;
import com.miretor.gomeet.activity.temporaryperson.impl.ChooseEntryTypeImpl;
import com.miretor.gomeet.activity.temporaryperson.impl.TemporaryPersonItemImpl;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils.Dist;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 列表选择的activity
 */
public class ChoiceItemActivity extends BaseActivity {

	/**
	 * Only read when no handler is set or the handler's getData returns null.
	 */
	public static final String JSON_KEY = "JSON_KEY"; // 本地数据表名
	public static final String TITILE_KEY = "TITILE_KEY"; // 标题
	public static final String CHECKED_VALUE_KEY = "CHECKED_VALUE_KEY"; // 需要选中的列表中的某一item
	/**
	 * When true every row uses the arrow layout and checkedValue no longer affects how rows look.
	 */
	public static final String IS_NEED_ARRAW_RIGHT_KEY = "IS_NEED_ARRAW_RIGHT_KEY"; // item只有箭头，不需要选中
	public static final String CHOICE_LISTENER_KEY = "CHOICE_LISTENER_KEY"; // 决定使用哪个IResultItemChoicedListener实现类处理选择
	public static final String DATA_KEY = "DATA_KEY";
	/**
	 * These three extras are set on the returned Intent only when no handler is set: the tapped
	 * entry's dictValue, dictCode and remark.
	 */
	public static final String RESULT_NAME_KEY = "RESULT_NAME_KEY";
	public static final String RESULT_CODE_KEY = "RESULT_CODE_KEY";
	public static final String RESULT_REMARK_KEY = "RESULT_REMARK_KEY";
	/**
	 * Passed to setResult instead of Activity.RESULT_OK, so callers must compare resultCode
	 * against 52.
	 */
	public static final int RESULT_CODE_OK = 52; // 回传码

	private QuickAdapter<Dist> mAdapter;
	private ListView listView;
	/**
	 * Read by position in getItemViewType and onItemClick, so it must hold the same rows as the
	 * adapter.
	 */
	private List<Dist> listDist;
	private String title;
	/**
	 * Overwritten in initData with the extra, which is null when the caller sends none; it is
	 * matched against both dictCode and dictValue.
	 */
	public String checkedValue = ""; // 选中的值
	private boolean isNeedArrowright = false; // 是否是需要跳转的
	/**
	 * Chosen once in initData; when non-null it supplies data first and takes over tap handling.
	 */
	public IResultItemChoicedListener itemChoicedListenerImpl = null; // IResultItemChoicedListener接口的实现类的对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: initData sets the flags and handler the adapter reads, initView
		// creates mAdapter that loadData fills, and setListener needs listView from initView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choice_item);
		initData();
		buildTitlebar();
		initView();
		setListener();
		loadData();
	}

	/**
	 * Source priority is the handler's getData, then the JSON_KEY table: a null list from the
	 * handler falls through to the table, while a non-null list skips it.
	 */
	private void loadData() {
		if (itemChoicedListenerImpl != null) {
			listDist = itemChoicedListenerImpl.getData(); // 从实现类获取数据
		}
		if (listDist == null) { // 未从实现类获取到数据时，从本地数据读取
			if (TextUtils.isEmpty(getIntent().getStringExtra(JSON_KEY))) { // 如果需要获取本地的数据，但是没有传递具体表名
				// Returns before replaceAll, so the adapter stays empty and the empty view remains
				// visible.
				return; // 退出
			}

			// Only the nation table uses the overload that takes a Context; every other table uses
			// the one without it.
			if (getIntent().getStringExtra(JSON_KEY).equals(LocalParseJsonUtils.PROJECT_NATION_TYPE)) {
				listDist = LocalParseJsonUtils.getInstance().getDistCommon(mContext, getIntent().getStringExtra(JSON_KEY));
			} else {
				listDist = LocalParseJsonUtils.getInstance().getDistCommon(getIntent().getStringExtra(JSON_KEY));
			}

			if (listDist == null) {
				// A table that yields null also leaves the list empty, with a short toast.
				showToastMsgShort("暂无数据");
				return;
			}
		}

		// 添加自定义银行名称，代码为3000
		if (AppUtils.isHuiGongApp(this)) {
			// Only in this app variant and only for the bank table is one extra entry with code
			// 3000 appended; the isEmpty check comes first so equals is never called on a null
			// extra.
			if (!TextUtils.isEmpty(getIntent().getStringExtra(JSON_KEY)) && getIntent().getStringExtra(JSON_KEY).equals(LocalParseJsonUtils.BANK_TYPE)) {
				listDist = LocalParseJsonUtils.getInstance().addDistCommon(listDist, "富民村镇银行", "3000", "", "");
			}
		}

		mAdapter.replaceAll(listDist);
	}

	private void buildTitlebar() {
		((TextView) findViewById(R.id.center_view)).setText(TextUtils.isEmpty(title) ? "选择" : title);
		// INVISIBLE hides the right slot but keeps its space in the layout.
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.lv_listview);
		// Inflated with listView for layout params but not attached; it is added to the list's
		// parent by hand because setEmptyView only toggles the visibility of a view already in the
		// hierarchy.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);

		if (mAdapter == null) {
			// The order of this layout array defines the view types returned by getItemViewType: 0
			// plain, 1 checked, 2 arrow.
			mAdapter = new QuickAdapter<Dist>(this, new int[] { R.layout.list_text_item_defualt, R.layout.list_text_item_defualt_checked, R.layout.list_text_item_defualt_arrowright }) {
				@Override
				protected void convert(BaseAdapterHelper helper, Dist data) {
					TextView view = helper.getView();
					view.setText(data.dictValue);
				}

				@Override
				public int getItemViewType(int position) {
					// 只需要点击跳转时，不根据选中item改变图标
					if (isNeedArrowright) {
						return 2;
					}

					// A null or empty checkedValue marks no row.
					if (TextUtils.isEmpty(checkedValue)) {
						return 0;
					}

					// A row is checked when either its code or its display value equals
					// checkedValue; for example checkedValue "2" marks the row whose dictCode is
					// "2" and also any row whose dictValue is "2".
					if (listDist.get(position).dictCode.equals(checkedValue) || listDist.get(position).dictValue.equals(checkedValue)) {
						return 1;
					} else {
						return 0;
					}
				}
			};
		}
		listView.setAdapter(mAdapter);
	}

	private void initData() {
		Intent i = getIntent();

		title = i.getStringExtra(TITILE_KEY);
		isNeedArrowright = i.getBooleanExtra(IS_NEED_ARRAW_RIGHT_KEY, false); // item右侧显示跳转箭头 >
		// TextUtils.isEmpty in the adapter accepts this null, so no default is needed.
		checkedValue = i.getStringExtra(CHECKED_VALUE_KEY); // 如果未选中则传null

		// The first matching key wins; a missing, empty or unknown key leaves the handler null, so
		// taps return the item to the caller. Each handler pulls the ids it needs from further
		// extras such as workerId or projectId.
		if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE.equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new EditjobTypeGovImpl(this, i.getStringExtra("workerId"));// 添加上跳转监听
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && LocalParseJsonUtils.SKILL_TYPE.equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 技能水平
			itemChoicedListenerImpl = new EditSkillLevelImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "BloodType".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 血型
			itemChoicedListenerImpl = new EditBloodImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "isAdmin".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 是否有管理岗位
			itemChoicedListenerImpl = new EditIsAdminImpl(this, i.getStringExtra("idNumber"), i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "hasBadMedicalHistory".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 是否有不良病史
			itemChoicedListenerImpl = new EditHasBadMedicalHistoryImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "hasBuyInsurance".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 是否购买保险
			itemChoicedListenerImpl = new EditHasBuyInsuranceImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "EditMarriage".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 婚姻情况
			itemChoicedListenerImpl = new EditMarriageImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "EditPolitics".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 政治面貌
			itemChoicedListenerImpl = new EditPoliticsImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "replace".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 班长,技术员选择
			itemChoicedListenerImpl = new EditReplaceImpl(this, i.getStringExtra("workerId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "bim".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			// The bim, AerialPhotography and attendchoiseshiftbind handlers also receive
			// iNetLoadDataListener; it is already non-null because field initializers run at
			// construction, before onCreate.
			itemChoicedListenerImpl = new LoadBIMUrlImpl(this, i.getStringExtra("projectId"), iNetLoadDataListener);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "AerialPhotography".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new LoadAerialPhotoUrlImpl(this, i.getStringExtra("projectId"), iNetLoadDataListener);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && ("govInfoChoice").equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new EditGovInfoUploadImpl(this, i.getStringExtra("projectId"), getIntent().getStringArrayListExtra("joinCityList"), getIntent().getBooleanExtra("hasGuangZhou", false));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && ("attendManager").equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 考勤管理里面选项
			itemChoicedListenerImpl = new AttendManagerImpl(this, i.getStringExtra("projectId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && ("attendManagerBind").equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 考勤管理绑定项目
			itemChoicedListenerImpl = new AttendBindImpl(this, i.getStringExtra("projectId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && ("attendchoiseshiftbind").equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {// 考勤管理绑定更改班次
			itemChoicedListenerImpl = new AttendBindEditImpl(this, i.getStringExtra("projectId"), i.getStringExtra("bindType"), i.getStringExtra("subcontractorId"), i.getStringExtra("workerId"), iNetLoadDataListener);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "workerSkillInfo".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new WorkerSkillInfoImpl(this, i.getStringExtra("workerId"), i.getStringExtra("skill"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "temporaryPersonItem".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new TemporaryPersonItemImpl(this, getIntent().getStringExtra("projectId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "AddTemporaryPersonManagerImpl".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new AddTemporaryPersonManagerImpl(this);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "carManager".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new CarManagerImpl(this);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "addTemporaryType".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new AddTemporaryType(this);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "chooseIntelligentAI".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new ChooseIntelligentAIImpl(this, i.getStringExtra("projectId"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "trainTypeChoose".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new AddTrainType(this, "0");
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "WaitCompletechoiceType".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new WaitCompletechoiceType(this, "1", i.getStringExtra("projectId"), i.getStringExtra("projectName"), i.getStringExtra("idNumber"), i.getStringExtra("workerId"), i.getStringExtra("workerName"));
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "chooseEntryType".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new ChooseEntryTypeImpl(this);
		} else if (!TextUtils.isEmpty(i.getStringExtra(CHOICE_LISTENER_KEY)) && "accountManage".equals(i.getStringExtra(CHOICE_LISTENER_KEY))) {
			itemChoicedListenerImpl = new AccountManageImpl(this);
		}

	}

	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = getIntent();

				// With a handler the activity neither sets a result nor finishes; what happens
				// next is up to the handler.
				if (itemChoicedListenerImpl != null) { // 由实现类处理选中的item

					// The key cannot be null here because every branch in initData that creates a
					// handler required a non-empty key.
					if (intent.getStringExtra(ChoiceItemActivity.CHOICE_LISTENER_KEY).equals("EditMarriage")) {
						// Analytics events are sent only for the marriage and politics pickers,
						// before the handler runs.
						MobclickAgent.onEvent(ChoiceItemActivity.this, "hunyinqingkuang", "婚姻情况");
					} else if (intent.getStringExtra(ChoiceItemActivity.CHOICE_LISTENER_KEY).equals("EditPolitics")) {
						MobclickAgent.onEvent(ChoiceItemActivity.this, "zhengzhimianmao", "政治面貌");
					}

					itemChoicedListenerImpl.doItemChoicedListener(listDist.get(position));
					return;
				}

				// Without a handler the tapped entry goes back to the caller and the screen
				// closes.
				Intent result = new Intent();
				// 直接返回选中的item参数
				result.putExtra(RESULT_NAME_KEY, listDist.get(position).dictValue);
				result.putExtra(RESULT_CODE_KEY, listDist.get(position).dictCode);
				result.putExtra(RESULT_REMARK_KEY, listDist.get(position).remark);
				setResult(RESULT_CODE_OK, result);
				finish();
			}

		});
	}

	/**
	 * Contract for the handlers built in initData; returning null from getData falls back to the
	 * JSON_KEY table in loadData.
	 */
	public interface IResultItemChoicedListener { // item选中监听接口

		public void doItemChoicedListener(Dist item); // 将item传到具体实现类，让其自行处理

		public List<Dist> getData(); // 返回List数据

	}

	/**
	 * Callback through which a handler pushes a fresh list that replaces all rows.
	 */
	public interface INetLoadDataListener { // 网络获取data Listener

		public void netLoadDataListener(List<Dist> organizationList); // 返回的数据

	}

	/**
	 * Created with the instance, so it exists before initData passes it to handlers.
	 */
	public INetLoadDataListener iNetLoadDataListener = new INetLoadDataListener() {

		@Override
		public void netLoadDataListener(List<Dist> organizationList) {
			// listDist is assigned before replaceAll because row types and clicks read listDist by
			// position.
			listDist = organizationList; // 获取数据
			mAdapter.replaceAll(listDist); // 刷新数据
		}
	};

}
