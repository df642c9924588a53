/*
 * Binds a drawer menu layout and exposes its three inner layouts, two image views, a RecyclerView,
 * a RelativeLayout and six text views as final fields. inflate builds the layout, optionally
 * attaches it to a parent and defers to bind, which fetches all thirteen children by id in a fixed
 * sequence. The first lookup that returns null stops bind with a NullPointerException naming that
 * id; otherwise the root and found views go to the private constructor in field order.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

/**
 * Holding a binding keeps the whole inflated view tree reachable through rootView and the child
 * fields.
 */
public final class SthlibUiLayoutDrawerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homePage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout lyUserInputPoint;

  @NonNull
  public final RecyclerView rcvMenuParent;

  @NonNull
  public final RelativeLayout rlDrawerHeaderAccount;

  @NonNull
  public final TextView tvAddressBook;

  @NonNull
  public final TextView tvHomePage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUserGroup;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView v1;

  /**
   * Stores references without checks; bind has already confirmed each is non-null before calling
   * this.
   */
  private SthlibUiLayoutDrawerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homePage, @NonNull ImageView ivAvatar, @NonNull ImageView ivTip,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout lyUserInputPoint,
      @NonNull RecyclerView rcvMenuParent, @NonNull RelativeLayout rlDrawerHeaderAccount,
      @NonNull TextView tvAddressBook, @NonNull TextView tvHomePage, @NonNull TextView tvLogout,
      @NonNull TextView tvUserGroup, @NonNull TextView tvUsername, @NonNull TextView v1) {
    this.rootView = rootView;
    this.homePage = homePage;
    this.ivAvatar = ivAvatar;
    this.ivTip = ivTip;
    this.llAccount = llAccount;
    this.lyUserInputPoint = lyUserInputPoint;
    this.rcvMenuParent = rcvMenuParent;
    this.rlDrawerHeaderAccount = rlDrawerHeaderAccount;
    this.tvAddressBook = tvAddressBook;
    this.tvHomePage = tvHomePage;
    this.tvLogout = tvLogout;
    this.tvUserGroup = tvUserGroup;
    this.tvUsername = tvUsername;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches only when attachToParent is true, in
   * which case parent must be non-null.
   */
  @NonNull
  public static SthlibUiLayoutDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutDrawerMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run from homePage to v1 and the first null ends the block, so later views are never
    // searched; if llAccount and tvLogout are both absent, only the llAccount id appears in the
    // message.
    missingId: {
      id = R.id.homePage;
      LinearLayout homePage = rootView.findViewById(id);
      if (homePage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.lyUserInputPoint;
      LinearLayout lyUserInputPoint = rootView.findViewById(id);
      if (lyUserInputPoint == null) {
        break missingId;
      }

      id = R.id.rcvMenuParent;
      // bind gives this RecyclerView no adapter or layout manager; callers set those before it can
      // show rows.
      RecyclerView rcvMenuParent = rootView.findViewById(id);
      if (rcvMenuParent == null) {
        break missingId;
      }

      id = R.id.rlDrawerHeaderAccount;
      // rlDrawerHeaderAccount is the only RelativeLayout here; if the layout declares another type
      // under this id, the assignment fails with ClassCastException.
      RelativeLayout rlDrawerHeaderAccount = rootView.findViewById(id);
      if (rlDrawerHeaderAccount == null) {
        break missingId;
      }

      id = R.id.tvAddressBook;
      TextView tvAddressBook = rootView.findViewById(id);
      if (tvAddressBook == null) {
        break missingId;
      }

      id = R.id.tvHomePage;
      TextView tvHomePage = rootView.findViewById(id);
      if (tvHomePage == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvUserGroup;
      TextView tvUserGroup = rootView.findViewById(id);
      if (tvUserGroup == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups pass, so a root that is not a
      // LinearLayout surfaces as ClassCastException rather than the missing-view error.
      return new SthlibUiLayoutDrawerMenuBinding((LinearLayout) rootView, homePage, ivAvatar, ivTip,
          llAccount, lyUserInputPoint, rcvMenuParent, rlDrawerHeaderAccount, tvAddressBook,
          tvHomePage, tvLogout, tvUserGroup, tvUsername, v1);
    }
    // getResourceName maps the int id held at the break to a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
