/*
 * Carries a HykbCheckActivity as a DomainSelector.CheckTarget; NetworkCheckCallback casts the
 * target back to reach the activity.
 */
package sdk.paid;

import com.m3839.sdk.paid.ui.HykbCheckActivity;

public final class ActivityHolder implements DomainSelector.CheckTarget {
    public final HykbCheckActivity activity;

    public ActivityHolder(HykbCheckActivity hykbCheckActivity) {
        this.activity = hykbCheckActivity;
    }
}
