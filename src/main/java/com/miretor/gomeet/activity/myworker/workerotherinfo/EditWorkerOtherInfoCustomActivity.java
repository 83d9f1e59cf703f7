/*
 * An Android screen that edits one field of a worker's extra record and posts the new value to the
 * server. The caller passes a worker id and an integer position in the Intent, and setAdapterData
 * uses that position to set the title and reveal one kind of input: a list of fixed choices, a
 * text box, a height box or a date label that opens a picker. Tapping a list row saves at once
 * through loadData, while text, height and date entries are saved from the submit button in
 * myclick. loadData sends the field that matches the position on a background task behind a
 * loading dialog, and closes the screen when the reply's respCode is 1.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于修改工人的其他信息中的单个条目
 */
public class EditWorkerOtherInfoCustomActivity extends BaseActivity {

    private TextView titleTextView;// 标题栏文字
    private ListView listView;// 显示选项的list
    private ArrayAdapter<String> adapter;// 显示选项的adapter
    /**
     * Set by the list click listener and read by loadData only for positions backed by a list; for
     * text and date positions it stays empty and is never sent.
     */
    private String adapterItemStr = "";// 记录用户单机的选项的内容
    /**
     * Read from the Intent in initData and always put into the request map; getStringExtra gives
     * null when the caller left the extra out.
     */
    private String workerId = "";// 工人id
    /**
     * Chooses both the input shown by setAdapterData and the request key used by loadData, so the
     * two switch statements must agree. With the default -1, or any value neither switch lists
     * (such as 9), no input is revealed and a save would post only workerId.
     */
    private int position = -1;// 显示修改的条目值
    private LinearLayout lin_edit;// 显示可修改的内容控件
    /**
     * Shared text box for positions 6, 8, 10, 11 and 25; the date and height positions hide it
     * inside lin_edit.
     */
    private EditText tv_value;
    /**
     * Read only for position 26, both in the range check in myclick and in the request.
     */
    private EditText et_height;
    private LinearLayout lin_height;
    /**
     * Date label for positions 12, 16 and 27; its text is filled only by showDatePicker, and
     * loadData posts that text.
     */
    private TextView tv_showdatepic;


    /**
     * The order matters: initView must bind the views before setListViewListener uses listView,
     * and buildTitleBar must bind the title before initData runs setAdapterData, which writes the
     * title and changes view visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workerotherinfocustom_update);
        buildTitleBar();
        initView();
        setListViewListener();
        initData();
    }

    /**
     * 构建标题栏
     */
    private void buildTitleBar() {
        titleTextView = (TextView) findViewById(R.id.center_view);
        // The title stays blank until setAdapterData picks one for the position.
        titleTextView.setText("");
        // INVISIBLE rather than GONE keeps the right slot's space, so the centered title does not
        // shift.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Only binds views; nothing is shown here, and setAdapterData later makes the input for the
     * current position visible.
     */
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_listview);
        lin_edit = (LinearLayout) findViewById(R.id.lin_edit);
        lin_height = (LinearLayout) findViewById(R.id.lin_height);
        et_height = (EditText) findViewById(R.id.et_height);
        tv_value = (EditText) findViewById(R.id.et_value);
        tv_showdatepic = (TextView) findViewById(R.id.tv_showdatepic);
    }

    /**
     * Every list case fills the shared adapter before initData attaches it to listView, so adapter
     * must already exist when this runs. Cases 6, 8, 10, 11 and 25 show lin_edit with the text
     * box. Cases 12, 16 and 27 show lin_edit with the date label and hide the text box. Case 26
     * swaps the text box for lin_height. For example, position 12 leaves the form holding only the
     * tappable date label.
     */
    private void setAdapterData() {
        switch (position) {

            case 4:
                titleTextView.setText("文化程度");
                initEducationAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 5:
                titleTextView.setText("户籍区划");
                initRegionalizationHouseholdRegistrationAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 6:
                titleTextView.setText("户籍地址");
                tv_value.setHint("请输入地址");
                lin_edit.setVisibility(View.VISIBLE);
                break;
            case 7:
                titleTextView.setText("住所类型");
                initHomeTypeAdapter();
                listView.setVisibility(View.VISIBLE);

                break;
            case 8:
                titleTextView.setText("现居住地址");
                tv_value.setHint("请输入地址");
                lin_edit.setVisibility(View.VISIBLE);
                break;

            case 10:
                titleTextView.setText("紧急联系人姓名");
                tv_value.setHint("请输入紧急联系人姓名");
                // setFilters replaces any filters the layout gave this box and caps input at 18
                // characters; only position 10 does this, because each screen handles a single
                // position.
                tv_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                lin_edit.setVisibility(View.VISIBLE);
                break;
            case 11:
                titleTextView.setText("紧急联系人方式");
                tv_value.setHint("请输入紧急联系人方式");
                lin_edit.setVisibility(View.VISIBLE);
                break;
            case 12:
                titleTextView.setText("开始工作日期");
                // For the date cases the label is the only visible entry in lin_edit, because the
                // text box is set to GONE right after.
                lin_edit.setVisibility(View.VISIBLE);
                tv_showdatepic.setVisibility(View.VISIBLE);
                tv_showdatepic.setHint("开始工作日期");
                tv_value.setVisibility(View.GONE);

                break;
            case 13:
                titleTextView.setText("从事职业");
                initOccupationAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 14:
                titleTextView.setText("居住事由");
                initLiveReasonAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 15:
                titleTextView.setText("是否有外地居");
                initIsOutLiveAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 16:
                titleTextView.setText("流入日期");
                lin_edit.setVisibility(View.VISIBLE);
                tv_showdatepic.setVisibility(View.VISIBLE);
                tv_value.setVisibility(View.GONE);
                break;
            case 17:
                titleTextView.setText("原户口类型");
                initOldRegistryTypeAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 18:
                titleTextView.setText("拟居住时间");
                initPlantTimeAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 19:
                titleTextView.setText("居住方式");
                initLiveTypeAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 20:
                titleTextView.setText("流动区域");
                initFlowAreaAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 21:
                titleTextView.setText("所属责任区域");
                initAuxiliaryAreaAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 22:
                titleTextView.setText("社区干部");
                initCadreAreaAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 23:
                titleTextView.setText("户口所在地类型");
                initRegistryNowAreaTypeAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 24:
                titleTextView.setText("居住性质");
                initRegistryPropertyAdapter();
                listView.setVisibility(View.VISIBLE);
                break;
            case 25:
                // 地址描述
                titleTextView.setText("地址描述");
                tv_value.setHint("请输入地址");
                lin_edit.setVisibility(View.VISIBLE);
                break;
            case 26:
                // 身高
                titleTextView.setText("身高");
                tv_value.setHint("请输入地址");
                lin_edit.setVisibility(View.VISIBLE);
                tv_value.setVisibility(View.GONE);
                // The height box is shown in place of the text box; myclick and loadData read
                // et_height for this position.
                lin_height.setVisibility(View.VISIBLE);
                break;
            case 27:
                // 加入公会时间
                titleTextView.setText("加入公会时间");
                lin_edit.setVisibility(View.VISIBLE);
                tv_showdatepic.setHint("加入公会时间");
                tv_showdatepic.setVisibility(View.VISIBLE);
                tv_value.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each helper below only appends rows to the shared adapter, in the order written. The text of
     * the tapped row is exactly what loadData sends, so changing a label here changes the stored
     * value.
     */
    private void initIsOutLiveAdapter() {
        adapter.add("是");
        adapter.add("否");
    }

    /**
     * Filled for position 5; the chosen name is posted as regionalizationHouseholdRegistration.
     */
    private void initRegionalizationHouseholdRegistrationAdapter() {
        adapter.add("北京市");
        adapter.add("天津市");
        adapter.add("上海市");
        adapter.add("重庆市");
        adapter.add("河北省");
        adapter.add("山西省");
        adapter.add("辽宁省");
        adapter.add("吉林省");
        adapter.add("黑龙江省");
        adapter.add("江苏省");
        adapter.add("浙江省");
        adapter.add("安徽省");
        adapter.add("福建省");
        adapter.add("江西省");
        adapter.add("山东省");
        adapter.add("河南省");
        adapter.add("湖北省");
        adapter.add("湖南省");
        adapter.add("广东省");
        adapter.add("海南省");
        adapter.add("四川省");
        adapter.add("贵州省");
        adapter.add("云南省");
        adapter.add("陕西省");
        adapter.add("甘肃省");
        adapter.add("青海省");
        adapter.add("台湾省");
        adapter.add("内蒙古自治区");
        adapter.add("广西壮族自治区");
        adapter.add("西藏自治区");
        adapter.add("宁夏回族自治区");
        adapter.add("新疆维吾尔自治区");
        adapter.add("香港特别行政区");
        adapter.add("澳门特别行政区");
    }

    /**
     * Filled for position 4; the chosen label is posted as education.
     */
    private void initEducationAdapter() {
        adapter.add("博士");
        adapter.add("硕士");
        adapter.add("研究生");
        adapter.add("研究生毕业");
        adapter.add("研究生肄业");
        adapter.add("大学本科");
        adapter.add("大学毕业");
        adapter.add("大专");
        adapter.add("专科毕业");
        adapter.add("相当专科毕业");
        adapter.add("专科肄业");
        adapter.add("中专中技");
        adapter.add("中专毕业");
        adapter.add("中技毕业");
        adapter.add("相当中专或中技毕业");
        adapter.add("中专或中技肄业");
        adapter.add("技工");
        adapter.add("技工学校毕业");
        adapter.add("技工学校肄业");
        adapter.add("高中");
        adapter.add("高中毕业");
        adapter.add("职业高中毕业");
        adapter.add("农业高中毕业");
        adapter.add("相当高中毕业");
        adapter.add("高中肄业");
        adapter.add("初中");
        adapter.add("初中毕业");
        adapter.add("职业初中毕业");
        adapter.add("农业初中毕业");
        adapter.add("相当初中毕业");
        adapter.add("初中肄业");
        adapter.add("小学");
        adapter.add("小学毕业");
        adapter.add("相当小学毕业");
        adapter.add("小学肄业");
        adapter.add("文盲");
        adapter.add("学龄前儿童");
    }

    /**
     * Filled for position 13; posted as occupation.
     */
    private void initOccupationAdapter() {
        adapter.add("季节农工");
        adapter.add("建筑工人");
        adapter.add("承包土地");
        adapter.add("计算机（IT）业");
        adapter.add("销售业");
        adapter.add("市场营销/公关部");
        adapter.add("客户服务类");
        adapter.add("经营/管理类");
        adapter.add("财务/审计类");
        adapter.add("公司文职类");
        adapter.add("行政/人事类");
        adapter.add("工业/工厂类");
        adapter.add("电子通讯/电气（器）类");
        adapter.add("机械（电）/仪表类");
        adapter.add("金融/保险/证券类");
        adapter.add("房地产建筑/施工类");
        adapter.add("广告（装潢、包装）设计类");
        adapter.add("文体/教育/培训类");
        adapter.add("卫生医疗/美容保健类");
        adapter.add("化工/制药类");
        adapter.add("能源动力类");
        adapter.add("宾馆饭店/餐饮旅游类");
        adapter.add("商店零售服务类");
        adapter.add("技工/普工类");
        adapter.add("轻工类");
        adapter.add("后勤保障类");
        adapter.add("翻译类");
        adapter.add("物流/贸易类");
        adapter.add("咨询/顾问类");
        adapter.add("法律专业人员类");
        adapter.add("影视/摄影专业类");
        adapter.add("编辑/发行类");
        adapter.add("其他类");
    }

    private void initLiveReasonAdapter() {
        adapter.add("务工");
        adapter.add("务农");
        adapter.add("经商");
        adapter.add("服务");
        adapter.add("因公出差");
        adapter.add("借读培训");
        adapter.add("治病疗养");
        adapter.add("保姆");
        adapter.add("投靠亲友");
        adapter.add("探亲访友");
        adapter.add("旅游观光");
        adapter.add("其他");
    }

    /**
     * Filled for position 7; posted as homeType.
     */
    private void initHomeTypeAdapter() {
        adapter.add("暂住处所不详");
        adapter.add("旅店");
        adapter.add("居民家中");
        adapter.add("单位内部");
        adapter.add("工地现场");
        adapter.add("租赁房屋");
        adapter.add("租住保障型住房");
        adapter.add("集体公寓");
        adapter.add("医院");
        adapter.add("学校");
        adapter.add("培训机构");
        adapter.add("救助站");
        adapter.add("自购房");
        adapter.add("购买保障型住房");
        adapter.add("楼宇小区");
        adapter.add("机关");
        adapter.add("团体");
        adapter.add("企事业单位内部");
        adapter.add("宗教场所");
        adapter.add("外地常驻机构");
        adapter.add("自建房屋");
        adapter.add("购买房屋");
        adapter.add("流动性施工单位");
        adapter.add("临时工棚");
        adapter.add("水上船舶");
        adapter.add("车站码头");
        adapter.add("个体摊点");
        adapter.add("收容所");
        adapter.add("遣送站");
        adapter.add("其他");
    }

    /**
     * Filled for position 17; posted as oldRegistryType.
     */
    private void initOldRegistryTypeAdapter() {

        adapter.add("非农业家庭户口");
        adapter.add("农业家庭户口");
        adapter.add("其他户口");
        adapter.add("未落常住户口");
        adapter.add("非农业集体户口");
        adapter.add("农业集体户口");
        adapter.add("自理口粮户口");
        adapter.add("寄住户口");
        adapter.add("暂住户口");
        adapter.add("地方城镇居民户口（省公安听制定）");
    }

    private void initPlantTimeAdapter() {
        adapter.add("小于30日");
        adapter.add("三个月至半年");
        adapter.add("半年至一年");
        adapter.add("一年以上");
    }

    private void initLiveTypeAdapter() {
        adapter.add("单身租住");
        adapter.add("家庭租住");
        adapter.add("合伙租住");
        adapter.add("集体租住");
        adapter.add("旅馆式租住");
        adapter.add("其他租住");
    }

    private void initFlowAreaAdapter() {
        adapter.add("乡镇内");
        adapter.add("乡镇内本派出所");
        adapter.add("乡镇内跨派出所");
        adapter.add("区县内");
        adapter.add("区县内本派出所");
        adapter.add("区县内跨派出所");
        adapter.add("地市内");
        adapter.add("省内");
        adapter.add("跨省");
        adapter.add("港澳台");
        adapter.add("国外");
    }

    private void initAuxiliaryAreaAdapter() {
        adapter.add("若羌县依吞布拉克派出所");
        adapter.add("其他");
    }

    /**
     * Filled for position 22; the chosen row is posted as cadreArea.
     */
    private void initCadreAreaAdapter() {
        adapter.add("王一");
        adapter.add("赵二");
        adapter.add("钱三");
        adapter.add("孙四");
        adapter.add("周五");
        adapter.add("吴六");
        adapter.add("郑七");
        adapter.add("冯八");
        adapter.add("其他");
    }

    private void initRegistryNowAreaTypeAdapter() {
        adapter.add("城区");
        adapter.add("市辖区");
        adapter.add("县辖区");
        adapter.add("乡村");
        adapter.add("其他");
    }

    private void initRegistryPropertyAdapter() {
        adapter.add("城镇");
        adapter.add("乡村");
    }

    /**
     * A tap both records the row and starts the save, so list positions never go through the
     * submit button; each tap starts its own request.
     */
    private void setListViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long arg3) {
                // The list has no header rows, so the click index maps straight to the adapter
                // index.
                adapterItemStr = adapter.getItem(postion);
                loadData();
            }

        });
    }

    /**
     * The adapter must be created before setAdapterData, which adds rows to it, and attached to
     * listView only after it has been filled.
     */
    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        position = getIntent().getIntExtra("position", -1);
        adapter = new ArrayAdapter<>(this, R.layout.list_text_item_defualt);
        setAdapterData();
        listView.setAdapter(adapter);
    }

    /**
     * Each call makes a new AsyncTask. The loading dialog is created and shown on the UI thread in
     * onPreExecute and dismissed in onPostExecute, so it stays up for the whole request.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(EditWorkerOtherInfoCustomActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The map holds workerId plus at most one field chosen by position. For example,
                // position 13 after tapping the row 建筑工人 sends workerId and occupation=建筑工人.
                Map<String, String> nvps = new HashMap<>();
                nvps.put("workerId", workerId);
                switch (position) {
                    case 19:
                        // Each case first records an analytics event with an id and a label, then
                        // stores the value. The event id does not always match the request key;
                        // position 6 logs hujidizhi but posts registryAddress.
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "liveType", "居住方式");
                        nvps.put("liveType", adapterItemStr);
                        break;
                    case 13:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "occupation", "从事职业");
                        nvps.put("occupation", adapterItemStr);
                        break;
                    case 8:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "liveAddress", "居住地址");
                        // Values typed into a box are trimmed before sending, while list values
                        // are sent exactly as shown in the row.
                        nvps.put("liveAddress", tv_value.getText().toString().trim());
                        break;
                    case 7:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "homeType", "住所类型");
                        nvps.put("homeType", adapterItemStr);
                        break;
                    case 10:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "urgentLinkman", "紧急联系人姓名");
                        nvps.put("urgentLinkman",tv_value.getText().toString().trim());
                        break;
                    case 6:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "hujidizhi", "户籍地址");
                        nvps.put("registryAddress",tv_value.getText().toString().trim());
                        break;
                    case 5:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "regionalizationHouseholdRegistration", "户籍区划");
                        nvps.put("regionalizationHouseholdRegistration", adapterItemStr);
                        break;
                    case 11:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "urgentLinkManPhone", "紧急联系人方式");
                        nvps.put("urgentLinkManPhone", tv_value.getText().toString().trim());
                        break;
                    case 12:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "workDate", "开始工作日期");
                        // The date is sent as whatever string the picker wrote into the label; it
                        // is empty if no date was picked.
                        nvps.put("workDate", tv_showdatepic.getText().toString().trim());
                        break;
                    case 4:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "education", "文化程度");
                        nvps.put("education", adapterItemStr);
                        break;
                    case 14:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "liveReason", "居住事由");
                        nvps.put("liveReason", adapterItemStr);
                        break;
                    case 15:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "isOutLive", "是否有外地居");
                        nvps.put("isOutLive", adapterItemStr);
                        break;
                    case 16:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "liururiqi", "流入日期");
                        nvps.put("influxDate", tv_showdatepic.getText().toString().trim());
                        break;
                    case 17:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "oldRegistryType", "原户口类型");
                        nvps.put("oldRegistryType", adapterItemStr);
                        break;
                    case 18:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "plantTime", "拟居住时间");
                        nvps.put("plantTime", adapterItemStr);
                        break;
                    case 20:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "flowArea", "流动区域");
                        nvps.put("flowArea", adapterItemStr);
                        break;
                    case 21:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "auxiliaryArea", "所属责任区域");
                        nvps.put("auxiliaryArea", adapterItemStr);
                        break;
                    case 22:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "cadreArea", "社区干部");
                        nvps.put("cadreArea", adapterItemStr);
                        break;
                    case 27://加入公会时间
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "joinedTime", "加入工会时间");
                        nvps.put("joinedTime", tv_showdatepic.getText().toString().trim());
                        break;
                    case 23:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "registryNowAreaType", "户口所在地类型");
                        nvps.put("registryNowAreaType", adapterItemStr);
                        break;
                    case 24:
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "registryProperty", "户口性质");
                        nvps.put("registryProperty", adapterItemStr);
                        break;
                    case 25:
                        // 地址描述
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "dizhimiaoshu", "地址描述");
                        nvps.put("areaDescribe", tv_value.getText().toString().trim());
                        break;
                    case 26:
                        // 身高
                        MobclickAgent.onEvent(EditWorkerOtherInfoCustomActivity.this, "high", "身高");
                        // The height is sent as the trimmed text, not as the parsed number that
                        // myclick checked.
                        nvps.put("height", et_height.getText().toString().trim());
                        break;
                }
                try {
                    // Any exception from the post is printed and turned into a null result, which
                    // onPostExecute reports as a network failure.
                    return WebUtil.doPost("worker/updateOtherWorkerInfo", nvps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before the result is checked, so it closes on every
                // outcome.
                mDialog.dismiss();
                if (result == null) {
                    // A null result keeps the screen open so the user can try again.
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before respCode is checked, so a reply without an entry
                        // object ends in the catch below even when respCode is 1: the screen stays
                        // open and a general failure message is shown.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Success closes the screen; any other respCode leaves it open and
                            // shows the server's message.
                            finish();
                        } else {
                            // respCode为非1表示修改失败
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }

            }

        }.execute();
    }

    /**
     * 显示日期选择器对话框
     */
    private void showDatePicker() {
        // The picker's result string goes into the label, and that text is what myclick checks for
        // position 16 and what loadData posts for positions 12, 16 and 27.
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String dateStr) {
                tv_showdatepic.setText(dateStr);
            }
        });
    }

    /**
     * Handles both the date label and the submit button. Before saving, only positions 6, 25, 26
     * and 16 are checked for input; the other text and date positions (8, 10, 11, 12, 27) are
     * posted even when empty.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_showdatepic:
                showDatePicker();
                break;
            case R.id.tv_submit:
                switch (position) {
                    case 6://户籍地址
                    case 25://地址描述
                        // The empty check uses untrimmed text, so input of only spaces passes, and
                        // loadData then trims it and sends an empty string.
                        if (TextUtils.isEmpty(tv_value.getText().toString())) {
                            showToastMsgShort("请填写信息");
                            return;
                        }
                        break;
                    case 26://身高
                        if (TextUtils.isEmpty(et_height.getText().toString())) {
                            showToastMsgShort("请填写信息");
                            return;
                        } else {
                            // The trimmed text goes to Integer.parseInt; text that is not a whole
                            // number makes it throw NumberFormatException, and this method has no
                            // catch around it.
                            int Height = Integer.parseInt(et_height.getText().toString().trim());
                            // Both ends are allowed: 0 and 300 pass, while 301 or a negative value
                            // shows the range message and stops the save.
                            if (Height < 0 || Height > 300) {
                                showToastMsgShort("身高允许范围0-300");
                                return;
                            }
                        }
                        break;
                    case 16: //流入日期
                        if (TextUtils.isEmpty(tv_showdatepic.getText().toString())) {
                            showToastMsgShort("请选择时间");
                            return;
                        }
                        break;

                    default:
                        break;
                }
                // Reached only when the position's checks pass or it has none; loadData then reads
                // the same view that was checked.
                loadData();

                break;
        }
    }

}
