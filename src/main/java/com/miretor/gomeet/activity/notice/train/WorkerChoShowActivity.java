/*
 * Shows the workers chosen for a training notice and lets the user add more by QR scan or face
 * recognition, or delete them, before returning the final list. onCreate loads the intent extras
 * in initData and then, only when the incoming list is empty, starts the scan or face flow named
 * by addWorkerType. Every add path is launched with request code 279 and the current list.
 * onActivityResult replaces the shown rows with the returned list, or closes the screen when that
 * list is empty. Submit returns the adapter's data with
 * RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.view.BottomPopupOption;

import java.io.Serializable;
import java.util.List;

/**
 * @description : 已选择工人子页面
 */
public class WorkerChoShowActivity extends BaseActivity implements LightLiveUtils.LightLiveListener {

  private ListView listView;
  private QuickAdapter<WorkerInfo> mAdapter;
  private List<WorkerInfo> listWorkerdata;

  private String projectId = "";    //项目Id
  /**
   * Compared against AddTrainNoticeActivity.ADD_WORKER_TYPE_SCAN and ADD_WORKER_TYPE_FACE; the
   * default -1 starts neither flow.
   */
  private int addWorkerType = -1;   //0:二维码;2:人脸识别
  /**
   * When false, tv_add goes straight to scanning and skips the chooser popup.
   */
  private boolean isAllowLight = false;  // 是否需要开启活体

  private BottomPopupOption bottomPopupOptionScanWorker; // 开启方法选择

  /**轻型活体utils*/
  private LightLiveUtils lightLiveUtils;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_train_cho_show_workers);
    buildTitlbar();
    // initView must run before initData, because initData builds the adapter onto listView and
    // initView also creates the popup.
    initView();
    initData();
    initListener();
    // Runs after initData so that addWorkerType and listWorkerdata are already loaded.
    switch (addWorkerType) {
      case AddTrainNoticeActivity.ADD_WORKER_TYPE_SCAN: // 扫码
        startScanWorekr();
        break;
      case AddTrainNoticeActivity.ADD_WORKER_TYPE_FACE: // 人脸
        startFaceWorekr();
        break;

      default:
        break;
    }
  }

  /**
   * 构建标题
   */
  private void buildTitlbar() {
    TextView centerTitle = findViewById(R.id.center_view);
    centerTitle.setText("参加培训的工人");
    findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
  }


  /**
   *  初始化底部选择器
   */
  private void initBottomPopupOption() {
    bottomPopupOptionScanWorker =  new BottomPopupOption(WorkerChoShowActivity.this);
    // The popup reports ids 0 and 1 for these two labels, in this order.
    bottomPopupOptionScanWorker.setItemText("扫码添加", "人脸识别");
    bottomPopupOptionScanWorker.setItemClickListener(
        new BottomPopupOption.onPopupWindowItemClickListener() {

          @Override
          public void onItemClick(int id) {
            bottomPopupOptionScanWorker.dismiss();
            switch (id) {
              case 0: // 扫码
                Intent intent = new Intent(WorkerChoShowActivity.this, CaptureActivity.class);
                intent.putExtra(
                    "from_where_activity",
                    CodeContants.INTENT_WORKER_SCAN_NOTICE_TTAIN_ADD);
                intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                intent.putExtra("projectId", projectId);
                // Every add path uses request 279, so onActivityResult handles all of their
                // results the same way.
                startActivityForResult(intent, 279);

                break;
              case 1: // 人脸识别
                // This menu choice opens SilentLivenessActivity directly, while the automatic face
                // start goes through LightLiveUtils.
                Intent intentYYY = new Intent(WorkerChoShowActivity.this, SilentLivenessActivity.class);
                intentYYY.putExtra("from_where_activity",CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER);
                intentYYY.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                intentYYY.putExtra("projectId", projectId);
                startActivityForResult(intentYYY, 279);
                break;

              default:
                break;
            }
          }
        });
  }

  /**
   *  初始化数据
   */
  private void initData() {
    // Created with this activity as its listener, so its callbacks arrive in the onLightLive
    // methods below.
    lightLiveUtils=new LightLiveUtils(this,this);
    Intent intent = getIntent();
    projectId = intent.getStringExtra("projectId");
    isAllowLight = intent.getBooleanExtra("isAllowLight", false);
    addWorkerType = intent.getIntExtra("addWorkerType", -1);
    listWorkerdata = (List<WorkerInfo>) intent.getSerializableExtra("listWorkerdata");
    initAdaper();
  }

  /**
   *  跳转到二维码页面
   */
  private void startScanWorekr() {
    // The automatic start runs only when the screen opens with nothing selected; otherwise the
    // existing list is shown.
    if (listWorkerdata.size() > 0) {
      return;
    }
    Intent intent = new Intent(this, CaptureActivity.class);
    intent.putExtra(
        "from_where_activity",
        CodeContants.INTENT_WORKER_SCAN_NOTICE_TTAIN_ADD);
    intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
    intent.putExtra("projectId", projectId);
    startActivityForResult(intent, 279);
  }


  private void startFaceWorekr() {

    if (listWorkerdata.size() > 0) {
      return;
    }
    // Hands off to LightLiveUtils, which has this activity as its listener.
    lightLiveUtils.startActivity(projectId);
  }

  /**
   *  初始化视图
   */
  private void initView() {
    listView = (ListView) findViewById(R.id.lv_listview);
    initBottomPopupOption();

  }

  /**
   * 按钮点击事件
   */

  public void myclick(View v) {
    switch (v.getId()) {
      case R.id.tv_add: // 新增
        if (isAllowLight) { // 如果允许活体，调用活体去选择方法
          bottomPopupOptionScanWorker.showPopupWindow();
        } else {    // 不允许活体 直接调用二维码扫描
          Intent intent = new Intent(WorkerChoShowActivity.this, CaptureActivity.class);
          intent.putExtra(
              "from_where_activity",
              CodeContants.INTENT_WORKER_SCAN_NOTICE_TTAIN_ADD);
          intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
          intent.putExtra("projectId", projectId);
          startActivityForResult(intent, 279);
        }
        break;
      case R.id.btn_submit: // 确定
        Intent intent = new Intent();
        // Takes the list from the adapter, which reflects deletions and replaceAll updates.
        listWorkerdata = mAdapter.getData();
        intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
        setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent);
        finish();
        break;

      default:
        break;
    }
  }

  /**
   * 初始化适配器
   */
  private void initAdaper() {
    // The guard means the adapter is created and attached only once.
    if (mAdapter == null) {
      mAdapter =
          new QuickAdapter<WorkerInfo>(
              this, R.layout.list_train_cho_worker_show, listWorkerdata) {

            @Override
            protected void convert(BaseAdapterHelper helper, WorkerInfo item) {
              // Row numbers are 1-based positions.
              helper.setText(R.id.tv_workerno, (helper.getPosition() + 1) + "");
              helper.setText(R.id.tv_workername, item.getName());
              helper.setText(R.id.tv_contractorname, item.getSubcontractorName() + "班组");
              helper.setOnClickListener(
                  R.id.tv_del,
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      WorkerChoShowActivity.this.showCustomAlertDialog(
                          "是否确认删除?",
                          "确定",
                          new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                              // The position is read when the dialog is confirmed and removes that
                              // row from the adapter's data.
                              mAdapter.remove(helper.getPosition());
                            }
                          },
                          "取消",
                          null);
                    }
                  });
            }
          };
      listView.setAdapter(mAdapter);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 279
        && resultCode == CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER) {
      // An empty returned list closes this screen without setting a result. Otherwise the returned
      // list replaces the displayed rows.
      listWorkerdata = (List<WorkerInfo>) data.getSerializableExtra("listWorkerdata");
      if (listWorkerdata.size()==0){
        finish();
      }else{
        mAdapter.replaceAll(listWorkerdata);
      }
    }
  }


  @Override
  public void onLightLiveDoNext(boolean needLiveness) {

    // Builds the same extras as the menu's face path plus the liveness flag. LivenessIntentUtils
    // then launches with request 279, so the result lands in onActivityResult.
    Intent intent = new Intent();
    intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER);
    intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
    intent.putExtra("projectId", projectId);
    intent.putExtra("isNeedLivess", needLiveness);
    LivenessIntentUtils.getNeedLivessIntent(this,needLiveness,intent, 279,false);
  }

  /**
   * Intentionally empty callbacks; there is no progress UI for the light liveness check.
   */
  @Override
  public void onLightLivePostExecute() {

  }

  @Override
  public void onLightLivePreExecute() {

  }

  /**
   * 监听器
   */
  private void initListener() {


  }
}
