/*
 * Collects thirteen child views of the act_wages_put_salary layout into public final fields, next
 * to a private LinearLayout root. The holder mixes plain widgets, two pull-to-refresh containers
 * from the handmark library and two custom non-scrolling list views from the app's own view
 * package. The two inflate methods create the layout and pass it to bind. bind checks each child
 * in declaration order and returns a holder only when none is null. Nothing here is a nested
 * binding, so every field is a direct findViewById result.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollExpandableListview;
import com.miretor.gomeet.view.NonScrollListView;

public final class ActWagesPutSalaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is fixed after construction. A caller reads the widgets directly but cannot
   * swap them for other views.
   */
  @NonNull
  public final ImageButton ibBtnAddwages;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linBottom;

  /**
   * These two are custom list classes from the app's view package. The layout must declare exactly
   * these classes, or the typed lookups in bind fail on the cast.
   */
  @NonNull
  public final NonScrollExpandableListview mainExpandablelistview;

  @NonNull
  public final NonScrollListView mainListview;

  /**
   * Pull-to-refresh wrappers. The list or scroll view they contain is reached through the
   * library's own API, not through a field here.
   */
  @NonNull
  public final PullToRefreshListView putListviewAceept;

  @NonNull
  public final PullToRefreshScrollView putScrollviewWait;

  @NonNull
  public final RadioButton rbtnMyacPutLeft;

  @NonNull
  public final RadioButton rbtnMyacPutRight;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTotalmoney;

  @NonNull
  public final TextView tvTotalmoneytitle;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check.
   */
  private ActWagesPutSalaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBtnAddwages, @NonNull ImageButton leftView,
      @NonNull LinearLayout linBottom, @NonNull NonScrollExpandableListview mainExpandablelistview,
      @NonNull NonScrollListView mainListview, @NonNull PullToRefreshListView putListviewAceept,
      @NonNull PullToRefreshScrollView putScrollviewWait, @NonNull RadioButton rbtnMyacPutLeft,
      @NonNull RadioButton rbtnMyacPutRight, @NonNull TextView tvAction,
      @NonNull TextView tvOperation, @NonNull TextView tvTotalmoney,
      @NonNull TextView tvTotalmoneytitle) {
    this.rootView = rootView;
    this.ibBtnAddwages = ibBtnAddwages;
    this.leftView = leftView;
    this.linBottom = linBottom;
    this.mainExpandablelistview = mainExpandablelistview;
    this.mainListview = mainListview;
    this.putListviewAceept = putListviewAceept;
    this.putScrollviewWait = putScrollviewWait;
    this.rbtnMyacPutLeft = rbtnMyacPutLeft;
    this.rbtnMyacPutRight = rbtnMyacPutRight;
    this.tvAction = tvAction;
    this.tvOperation = tvOperation;
    this.tvTotalmoney = tvTotalmoney;
    this.tvTotalmoneytitle = tvTotalmoneytitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesPutSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesPutSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent fails at addView with a NullPointerException. Callers that
    // attach must supply the container.
    View root = inflater.inflate(R.layout.act_wages_put_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesPutSalaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The thirteen lookups run in the order the fields are declared. A break exits at the first
    // null, so id names the earliest missing view, and later views are not checked.
    missingId: {
      id = R.id.ib_btn_addwages;
      // findViewById infers its return type from the variable here. If the layout holds a
      // different class under this id, a ClassCastException is thrown instead of reaching the null
      // check.
      ImageButton ibBtnAddwages = rootView.findViewById(id);
      if (ibBtnAddwages == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.main_expandablelistview;
      NonScrollExpandableListview mainExpandablelistview = rootView.findViewById(id);
      if (mainExpandablelistview == null) {
        break missingId;
      }

      id = R.id.main_listview;
      NonScrollListView mainListview = rootView.findViewById(id);
      if (mainListview == null) {
        break missingId;
      }

      id = R.id.put_listview_aceept;
      PullToRefreshListView putListviewAceept = rootView.findViewById(id);
      if (putListviewAceept == null) {
        break missingId;
      }

      id = R.id.put_scrollview_wait;
      PullToRefreshScrollView putScrollviewWait = rootView.findViewById(id);
      if (putScrollviewWait == null) {
        break missingId;
      }

      id = R.id.rbtn_myac_put_left;
      RadioButton rbtnMyacPutLeft = rootView.findViewById(id);
      if (rbtnMyacPutLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_myac_put_right;
      RadioButton rbtnMyacPutRight = rootView.findViewById(id);
      if (rbtnMyacPutRight == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_totalmoney;
      TextView tvTotalmoney = rootView.findViewById(id);
      if (tvTotalmoney == null) {
        break missingId;
      }

      id = R.id.tv_totalmoneytitle;
      TextView tvTotalmoneytitle = rootView.findViewById(id);
      if (tvTotalmoneytitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActWagesPutSalaryBinding((LinearLayout) rootView, ibBtnAddwages, leftView,
          linBottom, mainExpandablelistview, mainListview, putListviewAceept, putScrollviewWait,
          rbtnMyacPutLeft, rbtnMyacPutRight, tvAction, tvOperation, tvTotalmoney,
          tvTotalmoneytitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
