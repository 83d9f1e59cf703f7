/*
 * Binds the act_reward_or_punishment layout to typed final fields, so callers reach its twenty-two
 * child views without repeated lookups. Both inflate overloads end in bind, and callers can also
 * call bind on a root they have already inflated. bind resolves each id in a fixed order. It
 * either builds the object through the private constructor or throws, so every public field of a
 * returned instance is non-null.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActRewardOrPunishmentBinding implements ViewBinding {
  /**
   * getRoot exposes this field. bind casts the root it is given to LinearLayout, so the layout's
   * outermost element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the matching id, for example actionCode under
   * R.id.action_code, and is set once in the constructor.
   */
  @NonNull
  public final EditText actionCode;

  @NonNull
  public final EditText actionContent;

  @NonNull
  public final EditText actionDescribe;

  @NonNull
  public final EditText actionType;

  @NonNull
  public final LinearLayout badLin;

  @NonNull
  public final TextView etRemarker;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linProject;

  @NonNull
  public final LinearLayout linRemarker;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final RadioButton rbNatureBad;

  @NonNull
  public final RadioButton rbNatureNomal;

  @NonNull
  public final RadioButton rbNatureReward;

  @NonNull
  public final EditText rewardContent;

  @NonNull
  public final EditText rewardDescribe;

  @NonNull
  public final LinearLayout rewardLin;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTextcount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkername;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes its
   * arguments only after checking each one for null.
   */
  private ActRewardOrPunishmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText actionCode, @NonNull EditText actionContent,
      @NonNull EditText actionDescribe, @NonNull EditText actionType,
      @NonNull LinearLayout badLin, @NonNull TextView etRemarker, @NonNull ImageButton leftView,
      @NonNull LinearLayout linProject, @NonNull LinearLayout linRemarker,
      @NonNull LinearLayout linTime, @NonNull RadioButton rbNatureBad,
      @NonNull RadioButton rbNatureNomal, @NonNull RadioButton rbNatureReward,
      @NonNull EditText rewardContent, @NonNull EditText rewardDescribe,
      @NonNull LinearLayout rewardLin, @NonNull TextView tvProject, @NonNull TextView tvSubmit,
      @NonNull TextView tvTextcount, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.actionCode = actionCode;
    this.actionContent = actionContent;
    this.actionDescribe = actionDescribe;
    this.actionType = actionType;
    this.badLin = badLin;
    this.etRemarker = etRemarker;
    this.leftView = leftView;
    this.linProject = linProject;
    this.linRemarker = linRemarker;
    this.linTime = linTime;
    this.rbNatureBad = rbNatureBad;
    this.rbNatureNomal = rbNatureNomal;
    this.rbNatureReward = rbNatureReward;
    this.rewardContent = rewardContent;
    this.rewardDescribe = rewardDescribe;
    this.rewardLin = rewardLin;
    this.tvProject = tvProject;
    this.tvSubmit = tvSubmit;
    this.tvTextcount = tvTextcount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRewardOrPunishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRewardOrPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the layout's own root rather than parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.act_reward_or_punishment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActRewardOrPunishmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_code;
      EditText actionCode = rootView.findViewById(id);
      if (actionCode == null) {
        break missingId;
      }

      id = R.id.action_content;
      EditText actionContent = rootView.findViewById(id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.action_describe;
      EditText actionDescribe = rootView.findViewById(id);
      if (actionDescribe == null) {
        break missingId;
      }

      id = R.id.action_type;
      EditText actionType = rootView.findViewById(id);
      if (actionType == null) {
        break missingId;
      }

      // bad_lin is read into a LinearLayout, so a different view type under that id fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      id = R.id.bad_lin;
      LinearLayout badLin = rootView.findViewById(id);
      if (badLin == null) {
        break missingId;
      }

      id = R.id.et_remarker;
      TextView etRemarker = rootView.findViewById(id);
      if (etRemarker == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lin_project;
      LinearLayout linProject = rootView.findViewById(id);
      if (linProject == null) {
        break missingId;
      }

      id = R.id.lin_remarker;
      LinearLayout linRemarker = rootView.findViewById(id);
      if (linRemarker == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = rootView.findViewById(id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.rb_nature_bad;
      RadioButton rbNatureBad = rootView.findViewById(id);
      if (rbNatureBad == null) {
        break missingId;
      }

      id = R.id.rb_nature_nomal;
      RadioButton rbNatureNomal = rootView.findViewById(id);
      if (rbNatureNomal == null) {
        break missingId;
      }

      id = R.id.rb_nature_reward;
      RadioButton rbNatureReward = rootView.findViewById(id);
      if (rbNatureReward == null) {
        break missingId;
      }

      id = R.id.reward_content;
      EditText rewardContent = rootView.findViewById(id);
      if (rewardContent == null) {
        break missingId;
      }

      id = R.id.reward_describe;
      EditText rewardDescribe = rootView.findViewById(id);
      if (rewardDescribe == null) {
        break missingId;
      }

      id = R.id.reward_lin;
      LinearLayout rewardLin = rootView.findViewById(id);
      if (rewardLin == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_textcount;
      TextView tvTextcount = rootView.findViewById(id);
      if (tvTextcount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast of rootView happens here, after
      // the child checks.
      return new ActRewardOrPunishmentBinding((LinearLayout) rootView, actionCode, actionContent,
          actionDescribe, actionType, badLin, etRemarker, leftView, linProject, linRemarker, linTime,
          rbNatureBad, rbNatureNomal, rbNatureReward, rewardContent, rewardDescribe, rewardLin,
          tvProject, tvSubmit, tvTextcount, tvTime, tvTitle, tvWorkername);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
