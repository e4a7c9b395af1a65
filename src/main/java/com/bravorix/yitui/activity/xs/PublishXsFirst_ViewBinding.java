/*
 * Fills the @BindView fields of PublishXsFirst and clears them again. The constructor looks up six
 * views by id under a root view and stores them in the activity's package-private fields. unbind()
 * sets those fields back to null and can run only once per binding.
 */
package com.bravorix.yitui.activity.xs;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class PublishXsFirst_ViewBinding implements Unbinder {
    private PublishXsFirst target;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set.
     */
    public PublishXsFirst_ViewBinding(PublishXsFirst target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishXsFirst_ViewBinding(PublishXsFirst target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class fails here, and the
        // quoted field name appears in the error message.
        target.projectName = Utils.findRequiredViewAsType(source, R.id.list_project_name, "field 'projectName'", EditText.class);
        target.taskTitleView = Utils.findRequiredViewAsType(source, R.id.task_title_view, "field 'taskTitleView'", EditText.class);
        target.taskDesc = Utils.findRequiredViewAsType(source, R.id.task_desc, "field 'taskDesc'", EditText.class);
        target.takingCondition = Utils.findRequiredViewAsType(source, R.id.order_taking_condition, "field 'takingCondition'", EditText.class);
        target.supportDevice = Utils.findRequiredViewAsType(source, R.id.support_device, "field 'supportDevice'", TextView.class);
        target.supportDeviceLayout = Utils.findRequiredViewAsType(source, R.id.support_device_layout, "field 'supportDeviceLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PublishXsFirst target = this.target;
        // A second unbind() throws because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectName = null;
        target.taskTitleView = null;
        target.taskDesc = null;
        target.takingCondition = null;
        target.supportDevice = null;
        target.supportDeviceLayout = null;
    }
}
