/*
 * Drives the project scan screen, where the user picks 承接工程 or 监督工程 before scanning. init binds
 * the views and reveals the type label for any role except company. It may also overlay a guide,
 * then wires the two choice rows. showChenJie and showJiandu recolour the rows, swap the icons and
 * set scanProType. handleDecode passes the decoded text and the current scanProType to
 * QRDisplayActivity and closes the scanner.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.myproject.QRDisplayActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.GuideUtils;

public class ScanQRcodeProjectImpl implements IScanQRcodeImpl{
	private GuideUtils guideUtils = null;
	private TextView tv_scanprotype;
	private TextView tv_chenjie;
	private TextView tv_jiandu;
	private ImageView iv_chenjie;
	private ImageView iv_jiandu;
	/**
	 * Starts as INTENT_ACCOUNT_SCAN_PROACCEPT, matching what showChenJie sets, so a scan made
	 * without tapping either row is sent as 1001.
	 */
	public int scanProType = CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT;
	private CaptureActivity mContext;
	public ScanQRcodeProjectImpl(CaptureActivity mContext) {
		super();
		this.mContext = mContext;
	}
	
	@Override
	public void init(){
		// Must run before showChenJie or showJiandu can be called, because both write to these
		// view fields.
		initView();
		// Assumes the current user's role id is non-null. Only the company role skips the hint and
		// type label.
		if(!User.getInstance().getRoleId().equals(CodeContants.RODEID_COMPANY)){
			mContext.findViewById(R.id.lin_hint).setVisibility(View.VISIBLE);
			mContext.findViewById(R.id.tv_scanprotype).setVisibility(View.VISIBLE);
		}
		// Guide steps 8 and 9 both show the overlay, and the step is then set to 9, so reopening
		// this screen during the guide shows it again. The back button is hidden while the guide
		// is up.
		if (User.getInstance().getGuideStep() == 8 || User.getInstance().getGuideStep() == 9) {//引导
			mContext.findViewById(R.id.back_btn).setVisibility(View.INVISIBLE);
			(guideUtils = new GuideUtils(mContext, R.layout.layout_lead_scanproject_approve) {
				@Override
				public void setListener() {
					ScanQRcodeProjectImpl.this.guideUtils.getViewGuide().findViewById(R.id.tv_nextbtn).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The guide's next button leaves scanning for
									// SubscribeActivity, using the push_bottom_in enter animation
									// and no exit animation, and closes this screen.
									Intent intent = new Intent(ScanQRcodeProjectImpl.this.mContext, SubscribeActivity.class);
									ScanQRcodeProjectImpl.this.mContext.startActivity(intent);
									ScanQRcodeProjectImpl.this.mContext.overridePendingTransition(R.anim.push_bottom_in, 0);
									ScanQRcodeProjectImpl.this.mContext.finish();
								}
							});
					ScanQRcodeProjectImpl.this.guideUtils.getViewGuide().findViewById(R.id.lin_chenjie_lead).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showChenJie();
								}
							});
					ScanQRcodeProjectImpl.this.guideUtils.getViewGuide().findViewById(R.id.lin_jiandu_lead).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showJiandu();
								}
							});
				}
			}).setListener();
			User.getInstance().setGuideStep(9);
		}
		initListener();
	}
	public void showChenJie() {
		tv_scanprotype.setText("承接工程");
		tv_chenjie.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_orange));
		tv_jiandu.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_white_alpha_60));
		iv_chenjie.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_chenjie_on_new_resvalue));
		iv_jiandu.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_jiandu_off_new));
		scanProType = CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT;
	}

	public void showJiandu() {
		tv_scanprotype.setText("监督工程");
		tv_chenjie.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_white_alpha_60));
		tv_jiandu.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_orange));
		iv_chenjie.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_chenjie_off_new));
		iv_jiandu.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_jiandu_on_new_resvalue));
		scanProType = CodeContants.INTENT_ACCOUNT_SCAN_PROMODIFY;
	}

	private void initView() {
		tv_scanprotype = (TextView) mContext.findViewById(R.id.tv_scanprotype);
		tv_chenjie = (TextView) mContext.findViewById(R.id.tv_chenjie);
		tv_jiandu = (TextView) mContext.findViewById(R.id.tv_jiandu);
		iv_chenjie = (ImageView) mContext.findViewById(R.id.iv_chenjie);
		iv_jiandu = (ImageView) mContext.findViewById(R.id.iv_jiandu);
	}

	private void initListener() {
		mContext.findViewById(R.id.lin_chenjie).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChenJie();
			}
		});
		mContext.findViewById(R.id.lin_jiandu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showJiandu();
			}
		});
	}
	@Override
	public void contextDestroy() {
	}
	@Override
	public void contextFinish() {
	}
	@Override
	public void handleDecode(String result) {
		Intent intent = new Intent(mContext, QRDisplayActivity.class);
		intent.putExtra("result_qrcode", result);
		// Sent as an int extra, 1001 or 1002, so the receiver must read INTENT_KEY_FROM as an int.
		intent.putExtra(CodeContants.INTENT_KEY_FROM, scanProType);
		mContext.startActivity(intent);
		mContext.finish();
	}
	
}
