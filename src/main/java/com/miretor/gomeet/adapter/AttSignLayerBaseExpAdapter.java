/*
 * Renders attendance records as a two-level expandable list. Each group is an AttendLayerData, and
 * the entries of its getListChild() become its children. Both levels pick one of three row layouts
 * from their signType. getGroupView and getChildView inflate a layout only when no recycled view
 * is offered, cache its widgets in a ViewHolder tagged on the view, then bind counts with unit
 * suffixes and flags from the record. Each holder owns one MyOnclickListener whose stored
 * positions are refreshed on every bind. A click looks up the current record through getGroup and
 * goes to one of the two listeners passed in, or opens the explanation screen.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.floorlocation.FloorLocationListener;
import com.miretor.gomeet.activity.attend.layer.AttendShowSelfOrSubDetailListener;
import com.miretor.gomeet.activity.myproject.attend.AttendParamsExplaintActivity;
import com.miretor.gomeet.domain.AttendLayerData;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.PopUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 考勤记录
 *
 */


public class AttSignLayerBaseExpAdapter extends BaseExpandableListAdapter {

  /**
   * Backing data held by reference and read by position on every call, so each element and each
   * child list must be non-null; edits by the caller appear only after the list is told its data
   * changed.
   */
  private List<AttendLayerData> list;
  private Context context;
  private DecimalFormat dlf;
  /**
   * Receives floor-location taps from group rows; the click handler does nothing for those taps
   * while this is null.
   */
  private FloorLocationListener floorLocationListener = null;
  /**
   * Receives the detail, subcontract and roll-call actions raised by clicked rows.
   */
  private AttendShowSelfOrSubDetailListener attendShowSelfOrSubDetailListener = null;
  private Drawable drawableBule;
  private Drawable drawableOri;

  public AttSignLayerBaseExpAdapter(Context context, List<AttendLayerData> list,
      FloorLocationListener floorLocationListener,
      AttendShowSelfOrSubDetailListener attendShowSelfOrSubDetailListener) {
    this.context = context;
    this.list = list;
    this.floorLocationListener = floorLocationListener;
    this.attendShowSelfOrSubDetailListener = attendShowSelfOrSubDetailListener;
    // Pattern "0" formats numbers with no fraction digits using DecimalFormat's default half-even
    // rounding, so 2.5 becomes "2" and 3.5 becomes "4".
    this.dlf = new DecimalFormat("0");
    this.drawableBule =
        context.getResources().getDrawable(R.drawable.icon_triangle_right_new_blue);
    // A Drawable has empty bounds until they are set, so both arrows get an 8dp square converted
    // to pixels for this screen by PopUtils.dip2px.
    drawableBule.setBounds(0, 0, PopUtils.dip2px(context, 8), PopUtils.dip2px(context, 8));

    this.drawableOri =
        context.getResources().getDrawable(R.drawable.icon_triangle_right_new_orange);
    drawableOri.setBounds(0, 0, PopUtils.dip2px(context, 8), PopUtils.dip2px(context, 8));
  }

  @Override
  public int getGroupTypeCount() {
    // Must equal the number of distinct values getGroupType returns (0, 1 and 2); the list keeps a
    // separate recycling pool per type, so a recycled group view always carries the layout of the
    // requested type.
    return 3;
  }

  @Override
  public int getGroupType(int groupPosition) {
    // Maps signType to a layout type: 2 gives 0, 4 gives 1 and 1 gives 2; each comparison reads
    // the record again by position.
    if (list.get(groupPosition).getSignType() == 2) {
      // 电子班组
      return 0;
    } else if (list.get(groupPosition).getSignType() == 4) {
      // 手工班组
      return 1;
    } else if (list.get(groupPosition).getSignType() == 1) {
      // 电子个人
      return 2;
    } else {
      // Fallback keeps every other signType, say 3, inside the range 0..2 by giving it the
      // electronic team layout.
      return 0;
    }
  }

  @Override
  public int getChildTypeCount() {
    // Three covers child types 0 to 2, the only values getChildType can return.
    return 3;
  }

  @Override
  public int getChildType(int groupPosition, int childPosition) {
    // Same mapping as getGroupType but read from the child record itself, so a child's layout
    // follows its own signType, not its group's; a group of type 4 may therefore hold children of
    // type 2.
    if (list.get(groupPosition).getListChild().get(childPosition).getSignType() == 2) {
      // 电子班组
      return 0;
    } else if (list.get(groupPosition).getListChild().get(childPosition).getSignType() == 4) {
      // 手工班组
      return 1;
    } else if (list.get(groupPosition).getListChild().get(childPosition).getSignType() == 1) {
      // 电子个人
      return 2;
    } else {
      return 0;
    }
  }

  @Override
  public int getGroupCount() {
    // An empty backing list yields no groups at all.
    return this.list.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // An empty child list gives a group that expands to nothing; a null one would fail here.
    return list.get(groupPosition).getListChild().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return list.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // Two-step lookup into the group's child list; both indexes must be in range for the current
    // data.
    return list.get(groupPosition).getListChild().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, so they follow a row's position and not the record shown in it.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Only the position inside its own group, so children of different groups share ids such as 0.
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    // Record for this row, read before the recycling branch but used only by the binding switch
    // below.
    AttendLayerData attendLayerData = (AttendLayerData) getGroup(groupPosition);
    ViewHolder mGroupHoler = null;
    View view = null;
    // Inflate only when no recycled view is offered; because recycling is per group type, a
    // non-null convertView already holds a ViewHolder whose fields match this type's layout.
    if (null == convertView) {
      LayoutInflater inflater = LayoutInflater.from(context);
      mGroupHoler = new ViewHolder();
      // Each case looks up only the widgets its layout has: tv_onProjectTotalTimeCount is absent
      // for type 0, tv_inBuildingSite for types 0 and 1, and tv_handAttCount and tv_rollCallCount
      // for type 2. Those fields stay null and the binding case for that type never touches them.
      switch (getGroupType(groupPosition)) {
        case 0:// 电子班组
          view = inflater.inflate(R.layout.expandlist_layout_parent_attendlayer2, null);
          mGroupHoler.iv_explain = (ImageView) view.findViewById(R.id.iv_explain);
          mGroupHoler.tvProjectName = (TextView) view.findViewById(R.id.tv_projectName);
          mGroupHoler.tvProjectPoi = (TextView) view.findViewById(R.id.attend_tv_projectPoi_item);
          mGroupHoler.tv_rosterCount = ((TextView) view.findViewById(R.id.tv_rosterCount));
          mGroupHoler.tv_electronAttCount = ((TextView) view.findViewById(R.id.tv_electronAttCount));
          mGroupHoler.tv_handAttCount = ((TextView) view.findViewById(R.id.tv_handAttCount));
          mGroupHoler.tvProjectScope = (TextView) view.findViewById(R.id.tv_projectScope);
          mGroupHoler.tv_rollCallCount = (TextView) view.findViewById(R.id.tv_rollCallCount);
          mGroupHoler.tv_late = (TextView) view.findViewById(R.id.tv_late);
          mGroupHoler.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);
          mGroupHoler.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);

          // One listener per holder is shared by every clickable widget in the row; onClick tells
          // them apart by view id.
          mGroupHoler.myOnclickListener = new MyOnclickListener();
          mGroupHoler.tvProjectPoi.setOnClickListener(mGroupHoler.myOnclickListener);
          mGroupHoler.tv_rollCallCount.setOnClickListener(mGroupHoler.myOnclickListener);
          mGroupHoler.iv_explain.setOnClickListener(mGroupHoler.myOnclickListener);
          break;
        case 1:// 手工班组
          view = inflater.inflate(R.layout.expandlist_layout_parent_attendlayer4, null);
          mGroupHoler.iv_explain = (ImageView) view.findViewById(R.id.iv_explain);
          mGroupHoler.tvProjectName = (TextView) view.findViewById(R.id.tv_projectName);
          mGroupHoler.tvProjectPoi = (TextView) view.findViewById(R.id.attend_tv_projectPoi_item);
          mGroupHoler.tv_rosterCount = ((TextView) view.findViewById(R.id.tv_rosterCount));
          mGroupHoler.tv_onProjectTotalTimeCount =
              ((TextView) view.findViewById(R.id.tv_onProjectTotalTimeCount));
          mGroupHoler.tv_electronAttCount = ((TextView) view.findViewById(R.id.tv_electronAttCount));
          mGroupHoler.tv_handAttCount = ((TextView) view.findViewById(R.id.tv_handAttCount));
          mGroupHoler.tvProjectScope = (TextView) view.findViewById(R.id.tv_projectScope);
          mGroupHoler.tv_rollCallCount = (TextView) view.findViewById(R.id.tv_rollCallCount);
          mGroupHoler.tv_late = (TextView) view.findViewById(R.id.tv_late);
          mGroupHoler.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);
          mGroupHoler.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);
          mGroupHoler.myOnclickListener = new MyOnclickListener();
          mGroupHoler.tvProjectPoi.setOnClickListener(mGroupHoler.myOnclickListener);
          mGroupHoler.tv_rollCallCount.setOnClickListener(mGroupHoler.myOnclickListener);
          mGroupHoler.iv_explain.setOnClickListener(mGroupHoler.myOnclickListener);
          break;
        case 2:// 个人项目下面
          view = inflater.inflate(R.layout.expandlist_layout_parent_attendlayer1, null);
          mGroupHoler.iv_explain = (ImageView) view.findViewById(R.id.iv_explain);
          mGroupHoler.tvProjectName = (TextView) view.findViewById(R.id.tv_projectName);
          mGroupHoler.tvProjectPoi = (TextView) view.findViewById(R.id.attend_tv_projectPoi_item);
          mGroupHoler.tv_rosterCount = ((TextView) view.findViewById(R.id.tv_rosterCount));
          mGroupHoler.tv_electronAttCount = ((TextView) view.findViewById(R.id.tv_electronAttCount));
          mGroupHoler.tvProjectScope = (TextView) view.findViewById(R.id.tv_projectScope);
          mGroupHoler.tv_onProjectTotalTimeCount =
              (TextView) view.findViewById(R.id.tv_onProjectTotalTimeCount);
          mGroupHoler.tv_inBuildingSite = (TextView) view.findViewById(R.id.tv_inBuildingSite);
          mGroupHoler.tv_late = (TextView) view.findViewById(R.id.tv_late);
          mGroupHoler.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);
          mGroupHoler.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);
          // Personal rows wire only the location and explanation widgets, as this layout has no
          // roll-call count.
          mGroupHoler.myOnclickListener = new MyOnclickListener();
          mGroupHoler.tvProjectPoi.setOnClickListener(mGroupHoler.myOnclickListener);
          mGroupHoler.iv_explain.setOnClickListener(mGroupHoler.myOnclickListener);
          break;
      }

      // Tagging the holder lets a later call that recycles this view skip every findViewById
      // lookup.
      view.setTag(mGroupHoler);
    } else {
      // Reuse the cached holder; its widgets belong to a layout of this same type.
      mGroupHoler = (ViewHolder) convertView.getTag();
      view = convertView;
    }
    // Must run on every bind, not only at inflation. A recycled view keeps the listener built for
    // an earlier row, and without this update a tap would act on that earlier group. Groups pass
    // child 0 and isParent true.
    mGroupHoler.updatePositionOnClick(groupPosition, 0, true);

    // Uses the same type as the inflation switch, so every widget set here was looked up for this
    // layout.
    switch (getGroupType(groupPosition)) {
      case 0:// 电子班组
        mGroupHoler.tvProjectName.setText(attendLayerData.getProjectName());
        // Head counts get a 人 suffix, while the hand-attendance count uses the R.string.unit
        // resource as its suffix.
        mGroupHoler.tv_rosterCount.setText(attendLayerData.getRosterCount() + "人");
        mGroupHoler.tv_electronAttCount.setText(attendLayerData.getElectronAttCount() + "人");
        mGroupHoler.tv_handAttCount.setText(
            attendLayerData.getHandAttCount() + context.getResources().getString(R.string.unit));

        mGroupHoler.tv_late.setText(attendLayerData.late + "人");
        mGroupHoler.tv_leftEarly.setText(attendLayerData.leftEarly + "人");
        mGroupHoler.tv_missingCard.setText(attendLayerData.missingCard + "人");
        // The location link shows only when floorFlag is exactly "02". INVISIBLE rather than GONE
        // keeps its space, so the row does not shift. getFloorFlag must not return null.
        mGroupHoler.tvProjectPoi.setVisibility(
            attendLayerData.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE);
        // The roll-call count is a string. The 未填报 value is shown as 未填写, and any other value,
        // e.g. "18", becomes "18人".
        mGroupHoler.tv_rollCallCount.setText(
            !attendLayerData.getRollCallCount().equals("未填报") ? (attendLayerData.getRollCallCount() + "人")
                : "未填写");
        // isWirter "1" marks a count the user may fill in; it is drawn blue, and onClick acts on
        // roll-call taps only for that value.
        if (attendLayerData.getIsWirter().equals("1")) {
          mGroupHoler.tv_rollCallCount
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.text_color_blue));
        } else {
          mGroupHoler.tv_rollCallCount
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.textcolor));
        }
        break;
      case 1:// 手工班组
        mGroupHoler.tvProjectName.setText(attendLayerData.getProjectName());
        mGroupHoler.tv_rosterCount.setText(attendLayerData.getRosterCount() + "人");
        // Hours on the project get a 小时 suffix; only types 1 and 2 have this widget.
        mGroupHoler.tv_onProjectTotalTimeCount
            .setText(attendLayerData.getOnProjectTotalTimeCount() + "小时");
        mGroupHoler.tv_electronAttCount.setText(attendLayerData.getElectronAttCount() + "人");
        mGroupHoler.tv_handAttCount.setText(
            attendLayerData.getHandAttCount() + context.getResources().getString(R.string.unit));
        mGroupHoler.tv_late.setText(attendLayerData.late + "人");
        mGroupHoler.tv_leftEarly.setText(attendLayerData.leftEarly + "人");
        mGroupHoler.tv_missingCard.setText(attendLayerData.missingCard + "人");
        mGroupHoler.tvProjectPoi.setVisibility(
            attendLayerData.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE);
        mGroupHoler.tv_rollCallCount.setText(
            !attendLayerData.getRollCallCount().equals("未填报") ? (attendLayerData.getRollCallCount() + "人")
                : "未填写");
        if (attendLayerData.getIsWirter().equals("1")) {
          mGroupHoler.tv_rollCallCount
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.text_color_blue));
        } else {
          mGroupHoler.tv_rollCallCount
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.textcolor));
        }
        break;
      case 2:// 个人项目下面
        mGroupHoler.tvProjectName.setText(attendLayerData.getProjectName());
        mGroupHoler.tv_rosterCount.setText(attendLayerData.getRosterCount() + "人");
        mGroupHoler.tv_electronAttCount.setText(attendLayerData.getElectronAttCount() + "人");
        mGroupHoler.tv_onProjectTotalTimeCount
            .setText(attendLayerData.getOnProjectTotalTimeCount() + "小时");
        // Personal rows show the on-site count in place of hand attendance and bind no roll-call
        // field.
        mGroupHoler.tv_inBuildingSite.setText(attendLayerData.getInBuildingSite() + "人");
        mGroupHoler.tv_late.setText(attendLayerData.late + "人");
        mGroupHoler.tv_leftEarly.setText(attendLayerData.leftEarly + "人");
        mGroupHoler.tv_missingCard.setText(attendLayerData.missingCard + "人");
        mGroupHoler.tvProjectPoi.setVisibility(
            attendLayerData.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE);
        break;
    }

    return view;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    // Child record for this row; onClick reads it again by stored position rather than using this
    // reference.
    final AttendLayerData attendLayerData = (AttendLayerData) getChild(groupPosition, childPosition);
    ViewHolder mChildHoler = null;
    View view = null;
    // Same per-type recycling as groups: a recycled child view already carries the holder for this
    // child type.
    if (null == convertView) {
      LayoutInflater inflater = LayoutInflater.from(context);
      mChildHoler = new ViewHolder();
      // Widget sets differ by type as in groups: type 2 has no hand-attendance or roll-call count
      // and is the only one with tv_inBuildingSite. Children never set tvProjectName.
      switch (getChildType(groupPosition, childPosition)) {
        case 0:// 电子班组
          view = inflater.inflate(R.layout.expandlist_layout_children_attendlayer2, null);
          mChildHoler.tv_showSubOrSelf = (TextView) view.findViewById(R.id.tv_showSubOrSelf);
          mChildHoler.tv_cn_flag = (TextView) view.findViewById(R.id.tv_cn_flag);
          mChildHoler.tv_rosterCount = (TextView) view.findViewById(R.id.tv_rosterCount);
          mChildHoler.tv_mineFlag = (TextView) view.findViewById(R.id.tv_mineFlag);
          mChildHoler.tv_electronAttCount = ((TextView) view.findViewById(R.id.tv_electronAttCount));
          mChildHoler.tv_handAttCount = ((TextView) view.findViewById(R.id.tv_handAttCount));
          mChildHoler.tvProjectScope = (TextView) view.findViewById(R.id.tv_projectScope);
          mChildHoler.tvContractName = (TextView) view.findViewById(R.id.tv_contractName);
          mChildHoler.tv_childdivider = (TextView) view.findViewById(R.id.tv_childdivider);
          mChildHoler.tv_rollCallCount = (TextView) view.findViewById(R.id.tv_rollCallCount);

          mChildHoler.tv_late = (TextView) view.findViewById(R.id.tv_late);
          mChildHoler.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);
          mChildHoler.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);
          mChildHoler.myOnclickListener = new MyOnclickListener();
          // The detail link and the roll-call count share the holder's listener.
          mChildHoler.tv_showSubOrSelf.setOnClickListener(mChildHoler.myOnclickListener);
          mChildHoler.tv_rollCallCount.setOnClickListener(mChildHoler.myOnclickListener);
          mChildHoler.lin_margin = (LinearLayout) view.findViewById(R.id.lin_margin);
          break;
        case 1:// 非电子
          view = inflater.inflate(R.layout.expandlist_layout_children_attendlayer4, null);
          mChildHoler.tv_showSubOrSelf = (TextView) view.findViewById(R.id.tv_showSubOrSelf);

          mChildHoler.tv_cn_flag = (TextView) view.findViewById(R.id.tv_cn_flag);
          mChildHoler.tv_mineFlag = (TextView) view.findViewById(R.id.tv_mineFlag);
          mChildHoler.tv_rosterCount = (TextView) view.findViewById(R.id.tv_rosterCount);
          mChildHoler.tv_onProjectTotalTimeCount =
              ((TextView) view.findViewById(R.id.tv_onProjectTotalTimeCount));
          mChildHoler.tv_electronAttCount = ((TextView) view.findViewById(R.id.tv_electronAttCount));
          mChildHoler.tv_handAttCount = ((TextView) view.findViewById(R.id.tv_handAttCount));
          mChildHoler.tvProjectScope = (TextView) view.findViewById(R.id.tv_projectScope);
          mChildHoler.tvContractName = (TextView) view.findViewById(R.id.tv_contractName);
          mChildHoler.tv_rollCallCount = (TextView) view.findViewById(R.id.tv_rollCallCount);
          mChildHoler.tv_childdivider = (TextView) view.findViewById(R.id.tv_childdivider);

          mChildHoler.tv_late = (TextView) view.findViewById(R.id.tv_late);
          mChildHoler.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);
          mChildHoler.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);
          mChildHoler.myOnclickListener = new MyOnclickListener();
          mChildHoler.tv_showSubOrSelf.setOnClickListener(mChildHoler.myOnclickListener);
          mChildHoler.tv_rollCallCount.setOnClickListener(mChildHoler.myOnclickListener);
          mChildHoler.lin_margin = (LinearLayout) view.findViewById(R.id.lin_margin);
          break;
        case 2:// 个人项目下面
          view = inflater.inflate(R.layout.expandlist_layout_children_attendlayer1, null);
          mChildHoler.tv_showSubOrSelf = (TextView) view.findViewById(R.id.tv_showSubOrSelf);

          mChildHoler.tv_cn_flag = (TextView) view.findViewById(R.id.tv_cn_flag);
          mChildHoler.tv_rosterCount = (TextView) view.findViewById(R.id.tv_rosterCount);
          mChildHoler.tv_mineFlag = (TextView) view.findViewById(R.id.tv_mineFlag);
          mChildHoler.tv_electronAttCount = ((TextView) view.findViewById(R.id.tv_electronAttCount));
          mChildHoler.tv_onProjectTotalTimeCount =
              ((TextView) view.findViewById(R.id.tv_onProjectTotalTimeCount));
          mChildHoler.tv_inBuildingSite = ((TextView) view.findViewById(R.id.tv_inBuildingSite));
          mChildHoler.tvProjectScope = (TextView) view.findViewById(R.id.tv_projectScope);
          mChildHoler.tvContractName = (TextView) view.findViewById(R.id.tv_contractName);
          mChildHoler.tv_childdivider = (TextView) view.findViewById(R.id.tv_childdivider);

          mChildHoler.tv_late = (TextView) view.findViewById(R.id.tv_late);
          mChildHoler.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);
          mChildHoler.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);
          mChildHoler.myOnclickListener = new MyOnclickListener();
          mChildHoler.tv_showSubOrSelf.setOnClickListener(mChildHoler.myOnclickListener);
          mChildHoler.lin_margin = (LinearLayout) view.findViewById(R.id.lin_margin);
          break;
      }

      view.setTag(mChildHoler);
    } else {
      mChildHoler = (ViewHolder) convertView.getTag();
      view = convertView;
    }
    // Refresh positions on every bind so the recycled listener targets this child; isParent false
    // makes roll-call taps read from the group's child list.
    mChildHoler.updatePositionOnClick(groupPosition, childPosition, false);
    switch (getChildType(groupPosition, childPosition)) {
      case 0:
        // The detail branch is taken when level is 0 or when "0".endsWith(flag) holds, which it
        // does for a flag of "0"; every other case offers the subcontract view. onClick repeats
        // this test to choose startShowDetail or startShowSubDetail, so the label matches the
        // action only while both tests stay identical.
        if (attendLayerData.getLevel() == 0 || "0".endsWith(attendLayerData.getFlag())) {
          mChildHoler.tv_showSubOrSelf.setText("查看详情");
          mChildHoler.tv_showSubOrSelf
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.flag_blue));
        } else {
          mChildHoler.tv_showSubOrSelf.setText("查看分包");
          mChildHoler.tv_showSubOrSelf
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.textcolor_alpha_50));
        }
        mChildHoler.tvContractName.setText(attendLayerData.getContractName());
        mChildHoler.tv_rosterCount.setText(attendLayerData.getRosterCount() + "人");
        mChildHoler.tv_electronAttCount.setText(attendLayerData.getElectronAttCount() + "人");
        mChildHoler.tv_handAttCount.setText(
            attendLayerData.getHandAttCount() + context.getResources().getString(R.string.unit));
        mChildHoler.tv_late.setText(attendLayerData.late + "人");
        mChildHoler.tv_leftEarly.setText(attendLayerData.leftEarly + "人");
        mChildHoler.tv_missingCard.setText(attendLayerData.missingCard + "人");
        mChildHoler.tvProjectScope.setText(attendLayerData.getProjectScope());

        // Level 0 rows show the mine marker; the cn flag is hidden for every child type.
        if (attendLayerData.getLevel() == 0) {
          mChildHoler.tv_mineFlag.setVisibility(View.VISIBLE);


        } else {
          mChildHoler.tv_mineFlag.setVisibility(View.GONE);

        }
        mChildHoler.tv_cn_flag.setVisibility(View.GONE);

        // Same 未填报 to 未填写 substitution as group rows, with the condition written the other way
        // round.
        mChildHoler.tv_rollCallCount.setText(attendLayerData.getRollCallCount().equals("未填报")
            ? "未填写" : (attendLayerData.getRollCallCount() + "人"));
        mChildHoler.tv_rollCallCount.setTextColor(AppResReadUtils.getXmlColor(context,
            attendLayerData.getIsWirter().equals("1") ? R.color.text_color_blue
                : R.color.textcolor));
        break;
      case 1:
        // Same detail-or-subcontract test and labels as type 0.
        if (attendLayerData.getLevel() == 0 || "0".endsWith(attendLayerData.getFlag())) {
          mChildHoler.tv_showSubOrSelf.setText("查看详情");
          mChildHoler.tv_showSubOrSelf
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.flag_blue));
        } else {
          mChildHoler.tv_showSubOrSelf.setText("查看分包");
          mChildHoler.tv_showSubOrSelf
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.textcolor_alpha_50));
        }
        mChildHoler.tvContractName.setText(attendLayerData.getContractName());
        mChildHoler.tv_rosterCount.setText(attendLayerData.getRosterCount() + "人");
        mChildHoler.tv_onProjectTotalTimeCount
            .setText(attendLayerData.getOnProjectTotalTimeCount() + "小时");
        mChildHoler.tv_electronAttCount.setText(attendLayerData.getElectronAttCount() + "人");

        mChildHoler.tv_handAttCount.setText(
            attendLayerData.getHandAttCount() + context.getResources().getString(R.string.unit));
        mChildHoler.tvProjectScope.setText(attendLayerData.getProjectScope());
        mChildHoler.tv_late.setText(attendLayerData.late + "人");
        mChildHoler.tv_leftEarly.setText(attendLayerData.leftEarly + "人");
        mChildHoler.tv_missingCard.setText(attendLayerData.missingCard + "人");

        if (attendLayerData.getLevel() == 0) {
          mChildHoler.tv_mineFlag.setVisibility(View.VISIBLE);

        } else {
          mChildHoler.tv_mineFlag.setVisibility(View.GONE);
        }
        mChildHoler.tv_cn_flag.setVisibility(View.GONE);

        mChildHoler.tv_rollCallCount.setText(attendLayerData.getRollCallCount().equals("未填报")
            ? "未填写" : (attendLayerData.getRollCallCount() + "人"));
        mChildHoler.tv_rollCallCount.setTextColor(AppResReadUtils.getXmlColor(context,
            attendLayerData.getIsWirter().equals("1") ? R.color.text_color_blue
                : R.color.textcolor));
        break;
      case 2:

        // Personal children use the same label test but have no roll-call count to bind.
        if (attendLayerData.getLevel() == 0 || "0".endsWith(attendLayerData.getFlag())) {
          mChildHoler.tv_showSubOrSelf.setText("查看详情");
          mChildHoler.tv_showSubOrSelf
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.flag_blue));
        } else {
          mChildHoler.tv_showSubOrSelf.setText("查看分包");
          mChildHoler.tv_showSubOrSelf
              .setTextColor(AppResReadUtils.getXmlColor(context, R.color.textcolor_alpha_50));
        }
        mChildHoler.tvContractName.setText(attendLayerData.getContractName());
        mChildHoler.tv_rosterCount.setText(attendLayerData.getRosterCount() + "人");
        mChildHoler.tv_electronAttCount.setText(attendLayerData.getElectronAttCount() + "人");
        mChildHoler.tv_onProjectTotalTimeCount
            .setText(attendLayerData.getOnProjectTotalTimeCount() + "小时");
        // The on-site head count exists only in the type 2 child layout.
        mChildHoler.tv_inBuildingSite.setText(attendLayerData.getInBuildingSite() + "人");
        mChildHoler.tvProjectScope.setText(attendLayerData.getProjectScope());
        mChildHoler.tv_late.setText(attendLayerData.late + "人");
        mChildHoler.tv_leftEarly.setText(attendLayerData.leftEarly + "人");
        mChildHoler.tv_missingCard.setText(attendLayerData.missingCard + "人");

        if (attendLayerData.getLevel() == 0) {

          mChildHoler.tv_mineFlag.setVisibility(View.VISIBLE);


        } else {
          mChildHoler.tv_mineFlag.setVisibility(View.GONE);

        }
        mChildHoler.tv_cn_flag.setVisibility(View.GONE);
        break;
    }
    // 非最后一个子项的分隔线左侧缩进 12dp

    LinearLayout.LayoutParams lp =
        (LinearLayout.LayoutParams) mChildHoler.tv_childdivider.getLayoutParams();

    // Left margin is 12dp for every child except the last of its group, which gets 0. With 3
    // children, positions 0 and 1 get 12dp and position 2 gets 0. Top margin is always 15dp, and
    // right and bottom keep their layout values. The cast requires the divider's parent to be a
    // LinearLayout in all three child layouts.
    lp.setMargins(
        childPosition != ((AttendLayerData) getGroup(groupPosition)).getListChild().size() - 1
            ? PopUtils.dip2px(context, 12) : 0,
        PopUtils.dip2px(context, 15), lp.rightMargin, lp.bottomMargin);
    // Reset on every bind rather than at inflation, because a recycled row can move between last
    // and non-last positions.
    mChildHoler.tv_childdivider.setLayoutParams(lp);
    return view;

  }

  // ListView item 中按钮点击事件监听内部类
  class MyOnclickListener implements View.OnClickListener {
    /**
     * Position of the row this listener serves now, rewritten by updatePositionOnClick each time
     * the row is bound.
     */
    private int groupPosition;
    private int childPosition;
    /**
     * True for group rows; decides whether a roll-call tap reads the group record or one of its
     * children.
     */
    private boolean isParent = true;

    public void updatePositionOnClick(int groupPosition, int childPosition, boolean isParent) {
      this.groupPosition = groupPosition;
      this.childPosition = childPosition;
      this.isParent = isParent;
    }

    @Override
    public void onClick(View v) {
      // The clicked widget's id selects the action, since every clickable widget in a row shares
      // this listener.
      switch (v.getId()) {
        case R.id.tv_showSubOrSelf:
          // Only child layouts attach this id, so the stored childPosition points at a real child
          // here.
          AttendLayerData attendLayerData =
              ((AttendLayerData) getGroup(groupPosition)).getListChild().get(childPosition);
          if (attendLayerData.getLevel() == 0 || "0".endsWith(attendLayerData.getFlag())) {
            // 查看详情
            if (attendShowSelfOrSubDetailListener != null) {
              // Details need only identifiers and names, whereas the subcontract view below
              // receives the whole record.
              attendShowSelfOrSubDetailListener.startShowDetail(attendLayerData.getProjectId(),
                  attendLayerData.getSubcontractorId(), attendLayerData.getContractName(),
                  attendLayerData.getProjectName());
            }
          } else {
            // 查看分包
            if (attendShowSelfOrSubDetailListener != null) {
              attendShowSelfOrSubDetailListener.startShowSubDetail(attendLayerData);
            }
          }
          break;
        case R.id.attend_tv_projectPoi_item:
          // With no floor listener the tap does nothing. Otherwise flag "02" opens the floor view
          // for the group's project, and any other value shows a short not-available toast.
          if (floorLocationListener != null) {
            AttendLayerData group = (AttendLayerData) getGroup(groupPosition);
            if (group.getFloorFlag().equals("02")) {
              floorLocationListener.checkOpenFloor(group.getProjectId(), group.getProjectName(),
                  group.getProjectScope());
            } else {
              Toast.makeText(context, "暂未开通此功能", Toast.LENGTH_SHORT).show();
            }
          }
          break;
        case R.id.tv_rollCallCount:
          AttendLayerData data;
          // Group rows act on the group record, child rows on the child at the stored position.
          if (isParent) {
            data = (AttendLayerData) getGroup(groupPosition);

          } else {
            // this.childPosition is the value stored by the last bind of the row that was tapped.
            data = ((AttendLayerData) getGroup(groupPosition)).getListChild().get(this.childPosition);

          }
          // Taps on counts whose isWirter is anything other than "1" are ignored.
          if (data.getIsWirter().equals("1")) {

               // A child row that would open details (flag "0" or level 0) takes the edit path.
               // Every group row and every other child takes the current roll-call path.
               if(!isParent&&("0".endsWith(data.getFlag())||data.getLevel()==0)){
                 attendShowSelfOrSubDetailListener.startWriteEditRollCall(data);
               }else {
                 attendShowSelfOrSubDetailListener.startWriteCurrRollCall(data);
               }
          }
          break;
        case R.id.iv_explain:
          // Opens the explanation screen from the adapter's context with no extras.
          context.startActivity(new Intent(context, AttendParamsExplaintActivity.class));
          break;
      }
    }
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Every child reports itself selectable, so the list delivers child click events.
    return true;
  }

  /**
   * Widget cache tagged on each row view; which fields are set depends on the layout type that
   * created it, and the rest stay null.
   */
  public class ViewHolder {
    TextView tv_showSubOrSelf;
    TextView tvContractName;

    TextView tv_inBuildingSite;
    TextView tvProjectScope;

    TextView tvProjectPoi;

    TextView tvProjectName;
    TextView tv_rosterCount;
    TextView tv_cn_flag;
    TextView tv_missingCard;
    TextView tv_childdivider;

    TextView tv_onProjectTotalTimeCount;
    TextView tv_electronAttCount;
    TextView tv_handAttCount;


    TextView tv_rollCallCount;
    ImageView iv_explain;
    LinearLayout lin_margin;
    TextView tv_late;
    TextView tv_leftEarly;
    TextView tv_mineFlag;


    MyOnclickListener myOnclickListener;

    /**
     * Forwards to the row's listener, which every inflation case creates before the view is first
     * bound.
     */
    public void updatePositionOnClick(int groupPosition, int childPosition, boolean isParent) {
      myOnclickListener.updatePositionOnClick(groupPosition, childPosition, isParent);
    }
  }
}
