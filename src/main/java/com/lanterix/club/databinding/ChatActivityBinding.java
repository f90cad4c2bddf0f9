/*
 * Gives typed access to the chat_activity view tree: a LinearLayout root, the action bar and its
 * title, the emoji input, the send and message layouts, the list and its SmartRefreshLayout with a
 * ClassicsFooter. It also wraps the top_bar view in its own ChatTitleLayoutBinding. inflate
 * creates the tree and passes it to bind, which finds each child once in a fixed order and returns
 * only when all are present. Otherwise the first missing id is reported in a NullPointerException.
 * toolbar is not looked up; it is the root itself.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.vanniktech.emoji.EmojiEditText;
import com.yalantis.ucrop.R;

public final class ChatActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout actionBar;

  public final TextView actionBarTitle;

  public final EmojiEditText inputImitate;

  public final ClassicsFooter mClassicsFooter;

  public final LinearLayout msgLayout;

  /**
   * The field is capitalised but is looked up under R.id.plusImg, so the field name and the id
   * differ in case.
   */
  public final ImageView PlusImg;

  public final LinearLayout sendLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout talkSwipeToLoad;

  /**
   * This is the same LinearLayout as rootView, set in bind by casting the root rather than by an
   * id lookup.
   */
  public final LinearLayout toolbar;

  /**
   * A nested binding over the top_bar view. Its children are reached through this object, not
   * through fields of this class.
   */
  public final ChatTitleLayoutBinding topBar;

  /**
   * Arguments are stored by position. LinearLayout appears four times (rootView, msgLayout,
   * sendLayout, toolbar), so swapping two of them compiles unnoticed. Keep this order matched to
   * the new-call in bind.
   */
  public ChatActivityBinding(LinearLayout rootView, RelativeLayout actionBar,
      TextView actionBarTitle, EmojiEditText inputImitate,
      ClassicsFooter mClassicsFooter, LinearLayout msgLayout,
      ImageView PlusImg, LinearLayout sendLayout,
      RecyclerView recyclerView, SmartRefreshLayout talkSwipeToLoad,
      LinearLayout toolbar, ChatTitleLayoutBinding topBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarTitle = actionBarTitle;
    this.inputImitate = inputImitate;
    this.mClassicsFooter = mClassicsFooter;
    this.msgLayout = msgLayout;
    this.PlusImg = PlusImg;
    this.sendLayout = sendLayout;
    this.recyclerView = recyclerView;
    this.talkSwipeToLoad = talkSwipeToLoad;
    this.toolbar = toolbar;
    this.topBar = topBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs. Attaching, when
    // asked, happens through the explicit addView, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked from actionBar to top_bar in field order. The first absent id is the one
   * reported, and the nested ChatTitleLayoutBinding is built only after every other lookup has
   * passed.
   */
  public static ChatActivityBinding bind(View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // A break from any check leaves the block before the return and lands on the reporting code
    // below, with id naming the lookup that failed.
    missingId: {
      id = R.id.actionBar;
      // A null result means nothing below rootView has this id. A view of another class under this
      // id fails on assignment with ClassCastException instead.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.inputImitate;
      EmojiEditText inputImitate = ViewBindings.findChildViewById(rootView, id);
      if (inputImitate == null) {
        break missingId;
      }

      id = R.id.mClassicsFooter;
      ClassicsFooter mClassicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (mClassicsFooter == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.plusImg;
      ImageView PlusImg = ViewBindings.findChildViewById(rootView, id);
      if (PlusImg == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      // recyclerView comes from R.id.recyclerView, the same id AllFragmentBinding binds as
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.talkSwipeToLoad;
      SmartRefreshLayout talkSwipeToLoad = ViewBindings.findChildViewById(rootView, id);
      if (talkSwipeToLoad == null) {
        break missingId;
      }

      // This line does no lookup, so it cannot cause a missing-id report. The cast throws
      // ClassCastException if the root is not a LinearLayout, and does so before top_bar is
      // checked.
      LinearLayout toolbar = (LinearLayout) rootView;

      id = R.id.top_bar;
      // top_bar is fetched as a plain View so that, if it is absent, the error names top_bar
      // before any nested binding is attempted.
      View top_bar = ViewBindings.findChildViewById(rootView, id);
      if (top_bar == null) {
        break missingId;
      }
      // ChatTitleLayoutBinding.bind is given the top_bar view alone, so its own lookups start from
      // that view rather than from the chat root.
      ChatTitleLayoutBinding topBar = ChatTitleLayoutBinding.bind(top_bar);

      return new ChatActivityBinding((LinearLayout) rootView, actionBar, actionBarTitle,
          inputImitate, mClassicsFooter, msgLayout, PlusImg, sendLayout, recyclerView,
          talkSwipeToLoad, toolbar, topBar);
    }
    // Builds the message from the full resource name, for example one ending in id/top_bar when
    // the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
