/*
 * Gives typed access to the views of the fra_projectpage layout, so callers can use them without
 * their own lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up eighteen child views by ID and uses the root itself as the drawerLayout field. It calls
 * the private constructor only after every lookup has succeeded. The object holds view references
 * and nothing else, and every field is set once at construction.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class FraProjectpageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in the public drawerLayout field as well.
   */
  private final DrawerLayout rootView;

  public final Button choosedOrg;

  public final GridLayout contractorArea;

  public final DrawerLayout drawerLayout;

  public final EditText leftEdit;

  public final GridLayout orgStructure;

  public final LinearLayout outsideLin;

  public final Button projectDoing;

  public final Button projectEnd;

  public final Button projectReDoing;

  public final RecyclerView projectRecyclerView;

  public final Button projectStop;

  public final Button reSet;

  public final LinearLayout rightDrawer;

  public final EditText rightEdit;

  public final SearchView searchView;

  public final LinearLayout sort;

  public final ImageView sortImage;

  public final TextView sortText;

  public final Button sure;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null before
   * this runs.
   */
  private FraProjectpageBinding(DrawerLayout rootView, Button choosedOrg,
      GridLayout contractorArea, DrawerLayout drawerLayout, EditText leftEdit,
      GridLayout orgStructure, LinearLayout outsideLin, Button projectDoing, Button projectEnd,
      Button projectReDoing, RecyclerView projectRecyclerView, Button projectStop, Button reSet,
      LinearLayout rightDrawer, EditText rightEdit, SearchView searchView, LinearLayout sort,
      ImageView sortImage, TextView sortText, Button sure) {
    this.rootView = rootView;
    this.choosedOrg = choosedOrg;
    this.contractorArea = contractorArea;
    this.drawerLayout = drawerLayout;
    this.leftEdit = leftEdit;
    this.orgStructure = orgStructure;
    this.outsideLin = outsideLin;
    this.projectDoing = projectDoing;
    this.projectEnd = projectEnd;
    this.projectReDoing = projectReDoing;
    this.projectRecyclerView = projectRecyclerView;
    this.projectStop = projectStop;
    this.reSet = reSet;
    this.rightDrawer = rightDrawer;
    this.rightEdit = rightEdit;
    this.searchView = searchView;
    this.sort = sort;
    this.sortImage = sortImage;
    this.sortText = sortText;
    this.sure = sure;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraProjectpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraProjectpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to parent afterwards when
    // attachToParent is true, so parent must be non-null in that case. Passing parent still lets
    // the inflater build layout params from it.
    View root = inflater.inflate(R.layout.fra_projectpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraProjectpageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Control therefore reaches the throw below only on failure, and a full success returns from
    // inside the block.
    missingId: {
      id = R.id.choosedOrg;
      // findViewById searches the root and its descendants. If a view with this ID has a different
      // class, the cast fails with a ClassCastException rather than the missing-view error.
      Button choosedOrg = (Button) rootView.findViewById(id);
      if (choosedOrg == null) {
        break missingId;
      }

      id = R.id.contractorArea;
      GridLayout contractorArea = (GridLayout) rootView.findViewById(id);
      if (contractorArea == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the drawer. If the layout's root is another
      // type, this cast throws a ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.leftEdit;
      EditText leftEdit = (EditText) rootView.findViewById(id);
      if (leftEdit == null) {
        break missingId;
      }

      id = R.id.orgStructure;
      GridLayout orgStructure = (GridLayout) rootView.findViewById(id);
      if (orgStructure == null) {
        break missingId;
      }

      id = R.id.outside_lin;
      LinearLayout outsideLin = (LinearLayout) rootView.findViewById(id);
      if (outsideLin == null) {
        break missingId;
      }

      id = R.id.projectDoing;
      Button projectDoing = (Button) rootView.findViewById(id);
      if (projectDoing == null) {
        break missingId;
      }

      id = R.id.projectEnd;
      Button projectEnd = (Button) rootView.findViewById(id);
      if (projectEnd == null) {
        break missingId;
      }

      id = R.id.projectReDoing;
      Button projectReDoing = (Button) rootView.findViewById(id);
      if (projectReDoing == null) {
        break missingId;
      }

      id = R.id.project_recyclerView;
      RecyclerView projectRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (projectRecyclerView == null) {
        break missingId;
      }

      id = R.id.projectStop;
      Button projectStop = (Button) rootView.findViewById(id);
      if (projectStop == null) {
        break missingId;
      }

      id = R.id.reSet;
      Button reSet = (Button) rootView.findViewById(id);
      if (reSet == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      LinearLayout rightDrawer = (LinearLayout) rootView.findViewById(id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.rightEdit;
      EditText rightEdit = (EditText) rootView.findViewById(id);
      if (rightEdit == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort;
      LinearLayout sort = (LinearLayout) rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sortImage;
      ImageView sortImage = (ImageView) rootView.findViewById(id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = (TextView) rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = (Button) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so getRoot() and drawerLayout
      // return the same DrawerLayout.
      return new FraProjectpageBinding((DrawerLayout) rootView, choosedOrg, contractorArea,
          drawerLayout, leftEdit, orgStructure, outsideLin, projectDoing, projectEnd,
          projectReDoing, projectRecyclerView, projectStop, reSet, rightDrawer, rightEdit,
          searchView, sort, sortImage, sortText, sure);
    }
    // Example: if sortImage is absent, id still holds R.id.sortImage, and getResourceName returns
    // its full name in package:id/sortImage form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
