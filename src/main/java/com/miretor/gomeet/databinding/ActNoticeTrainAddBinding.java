/*
 * Turns the act_notice_train_add layout into one object whose public final fields hold its 24
 * child views, each already cast to its widget type. Both inflate overloads build the view tree
 * from R.layout.act_notice_train_add and pass its root to bind. bind can also be called directly
 * on a tree inflated elsewhere. bind looks the views up one by one and either hands all of them to
 * the private constructor or throws a NullPointerException naming the first ID it could not find.
 * The object holds only references and changes nothing itself, so callers read and edit the views
 * through these fields.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.IconTextView;
import com.miretor.gomeet.view.NonScrollGridView;

/**
 * A view binding for {@link ViewBinding} representing a layout.
 */
public final class ActNoticeTrainAddBinding implements ViewBinding {
  /**
   * Top of the layout; it is kept private and handed out only through getRoot, while the child
   * views below are public for direct access.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below is assigned once by the constructor from a lookup that bind has already
   * checked for null, so code holding an instance needs no null checks on them.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etTrainer;

  @NonNull
  public final EditText etTrainingAddress;

  @NonNull
  public final EditText etTrainingDuration;

  @NonNull
  public final EditText etTrainingOrg;

  /**
   * The lookup in bind assigns the found view to this exact class, so a view of another class
   * under gv_gridview throws ClassCastException there instead of the missing-view exception; the
   * same holds for the IconTextView field.
   */
  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout linGridviewimage;

  @NonNull
  public final RadioButton rbComType;

  @NonNull
  public final RadioButton rbProType;

  @NonNull
  public final RadioButton rbTeamType;

  @NonNull
  public final TextView trainEndDate;

  @NonNull
  public final LinearLayout trainMachine;

  @NonNull
  public final TextView trainStartDate;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContractornamearray;

  @NonNull
  public final TextView tvProjectnamearray;

  @NonNull
  public final TextView tvSubjectnamearray;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTrainingDate;

  @NonNull
  public final TextView tvTrainingTypeCode;

  @NonNull
  public final IconTextView tvTrainingTypeName;

  @NonNull
  public final TextView tvWorkernamearray;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the references are stored without further checks.
   */
  private ActNoticeTrainAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull EditText etTrainer, @NonNull EditText etTrainingAddress,
      @NonNull EditText etTrainingDuration, @NonNull EditText etTrainingOrg,
      @NonNull NonScrollGridView gvGridview, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout linGridviewimage, @NonNull RadioButton rbComType,
      @NonNull RadioButton rbProType, @NonNull RadioButton rbTeamType,
      @NonNull TextView trainEndDate, @NonNull LinearLayout trainMachine,
      @NonNull TextView trainStartDate, @NonNull TextView tvBack,
      @NonNull TextView tvContractornamearray, @NonNull TextView tvProjectnamearray,
      @NonNull TextView tvSubjectnamearray, @NonNull TextView tvSubmit,
      @NonNull TextView tvTrainingDate, @NonNull TextView tvTrainingTypeCode,
      @NonNull IconTextView tvTrainingTypeName, @NonNull TextView tvWorkernamearray) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.etTrainer = etTrainer;
    this.etTrainingAddress = etTrainingAddress;
    this.etTrainingDuration = etTrainingDuration;
    this.etTrainingOrg = etTrainingOrg;
    this.gvGridview = gvGridview;
    this.ivPhoto = ivPhoto;
    this.linGridviewimage = linGridviewimage;
    this.rbComType = rbComType;
    this.rbProType = rbProType;
    this.rbTeamType = rbTeamType;
    this.trainEndDate = trainEndDate;
    this.trainMachine = trainMachine;
    this.trainStartDate = trainStartDate;
    this.tvBack = tvBack;
    this.tvContractornamearray = tvContractornamearray;
    this.tvProjectnamearray = tvProjectnamearray;
    this.tvSubjectnamearray = tvSubjectnamearray;
    this.tvSubmit = tvSubmit;
    this.tvTrainingDate = tvTrainingDate;
    this.tvTrainingTypeCode = tvTrainingTypeCode;
    this.tvTrainingTypeName = tvTrainingTypeName;
    this.tvWorkernamearray = tvWorkernamearray;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to show or place into a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the new root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ActNoticeTrainAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeTrainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because with attachToRoot true LayoutInflater returns
    // the parent instead of the new root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.act_notice_train_add, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing all 24 IDs; findViewById searches the
   * root and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActNoticeTrainAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return, and leaves id holding
    // that lookup's ID. For example, if et_content is found but et_title is not, the break happens
    // with id equal to R.id.et_title, and the remaining 22 views are never searched.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_trainer;
      EditText etTrainer = rootView.findViewById(id);
      if (etTrainer == null) {
        break missingId;
      }

      id = R.id.et_trainingAddress;
      EditText etTrainingAddress = rootView.findViewById(id);
      if (etTrainingAddress == null) {
        break missingId;
      }

      id = R.id.et_trainingDuration;
      EditText etTrainingDuration = rootView.findViewById(id);
      if (etTrainingDuration == null) {
        break missingId;
      }

      id = R.id.et_trainingOrg;
      EditText etTrainingOrg = rootView.findViewById(id);
      if (etTrainingOrg == null) {
        break missingId;
      }

      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lin_gridviewimage;
      LinearLayout linGridviewimage = rootView.findViewById(id);
      if (linGridviewimage == null) {
        break missingId;
      }

      id = R.id.rb_comType;
      RadioButton rbComType = rootView.findViewById(id);
      if (rbComType == null) {
        break missingId;
      }

      id = R.id.rb_proType;
      RadioButton rbProType = rootView.findViewById(id);
      if (rbProType == null) {
        break missingId;
      }

      id = R.id.rb_teamType;
      RadioButton rbTeamType = rootView.findViewById(id);
      if (rbTeamType == null) {
        break missingId;
      }

      id = R.id.trainEndDate;
      TextView trainEndDate = rootView.findViewById(id);
      if (trainEndDate == null) {
        break missingId;
      }

      id = R.id.trainMachine;
      LinearLayout trainMachine = rootView.findViewById(id);
      if (trainMachine == null) {
        break missingId;
      }

      id = R.id.trainStartDate;
      TextView trainStartDate = rootView.findViewById(id);
      if (trainStartDate == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_contractornamearray;
      TextView tvContractornamearray = rootView.findViewById(id);
      if (tvContractornamearray == null) {
        break missingId;
      }

      id = R.id.tv_projectnamearray;
      TextView tvProjectnamearray = rootView.findViewById(id);
      if (tvProjectnamearray == null) {
        break missingId;
      }

      id = R.id.tv_subjectnamearray;
      TextView tvSubjectnamearray = rootView.findViewById(id);
      if (tvSubjectnamearray == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_trainingDate;
      TextView tvTrainingDate = rootView.findViewById(id);
      if (tvTrainingDate == null) {
        break missingId;
      }

      id = R.id.tv_trainingTypeCode;
      TextView tvTrainingTypeCode = rootView.findViewById(id);
      if (tvTrainingTypeCode == null) {
        break missingId;
      }

      id = R.id.tv_trainingTypeName;
      IconTextView tvTrainingTypeName = rootView.findViewById(id);
      if (tvTrainingTypeName == null) {
        break missingId;
      }

      id = R.id.tv_workernamearray;
      TextView tvWorkernamearray = rootView.findViewById(id);
      if (tvWorkernamearray == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ActNoticeTrainAddBinding((LinearLayout) rootView, etContent, etTitle, etTrainer,
          etTrainingAddress, etTrainingDuration, etTrainingOrg, gvGridview, ivPhoto,
          linGridviewimage, rbComType, rbProType, rbTeamType, trainEndDate, trainMachine,
          trainStartDate, tvBack, tvContractornamearray, tvProjectnamearray, tvSubjectnamearray,
          tvSubmit, tvTrainingDate, tvTrainingTypeCode, tvTrainingTypeName, tvWorkernamearray);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable; the ID must exist in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
