/*
 * Routes to the attendance statistics views. The back control closes the screen, and each of the
 * two entries logs a MobclickAgent event with its own id and label. It then opens either the
 * company view (AttendRecordAndBoardCompanyActivity) or the project view
 * (AttendRecordAndBoardActivity).
 */
package com.miretor.gomeet.activity.group.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AttendanceStatisticsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide left_view, group and project, because each lookup below is used
		// without a null check.
		setContentView(R.layout.activity_attendance_statistics);
		findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AttendanceStatisticsActivity.this,"AttendRecordAndBoardCompany", "集团考勤统计公司视图");
				startActivity(new Intent(AttendanceStatisticsActivity.this, AttendRecordAndBoardCompanyActivity.class));
			}
		});

		findViewById(R.id.project).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AttendanceStatisticsActivity.this,"AttendRecordAndBoard", "集团考勤统计项目视图");
				startActivity(new Intent(AttendanceStatisticsActivity.this, AttendRecordAndBoardActivity.class));
			}
		});
	}
}
