/*
 * Reads an identity card over NFC and hands its parsed fields back to the calling activity.
 * onCreate builds the handler, the stop-reading dialog and the reader settings, then initView
 * creates an SRnfcCardReader tied to uiHandler and registers a reader callback. A discovered tag
 * is posted as NFC_START to uiHandler, which checks the tag and starts a JSON read. The reader
 * then reports progress (10001), success (0) or an error code back through the same handler. On
 * success the JSON is mapped into idcardInformationData, the photo is saved as a JPEG, and the
 * activity finishes with result code 22.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.SDCardUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sunrise.api.CommonUtil;
import sunrise.api.ReaderType;
import sunrise.nfc.SRnfcCardReader;

public class AddWorkerByNfcActivity extends BaseActivity {

	/**
	 * Static and reassigned in every onCreate; the NFC callback, the reader, otgRunable and the
	 * repeatRead threads all post here, so UI changes run on the handler's thread.
	 */
	public static Handler uiHandler;
	private Context context;
	private AlertDialog alertDialog;
	public TextView showText;
    NfcAdapter.ReaderCallback nfcCallBack;

	/********************************* 常用静态变量 **********************************/
	// OTG线程标识
	private static final int REGISTER_OTG = 51;
	// NFC线程标识
	private static final int NFC_START = 52;
	// 是否OTG设备
	private boolean isOtg = false;
	// 注册OTG设备监听
	boolean isRegisterOTG = false;
	// 是否NFC接口设备
	private boolean isNFC = false;
	// 是否搜索到NFC接口设备标签
	private int hasTag = 0;

	// 重复读卡，默认是不重复
	private SRnfcCardReader mNFCReaderHelper;
	/**
	 * Set by the dialog's stop button and by error -10104, and cleared by each newly discovered
	 * tag; repeatRead schedules another read only while it is false.
	 */
	private boolean stopReadIDRepeat = false;

	/********************************* OTG线程用 *************************************/

	// 判断连上OTG时，第一次连接时必须为true并可以读卡，下次需判断是否拿走卡之后才能再读卡
	// 否则OTG接口一直有连接通知，会出现卡一直在重复读取的情况
	boolean isCardLeave = true;

	// otg延迟200ms去读卡，避免otg上电当时不稳定读出“第一张卡”
	Runnable otgRunable = new Runnable() {
		@Override
		public void run() {
			Thread.currentThread();
			// 检查并开启OTG读卡功能
			if (CommonUtil.getInstance().getReaderType() == ReaderType.SERIAL_PORT) {
				// With a serial-port reader the runnable keeps rescheduling itself every 200 ms,
				// removing any pending copy first so only one is ever queued.
				isCardLeave = true;
				// 防止拔插的时候，会出现2次通知，导致2次读同一次身份证,取消掉，就延迟200ms在读
				uiHandler.removeCallbacks(otgRunable);
				uiHandler.postDelayed(otgRunable, 200);
			}
		}
	};

	// OTG网口不支持NFC和蓝牙，所以只用到初始化方法就够了，如需改串口名称及波特率可以在本地变更
	private final String mSerialPortPath = "/dev/ttysWK1";
	private final int mBaudRate = 115200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_worker_by_nfc);
		this.context = AddWorkerByNfcActivity.this;

		// Must be assigned before initView, because initIDReader passes uiHandler into the
		// SRnfcCardReader constructor.
		uiHandler = new MyHandler();
		showText = (TextView) findViewById(R.id.show_text);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (android.os.Build.VERSION.SDK_INT >= 6.0) {
			RequestPermissionUtil.request(AddWorkerByNfcActivity.this,
					new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.WRITE_EXTERNAL_STORAGE"});
		}
		// Not cancelable, so the negative button is the only way to close it by hand; repeatRead
		// shows it and NFC_START closes it.
		alertDialog = new AlertDialog.Builder(AddWorkerByNfcActivity.this).setTitle("提示")
				.setMessage("请把身份证慢慢贴近感应区域...")
				.setCancelable(false)
				.setNegativeButton("停止读证", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						stopRepeat();
					}
				})
				.create();

		// 默认不开启重复读证功能
		ShareReferenceSaver.saveBool(getApplicationContext(), "repeat_set", false);
		// 默认不重复读证一次
		ShareReferenceSaver.saveData(getApplicationContext(), "repeat_num", "1");

		// IDCard模块必须的接入配置信息
		CommonUtil.getInstance().setAppKey("YOUR_APP_KEY");
		CommonUtil.getInstance().setAppSecret("YOUR_APP_SECRET");

		CommonUtil.getInstance().setPassword("YOUR_PASSWORD");
		CommonUtil.getInstance().setDecodeServerTimeout(2000);

		initTitle();
		initView();

	}

	public void initView() {
		// initIDReader creates mNFCReaderHelper and builds nfcCallBack, so it has to run before
		// the callback is enabled; below KitKat nfcCallBack stays null.
		initIDReader(ReaderType.NFC);
		mNFCReaderHelper.EnableSystemNFCMessage(nfcCallBack);
	}

	//读卡器初始化
	private void initIDReader(ReaderType readerType) {

		// 根据读卡器不同，初始化读卡参数
		CommonUtil.getInstance().initReaderType(readerType);
		// The helper is created and isNFC set only for the NFC reader type; onPause and onResume
		// touch the helper only when isNFC is true.
		if (CommonUtil.getInstance().getReaderType() == ReaderType.NFC) {
			isOtg = false;
			isNFC = true;
			mNFCReaderHelper = new SRnfcCardReader(uiHandler, AddWorkerByNfcActivity.this);
		}

		initReaderCallback();
	}

	private void initReaderCallback() {
		try {
			// NfcAdapter.ReaderCallback exists from API 19; on older runtimes loading it throws
			// NoClassDefFoundError, which the catch turns into a log line.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				nfcCallBack = new NfcAdapter.ReaderCallback() {
					@Override
					public void onTagDiscovered(Tag tag) {
						// A new tag clears the stop flag and sets hasTag to 1, which tells the
						// handler to validate the Tag carried in msg.obj before reading.
						stopReadIDRepeat = false;
						Message nfcMessage = new Message();
						nfcMessage.what = NFC_START;
						nfcMessage.obj = tag;
						hasTag = 1;
						uiHandler.sendMessage(nfcMessage);
                    }
                };
            }
        } catch (NoClassDefFoundError e) {
            Log.e("TAG", "android version too low, can not use nfc");
        }
    }

    public void initTitle() {

        View view = findViewById(R.id.right_view);
        view.setVisibility(View.INVISIBLE);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
				// NFC读卡
				case NFC_START:
					if (alertDialog.isShowing()) {
						alertDialog.cancel();
					}
					Log.e("AddWorkerByNfcActivity", "NFC 返回调用");
					// 加上guid 用于服务端去重复提交
					GuidUtils.getInstance().newRandom();
					final String newGuid1 = GuidUtils.getInstance().getCurrentId();
					CommonUtil.getInstance().setBusiSerial(newGuid1);
					// hasTag 1 means a tag came from the callback and is checked with isNFC; 2
					// means a repeat posted by repeatRead, which reads without a Tag object; 0
					// means no tag, so nothing is read.
					if (hasTag > 0) {
						if (hasTag == 1) {
							if (mNFCReaderHelper.isNFC((Tag) msg.obj)) {
								mNFCReaderHelper.readIDCardByJson();
							} else {
								// An unusable tag resets hasTag, so later NFC_START messages do
								// not read until a new tag arrives or repeatRead sets it to 2.
								hasTag = 0;
								Log.e("AddWorkerByNfcActivity", "返回的Tag不可用");
							}
						} else {
							mNFCReaderHelper.readIDCardByJson();
						}
					} else {
						Log.e("AddWorkerByNfcActivity", "请放置身份证");
					}
                    break;

				//进度(目前只有NFC才返回)
				case 10001:
					// For code 10001, msg.obj holds the progress percentage shown to the user.
					Log.i("TAG", "读证进度：" + msg.obj);
					showText.setText("身份证信息读取中，请不要移动证件"
							+ "\n" + "读取进度" + msg.obj.toString() + "%");
					break;

				//正常流程
				case 0:
					// For code 0, msg.obj is the JSON string that readCardSuccess parses.
					showText.setText("读取信息成功");
					// 返回成功调用
					handleReturnSuccessMsg(msg);
					break;

				// 异常流程
				default:
					// 返回错误流程调用
					handleReturnErrorMsg(msg);
					// Every code other than NFC_START, 10001 and 0 is treated as an error.
					break;

			}
		}
	}

	private void stopRepeat() {
		stopReadIDRepeat = true;
	}

	private void handleReturnErrorMsg(Message msg) {
		if (msg.what == 2) {
			// Code 2 gets a hint to check the access details set in onCreate (app key, secret,
			// password).
			msg.obj = msg.obj + ",请检查传入的接入信息";
		}

		if (msg.what == -10104) {
			// Error -10104 also ends repeated reading.
			stopReadIDRepeat = true;
		}
		showText.setText("读取信息失败：" + msg.obj);
	}

	private void handleReturnSuccessMsg(Message msg) {
		String sfzInfo = (String) msg.obj;


		readCardSuccess(sfzInfo);

	}

	/**
	 * 读证成功，解析证件信息并返回结果
	 *
	 * @param result 读卡返回的JSON字符串
	 */
	private void readCardSuccess(String result) {


			try {
				// A missing idType leaves type null, so the card falls into the last branch, which
				// reads name, nation, issueOrg and address. Any other missing key makes getString
				// throw JSONException, which ends in the failure text.
				JSONObject json = new JSONObject(result);

				String type = null;
				try {
					type = json.getString("idType");
				} catch (JSONException e) {
				}
				if ("I".equals(type)) {
					idcardInformationData.setName(json.getString("name"));
					// 签发机关
					idcardInformationData.setRetreat(json.getString("issueOrg"));
				} else if ("J".equals(type))
				{
					idcardInformationData.setName(json.getString("name"));
					// 签发机关
					idcardInformationData.setRetreat(json.getString("issueOrg"));
					// 户籍地址
					idcardInformationData.setAddress(json.getString("address"));
				} else {
					idcardInformationData.setName(json.getString("name"));
					// 民族
					idcardInformationData.setMinZu(json.getString("nation"));
					// 签发机关
					idcardInformationData.setRetreat(json.getString("issueOrg"));
					// 详细地址
					idcardInformationData.setAddress(json.getString("address"));
				}
				// 有效期限
				String beginnum = json.getString("effectDate");
				String closenum = json.getString("expireDate");
				// Eight-digit dates are dotted, e.g. 20200115 and 20300115 become
				// "2020.01.15-2030.01.15". Values of other lengths are joined unchanged, and
				// nothing is set if either value is empty.
				if (!TextUtils.isEmpty(beginnum) && !TextUtils.isEmpty(closenum)) {
					if (beginnum.length() == 8) {
						beginnum = beginnum.substring(0, 4) + "." + beginnum.substring(4, 6) + "." + beginnum.substring(6);
					}
					if (closenum.length() == 8) {
						closenum = closenum.substring(0, 4) + "." + closenum.substring(4, 6) + "." + closenum.substring(6);
					}
					idcardInformationData.setExpiryday(beginnum + "-" + closenum);
				}
				// 性别
				idcardInformationData.setSex(json.getString("gender"));
				// 身份证
				idcardInformationData.setIdNumber(json.getString("idNum"));
				// 出生日期
				String birthday = json.getString("birthday");
				if (!TextUtils.isEmpty(birthday)) {
					if (birthday.length() == 8) {
						// An eight-digit birthday such as 19900102 becomes 1990-01-02; other
						// non-empty values are stored as they are.
						birthday = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6);
					}
					idcardInformationData.setBirthday(birthday);
				}
				// 人像数据
				Bitmap photo = dealIDImage(Base64.decode(json.getString("photo"), Base64.DEFAULT));
				if (photo == null) {
					// A photo that will not decode is turned into an IOException, so it takes the
					// same failure path as a bad save.
					throw new IOException("photo decode failed");
				}
				// 保存为jpg
				String filePath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "headImage", "jpg");
				saveFile(photo, filePath);
				idcardInformationData.setHeadImage(filePath);


				Log.e("TAG","读卡成功!");
				Intent data = new Intent();
				data.putExtra("idcardInformationData",idcardInformationData);
				// The caller receives the filled data under the key "idcardInformationData" with
				// result code 22.
				setResult(22,data);
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				showText.setText("读取信息失败");
			} catch (IOException e) {
				e.printStackTrace();
				showText.setText("读取信息失败");
			}
	}

	public static Bitmap dealIDImage(byte[] data) {
		Bitmap bitmap = null;
		try {
			// Undecodable bytes give null from decodeByteArray. Null input fails on data.length
			// inside the try, so it also returns null.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	/**
	 * 参数说明：
	 * bmp：需要保存的Bitmap
	 * filePath: 路径及文件名 xxxx/xxx/xxx.jpg
	 */
	public void saveFile(Bitmap bmp, String filePath) throws IOException {


		File file = new File(filePath);
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
		// Compresses as JPEG at quality 80 through the buffer. The flush and close push the
		// remaining bytes to the file, and IOExceptions propagate to readCardSuccess.
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}

	/**
	 * A single instance, filled field by field by readCardSuccess and sent back in the result
	 * intent.
	 */
	public IdcardInformationData idcardInformationData =new IdcardInformationData();

	/**
	 * 重复读证直到读取成功
	 *
	 * @param isOn 是否开启重复读证
	 */
	private void repeatRead(boolean isOn) {
		// 是否已读证成功，点击停止读证按钮，不再重读
		// 检查开关（读证完成后自动切回开启状态）
		// 默认启动停止按钮
		if (!stopReadIDRepeat && isOn) {
			// When repetition is on and not stopped, the dialog is shown and a read is requeued.
			// The 100 ms sleep runs on the calling thread; the new thread then sets hasTag to 2
			// and posts NFC_START, so the handler reads again without a new tag.
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {

                    if (isNFC) {
                        // 防止读卡太快，导致别的指令来不及执行
                        hasTag = 2;
                        uiHandler.sendEmptyMessage(NFC_START);
                    }
				}
			}).start();

		} else {
			// 关闭停止按钮
			if (alertDialog.isShowing()) {
				// When repetition is off or stopped, the dialog is closed. If it is off but not
				// stopped, one more delayed read is still queued below.
				alertDialog.cancel();
			}

			if (!stopReadIDRepeat) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				new Thread(new Runnable() {
					@Override
					public void run() {

                        if (isNFC) {
							// 防止读卡太快，导致别的指令来不及执行
							hasTag = 2;
							uiHandler.sendEmptyMessage(NFC_START);
						}
					}
				}).start();
			}

		}
	}


    //------------生命周期------------------------------------------------------------------------------------------------------------------------------

    /******************************** NFC功能使用 ******************************************/
    @Override
    protected void onPause() {
        super.onPause();
        // 禁用NFC监听栈顶
        if (isNFC) {
            // Disabling in onPause and re-enabling in onResume keeps card dispatch to this
            // activity limited to while it is in the foreground.
            mNFCReaderHelper.DisableSystemNFCMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 启用NFC监听栈顶
        if (isNFC) {
            mNFCReaderHelper.EnableSystemNFCMessage(nfcCallBack);
        }
    }

	@Override
	protected void onDestroy() {
		// 页面销毁时，调用
		CommonUtil.clear();
		// CommonUtil.clear is called before super.onDestroy.
		super.onDestroy();
	}
}
