/*
 * Common base for the app's activities: on creation it registers itself with MyApplication's
 * activity list and sets a white status bar, on resume and pause it reports page and session
 * events to MobclickAgent, and on destroy it cancels any download task handed to it. The rest are
 * helpers that subclasses call directly: toasts and several dialog styles, JPEG compression of
 * image files, permission checks, status-bar transparency, and filling request maps with a roleId
 * and currId chosen from the User singleton's role.
 */
package com.miretor.gomeet.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miretor.gomeet.MyApplication;
import com.miretor.gomeet.R;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DownLoadAllTask;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.StyleUtils;
import com.miretor.gomeet.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * Filled in onCreate; addActivity, removeActivity and removeALLActivity all go through it, so
     * they must not be called before onCreate.
     */
    private MyApplication application;
    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Set through setmDownLoadAllTask and cancelled in onDestroy; there is one slot, so setting a
     * new task drops the reference to the earlier one.
     */
    protected DownLoadAllTask mDownLoadAllTask;
    private Toast toast;
    /**
     * The same object as this, set in onCreate; it is the context passed to the MobclickAgent
     * calls.
     */
    public Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) {
            application = (MyApplication) getApplication();
        }
        mContext = this;
        // Registration happens on every creation; removal from the list is not done here but only
        // through removeActivity or removeALLActivity.
        addActivity();
        StyleUtils.getInstance().setStatusBarColor(this, android.R.color.white);
    }

    public void hideSoftKeyboard(Activity ac) {
        View view = ac.getCurrentFocus();
        // Nothing happens when no view has focus, since there is no window token to hide the
        // keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ac.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void addActivity() {
        application.addActivity_(this);
    }

    public void removeActivity() {
        application.removeActivity_(this);
    }

    public void removeALLActivity() {
        application.removeALLActivity_();
    }

    /**
     * 将图片进行质量压缩到指定大小
     *
     * @param filePath 原始地址
     * @param tpath    压缩图片地址，如果带.后缀名将会去掉.生成.jpg文件
     * @param width    最大需要的宽度
     * @param height   最大需要的高度
     * @return
     */
    public File bitmapCompress(File filePath, String tpath, int width, int height) {
        // A missing source file throws, while an empty target path below just returns null, so the
        // two inputs fail differently.
        if (filePath == null || !filePath.exists()) {
            throw new RuntimeException("图片文件不存在");
        }
        File file = null;
        if (TextUtils.isEmpty(tpath)) {
            return file;
        }
        String path;//tpath:目标地址，path:过渡地址

        if (tpath.contains(".")) {
            // The extension is replaced: "/sdcard/out.png" becomes "/sdcard/out.jpg", and
            // "/sdcard/out" becomes "/sdcard/out.jpg".
            path = tpath.substring(0, tpath.lastIndexOf(".")) + ".jpg";
        } else {
            path = tpath + ".jpg";
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        //为true的时候不会真正的加载图片，而是得到图片的宽高信息。
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this decode returns null and only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);

        //计算缩放比
        int be = getSampleSize(options.outWidth, options.outHeight, width, height);

        //然后将其设置为false，不然获取的bitmap为null.
        options.inJustDecodeBounds = false;
        // A sample size of 0, returned when the image already fits, is treated by BitmapFactory
        // like 1, so the image is decoded at full size.
        options.inSampleSize = be; // 设置为刚才计算的压缩比例
        bitmap = BitmapFactory.decodeFile(filePath.getAbsolutePath(), options); // 解码文件
        //压缩到指定路径
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // Compression at quality 60 goes to memory first, so the bitmap can be recycled before any
        // file is touched.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bs);
        bitmap.recycle();
        // The file is written at the .jpg path derived above, not at tpath itself, and an existing
        // file there is overwritten.
        File myCaptureFile = new File(path);
        FileOutputStream fos = null;

        try {
            // Write errors are logged and null is returned.
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            fos = new FileOutputStream(myCaptureFile);
            fos.write(bs.toByteArray());
            fos.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // The byte stream is closed even when the write failed; the null return from the
                // catch still stands after this block.
                bs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return myCaptureFile;
    }

    /**
     * 计算缩放比
     *
     * @param width  原始的宽
     * @param height 原始的高
     * @param maxW   最大需要的宽
     * @param maxH   最大需要的高
     * @return
     */
    public int getSampleSize(int width, int height, int maxW, int maxH) {
        // Doubles per halving: a width of 4000 with maxW 1000 halves twice and gives 4, while 3
        // halvings give 8. The larger axis wins. The result is 0 when both
        // sides already fit.
        int sizeW = 0, sizeH = 0;
        // Only powers of two come out, starting at 2 on the first halving.
        while (width > maxW) {
            sizeW = Math.max(2, sizeW * 2);
            width = width / 2;
        }
        while (height > maxH) {
            sizeH = Math.max(2, sizeH * 2);
            height = height / 2;
        }
        return sizeW > sizeH ? sizeW : sizeH;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the runtime class's simple name, so each subclass is reported as its
        // own page, and onPause ends the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());// 统计页面
        MobclickAgent.onResume(mContext);
        // Any keyboard left open is hidden each time the activity comes back to the foreground.
        hideSoftKeyboard(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(mContext);
    }

    protected void setmDownLoadAllTask(DownLoadAllTask mDownLoadAllTask) {
        this.mDownLoadAllTask = mDownLoadAllTask;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task registered through setmDownLoadAllTask is cancelled here.
        if (mDownLoadAllTask != null) {
            mDownLoadAllTask.cancel(true);
        }
    }

    public void showToastMsgShort(String message) {
        // One Toast is kept and its text replaced, so rapid messages update the shown toast
        // instead of queuing one per call.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void showToastMsgLong(String message) {
        // Unlike the short variant, each long toast is a new Toast, so several can queue up.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void showAlertDialog(String title, String message,
                                   String buttonPositive, DialogInterface.OnClickListener listenerPositive,
                                   String buttonNegative, DialogInterface.OnClickListener listenerNegative,
                                   String buttonNeutral, DialogInterface.OnClickListener listenerNeutral) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null title or message leaves that part out; a null button label is passed on as null
        // together with a null listener.
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        if (buttonPositive != null)
            builder.setPositiveButton(buttonPositive, listenerPositive);
        else
            builder.setPositiveButton(null, null);

        if (buttonNegative != null)
            builder.setNegativeButton(buttonNegative, listenerNegative);
        else
            builder.setNegativeButton(null, null);

        if (buttonNeutral != null)
            builder.setNeutralButton(buttonNeutral, listenerNeutral);
        else
            builder.setNeutralButton(null, null);

        builder.show();

    }


    /*
     * 只带有一个输入框
     */
    public void showEditDialog(String title, String btnConfirm, final EditDialogListener editDialogListener) {
        // Inflated without a parent because the view becomes the dialog's content.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_custom, null);
        if (title != null) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
        final EditText etEditPrice = (EditText) view.findViewById(R.id.et_input);
        EditDialog.getDialog(this, view, btnConfirm == null ? "确定" : btnConfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The input text is read when the confirm button is pressed, not when the dialog
                // is built.
                editDialogListener.doDialogClick(etEditPrice.getText().toString());
            }
        }).show();
    }

    public void showEditNumberDialog(String title, String btnConfirm, final EditDialogListener editDialogListener) {
        // Same flow as showEditDialog but with the number-input layout; both layouts must contain
        // tv_title and et_input.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_custom_number, null);
        if (title != null) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
        final EditText etEditPrice = (EditText) view.findViewById(R.id.et_input);
        EditDialog.getDialog(this, view, btnConfirm == null ? "确定" : btnConfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialogListener.doDialogClick(etEditPrice.getText().toString());
            }
        }).show();
    }

    /*
     * 自定义alertDialog类型
     */
    public void showAlertDialogMessage(CharSequence message,
                                       String buttonPositive, DialogInterface.OnClickListener listenerPositive) {
        CustomDialog.getDialogShowMessage(this, message, buttonPositive, listenerPositive).show();
    }

    public void showCustomAlertDialog(String title, String message,
                                      DialogInterface.OnClickListener listenerPositive, String buttonNegative,
                                      DialogInterface.OnClickListener listenerNegative) {
        CustomDialog.getDialog(this, title, message, listenerPositive, buttonNegative, listenerNegative).show();
    }

    public void showCustomAlertDialog(String title,
                                      DialogInterface.OnClickListener listenerPositive, String buttonNegative,
                                      DialogInterface.OnClickListener listenerNegative, String buttonNeutral,
                                      DialogInterface.OnClickListener listenerNeutral) {
        CustomDialog.getDialogClickMessage(this, title, listenerPositive, buttonNegative, listenerNegative, buttonNeutral, listenerNeutral).show();
        // The border is applied after show() through CustomDialog's static mCustomDialog field, so
        // it reaches whichever dialog that field refers to at that moment.
        CustomDialog.mCustomDialog.tv_content.setBackground(getResources().getDrawable(R.drawable.textview_border));
    }

    /**
     * 打开新的活动
     *
     * @param clazz
     */
    protected <T> void openActivity(Class<T> clazz) {
        // Starts the activity from this one's context with no extras or flags.
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }


    /**
     * 获取返回值的Code
     *
     * @return
     */
    public int getRespCode(JSONObject jsonObject) {
        return JsonUtils.getRespCode(jsonObject, this);
    }

    /**
     * 返回一个currId
     */
    public String getCurrId() {
        String roleId = User.getInstance().getRoleId();
        // Role "2" and every unlisted role take the subcontractor id, while "6", "7" and "9" take
        // the child's; a null roleId throws NullPointerException at equals.
        if (roleId.equals("2")) {
            return User.getInstance().getSubcontractorid();
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
            return User.getInstance().getSubcontractoridOfChild();
        } else {
            return User.getInstance().getSubcontractorid();
        }
    }

    /**
     * 给map填充currId和roleId
     */
    public void putRoleIdAndCurrId(Map<String, String> map) {
        String roleId = User.getInstance().getRoleId();
        // Role "8" is sent as roleId "2", but its currId still comes from the final else branch:
        // role "8" with subcontractor id "15" gives roleId=2, currId=15.
        if (roleId.equals("8")) {
            map.put("roleId", "2");
        } else {
            map.put("roleId", User.getInstance().getRoleId());
        }
        // Same role-to-id rule as getCurrId.
        if (roleId.equals("2")) {
            map.put("currId", User.getInstance().getSubcontractorid());
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
            map.put("currId", User.getInstance().getSubcontractoridOfChild());
        } else {
            map.put("currId", User.getInstance().getSubcontractorid());
        }
    }

    /**
     * Identical to putRoleIdAndCurrId, for maps whose values are typed Object.
     */
    public void putRoleIdAndCurrIdObject(Map<String, Object> map) {
        String roleId = User.getInstance().getRoleId();
        if (roleId.equals("8")) {
            map.put("roleId", "2");
        } else {
            map.put("roleId", User.getInstance().getRoleId());
        }
        if (roleId.equals("2")) {
            map.put("currId", User.getInstance().getSubcontractorid());
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
            map.put("currId", User.getInstance().getSubcontractoridOfChild());
        } else {
            map.put("currId", User.getInstance().getSubcontractorid());
        }
    }

    protected boolean checkPermission(String... permissions) {
        // No permissions, or a device below API 23 where permissions are granted at install time,
        // counts as granted.
        if (permissions == null || permissions.length <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            // Returns false at the first permission not granted; the rest are not checked.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 让Activity的状态栏透明化
     *
     * @param lightStatusBar 设为true时，导航栏也一并透明化
     */
    public void setStatusBar(boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (lightStatusBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 内容延伸到状态栏和导航栏下
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 内容延伸到状态栏下
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//安卓4.4
            // On API 19 and 20 the translucent window flags take the place of the color calls
            // above.
            if (lightStatusBar) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明底部导航栏
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
        }
        // Android 6.0 及以上使用浅色状态栏（深色字体和图标）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above this adds light status icons and full-screen layout to the
            // flags set above.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
