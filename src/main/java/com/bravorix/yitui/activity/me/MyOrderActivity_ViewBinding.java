/*
 * Connects MyOrderActivity's annotated fields to the views in its layout and routes clicks on
 * sixteen of them to the activity's onClick. The constructor looks up each id under a source view,
 * checks its type and stores it in the matching field of the target. For each clickable id, it
 * also keeps the view in a private field and installs a DebouncingOnClickListener. unbind reverses
 * this: it clears every target field and removes each stored view's listener, and it can succeed
 * only once per instance. Construction must come after the activity's layout is set.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

/**
 * Implements ButterKnife's Unbinder, the object ButterKnife.bind returns, so its holder can
 * release the views later.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind sets it to null, which also marks the bindings
   * as cleared.
   */
  private MyOrderActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener after the
   * activity's own fields have been nulled.
   */
  private View backImgClick;
  private View project1Click;
  private View project2Click;
  private View project3Click;
  private View project4Click;
  private View project5Click;
  private View project6Click;
  private View project7Click;
  private View project8Click;
  private View project9Click;
  private View project10Click;
  private View tab1TextClick;
  private View tab2TextClick;
  private View tab3TextClick;
  private View tab4TextClick;
  private View tab5TextClick;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable; the window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids; lookups go by id alone.
   */
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable id, holding the found view across the lookup, the cast and the
    // listener setup.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent under source, so a layout missing any of these ids stops binding at the first gap.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    // castView checks that the found view is an ImageView and otherwise throws
    // IllegalStateException with the field description.
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgClick = view;
    // DebouncingOnClickListener drops a click while another click is being handled, using one flag
    // shared by all its instances that a posted runnable re-enables. As a result, doClick runs at
    // most once per main-thread turn across all sixteen views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onClick tells the sources apart by getId().
        target.onClick(v);
      }
    });
    // Views without a handler use findRequiredViewAsType, which does lookup and type check in one
    // call.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.projectImg1 = Utils.findRequiredViewAsType(source, R.id.project_img1, "field 'projectImg1'", ImageView.class);
    target.projectText1 = Utils.findRequiredViewAsType(source, R.id.project_text1, "field 'projectText1'", TextView.class);
    // Each project row repeats the back-image pattern: find, cast to LinearLayout, remember for
    // unbind, then attach a listener forwarding to onClick. The image and text bound just before
    // it get no listener of their own.
    view = Utils.findRequiredView(source, R.id.project1, "field 'project1' and method 'onClick'");
    target.project1 = Utils.castView(view, R.id.project1, "field 'project1'", LinearLayout.class);
    project1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg2 = Utils.findRequiredViewAsType(source, R.id.project_img2, "field 'projectImg2'", ImageView.class);
    target.projectText2 = Utils.findRequiredViewAsType(source, R.id.project_text2, "field 'projectText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project2, "field 'project2' and method 'onClick'");
    target.project2 = Utils.castView(view, R.id.project2, "field 'project2'", LinearLayout.class);
    project2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg3 = Utils.findRequiredViewAsType(source, R.id.project_img3, "field 'projectImg3'", ImageView.class);
    target.projectText3 = Utils.findRequiredViewAsType(source, R.id.project_text3, "field 'projectText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project3, "field 'project3' and method 'onClick'");
    target.project3 = Utils.castView(view, R.id.project3, "field 'project3'", LinearLayout.class);
    project3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg4 = Utils.findRequiredViewAsType(source, R.id.project_img4, "field 'projectImg4'", ImageView.class);
    target.projectText4 = Utils.findRequiredViewAsType(source, R.id.project_text4, "field 'projectText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project4, "field 'project4' and method 'onClick'");
    target.project4 = Utils.castView(view, R.id.project4, "field 'project4'", LinearLayout.class);
    project4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg5 = Utils.findRequiredViewAsType(source, R.id.project_img5, "field 'projectImg5'", ImageView.class);
    target.projectText5 = Utils.findRequiredViewAsType(source, R.id.project_text5, "field 'projectText5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project5, "field 'project5' and method 'onClick'");
    target.project5 = Utils.castView(view, R.id.project5, "field 'project5'", LinearLayout.class);
    project5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg6 = Utils.findRequiredViewAsType(source, R.id.project_img6, "field 'projectImg6'", ImageView.class);
    target.projectText6 = Utils.findRequiredViewAsType(source, R.id.project_text6, "field 'projectText6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project6, "field 'project6' and method 'onClick'");
    target.project6 = Utils.castView(view, R.id.project6, "field 'project6'", LinearLayout.class);
    project6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg7 = Utils.findRequiredViewAsType(source, R.id.project_img7, "field 'projectImg7'", ImageView.class);
    target.projectText7 = Utils.findRequiredViewAsType(source, R.id.project_text7, "field 'projectText7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project7, "field 'project7' and method 'onClick'");
    target.project7 = Utils.castView(view, R.id.project7, "field 'project7'", LinearLayout.class);
    project7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg8 = Utils.findRequiredViewAsType(source, R.id.project_img8, "field 'projectImg8'", ImageView.class);
    target.projectText8 = Utils.findRequiredViewAsType(source, R.id.project_text8, "field 'projectText8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project8, "field 'project8' and method 'onClick'");
    target.project8 = Utils.castView(view, R.id.project8, "field 'project8'", LinearLayout.class);
    project8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg9 = Utils.findRequiredViewAsType(source, R.id.project_img9, "field 'projectImg9'", ImageView.class);
    target.projectText9 = Utils.findRequiredViewAsType(source, R.id.project_text9, "field 'projectText9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project9, "field 'project9' and method 'onClick'");
    target.project9 = Utils.castView(view, R.id.project9, "field 'project9'", LinearLayout.class);
    project9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectImg10 = Utils.findRequiredViewAsType(source, R.id.project_img10, "field 'projectImg10'", ImageView.class);
    target.projectText10 = Utils.findRequiredViewAsType(source, R.id.project_text10, "field 'projectText10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project10, "field 'project10' and method 'onClick'");
    target.project10 = Utils.castView(view, R.id.project10, "field 'project10'", LinearLayout.class);
    project10Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener; unbind only nulls the field.
    target.mainRuLayout = Utils.findRequiredViewAsType(source, R.id.main_ru_layout, "field 'mainRuLayout'", RelativeLayout.class);
    // Tab headers are bound like the rows but cast to TextView, since onClick changes their text
    // color.
    view = Utils.findRequiredView(source, R.id.tab1_text, "field 'tab1Text' and method 'onClick'");
    target.tab1Text = Utils.castView(view, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    tab1TextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tab lines are plain View fields, so findRequiredView is enough and no cast is made.
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1_line, "field 'tab1Line'");
    view = Utils.findRequiredView(source, R.id.tab2_text, "field 'tab2Text' and method 'onClick'");
    target.tab2Text = Utils.castView(view, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    tab2TextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2Line'");
    view = Utils.findRequiredView(source, R.id.tab3_text, "field 'tab3Text' and method 'onClick'");
    target.tab3Text = Utils.castView(view, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    tab3TextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab3Line = Utils.findRequiredView(source, R.id.tab3_line, "field 'tab3Line'");
    view = Utils.findRequiredView(source, R.id.tab4_text, "field 'tab4Text' and method 'onClick'");
    target.tab4Text = Utils.castView(view, R.id.tab4_text, "field 'tab4Text'", TextView.class);
    tab4TextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab4Line = Utils.findRequiredView(source, R.id.tab4_line, "field 'tab4Line'");
    view = Utils.findRequiredView(source, R.id.tab5_text, "field 'tab5Text' and method 'onClick'");
    target.tab5Text = Utils.castView(view, R.id.tab5_text, "field 'tab5Text'", TextView.class);
    tab5TextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; once the constructor returns without throwing, every field of the target is
    // non-null.
    target.tab5Line = Utils.findRequiredView(source, R.id.tab5_line, "field 'tab5Line'");
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so this binding stops referencing the activity, while the rest of
    // the method works on the local copy.
    this.target = null;

    // After this block every bound field on the activity is null, and activity code that reads
    // them later gets null.
    target.backImg = null;
    target.titleView = null;
    target.projectImg1 = null;
    target.projectText1 = null;
    target.project1 = null;
    target.projectImg2 = null;
    target.projectText2 = null;
    target.project2 = null;
    target.projectImg3 = null;
    target.projectText3 = null;
    target.project3 = null;
    target.projectImg4 = null;
    target.projectText4 = null;
    target.project4 = null;
    target.projectImg5 = null;
    target.projectText5 = null;
    target.project5 = null;
    target.projectImg6 = null;
    target.projectText6 = null;
    target.project6 = null;
    target.projectImg7 = null;
    target.projectText7 = null;
    target.project7 = null;
    target.projectImg8 = null;
    target.projectText8 = null;
    target.project8 = null;
    target.projectImg9 = null;
    target.projectText9 = null;
    target.project9 = null;
    target.projectImg10 = null;
    target.projectText10 = null;
    target.project10 = null;
    target.mainRuLayout = null;
    target.tab1Text = null;
    target.tab1Line = null;
    target.tab2Text = null;
    target.tab2Line = null;
    target.tab3Text = null;
    target.tab3Line = null;
    target.tab4Text = null;
    target.tab4Line = null;
    target.tab5Text = null;
    target.tab5Line = null;

    // Removing each listener drops the views' reference to the anonymous listener, which captures
    // target; the stored view is then released.
    backImgClick.setOnClickListener(null);
    backImgClick = null;
    project1Click.setOnClickListener(null);
    project1Click = null;
    project2Click.setOnClickListener(null);
    project2Click = null;
    project3Click.setOnClickListener(null);
    project3Click = null;
    project4Click.setOnClickListener(null);
    project4Click = null;
    project5Click.setOnClickListener(null);
    project5Click = null;
    project6Click.setOnClickListener(null);
    project6Click = null;
    project7Click.setOnClickListener(null);
    project7Click = null;
    project8Click.setOnClickListener(null);
    project8Click = null;
    project9Click.setOnClickListener(null);
    project9Click = null;
    project10Click.setOnClickListener(null);
    project10Click = null;
    tab1TextClick.setOnClickListener(null);
    tab1TextClick = null;
    tab2TextClick.setOnClickListener(null);
    tab2TextClick = null;
    tab3TextClick.setOnClickListener(null);
    tab3TextClick = null;
    tab4TextClick.setOnClickListener(null);
    tab4TextClick = null;
    // Last clickable view. After this no view set up by the constructor still calls into the
    // activity.
    tab5TextClick.setOnClickListener(null);
    tab5TextClick = null;
  }
}
