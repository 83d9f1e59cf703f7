/*
 * Wraps the act_add_new_project2 layout in a typed holder with thirty-three child fields plus the
 * root. inflate creates the tree from the layout resource and always finishes by calling bind.
 * bind checks each child id in a fixed order, wraps the included title bar in its own binding, and
 * calls the private constructor only after every lookup succeeds. The holder keeps no other state,
 * and all of its fields are final, so any change to the layout's required ids must be mirrored in
 * the fields, the constructor and bind together.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.IconTextView;
import com.miretor.gomeet.view.NonScrollListView;

public final class ActAddNewProject2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. The field type and the cast in bind both require the layout root
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first id checked in bind, so a tree without it fails before any other child is looked up.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final ClearEditText ceDevececode;

  /**
   * Declared as a TextView rather than a ClearEditText like most ce fields, so callers get only
   * TextView methods from it. The same holds for cePlace, ceProjectContractor and ceRange.
   */
  @NonNull
  public final TextView ceDivision;

  @NonNull
  public final ClearEditText ceJRCode;

  @NonNull
  public final ClearEditText ceJRKey;

  @NonNull
  public final TextView cePlace;

  @NonNull
  public final ClearEditText ceProjceCode;

  @NonNull
  public final TextView ceProjectContractor;

  @NonNull
  public final ClearEditText ceProjectMoney;

  @NonNull
  public final ClearEditText ceProjectName;

  @NonNull
  public final ClearEditText ceProjectProjectDistance;

  @NonNull
  public final TextView ceRange;

  @NonNull
  public final TextView funanceName;

  @NonNull
  public final ImageButton ibAddproject;

  @NonNull
  public final LinearLayout linCompany;

  @NonNull
  public final LinearLayout linDivision;

  @NonNull
  public final LinearLayout linFinanceNo;

  @NonNull
  public final LinearLayout linGovChoice;

  @NonNull
  public final LinearLayout linJRProjectDevececode;

  @NonNull
  public final LinearLayout linJRcode;

  @NonNull
  public final LinearLayout linLayoutCompany;

  @NonNull
  public final LinearLayout linProjectRange;

  /**
   * This is a NonScrollListView, not a plain ListView; callers that need its own methods rely on
   * this declared type.
   */
  @NonNull
  public final NonScrollListView lvListview;

  @NonNull
  public final TextView projectAdress;

  @NonNull
  public final ScrollView svScrollview;

  /**
   * This field holds the included title bar as a binding, so that bar's children are reached
   * through it rather than through findViewById on the root.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvChoiceGov;

  @NonNull
  public final TextView tvCompany;

  /**
   * Typed as EditText despite its tv prefix. bind looks it up as an EditText, so the view with
   * this id must be one.
   */
  @NonNull
  public final EditText tvFinanceNo;

  @NonNull
  public final TextView tvJRCodeTitle;

  @NonNull
  public final TextView tvJRKeyTitle;

  /**
   * Typed as IconTextView, so the view carrying tv_nametitle in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final IconTextView tvNametitle;

  @NonNull
  public final TextView tvSearchSubmit;

  /**
   * Private, so bind is the only way to build a holder and every argument has already passed its
   * null check there. The parameter order matches the field order and the argument order in bind's
   * return; a new child must be added in all three places.
   */
  private ActAddNewProject2Binding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
      @NonNull ClearEditText ceDevececode, @NonNull TextView ceDivision,
      @NonNull ClearEditText ceJRCode, @NonNull ClearEditText ceJRKey, @NonNull TextView cePlace,
      @NonNull ClearEditText ceProjceCode, @NonNull TextView ceProjectContractor,
      @NonNull ClearEditText ceProjectMoney, @NonNull ClearEditText ceProjectName,
      @NonNull ClearEditText ceProjectProjectDistance, @NonNull TextView ceRange,
      @NonNull TextView funanceName, @NonNull ImageButton ibAddproject,
      @NonNull LinearLayout linCompany, @NonNull LinearLayout linDivision,
      @NonNull LinearLayout linFinanceNo, @NonNull LinearLayout linGovChoice,
      @NonNull LinearLayout linJRProjectDevececode, @NonNull LinearLayout linJRcode,
      @NonNull LinearLayout linLayoutCompany, @NonNull LinearLayout linProjectRange,
      @NonNull NonScrollListView lvListview, @NonNull TextView projectAdress,
      @NonNull ScrollView svScrollview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvChoiceGov, @NonNull TextView tvCompany, @NonNull EditText tvFinanceNo,
      @NonNull TextView tvJRCodeTitle, @NonNull TextView tvJRKeyTitle,
      @NonNull IconTextView tvNametitle, @NonNull TextView tvSearchSubmit) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.ceDevececode = ceDevececode;
    this.ceDivision = ceDivision;
    this.ceJRCode = ceJRCode;
    this.ceJRKey = ceJRKey;
    this.cePlace = cePlace;
    this.ceProjceCode = ceProjceCode;
    this.ceProjectContractor = ceProjectContractor;
    this.ceProjectMoney = ceProjectMoney;
    this.ceProjectName = ceProjectName;
    this.ceProjectProjectDistance = ceProjectProjectDistance;
    this.ceRange = ceRange;
    this.funanceName = funanceName;
    this.ibAddproject = ibAddproject;
    this.linCompany = linCompany;
    this.linDivision = linDivision;
    this.linFinanceNo = linFinanceNo;
    this.linGovChoice = linGovChoice;
    this.linJRProjectDevececode = linJRProjectDevececode;
    this.linJRcode = linJRcode;
    this.linLayoutCompany = linLayoutCompany;
    this.linProjectRange = linProjectRange;
    this.lvListview = lvListview;
    this.projectAdress = projectAdress;
    this.svScrollview = svScrollview;
    this.titlebar = titlebar;
    this.tvChoiceGov = tvChoiceGov;
    this.tvCompany = tvCompany;
    this.tvFinanceNo = tvFinanceNo;
    this.tvJRCodeTitle = tvJRCodeTitle;
    this.tvJRKeyTitle = tvJRKeyTitle;
    this.tvNametitle = tvNametitle;
    this.tvSearchSubmit = tvSearchSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddNewProject2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither attaches the root nor gives it layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddNewProject2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since the inflater is told not to attach. When
    // attachToParent is true, the next line adds the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.act_add_new_project2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required child throws from inside
    // inflate as well.
    return bind(root);
  }

  @NonNull
  public static ActAddNewProject2Binding bind(@NonNull View rootView) {
    // Resolve each required child view; stop at the first missing id.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. Control then reaches the
    // throw with id set to the id that failed.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.ce_devececode;
      ClearEditText ceDevececode = rootView.findViewById(id);
      if (ceDevececode == null) {
        break missingId;
      }

      id = R.id.ce_division;
      TextView ceDivision = rootView.findViewById(id);
      if (ceDivision == null) {
        break missingId;
      }

      id = R.id.ce_JRCode;
      ClearEditText ceJRCode = rootView.findViewById(id);
      if (ceJRCode == null) {
        break missingId;
      }

      id = R.id.ce_JRKey;
      ClearEditText ceJRKey = rootView.findViewById(id);
      if (ceJRKey == null) {
        break missingId;
      }

      id = R.id.ce_place;
      TextView cePlace = rootView.findViewById(id);
      if (cePlace == null) {
        break missingId;
      }

      id = R.id.ce_projceCode;
      ClearEditText ceProjceCode = rootView.findViewById(id);
      if (ceProjceCode == null) {
        break missingId;
      }

      id = R.id.ce_project_contractor;
      TextView ceProjectContractor = rootView.findViewById(id);
      if (ceProjectContractor == null) {
        break missingId;
      }

      id = R.id.ce_project_money;
      ClearEditText ceProjectMoney = rootView.findViewById(id);
      if (ceProjectMoney == null) {
        break missingId;
      }

      id = R.id.ce_project_name;
      ClearEditText ceProjectName = rootView.findViewById(id);
      if (ceProjectName == null) {
        break missingId;
      }

      id = R.id.ce_project_projectDistance;
      ClearEditText ceProjectProjectDistance = rootView.findViewById(id);
      if (ceProjectProjectDistance == null) {
        break missingId;
      }

      id = R.id.ce_range;
      TextView ceRange = rootView.findViewById(id);
      if (ceRange == null) {
        break missingId;
      }

      id = R.id.funanceName;
      TextView funanceName = rootView.findViewById(id);
      if (funanceName == null) {
        break missingId;
      }

      id = R.id.ib_addproject;
      ImageButton ibAddproject = rootView.findViewById(id);
      if (ibAddproject == null) {
        break missingId;
      }

      id = R.id.lin_company;
      LinearLayout linCompany = rootView.findViewById(id);
      if (linCompany == null) {
        break missingId;
      }

      id = R.id.lin_division;
      LinearLayout linDivision = rootView.findViewById(id);
      if (linDivision == null) {
        break missingId;
      }

      id = R.id.lin_financeNo;
      LinearLayout linFinanceNo = rootView.findViewById(id);
      if (linFinanceNo == null) {
        break missingId;
      }

      id = R.id.lin_govChoice;
      LinearLayout linGovChoice = rootView.findViewById(id);
      if (linGovChoice == null) {
        break missingId;
      }

      id = R.id.lin_JRProjectDevececode;
      LinearLayout linJRProjectDevececode = rootView.findViewById(id);
      if (linJRProjectDevececode == null) {
        break missingId;
      }

      id = R.id.lin_JRcode;
      LinearLayout linJRcode = rootView.findViewById(id);
      if (linJRcode == null) {
        break missingId;
      }

      id = R.id.lin_layout_company;
      LinearLayout linLayoutCompany = rootView.findViewById(id);
      if (linLayoutCompany == null) {
        break missingId;
      }

      id = R.id.lin_project_range;
      LinearLayout linProjectRange = rootView.findViewById(id);
      if (linProjectRange == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      NonScrollListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.projectAdress;
      TextView projectAdress = rootView.findViewById(id);
      if (projectAdress == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ScrollView svScrollview = rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The included title bar is converted to its binding as soon as it is found, before the
      // remaining eleven lookups run.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_choiceGov;
      TextView tvChoiceGov = rootView.findViewById(id);
      if (tvChoiceGov == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_financeNo;
      EditText tvFinanceNo = rootView.findViewById(id);
      if (tvFinanceNo == null) {
        break missingId;
      }

      id = R.id.tv_JRCodeTitle;
      TextView tvJRCodeTitle = rootView.findViewById(id);
      if (tvJRCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_JRKeyTitle;
      TextView tvJRKeyTitle = rootView.findViewById(id);
      if (tvJRKeyTitle == null) {
        break missingId;
      }

      id = R.id.tv_nametitle;
      IconTextView tvNametitle = rootView.findViewById(id);
      if (tvNametitle == null) {
        break missingId;
      }

      id = R.id.tv_search_submit;
      TextView tvSearchSubmit = rootView.findViewById(id);
      if (tvSearchSubmit == null) {
        break missingId;
      }

      // Runs only when all thirty-three lookups returned non-null views. The cast throws if the
      // root is not a LinearLayout.
      return new ActAddNewProject2Binding((LinearLayout) rootView, bmapView, ceDevececode,
          ceDivision, ceJRCode, ceJRKey, cePlace, ceProjceCode, ceProjectContractor, ceProjectMoney,
          ceProjectName, ceProjectProjectDistance, ceRange, funanceName, ibAddproject, linCompany,
          linDivision, linFinanceNo, linGovChoice, linJRProjectDevececode, linJRcode,
          linLayoutCompany, linProjectRange, lvListview, projectAdress, svScrollview,
          binding_titlebar, tvChoiceGov, tvCompany, tvFinanceNo, tvJRCodeTitle, tvJRKeyTitle,
          tvNametitle, tvSearchSubmit);
    }
    // For example, if every id up to lin_govChoice is found but lin_JRProjectDevececode is not, id
    // holds R.id.lin_JRProjectDevececode and the message names that resource. The exception type
    // is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
