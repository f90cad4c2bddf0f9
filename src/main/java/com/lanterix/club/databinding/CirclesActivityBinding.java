/*
 * Binds the circles screen: a ConstraintLayout root with a category list, a circles list, a TopBar
 * and an included right-title item. Inflate builds the circles_activity layout and passes it to
 * bind. Bind resolves the three direct views, then finds the included item's root and binds it
 * through RightTitleAdapterBinding, which nests a second binding inside this one. A missing view
 * at either level ends in an exception instead of a returned binding.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class CirclesActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final RecyclerView circlesRecyclerView;

  @NonNull
  public final RightTitleAdapterBinding rightTitleBinding;

  @NonNull
  public final TopBar topBar;

  /**
   * topBar comes before rightTitleBinding here, the reverse of the field order, so arguments must
   * follow this signature.
   */
  public CirclesActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView categoryRecyclerView, @NonNull RecyclerView circlesRecyclerView,
      @NonNull TopBar topBar, @NonNull RightTitleAdapterBinding rightTitleBinding) {
    this.rootLayout = rootLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.circlesRecyclerView = circlesRecyclerView;
    this.rightTitleBinding = rightTitleBinding;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CirclesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout params from parent, and attaching is done explicitly just
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.circles_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclesActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this order, so when several views are missing, the one listed first is
    // reported.
    missingId: {
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.circlesRecyclerView;
      RecyclerView circlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (circlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rightTitleItem;
      // The included layout is found through the id rightTitleItem as a plain View, because its
      // inner views are resolved by the nested bind below rather than here.
      View rightTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleItem == null) {
        break missingId;
      }
      // If a view inside the included layout is absent, this nested bind throws its own
      // missing-view exception, so the failure names an id inside the included layout.
      RightTitleAdapterBinding rightTitleItemBinding = RightTitleAdapterBinding.bind(rightTitleItem);

      // The nested binding is stored in place of the bare included view, so callers reach its
      // children through rightTitleBinding.
      return new CirclesActivityBinding((ConstraintLayout) rootView, categoryRecyclerView,
          circlesRecyclerView, topBar, rightTitleItemBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
